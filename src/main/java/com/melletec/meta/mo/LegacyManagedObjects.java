package com.melletec.meta.mo;

import com.melletec.mo.AbstractTableMO;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * This annotiation maps a class to a legacy managed objects 
 * 
 * <P>
 * Example:
 * 		@LegacyManagedObjects(moClass=DSLAMMO.class)
 * 		public int getSomeField() { return someField; }
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface LegacyManagedObjects {
	
	/**
	 * The legacy managed object class
	 * @return
	 */
	Class<? extends AbstractTableMO> moClass();
}
