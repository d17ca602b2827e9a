/*
 * Declares a serializable command that reports an equipment id and a name.
 */
package com.melletec.command;

import java.io.Serializable;

public interface NetworkElementCommand extends Serializable {
    long getEquipmentId();
    String getName();
}
