/*
 * Stand-in for the platform's performance collection (no registry serves it): the style of a graph.
 */
package com.ngnms.apps.pmcollection;

public class AvMultiGraphStyle extends AvGenericStyle {
    public AvMultiGraphStyle(String pStyle) { super(pStyle); }

    public static String getDefaultStyle() { return "background-color:#ffffff;"; }
}
