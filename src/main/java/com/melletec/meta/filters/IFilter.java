package com.melletec.meta.filters;

/**
 * Interface used to do generalized filtering of information
 *
 */
public interface IFilter {
	/**
	 * Should the discriminator proceed w/ the specified filter
	 * @param discriminator
	 * @param values
	 * @return
	 */
	boolean accept(Object discriminator, String[] values);
	
}
