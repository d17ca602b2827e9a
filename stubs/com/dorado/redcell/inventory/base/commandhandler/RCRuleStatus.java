/*
 * Stand-in for the outside network management platform (no registry serves it): the outcome of an inventory command.
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCRuleStatus implements java.io.Serializable {
    private boolean success;
    private String message;

    public boolean getSuccess() { return success; }

    public void setSuccess(boolean pSuccess) { success = pSuccess; }

    public String getMessage() { return message; }

    public void setMessage(String pMessage) { message = pMessage; }
}
