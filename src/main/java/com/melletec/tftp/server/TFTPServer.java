/*
 * One listener thread reads requests on the bound socket and hands each one to a new daemon
 * thread. That thread opens its own ephemeral-port socket connected to the client and drives the
 * lock-step transfer. serve checks the opcode and resolves the name inside the root folder, then
 * sendFile or receiveFile moves the data, each packet going through exchange, which sends and
 * waits for the matching DATA or ACK with retries. start and stop are synchronized over the socket
 * field, and transfer sockets are separate from it, so stopping the server doesn't end transfers
 * already under way.
 */
package com.melletec.tftp.server;

import com.melletec.protocols.tftp.impl.TftpPacket;

import org.apache.log4j.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * TFTP server (RFC 1350) serving the files of a root folder: the equipment reads firmware and
 * configuration files from it and writes its backups into it. Each request is served from its own
 * socket and thread; both modes are transferred byte for byte.
 * <p/>
 * The server listens on the address given by the system property "tftp.server.address" (all
 * interfaces if unset).
 */
public class TFTPServer {

	private static final Logger log = Logger.getLogger(TFTPServer.class);

	/**
	 * Milliseconds a transfer waits for each answer before resending. With RETRIES a packet is
	 * sent up to 6 times, so a silent client is given up after about 18 seconds.
	 */
	private static final int TIMEOUT = 3000;
	private static final int RETRIES = 5;

	private final InetAddress address;
	private int port = TftpPacket.TFTP_DEFAULT_PORT;
	/**
	 * Relative paths resolve against the working directory. resolve reads this on every request,
	 * so setRootDir applies from the next transfer on.
	 */
	private String rootDir = ".";
	private DatagramSocket socket;

	public TFTPServer() throws UnknownHostException {
		// Read once here. A property naming a host that can't be resolved makes the constructor
		// throw UnknownHostException.
		address = InetAddress.getByName(System.getProperty("tftp.server.address", "0.0.0.0"));
	}

