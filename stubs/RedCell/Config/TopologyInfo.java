/*
 * Stand-in for RedCell.Config.TopologyInfo: the outside network management platform (no registry serves it; a property holder).
 */
package RedCell.Config;

public class TopologyInfo extends com.dorado.runtime.OWBean {

    public Object getComponentIndex() { return readProperty("ComponentIndex"); }

}
