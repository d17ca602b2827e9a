package com.melletec.protocols.tftp.impl;

import com.melletec.protocols.tftp.TftpClient;
import com.melletec.protocols.tftp.TftpException;
import com.melletec.protocols.tftp.TftpProgressMonitor;
import com.melletec.protocols.tftp.TftpServerException;
import com.melletec.protocols.tftp.TftpTimeoutException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Each put or get resolves the server and opens its own socket, so no socket state carries over
 * between transfers.
 */
public class TftpClientImpl implements TftpClient {
	
	private final static Logger log = Logger.getLogger(TftpClientImpl.class);
	
	private String tftpServerAddress;
	private String mode = TftpPacket.TFTP_octet;
	/**
	 * Requests go to this port. The server answers from another port, and the state machine
	 * switches to that port.
	 */
	private int remotePort = 69;
	/**
	 * A transfer fails once retryCount exceeds this value, so 3 allows the first send plus 3
	 * resends.
	 */
	private int retries = 3;
	/**
	 * In milliseconds, measured from the last send rather than from each receive.
	 */
	private int timeOut = 3000;
	private Vector listeners = null;
	
	public TftpClientImpl(String tftpServerAddress) {
		super();
		this.tftpServerAddress = tftpServerAddress;
	}
	
	/**
	 * @return the remotePort
	 */
	public int getRemotePort() {
		return remotePort;
	}

	/**
	 * @param remotePort the remotePort to set
	 */
	public void setRemotePort(int remotePort) {
		this.remotePort = remotePort;
	}

	/**
	 * @return the retries
	 */
	public int getRetries() {
		return retries;
	}

	/**
	 * @param retries the retries to set
	 */
	public void setRetries(int retries) {
		this.retries = retries;
	}

	/**
	 * @return the timeOut
	 */
	public int getTimeOut() {
		return timeOut;
	}

	/**
	 * @param timeOut the timeOut to set
	 */
	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	/**
	 * @return the tftpServerAddress
	 */
	public String getTftpServerAddress() {
		return tftpServerAddress;
	}

