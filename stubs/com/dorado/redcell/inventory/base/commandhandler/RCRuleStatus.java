/*
 * Stand-in for com.dorado.redcell.inventory.base.commandhandler.RCRuleStatus: the outside network management platform (not served by any registry).
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCRuleStatus {
    public void setSuccess(boolean p0) { }

    public void setMessage(String p0) { }

}
