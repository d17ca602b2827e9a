package com.melletec.model.entity;

import java.io.Serializable;

/**
 * Someone who can produce an Assembler for the given Class and string
 * representing an assembler type.
 */
public interface AssemblerFactory<E extends Serializable> {
	
	/**
	 * The assembler string names the assembly strategy wanted for the given class.
	 */
	public Assembler<E> createAssembler(Class<? extends E> clazz, String assembler);

}
