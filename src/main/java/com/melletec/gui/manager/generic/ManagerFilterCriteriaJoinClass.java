/*
 * Describes a joined entity class and the attribute pairs that link it to the base entity for a
 * filter condition.
 */
package com.melletec.gui.manager.generic;

public class ManagerFilterCriteriaJoinClass {
    private Class joinClass;
    private String[] joinBaseAttrNames;
    private String[] joinLocalAttrbNames;
    
    /**
     * Rejects arrays of different lengths; for example, two base names with one local name throws
     * IllegalArgumentException, and a null array throws NullPointerException when its length is
     * read. The arrays are stored as given, not copied.
     */
    public ManagerFilterCriteriaJoinClass(Class joinClass, String[] joinBaseAttrNames, String[] joinLocalAttrbNames) {
        if (joinBaseAttrNames.length != joinLocalAttrbNames.length) {
            throw new IllegalArgumentException("Join Base and Local attribute names size MUST be the same!");
        }
        this.joinClass = joinClass;
        this.joinBaseAttrNames = joinBaseAttrNames;
        this.joinLocalAttrbNames = joinLocalAttrbNames;
    }
    
    public String[] getJoinBaseAttrNames() {
        return joinBaseAttrNames;
    }

    /**
     * The setters replace one array without the length check, so callers must keep both arrays the
     * same length themselves.
     */
    public void setJoinBaseAttrNames(String[] joinBaseAttrNames) {
        this.joinBaseAttrNames = joinBaseAttrNames;
    }

    public Class getJoinClass() {
        return joinClass;
    }

    public void setJoinClass(Class joinClass) {
        this.joinClass = joinClass;
    }

    public String[] getJoinLocalAttrbNames() {
        return joinLocalAttrbNames;
    }

    public void setJoinLocalAttrbNames(String[] joinLocalAttrbNames) {
        this.joinLocalAttrbNames = joinLocalAttrbNames;
    }
}
