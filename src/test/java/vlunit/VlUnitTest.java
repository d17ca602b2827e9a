package vlunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melletec.protocols.tftp.TftpProgressMonitor;
import com.melletec.protocols.tftp.impl.TftpClientImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Starts a stand-in AU on a loopback address of its own on the standard ports and talks to it as
 * the craft program does.
 */
public class VlUnitTest {

    private static final String ADDRESS = "127.0.0.12";
    private static VlUnit unit;
    private static Snmp snmp;

    @BeforeClass
    public static void start() throws Exception {
        unit = new VlUnit("AU", InetAddress.getByName(ADDRESS), "public", "private", 162, 69);
        unit.load(new File("stubs/vlunit"));
        unit.start(161);
        snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
    }

    @AfterClass
    public static void stop() throws Exception {
        snmp.close();
        unit.stop();
    }

    private static PDU request(String community, int type, VariableBinding vb) throws Exception {
        CommunityTarget target = new CommunityTarget(new UdpAddress(ADDRESS + "/161"), new OctetString(community));
        target.setVersion(SnmpConstants.version2c);
        target.setTimeout(700);
        target.setRetries(0);
        PDU pdu = new PDU();
        pdu.setType(type);
        pdu.add(vb);
        ResponseEvent e = snmp.send(pdu, target);
        return e.getResponse();
    }

    private static Variable get(String community, String oid) throws Exception {
        PDU r = request(community, PDU.GET, new VariableBinding(new OID(oid)));
        return r == null ? null : r.get(0).getVariable();
    }

    @Test
    public void getAnswersTheUnitIdentity() throws Exception {
        assertEquals("1.3.6.1.4.1.12394.4.1.1", get("public", "1.3.6.1.2.1.1.2.0").toString());
    }

    @Test
    public void setChangesLaterGets() throws Exception {
        PDU r = request("private", PDU.SET, new VariableBinding(new OID("1.3.6.1.2.1.1.6.0"), new OctetString("roof")));
        assertEquals(0, r.getErrorStatus());
        assertEquals("roof", get("public", "1.3.6.1.2.1.1.6.0").toString());
    }

    @Test
    public void wrongCommunityIsRefused() throws Exception {
        assertNull(get("nobody", "1.3.6.1.2.1.1.2.0"));
        // the read community may not write
        assertNull(request("public", PDU.SET, new VariableBinding(new OID("1.3.6.1.2.1.1.6.0"), new OctetString("x"))));
    }

    @Test
    public void tftpServesTheConfigurationFileNamedByTheWriteCommunity() throws Exception {
        TftpClientImpl client = new TftpClientImpl(ADDRESS);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        client.get("private.cfg", out, new TftpProgressMonitor() {
            public void updateProgress(long bytesTransferred) {
            }
        });
        String file = out.toString("ISO-8859-1");
        assertTrue(file, file.contains("k1.3.6.1.4.1.12394.1.1.1.8.0=0010E700000C;"));
        assertTrue(file.length() > 10000);
    }
}
