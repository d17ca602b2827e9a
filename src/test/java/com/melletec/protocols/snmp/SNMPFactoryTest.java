/*
 * Checks that an SNMP get sent to a loopback UDP port that is bound but never answers ends in
 * SNMPTimeoutException.
 */
package com.melletec.protocols.snmp;

import com.melletec.model.SNMPManagementInterface;

import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

public class SNMPFactoryTest {

    @Test(expected = SNMPTimeoutException.class)
    public void aSilentAgentGivesATimeout() throws Exception {
        // a bound loopback port where nothing answers
        DatagramSocket silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        try {
            // Binding port 0 makes the system pick a free port, and getLocalPort reports which
            // one.
            SNMPSession session = SNMPFactory.createSession(
                    new SNMPManagementInterface("127.0.0.1", silent.getLocalPort(), "public", "private", 0, 300L));
            session.get(VarBindList.create("1.3.6.1.2.1.1.2.0"));
        } finally {
            // Closing in finally frees the port whether or not the expected exception was thrown.
            silent.close();
        }
    }
}
