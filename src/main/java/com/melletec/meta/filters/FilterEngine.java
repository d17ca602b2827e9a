package com.melletec.meta.filters;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.util.HashMap;
import java.util.Map;

/**
 * Centralized location to process filters
 *
 */
@SuppressWarnings("unchecked")
public class FilterEngine {

	private static final long serialVersionUID = -734296263995101223L;

	/**
	 * Caches one IFilter per class, created on first use. Implementations are shared, so they must
	 * not keep per-call state.
	 */
	private Map<Class<? extends IFilter>, IFilter> filters = new HashMap<Class<? extends IFilter>, IFilter>();

	/**
	 * Accepts any annotated element.
	 * 
	 * @param annotatedElement
	 * @param discriminator
	 * @return
	 */
	public boolean accept(Object annotatedElement, Object discriminator) {
		return acceptAttribute(annotatedElement, discriminator);
	}

	/**
	 * Accepts the annotated element and returns true if the annotated element
	 * has been accepted
	 * 
	 * @param annotatedElement
	 * @param discriminator
	 * @return
	 */
	public boolean acceptAttribute(Object annotatedElement, Object discriminator) {
		Boolean result = false;
		if (annotatedElement != null) {
			Annotation[] annotations = getAnnotations(annotatedElement);

			// null means no Filter, FiltersOn or Filters group seen yet. false is returned only for
			// a null element.
			result = null;

			if (annotations != null) {
				for (Annotation annotation : annotations) {
					boolean res = false;

					if (annotation instanceof Filter) {
						// Annotations are ORed, so the first accepting one ends the loop. The
						// element is rejected only when every filter annotation rejects it.
						res = accepted(discriminator, (Filter) annotation);

						result = addResult(result, res);
						if (result) {
							break;
						}
					} // Check the other type of filter
					else if (annotation instanceof FiltersOn) {
						res = accepted(discriminator, (FiltersOn) annotation);

						result = addResult(result, res);
						if (result) {
							break;
						}
					} // Each group of the container counts as a FiltersOn of its own
					else if (annotation instanceof Filters) {
						for (FiltersOn on : ((Filters) annotation).values()) {
							result = addResult(result, accepted(discriminator, on));
						}
						if (result != null && result) {
							break;
						}
					}
				}
			}

			// Nothing contstrained, go ahead and take it
			if (result == null) {
				// No filter annotation, or an element that is neither a Class nor an
				// AccessibleObject, means accept.
				result = true;
			}
		}
		return result;
	}

	private Annotation[] getAnnotations(Object annotatedElement) {
		if (annotatedElement instanceof Class) {
			return ((Class) annotatedElement).getAnnotations();
		} else if (annotatedElement instanceof AccessibleObject) {
			return ((AccessibleObject) annotatedElement).getAnnotations();
		}

		return null;
	}

	/**
	 * ORs the new result into the accumulated one; null means nothing yet
	 */
	private Boolean addResult(Boolean result, boolean res) {
		if (result == null) {
			result = res;
		} else {
			result |= res;
		}
		return result;
	}

	/**
	 * Does the discriminator have this filter
	 * 
	 * @param discriminator
	 * @param filt
	 * @return
	 */
	public boolean accepted(Object discriminator, Filter filt) {
		boolean result = true;
		// A Filter whose on() class does not fit the discriminator accepts. The default Object
		// fits any discriminator; a null discriminator throws NullPointerException.
		if (filt.on().isAssignableFrom(discriminator.getClass())) {

			try {
				result = getFilter(filt).accept(discriminator, filt.values());
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}

	/**
	 * All filters of the group must accept the discriminator
	 */
	private boolean accepted(Object discriminator, FiltersOn on) {
		// Every filter in the group must accept; & evaluates them all without short-circuit. An
		// empty group accepts, and the group's own on() is not checked.
		boolean res = true;
		for (Filter filter : on.filters()) {
			res = res & accepted(discriminator, filter);
		}
		return res;
	}

	/**
	 * Grabs the filter from the class
	 * 
	 * @param filt
	 * @return
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	private IFilter getFilter(Filter filt) throws InstantiationException,
			IllegalAccessException {
		IFilter filter = filters.get(filt.filterClass());
		if (filter == null) {
			// Needs a public no-arg constructor; failures become RuntimeException in accepted.
			filter = filt.filterClass().newInstance();
			filters.put(filt.filterClass(), filter);
		}
		return filter;
	}
}
