/*
 * Stand-in for RedCell.Assure.Fault.EventInfo: the outside network management platform (no registry serves it): an event of its fault manager (an alarm), its fields kept as properties.
 */
package RedCell.Assure.Fault;

public class EventInfo extends com.dorado.runtime.OWBean {
    public String getAckBy() { return (String) readProperty("AckBy"); }

    public void setAckBy(String pAckBy) { storeProperty("AckBy", pAckBy); }

    public java.util.Date getAckDateTime() { return (java.util.Date) readProperty("AckDateTime"); }

    public void setAckDateTime(java.util.Date pAckDateTime) { storeProperty("AckDateTime", pAckDateTime); }

    public String getClearBy() { return (String) readProperty("ClearBy"); }

    public void setClearBy(String pClearBy) { storeProperty("ClearBy", pClearBy); }

    public String getClearCause() { return (String) readProperty("ClearCause"); }

    public void setClearCause(String pClearCause) { storeProperty("ClearCause", pClearCause); }

    public java.util.Date getClearDateTime() { return (java.util.Date) readProperty("ClearDateTime"); }

    public void setClearDateTime(java.util.Date pClearDateTime) { storeProperty("ClearDateTime", pClearDateTime); }

    public String getCommunity() { return (String) readProperty("Community"); }

    public void setCommunity(String pCommunity) { storeProperty("Community", pCommunity); }

    public String getDupChkKey() { return (String) readProperty("DupChkKey"); }

    public void setDupChkKey(String pDupChkKey) { storeProperty("DupChkKey", pDupChkKey); }

    public com.dorado.runtime.OWSet getEmsCorrelatedNotifications() {
        if (readProperty("EmsCorrelatedNotifications") == null) storeProperty("EmsCorrelatedNotifications", new com.dorado.runtime.OWSet(String.class));
        return (com.dorado.runtime.OWSet) readProperty("EmsCorrelatedNotifications");
    }

    public void setEmsCorrelatedNotifications(com.dorado.runtime.OWSet pEmsCorrelatedNotifications) { storeProperty("EmsCorrelatedNotifications", pEmsCorrelatedNotifications); }

    public String getEmsNotificationIdentifier() { return (String) readProperty("EmsNotificationIdentifier"); }

    public void setEmsNotificationIdentifier(String pEmsNotificationIdentifier) { storeProperty("EmsNotificationIdentifier", pEmsNotificationIdentifier); }

    public String getEquipmentLocation() { return (String) readProperty("EquipmentLocation"); }

    public void setEquipmentLocation(String pEquipmentLocation) { storeProperty("EquipmentLocation", pEquipmentLocation); }

    public String getEscalationChkKey() { return (String) readProperty("EscalationChkKey"); }

    public void setEscalationChkKey(String pEscalationChkKey) { storeProperty("EscalationChkKey", pEscalationChkKey); }

    public String getEventProtocol() { return (String) readProperty("EventProtocol"); }

    public void setEventProtocol(String pEventProtocol) { storeProperty("EventProtocol", pEventProtocol); }

    public int getEventSubType() { return readInt("EventSubType"); }

    public void setEventSubType(int pEventSubType) { storeProperty("EventSubType", pEventSubType); }

    public java.util.Date getEventTime() { return (java.util.Date) readProperty("EventTime"); }

    public void setEventTime(java.util.Date pEventTime) { storeProperty("EventTime", pEventTime); }

    public int getEventType() { return readInt("EventType"); }

    public void setEventType(int pEventType) { storeProperty("EventType", pEventType); }

    public void setNetworkElementName(String pNetworkElementName) { storeProperty("NetworkElementName", pNetworkElementName); }

    public void setManagedObjectID(String pManagedObjectID) { storeProperty("ManagedObjectID", pManagedObjectID); }

    public void setEventName(String pEventName) { storeProperty("EventName", pEventName); }

    public void setClassName(String pClassName) { storeProperty("ClassName", pClassName); }

