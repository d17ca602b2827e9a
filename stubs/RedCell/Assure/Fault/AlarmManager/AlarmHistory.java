/*
 * Stand-in for RedCell.Assure.Fault.AlarmManager.AlarmHistory: the outside network management platform (not served by any registry).
 */
package RedCell.Assure.Fault.AlarmManager;

public class AlarmHistory {
}
