/*
 * Stand-in for RedCell.Assure.Fault.ResynchronizationRequest: the outside network management platform (no registry serves it; a property holder).
 */
package RedCell.Assure.Fault;

public class ResynchronizationRequest extends com.dorado.runtime.OWEvent {
}
