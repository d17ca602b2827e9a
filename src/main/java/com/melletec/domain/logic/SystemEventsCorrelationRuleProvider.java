package com.melletec.domain.logic;

/**
 * Correlation rules for stat->EntityEvent rules located in this package
 */
public class SystemEventsCorrelationRuleProvider extends PropertyCorrelationRuleProvider {

	public SystemEventsCorrelationRuleProvider() {
		super(SystemEntityEvents.SYSTEM_EVENTS);
		try {
			// Reads CorrelationRules.properties from this package. Any failure aborts construction
			// with an unchecked exception.
			configure(SystemEventsCorrelationRuleProvider.class.getResourceAsStream("CorrelationRules.properties"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
