/*
 * Stand-in for the outside network management platform (no registry serves it): a piece of equipment of its inventory.
 */
package RedCell.Config;

public class Equipment extends NetworkResource {
    public String getKeyValue() { return (String) readProperty("KeyValue"); }

    public void setKeyValue(String pKeyValue) { storeProperty("KeyValue", pKeyValue); }
}
