/*
 * Filter that combines a software-version check with a model check on a discriminator object,
 * reading both values by reflection. values[0] is a dotted getter path that ends at a Version,
 * values[1] is a version domain expression, values[2] is the property holding the model, and
 * values[3] onward are model values. The version result is returned only when the model matches
 * one of those values; otherwise the attribute is accepted. Any reflection, cast or domain-parsing
 * failure is rethrown as a RuntimeException.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.IFilter;
import com.melletec.util.version.Version;
import com.melletec.util.version.VersionDomain;
import com.melletec.util.version.VersionFactory;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class VersionAndModelFilter implements IFilter {
    
    private static final Logger logger = Logger.getLogger(VersionAndModelFilter.class);
    
    @Override
    public boolean accept(Object discriminator, String[] values) {
        
        boolean versionMatches = false;
        
        try {
            /* Aplicar el filtro de versión */
            
            /* El valor obtenido de discriminator ha de ser del tipo Version */
            Object obj = discriminator;
            
            // Walks the path one getter at a time, so "a.b" calls getA() on the discriminator and
            // then getB() on its result before the final cast to Version.
            String[] tokens = values[0].split("\\.");
            for (String token : tokens) {
                Method method = obj.getClass().getMethod(getMethodName(token));
                obj = method.invoke(obj);
            }
            VersionDomain domain = VersionFactory.getInstance().createDomain(values[1]);
            versionMatches = domain.includes((Version) obj);
        } catch (Exception e) {
            throw new RuntimeException("Can't filter.", e);
        }
        
        try {
            /* Aplicar el filtro de modelo */
            Method method = discriminator.getClass().getMethod(getMethodName(values[2]));
            String value = method.invoke(discriminator).toString();
            // Starts at index 3 because the first three slots hold the path, domain and model
            // property; with no match, or with only three values, the version result is ignored
            // and true is returned.
            for (int i = 3; i < values.length; i++) {
                if (value.equals(values[i])) {
                    return versionMatches; 
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Can't filter.", e);
        }
        return true;
    }
    
    private String getMethodName(String field) {
        // Builds a bean getter name, so "softwareVersion" becomes "getSoftwareVersion".
        String returnString = "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        return returnString;
    }

}
