/*
 * Stand-in for the outside network management platform (no registry serves it): marks a caller allowed the object store's
 * internal calls.
 */
package com.dorado.core.bom;

public interface IOWBOMInternalUseMarker {
}
