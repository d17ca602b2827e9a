/*
 * Stand-in for the outside network management platform (no registry serves it): the marker its own code passes to the
 * object store's internal calls.
 */
package redcell.core.security;

import com.dorado.core.bom.IOWBOMInternalUseMarker;

public class RCBOMInternalUseMarker implements IOWBOMInternalUseMarker {
    private static final RCBOMInternalUseMarker instance = new RCBOMInternalUseMarker();

    public static IOWBOMInternalUseMarker getInstance() { return instance; }
}
