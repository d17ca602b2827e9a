/*
 * Stand-in for com.ngnms.apps.pmcollection.med.AvPmCollectionMediationHandler: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.pmcollection.med;

public class AvPmCollectionMediationHandler {
}
