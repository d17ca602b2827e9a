/*
 * Stand-in for the outside network management platform (no registry serves it): a resource of its inventory, found by its key.
 */
package RedCell.Config;

public class NetworkResource extends com.dorado.runtime.OWBean {
    public NetworkResourceKey getKey() { return (NetworkResourceKey) readProperty("Key"); }

    public void setKey(NetworkResourceKey pKey) { storeProperty("Key", pKey); }

    public String getName() { return (String) readProperty("Name"); }

    public void setName(String pName) { storeProperty("Name", pName); }

    public TopologyInfo getTopologyInfo() { return (TopologyInfo) readProperty("TopologyInfo"); }

    public void setTopologyInfo(TopologyInfo pTopologyInfo) { storeProperty("TopologyInfo", pTopologyInfo); }
}
