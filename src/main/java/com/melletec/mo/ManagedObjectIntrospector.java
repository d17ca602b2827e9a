/*
 * Abstract base class in which subclasses decide which getters are managed and which are
 * configuration getters. Managed getters are found per class and cached. The other methods use
 * that cache to report differences in configuration values and to copy managed properties between
 * two objects of the same class.
 */
package com.melletec.mo;

import com.melletec.util.BeanUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class ManagedObjectIntrospector {
    private static final Logger log = Logger.getLogger(ManagedObjectIntrospector.class);
    
    /**
     * Filled on the first request for each class and never cleared.
     */
    private HashMap<Class<? extends ManagedObject>, ArrayList<Method>> managedParameterGetters = new HashMap<>();

	protected abstract boolean isConfigurationGetter(Method getter);
	
	protected abstract boolean isManagedGetter(Method getter);
	
    /**
     * Returns the cached list itself, so later calls for the same class get the same list object.
     */
    protected List<Method> getManagedParameterGetters(Class<? extends ManagedObject> moClass) {
        ArrayList<Method> ret = managedParameterGetters.get(moClass);
        if (ret == null) {
            ret = new ArrayList<Method>();
            for (Method getter : BeanUtils.getPropertyGetters(moClass)) {
                if (isManagedGetter(getter)) {
                    ret.add(getter);
                }
            }
            managedParameterGetters.put(moClass, ret);
        }
        return ret;
    }
    
    /**
     * Unlike the managed getters, this list is rebuilt on every call. It tests every property
     * getter, not only the managed ones.
     */
    public String[] getConfigurationAttributes(Class<? extends ManagedObject> moClass) {
        ArrayList<String> retList = new ArrayList<String>();
        for (Method getter : BeanUtils.getPropertyGetters(moClass)) {
            if (isConfigurationGetter(getter) ) {
                retList.add(BeanUtils.getPropertyNameFromGetter(getter));
            }
        }
        return retList.toArray(new String[retList.size()]);
    }
    
    /**
     * Covers only getters that are both managed and configuration. Each difference reads "name
     * target -> source", for example "speed 10 -> 100". An empty list means no differences.
     * Objects of different classes cause an exception.
     */
    public ArrayList<String> getChangedConfigurationParameters(ManagedObject source, ManagedObject target) {
		try {
		    if (!target.getClass().equals(source.getClass())) {
		        throw new RuntimeException("");
		    }	
			ArrayList<String> ret = new ArrayList<String>();
		    for (Method getter : getManagedParameterGetters(source.getClass())) {
		        if (isConfigurationGetter(getter)) {
		            String paramName = BeanUtils.getPropertyNameFromGetter(getter);
		            Object sourceValue = getter.invoke(source);
		            Object targetValue = getter.invoke(target);
		            if (sourceValue != null) {
		            	if(!sourceValue.equals(targetValue)) {
		            		ret.add(paramName + " " + targetValue + " -> " + sourceValue);
		            	}
		            }
		            else if (targetValue != null) {
		            	ret.add(paramName + " " + targetValue + " ->  null"); 
		            }
		        }
			}
		    if (ret.size() > 0) {
		    	log.debug("Not equals[ " + source.getClass() + " ] " + ret);
		    }
		    return ret;
	    }
		catch (Exception e) {
		    throw new RuntimeException(e);
		}
    }
    
    /**
     * Copies every managed property, configuration or not, from `source` into `target`. Properties
     * without a setter are skipped.
     */
    public void updateManagedProperties(ManagedObject source, ManagedObject target) {
		if (!source.getClass().equals(target.getClass())) {
		    throw new AssertionError(source.getClass().getName() + " != " + target.getClass().getName());
		}
        try {
            for (Method getter : getManagedParameterGetters(source.getClass())) {
                Method setter = BeanUtils.getSetter(source.getClass(), BeanUtils.getPropertyNameFromGetter(getter));
                if (setter != null) {
                    setter.invoke(target, getter.invoke(source));
                }
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
