/*
 * Reflection helpers that act on the annotated bean properties of managed objects. They copy, null
 * out or compare properties marked as configuration, state or inventory. A bitmask of the
 * `UPDATE_` flags chooses which of these categories `updateMO` and `resetMO` touch. Other helpers
 * check whether annotated attributes exist or are null, or create an instance. Reflection failures
 * are rethrown unchecked, either as `RuntimeException` or as `AssertionError`.
 */
package com.melletec.mo;

import com.melletec.meta.filters.AttributeFilter;
import com.melletec.meta.filters.AttributeFilterFactory;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.InventoryAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.model.Equipment;
import com.melletec.util.BeanUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class MOUtils {
    /**
     * The flags are distinct bits, so modes can be OR-ed. `UPDATE_ALL` (7) is 1|2|4.
     */
    public static final int UPDATE_CONFIG             = 1; 
    public static final int UPDATE_STATE              = 2; 
    public static final int UPDATE_INVENTORY          = 4; 
    public static final int UPDATE_STATE_INVENTORY    = UPDATE_STATE | UPDATE_INVENTORY;
    public static final int UPDATE_ALL                = 7;
 
    public MOUtils() {
       
    }
    
    /**
     * Copies the enabled categories from `value` into `persistent`. Getters come from `value`'s
     * class and setters from `persistent`'s class. The else-if chain lets a getter with several
     * annotations be copied when any one of them is enabled. Returns true if at least one copied
     * property differed beforehand. On an exception, properties already copied stay overwritten.
     */
    public static boolean updateMO(ManagedObject persistent, ManagedObject value, int updateMode) {
        boolean changed = false;
        for (Method getter : BeanUtils.getPropertyGetters(value.getClass())) {
            String propertyName = BeanUtils.getPropertyNameFromGetter(getter);
            Method setter = null;            
            try {
                if (getter.getAnnotation(ConfigAttribute.class) != null && (updateMode & UPDATE_CONFIG) == UPDATE_CONFIG) {
                    setter = BeanUtils.getSetter(persistent.getClass(), propertyName);
                }
                else if (getter.getAnnotation(StateAttribute.class) != null && (updateMode & UPDATE_STATE) == UPDATE_STATE) {
                    setter = BeanUtils.getSetter(persistent.getClass(), propertyName);
                }
                else if (getter.getAnnotation(InventoryAttribute.class) != null && (updateMode & UPDATE_INVENTORY) == UPDATE_INVENTORY) {
                    setter = BeanUtils.getSetter(persistent.getClass(), propertyName);
                }
                if (setter != null) {
                    if (!changed) {
                        // The comparison runs before the setter overwrites the value. Once one
                        // difference is found, later properties are copied without being compared.
                        changed = !BeanUtils.equalsNullAware(getter.invoke(persistent), getter.invoke(value));
                    }
                    // The value is copied even when it is equal, so every selected property ends
                    // up matching `value`.
                    setter.invoke(persistent, getter.invoke(value, BeanUtils.NO_PARAMS));
                }
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return changed;
    }

    /**
     * Sets every property in the categories chosen by `resetMode` to null. A setter taking a
     * primitive cannot accept null, so its invoke fails and is wrapped.
     */
    public static void resetMO(ManagedObject mo, int resetMode) {
        for (Method getter : BeanUtils.getPropertyGetters(mo.getClass())) {
            String propertyName = BeanUtils.getPropertyNameFromGetter(getter);
            Method setter = null;            
            try {
                if (getter.getAnnotation(ConfigAttribute.class) != null && (resetMode & UPDATE_CONFIG) == UPDATE_CONFIG) {
                    setter = BeanUtils.getSetter(mo.getClass(), propertyName);
                }
                else if (getter.getAnnotation(StateAttribute.class) != null && (resetMode & UPDATE_STATE) == UPDATE_STATE) {
                    setter = BeanUtils.getSetter(mo.getClass(), propertyName);
                }
                else if (getter.getAnnotation(InventoryAttribute.class) != null && (resetMode & UPDATE_INVENTORY) == UPDATE_INVENTORY) {
                    setter = BeanUtils.getSetter(mo.getClass(), propertyName);
                }
                if (setter != null) {
                    // The null is wrapped in an array because a bare null would be read as the
                    // varargs array itself, meaning no arguments.
                    setter.invoke(mo, new Object[]{null});
                }
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
    
    public static boolean changedMO(ManagedObject persistent, ManagedObject value) {
        boolean changed = false;
        for (Method getter : BeanUtils.getPropertyGetters(persistent.getClass())) {
            BeanUtils.getPropertyNameFromGetter(getter);
            try {
                if (getter.getAnnotation(ConfigAttribute.class) != null) {
                	Object oldValue = getter.invoke(persistent, BeanUtils.NO_PARAMS);
                	Object newValue = getter.invoke(value, BeanUtils.NO_PARAMS);
                	if (oldValue != null && newValue != null) {
                		if (!oldValue.equals(newValue)) {
                			changed = true;
                			break;
                		}
                	}
                	else if (oldValue != null || newValue != null) {
                		changed = true;
                		break;
                	}
                }
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return changed;
    }
    
    /**
     * Returns true as soon as any getter carries any of the given annotations. An empty
     * `annoClasses` array always yields false.
     */
    public static boolean hasAnnotatedAttributes(Class<? extends ManagedObject> moClass, Class<? extends Annotation>[] annoClasses) {      
            for (Method getter : BeanUtils.getPropertyGetters(moClass)) {
                for (Class<? extends Annotation> annoClass : annoClasses) {
                    if (getter.getAnnotation(annoClass) != null) {
                        return true;
                    }
                }
            }
            return false;            
    }
    
    /**
     * Only attributes accepted by the filter built for this equipment and class are examined.
     * Returns true for the first accepted attribute that carries one of the annotations and
     * currently reads null.
     */
    public static boolean hasNullAnnotatedAttributes(Equipment eq, ManagedObject mo, Class<? extends Annotation>[] annoClasses) {
    	AttributeFilter filter = AttributeFilterFactory.createFilter(eq, mo.getClass());
        try {
            for (Method getter : BeanUtils.getPropertyGetters(mo.getClass())) {
                if (filter.acceptAttribute(BeanUtils.getPropertyNameFromGetter(getter))) {
                    for (Class<? extends Annotation> annoClass : annoClasses) {
                        if (getter.getAnnotation(annoClass) != null && null == getter.invoke(mo)) {
                            return true;
                        }
                    }
                }
            }
            return false;            
        }
        catch (Exception e) {
            throw new AssertionError(e);
        }
    }
    
    /**
     * Uses the class's no-argument constructor. A missing or inaccessible constructor, or a class
     * that is not a `ManagedObject`, surfaces as an `AssertionError`.
     */
    public static ManagedObject createMO(Class moClass) {
    	try {
            return (ManagedObject)moClass.newInstance();
        }
        catch (Exception e) {
            throw new AssertionError(e);
        }
    }
    
}
