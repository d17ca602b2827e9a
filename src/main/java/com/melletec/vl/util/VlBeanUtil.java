/*
 * Reflection helpers over a bean's getters that carry the SNMPParameter annotation. One checks
 * whether any such getter returns a non-null value. The other copies each such property to the
 * setter of the same name on another object. Reflection errors are logged and the loop moves on to
 * the next getter.
 */
package com.melletec.vl.util;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.ManagedObject;
import com.melletec.util.BeanUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class VlBeanUtil {

    private static final Logger logger = Logger.getLogger(VlBeanUtil.class);

    private VlBeanUtil() {
    }

    /**
     * Returns if the specified object has at least one non null SNMP property
     */
    public static boolean hasNonNullProperties(ManagedObject obj) {
        boolean nonNullPropsFound = false;
        Class sourceClass = obj.getClass();
        java.lang.reflect.Method[] getters = BeanUtils.getPropertyGetters(sourceClass);
        // Stops at the first annotated getter that returns non-null. Unannotated getters are never
        // invoked.
        for (int i = 0; i < getters.length && !nonNullPropsFound; i++) {
            Method method = getters[i];
            if (method.getAnnotation(SNMPParameter.class) != null) {
                try {
                    // A failed call leaves the flag false and moves on.
                    nonNullPropsFound = (null != method.invoke(obj, BeanUtils.NO_PARAMS));
                } catch (IllegalArgumentException e) {
                    logger.error("Could not check if MO has non null props!", e);
                } catch (IllegalAccessException e) {
                    logger.error("Could not check if MO has non null props!", e);
                } catch (InvocationTargetException e) {
                    logger.error("Could not check if MO has non null props!", e);
                }

            }
        }
        return nonNullPropsFound;
    }

    /**
     * Uses reflection to copy the SNMP properties of a source object to destination
     */
    public static void copySNMPProperties(Object source, Object destination) {
        Class sourceClass = source.getClass();

        for (java.lang.reflect.Method method : BeanUtils.getPropertyGetters(sourceClass)) {
            if (method.getAnnotation(SNMPParameter.class) != null) {
                try {
                    Object value = method.invoke(source, BeanUtils.NO_PARAMS);
                    String property = BeanUtils.getPropertyNameFromGetter(method);
                    // The setter is found by property name on the destination's own class, so the
                    // destination can be a different type that has matching property names.
                    java.lang.reflect.Method setter = BeanUtils.getSetter(destination.getClass(), property);
                    // Null values are copied as well, so they overwrite what the destination held.
                    setter.invoke(destination, value);
                } catch (IllegalArgumentException e) {
                    logger.error(e, e);
                } catch (IllegalAccessException e) {
                    logger.error(e, e);
                } catch (InvocationTargetException e) {
                    logger.error(e, e);
                }
            }
        }
    }
}
