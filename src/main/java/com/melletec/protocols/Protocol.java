package com.melletec.protocols;

/**
 * Marker interface for protocol definitions.
 */
public interface Protocol {
}
