/*
 * Stand-in for redcell.core.security.RCBOMInternalUseMarker: the outside network management platform (not served by any registry).
 */
package redcell.core.security;

public class RCBOMInternalUseMarker {
    public static com.dorado.core.bom.IOWBOMInternalUseMarker getInstance() { return null; }

}
