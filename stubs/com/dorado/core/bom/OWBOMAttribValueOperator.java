/*
 * Stand-in for the outside network management platform (no registry serves it): one condition of an attribute query:
 * attribute, operator (=, !=, <, <=, >, >=, LIKE with % wildcards) and value, joined to the
 * conditions before it by AND or OR.
 */
package com.dorado.core.bom;

import com.dorado.runtime.OWBean;

import java.lang.reflect.Method;

public class OWBOMAttribValueOperator {
    protected String logic = "AND";
    protected String attribName;
    protected String operator;
    protected Object value;

    public OWBOMAttribValueOperator(String pAttribName, String pOperator, Object pValue) {
        attribName = pAttribName;
        operator = pOperator;
        value = pValue;
    }

    public OWBOMAttribValueOperator(String pLogic, String pAttribName, String pOperator, Object pValue) {
        this(pAttribName, pOperator, pValue);
        logic = pLogic;
    }

    public boolean isOr() { return "OR".equalsIgnoreCase(logic); }

    public boolean matches(Object pObject) { return test(read(pObject, attribName)); }

    protected boolean test(Object pActual) {
        String op = operator.trim().toUpperCase();
        if (op.equals("LIKE"))
            return pActual != null && String.valueOf(pActual).matches(String.valueOf(value).replace("%", ".*"));
        int cmp;
        if (pActual == null || value == null) cmp = pActual == value ? 0 : 1;
        else if (pActual instanceof Comparable && pActual.getClass().isInstance(value)) cmp = ((Comparable) pActual).compareTo(value);
        else if (pActual instanceof Number && value instanceof Number) cmp = Double.compare(((Number) pActual).doubleValue(), ((Number) value).doubleValue());
        else cmp = pActual.equals(value) ? 0 : String.valueOf(pActual).compareTo(String.valueOf(value));
        if (op.equals("=")) return cmp == 0;
        if (op.equals("!=") || op.equals("<>")) return cmp != 0;
        if (op.equals("<")) return cmp < 0;
        if (op.equals("<=")) return cmp <= 0;
        if (op.equals(">")) return cmp > 0;
        if (op.equals(">=")) return cmp >= 0;
        throw new IllegalArgumentException("operator " + operator);
    }

    /** The attribute's value: its getter, else the stored property of that name. */
    static Object read(Object pObject, String pAttribName) {
        if (pObject == null) return null;
        try {
            Method m = pObject.getClass().getMethod("get" + pAttribName);
            return m.invoke(pObject);
        }
        catch (NoSuchMethodException e) {
            return pObject instanceof OWBean ? ((OWBean) pObject).readProperty(pAttribName) : null;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
