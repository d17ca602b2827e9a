/*
 * Stand-in for the platform's performance collection (no registry serves it): the style of one counter's line.
 */
package com.ngnms.apps.pmcollection;

public class AvPMCounterStyle extends AvGenericStyle {
    public AvPMCounterStyle(String pStyle) { super(pStyle); }
}
