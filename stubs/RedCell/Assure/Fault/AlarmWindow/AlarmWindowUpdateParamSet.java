/*
 * Stand-in for the outside network management platform (no registry serves it): the event that updates the alarm windows.
 */
package RedCell.Assure.Fault.AlarmWindow;

public class AlarmWindowUpdateParamSet extends com.dorado.runtime.OWEvent {
    public void setEvents(java.io.Serializable pEvents) { storeProperty("Events", pEvents); }

    public void setNewAlarms(boolean pNewAlarms) { storeProperty("NewAlarms", pNewAlarms); }

    public void setType(int pType) { storeProperty("Type", pType); }

    public void setUserName(String pUserName) { storeProperty("UserName", pUserName); }
}
