/*
 * Stand-in for RedCell.Config.NetworkResource: the outside network management platform (no registry serves it; a property holder).
 */
package RedCell.Config;

public class NetworkResource extends com.dorado.runtime.OWBean {

    public Object getKey() { return readProperty("Key"); }

}
