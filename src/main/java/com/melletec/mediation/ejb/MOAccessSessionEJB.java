/*
 * Remote interface of a managed-object access session. It reads objects of a given class from a
 * named network resource, optionally restricted to listed properties and to given instances or a
 * starting instance. It writes objects back, optionally only selected properties, reports the
 * protocol class in use, and is closed when done.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.MediationException;
import com.melletec.protocols.Protocol;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface MOAccessSessionEJB extends Remote, EJBObject {
    <T> List<T> fetchObject(String networkResource, Class<T> moClass) throws MediationException, RemoteException;
    <T> List<T> fetchObject(String networkResource, Class<T> moClass, String[] includedProperties) throws MediationException, RemoteException;
    <T> List<T> fetchObject(String networkResource, Class<T> moClass, String[] includedProperties, String[] instances) throws MediationException, RemoteException;
    <T> List<T> fetchObject(String networkResource, Class<T> moClass, String[] includedProperties, String startingInstance) throws MediationException, RemoteException;
    void commitObject(String networkResource, Object mo) throws MediationException, RemoteException;
    void commitObject(String networkResource, Object mo, String[] includedProperties) throws MediationException, RemoteException;
    void close() throws IOException, RemoteException;
    Class<? extends Protocol> getProtocol() throws RemoteException;
}
