/*
 * Home interface that creates a managed-object access session bean for one SNMP management
 * interface, passing the agent information and the network resource handler on to ejbCreate.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.NetworkResourceHandler;
import com.melletec.model.SNMPManagementInterface;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MOAccessSessionEJBHome extends EJBHome
{
    MOAccessSessionEJB create(SNMPManagementInterface agentInfo, NetworkResourceHandler nrHandler)
            throws RemoteException, CreateException;
}
