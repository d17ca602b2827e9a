package com.melletec.meta.mo;

import com.melletec.mo.ManagedObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <P>
 * This annotation is used to identify methods which will be invoked when the value
 * of a ManagedObject changes
 * 
 * <P>
 * Example:
 * 		@MOChangeProcessor( moClass=OneRowMO.class )
 * 		public void processDSLAM(OneRowMO mo, ManagedObjectState state) { }
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD})
public @interface MOChangeProcessor {
	
	/**
	 * Class to be change processor
	 * @return
	 */
	Class<? extends ManagedObject> moClass();
}
