/*
 * Stand-in for RedCell.Assure.Fault.AlarmManager.AlarmHistory: the outside network management platform (no registry serves it; a property holder).
 */
package RedCell.Assure.Fault.AlarmManager;

public class AlarmHistory extends com.dorado.runtime.OWBean {
}
