/*
 * Scans a class's public methods for SNMPTrapV1Processor annotations and builds sorted maps from
 * trap number to method, split on whether generic equals 6.
 */
package com.melletec.meta.snmp;

import java.lang.reflect.Method;
import java.util.TreeMap;

public class SNMPTrapV1ProcessorUtil {

	/**
	 * Keys methods by generic number and skips generic 6; if two methods share a number, whichever
	 * getMethods returns last replaces the other.
	 */
	public static TreeMap<Integer, Method> getGenericProcessors(Class processorsClass) {
		TreeMap<Integer, Method> ret = new TreeMap<Integer, Method>();   	
		for (Method method : processorsClass.getMethods()) {
			SNMPTrapV1Processor trapInfo = method.getAnnotation(SNMPTrapV1Processor.class);
			if (trapInfo != null && trapInfo.generic() != 6)
				ret.put(trapInfo.generic(), method);
		}
		
		return ret;
	}

	/**
	 * Keys only generic-6 methods by specific number, so two methods both left at the defaults 6
	 * and 0 collide on key 0.
	 */
	public static TreeMap<Integer, Method> getSpecificProcessors(Class processorsClass) {
		TreeMap<Integer, Method> ret = new TreeMap<Integer, Method>();   	
		for (Method method : processorsClass.getMethods()) {
			SNMPTrapV1Processor trapInfo = method.getAnnotation(SNMPTrapV1Processor.class);
			if (trapInfo != null && trapInfo.generic() == 6) // enterprisespecific
				ret.put(trapInfo.specific(), method);
		}
		
		return ret;
	}
	
}
