/*
 * Stand-in for RedCell.Assure.Fault.ResynchronizationRequest: the outside network management platform (no registry serves it); its fields are kept as properties.
 */
package RedCell.Assure.Fault;

public class ResynchronizationRequest extends com.dorado.runtime.OWEvent {
}
