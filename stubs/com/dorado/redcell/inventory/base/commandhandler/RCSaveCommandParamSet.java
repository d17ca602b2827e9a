/*
 * Stand-in for the outside network management platform (no registry serves it): the inventory's save command: the client-side copy of the object to save.
 */
package com.dorado.redcell.inventory.base.commandhandler;

public class RCSaveCommandParamSet extends com.dorado.runtime.OWEvent {
    public redcell.common.util.RCBeanProxy getEntity() { return (redcell.common.util.RCBeanProxy) readProperty("Entity"); }

    public void setEntity(redcell.common.util.RCBeanProxy pEntity) { storeProperty("Entity", pEntity); }

    public com.dorado.common.utility.OWOID getOid() { return (com.dorado.common.utility.OWOID) readProperty("Oid"); }

    public void setOid(com.dorado.common.utility.OWOID pOid) { storeProperty("Oid", pOid); }

    public RCRuleStatus getStatus() { return (RCRuleStatus) readProperty("Status"); }

    public void setStatus(RCRuleStatus pStatus) { storeProperty("Status", pStatus); }
}
