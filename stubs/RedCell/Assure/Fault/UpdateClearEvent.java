/*
 * Stand-in for RedCell.Assure.Fault.UpdateClearEvent: the outside network management platform (not served by any registry).
 */
package RedCell.Assure.Fault;

public class UpdateClearEvent {
    public void emit() { }

    public void setUpdateDateTime(Object p0) { }

    public void setUpdateBy(Object p0) { }

    public void setClearCause(Object p0) { }

    public void setCorrelationIds(com.dorado.runtime.OWSet p0) { }

    public void setUpdateMode(String p0) { }

    public void setEmsNotificationIdentifier(Object p0) { }

}
