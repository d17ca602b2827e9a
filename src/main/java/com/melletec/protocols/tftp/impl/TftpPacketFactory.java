package com.melletec.protocols.tftp.impl;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * TFTP packet factory
 */
class TftpPacketFactory {
	/**
	 * Every packet built is addressed to this host and port. The port changes after the server's
	 * first reply.
	 */
	private InetAddress host;
	private int port;
	
	/** 
	 * Construct the packet factory
	 * @param host IP address of remote host
	 * @param port TFTP port
	 */
	public TftpPacketFactory(InetAddress host,int port) {
		this.host = host;
		this.port = port;
		
	}
	
	/**
	 * Change the port the factory uses
	 * @param port
	 */
	public void setPort(int port) {
		this.port = port;
	}
	
	/**
	 * Build packet with TFTP request header
	 * @param opcode either request or write
	 * @param filename of file to be accessed
	 * @param mode typically TFTP_octet
	 * @return TFTP packet
	 */
	public DatagramPacket buildRequestPacket(short opcode, String filename, String mode) {
		// Layout: opcode (2), filename, NUL, mode, NUL, with the mode sized by its own length.
		// Example: "a.bin" in "octet" mode gives 2+5+1+5+1 = 14 bytes.
		TftpPacket reqData = new TftpPacket(2 + filename.length() + 1 + mode.length() + 1);
		reqData.putInt(opcode, 0);
		reqData.putString(filename, 2);
		reqData.putString(mode, 2 + filename.length() + 1);
		return reqData.mkPacket(host, port);
	}
	
	/**
	 * Create a buffer packet to receive a TFTP response in
	 * @return packet to receive
	 */
	public DatagramPacket buildReceivePacket() {
		// 516 bytes is the largest packet expected: 512 bytes of data plus the 4-byte header.
		TftpPacket recvData = new TftpPacket(TftpPacket.MAX_PACKET_SIZE + 4);
		return recvData.mkPacket();
	}
	
	/**
	 * create an ack packet
	 * @param blockNum
	 * @return
	 */
	public DatagramPacket buildAckPacket(int blockNum) {
		TftpPacket ackData = new TftpPacket(4);
		ackData.putInt(TftpPacket.TFTP_ACK, 0);
		ackData.putInt(blockNum, 2);
		DatagramPacket ret = ackData.mkPacket();
		
		ret.setPort(port);
		ret.setAddress(host);
		ret.setLength(4);
		
		return ret;
	}
	
	/**
	 * Build packet for data frame
	 * @param blockNum frame block nummber (1-2^16, starting with 1)
	 * @param data data to embed in packet
	 * @return data packet
	 */
	public DatagramPacket buildDataPacket(int blockNum, byte[] data) {
		return buildDataPacket(blockNum,data,0,data.length);
	}

	/**
	 * Build packet for data frame
	 * @param blockNum frame block nummber (1-2^16, starting with 1)
	 * @param data data to embed in packet
	 * @param offset offset into data to start reading 
	 * @param len number of bytes to read from data
	 * @return data packet
	 */
	public DatagramPacket buildDataPacket(int blockNum, byte[] data,int offset,int len) {
		TftpPacket dataObj = new TftpPacket(len + 4);
		dataObj.putInt(TftpPacket.TFTP_DATA, 0);
		dataObj.putInt(blockNum, 2);
		dataObj.putData(data,offset, 4, len);
		
		DatagramPacket dataPacket = dataObj.mkPacket();
		dataPacket.setPort(port);
		dataPacket.setAddress(host);
		dataPacket.setLength(len + 4);
		
		return dataPacket;	
	}
	
	/**
	 * Test if a given data packet is in fact the last packet in a XFR
	 * @param packet to test
	 * @return True if last packet, otherwise false.
	 */
	public static boolean isLastPacket(DatagramPacket packet) {
		// A full block is 516 bytes. Anything shorter, including a 4-byte empty block, ends the
		// transfer.
		return (packet.getLength() < 516);
	}
	
	/**
	 * Build error frame
	 * @param errorCode error code
	 * @param errorMsg error message
	 * @return packet to send
	 */
	public DatagramPacket buildErrorPacket(int errorCode, String errorMsg) {
		// Layout: opcode (2), error code (2), message, NUL.
		TftpPacket errorObj = new TftpPacket(4 + errorMsg.length() + 1);
		errorObj.putInt(TftpPacket.TFTP_ERROR, 0);
		errorObj.putInt(errorCode, 2);
		errorObj.putString(errorMsg, 4);
		
		DatagramPacket errPacket = errorObj.mkPacket();
		errPacket.setPort(port);
		errPacket.setAddress(host);
		errPacket.setLength(4 + errorMsg.length() + 1);
		return errPacket;
	}
	
}
