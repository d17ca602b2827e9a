/*
 * Stand-in for RedCell.Config.EquipmentKey: the outside network management platform (not served by any registry).
 */
package RedCell.Config;

public class EquipmentKey {
    public Object getNetworkResource() { return null; }

}
