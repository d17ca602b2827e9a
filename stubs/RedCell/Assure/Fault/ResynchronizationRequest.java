/*
 * Stand-in for RedCell.Assure.Fault.ResynchronizationRequest: the outside network management platform (not served by any registry).
 */
package RedCell.Assure.Fault;

public class ResynchronizationRequest {
}
