/*
 * Management interface for the V1 trap service, with the same attributes as the general trap
 * service.
 */
package com.melletec.mediation.ejb;

public interface SNMPTrapV1NetworkListenerServiceMBean extends SNMPTrapNetworkListenerServiceMBean {
}
