/*
 * Stand-in for RedCell.Config.NetworkResource: the outside network management platform (not served by any registry).
 */
package RedCell.Config;

public class NetworkResource {
    public boolean getHandle() { return false; }

    public Object getKey() { return null; }

}
