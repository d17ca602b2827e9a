/*
 * Stand-in for the outside network management platform (no registry serves it): the key of a piece of equipment.
 */
package RedCell.Config;

public class EquipmentKey extends NetworkResourceKey {
}
