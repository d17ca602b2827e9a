/*
 * Stand-in for a VL radio unit (a device): the unit's TFTP side. Not the device's code; a small
 * RFC 1350 server (octet transfers, 512-byte blocks) that lets the craft program fetch and put the
 * unit's files, and the client the unit uses to fetch a file named by the upgrade objects.
 */
package vlunit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Tftp {

    static final int RRQ = 1, WRQ = 2, DATA = 3, ACK = 4, ERROR = 5;
    static final int BLOCK = 512, TIMEOUT = 2000, RETRIES = 5;

    /** What the unit does with the files asked for or put. */
    public interface Files {
        /** Content of a file to send, or null when there is no such file. */
        byte[] read(String name);

        /** Takes a received file; false refuses the name. */
        boolean accepts(String name);

        void written(String name, byte[] data);
    }

    private final DatagramSocket socket;
    private final InetAddress address;
    private final Files files;

    public Tftp(InetAddress address, int port, Files files) throws IOException {
        this.address = address;
        this.files = files;
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(address, port));
        Thread t = new Thread(new Runnable() {
            public void run() {
                serve();
            }
        }, "tftp-" + address.getHostAddress());
        t.setDaemon(true);
        t.start();
    }

    public void close() {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(new byte[BLOCK + 4], BLOCK + 4);
                socket.receive(p);
                final byte[] req = Arrays.copyOf(p.getData(), p.getLength());
                final SocketAddress peer = p.getSocketAddress();
                new Thread(new Runnable() {
                    public void run() {
                        transfer(req, peer);
                    }
                }).start();
            } catch (IOException e) {
                // closed, or a bad datagram: go on until closed
            }
        }
    }

    /** Each transfer gets its own socket (the server's transfer id). */
    private void transfer(byte[] req, SocketAddress peer) {
        DatagramSocket s = null;
        try {
            s = new DatagramSocket(new InetSocketAddress(address, 0));
            s.setSoTimeout(TIMEOUT);
            int op = req.length >= 2 ? req[1] : 0;
            // Only the op code and the file name are read from a request, and the mode string
            // after the name is never looked at. A netascii request therefore gets the bytes
            // unchanged, whereas standard TFTP converts line endings in netascii mode.
            String name = req.length > 2 ? cString(req, 2) : "";
            if (op == RRQ) {
                byte[] data = files.read(name);
                if (data == null) {
                    s.send(error(1, "File not found", peer));
                } else {
                    System.out.println("[" + address.getHostAddress() + "] TFTP read " + name);
                    send(s, peer, data);
                }
            } else if (op == WRQ) {
                if (!files.accepts(name)) {
                    s.send(error(2, "Access violation", peer));
                    return;
                }
                byte[] data = receive(s, peer, ack(0), false);
                System.out.println("[" + address.getHostAddress() + "] TFTP write " + name + " (" + data.length + " bytes)");
                files.written(name, data);
                // the last ACK goes once the unit has taken the file
                DatagramPacket last = ack(data.length / BLOCK + 1);
                last.setSocketAddress(peer);
                s.send(last);
            } else {
                s.send(error(4, "Illegal TFTP operation", peer));
            }
        } catch (IOException e) {
            System.out.println("[" + address.getHostAddress() + "] TFTP transfer failed: " + e.getMessage());
        } finally {
            if (s != null)
                s.close();
        }
    }

    /** Sends data block by block to peer, waiting for each ACK. */
    static void send(DatagramSocket s, SocketAddress peer, byte[] data) throws IOException {
        int blocks = data.length / BLOCK + 1;
        for (int n = 1; n <= blocks; n++) {
            int from = (n - 1) * BLOCK;
            int len = Math.min(BLOCK, data.length - from);
            byte[] buf = new byte[len + 4];
            buf[1] = DATA;
            buf[2] = (byte) (n >> 8);
            buf[3] = (byte) n;
            System.arraycopy(data, from, buf, 4, len);
            DatagramPacket out = new DatagramPacket(buf, buf.length, peer);
            int tries = 0;
            while (true) {
                s.send(out);
                byte[] in = await(s, peer);
                if (in == null) {
                    if (++tries > RETRIES)
                        throw new IOException("no ACK for block " + n);
                    continue;
                }
                if (in[1] == ERROR)
                    throw new IOException("peer error: " + cString(in, 4));
                if (in[1] == ACK && (((in[2] & 0xff) << 8) | (in[3] & 0xff)) == (n & 0xffff))
                    break;
            }
        }
    }

    /**
     * Sends first (an ACK 0 or a read request) and collects DATA blocks until a short one, which
     * is acknowledged here only when ackLast is set.
     */
    static byte[] receive(DatagramSocket s, SocketAddress peer, DatagramPacket first, boolean ackLast) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        DatagramPacket last = first;
        if (peer != null)
            last.setSocketAddress(peer);
        int expected = 1, tries = 0;
        s.send(last);
        while (true) {
            DatagramPacket p = new DatagramPacket(new byte[BLOCK + 4], BLOCK + 4);
            try {
                s.receive(p);
            } catch (SocketTimeoutException e) {
                if (++tries > RETRIES)
                    throw new IOException("timed out waiting for block " + expected);
                s.send(last);
                continue;
            }
            byte[] in = Arrays.copyOf(p.getData(), p.getLength());
            if (in.length < 4)
                continue;
            if (in[1] == ERROR)
                throw new IOException("peer error: " + cString(in, 4));
            if (peer == null) // a read request: the server answers from its transfer port
                peer = p.getSocketAddress();
            if (in[1] != DATA || !p.getSocketAddress().equals(peer))
                continue;
            int n = ((in[2] & 0xff) << 8) | (in[3] & 0xff);
            if (n == (expected & 0xffff)) {
                data.write(in, 4, in.length - 4);
                expected++;
                tries = 0;
            }
            last = ack(n);
            last.setSocketAddress(peer);
            boolean end = n == ((expected - 1) & 0xffff) && in.length < BLOCK + 4;
            if (!end || ackLast)
                s.send(last);
            if (end)
                return data.toByteArray();
        }
    }

    /** Fetches a file from a TFTP server, as the unit does for an upgrade. */
    public static byte[] get(InetAddress local, InetAddress server, int port, String name) throws IOException {
        DatagramSocket s = new DatagramSocket(new InetSocketAddress(local, 0));
        try {
            s.setSoTimeout(TIMEOUT);
            byte[] n = name.getBytes(StandardCharsets.US_ASCII);
            byte[] mode = "octet".getBytes(StandardCharsets.US_ASCII);
            byte[] buf = new byte[2 + n.length + 1 + mode.length + 1];
            buf[1] = RRQ;
            System.arraycopy(n, 0, buf, 2, n.length);
            System.arraycopy(mode, 0, buf, 3 + n.length, mode.length);
            return receive(s, null, new DatagramPacket(buf, buf.length, server, port), true);
        } finally {
            s.close();
        }
    }

    private static byte[] await(DatagramSocket s, SocketAddress peer) throws IOException {
        DatagramPacket p = new DatagramPacket(new byte[BLOCK + 4], BLOCK + 4);
        try {
            do {
                s.receive(p);
            } while (!p.getSocketAddress().equals(peer) || p.getLength() < 4);
        } catch (SocketTimeoutException e) {
            return null;
        }
        return Arrays.copyOf(p.getData(), p.getLength());
    }

    private static DatagramPacket ack(int n) {
        byte[] b = { 0, ACK, (byte) (n >> 8), (byte) n };
        return new DatagramPacket(b, 4);
    }

    private static DatagramPacket error(int code, String msg, SocketAddress peer) {
        byte[] m = msg.getBytes(StandardCharsets.US_ASCII);
        byte[] b = new byte[m.length + 5];
        b[1] = ERROR;
        b[3] = (byte) code;
        System.arraycopy(m, 0, b, 4, m.length);
        return new DatagramPacket(b, b.length, peer);
    }

    private static String cString(byte[] b, int from) {
        int end = from;
        while (end < b.length && b[end] != 0)
            end++;
        return new String(b, from, end - from, StandardCharsets.US_ASCII);
    }
}
