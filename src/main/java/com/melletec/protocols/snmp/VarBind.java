package com.melletec.protocols.snmp;

import java.io.Serializable;

/**
 * Represents a variable binding within a <code>VarBindList</code>.
 * 
 */
@SuppressWarnings("serial")
public class VarBind implements Serializable, Cloneable {

	static final long serialVersionUID = 1032709950031514113L;

	// Instance variables

	/**
	 * The optional name of this variable.
	 */
	private String name;

	/**
	 * The OID of the variable.
	 */
	private String oid;

	/**
	 * The type representing the <em>Textual Convention</em> syntax of the variable
	 * reported in the <em>SYNTAX</em> clause of the MIB definition.
	 */
	int type;


	/**
	 * The value associated with the OID. It may be omitted if used before
	 * issuing (PDU) requests (get, getNext, getBulk, inform).
	 */
	private Object variable;

	public VarBind(String oid) {
		// Type 5 is SNMPTypes.SNMP_NULL (0x05), giving a request binding with Null syntax and no
		// value.
		this(null, oid, 5, null);
	}

	public VarBind(String name, String oid, int type, Object value) {
		setName(name);
		setOID(oid);
		setType(type);
		setVariable(value);
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getOID() {
		return oid;
	}

	/**
	 * Rejecting null keeps toString and the VarBindList lookups from failing on the OID.
	 */
	public void setOID(String oid) {
		if (oid == null) {
			throw new IllegalArgumentException("OID of a VariableBinding must not be null");
		}
		this.oid = oid;
	}

	public void setVariable(Object value) {
		variable = value;
	}

	public Object getVariable() {
		return variable;
	}

	public final int getType() {
		return type;
	}

	@Override
	public String toString() {
		// The name wins over the OID when set; the text is left-aligned and padded to 50
		// characters.
		return String.format("%-50s   ",
				String.format("%s=(%s)%s", ((name != null) ? name : oid.toString()), getTypeName(type), variable));	
	}

	/**
	 * Byte constants widen to int here, so SNMP_DISPLAY_STRING (-128) falls to the default as
	 * "?-128?". Aliases print their base name, e.g. SNMP_GAUGE32 prints as "Gauge".
	 */
	public static String getTypeName(int syntax) {
		switch (syntax) {
			case SNMPTypes.SNMP_INTEGER:
				return "Integer32";
			case SNMPTypes.SNMP_OCTET_STRING:
				return "OCTET_STRING";
			case SNMPTypes.SNMP_NULL:
				return "Null";
			case SNMPTypes.SNMP_OID:
				return "OID";
			case SNMPTypes.SNMP_IPADDRESS:
				return "IpAddress";
			case SNMPTypes.SNMP_COUNTER:
				return "Counter";
			case SNMPTypes.SNMP_UNSIGNED32:
				return "Gauge";
			case SNMPTypes.SNMP_TIMETICKS:
				return "TimeTicks";
			case SNMPTypes.SNMP_OPAQUE:
				return "Opaque";
			case SNMPTypes.SNMP_COUNTER64:
				return "Counter64";
			case SNMPTypes.NOSUCHOBJECT:
				return "NoSuchObject";
			case SNMPTypes.NOSUCHINSTANCE:
				return "NoSuchInstance";
			case SNMPTypes.ENDOFMIBVIEW:
				return "EndOfMibView";
			default:
				return "?"+syntax+"?";
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Clones this instance.
	 *
	 * @return a clone of this instance.
	 */
	@Override
	public VarBind clone() {
		try {
			// Shallow copy: the variable object is shared with the original. Since the class is
			// Cloneable, the fallback is not reached.
			return (VarBind) super.clone();
		} catch (CloneNotSupportedException e) {
			return new VarBind(name, oid, type, variable);
		}
	}
}
