/*
 * Generic contract for a named, identifiable template: it tests whether an instance matches,
 * builds a new instance, or derives a template from an instance.
 */
package com.melletec.model;

import java.io.Serializable;

public interface Template<T extends Serializable> extends Serializable, Identifiable {

    public void setName(String name);

    public String getName();

    public boolean matches(T instance);

    public T createInstanceFromTemplate();
    
    public Template<T> createTemplateFromInstance(T instance);

}
