/*
 * Marker interface for serializable network resource handlers; it declares no methods.
 */
package com.melletec.mediation;

import java.io.Serializable;

public interface NetworkResourceHandler extends Serializable {

}
