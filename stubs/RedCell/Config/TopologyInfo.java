/*
 * Stand-in for the outside network management platform (no registry serves it): where a resource is drawn in the topology: its index among its parent's components.
 */
package RedCell.Config;

public class TopologyInfo extends com.dorado.runtime.OWBean {
    public int getComponentIndex() { return readInt("ComponentIndex"); }

    public void setComponentIndex(int pComponentIndex) { storeProperty("ComponentIndex", pComponentIndex); }
}
