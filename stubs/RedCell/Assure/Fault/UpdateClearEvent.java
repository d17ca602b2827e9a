/*
 * Stand-in for RedCell.Assure.Fault.UpdateClearEvent: the outside network management platform (no registry serves it); its fields are kept as properties.
 */
package RedCell.Assure.Fault;

public class UpdateClearEvent extends com.dorado.runtime.OWEvent {

    public void setUpdateDateTime(Object p0) { storeProperty("UpdateDateTime", p0); }

    public void setUpdateBy(Object p0) { storeProperty("UpdateBy", p0); }

    public void setClearCause(Object p0) { storeProperty("ClearCause", p0); }

    public void setCorrelationIds(com.dorado.runtime.OWSet p0) { storeProperty("CorrelationIds", p0); }

    public void setUpdateMode(String p0) { storeProperty("UpdateMode", p0); }

    public void setEmsNotificationIdentifier(Object p0) { storeProperty("EmsNotificationIdentifier", p0); }

}
