package com.melletec.model;

import java.io.Serializable;

/**
 * ManagementInterface defines how a specific entity must be accessed in order to get pollable data out of it.
 */
public interface ManagementInterface extends Serializable {

}
