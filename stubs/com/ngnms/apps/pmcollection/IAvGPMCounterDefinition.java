/*
 * Stand-in for the platform's performance collection (no registry serves it): what a display needs to know of a counter.
 */
package com.ngnms.apps.pmcollection;

public interface IAvGPMCounterDefinition {
    String getCounterID();

    String getEntityID();

    String getName();

    String getLabel();

    String getEntityLabel();

    String getStyle();

    String getDisplayMode();

    double getScale();

    double[] getBounds();
}
