/*
 * Stand-in for redcell.apps.config.managedobjects.RCRuntimeManagedObject: the outside network management platform (not served by any registry).
 */
package redcell.apps.config.managedobjects;

public class RCRuntimeManagedObject {
    public RCRuntimeManagedObject(Object p0) { }

    public RCRuntimeManagedObject() { }

}
