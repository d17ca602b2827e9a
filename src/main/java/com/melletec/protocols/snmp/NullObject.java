/*
 * Holds a syntax type code that never changes after construction, and isException tells the three
 * SNMPv2 exception codes apart from every other code, plain Null included.
 */
package com.melletec.protocols.snmp;

/**
 * The value of a varbind that carries no data: an SNMP Null, or one of the SNMPv2 exceptions
 * (noSuchObject, noSuchInstance, endOfMibView). Keeps the syntax type the agent sent.
 */
public class NullObject {

	private int type;

	public NullObject(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * @return true if the agent sent one of the SNMPv2 exception values.
	 */
	public boolean isException() {
		// Any code other than these three, including plain Null, gives false.
		return type == SNMPTypes.NOSUCHOBJECT || type == SNMPTypes.NOSUCHINSTANCE
				|| type == SNMPTypes.ENDOFMIBVIEW;
	}

	@Override
	public String toString() {
		return "NullObject[type=" + type + "]";
	}
}
