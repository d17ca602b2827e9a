/*
 * Stand-in for RedCell.Config.Equipment: the outside network management platform (not served by any registry).
 */
package RedCell.Config;

public class Equipment {
    public RedCell.Config.NetworkResourceKey getKey() { return null; }

    public String getName() { return null; }

    public RedCell.Config.TopologyInfo getTopologyInfo() { return null; }

    public Object getHandle() { return null; }

    public Object getKeyValue() { return null; }

}
