/*
 * Tracks whether a Changeable has changed by cloning it in acknowledge and comparing bean
 * properties with that clone in isChanged. acknowledge must run before isChanged, because
 * reference is null until then. Properties whose type is itself Changeable are checked through
 * their own strategy, recursively, not through the clone.
 */
package com.melletec.model;

import com.melletec.util.BeanUtils;

import java.lang.reflect.Method;

/**
 * Default change strategy, comparing the value's properties
 * against a cloned reference copy taken on acknowledge.
 */
public class DefaultChangeStrategy<T extends Changeable> implements ChangeStrategy
{

    private T reference;

    private T value;

    public DefaultChangeStrategy(final T value)
    {
        super();
        this.value = value;
    }


    public void acknowledge()
    {
        this.reference = (T) value.clone();

        // Process child objects
        try
        {
            // Child Changeables acknowledge their own state so the whole object tree shares one
            // baseline; a null child throws and becomes an AssertionError.
            for (Method getter : BeanUtils.getPropertyGetters(value.getClass()))
            {
                Class<?> clazz = getter.getReturnType();
                if (Changeable.class.isAssignableFrom(clazz))
                {
                    Changeable child = (Changeable) getter.invoke(value);
                    child.getChangeStrategy().acknowledge();
                }
            }
        } catch (Exception e)
        {
            throw new AssertionError(e);
        }

    }


    public boolean isChanged()
    {
        try
        {
            for (Method getter : BeanUtils.getPropertyGetters(value.getClass()))
            {
                Class<?> clazz = getter.getReturnType();
                // Only primitive and String properties are compared directly, with null-aware
                // equality; other types, such as collections, are skipped.
                if (clazz.isPrimitive() || String.class.isAssignableFrom(clazz))
                {
                    Object vValue = getter.invoke(value);
                    Object rValue = getter.invoke(reference);
                    if (!BeanUtils.equalsNullAware(vValue, rValue))
                    {
                        return true;
                    }
                } else if (Changeable.class.isAssignableFrom(clazz))
                {
                    Changeable child = (Changeable) getter.invoke(value);
                    if (child.getChangeStrategy().isChanged())
                    {
                        return true;
                    }
                }
            }
            // Reached only when no compared property differs and no child reports a change.
            return false;
        } catch (Exception e)
        {
            throw new AssertionError(e);
        }
    }


    public void reset()
    {
    }
}
