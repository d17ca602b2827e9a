/*
 * Stand-in for com.dorado.core.bom.IOWBOMInternalUseMarker: the outside network management platform (not served by any registry).
 */
package com.dorado.core.bom;

public interface IOWBOMInternalUseMarker {
}
