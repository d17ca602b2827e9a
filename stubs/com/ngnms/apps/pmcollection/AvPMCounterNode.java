/*
 * Stand-in for the platform's performance collection (no registry serves it): a node of a counter tree: a category, or
 * a counter (leaf) whose id is its path "entity/root/.../name".
 */
package com.ngnms.apps.pmcollection;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AvPMCounterNode implements IAvGPMCounterDefinition {
    public interface Visitor {
        void visit(AvPMCounterNode pNode);
    }

    private final AvPMCounterNode parent;
    private final String entityID;
    private final String name;
    private String label;
    private String entityLabel;
    private String counterType;
    private boolean category = true;
    private boolean loaded;
    private boolean selected;
    private boolean translated;
    private boolean grayedOut;
    private double value;
    private double scale = 1.0;
    private String style = "";
    private String displayMode = "";
    private Vector children;
    private IAvPMCounterNodeListener listener;

    public AvPMCounterNode(AvPMCounterNode pParent, String pEntityID, String pName, String pLabel) {
        parent = pParent;
        entityID = pEntityID;
        name = pName;
        label = pLabel;
        if (pParent != null) entityLabel = pParent.entityLabel;
    }

    public String getCounterID() { return parent == null ? entityID + "/" + name : parent.getCounterID() + "/" + name; }

    public String getEntityID() { return entityID; }

    public String getName() { return name; }

    public String getLabel() { return label; }

    public void setLabel(String pLabel) { label = pLabel; }

    public String getEntityLabel() { return entityLabel; }

    public void setEntityLabel(String pEntityLabel) { entityLabel = pEntityLabel; }

    public AvPMCounterNode getParent() { return parent; }

    public Vector getChildren() { return children; }

    public int getDepth() { return parent == null ? 0 : parent.getDepth() + 1; }

    public boolean isCategory() { return category; }

    public boolean isLoaded() { return loaded; }

    public String getCounterType() { return counterType; }

    /** Builds the children from a provider's counter data (see IAvPMCounterProvider). */
    public void load(Object pCounterData) {
        children = new Vector();
        if (pCounterData instanceof Map) {
            for (Object o : ((Map) pCounterData).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                if ("{leafs}".equals(e.getKey())) {
                    addLeafs((List) e.getValue());
                }
                else {
                    AvPMCounterNode child = new AvPMCounterNode(this, entityID, (String) e.getKey(), (String) e.getKey());
                    child.load(e.getValue());
                    children.add(child);
                }
            }
        }
        else if (pCounterData instanceof List) {
            addLeafs((List) pCounterData);
        }
        loaded = true;
    }

    private void addLeafs(List pLeafs) {
        for (Object o : pLeafs) {
            String[] leaf = (String[]) o;
            AvPMCounterNode child = new AvPMCounterNode(this, entityID, leaf[0], leaf.length > 1 ? leaf[1] : leaf[0]);
            child.category = false;
            child.loaded = true;
            child.counterType = leaf.length > 2 ? leaf[2] : null;
            children.add(child);
        }
    }

    public void setPMCounterNodeListener(IAvPMCounterNodeListener pListener) {
        listener = pListener;
        if (children != null)
            for (Object c : children) ((AvPMCounterNode) c).setPMCounterNodeListener(pListener);
    }

    /** Puts this node and all below it in the table, by counter id. */
    public void fillPathHash(Hashtable pNodes) {
        pNodes.put(getCounterID(), this);
        if (children != null)
            for (Object c : children) ((AvPMCounterNode) c).fillPathHash(pNodes);
    }

    public void visit(Visitor pVisitor) {
        pVisitor.visit(this);
        if (children != null)
            for (Object c : children) ((AvPMCounterNode) c).visit(pVisitor);
    }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean pSelected) {
        if (selected == pSelected) return;
        selected = pSelected;
        if (listener != null) {
            if (pSelected) listener.nodeSelected(this);
            else listener.nodeDeselected(this);
        }
    }

    public boolean hasSelectedChildren() {
        if (children != null)
            for (Object c : children)
                if (((AvPMCounterNode) c).selected || ((AvPMCounterNode) c).hasSelectedChildren()) return true;
        return false;
    }

    public boolean hasAllChildrenSelected() {
        if (children == null || children.isEmpty()) return false;
        for (Object c : children) {
            AvPMCounterNode n = (AvPMCounterNode) c;
            if (n.isCategory() ? !n.hasAllChildrenSelected() : !n.selected) return false;
        }
        return true;
    }

    public boolean isTranslated() { return translated; }

    public void setTranslated(boolean pTranslated) { translated = pTranslated; }

    public boolean isGrayedOut() { return grayedOut; }

    public void setGrayedOut(boolean pGrayedOut) { grayedOut = pGrayedOut; }

    public void setValue(double pValue) {
        value = pValue;
        if (listener != null) listener.nodeChanged(this);
    }

    public String getValueString() { return isCategory() ? "" : String.valueOf(value); }

    public double getScale() { return scale; }

    public void setScale(double pScale) {
        scale = pScale;
        if (listener != null) listener.nodeChanged(this);
    }

    public static String getScaleString(Double pScale) { return "x" + pScale; }

    public String getStyle() { return style; }

    public void setStyle(String pStyle) { style = pStyle; }

    public String getDisplayMode() { return displayMode; }

    public void setDisplayMode(String pDisplayMode) { displayMode = pDisplayMode; }

    /** No fixed bounds: {min, max} both NaN, so the graph scales itself. */
    public double[] getBounds() { return new double[] { Double.NaN, Double.NaN }; }

    public String toString() { return label; }
}
