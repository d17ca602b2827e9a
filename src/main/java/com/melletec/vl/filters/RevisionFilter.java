/*
 * Decides whether an object carries one of five accepted revision strings. The dotted path in
 * values[0] is split, each token becomes a getter name, and the getters are invoked in turn, each
 * on the previous result, to reach the revision. Any failure, such as a missing getter or too few
 * values, is rethrown as a RuntimeException.
 */
package com.melletec.vl.filters;

import com.melletec.meta.filters.IFilter;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class RevisionFilter implements IFilter {
    private static final Logger logger = Logger.getLogger(RevisionFilter.class);

    public boolean accept(Object discriminator, String[] values) {
        // values[0]: dotted property path to the revision, values[1..5]: accepted revisions
        try {
            Object obj = discriminator;
            // A path "a.b" calls getA() on the discriminator, then getB() on the result.
            String[] tokens = values[0].split("\\.");

            for (String token : tokens) {
                Method m = obj.getClass().getMethod(this.getMethodName(token));
                obj = m.invoke(obj);
            }

            String eqSRevision = (String) obj;

            // Needs at least six entries; a missing entry or a null revision throws and is wrapped
            // below.
            if (values[1].compareTo(eqSRevision) == 0) {
                return true;
            }
            if (values[2].compareTo(eqSRevision) == 0) {
                return true;
            }
            if (values[3].compareTo(eqSRevision) == 0) {
                return true;
            }
            if (values[4].compareTo(eqSRevision) == 0) {
                return true;
            }
            if (values[5].compareTo(eqSRevision) == 0) {
                return true;
            } else return false;
        } catch (Exception e) {
            throw new RuntimeException("Can't filter.", e);
        }
    }

    private String getMethodName(String field) {
        // Upper-cases only the first character, so "revision" becomes "getRevision"; an empty
        // token throws.
        String returnString = "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        return returnString;
    }
}
