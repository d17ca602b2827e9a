/*
 * Stand-in for RedCell.Config.Equipment: the outside network management platform (no registry serves it; a property holder).
 */
package RedCell.Config;

public class Equipment extends com.dorado.runtime.OWBean {
    public RedCell.Config.NetworkResourceKey getKey() { return (RedCell.Config.NetworkResourceKey) readProperty("Key"); }

    public String getName() { return (String) readProperty("Name"); }

    public RedCell.Config.TopologyInfo getTopologyInfo() { return (RedCell.Config.TopologyInfo) readProperty("TopologyInfo"); }


    public Object getKeyValue() { return readProperty("KeyValue"); }

}
