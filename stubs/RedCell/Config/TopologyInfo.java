/*
 * Stand-in for RedCell.Config.TopologyInfo: the outside network management platform (not served by any registry).
 */
package RedCell.Config;

public class TopologyInfo extends com.dorado.runtime.OWBean {

    public Object getComponentIndex() { return null; }

}
