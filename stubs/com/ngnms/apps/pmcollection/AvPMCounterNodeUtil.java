/*
 * Stand-in for the platform's performance collection (no registry serves it): helpers on counter trees.
 */
package com.ngnms.apps.pmcollection;

public class AvPMCounterNodeUtil {
    /** Counters of type "1" (gauges) are drawn as values, the others (counters) as rates. */
    public static void setNodesDisplayModeByCounterType(AvPMCounterNode pRoot) {
        pRoot.visit(new AvPMCounterNode.Visitor() {
            public void visit(AvPMCounterNode pNode) {
                if (!pNode.isCategory()) pNode.setDisplayMode("1".equals(pNode.getCounterType()) ? "value" : "rate");
            }
        });
    }

    public static void setNodesSelected(AvPMCounterNode pRoot, final boolean pSelected) {
        pRoot.visit(new AvPMCounterNode.Visitor() {
            public void visit(AvPMCounterNode pNode) {
                if (!pNode.isCategory()) pNode.setSelected(pSelected);
            }
        });
    }

    public static void setNodesEntityLabel(AvPMCounterNode pRoot, final String pEntityLabel) {
        pRoot.visit(new AvPMCounterNode.Visitor() {
            public void visit(AvPMCounterNode pNode) {
                pNode.setEntityLabel(pEntityLabel);
            }
        });
    }
}
