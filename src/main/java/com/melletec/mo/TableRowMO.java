/*
 * Managed object with a row key and a settable owning configuration.
 */
package com.melletec.mo;

public interface TableRowMO extends ManagedObject {
    String getRowKey();

    void setNRConfiguration(NetworkResourceConfiguration nrConfiguration);
}
