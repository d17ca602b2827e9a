/*
 * Sends SNMP v1/v2c GET, GETNEXT and SET requests to one agent described by an
 * SNMPManagementInterface, using community strings. The constructor builds a read target and a
 * write target for the same address, differing only in community; the gets use the read target and
 * SET uses the write one. Every instance shares one static Snmp object, created and set listening
 * by the first constructor call. Each request translates the list into a PDU, blocks until the
 * reply or the timeout, checks the reply in handleResponse and, for gets, copies the values back
 * into the caller's list.
 */
package com.melletec.protocols.snmp.impl.snmp4j;

import com.melletec.model.SNMPManagementInterface;
import com.melletec.protocols.snmp.SNMPAgentError;
import com.melletec.protocols.snmp.SNMPAgentErrorException;
import com.melletec.protocols.snmp.SNMPException;
import com.melletec.protocols.snmp.SNMPResponse;
import com.melletec.protocols.snmp.SNMPSession;
import com.melletec.protocols.snmp.SNMPTimeoutException;
import com.melletec.protocols.snmp.VarBindList;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SNMP4JCommunityBasedSession implements SNMPSession {

    private static final Logger logger = Logger.getLogger(SNMP4JCommunityBasedSession.class);

    private CommunityTarget readTarget;
    private CommunityTarget writeTarget;
    /**
     * Created by the first constructor that finds it null and reused by every later session, so
     * one UDP socket serves all agents. close() leaves it open.
     */
    private static Snmp session = null;

    public SNMP4JCommunityBasedSession(SNMPManagementInterface agentInfo) throws SNMPException {

        int version;
        // 1 selects SNMPv1 and 2 selects SNMPv2c. Any other value, e.g. 3, is rejected before an
        // address or socket is created.
        if (agentInfo.getVersion() == 1) {
            version = SnmpConstants.version1;
        } else if (agentInfo.getVersion() == 2) {
            version = SnmpConstants.version2c;
        } else {
            throw new SNMPException("SNMP version is not community based");
        }

        // Address text has the form "udp:<ip>/<port>"; the targets copy retries and timeout
        // straight from agentInfo.
        Address address = GenericAddress.parse("udp:" + agentInfo.getIp() + "/" + agentInfo.getPort());
        readTarget = (CommunityTarget) createTarget(address, agentInfo.getReadCommunity(), agentInfo.getRetries(), agentInfo.getTimeout(), version);
        writeTarget = (CommunityTarget) createTarget(address, agentInfo.getWriteCommunity(), agentInfo.getRetries(), agentInfo.getTimeout(), version);

        try {
            if (session == null) {
                session = new Snmp(new DefaultUdpTransportMapping());
                session.listen();
            }
        } catch (IOException e) {
            throw new SNMPException(e);
        }

    }

    /**
     * Returns the same list object, now holding the agent's values. The finally block logs at
     * debug level on success and on failure, and rawResponse is still null there if sending threw.
     */
    public VarBindList get(VarBindList varBindings) throws SNMPException {
        ResponseEvent rawResponse = null;
        try {
            try {
                rawResponse = session.get(PDUTranslator.fromNgnmsPDU(varBindings, PDU.GET), readTarget);
            } catch (IOException e) {
                throw new SNMPException(e);
            }
            // Must run before toNgnmsPDU. It guarantees a non-null reply PDU with error status 0,
            // so only successful values are copied into the caller's list.
            handleResponse(rawResponse, "GET");

            PDUTranslator.toNgnmsPDU(varBindings, rawResponse.getResponse());
            return varBindings;
        } finally {
            if (logger.isDebugEnabled()) {
                logger.debug(String.format("%8s->(%s,%s)", "GET", varBindings, new SNMPResponse(rawResponse)));
            }
        }
    }

    public VarBindList getNext(VarBindList varBindings) throws SNMPException {
        ResponseEvent rawResponse = null;
        try {
            try {
                // Each VarBind's OID is replaced by the next OID the agent reports, so calling
                // again with the same list walks forward through the tree.
                rawResponse = session.getNext(PDUTranslator.fromNgnmsPDU(varBindings, PDU.GETNEXT), readTarget);
            } catch (IOException e) {
                throw new SNMPException(e);
            }
            handleResponse(rawResponse, "GET_NEXT");

            PDUTranslator.toNgnmsPDU(varBindings, rawResponse.getResponse());
            return varBindings;
        } finally {
            if (logger.isDebugEnabled()) {
                logger.debug(String.format("%8s->(%s,%s)", "GET_NEXT", varBindings.toRowString(), new SNMPResponse(rawResponse)));
            }
        }
    }

    public VarBindList getBulk(int nonRepetears, int maxRepetitions,
                               VarBindList varBindings) throws SNMPException {

        // SNMPv1 has no GETBULK, so v1 targets get UnsupportedOperationException before anything
        // else happens.
        if (readTarget.getVersion() == SnmpConstants.version1) {
            throw new UnsupportedOperationException("SNMPv1 does not support GET_BULK");
        }

        throw new RuntimeException("NOT YET IMPLEMENTED");

    }

    public List<VarBindList> getTable(VarBindList varBindings, Object lowerBoundIndex,
                                Object upperBoundIndex) {
        throw new RuntimeException("NOT YET IMPLEMENTED");
    }

    /**
     * Uses the write community. The caller's list is not updated from the reply, and the debug
     * line is written only after handleResponse has passed.
     */
    public void set(VarBindList varBindings) throws SNMPException {

        ResponseEvent rawResponse;
        try {
            rawResponse = session.set(PDUTranslator.fromNgnmsPDU(varBindings, PDU.SET), writeTarget);
        } catch (IOException e) {
            throw new SNMPException(e);
        }

        handleResponse(rawResponse, "SET");

        if (logger.isDebugEnabled()) {
            logger.debug(String.format("finish %8s->(%s,%s)", "SET", varBindings, new SNMPResponse(rawResponse)));
        }
    }

    public void close() {
        // Nothing to do here
    }

    /**
     * Verify the ResponseEvent.
     */
    private void handleResponse(ResponseEvent responseEvent,
                                String operation) throws SNMPException {

        // A null event and an event without a response PDU are both reported as a timeout. In
        // SNMP4J a synchronous request whose retries run out returns an event whose response is
        // null. The message uses readTarget's address even for SET, since both targets share that
        // address.
        boolean nullResponse = responseEvent == null;
        boolean timeout = !nullResponse && responseEvent.getResponse() == null;

        if (nullResponse || timeout) {
            throw new SNMPTimeoutException("[" + readTarget.getAddress() + "] Timeout on " + operation + " for " + this + ".");
        } else if (responseEvent.getError() != null) {

            // A transport or processing error that SNMP4J recorded on the event.
            throw new SNMPException(responseEvent.getError());

        } else {
            PDU response = responseEvent.getResponse();
            // A non-zero error status means the agent rejected the request. The error index is
            // 1-based into the bindings, so index 2 refers to the second binding, read with
            // get(index - 1).
            if (response.getErrorStatus() != 0) {
                // error index 0 means the error is not tied to a particular variable binding
                logger.debug(String.format("error status: %d (%s); oid: %s", response.getErrorStatus(), response.getErrorStatusText(),
                        response.getErrorIndex() > 0 ? response.get(response.getErrorIndex() - 1).getOid() : null));
                throw new SNMPAgentErrorException(new SNMPAgentError(response.getErrorStatus(),
                                                                                                            response.getErrorStatusText(),
                                                                                                            response.getErrorIndex(),
                                                                                                            response.getRequestID().toInt()));
            }
            // Exception values in an otherwise successful reply are only logged. For gets they
            // still reach the caller's list as NullObject through toNgnmsPDU.
            for (VariableBinding varBind : response.getVariableBindings()) {
                if (varBind.getVariable() instanceof Null) {
                    Null nullVar = (Null)varBind.getVariable(); 
                    if (nullVar.isException()) {
                        logger.info("SMIv2 Exception: " + nullVar);
                    }
                }
            }
        }

    }

    /**
     * timeout is passed to SNMP4J, which reads it as milliseconds, and retries counts resends
     * after the first attempt.
     */
    private Target createTarget(Address targetAddress, String community, int retries, long timeout,
                                int version) {

        CommunityTarget target = new CommunityTarget();
        target.setAddress(targetAddress);
        target.setCommunity(new OctetString(community));
        target.setRetries(retries);
        target.setTimeout(timeout);
        target.setVersion(version);

        return target;
    }

}
