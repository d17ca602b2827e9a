/*
 * Stand-in for the outside network management platform (no registry serves it): a managed object at run time, by its id.
 */
package redcell.apps.config.managedobjects;

import com.dorado.common.utility.OWOID;

public class RCRuntimeManagedObject {
    private final OWOID handle;

    public RCRuntimeManagedObject(OWOID pHandle) { handle = pHandle; }

    public OWOID getHandle() { return handle; }
}