	/**
	 * @return the port set, or the one listened on once started.
	 */
	public int getPort() {
		// Before start or after stop this is the configured value. Once bound it is the real port,
		// which differs when 0 was set and the system picked one.
		return socket != null ? socket.getLocalPort() : port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getRootDir() {
		return rootDir;
	}

	public void setRootDir(String rootDir) {
		this.rootDir = rootDir;
	}

	public synchronized void start() throws SocketException {
		// A second start while running does nothing.
		if (socket != null) {
			return;
		}
		socket = new DatagramSocket(new InetSocketAddress(address, port));
		// The listener keeps its own reference. After stop nulls the field and a later start binds
		// a new socket, the old listener still watches only the closed one and exits.
		final DatagramSocket listening = socket;
		Thread listener = new Thread("TFTP server " + address.getHostAddress() + ":" + socket.getLocalPort()) {
			public void run() {
				listen(listening);
			}
		};
		// Daemon, so a running server doesn't keep the JVM alive.
		listener.setDaemon(true);
		listener.start();
	}

	public synchronized void stop() {
		if (socket != null) {
			// Closing makes the blocked receive throw; listen then sees the socket closed and
			// leaves its loop without logging.
			socket.close();
			socket = null;
		}
	}

	private void listen(DatagramSocket listening) {
		while (!listening.isClosed()) {
			DatagramPacket recv = new DatagramPacket(new byte[TftpPacket.MAX_PACKET_SIZE + 4], TftpPacket.MAX_PACKET_SIZE + 4);
			try {
				listening.receive(recv);
			} catch (IOException e) {
				if (!listening.isClosed()) {
					log.error("TFTP server receive failed", e);
				}
				// A failed receive on an open socket is logged and skipped; the loop ends only
				// once the socket is closed.
				continue;
			}
			final TftpPacket request = new TftpPacket(recv);
			final InetSocketAddress client = (InetSocketAddress) recv.getSocketAddress();
			// Each request gets its own thread, so a slow transfer never delays the next request.
			Thread transfer = new Thread("TFTP transfer " + client) {
				public void run() {
					serve(request, client);
				}
			};
			transfer.setDaemon(true);
			transfer.start();
		}
	}

	/**
	 * Answers one request from its own port, as the protocol asks.
	 */
	private void serve(TftpPacket request, InetSocketAddress client) {
		DatagramSocket transfer = null;
		try {
			// Port 0 lets the system pick a fresh port, which becomes this transfer's identifier.
			// connect makes the socket ignore datagrams from any other address or port.
			transfer = new DatagramSocket(new InetSocketAddress(address, 0));
			transfer.connect(client);
			// Bounds the waits for sending an error; exchange resets it for each wait of the
			// transfer itself.
			transfer.setSoTimeout(TIMEOUT);
			int opcode = request.getOpcode();
			// Only read and write requests open a transfer. Any other opcode is answered with an
			// error, and the socket is closed in the finally block.
			if (opcode != TftpPacket.TFTP_RRQ && opcode != TftpPacket.TFTP_WRQ) {
				sendError(transfer, TftpPacket.TFTP_ERROR_ILLEGAL_OPERATION, "Illegal TFTP operation");
				return;
			}
			// The name is the string starting after the 2-byte opcode; the mode string that
			// follows is never read.
			String fileName = request.getString(2);
			File file = resolve(fileName);
			if (file == null) {
				sendError(transfer, TftpPacket.TFTP_ERROR_ACCESS_VIOLATION, "Access violation");
				return;
			}
			log.debug(TftpPacket.TFTP_OPCODES[opcode] + " " + fileName + " from " + client);
			if (opcode == TftpPacket.TFTP_RRQ) {
				// Folders and missing files both answer File not found.
				if (!file.isFile()) {
					sendError(transfer, TftpPacket.TFTP_ERROR_FILE_NOT_FOUND, "File not found: " + fileName);
					return;
				}
				InputStream in = new FileInputStream(file);
				try {
					sendFile(transfer, in);
				} finally {
					in.close();
				}
			} else {
				OutputStream out;
				try {
					// Opening creates the file, or truncates an existing one, before any data
					// arrives. If it can't be opened the client gets an access-violation error.
					out = new FileOutputStream(file);
				} catch (IOException e) {
					sendError(transfer, TftpPacket.TFTP_ERROR_ACCESS_VIOLATION, "Can't write " + fileName);
					return;
				}
				try {
					receiveFile(transfer, out);
				} finally {
					out.close();
				}
			}
		} catch (IOException e) {
			// I/O failures, exhausted retries included, are only logged; the finally block still
			// closes the transfer socket.
			log.error("TFTP transfer with " + client + " failed: " + e.getMessage());
		} finally {
			if (transfer != null) {
				transfer.close();
			}
		}
	}

	/**
	 * @return the file under the root folder, or null if the name leads out of it.
	 */
	private File resolve(String fileName) throws IOException {
		// Both paths are canonical, so .. segments and symbolic links are resolved before the
		// check. With root /srv/tftp, the name ../x.bin becomes /srv/x.bin, none of whose
		// ancestors equals the root, so the result is null. The walk starts at the parent, so a
		// name that resolves to the root itself is refused too.
		File root = new File(rootDir).getCanonicalFile();
		File file = new File(root, fileName).getCanonicalFile();
		for (File f = file.getParentFile(); f != null; f = f.getParentFile()) {
			if (f.equals(root)) {
				return file;
			}
		}
		return null;
	}

	private void sendFile(DatagramSocket transfer, InputStream in) throws IOException {
		byte[] buff = new byte[TftpPacket.MAX_DATA_SIZE];
		int block = 0;
		int len;
		// A file whose length is an exact multiple of MAX_DATA_SIZE ends with an extra block with
		// no data. A file of exactly MAX_DATA_SIZE bytes goes as a full block 1, then an empty
		// block 2 that ends the transfer.
		do {
			// Blocks are numbered from 1.
			block++;
			len = 0;
			// fill the block unless the file ends, since a short block ends the transfer
			while (len < buff.length) {
				int more = in.read(buff, len, buff.length - len);
				if (more < 0) {
					break;
				}
				len += more;
			}
			// 4 header bytes, the opcode and the block number, come ahead of the data.
			TftpPacket data = new TftpPacket(len + 4);
			data.setOpcode(TftpPacket.TFTP_DATA);
			data.setPacketNumber(block);
			data.putData(buff, 0, 4, len);
			// Waits for this block's ACK, resending the block on each timeout, before reading the
			// next.
			exchange(transfer, data, TftpPacket.TFTP_ACK, block);
		} while (len == TftpPacket.MAX_DATA_SIZE);
	}

	private void receiveFile(DatagramSocket transfer, OutputStream out) throws IOException {
		int block = 0;
		boolean done = false;
		while (!done) {
			// ACK 0 answers the WRQ itself. Each later ACK confirms the block just written and
			// asks for the next, and it is the packet exchange resends on timeout.
			TftpPacket data = exchange(transfer, ack(block), TftpPacket.TFTP_DATA, block + 1);
			if (data == null) {
				// The client reported an error, and the file keeps what was written so far.
				return;
			}
			block++;
			// Skips the 4-byte header.
			out.write(data.getData(), 4, data.length() - 4);
			// A datagram shorter than MAX_PACKET_SIZE + 4 bytes is taken as the last block.
			done = data.length() < TftpPacket.MAX_PACKET_SIZE + 4;
		}
		// The final ACK is sent once, with no wait for an answer.
		transfer.send(ack(block).mkPacket());
	}

	private TftpPacket ack(int block) {
		TftpPacket ack = new TftpPacket(4);
		ack.setOpcode(TftpPacket.TFTP_ACK);
		ack.setPacketNumber(block);
		return ack;
	}

	/**
	 * Sends a packet until the expected answer comes, resending it on each timeout.
	 *
	 * @return the answer, or null if the client reported an error.
	 */
	private TftpPacket exchange(DatagramSocket transfer, TftpPacket packet, int opcode, int block) throws IOException {
		// RETRIES + 1 sends in all.
		for (int retry = 0; retry <= RETRIES; retry++) {
			transfer.send(packet.mkPacket());
			// One deadline per send, so stray or duplicate packets received meanwhile don't extend
			// the wait.
			long deadline = System.currentTimeMillis() + TIMEOUT;
			while (System.currentTimeMillis() < deadline) {
				DatagramPacket recv = new DatagramPacket(new byte[TftpPacket.MAX_PACKET_SIZE + 4], TftpPacket.MAX_PACKET_SIZE + 4);
				try {
					// The socket timeout is the time left, at least 1 ms, because a timeout of 0
					// would block with no limit.
					transfer.setSoTimeout((int) Math.max(1, deadline - System.currentTimeMillis()));
					transfer.receive(recv);
				} catch (SocketTimeoutException e) {
					break;
				}
				// Too short to hold an opcode and a number, so it is ignored.
				if (recv.getLength() < 4) {
					continue;
				}
				TftpPacket answer = new TftpPacket(recv);
				if (answer.getOpcode() == TftpPacket.TFTP_ERROR) {
					log.error("TFTP client reported: " + answer.getString(4));
					return null;
				}
				// The counter is compared by its low 16 bits to match the 2-byte field, so block
				// 65536 matches number 0. Duplicates and unrelated packets are ignored, and the
				// wait goes on.
				if (answer.getOpcode() == opcode && answer.getPacketNumber() == (block & 0xFFFF)) {
					return answer;
				}
			}
		}
		throw new IOException("Too many retries on block " + block);
	}

	private void sendError(DatagramSocket transfer, int code, String message) throws IOException {
		// Opcode, then the error code in the number field, the message and its zero terminator: 4
		// + length + 1 bytes.
		TftpPacket error = new TftpPacket(4 + message.length() + 1);
		error.setOpcode(TftpPacket.TFTP_ERROR);
		error.setPacketNumber(code);
		error.putString(message, 4);
		transfer.send(error.mkPacket());
	}
}
