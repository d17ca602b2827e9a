package vlunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melletec.model.SNMPManagementInterface;
import com.melletec.protocols.snmp.SNMPFactory;
import com.melletec.protocols.snmp.SNMPSession;
import com.melletec.protocols.snmp.SNMPTimeoutException;
import com.melletec.protocols.snmp.VarBind;
import com.melletec.protocols.snmp.VarBindList;
import com.melletec.protocols.tftp.TftpProgressMonitor;
import com.melletec.protocols.tftp.impl.TftpClientImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts a stand-in AU on a loopback address of its own on the standard ports and talks to it
 * through the program's own SNMP session (as the network scan builds it) and TFTP client.
 */
public class VlUnitTest {

    private static final String ADDRESS = "127.0.0.12";
    private static VlUnit unit;

    @BeforeClass
    public static void start() throws Exception {
        unit = new VlUnit("AU", InetAddress.getByName(ADDRESS), "public", "private", 162, 69);
        unit.load(new File("stubs/vlunit"));
        unit.start(161);
    }

    @AfterClass
    public static void stop() throws Exception {
        unit.stop();
    }

    private static SNMPSession session(String read, String write) throws Exception {
        return SNMPFactory.createSession(new SNMPManagementInterface(ADDRESS, 161, read, write, 0, 700L));
    }

    private static Object get(SNMPSession session, String oid, int type) throws Exception {
        VarBindList vars = new VarBindList();
        vars.add(new VarBind("v", oid, type, null));
        return session.get(vars).get(0).getVariable();
    }

    @Test
    public void scanGetAnswersTheUnitIdentity() throws Exception {
        assertEquals("1.3.6.1.4.1.12394.4.1.1", get(session("public", "private"), "1.3.6.1.2.1.1.2.0", 5));
    }

    @Test
    public void setChangesLaterGets() throws Exception {
        SNMPSession session = session("public", "private");
        VarBindList vars = new VarBindList();
        vars.add(new VarBind("sysLocation", "1.3.6.1.2.1.1.6.0", -128, "roof"));
        session.set(vars);
        assertEquals("roof", get(session, "1.3.6.1.2.1.1.6.0", -128));
    }

    @Test
    public void wrongCommunityIsRefused() throws Exception {
        try {
            get(session("nobody", "private"), "1.3.6.1.2.1.1.2.0", 5);
            fail("answered a wrong read community");
        } catch (SNMPTimeoutException expected) {
        }
        VarBindList vars = new VarBindList();
        vars.add(new VarBind("sysLocation", "1.3.6.1.2.1.1.6.0", -128, "x"));
        try {
            // the read community may not write
            session("public", "public").set(vars);
            fail("took a SET with the read community");
        } catch (SNMPTimeoutException expected) {
        }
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
