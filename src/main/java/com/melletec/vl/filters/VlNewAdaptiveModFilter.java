/*
 * Combines three version-domain checks on one object by delegating to VersionFilter. Each check
 * pairs the shared property path in values[0] with one domain from values[1] to values[3]. The
 * object passes when the first two domains both match, or the third alone does. Any exception
 * yields false.
 */
package com.melletec.vl.filters;

import com.melletec.meta.filters.IFilter;
import com.melletec.meta.filters.VersionFilter;

import org.apache.log4j.Logger;

public class VlNewAdaptiveModFilter implements IFilter {
    private static final Logger logger = Logger.getLogger(VersionFilter.class);

    public boolean accept(Object discriminator, String[] values) {
        try {
            VersionFilter versionFilter = new VersionFilter();

            // adapt the values array to the needs of the VersionFilter
            String[] values1 = {values[0], values[1]};
            String[] values2 = {values[0], values[2]};
            String[] values3 = {values[0], values[3]};

            // accepted if both the first and second domains match, or the third one does
            boolean v1 = versionFilter.accept(discriminator, values1);
            boolean v2 = versionFilter.accept(discriminator, values2);
            // All three checks run before the results are combined, so an exception in any one
            // rejects the object even if another would accept it.
            boolean v3 = versionFilter.accept(discriminator, values3);
            if (v1 && v2) {
                return true;
            } else if (v3) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private String getMethodName(String field) {
        String returnString = "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        return returnString;
    }
}
