/*
 * Groups six network-management delete requests for one equipment id: three delete-one integers
 * for network IP addresses, trap addresses and IP ranges, and three matching delete-all integers.
 * Every value has a getter with its own OID under one branch, and all share the same type code.
 * The three delete-all fields use the same codes, 1 delete, 2 cancel and 255 not applicable, each
 * with its own static formatter. toString prints the delete-one fields as raw numbers and runs two
 * of the delete-all fields through their formatters.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

public class VlNwMngParametersCommand implements NetworkElementCommand {
	private long equipmentId;
	/**
	 * The delete-one fields have no constants or formatter in this class, so toString prints them
	 * as plain numbers.
	 */
	private Integer brzaccVLDeleteOneNwIpAddr;
	private Integer brzaccVLDeleteAllNwIpAddrs;
	private Integer brzaccVLDeleteOneTrapAddr;
	private Integer brzaccVLDeleteAllTrapAddrs;
	private Integer brzaccVLDeleteOneNwIpRange;
	private Integer brzaccVLDeleteAllNwIpRanges;

	/**
	 * One set of three codes per delete-all field; the values repeat across the sets, so 255 means
	 * na for any of them.
	 */
	public static final int BrzaccVLDeleteAllNwIpAddrsDeleteAll = 1;
	public static final int BrzaccVLDeleteAllNwIpAddrsCancelOperation = 2;
	public static final int BrzaccVLDeleteAllNwIpAddrsNa = 255;
	public static final int BrzaccVLDeleteAllTrapAddrsDeleteAll = 1;
	public static final int BrzaccVLDeleteAllTrapAddrsCancelOperation = 2;
	public static final int BrzaccVLDeleteAllTrapAddrsNa = 255;
	public static final int BrzaccVLDeleteAllNwIpRangesDeleteAll = 1;
	public static final int BrzaccVLDeleteAllNwIpRangesCancelOperation = 2;
	public static final int BrzaccVLDeleteAllNwIpRangesNa = 255;

	@Override
	public String getName() {
		return "VlNwMngParametersCommand command";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(long equipmentId) {
		this.equipmentId = equipmentId;
	}

	/**
	 * The delete-one getters carry OIDs ending .4, .8 and .11, each next to its delete-all partner
	 * at .5, .9 and .12.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.4", type = 2)
	public Integer getBrzaccVLDeleteOneNwIpAddr() {
		return brzaccVLDeleteOneNwIpAddr;
	}

	public void setBrzaccVLDeleteOneNwIpAddr(Integer brzaccVLDeleteOneNwIpAddr) {
		this.brzaccVLDeleteOneNwIpAddr = brzaccVLDeleteOneNwIpAddr;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.5", type = 2)
	public Integer getBrzaccVLDeleteAllNwIpAddrs() {
		return brzaccVLDeleteAllNwIpAddrs;
	}

	public void setBrzaccVLDeleteAllNwIpAddrs(
			Integer brzaccVLDeleteAllNwIpAddrs) {
		this.brzaccVLDeleteAllNwIpAddrs = brzaccVLDeleteAllNwIpAddrs;
	}

	/**
	 * 1 gives "deleteAll(1)", 2 gives "cancelOperation(2)", 255 gives "na(255)", and a value
	 * between the codes such as 3 gives "!!undefined(3)".
	 */
	public static String toStringBrzaccVLDeleteAllNwIpAddrs(Integer value) {
		String result = null;

		if (value == null) {
			return null;
		}

		switch (value) {

		case 1:
			result = "deleteAll(1)";
			break;
		case 2:
			result = "cancelOperation(2)";
			break;
		case 255:
			result = "na(255)";
			break;
		default:
			result = "!!undefined(" + value + ")";
		}
		return result;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.8", type = 2)
	public Integer getBrzaccVLDeleteOneTrapAddr() {
		return brzaccVLDeleteOneTrapAddr;
	}

	public void setBrzaccVLDeleteOneTrapAddr(Integer brzaccVLDeleteOneTrapAddr) {
		this.brzaccVLDeleteOneTrapAddr = brzaccVLDeleteOneTrapAddr;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.9", type = 2)
	public Integer getBrzaccVLDeleteAllTrapAddrs() {
		return brzaccVLDeleteAllTrapAddrs;
	}

	public void setBrzaccVLDeleteAllTrapAddrs(
			Integer brzaccVLDeleteAllTrapAddrs) {
		this.brzaccVLDeleteAllTrapAddrs = brzaccVLDeleteAllTrapAddrs;
	}

	/**
	 * Same three-code mapping as the IP-address formatter, applied to brzaccVLDeleteAllTrapAddrs.
	 */
	public static String toStringBrzaccVLDeleteAllTrapAddrs(Integer value) {
		String result = null;

		if (value == null) {
			return null;
		}

		switch (value) {

		case 1:
			result = "deleteAll(1)";
			break;
		case 2:
			result = "cancelOperation(2)";
			break;
		case 255:
			result = "na(255)";
			break;
		default:
			result = "!!undefined(" + value + ")";
		}
		return result;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.11", type = 2)
	public Integer getBrzaccVLDeleteOneNwIpRange() {
		return brzaccVLDeleteOneNwIpRange;
	}

	public void setBrzaccVLDeleteOneNwIpRange(Integer brzaccVLDeleteOneNwIpRange) {
		this.brzaccVLDeleteOneNwIpRange = brzaccVLDeleteOneNwIpRange;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.12", type = 2)
	public Integer getBrzaccVLDeleteAllNwIpRanges() {
		return brzaccVLDeleteAllNwIpRanges;
	}

	public void setBrzaccVLDeleteAllNwIpRanges(
			Integer brzaccVLDeleteAllNwIpRanges) {
		this.brzaccVLDeleteAllNwIpRanges = brzaccVLDeleteAllNwIpRanges;
	}

	/**
	 * Same three-code mapping for brzaccVLDeleteAllNwIpRanges; null gives null.
	 */
	public static String toStringBrzaccVLDeleteAllNwIpRanges(Integer value) {
		String result = null;

		if (value == null) {
			return null;
		}

		switch (value) {

		case 1:
			result = "deleteAll(1)";
			break;
		case 2:
			result = "cancelOperation(2)";
			break;
		case 255:
			result = "na(255)";
			break;
		default:
			result = "!!undefined(" + value + ")";
		}
		return result;
	}

	/**
	 * Fields appear in declaration order; a null raw field prints as "null" through
	 * StringBuffer.append(Object).
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');

		// Raw number, e.g. 4 prints as "4".
		result.append("brzaccVLDeleteOneNwIpAddr=").append(
				brzaccVLDeleteOneNwIpAddr).append(", ");
		result.append("brzaccVLDeleteAllNwIpAddrs=")
				.append(toStringBrzaccVLDeleteAllNwIpAddrs(brzaccVLDeleteAllNwIpAddrs))
				.append(", ");
		result.append("brzaccVLDeleteOneTrapAddr=").append(
				brzaccVLDeleteOneTrapAddr).append(", ");
		result.append("brzaccVLDeleteAllTrapAddrs=")
				.append(toStringBrzaccVLDeleteAllTrapAddrs(brzaccVLDeleteAllTrapAddrs))
				.append(", ");
		result.append("brzaccVLDeleteOneNwIpRange=").append(
				brzaccVLDeleteOneNwIpRange).append(", ");
		// Appended as the raw number, so a value of 255 prints as 255.
		result.append("brzaccVLDeleteAllNwIpRanges=").append(
				brzaccVLDeleteAllNwIpRanges).append(", ");
		result.append("]");
		return result.toString();
	}

}
