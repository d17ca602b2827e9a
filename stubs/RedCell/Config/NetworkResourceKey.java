/*
 * Stand-in for RedCell.Config.NetworkResourceKey: the outside network management platform (not served by any registry).
 */
package RedCell.Config;

public class NetworkResourceKey {
    public RedCell.Config.NetworkResource getNetworkResource() { return null; }

    public com.dorado.runtime.OWVector getComponents() { return null; }

}
