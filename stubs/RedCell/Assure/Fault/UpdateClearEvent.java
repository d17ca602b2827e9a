/*
 * Stand-in for the outside network management platform (no registry serves it): the event that updates or clears alarms in the fault windows.
 */
package RedCell.Assure.Fault;

public class UpdateClearEvent extends com.dorado.runtime.OWEvent {
    public void setUpdateDateTime(java.util.Date pUpdateDateTime) { storeProperty("UpdateDateTime", pUpdateDateTime); }

    public void setUpdateBy(String pUpdateBy) { storeProperty("UpdateBy", pUpdateBy); }

    public void setClearCause(String pClearCause) { storeProperty("ClearCause", pClearCause); }

    public void setCorrelationIds(com.dorado.runtime.OWSet pCorrelationIds) { storeProperty("CorrelationIds", pCorrelationIds); }

    public void setUpdateMode(String pUpdateMode) { storeProperty("UpdateMode", pUpdateMode); }

    public void setEmsNotificationIdentifier(String pEmsNotificationIdentifier) { storeProperty("EmsNotificationIdentifier", pEmsNotificationIdentifier); }
}
