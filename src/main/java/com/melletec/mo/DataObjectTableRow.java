/*
 * Interface for rows held by a DataObjectTable; adds no members of its own.
 */
package com.melletec.mo;

public interface DataObjectTableRow extends NetworkDomainObject {
}
