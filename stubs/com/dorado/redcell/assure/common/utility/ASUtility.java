/*
 * Stand-in for the outside network management platform (no registry serves it): fault manager helpers.
 */
package com.dorado.redcell.assure.common.utility;

import RedCell.Assure.Fault.EventInfo;

public class ASUtility {
    /**
     * The key that makes two events the same alarm: where it was raised (resource, object class
     * and instance, sub component), what it is (type and sub type) and its status (the event's
     * own when null).
     */
    public static String createDupChkKey(EventInfo pEvent, String pStatus) {
        return pEvent.getNetworkResourceKey() + "|" + pEvent.getManagedObjectClass() + "|" + pEvent.getManagedObjectInstance()
            + "|" + pEvent.getSubComponentID() + "|" + pEvent.getEventType() + "|" + pEvent.getEventSubType()
            + "|" + (pStatus != null ? pStatus : pEvent.getStatus());
    }
}
