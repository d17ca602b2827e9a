/*
 * Stand-in for the outside network management platform (no registry serves it): a stored request to resynchronize the alarms of a resource.
 */
package RedCell.Assure.Fault;

public class ResynchronizationRequest extends com.dorado.runtime.OWBean {
}
