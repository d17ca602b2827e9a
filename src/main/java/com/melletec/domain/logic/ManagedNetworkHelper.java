/*
 * Static queries over the current datastore session for network address ranges and SNMP
 * communities.
 */
package com.melletec.domain.logic;

import com.melletec.model.NetworkIpAddressRange;
import com.melletec.model.NetworkSNMPCommunity;
import com.melletec.persistence.Datastore;
import com.melletec.util.IpAddress;

import java.util.List;

public class ManagedNetworkHelper {
	
	/**
	 * Private constructor: the class holds only static methods.
	 */
	private ManagedNetworkHelper() {}

	@SuppressWarnings("unchecked")
	public static List<NetworkIpAddressRange> getRangesForDiscovery() {
		return Datastore.session().createQuery(
			"from " + NetworkIpAddressRange.class.getName() +
			" where enableDiscovery = :discovery")
			.setBoolean("discovery", true).list();
	}

	@SuppressWarnings("unchecked")
	public static NetworkIpAddressRange getRangeForIp(IpAddress address) {
		// Loads every range and returns the first, in query order, that contains the address, or
		// null if none does; overlapping ranges resolve to whichever is listed first.
		List<NetworkIpAddressRange> ranges = Datastore.session().createQuery(
			"from " + NetworkIpAddressRange.class.getName()).list();
		for (NetworkIpAddressRange range : ranges) {
			if (range.toIpAddressRange().contains(address)) return range;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static List<NetworkSNMPCommunity> getCommunities() {
		return Datastore.session().createQuery(
				"from " + NetworkSNMPCommunity.class.getName()).list();
	}

}
