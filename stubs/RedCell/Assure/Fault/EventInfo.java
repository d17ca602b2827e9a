/*
 * Stand-in for RedCell.Assure.Fault.EventInfo: the outside network management platform (not served by any registry).
 */
package RedCell.Assure.Fault;

public class EventInfo {
    public Object getStatus() { return null; }

    public int getSeverity() { return 0; }

    public int getEventType() { return 0; }

    public int getAckBy() { return 0; }

    public void setAckBy(String p0) { }

    public void setAckDateTime(java.util.Date p0) { }

    public void setClearBy(String p0) { }

    public void setClearDateTime(java.util.Date p0) { }

    public void setClearCause(String p0) { }

    public com.dorado.runtime.OWSet getEmsCorrelatedNotifications() { return null; }

    public Object getEmsNotificationIdentifier() { return null; }

    public boolean getEscalationChkKey() { return false; }

    public void setStatus(String p0) { }

    public int getClearBy() { return 0; }

    public java.util.Date getClearDateTime() { return null; }

    public String getClearCause() { return null; }

    public void setEscalationChkKey(String p0) { }

    public java.util.Date getEventTime() { return null; }

    public void setUpdateTime(java.util.Date p0) { }

    public Object getDupChkKey() { return null; }

    public String getNetworkResourceKey() { return null; }

    public String getManagedObjectClass() { return null; }

    public String getManagedObjectInstance() { return null; }

    public String getSubComponentID() { return null; }

    public String getSysObjectID() { return null; }

    public String getEventSubType() { return null; }

    public String getValue() { return null; }

    public String getSpecific() { return null; }

    public String getOID() { return null; }

    public int getSource() { return 0; }

    public void setSeverity(int p0) { }

    public void setSearchCompOfLastUpdate(long p0) { }

    public Object readProperty(String p0) { return null; }

    public void setEventType(int p0) { }

    public void setEventSubType(int p0) { }

    public void setVarBindList(com.dorado.core.mediation.snmp.OWVarBindList p0) { }

    public void setSource(String p0) { }

    public void setCommunity(String p0) { }

    public void setMediationAgentAddress(String p0) { }

    public void setOID(String p0) { }

    public void setVersion(int p0) { }

    public void setEventProtocol(String p0) { }

    public void setValue(String p0) { }

    public void setSpecific(String p0) { }

    public void setEventTime(java.util.Date p0) { }

    public void setEquipmentLocation(Object p0) { }

    public void setEquipmentLocation(String p0) { }

    public java.util.Vector readPropertyNames() { return null; }

    public java.util.Vector readPropertiesAsStrings() { return null; }

    public Object getVarBindList() { return null; }

    public String getLastUpdateTimestamp() { return null; }

    public void setDupChkKey(Object p0) { }

}
