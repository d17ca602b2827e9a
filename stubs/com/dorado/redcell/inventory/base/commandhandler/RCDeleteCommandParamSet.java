/*
 * Stand-in for com.dorado.redcell.inventory.base.commandhandler.RCDeleteCommandParamSet: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCDeleteCommandParamSet {
    public Object getOids() { return null; }

    public Object getBaseClassName() { return null; }

    public Object getDeleteChildren() { return null; }

    public void setStatus(com.dorado.redcell.inventory.base.commandhandler.RCRuleStatus p0) { }

}
