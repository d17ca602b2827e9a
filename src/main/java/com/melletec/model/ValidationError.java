/*
 * Marker interface declaring no members, so implementing it requires no methods.
 */
package com.melletec.model;

public interface ValidationError {
}
