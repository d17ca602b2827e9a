/*
 * Stand-in for the outside network management platform (no registry serves it): the inventory's definitions.
 */
package com.dorado.redcell.inventory.base;

import redcell.common.util.RCMessageQuery;

public interface IInventoryBaseDefs {
    RCMessageQuery inventoryMsgUtil = new RCMessageQuery("RC_INVENTORY");
}
