/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.melletec.model;

public interface SystemTask {
}
