package com.melletec.protocols.tftp.impl;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * TFTP packet class
 */
public class TftpPacket {
	/**
	 * This is the data payload per block. Receive buffers add 4 header bytes, for 516 in total.
	 */
	public static final int MAX_PACKET_SIZE = 512;
	public static final int MAX_DATA_SIZE   = MAX_PACKET_SIZE;
	public static final int TFTP_DEFAULT_PORT = 69;

	public static final String TFTP_netascii = "netascii";
	public static final String TFTP_octet = "octet";

	public static final short TFTP_RRQ = 1;  // Read request
	public static final short TFTP_WRQ = 2;  // Write request
	public static final short TFTP_DATA = 3;
	public static final short TFTP_ACK = 4;
	public static final short TFTP_ERROR= 5;
	
	public static final short TFTP_ERROR_NA = 0;                           // Not defied error code
	public static final short TFTP_ERROR_FILE_NOT_FOUND = 1;               // File not found
	public static final short TFTP_ERROR_ACCESS_VIOLATION = 2;             // Access violation
	public static final short TFTP_ERROR_DISK_OR_SERVER_FULL = 3;          // Disk full or allocation exceeded
	public static final short TFTP_ERROR_ILLEGAL_OPERATION = 4;            // Illegal TFTP operation
	public static final short TFTP_ERROR_UNKNOWN_TRANSFER_ID = 5;          // Unknown transfer ID
	public static final short TFTP_ERROR_FILE_EXISTS = 6;                  // File already exists
	public static final short TFTP_ERROR_NO_SUCH_USER = 7;                 // No such user
	
	/**
	 * Indexed by the error code read from the packet.
	 */
	public static final String[] TFTP_ERRORS = {"Not defined, see error message (if any).",
         "File not found.",
         "Access violation.",
         "Disk full or allocation exceeded.",
         "Illegal TFTP operation.",
         "Unknown transfer ID.",
         "File already exists.",
         "No such user.",
         "File not found."}; 
	
	/**
	 * Indexed by opcode. Index 0 is a placeholder, since opcodes start at 1.
	 */
	public static final String[] TFTP_OPCODES = {"","RRQ","WRQ","DATA","ACK","ERROR"};
	
	private byte[] data;
	
	public TftpPacket(byte[] newData)
	{
		data = new byte[newData.length];
		setData(newData);
	}
	
	public TftpPacket(int len)
	{
		data = new byte[len];
	}
	
	/**
	 * Copies only the bytes received, starting at the datagram's offset, so length() equals the
	 * datagram length.
	 */
	public TftpPacket(DatagramPacket pack)
	{
		data = new byte[pack.getLength()];
		System.arraycopy(pack.getData(), pack.getOffset(), data, 0, data.length);
	}
	
	public byte[] getData()
	{
		return data;
	}
	
	public void setData(byte[] newData)
	{
		// throws an exception if newData is shorter than the packet buffer
		System.arraycopy(newData, 0, data, 0, data.length);
	}
	
	public void putData(byte[] pData, int srcOffset, int destOffset, int len)
	{
		System.arraycopy(pData, srcOffset, data, destOffset, len);
	}
	
	public void putData(byte[] pData, int srcOffset, int destOffset)
	{
		putData(pData, srcOffset, destOffset, pData.length - srcOffset);
	}
	
	public void putData(byte[] pData, int destOffset)
	{
		putData(pData,0, destOffset, pData.length);
	}
	
	public int length()
	{
		return data.length;
	}
	
	/**
	 * The DatagramPacket wraps this buffer, so later changes to data show in the packet.
	 */
	public DatagramPacket mkPacket()
	{
		return new DatagramPacket(data, data.length);
	}
	
	// make a DatagramPacket of a certain length
	public DatagramPacket mkPacket(int len)
	{
		return new DatagramPacket(data, len);
	}
	
	// make a DatagramPacket addressed to a certain port on a host
	public DatagramPacket mkPacket(InetAddress dest, int port)
	{
		return new DatagramPacket(data, data.length, dest, port);
	}
	
	// make a DatagramPacket of a certain length adressed to a certain port on a host
	public DatagramPacket mkPacket(InetAddress dest, int port, int len)
	{
		return new DatagramPacket(data, len, dest, port);
	}
	
	// get a single byte at an offset
	public byte getByte(int offset)
	{
		return data[offset];
	}
	
	public void setByte(int offset, byte value)
	{
		data[offset] = value;
	}
	
	// get an unsigned 16-bit integer at an offset
	public int getInt(int offset)
	{
		// Big-endian unsigned read. Example: bytes 0x01 0xFF give 256 + 128 + 127 = 511.
		int lo = (int)(data[offset+1]);
		int signBit = lo & 0x80;
		lo = lo & 0x7f;
		int hi = data[offset] & 0xff;
		return ((hi << 8) + signBit + lo);
	}
	
	// put a 16-bit integer at an offset
	public void putInt(int val, int offset)
	{
		// Only the low 16 bits survive the byte casts. Example: 513 becomes 0x02 0x01, and 65536
		// becomes 0x00 0x00.
		int lo = (val) % 256;
		int hi = (val) >>> 8;
		data[offset  ] = (byte) hi;
		data[offset+1] = (byte) lo;
	}
	
	public String getString(int offset)
	{
		int curPos;
		StringBuffer strBuf;
		
		strBuf = new StringBuffer();
		curPos = offset;
		// Stops at a NUL or at the end of the buffer, so an unterminated string still ends.
		while(curPos < data.length && data[curPos] != 0) 
		{
		 strBuf.append((char) data[curPos]);
		 curPos++;
		}
		return new String(strBuf);
	}
	
	public void putString(String str, int offset)
	{
		byte[] bytes = str.getBytes();
		
		System.arraycopy(bytes, 0, data, offset, bytes.length);
		data[offset+str.length()] = 0; // terminate the string
	}
	
	
	/** TFTP Set-Get methods */
	public int getOpcode()
	{
		return getInt(0);
	}
	
	public int getPacketNumber()
	{
		return getInt(2);
	}
	
	public void setOpcode(int opcode)
	{
		putInt(opcode, 0);
	}
	
	public void setPacketNumber(int packetNo)
	{
		putInt(packetNo, 2);
	}
	
	public boolean isDataPacket()
	{
		return((getOpcode() == TftpPacket.TFTP_DATA) ? true : false);
	}
	
	public boolean isAckPacket()
	{
		return((getOpcode() == TftpPacket.TFTP_ACK) ? true : false);
	}
	
}
