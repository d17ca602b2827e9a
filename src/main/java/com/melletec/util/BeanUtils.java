/*
 * Reflection and serialization helpers for JavaBean-style objects: comparing, copying, printing
 * and reading or writing properties by name. Property discovery runs through loadProperties, which
 * scans public no-arg get* and one-arg set* methods and fills three class-name-keyed caches read
 * by getProperties, getPropertyGetters and getPropertySetters. deepEquals, shallowCopy,
 * getAnnotatedSetters and copyNotNullSNMPProperties build on those cached getters, pairing each
 * with a setter looked up by name through getSetter. equalsBasedOnSerialization and clone both go
 * through serialize, comparing or re-reading the bytes it produces.
 */
package com.melletec.util;

import com.melletec.meta.snmp.SNMPParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class BeanUtils {

    private static final Logger log = Logger.getLogger(BeanUtils.class);

    /**
     * All three caches are keyed by class name, so classes with the same name share one entry.
     * They are written only in loadProperties, under its lock, and read without it.
     */
    private static Map<String, String[]> propertyCache = new ConcurrentHashMap<String, String[]>();
    private static Map<String, Method[]> propertyGettersCache = new ConcurrentHashMap<String, Method[]>();
    private static Map<String, Method[]> propertySettersCache = new ConcurrentHashMap<String, Method[]>();

    /**
     * Shared empty argument array passed when invoking no-arg getters.
     */
    public static Object[] NO_PARAMS = new Object[0];

    /**
     * Method use serialization to compare objects.
     * Serialization of hibernate objects can invoke loading additional data !
     */
    public static boolean equalsBasedOnSerialization(Object a, Object b) {
        // Byte-for-byte comparison of the serialized forms; both objects must be Serializable, and
        // a NotSerializableException surfaces as RuntimeException. Two nulls serialize alike and
        // compare equal.
        try {
            return Arrays.equals(serialize(a), serialize(b));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares 2 objects using getXXX() getters.
     */
    public static boolean equals(Object a, Object b) {
        // Starts at level 10; equals2 ignores its level, so only a level of -1 passed directly
        // changes the result.
        return equals(a, b, 10);
    }

    public static boolean equals(Object a, Object b, int level) {
        // Level -1 counts as equal without inspecting anything.
        if (level == -1)
            return true;
        if (a == b)
            return true;
        if (a == null || b == null)
            return false;
        // Getters come from b's class and are invoked on a too; if a is not an instance of that
        // class, invoke throws IllegalArgumentException, which is logged and the getter skipped.
        Method method[] = b.getClass().getMethods();
        for (int i = 0; i < method.length; i++) {
            Method getter = method[i];
            // Only public no-arg get* methods declared directly by b's class count, so inherited
            // getters, getClass included, are not compared.
            if (getter.getName().toString().startsWith("get") && getter.getParameterTypes().length == 0 &&
                getter.getDeclaringClass().toString().equals(b.getClass().toString())) {
                try {
                    Object value0 = getter.invoke(a, (Object[])null);
                    Object value1 = getter.invoke(b, (Object[])null);
                    // A null value in b requires null in a; otherwise value1.equals(value0)
                    // decides, so b's value's equals is the one used.
                    if (value1 != null) {
                        if (!equals2(value1, value0, level - 1)) {
                            return false;
                        }
                    } else {
                        if (value0 == null) {
                            // fine
                        } else
                            return false;
                    }
                } catch (IllegalArgumentException e) {
                    log.warn("error for " + a.getClass().getName() + "." + getter.getName() + "()", e);
                } catch (IllegalAccessException e) {
                    log.warn("error for " + a.getClass().getName() + "." + getter.getName() + "()", e);
                } catch (InvocationTargetException e) {
                    log.warn("error for " + a.getClass().getName() + "." + getter.getName() + "()", e);
                }
            }
        }
        return true;
    }

    private static boolean equals2(Object value1, Object value0, int level) {
        return value1.equals(value0);
    }

    /**
     * Lists each public get* method declared by the object's own class as Name=value followed by a
     * comma, e.g. [Name=x,Id=3,], in the unspecified order of getMethods. A getter that fails
     * still leaves its name, without a value. The result is also printed to standard out.
     */
    public static String toString(Object object) {
        StringBuffer sb = new StringBuffer("[");
        Method method[] = object.getClass().getMethods();
        for (int i = 0; i < method.length; i++) {
            Method getter = method[i];
            if (getter.getName().toString().startsWith("get") &&
                getter.getDeclaringClass().toString().equals(object.getClass().toString())) {
                sb.append(getter.getName().toString().substring(3));
                try {
                    sb.append("=" + getter.invoke(object));
                    sb.append(",");
                } catch (IllegalArgumentException e) {
                    log.warn("equals() - exception ignored", e);
                } catch (IllegalAccessException e) {
                    log.warn("equals() - exception ignored", e);
                } catch (InvocationTargetException e) {
                    log.warn("equals() - exception ignored", e);
                }
            }
        }
        sb.append("]");
        System.out.println(sb.toString());
        return sb.toString();
    }

    /**
     * Deep copy through a serialize and deserialize round trip; the whole object graph must be
     * Serializable, and any failure, including ClassNotFoundException, becomes RuntimeException.
     */
    public static Object clone(Object object) {
        try {
            // Write the object out to a byte array
            byte[] buf = serialize(object);

            // Make an input stream from the byte array and read
            // a copy of the object back in.
            ByteArrayInputStream bais = new ByteArrayInputStream(buf);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object result = ois.readObject();
            ois.close();
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] serialize(Object object) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(100);
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        byte[] buf = baos.toByteArray();
        oos.close();
        return buf;
    }

    /**
     * Looks up the getter by derived name on each call, e.g. 'name' gives getName(), bypassing the
     * caches. Any failure, including an exception thrown inside the getter, is logged and rethrown
     * as RuntimeException.
     */
    public static Object getPropertyValue(Object bean, String property) {
        try {
            return getGetterMethod(bean, property).invoke(bean);
        } catch (Throwable e) {
            log.error("Can't getProperty: [-" + property + "]");
            throw new RuntimeException("Can't getProperty: [" + bean.getClass() + "-" + property + "].", e);
        }
    }

    /**
     * Needs a public setter whose single parameter type is exactly propertyClass; with a null
     * propertyClass, the first public method with the setter name is used.
     */
    public static void setPropertyValue(Object bean, String property, Class propertyClass, Object value) {
        try {
            getSetterMethod(bean, property, propertyClass).invoke(bean, value);
        } catch (Throwable e) {
            throw new RuntimeException("For bean [" + bean.getClass() + "] can't setProperty [" + property +
                                       "] of type [" + propertyClass + "] to value [" + value + "]", e);
        }
    }

    /**
     * The parameter type is the runtime class of value, so a setter declared with a supertype or
     * primitive, e.g. setCount(int) given an Integer, is not found and RuntimeException results. A
     * null value falls back to the first public method with the setter name.
     */
    public static void setPropertyValue(Object bean, String property, Object value) {
        Class propertyClass = null;
        if (value != null)
            propertyClass = value.getClass();
        try {
            Method setterMethod = getSetterMethod(bean, property, propertyClass);
            setterMethod.invoke(bean, value);
        } catch (Throwable e) {
            throw new RuntimeException("For bean [" + bean.getClass() + "] can't setProperty [" + property +
                                       "] of type [" + propertyClass + "] to value [" + value + "]", e);
        }
    }

    private static Method getGetterMethod(Object bean, String property) throws NoSuchMethodException {
        return bean.getClass().getMethod(getGetterName(property));
    }

    private static Method getSetterMethod(Object bean, String property, Class parameterClass)
        throws NoSuchMethodException {
        return getSetter(bean.getClass(), property, parameterClass);
    }

    /**
     * Capitalises only the first character, e.g. 'firstName' gives 'getFirstName'; an empty
     * property throws StringIndexOutOfBoundsException.
     */
    public static String getGetterName(String property) {
        return "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
    }

    private static String getSetterName(String property) {
        return "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
    }

    /**
     * On the first request for a class name, loadProperties fills all three caches at once.
     */
    public static Method[] getPropertyGetters(Class objectClass) {
        Method[] ret = propertyGettersCache.get(objectClass.getName());
        if (ret == null) {
            loadProperties(objectClass);
            ret = propertyGettersCache.get(objectClass.getName());
        }
        return ret;
    }

    public static Method[] getPropertySetters(Class objectClass) {
        Method[] ret = propertySettersCache.get(objectClass.getName());
        if (ret == null) {
            loadProperties(objectClass);
            ret = propertySettersCache.get(objectClass.getName());
        }
        return ret;
    }

    public static String[] getProperties(Class objectClass) {
        log.debug("getProperties: " + objectClass.getName());

        String[] ret = propertyCache.get(objectClass.getName());
        if (ret == null) {
            loadProperties(objectClass);
            ret = propertyCache.get(objectClass.getName());
        }
        return ret;
    }

    /**
     * Synchronized and re-checked with containsKey, so concurrent first requests scan a class only
     * once.
     */
    private static synchronized void loadProperties(Class objectClass) {
        if (!propertyCache.containsKey(objectClass.getName())) {
            ArrayList<String> properties = new ArrayList<String>();
            ArrayList<Method> getters = new ArrayList<Method>();
            ArrayList<Method> setters = new ArrayList<Method>();
            for (Method method : objectClass.getMethods()) {
                String methodName = method.getName();
                // Getters include inherited ones such as getClass, which yields a property named
                // 'class'; is* boolean accessors are not recognised. Properties are added together
                // with getters, so properties[i] names getters[i], while setters are listed
                // independently and need not line up.
                if (methodName.startsWith("get") && method.getParameterTypes().length == 0) {
                    getters.add(method);
                    properties.add(getPropertyNameFromGetter(method));
                } else if (methodName.startsWith("set") && method.getParameterTypes().length == 1) {
                    setters.add(method);
                }
            }
            propertyCache.put(objectClass.getName(), properties.toArray(new String[properties.size()]));
            propertyGettersCache.put(objectClass.getName(), getters.toArray(new Method[getters.size()]));
            propertySettersCache.put(objectClass.getName(), setters.toArray(new Method[setters.size()]));
        }
    }

    /**
     * Drops the first three characters and lowercases the next one, e.g. 'getURL' gives 'uRL'; an
     * accessor of three or fewer characters throws StringIndexOutOfBoundsException.
     */
    public static String getPropertyName(String accessorName) {
        StringBuilder propertyName = new StringBuilder(accessorName);
        propertyName.delete(0, 3);
        propertyName.setCharAt(0, Character.toLowerCase(propertyName.charAt(0)));
        return propertyName.toString();
    }

    public static String getPropertyNameFromGetter(Method getter) {
        return getPropertyName(getter.getName());
    }

    /**
     * Exact public no-arg lookup; a missing getter becomes RuntimeException rather than null.
     */
    public static Method getGetter(Class bean, String property) {
        try {
            return bean.getMethod(getGetterName(property));
        } catch (SecurityException e) {
            throw new RuntimeException("Can't getProperty [" + property + "] for bean [" + bean.getClass() + "].", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Can't getProperty [" + property + "] for bean [" + bean.getClass() + "].", e);
        }
    }

    /**
     * Delegates with a null type, so a missing setter yields null rather than an exception, and
     * among overloads whichever getMethods lists first is returned.
     */
    public static Method getSetter(Class bean, String property) {
        return getSetter(bean, property, null);
    }

    /** Returns property setter, by it's name. If propertyClass is null, then it returns the first public method
     * that has required name, or null if there is none.
     */
    public static Method getSetter(Class clazz, String property, Class propertyClass) {
        try {
            if (propertyClass == null) {
                String setterName = getSetterName(property);
                for (Method method : clazz.getMethods()) {
                    if (method.getName().equals(setterName)) {
                        return method;
                    }
                }
                return null;
            } else {
                // With a type given, the parameter must match it exactly, and a missing method
                // throws RuntimeException.
                return clazz.getMethod(getSetterName(property), propertyClass);
            }
        } catch (SecurityException e) {
            throw new RuntimeException("Can't setProperty [" + property + "] of type [" + propertyClass +
                                       "] for bean [" + clazz.getClass() + "].", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Can't setProperty [" + property + "] of type [" + propertyClass +
                                       "] for bean [" + clazz.getClass() + "].", e);
        }
    }

    /**
     * Maps each setter to the annotation found on its matching getter, limited to the given names
     * when properties is not null. The array is sorted in place for binarySearch, which reorders
     * the caller's array. Every requested name must belong to an annotated getter, or
     * RuntimeException lists the leftovers: e.g. properties {b, a} with only getA annotated fails
     * listing [b].
     */
    public static <T extends Annotation> Map<Method, T> getAnnotatedSetters(Class bean, String[] properties,
        Class<T> annotationClass) {
        List<String> remainingProperties = null;
        if (properties != null) {
            Arrays.sort(properties);
            remainingProperties = new LinkedList<String>();
            for (String p : properties)
                remainingProperties.add(p);
        }

        Method[] getters = getPropertyGetters(bean);
        // This is only the initial capacity; the result may hold fewer entries.
        Map<Method, T> ret = new HashMap<Method, T>(properties != null ? properties.length : getters.length);

        for (Method getter : getters) {
            T annotation = getter.getAnnotation(annotationClass);
            String property = getPropertyNameFromGetter(getter);
            if (annotation != null && (properties == null || Arrays.binarySearch(properties, property) >= 0)) {
                Method setter = getSetter(bean, property);
                ret.put(setter, annotation);
                if (remainingProperties != null) {
                    // Removes every occurrence, so duplicate names in properties are satisfied
                    // together.
                    while (remainingProperties.remove(property)) {}
                }
            }
        }
        if (remainingProperties != null) {
            if (remainingProperties.size() != 0)
                throw new RuntimeException("Setters not found for next properties: " + remainingProperties);
        }
        return ret;
    }

    /**
     * Two nulls are equal, exactly one null is not, otherwise a.equals(b) decides.
     */
    public static boolean equalsNullAware(Object a, Object b) {
        if (a == null) {
            if (b == null)
                return true;
            return false;
        } else {
            if (b == null)
                return false;
            else
                return a.equals(b);
        }
    }

    /**
     * Recursive structural equality: the runtime classes must match, then value types compare by
     * equals, Lists element by element in order, Sets by finding a deep-equal b element for each a
     * element, and finally every cached getter of the class is compared recursively.
     */
    public static boolean deepEquals(Object a, Object b) {
        try {
            if (a == null) {
                if (b == null)
                    return true;
                return false;
            } else {
                if (b == null)
                    return false;

                Class aClass = a.getClass();
                if (!aClass.equals(b.getClass()))
                    return false;
                // Strings, boxed values, enums and classes compare by equals: their getters show
                // no value (a class's getters lead back to classes without end).
                if (aClass.isPrimitive() || String.class.isAssignableFrom(aClass) || Number.class.isAssignableFrom(aClass)
                        || Boolean.class.equals(aClass) || Character.class.equals(aClass) || aClass.isEnum() || Class.class.equals(aClass)) {
                    return a.equals(b);
                } else if (List.class.isAssignableFrom(aClass)) {
                    List aList = (List)a;
                    List bList = (List)b;
                    if (aList.size() != bList.size())
                        return false;
                    for (int i = 0; i < aList.size(); i++) {
                        if (!deepEquals(aList.get(i), bList.get(i)))
                            return false;
                    }
                    return true;
                } else if (Set.class.isAssignableFrom(aClass)) {
                    Set aSet = (Set)a;
                    Set bSet = (Set)b;
                    if (aSet.size() != bSet.size())
                        return false;
                    for (Object aValue : aSet) {
                        boolean match = false;
                        for (Object bValue : bSet) {
                            if (deepEquals(aValue, bValue)) {
                                match = true;
                                break;
                            }
                        }
                        if (!match)
                            return false;
                    }
                }

                for (Method getter : getPropertyGetters(aClass)) {
                    String propertyName = getPropertyNameFromGetter(getter);
                    // Hibernate.isPropertyInitialized skips lazy properties not yet fetched on a,
                    // so the comparison does not load them; b's value for such a property is not
                    // checked.
                    if (Hibernate.isPropertyInitialized(a, propertyName)) {
                        Object aValue = getter.invoke(a, NO_PARAMS);
                        Object bValue = getter.invoke(b, NO_PARAMS);
                        if (!deepEquals(aValue, bValue))
                            return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            // Reflection and Hibernate failures surface as RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies each source getter value to the target setter found by name alone and skips
     * properties without one, e.g. 'class' unless the target has a public setClass. Values are
     * assigned by reference, and a failing getter, setter or argument type throws
     * RuntimeException.
     */
    public static void shallowCopy(Object source, Object target) {
        for (Method getter : getPropertyGetters(source.getClass())) {
            String propertyName = getPropertyNameFromGetter(getter);
            Method setter = null;
            try {
                setter = getSetter(target.getClass(), propertyName);
            } catch (Exception e) {
                log.debug(e.getMessage());
            }
            if (setter != null) {
                try {
                    setter.invoke(target, getter.invoke(source, NO_PARAMS));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Same as shallowCopy but limited to getters carrying the annotation; a null annotation copies
     * every property.
     */
    public static void shallowCopy(Object source, Object target, Class<? extends Annotation> annotation) {
        for (Method getter : getAnnotatedPropertyGetters(source.getClass(), annotation)) {
            String propertyName = getPropertyNameFromGetter(getter);
            Method setter = null;
            try {
                setter = getSetter(target.getClass(), propertyName);
            } catch (Exception e) {
                log.debug(e.getMessage());
            }
            if (setter != null) {
                try {
                    setter.invoke(target, getter.invoke(source, NO_PARAMS));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * A null annotation returns all getters; the result is a fresh list, so callers may change it
     * without touching the cache.
     */
    public static List<Method> getAnnotatedPropertyGetters(Class<?> objectClass,
        Class<? extends Annotation> annotation) {
        ArrayList<Method> ret = new ArrayList<Method>();
        for (Method getter : getPropertyGetters(objectClass)) {
            if (annotation == null || getter.getAnnotation(annotation) != null) {
                ret.add(getter);
            }
        }
        return ret;
    }

    /**
     * Copies only non-null values of getters annotated with SNMPParameter, so nulls in source
     * never overwrite destination. Reflection errors are logged for that property and copying
     * continues with the next one.
     */
    public static void copyNotNullSNMPProperties(Object source, Object destination) {
        Class sourceClass = source.getClass();
        Method[] methods = getPropertyGetters(sourceClass);
        for (Method method : methods) {
            if (method.getAnnotation(SNMPParameter.class) != null) {
                try {
                    Object value = method.invoke(source, NO_PARAMS);
                    if (value != null) {
                        String property = getPropertyNameFromGetter(method);
                        Method setter = BeanUtils.getSetter(destination.getClass(), property);
                        setter.invoke(destination, value);
                    }
                } catch (IllegalArgumentException e) {
                    log.error(e, e);
                } catch (IllegalAccessException e) {
                    log.error(e, e);
                } catch (InvocationTargetException e) {
                    log.error(e, e);
                }
            }
        }
    }

}
