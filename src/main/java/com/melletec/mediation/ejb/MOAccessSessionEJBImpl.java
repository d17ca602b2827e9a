/*
 * Stateful session bean around MOAccessSessionImpl. ejbCreate keeps the agent information and the
 * network resource handler in non-transient fields and builds the session from them, and each
 * fetch, commit, close and protocol call is forwarded to that session. Passivation closes the live
 * session, which is transient and so not saved, and ejbActivate builds a new one from the kept
 * fields. ejbRemove closes it as well.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.NetworkResourceHandler;
import com.melletec.mediation.impl.MOAccessSessionImpl;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.protocols.Protocol;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class MOAccessSessionEJBImpl implements SessionBean, MOAccessSession
{
    private transient SessionContext ctx;
    private transient MOAccessSessionImpl moAccessSession;

    /**
     * Non-transient so that they remain in the passivated state and ejbActivate can build the
     * session again from them.
     */
    private SNMPManagementInterface agentInfo;
    private NetworkResourceHandler nrHandler;

    private static Logger logger = Logger.getLogger(MOAccessSessionEJBImpl.class);

    public void ejbCreate(SNMPManagementInterface agentInfo, NetworkResourceHandler nrHandler)
            throws EJBException, RemoteException
    {
        logger.debug("ejbCreate called");
        this.agentInfo = agentInfo;
        this.nrHandler = nrHandler;
        createDelegate();
    }

    /**
     * Any exception from the constructor, checked or not, is wrapped in a RuntimeException, so
     * ejbCreate and ejbActivate fail without declaring it.
     */
    private void createDelegate()
    {
        try {
            moAccessSession = new MOAccessSessionImpl(agentInfo, nrHandler);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void ejbActivate() throws EJBException, RemoteException
    {
        logger.debug("ejbActivate called");
        createDelegate();
    }

    public void ejbPassivate() throws EJBException, RemoteException
    {
        logger.debug("ejbPassivate called");
        // The null check covers a bean whose session was never built.
        if ( moAccessSession != null ) {
            moAccessSession.close();
        }
    }

    public void ejbRemove() throws EJBException, RemoteException
    {
        // Closes the session when the bean is removed or discarded.
        logger.debug("ejbRemove called");
        // close() does not clear the field, so a session the client already closed is closed again
        // here.
        if ( moAccessSession != null ) {
            moAccessSession.close();
        }
    }

    public void setSessionContext(SessionContext ctx) throws EJBException, RemoteException
    {
        this.ctx = ctx;
    }

    /**
     * The fetch and commit methods below pass the network resource name, class and property or
     * instance filters unchanged to the session.
     */
    public <T> List<T> fetchObject(String networkResource, Class<T> moClass ) throws MediationException
    {
        return moAccessSession.fetchObject(networkResource, moClass);
    }

    public void commitObject(String networkResource, Object mo) throws MediationException {
        this.moAccessSession.commitObject(networkResource, mo);
    }

    public void commitObject(String networkResource, Object mo, String[] includedProperties) throws MediationException
    {
        this.moAccessSession.commitObject(networkResource, mo, includedProperties);
    }

    /**
     * Closes the underlying session but keeps the bean. If the bean is reached through
     * EJBServiceProxy with a SessionService interface, the proxy then removes it, which runs
     * ejbRemove and a second close.
     */
    public void close()
    {
        this.moAccessSession.close();
    }


    @Override
    public <T> List<T> fetchObject(String networkResource, Class<T> moClass, String[] includedProperties) throws MediationException {
        return this.moAccessSession.fetchObject(networkResource, moClass, includedProperties);
    }

    @Override
    public <T> List<T> fetchObject(String networkResource, Class<T> moClass, String[] includedProperties, String[] instances) throws MediationException {
        return this.moAccessSession.fetchObject(networkResource, moClass, includedProperties, instances);
    }

    @Override
    public <T> List<T> fetchObject(String networkResource, Class<T> moClass, String[] includedProperties, String startingInstance) throws MediationException {
        return this.moAccessSession.fetchObject(networkResource, moClass, includedProperties, startingInstance);
    }

    /**
     * Reports the protocol class of the underlying session.
     */
    @Override
    public Class<? extends Protocol> getProtocol() {
        return this.moAccessSession.getProtocol();
    }

}
