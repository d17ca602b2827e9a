/*
 * Stand-in for RedCell.Config.EquipmentKey: the outside network management platform (no registry serves it; a property holder).
 */
package RedCell.Config;

public class EquipmentKey extends com.dorado.runtime.OWBean {
    public Object getNetworkResource() { return readProperty("NetworkResource"); }

}