	/* (non-Javadoc)
	 * @see com.melletec.protocols.tftp.TftpClient#put(java.lang.String, java.io.InputStream, com.melletec.protocols.tftp.TftpProgressMonitor)
	 */
	public void put(String remoteFileName, InputStream in,TftpProgressMonitor progressMonitor) throws TftpException {
		InetAddress server = null;
		DatagramSocket sock = null;
				
		try {
			server = InetAddress.getByName(tftpServerAddress);
			sock = new DatagramSocket();
			TftpTransferStateMachine stateMachine = new TftpTransferStateMachine(new TftpPacketFactory(server, remotePort),sock,remoteFileName,in, progressMonitor);
			stateMachine.run();
		} catch (IOException e) {
			throw new TftpException(e);
		}
		finally {
			// sock is null if the name lookup or socket creation failed.
			if (sock != null) {
				try {
					sock.close();
				}
				catch (Exception e) {
					// Close failures are only logged, so they never replace the transfer's own
					// result or exception.
					log.debug("",e);
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.melletec.protocols.tftp.TftpClient#get(java.lang.String, java.io.OutputStream, com.melletec.protocols.tftp.TftpProgressMonitor)
	 */
	public void get(String remoteFileName, OutputStream out,TftpProgressMonitor progressMonitor)  throws TftpException{
		InetAddress server = null;
		DatagramSocket sock = null;
		
		try {
			server = InetAddress.getByName(tftpServerAddress);
			sock = new DatagramSocket();
			TftpTransferStateMachine stateMachine = new TftpTransferStateMachine(new TftpPacketFactory(server, remotePort),sock,remoteFileName,out, progressMonitor);
			stateMachine.run();
		} catch (IOException e) {
			throw new TftpException(e);
		}
		finally {
			if (sock != null) {
				try {
					sock.close();
				}
				catch (Exception e) {
					log.debug("",e);
				}
			}
		}
	}


	/**
	 * State machine to handle sending and receiving files via TFTP protocol
	 *
	 */
	private class TftpTransferStateMachine { 
		//data packet buffer
		private byte[] buff = new byte[512];
		
		//state information
		private int packetNo = 0;
		private int retryCount = 0;		
		
		private DatagramSocket socket = null;
		private DatagramPacket currentPacket;
		private InputStream in =  null;
		private OutputStream out = null;
		private long sendTimeStamp;
		private String remoteFileName;
		private TftpPacketFactory packetFactory;
		private TftpProgressMonitor progressMonitor;
		private long bytesTransferred = 0;
		
		/**
		 * Construct state machine that expects to send data
		 * @param packetFactory to build TFTP packets
		 * @param socket socket for communication
		 * @param remoteFileName name of file to save to server
		 * @param in source of data to send
		 * @param progressMonitor for progress callbacks
		 */
		public TftpTransferStateMachine(TftpPacketFactory packetFactory, DatagramSocket socket,String remoteFileName,InputStream in,TftpProgressMonitor progressMonitor) {
			this.socket = socket;
			this.in = in;
			this.packetFactory = packetFactory;
			this.remoteFileName = remoteFileName;
			this.progressMonitor = progressMonitor;
		}
		
		/**
		 * Construct state machine that expects to receive data
		 * @param packetFactory to build TFTP packets
		 * @param socket socket for communication
		 * @param remoteFileName name of file to get from server
		 * @param out to receive data into
		 * @param progressMonitor for progress callbacks
		 */
		public TftpTransferStateMachine(TftpPacketFactory packetFactory,DatagramSocket socket,String remoteFileName,OutputStream out,TftpProgressMonitor progressMonitor) {
			this.socket = socket;
			this.out = out;
			this.packetFactory = packetFactory;
			this.remoteFileName = remoteFileName;
			this.progressMonitor = progressMonitor;
		}


		/**
		 * Send or receive file.
		 * @throws IOException for network errors
		 * @throws TftpException for protocol errors.
		 */
		public void run() throws IOException, TftpException {
			// The constructor used sets the direction: a non-null input stream means upload.
			if (in != null) {
				put();
			}
			else {
				get();
			}
		}
		
		/**
		 * Send file data to the server
		 * @throws IOException for network Errors
		 * @throws TftpException for protocol Errors
		 */
		public void put() throws IOException, TftpException {
			boolean done = false;
			// Block 0 is the ACK that answers the WRQ. Data blocks start at 1.
			packetNo = 0;
			
			currentPacket = packetFactory.buildRequestPacket(TftpPacket.TFTP_WRQ, remoteFileName, mode);
			
			//state variables
			int lastPacketValidity = 0;			
			
			while(!done) {
				if (retryCount > retries) {
					throw new TftpTimeoutException("Too many retries on packet " + packetNo + "(" + retryCount + ")");
				}
				
				// A non-zero validity means an unexpected packet arrived. Keep listening without
				// resending; the wait keeps counting from the earlier send.
				if (lastPacketValidity == 0) {
					send(currentPacket);
				}
				
				DatagramPacket packet = listen();
				if (packet != null) {
					TftpPacket tftpPacket = new TftpPacket(packet);
					if (isErrorPacket(tftpPacket)) {
						throw createException(tftpPacket);
					}
					else {
						switch (lastPacketValidity = isValidAck(tftpPacket)) {
						case 0: //ACK Packet
							retryCount = 0;
							if (packetNo == 0) {
								// The first ACK comes from the server's transfer port. Connecting
								// makes the socket ignore datagrams from any other source.
								packetFactory.setPort(packet.getPort()); //switch to new server port								
								socket.connect(packet.getSocketAddress());
								currentPacket = readAndBuildNextDataPacket();
							}
							else {
								progressMonitor.updateProgress(bytesTransferred);
								// For a 1024-byte file, blocks 1 and 2 carry 512 bytes and block 3
								// carries 0 bytes. The transfer ends after the short block is
								// acknowledged.
								if (TftpPacketFactory.isLastPacket(currentPacket)) {
									done = true;
								}
								else {
									currentPacket = readAndBuildNextDataPacket();
								}
							}
						}
					}
				}
				else {
					retryCount++;
					lastPacketValidity = 0;
				}
			}
		}
		
		/**
		 * Get file data from the server
		 * @throws IOException for network Errors
		 * @throws TftpException for protocol Errors
		 */
		public void get() throws IOException, TftpException {
			boolean done = false;
			// The first DATA block expected from the server is block 1.
			packetNo = 1;
			log.debug("[" + tftpServerAddress +"] RRQ " + remoteFileName);
			currentPacket = packetFactory.buildRequestPacket(TftpPacket.TFTP_RRQ, remoteFileName, mode);
			
			//state variables
			int lastPacketValidity = 0;
			
			while(!done) {
				if (retryCount > retries) {
					throw new TftpTimeoutException("Too many retries on packet " + packetNo + "(" + retryCount + ")");
				}
				
				if (lastPacketValidity == 0) {
					send(currentPacket);
				}
				
				DatagramPacket packet = listen();
				if (packet != null) {
					TftpPacket tftpPacket = new TftpPacket(packet);
					if (isErrorPacket(tftpPacket)) {
						throw createException(tftpPacket);
					}
					else {
						switch (lastPacketValidity = isValidDataPacket(tftpPacket)) {
						case 0:
							log.debug("[" + tftpServerAddress +"] DATA Packet " + packetNo);
							if (packetNo == 1) {
								// Only the first DATA packet shows the server's transfer port.
								packetFactory.setPort(packet.getPort()); //switch to new server port
								socket.connect(packet.getSocketAddress());								
							}
							//packet in sequence
							retryCount = 0;
							// This is read from the datagram length before the ACK is built,
							// because building the ACK advances packetNo.
							done = TftpPacketFactory.isLastPacket(packet);
							currentPacket = writeAndBuildAckPacket(tftpPacket);
							progressMonitor.updateProgress(bytesTransferred);
							
							break;
						case 1: //invalid packet opcode
							log.debug("[" + tftpServerAddress +"] Invalid packet opcode");
							retryCount++;
							break;
						// Duplicates are not ACKed at once. If nothing new arrives, the timeout
						// path resends the last ACK.
						case 2: //late packet resend 
							log.debug("[" + tftpServerAddress +"] Old DATA Packet");
							break;
						}
					}
				}
				else {
					log.debug("[" + tftpServerAddress +"] receive timeout");
					retryCount++;
					lastPacketValidity = 0;
				}
			}
			//send final ack
			send(currentPacket);
		}
		
		/**
		 * send a packet
		 * @param packet
		 * @throws IOException
		 */
		private void send(DatagramPacket packet) throws IOException {
			socket.send(packet);
			// The timestamp is taken after sending, so listen waits only for the time left in the
			// current window.
			sendTimeStamp = System.currentTimeMillis();
		}
		
		private DatagramPacket listen() throws IOException {
			DatagramPacket recv = packetFactory.buildReceivePacket();
			// Example: with timeOut 3000 and the send made 1200 ms ago, the wait is 1800 ms.
			int actualTimeout =(int) (sendTimeStamp + timeOut - System.currentTimeMillis());
			if (actualTimeout <= 0) {
				log.error("Negative timeout in listen: " + actualTimeout);
			}
			// setSoTimeout(0) would block forever, so when no time is left the full timeout is
			// used instead.
			socket.setSoTimeout(actualTimeout > 0 ? actualTimeout : timeOut );
			try {
				socket.receive(recv);
				// A valid packet needs at least 4 bytes, for the opcode and the block number.
				if (recv.getLength() < 4) {
					log.debug("[" + tftpServerAddress +"] Short packet received: " + recv.getLength() + " bytes");
					return null;
				}
				return recv;
				
			} catch (SocketTimeoutException e) {
				sendTimeStamp = System.currentTimeMillis();
				return null;
			}
			
		}
		
		
		
		/**
		 * Returns 0 for the expected ACK, 1 when the packet is not an ACK, and 2 for any other
		 * block number.
		 */
		private int isValidAck(TftpPacket tftpPacket) {
			if (tftpPacket.getOpcode() != TftpPacket.TFTP_ACK) {
				return 1;
			}
			else if (tftpPacket.getPacketNumber() == packetNo) {
				return 0;
			}
			else {
				return 2;
			}
		}
		
		private DatagramPacket readAndBuildNextDataPacket() throws IOException {
			packetNo++;
			// read returns -1 at end of stream, and this becomes an empty data block.
			int readLen = Math.max(in.read(buff),0);
			bytesTransferred += readLen;
			return packetFactory.buildDataPacket(packetNo, buff,0,readLen);
		}
		
		private DatagramPacket writeAndBuildAckPacket(TftpPacket packet) throws IOException {
			byte[] data = packet.getData();
			// data is exactly as long as the datagram received. The payload follows the 4-byte
			// header.
			out.write(data,4,data.length-4);
			bytesTransferred += data.length-4;
			// The ACK carries the number just received, then packetNo moves on to the next
			// expected block.
			return packetFactory.buildAckPacket(packetNo++);
		}
		
		private int isValidDataPacket(TftpPacket tftpPacket) {
			if (tftpPacket.getOpcode() != TftpPacket.TFTP_DATA) {
				//invalidpacket opcode
				return 1;
			}
			else if (tftpPacket.getPacketNumber() == packetNo) {
				//valid
				return 0;
			}
			else {
				//probably old packet being resent
				return 2;
			}
		}
		
		
		private boolean isErrorPacket(TftpPacket tftpPacket) {
			return tftpPacket.getOpcode() == TftpPacket.TFTP_ERROR;
		}
		
		private TftpServerException createException(TftpPacket errorPacket) {
			// In an ERROR packet, bytes 2-3 hold the error code and the text starts at offset 4.
			int errorCode = errorPacket.getPacketNumber();
			// Codes outside the table fall back to the text for code 0.
			String errorText = (errorCode >= 0 && errorCode < TftpPacket.TFTP_ERRORS.length) ? TftpPacket.TFTP_ERRORS[errorCode] : TftpPacket.TFTP_ERRORS[TftpPacket.TFTP_ERROR_NA];
			return new TftpServerException("Server reported: [" + errorCode + " - " + errorText + "] " + errorPacket.getString(4));
		}
		
	}

}
