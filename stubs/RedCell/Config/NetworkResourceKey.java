/*
 * Stand-in for the outside network management platform (no registry serves it): the key of a resource: the resource, the key of its parent and the keys of its components.
 */
package RedCell.Config;

public class NetworkResourceKey extends com.dorado.runtime.OWBean {
    public NetworkResource getNetworkResource() { return (NetworkResource) readProperty("NetworkResource"); }

    public void setNetworkResource(NetworkResource pNetworkResource) { storeProperty("NetworkResource", pNetworkResource); }

    public NetworkResourceKey getParentKey() { return (NetworkResourceKey) readProperty("ParentKey"); }

    public void setParentKey(NetworkResourceKey pParentKey) { storeProperty("ParentKey", pParentKey); }

    public com.dorado.runtime.OWVector getComponents() { return (com.dorado.runtime.OWVector) readProperty("Components"); }

    public void setComponents(com.dorado.runtime.OWVector pComponents) { storeProperty("Components", pComponents); }
}
