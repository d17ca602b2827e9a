package com.melletec.meta.mo;

import com.melletec.mo.ManagedObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Utility which will compile the MOChangeProcessor annotated methods
 *
 */
public class MOChangeProcessorUtil {
	private static final Logger log = Logger.getLogger(MOChangeProcessorUtil.class);
	
	/**
	 * Obtain a list of methods for handling MO change.  Looks into the supplied
	 * class to retrieve processing flags
	 * @param processorsClass
	 * @return map of managed object class to its handler method
	 */
	public static Map<Class<? extends ManagedObject>, Method> getProcessors(Class processorsClass) {
		HashMap<Class<? extends ManagedObject>, Method> ret = new HashMap<Class<? extends ManagedObject>, Method>();
		
		// Check each method for an annotation on the mo processor to register
		for (Method method : processorsClass.getMethods()) {
			// getMethods sees public methods only, including inherited ones. Non-public annotated
			// methods are never registered.
			MOChangeProcessor annotation = method.getAnnotation(MOChangeProcessor.class);
			
			// Based on the results, process the code
			if (annotation != null) {
				// Duplications
				if (ret.containsKey(annotation.moClass()) ) {
					// A second handler for the same moClass stops the whole scan with an
					// AssertionError, which is an Error rather than an Exception.
					throw new AssertionError("Duplicate MOChangeProcessor found for " + annotation.moClass().getName() + " in " + processorsClass.getName());
				}
				
				log.debug("Registering ["+annotation.moClass().getName()+"] handler ["+method.getName()+"]");
				
				// The key is the exact annotated class, so looking up a subclass of it finds
				// nothing.
				ret.put(annotation.moClass(), method);
			}
		}
		
		// Empty when no public method carries the annotation.
		return ret;
	}
}
