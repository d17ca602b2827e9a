/*
 * Stand-in for the platform's performance collection (no registry serves it): told when counters are picked or dropped.
 */
package com.ngnms.apps.pmcollection;

public interface IAvPMCounterSelectorListener {
    void counterChanged(IAvGPMCounterDefinition pCounterDef);

    void counterSelected(IAvGPMCounterDefinition pCounterDef);

    void counterDeselected(IAvGPMCounterDefinition pCounterDef);
}
