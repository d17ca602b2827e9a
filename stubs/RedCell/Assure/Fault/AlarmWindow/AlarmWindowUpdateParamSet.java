/*
 * Stand-in for RedCell.Assure.Fault.AlarmWindow.AlarmWindowUpdateParamSet: the outside network management platform (not served by any registry).
 */
package RedCell.Assure.Fault.AlarmWindow;

public class AlarmWindowUpdateParamSet {
    public void setEvents(java.io.Serializable p0) { }

    public void setNewAlarms(boolean p0) { }

    public void setType(int p0) { }

    public void setUserName(String p0) { }

}