    public String getLastUpdateTimestamp() { return (String) readProperty("LastUpdateTimestamp"); }

    public void setLastUpdateTimestamp(String pLastUpdateTimestamp) { storeProperty("LastUpdateTimestamp", pLastUpdateTimestamp); }

    public String getManagedObjectClass() { return (String) readProperty("ManagedObjectClass"); }

    public void setManagedObjectClass(String pManagedObjectClass) { storeProperty("ManagedObjectClass", pManagedObjectClass); }

    public String getManagedObjectInstance() { return (String) readProperty("ManagedObjectInstance"); }

    public void setManagedObjectInstance(String pManagedObjectInstance) { storeProperty("ManagedObjectInstance", pManagedObjectInstance); }

    public String getMediationAgentAddress() { return (String) readProperty("MediationAgentAddress"); }

    public void setMediationAgentAddress(String pMediationAgentAddress) { storeProperty("MediationAgentAddress", pMediationAgentAddress); }

    public String getNetworkResourceKey() { return (String) readProperty("NetworkResourceKey"); }

    public void setNetworkResourceKey(String pNetworkResourceKey) { storeProperty("NetworkResourceKey", pNetworkResourceKey); }

    public String getOID() { return (String) readProperty("OID"); }

    public void setOID(String pOID) { storeProperty("OID", pOID); }

    public long getSearchCompOfLastUpdate() { return readLong("SearchCompOfLastUpdate"); }

    public void setSearchCompOfLastUpdate(long pSearchCompOfLastUpdate) { storeProperty("SearchCompOfLastUpdate", pSearchCompOfLastUpdate); }

    public int getSeverity() { return readInt("Severity"); }

    public void setSeverity(int pSeverity) { storeProperty("Severity", pSeverity); }

    public String getSource() { return (String) readProperty("Source"); }

    public void setSource(String pSource) { storeProperty("Source", pSource); }

    public String getSpecific() { return (String) readProperty("Specific"); }

    public void setSpecific(String pSpecific) { storeProperty("Specific", pSpecific); }

    public String getStatus() { return (String) readProperty("Status"); }

    public void setStatus(String pStatus) { storeProperty("Status", pStatus); }

    public String getSubComponentID() { return (String) readProperty("SubComponentID"); }

    public void setSubComponentID(String pSubComponentID) { storeProperty("SubComponentID", pSubComponentID); }

    public String getSysObjectID() { return (String) readProperty("SysObjectID"); }

    public void setSysObjectID(String pSysObjectID) { storeProperty("SysObjectID", pSysObjectID); }

    public java.util.Date getUpdateTime() { return (java.util.Date) readProperty("UpdateTime"); }

    public void setUpdateTime(java.util.Date pUpdateTime) { storeProperty("UpdateTime", pUpdateTime); }

    public String getValue() { return (String) readProperty("Value"); }

    public void setValue(String pValue) { storeProperty("Value", pValue); }

    public com.dorado.core.mediation.snmp.OWVarBindList getVarBindList() { return (com.dorado.core.mediation.snmp.OWVarBindList) readProperty("VarBindList"); }

    public void setVarBindList(com.dorado.core.mediation.snmp.OWVarBindList pVarBindList) { storeProperty("VarBindList", pVarBindList); }

    public int getVersion() { return readInt("Version"); }

    public void setVersion(int pVersion) { storeProperty("Version", pVersion); }

    /** The event's properties, by name. */
    public java.util.Vector readPropertyNames() { return new java.util.Vector(getUserAttributes(null).keySet()); }

    /** The event's properties as name/value pairs, each value as text, in the order of readPropertyNames. */
    public java.util.Vector readPropertiesAsStrings() {
        java.util.Vector values = new java.util.Vector();
        for (Object name : readPropertyNames()) values.add(new com.dorado.common.utility.OWAttributeValuePair((String) name, null, String.valueOf(readProperty((String) name))));
        return values;
    }
}
