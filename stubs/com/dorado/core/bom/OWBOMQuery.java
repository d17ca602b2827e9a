/*
 * Stand-in for the outside network management platform (no registry serves it): a query on its object store;
 * this base matches every object of the class it names (and of its subclasses unless told not to).
 */
package com.dorado.core.bom;

public class OWBOMQuery {
    protected String className;
    protected boolean specifiedClassOnly;
    private int maxQuerySize;
    private int depth;

    public OWBOMQuery() { }

    public OWBOMQuery(String pClassName, boolean pSpecifiedClassOnly) {
        className = pClassName;
        specifiedClassOnly = pSpecifiedClassOnly;
    }

    /** 0 means no limit. */
    public void setMaxQuerySize(int pMaxQuerySize) { maxQuerySize = pMaxQuerySize; }

    public int getMaxQuerySize() { return maxQuerySize; }

    public void setDepth(int pDepth) { depth = pDepth; }

    public int getDepth() { return depth; }

    public boolean matches(Object pObject) {
        if (className == null) return true;
        if (specifiedClassOnly) return pObject.getClass().getName().equals(className);
        for (Class c = pObject.getClass(); c != null; c = c.getSuperclass())
            if (c.getName().equals(className)) return true;
        return false;
    }
}
