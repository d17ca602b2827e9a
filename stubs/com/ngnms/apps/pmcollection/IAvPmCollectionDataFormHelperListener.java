/*
 * Stand-in for com.ngnms.apps.pmcollection.IAvPmCollectionDataFormHelperListener: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.pmcollection;

public interface IAvPmCollectionDataFormHelperListener {
    void setBusy(boolean p0);

}
