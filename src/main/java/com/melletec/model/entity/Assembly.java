package com.melletec.model.entity;

import java.io.Serializable;

/**
 * An abstract representation of an object that assembles information that is
 * specifically requested by a client object so that the client may present that
 * information.
 * <p>
 * There can be different assembly "strategies" or "plans" for assembling some
 * subset of information for some entity. Each discrete assembly plan could be
 * implemented as its own assembly class, implementing the Assembly interface.
 * <p>
 * Assemblies are obtained through
 * <code>Assemblers.assemble(entity, strategy)</code>, which looks up an
 * {@link Assembler} for the entity's class and the given strategy.
 */
public interface Assembly<E extends Serializable> extends Serializable {

	/**
	 * Returns the entity the assembly was built from; DefaultAssembly returns exactly the object
	 * it was given.
	 */
	public E getEntity();

}
