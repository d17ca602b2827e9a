/*
 * Maps the VLAN link type codes of the SU Ethernet port, 1 access, 2 trunk and 3 hybrid, to
 * constants and back through fromValue and value().
 */
package com.melletec.vl.mo.sul.constants;

/**
 * VLAN link type of the SU Ethernet port. <br>
 */
public enum SuEthernetLinkType {

	/** a link connecting a VLAN to a host */
	accessLink(1),
	/** a link connecting a VLAN to other VLANs */
	trunkLink(2),
	/** a link connecting a VLAN to hosts and or other VLANs */
	hybridLink(3),

	unexpectedValue(-1);

	private int value;

	/**
	 * Maps a numeric code to its constant. Codes with no matching constant give unexpectedValue,
	 * never null.
	 */
	public static SuEthernetLinkType fromValue(int value) {
		for (SuEthernetLinkType constant : SuEthernetLinkType.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		// A code outside 1 to 3, such as 4, is written into unexpectedValue, which then prints as
		// SuEthernetLinkType.unexpectedValue(4).
		unexpectedValue.value = value;
		return unexpectedValue;
	}

	SuEthernetLinkType(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "." + name() + "(" + value() + ")";
	}
}
