/*
 * Stand-in for com.dorado.redcell.inventory.base.commandhandler.RCSaveCommandParamSet: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCSaveCommandParamSet {
    public Object getEntity() { return null; }

    public void setStatus(com.dorado.redcell.inventory.base.commandhandler.RCRuleStatus p0) { }

    public void setOid(Object p0) { }

}
