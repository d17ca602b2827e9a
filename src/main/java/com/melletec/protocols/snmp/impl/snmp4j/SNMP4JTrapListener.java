/*
 * Receives SNMP traps on a UDP port through SNMP4J and converts them for the processors registered
 * on AbstractSNMPTrapListener. Each constructor binds a DefaultUdpTransportMapping, registers an
 * inner CommandResponder and starts listening, after which SNMP4J calls processPdu for each
 * incoming message. v1 traps become SNMPTrapV1, v2c TRAP PDUs become SNMPTrap, and other PDU types
 * are ignored. close() shuts down the Snmp object with its transport.
 */
package com.melletec.protocols.snmp.impl.snmp4j;

import com.melletec.protocols.snmp.SNMPTrap;
import com.melletec.protocols.snmp.SNMPTrapV1;
import com.melletec.protocols.snmp.VarBindList;
import com.melletec.protocols.snmp.impl.AbstractSNMPTrapListener;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.log4j.Logger;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SNMP4JTrapListener extends AbstractSNMPTrapListener {

    private static final Logger log = Logger.getLogger(SNMP4JTrapListener.class);

    private Snmp snmp;

    public SNMP4JTrapListener(String ipAddress, int port) throws IOException {

        InetAddress inetAddress = InetAddress.getByName(ipAddress);
        TransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(inetAddress, port));
        initialize(transport );
    }
    
    public SNMP4JTrapListener() throws IOException {

        // 162 is the standard SNMP trap port. On Unix-like systems, binding ports below 1024
        // usually needs elevated privileges.
        this( 162 );
    }

    public SNMP4JTrapListener(int port) throws IOException {
        TransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(port));
        initialize(transport);
    }

    private void initialize(TransportMapping transport) throws IOException {

        snmp = new Snmp(transport);
        CommandResponder trapPrinter = new DefaultCommandResponder();
        snmp.addCommandResponder(trapPrinter);
        // Listening starts only after the responder is registered, so no PDU arrives without a
        // handler.
        transport.listen();

    }

    @Override
    public void close() {
        try {
            snmp.close();
        } catch (Exception e) {
            // Failures while closing are only logged at debug level, so close never throws.
            log.debug("", e);
        }
    }

    private SNMPTrapV1  toSNMPTrapV1( PDUv1 pdu ) {
        VarBindList vbList = PDUTranslator.createNgnmsVarBindList( pdu );

        // The agent address comes from the v1 PDU's agent-address field, not from the UDP sender.
        // The receipt time is taken from the local clock.
        return new SNMPTrapV1( pdu.getAgentAddress().getInetAddress().getHostAddress(), pdu.getEnterprise().toString(), pdu.getGenericTrap(), pdu.getSpecificTrap(), pdu.getTimestamp(), vbList, System.currentTimeMillis() );

    }

    private SNMPTrap toSNMPTrap(Address address, PDU pdu) {
        VarBindList vbList = PDUTranslator.createNgnmsVarBindList( pdu );

        String agentAddress = null;
        // v2c traps have no agent-address field, so the datagram's peer address is used.
        // UdpAddress is an IpAddress in SNMP4J, so a UDP peer yields a bare host address without
        // the port.
        if (address instanceof IpAddress) {
            agentAddress = ((IpAddress)address).getInetAddress().getHostAddress();
        }
        else {
            agentAddress = address.toString();
        }

        return new SNMPTrap( agentAddress, vbList, System.currentTimeMillis() );

    }

    private class DefaultCommandResponder implements CommandResponder {

        @Override
        public void processPdu(CommandResponderEvent event) {
            PDU pdu = event.getPDU();
            if (pdu != null) {
                if (PDU.V1TRAP == pdu.getType()) {
                    dispatchTrap( toSNMPTrapV1( (PDUv1) pdu) );
                }
                else if (PDU.TRAP == pdu.getType()) {
                    dispatchTrap( toSNMPTrap(event.getPeerAddress(), pdu) );
                }
            }
        }
    }
}
