package com.melletec.meta.mo;

import com.melletec.mo.ManagedObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * This annotiation maps a class to a managed objects 
 * 
 * <P>
 * Example:
 * 		@ManagedObjects(moClass=DSLAMMO.class)
 * 		public int getSomeField() { return someField; }
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface ManagedObjects {
	
	/**
	 * The managed object class
	 * @return
	 */
	Class<? extends ManagedObject> moClass();
}
