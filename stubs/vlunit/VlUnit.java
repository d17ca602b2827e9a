/*
 * Stand-in for a VL radio unit (a device), not the device's software. One unit on its own address:
 * an SNMP agent (GET, GETNEXT, GETBULK, SET) over an ordered table of OID to value seeded from the
 * data files of its type, a TFTP server for its configuration files and upgrade images, and V1
 * traps to the trap destinations in its own table.
 */
package vlunit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class VlUnit implements CommandResponder, Tftp.Files {

    static final String VL = "1.3.6.1.4.1.12394.1.1.";
    static final OID SYS_UP_TIME = new OID("1.3.6.1.2.1.1.3.0");
    static final OID SYS_NAME = new OID("1.3.6.1.2.1.1.5.0");
    static final OID TIME_SINCE_RESET = new OID(VL + "1.17.0");
    static final OID RUNNING_VERSION = new OID(VL + "1.2.0"), RUNNING_FROM = new OID(VL + "1.3.0");
    static final OID MAIN_NUMBER = new OID(VL + "1.4.0"), MAIN_FILE = new OID(VL + "1.5.0");
    static final OID SHADOW_NUMBER = new OID(VL + "1.6.0"), SHADOW_FILE = new OID(VL + "1.7.0");
    static final OID UNIT_MAC = new OID(VL + "1.8.0");
    static final OID RESET_UNIT = new OID(VL + "2.1.0"), FLASH_CONTROL = new OID(VL + "2.4.0");
    static final OID UPGRADE_SERVER = new OID(VL + "15.1.6.7.0"), UPGRADE_FILE = new OID(VL + "15.1.6.10.0");
    static final OID UPGRADE_START = new OID(VL + "15.1.6.11.0"), FIRMWARE_VERSION = new OID(VL + "15.1.6.5.0");
    static final OID TRAP_SEQUENCE = new OID(VL + "14.18.0"), IDENTITY_TRAP_SEQUENCE = new OID(VL + "3.14.2.1.0");
    /** Trap destination columns (address) of the two trap tables; the community column is .1. */
    static final OID[] TRAP_ADDRESS_COLUMNS = { new OID(VL + "3.7.1.2"), new OID(VL + "3.16.1.2") };
    static final OID VL_ENTERPRISE = new OID("1.3.6.1.4.1.12394.4.1.3");
    /** Trap history entry: sequence number, trap type, MAC, three integers, text. */
    static final String TRAP_HISTORY = VL + "3.14.2.2.1.";
    static final String[] CONFIG_FILE_EXTENSIONS = { ".cfg", ".cmr", ".acf" };

    final String type;
    final InetAddress address;
    final String readCommunity, writeCommunity;
    final int trapPort, tftpPort;
    private final TreeMap<OID, Variable> table = new TreeMap<OID, Variable>();
    /** Cells held as MAC addresses (12 hex digits in the configuration file). */
    private final Set<OID> macs = new HashSet<OID>();
    /** Table columns (object OID) with the syntax of their cells, so a SET can add a row. */
    private final Map<OID, Variable> columns = new TreeMap<OID, Variable>();
    private final Set<OID> macColumns = new HashSet<OID>();
    /** INTEGER cells that count (syntax icounter), and move like the counters. */
    private final Set<OID> integerCounters = new HashSet<OID>();
    private final Random random = new Random();
    private long startMillis = System.currentTimeMillis();
    private int trapSequence;
    private Snmp snmp;
    private Tftp tftp;

    public VlUnit(String type, InetAddress address, String readCommunity, String writeCommunity,
            int trapPort, int tftpPort) {
        this.type = type;
        this.address = address;
        this.readCommunity = readCommunity;
        this.writeCommunity = writeCommunity;
        this.trapPort = trapPort;
        this.tftpPort = tftpPort;
    }

    /** Reads common.txt, then the type's own file (whose lines win), from dir or the class path. */
    public void load(File dir) throws IOException {
        for (String name : new String[] { "common", type.toLowerCase() }) {
            File f = new File(dir, name + ".txt");
            InputStream in = f.exists() ? new FileInputStream(f) : VlUnit.class.getResourceAsStream(name + ".txt");
            if (in == null)
                throw new IOException("no data file " + f);
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            try {
                String line;
                while ((line = r.readLine()) != null) {
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#"))
                        continue;
                    String[] p = line.split(" ", 4);
                    String value = p.length > 3 ? expand(p[3]) : "";
                    OID column = new OID(p[0]);
                    Variable v = parse(p[2], value);
                    if (!"*".equals(p[1])) {
                        OID oid = new OID(p[0] + "." + p[1]);
                        table.put(oid, v);
                        if ("mac".equals(p[2]))
                            macs.add(oid);
                        if ("icounter".equals(p[2]))
                            integerCounters.add(oid);
                    }
                    if (!"0".equals(p[1])) {
                        columns.put(column, v);
                        if ("mac".equals(p[2]))
                            macColumns.add(column);
                    }
                }
            } finally {
                r.close();
            }
        }
    }

    public void start(int snmpPort) throws IOException {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping(new UdpAddress(address, snmpPort)));
        snmp.addCommandResponder(this);
        snmp.listen();
        tftp = new Tftp(address, tftpPort, this);
    }

    public void stop() throws IOException {
        if (tftp != null)
            tftp.close();
        if (snmp != null)
            snmp.close();
    }

    public String getName() {
        return type.toUpperCase() + "-" + address.getHostAddress();
    }

    public String toString() {
        return getName() + " (" + get(new OID("1.3.6.1.2.1.1.2.0")) + ", communities " + readCommunity + "/"
                + writeCommunity + ")";
    }

    // ---------------------------------------------------------------- SNMP

    public void processPdu(CommandResponderEvent event) {
        PDU request = event.getPDU();
        if (request == null)
            return;
        String community = new String(event.getSecurityName(), StandardCharsets.ISO_8859_1);
        boolean set = request.getType() == PDU.SET;
        // A wrong community is dropped without an answer, as an agent does.
        if (!community.equals(writeCommunity) && (set || !community.equals(readCommunity))) {
            System.out.println("[" + address.getHostAddress() + "] SNMP request with wrong community refused");
            return;
        }
        boolean v1 = event.getMessageProcessingModel() == MessageProcessingModel.MPv1;
        PDU response;
        switch (request.getType()) {
        case PDU.GET:
        case PDU.GETNEXT:
            response = read(request, request.getType() == PDU.GETNEXT, v1);
            break;
        case PDU.GETBULK:
            response = bulk(request);
            break;
        case PDU.SET:
            response = write(request, v1);
            break;
        default:
            return;
        }
        response.setType(PDU.RESPONSE);
        response.setRequestID(request.getRequestID());
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
                    event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
        } catch (Exception e) {
            System.out.println("[" + address.getHostAddress() + "] SNMP response failed: " + e);
        }
        event.setProcessed(true);
    }

    private PDU read(PDU request, boolean next, boolean v1) {
        PDU response = (PDU) request.clone();
        List<? extends VariableBinding> vbs = response.getVariableBindings();
        for (int i = 0; i < vbs.size(); i++) {
            VariableBinding vb = vbs.get(i);
            OID oid = next ? next(vb.getOid()) : vb.getOid();
            Variable v = oid == null ? null : get(oid);
            if (v == null) {
                if (v1)
                    return error(request, SnmpConstants.SNMP_ERROR_NO_SUCH_NAME, i);
                // This stub answers noSuchObject for every GET miss, whatever the object. The
                // SNMPv2 protocol instead answers noSuchInstance when the object exists but that
                // instance does not.
                vb.setVariable(next ? Null.endOfMibView : Null.noSuchObject);
            } else {
                vb.setOid(oid);
                vb.setVariable(v);
            }
        }
        return response;
    }

    private PDU bulk(PDU request) {
        PDU response = new PDU();
        List<? extends VariableBinding> vbs = request.getVariableBindings();
        int nonRepeaters = Math.max(0, Math.min(request.getNonRepeaters(), vbs.size()));
        for (int i = 0; i < nonRepeaters; i++)
            response.add(nextBinding(vbs.get(i).getOid()));
        List<OID> cursors = new ArrayList<OID>();
        for (int i = nonRepeaters; i < vbs.size(); i++)
            cursors.add(vbs.get(i).getOid());
        int repetitions = Math.max(0, request.getMaxRepetitions());
        for (int r = 0; r < repetitions && !cursors.isEmpty() && response.size() < 100; r++) {
            boolean more = false;
            for (int i = 0; i < cursors.size(); i++) {
                VariableBinding vb = nextBinding(cursors.get(i));
                response.add(vb);
                cursors.set(i, vb.getOid());
                more |= !(vb.getVariable() instanceof Null);
            }
            if (!more)
                break;
        }
        return response;
    }

    private VariableBinding nextBinding(OID from) {
        OID oid = next(from);
        return oid == null ? new VariableBinding(from, Null.endOfMibView) : new VariableBinding(oid, get(oid));
    }

    private PDU write(PDU request, boolean v1) {
        List<? extends VariableBinding> vbs = request.getVariableBindings();
        synchronized (this) {
            for (int i = 0; i < vbs.size(); i++) {
                VariableBinding vb = vbs.get(i);
                Variable old = table.containsKey(vb.getOid()) ? table.get(vb.getOid()) : columnOf(vb.getOid());
                if (old == null || SYS_UP_TIME.equals(vb.getOid()))
                    return error(request, v1 ? SnmpConstants.SNMP_ERROR_NO_SUCH_NAME : SnmpConstants.SNMP_ERROR_NOT_WRITEABLE, i);
                if (old.getSyntax() != vb.getVariable().getSyntax())
                    return error(request, v1 ? SnmpConstants.SNMP_ERROR_BAD_VALUE : SnmpConstants.SNMP_ERROR_WRONG_TYPE, i);
            }
            for (VariableBinding vb : vbs) {
                if (!table.containsKey(vb.getOid()) && macColumns.contains(columnKey(vb.getOid())))
                    macs.add(vb.getOid());
                table.put(vb.getOid(), (Variable) vb.getVariable().clone());
            }
        }
        for (VariableBinding vb : vbs)
            changed(vb.getOid(), vb.getVariable());
        PDU response = (PDU) request.clone();
        return response;
    }

    private static PDU error(PDU request, int status, int index) {
        PDU response = (PDU) request.clone();
        response.setErrorStatus(status);
        response.setErrorIndex(index + 1);
        return response;
    }

    private Variable columnOf(OID oid) {
        OID column = columnKey(oid);
        return column == null ? null : columns.get(column);
    }

    private OID columnKey(OID oid) {
        for (OID c : columns.keySet())
            if (oid.size() > c.size() && oid.startsWith(c))
                return c;
        return null;
    }

    synchronized OID next(OID oid) {
        return table.higherKey(oid);
    }

    /** The value now: uptime runs, counters move between reads. */
    public synchronized Variable get(OID oid) {
        Variable v = table.get(oid);
        if (v == null)
            return null;
        long ticks = (System.currentTimeMillis() - startMillis) / 10;
        if (SYS_UP_TIME.equals(oid))
            return new TimeTicks(ticks);
        if (TIME_SINCE_RESET.equals(oid)) {
            long s = ticks / 100;
            return new OctetString(String.format("%d days %02d:%02d:%02d [%d seconds]", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60, s));
        }
        if (v instanceof Counter32) {
            v = new Counter32(((Counter32) v).getValue() + 1 + random.nextInt(50));
            table.put(oid, v);
        } else if (integerCounters.contains(oid)) {
            v = new Integer32(((Integer32) v).getValue() + 1 + random.nextInt(50));
            table.put(oid, v);
        } else if (v instanceof Counter64) {
            v = new Counter64(((Counter64) v).getValue() + 1 + random.nextInt(5000));
            table.put(oid, v);
        }
        return (Variable) v.clone();
    }

    synchronized void put(OID oid, Variable v) {
        table.put(oid, v);
    }

    /** What the unit does when a command object is set. */
    private void changed(OID oid, Variable v) {
        int value = v instanceof Integer32 ? ((Integer32) v).getValue() : 0;
        if (RESET_UNIT.equals(oid) && value == 2) {
            reset();
        } else if (FLASH_CONTROL.equals(oid) && value == 1) {
            // reset and run from the shadow version
            put(RUNNING_FROM, new Integer32(2));
            put(RUNNING_VERSION, get(SHADOW_NUMBER));
            reset();
        } else if (FLASH_CONTROL.equals(oid) && value == 2) {
            // the running version becomes the main one
            if (((Integer32) get(RUNNING_FROM)).getValue() == 2) {
                put(MAIN_NUMBER, get(SHADOW_NUMBER));
                put(MAIN_FILE, get(SHADOW_FILE));
                put(RUNNING_FROM, new Integer32(1));
            }
        } else if (UPGRADE_START.equals(oid) && value == 2) {
            new Thread(new Runnable() {
                public void run() {
                    upgrade();
                }
            }).start();
        }
    }

    private void reset() {
        startMillis = System.currentTimeMillis();
        System.out.println("[" + address.getHostAddress() + "] reset");
        trap(101);
    }

    /** Fetches the file the upgrade objects name from the named TFTP server, then runs it. */
    void upgrade() {
        String file = get(UPGRADE_FILE).toString();
        try {
            InetAddress server = InetAddress.getByName(get(UPGRADE_SERVER).toString());
            System.out.println("[" + address.getHostAddress() + "] fetching " + file + " from " + server.getHostAddress());
            byte[] image = Tftp.get(address, server, tftpPort, file);
            String version = versionOf(file.substring(file.lastIndexOf('/') + 1));
            put(FIRMWARE_VERSION, new OctetString(version));
            System.out.println("[" + address.getHostAddress() + "] upgraded to " + version + " (" + image.length + " bytes)");
            reset();
        } catch (IOException e) {
            System.out.println("[" + address.getHostAddress() + "] upgrade fetch of " + file + " failed: " + e.getMessage());
        }
    }

    /** The digit groups of a version or file name, joined with dots: "VL_6_5_14.bz" gives "6.5.14". */
    static String versionOf(String name) {
        return name.replaceAll("[^0-9]+", " ").trim().replace(' ', '.');
    }

    // ---------------------------------------------------------------- TFTP

    public byte[] read(String name) {
        for (String ext : CONFIG_FILE_EXTENSIONS)
            if (name.equals(writeCommunity + ext))
                return configFile().getBytes(StandardCharsets.ISO_8859_1);
        return null;
    }

    public boolean accepts(String name) {
        return name.equals(writeCommunity + ".bz") || read(name) != null;
    }

    public void written(String name, byte[] data) {
        if (name.endsWith(".bz")) {
            // The image's first line names it, e.g. "VL_6_5_14.bz"; it goes to the shadow bank.
            String first = new String(data, 0, Math.min(data.length, 128), StandardCharsets.ISO_8859_1).split("[\r\n]")[0].trim();
            String file = first.matches("[\\x20-\\x7e]+") ? first : name;
            put(SHADOW_FILE, new OctetString(file));
            put(SHADOW_NUMBER, new OctetString(versionOf(file)));
            trap(104);
        } else {
            restore(new String(data, StandardCharsets.ISO_8859_1));
        }
    }

    /** The configuration as "k<oid>=<value>;" rows, one a line; counters and the upgrade group's state are no configuration. */
    synchronized String configFile() {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<OID, Variable> e : table.entrySet()) {
            OID oid = e.getKey();
            if (oid.startsWith(new OID("1.3.6.1.2.1.1")) && oid.get(7) <= 3 || oid.startsWith(new OID(VL + "15.1.6")) || e.getValue() instanceof Counter32
                    || e.getValue() instanceof Counter64 || integerCounters.contains(oid))
                continue;
            b.append('k').append(oid).append('=').append(configValue(oid, get(oid))).append(";\n");
        }
        return b.toString();
    }

    private String configValue(OID oid, Variable v) {
        if (macs.contains(oid))
            return ((OctetString) v).toHexString().replace(":", "").toUpperCase();
        if (v instanceof Integer32 || v instanceof Counter32 || v instanceof Gauge32 || v instanceof Counter64
                || v instanceof TimeTicks)
            return String.valueOf(v.toLong());
        return v.toString();
    }

    /** Applies a configuration file put back to the unit; rows of unknown objects are left. */
    synchronized void restore(String text) {
        int applied = 0;
        for (String row : text.split(";")) {
            row = row.trim();
            int eq = row.indexOf('=');
            if (row.length() < 2 || eq < 0)
                continue;
            OID oid = new OID(row.substring(1, eq).trim());
            Variable old = table.get(oid);
            if (old == null || SYS_UP_TIME.equals(oid))
                continue;
            String value = row.substring(eq + 1).trim();
            try {
                Variable v;
                if (macs.contains(oid))
                    v = OctetString.fromHexString(value.replaceAll("(..)(?!$)", "$1:"));
                else if (old instanceof Integer32)
                    v = new Integer32(Integer.parseInt(value));
                else if (old instanceof Counter32)
                    v = new Counter32(Long.parseLong(value));
                else if (old instanceof Gauge32)
                    v = new Gauge32(Long.parseLong(value));
                else if (old instanceof Counter64)
                    v = new Counter64(Long.parseLong(value));
                else if (old instanceof IpAddress)
                    v = new IpAddress(value);
                else if (old instanceof OID)
                    v = new OID(value);
                else
                    v = new OctetString(value);
                table.put(oid, v);
                applied++;
            } catch (RuntimeException e) {
                // a row that does not fit its object is left out
            }
        }
        System.out.println("[" + address.getHostAddress() + "] configuration restored, " + applied + " values");
    }

    // ---------------------------------------------------------------- traps

    /** Generic trap names, by number; the VL trap processor handles these and the specific traps below. */
    static final List<String> GENERIC_TRAPS = Arrays.asList("coldStart", "warmStart", "linkDown", "linkUp");
    static final List<Integer> SPECIFIC_TRAPS = Arrays.asList(2, 3, 4, 20, 101, 102, 104, 105, 106, 107, 108, 109,
            110, 111, 112, 113, 114, 115);

    public int trap(int specific) {
        return trap(PDUv1.ENTERPRISE_SPECIFIC, specific);
    }

    /**
     * Sends a V1 trap (generic 0 to 3, or 6 with a VL specific number) to each destination of the
     * unit's trap tables, on the trap port. Returns the number of destinations.
     */
    public synchronized int trap(int genericTrap, int specific) {
        boolean generic = genericTrap != PDUv1.ENTERPRISE_SPECIFIC;
        PDUv1 pdu = new PDUv1();
        pdu.setType(PDU.V1TRAP);
        pdu.setEnterprise(VL_ENTERPRISE);
        pdu.setAgentAddress(new IpAddress(address));
        pdu.setGenericTrap(genericTrap);
        pdu.setSpecificTrap(generic ? 0 : specific);
        pdu.setTimestamp((System.currentTimeMillis() - startMillis) / 10);
        trapSequence++;
        put(TRAP_SEQUENCE, new Integer32(trapSequence));
        if (table.containsKey(IDENTITY_TRAP_SEQUENCE))
            put(IDENTITY_TRAP_SEQUENCE, new Integer32(trapSequence));
        pdu.add(new VariableBinding(TRAP_SEQUENCE, new Integer32(trapSequence)));
        OctetString su = OctetString.fromHexString("00:10:e7:00:00:03");
        boolean aboutSu = Arrays.asList(2, 3, 4, 110, 112).contains(specific);
        if (!generic) {
            // the unit keeps its specific traps, so a manager can fetch those it missed
            String row = "." + trapSequence;
            put(new OID(TRAP_HISTORY + 1 + row), new Integer32(trapSequence));
            put(new OID(TRAP_HISTORY + 2 + row), new Integer32(specific));
            put(new OID(TRAP_HISTORY + 3 + row), aboutSu ? su : get(UNIT_MAC));
            macs.add(new OID(TRAP_HISTORY + 3 + row));
            for (int i = 4; i <= 6; i++)
                put(new OID(TRAP_HISTORY + i + row), new Integer32(0));
            put(new OID(TRAP_HISTORY + 7 + row), new OctetString());
        }
        pdu.add(new VariableBinding(SYS_NAME, get(SYS_NAME)));
        pdu.add(new VariableBinding(UNIT_MAC, get(UNIT_MAC)));
        if (!generic)
            switch (specific) {
            case 2: case 3: case 4: case 110: case 112: // about the SU the AU's table holds
                pdu.add(new VariableBinding(new OID(VL + "14.1.0"), su));
                pdu.add(new VariableBinding(new OID(VL + "14.17.0"), get(RUNNING_VERSION)));
                pdu.add(new VariableBinding(new OID(VL + "14.14.0"), new Integer32(1)));
                break;
            case 20: case 105:
                pdu.add(new VariableBinding(new OID(VL + "14.9.0"), new Integer32(random.nextInt(100))));
                pdu.add(new VariableBinding(new OID(VL + "14.4.0"), new Integer32(1)));
                break;
            case 102:
                pdu.add(new VariableBinding(new OID(VL + "14.7.0"), new Integer32(1)));
                pdu.add(new VariableBinding(new OID(VL + "14.6.0"), new Integer32(1)));
                pdu.add(new VariableBinding(new OID(VL + "14.8.0"), new IpAddress("127.0.0.1")));
                break;
            case 104:
                pdu.add(new VariableBinding(new OID(VL + "14.10.0"), new Integer32(1)));
                break;
            case 106: case 107: case 108:
                pdu.add(new VariableBinding(new OID(VL + "14.11.0"), new Integer32(1)));
                pdu.add(new VariableBinding(new OID(VL + "14.12.0"), new OctetString("5740")));
                break;
            case 109:
                pdu.add(new VariableBinding(new OID(VL + "14.13.0"), new Integer32(1)));
                break;
            case 111:
                pdu.add(new VariableBinding(new OID(VL + "14.15.0"), get(UNIT_MAC)));
                pdu.add(new VariableBinding(new OID(VL + "14.16.0"), get(new OID(VL + "1.9.0"))));
                break;
            case 113:
                pdu.add(new VariableBinding(new OID(VL + "14.20.0"), new Integer32(1)));
                break;
            case 114:
                pdu.add(new VariableBinding(new OID(VL + "14.19.0"), get(UNIT_MAC)));
                pdu.add(new VariableBinding(new OID(VL + "14.21.0"), new IpAddress(address)));
                break;
            default:
                break;
            }
        Set<IpAddress> sent = new HashSet<IpAddress>();
        for (OID column : TRAP_ADDRESS_COLUMNS) {
            for (Map.Entry<OID, Variable> e : table.tailMap(column, false).entrySet()) {
                if (!e.getKey().startsWith(column))
                    break;
                IpAddress to = (IpAddress) e.getValue();
                if (Arrays.equals(to.getInetAddress().getAddress(), new byte[4]) || sent.contains(to))
                    continue;
                OID communityCell = new OID(e.getKey());
                communityCell.set(column.size() - 1, 1);
                Variable community = table.get(communityCell);
                CommunityTarget target = new CommunityTarget(new UdpAddress(to.getInetAddress(), trapPort),
                        community instanceof OctetString ? (OctetString) community : new OctetString(readCommunity));
                target.setVersion(SnmpConstants.version1);
                try {
                    snmp.send(pdu, target);
                    sent.add(to);
                } catch (IOException ex) {
                    System.out.println("[" + address.getHostAddress() + "] trap to " + to + " failed: " + ex.getMessage());
                }
            }
        }
        System.out.println("[" + address.getHostAddress() + "] trap " + (generic ? GENERIC_TRAPS.get(genericTrap) : "specific " + specific)
                + " sent to " + sent + " on port " + trapPort);
        return sent.size();
    }

    // ---------------------------------------------------------------- data

    private String expand(String value) {
        byte[] ip = address.getAddress();
        String mac = String.format("0010E700%02X%02X", ip[2] & 0xff, ip[3] & 0xff);
        return value.replace("%IP%", address.getHostAddress()).replace("%MACC%", mac.replaceAll("(..)(?!$)", "$1:"))
                .replace("%MAC%", mac).replace("%NAME%", getName());
    }

    static Variable parse(String syntax, String value) {
        if (value.length() == 0 && !"str".equals(syntax) && !"hex".equals(syntax) && !"mac".equals(syntax))
            value = "ip".equals(syntax) ? "0.0.0.0" : "oid".equals(syntax) ? "0.0" : "0";
        if ("int".equals(syntax) || "icounter".equals(syntax))
            return new Integer32(Integer.parseInt(value));
        if ("str".equals(syntax))
            return new OctetString(value);
        if ("hex".equals(syntax) || "mac".equals(syntax))
            return value.length() == 0 ? new OctetString() : OctetString.fromHexString(value.replaceAll("(..)(?!$)", "$1:"));
        if ("oid".equals(syntax))
            return new OID(value);
        if ("ip".equals(syntax))
            return new IpAddress(value);
        if ("counter".equals(syntax))
            return new Counter32(Long.parseLong(value));
        if ("gauge".equals(syntax))
            return new Gauge32(Long.parseLong(value));
        if ("ticks".equals(syntax))
            return new TimeTicks(Long.parseLong(value));
        if ("counter64".equals(syntax))
            return new Counter64(Long.parseLong(value));
        throw new IllegalArgumentException("unknown syntax " + syntax);
    }
}
