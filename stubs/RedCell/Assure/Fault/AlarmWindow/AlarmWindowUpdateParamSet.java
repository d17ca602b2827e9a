/*
 * Stand-in for RedCell.Assure.Fault.AlarmWindow.AlarmWindowUpdateParamSet: the outside network management platform (no registry serves it); its fields are kept as properties.
 */
package RedCell.Assure.Fault.AlarmWindow;

public class AlarmWindowUpdateParamSet extends com.dorado.runtime.OWEvent {
    public void setEvents(java.io.Serializable p0) { storeProperty("Events", p0); }

    public void setNewAlarms(boolean p0) { storeProperty("NewAlarms", p0); }

    public void setType(int p0) { storeProperty("Type", p0); }

    public void setUserName(String p0) { storeProperty("UserName", p0); }

}
