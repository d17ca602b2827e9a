/*
 * Base class for managed objects. It provides no change strategy, a validation hook that
 * subclasses can override, and `clone` through `Object.clone`.
 */
package com.melletec.mo;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public abstract class ManagedObjectSupport implements ManagedObject {
	
	private static final Logger logger = Logger.getLogger(ManagedObjectSupport.class);
	public ManagedObjectChangeStrategy getChangeStrategy() {
		return null;
	}

	@Override
	public void validate(List<InvalidValue> invalidValues) {
		// Records how many errors were present before the hook ran, so a failure can be logged by
		// severity: info when declared constraints already failed, error otherwise. The exception
		// is not rethrown in either case.
		int errors = invalidValues.size();
		try {
			validateUndeclaredConstraints(invalidValues);
		}
		catch (Exception e) {
			if (errors > 0) {
				logger.info("Errors in validation probably because of invalid declared constraints.", e);
			}
			else {
				logger.error("bad exception in validation", e);
			}
		}
    }
	
	public void validateUndeclaredConstraints(List<InvalidValue> invalidValues) {
		
	}

	@Override
	public ManagedObjectSupport clone() {
		try {
			// A shallow field copy: referenced objects are shared with the original.
			return (ManagedObjectSupport)super.clone();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	
}
