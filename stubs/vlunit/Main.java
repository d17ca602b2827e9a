/*
 * Stand-in for VL radio units (devices), so the craft program's equipment jobs run on this
 * machine. Not the device software: it plays one or more units, each on its own loopback address
 * on the standard ports (SNMP 161, TFTP 69), and sends traps to the trap port (162) on command.
 *
 *   java -cp target/classes:$(cat cp.txt) vlunit.Main [options] [type@address ...]
 *
 * type is AU, SU, SUL (an SU lite, unit type 29), BU or RB; with no unit given it plays AU@127.0.0.2
 * and SU@127.0.0.3. Options:
 *   -read C, -write C   community pair (public/private, as the scan task carries)
 *   -data DIR           data files common.txt and one per type: au.txt, su.txt, sul.txt, bu.txt, rb.txt (default stubs/vlunit)
 *   -snmpPort N, -tftpPort N, -trapPort N
 * Commands on standard input: "list", "trap <address|all> <coldStart|warmStart|linkDown|linkUp|number>",
 * "quit". Without a console it runs until stopped.
 */
package vlunit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class Main {

    public static void main(String[] args) throws Exception {
        String read = "public", write = "private";
        File data = new File("stubs/vlunit");
        int snmpPort = 161, tftpPort = 69, trapPort = 162;
        List<String> specs = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if ("-read".equals(a)) read = args[++i];
            else if ("-write".equals(a)) write = args[++i];
            else if ("-data".equals(a)) data = new File(args[++i]);
            else if ("-snmpPort".equals(a)) snmpPort = Integer.parseInt(args[++i]);
            else if ("-tftpPort".equals(a)) tftpPort = Integer.parseInt(args[++i]);
            else if ("-trapPort".equals(a)) trapPort = Integer.parseInt(args[++i]);
            else specs.add(a);
        }
        if (specs.isEmpty()) {
            specs.add("AU@127.0.0.2");
            specs.add("SU@127.0.0.3");
        }
        List<VlUnit> units = new ArrayList<VlUnit>();
        for (String spec : specs) {
            String[] p = spec.split("@");
            VlUnit unit = new VlUnit(p[0].toUpperCase(), InetAddress.getByName(p[1]), read, write, trapPort, tftpPort);
            unit.load(data);
            try {
                unit.start(snmpPort);
            } catch (java.net.BindException e) {
                // e.g. a TFTP server on 0.0.0.0:69; the craft program's takes -Dtftp.server.address=127.0.0.1
                throw new java.net.BindException(p[1] + ": SNMP " + snmpPort + " or TFTP " + tftpPort
                        + " is taken on all addresses by another program (" + e.getMessage() + ")");
            }
            units.add(unit);
            System.out.println("Playing " + unit + " on SNMP " + snmpPort + ", TFTP " + tftpPort);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] c = line.trim().split("\\s+");
            if ("quit".equals(c[0])) {
                for (VlUnit unit : units)
                    unit.stop();
                System.exit(0);
            } else if ("list".equals(c[0])) {
                for (VlUnit unit : units)
                    System.out.println(unit);
            } else if ("trap".equals(c[0]) && c.length == 3
                    && (VlUnit.GENERIC_TRAPS.contains(c[2]) || c[2].matches("[0-9]{1,9}"))) {
                int generic = VlUnit.GENERIC_TRAPS.indexOf(c[2]);
                for (VlUnit unit : units)
                    if ("all".equals(c[1]) || unit.address.getHostAddress().equals(c[1]))
                        unit.trap(generic >= 0 ? generic : 6, generic >= 0 ? 0 : Integer.parseInt(c[2]));
            } else if (c[0].length() > 0) {
                System.out.println("commands: list | trap <address|all> <" + VlUnit.GENERIC_TRAPS + " or one of "
                        + VlUnit.SPECIFIC_TRAPS + "> | quit");
            }
        }
        // no console: keep serving
        Thread.currentThread().join();
    }
}
