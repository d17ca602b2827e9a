package com.melletec.platform;

/**
 * Name-based store of values; one half of what a Platform exposes.
 */
public interface Lookup {

    /**
     * Retrieves a stored value.
     */
    Object lookup(String name);

    /**
     * Stores a value under the given name.
     * If name already exists, implementations should replace
     * the registered value.
     */
    void bind(String name, Object value);

    /**
     * Removes a stored value associated with the given name.
     */
    void unbind(String name);

}
