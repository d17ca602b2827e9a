/*
 * Keeps named objects in an in-memory map: bind replaces any earlier value, lookup returns null
 * for an unknown name, and unbind of an unknown name does nothing.
 */
package com.melletec.platform.local;

import com.melletec.platform.Lookup;

import java.util.HashMap;

class LocalLookup implements Lookup {
    private HashMap<String,Object> lookupMap = new HashMap<String,Object>();

    public Object lookup(String name) {
        return lookupMap.get(name);
    }
 
    public void bind(String name, Object object) {
        lookupMap.put(name, object);
    }

    public void unbind(String name) {
        lookupMap.remove(name);
    }
}
