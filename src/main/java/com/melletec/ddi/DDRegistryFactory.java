/*
 * Produces the DDRegistry that DDRegistry.getInstance caches as the shared instance.
 */
package com.melletec.ddi;

public interface DDRegistryFactory {
	DDRegistry getDDRegistryInstance();
}
