/*
 * Byte tag constants for SNMP value syntaxes, built by OR-ing a class bit with a number, plus int
 * codes for the three SNMPv2 exception values.
 */
package com.melletec.protocols.snmp;

public interface SNMPTypes {
	// specific syntaxes
	byte ASN_UNIVERSAL = (byte)0x00;
	byte ASN_APPLICATION = (byte)0x40;
	byte ASN_CONSTRUCTOR = (byte)0x20;
	byte TEXTUAL_CONVENTION = (byte)0x80;

	// base syntaxes
	byte BASE_SNMP_INTEGER = ASN_UNIVERSAL | 0x02;
	byte BASE_SNMP_OCTET_STRING = ASN_UNIVERSAL | 0x04;
	byte BASE_SNMP_NULL = ASN_UNIVERSAL | 0x05;
	byte BASE_SNMP_OID = ASN_UNIVERSAL | 0x06;
	/**
	 * Application-class tags add 0x40, e.g. TIMETICKS = 0x40 | 0x03 = 0x43.
	 */
	byte BASE_SNMP_IPADDRESS = ASN_APPLICATION | 0x00;
	byte BASE_SNMP_COUNTER = ASN_APPLICATION | 0x01;
	byte BASE_SNMP_UNSIGNED32 = ASN_APPLICATION | 0x02;
	byte BASE_SNMP_TIMETICKS = ASN_APPLICATION | 0x03;
	byte BASE_SNMP_OPAQUE = ASN_APPLICATION | 0x04;
	byte BASE_SNMP_COUNTER64 = ASN_APPLICATION | 0x06;
	byte BASE_SNMP_MAC_ADDRESS = ASN_UNIVERSAL | 0x70;
	/**
	 * SEQUENCE is 0x00 | 0x10 | 0x20 = 0x30.
	 */
	byte BASE_SNMP_SEQUENCE = ASN_UNIVERSAL | 0x10 | ASN_CONSTRUCTOR;

	// SNMPv1 & SNMPv2 specific syntaxes
	byte SNMP_INTEGER = BASE_SNMP_INTEGER;
	byte SNMP_INTEGER32 = BASE_SNMP_INTEGER;
	byte SNMP_NULL = BASE_SNMP_NULL;
	byte SNMP_OCTET_STRING = BASE_SNMP_OCTET_STRING;
	byte SNMP_OID = BASE_SNMP_OID;
	byte SNMP_SEQUENCE = BASE_SNMP_SEQUENCE;

	// SNMP SMI definitions
	byte SNMP_IPADDRESS = BASE_SNMP_IPADDRESS;
	byte SNMP_COUNTER = BASE_SNMP_COUNTER;
	byte SNMP_COUNTER32 = BASE_SNMP_COUNTER;
	byte SNMP_UNSIGNED32 = BASE_SNMP_UNSIGNED32;
	byte SNMP_GAUGE = BASE_SNMP_UNSIGNED32;
	byte SNMP_GAUGE32 = BASE_SNMP_UNSIGNED32;
	byte SNMP_TIMETICKS = BASE_SNMP_TIMETICKS;
	byte SNMP_COUNTER64 = BASE_SNMP_COUNTER64;

	// non-standard syntaxes specific SNMPv1 & SNMPv2
	byte SNMP_OPAQUE = BASE_SNMP_OPAQUE;
	byte SNMP_MAC_ADDRESS = BASE_SNMP_MAC_ADDRESS;
	/**
	 * As a byte this is -128, so it differs from the int NOSUCHOBJECT value 128.
	 */
	byte SNMP_DISPLAY_STRING = SNMPTypes.TEXTUAL_CONVENTION;

	// exceptions
	int NOSUCHOBJECT	 = 0x80;
	int NOSUCHINSTANCE	 = 0x81;
	int ENDOFMIBVIEW 	 = 0x82;
}
