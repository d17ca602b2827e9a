/*
 * Holds a network as a list of IP address ranges in insertion order, without merging or checking
 * overlaps, and answers membership and intersection queries against every range.
 */
package com.melletec.util;

import java.util.ArrayList;
import java.util.List;

public class IpNetwork {
	private ArrayList<IpAddressRange> rangeList = new ArrayList<IpAddressRange>();
	public void addRange(IpAddressRange range) {
		rangeList.add(range);
	}

	/**
	 * Returns the live internal list, so changes made by the caller alter this network.
	 */
	public List<IpAddressRange> getRangeList() {
		return rangeList;
	}

	public List<IpAddressRange> intersect(IpAddressRange target) {
		ArrayList<IpAddressRange> ret = new ArrayList<IpAddressRange>();
		for(IpAddressRange range : rangeList) {
			IpAddressRange intersection = range.intersect(target);
			if(intersection != null) {
				ret.add(intersection);
			}
		}
		return ret;
	}

	public boolean contains(IpAddress target) {
		for(IpAddressRange range : rangeList) {
			if(range.contains(target)) {
				return true;
			}
		}
		return false;
	}
}
