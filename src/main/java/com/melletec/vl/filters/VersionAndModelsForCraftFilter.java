/*
 * Accepts an object only when its version lies in a configured version domain and one of its model
 * values matches one of four listed values. The version is reached by the same dotted getter walk
 * as in the revision filter and tested against a domain built from values[1]. The model getter
 * named in values[2] is then invoked directly. Any exception yields false.
 */
package com.melletec.vl.filters;

import com.melletec.meta.filters.IFilter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.util.version.Version;
import com.melletec.util.version.VersionDomain;
import com.melletec.util.version.VersionFactory;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class VersionAndModelsForCraftFilter implements IFilter {
    private static final Logger logger = Logger.getLogger(VersionFilter.class);

    public boolean accept(Object discriminator, String[] values) {
        // values[0]: dotted property path to the version, values[1]: version domain,
        // values[2]: name of the model getter, values[3..6]: accepted model values
        boolean versionMatches = false;

        try {
            Object obj = discriminator;
            String[] tokens = values[0].split("\\.");
            for (String token : tokens) {
                Method m = obj.getClass().getMethod(this.getMethodName(token));
                obj = m.invoke(obj);
            }

            VersionDomain domain = VersionFactory.getInstance().createDomain(values[1]);

            Version eqSVersion = (Version) obj;
            versionMatches = domain.includes(eqSVersion);

            // values[2] is a full method name, used as given rather than passed through
            // getMethodName.
            Method m = discriminator.getClass().getMethod(values[2]);
            String value = m.invoke(discriminator).toString();
            // Needs at least seven entries; the model is compared by its toString() text.
            if (versionMatches && (value.equals(values[3]) || value.equals(values[4]) || value.equals(values[5]) || value.equals(values[6]))) {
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
