package com.melletec.meta.filters;

import com.melletec.util.BeanUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Used to build an AttributeFilter
 *
 */
@SuppressWarnings("unchecked")
public class AttributeFilterFactory {
	/**
	 * One engine serves every call, so each IFilter class is instantiated once and its instance is
	 * reused across all discriminators and target classes.
	 */
	private static FilterEngine filterEngine = new FilterEngine();
	
	
	/**
	 * Returns a filter containing the list of attributes found on the target
	 * class which are accepted by the discriminator object
	 * @param discriminator
	 * @param targetClass
	 * @return the filter
	 */
	public static AttributeFilter createFilter(Object discriminator, Class targetClass ) {
		// Create a list of accepted attributes
		ArrayList<String> matchingAttributes = new ArrayList<String>();
		for ( Method method : BeanUtils.getPropertyGetters(targetClass)) {
			// A getter with no Filter, FiltersOn or Filters annotation is always accepted, so
			// unannotated properties pass every discriminator.
			boolean accepted = filterEngine.accept(method, discriminator);
			
			if (accepted) {
				matchingAttributes.add(BeanUtils.getPropertyNameFromGetter(method));
			}
		}

		// Create the filtering object
		DefaultFilterImpl filter = new DefaultFilterImpl(matchingAttributes);
		
		return filter;
	}

	/**
	 * returns an attribute filter which is the logicial intersection of a filter
	 * and a list of attributes
	 * @param filter
	 * @param includedAttributs
	 * @return the filter
	 */
	public static AttributeFilter intersect(AttributeFilter filter, List<String> includedAttributs ) {
		// Create a list of accepted attributes
		ArrayList<String> matchingAttributes = new ArrayList<String>();
		// Keeps the order and any duplicates of includedAttributs. A null list throws
		// NullPointerException.
		for ( String attribute : includedAttributs ) {
			boolean accepted = filter.acceptAttribute(attribute);
			
			if (accepted) {
				matchingAttributes.add(attribute);
			}
		}

		// Create the filtering object
		DefaultFilterImpl newFilter = new DefaultFilterImpl(matchingAttributes);
		
		return newFilter;
	}
	
	
	
	/**
	 * Implementation
	 */
	private static class DefaultFilterImpl implements AttributeFilter {
		private static final long serialVersionUID = -3653811867903192928L;
		private List<String> matchingAttributes;
		
		public DefaultFilterImpl(List<String> matchingAttributes) {
			this.matchingAttributes = matchingAttributes;
		}
		
		/**
		 * @see com.melletec.meta.filters.AttributeFilter#acceptAttribute(java.lang.String)
		 */
		public boolean acceptAttribute(String attributeName) {
			// A linear scan of the list, matched with equals; a null name matches only if null was
			// added.
			return matchingAttributes.contains(attributeName);
		}
	}

}
