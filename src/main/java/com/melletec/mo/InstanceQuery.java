/*
 * Parses an instance-query string once in the constructor into one of four forms, then answers
 * `matches` calls against that parsed form. The four forms are: everything, a dotted prefix, an
 * explicit comma list, or a lexical lower bound. The constructor sets `queryType` together with
 * either `prefix` or a sorted `instances` array. `matches` depends on that array being sorted.
 */
package com.melletec.mo;

import java.io.Serializable;
import java.util.Arrays;

public class InstanceQuery implements Serializable{
	private static final long serialVersionUID = 1L;
	public static final int TYPE_ALL = 1;
	public static final int TYPE_PREFIX = 2;
	public static final int TYPE_INSTANCES = 3;
	public static final int TYPE_START_WITH = 4;
	
	private int queryType;
	private String instanceQuery;
	private String prefix;
	private String[] instances;

	public InstanceQuery(String instanceQuery) {
		this.instanceQuery = instanceQuery;
		// A null, empty or "*" query selects everything. `instanceQuery` keeps the raw input, so
		// `toString` can return null.
		if (instanceQuery == null || "".equals(instanceQuery) || "*".equals(instanceQuery)) {
			queryType = InstanceQuery.TYPE_ALL;
		}
		else {
			// For example, "port*" gives prefix "port". A lone "*" was handled above, and " *"
			// trims to empty and is rejected.
			if (instanceQuery.endsWith("*")) {
				if (instanceQuery.indexOf(",") > -1 || instanceQuery.indexOf("+") > -1) {
					throw new IllegalArgumentException("[" + instanceQuery + "] is not a legal instance query");
				}
				prefix = instanceQuery.substring(0, instanceQuery.length()-1).trim();
				if (prefix.length() == 0) {
					throw new IllegalArgumentException("[" + instanceQuery + "] is not a legal instance query");
				}
				queryType = InstanceQuery.TYPE_PREFIX;
			}
			else if (instanceQuery.endsWith("+")) {
				if (instanceQuery.indexOf(",") > -1 || instanceQuery.indexOf("*") > -1) {
					throw new IllegalArgumentException("[" + instanceQuery + "] is not a legal instance query");
				}
				prefix = instanceQuery.substring(0, instanceQuery.length()-1).trim();
				if (prefix.length() == 0) {
					throw new IllegalArgumentException("[" + instanceQuery + "] is not a legal instance query");
				}
				queryType = InstanceQuery.TYPE_START_WITH;
			}
			else {
				if (instanceQuery.indexOf("+") > -1 || instanceQuery.indexOf("*") > -1) {
					throw new IllegalArgumentException("[" + instanceQuery + "] is not a legal instance query");
				}
				// Entries are not trimmed, so "a, b" stores " b". An input of only commas, such as
				// ",,", splits to an empty array and is rejected below.
				instances = instanceQuery.split(",");
				if (instances == null || instances.length == 0) {
					throw new IllegalArgumentException("[" + instanceQuery + "] is not a legal instance query");
				}
				// The sort is required because `matches` uses a binary search.
				if (instances.length > 1) {
					Arrays.sort(instances);
				}
				queryType = InstanceQuery.TYPE_INSTANCES;
			}
		}
	}
	public int getQueryType() {
		return queryType;
	}
	public String getInstanceQuery() {
		return instanceQuery;
	}
	public String getPrefix() {
		return prefix;
	}
	public String[] getInstances() {
		return instances;
	}
	public boolean matches(String instance) {
		switch (queryType) {
			case InstanceQuery.TYPE_ALL:
				return true;
			case InstanceQuery.TYPE_PREFIX:
				// The prefix must be followed by a dot, so "port" matches "port.1" but not "port1"
				// or "port" itself.
				return instance.startsWith(prefix + ".");
			case InstanceQuery.TYPE_INSTANCES:
				return Arrays.binarySearch(instances, instance) >= 0;
			case InstanceQuery.TYPE_START_WITH:
				// Plain String ordering: "m+" matches "m", "n.2" and "z", but not "l" or "M".
				return prefix.compareTo(instance) <= 0;
		}
		// Reached only if `queryType` held a value other than the four constants, which the
		// constructor never sets.
		throw new AssertionError("");
	}
	public String toString() {
		return instanceQuery;
	}
}
