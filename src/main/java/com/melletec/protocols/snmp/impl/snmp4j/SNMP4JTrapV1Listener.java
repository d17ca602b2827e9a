/*
 * Listens on a UDP port through SNMP4J and delivers only SNMPv1 trap PDUs, as SNMPTrapV1, to the
 * processors of AbstractSNMPTrapV1Listener. Other PDU types arriving on the port are ignored.
 * Constructors bind the transport (port 162 by default, or a given port and optional local
 * address), register the responder and then start listening.
 */
package com.melletec.protocols.snmp.impl.snmp4j;

import com.melletec.protocols.snmp.SNMPTrapV1;
import com.melletec.protocols.snmp.VarBindList;
import com.melletec.protocols.snmp.impl.AbstractSNMPTrapV1Listener;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.log4j.Logger;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SNMP4JTrapV1Listener extends AbstractSNMPTrapV1Listener {

    private static final Logger log = Logger.getLogger(SNMP4JTrapV1Listener.class);

    private Snmp snmp;

    public SNMP4JTrapV1Listener(String ipAddress, int port) throws IOException {

        InetAddress inetAddress = InetAddress.getByName(ipAddress);
        // The host name is resolved first, so only that local address receives traps. An unknown
        // name throws before any socket is bound.
        TransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(inetAddress, port));
        initialize(transport );
    }
    
    public SNMP4JTrapV1Listener() throws IOException {

        this( 162 );
    }

    public SNMP4JTrapV1Listener(int port) throws IOException {
        TransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(port));
        initialize(transport);
    }

    private void initialize(TransportMapping transport) throws IOException {

        snmp = new Snmp(transport);
        CommandResponder trapPrinter = new DefaultCommandResponder();
        snmp.addCommandResponder(trapPrinter);
        transport.listen();

    }

    @Override
    public void close() {
        try {
            // Close errors are only logged at debug level, so this method never throws.
            snmp.close();
        } catch (Exception e) {
            log.debug("", e);
        }
    }

    private SNMPTrapV1  toSNMPTrapV1( PDUv1 pdu ) {
        VarBindList vbList = PDUTranslator.createNgnmsVarBindList( pdu );

        // The agent address is read from the PDU's agent-address field rather than the UDP sender,
        // and the receipt time comes from the local clock.
        return new SNMPTrapV1( pdu.getAgentAddress().getInetAddress().getHostAddress(), pdu.getEnterprise().toString(), pdu.getGenericTrap(), pdu.getSpecificTrap(), pdu.getTimestamp(), vbList, System.currentTimeMillis() );

    }

    private class DefaultCommandResponder implements CommandResponder {

        @Override
        public void processPdu(CommandResponderEvent event) {
            PDU pdu = event.getPDU();
            if (pdu != null) {
                // The cast to PDUv1 relies on SNMP4J decoding v1 trap messages as PDUv1.
                if (PDU.V1TRAP == pdu.getType()) {
                    dispatchTrap( toSNMPTrapV1( (PDUv1) pdu) );
                }
            }
        }
    }
}
