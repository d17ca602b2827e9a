/*
 * Stand-in for RedCell.Config.NetworkResourceKey: the outside network management platform (no registry serves it; a property holder).
 */
package RedCell.Config;

public class NetworkResourceKey extends com.dorado.runtime.OWBean {
    public RedCell.Config.NetworkResource getNetworkResource() { return (RedCell.Config.NetworkResource) readProperty("NetworkResource"); }

    public com.dorado.runtime.OWVector getComponents() { return (com.dorado.runtime.OWVector) readProperty("Components"); }

}
