/*
 * Stand-in for the platform's performance collection (no registry serves it): a style string "name:value;name:value".
 */
package com.ngnms.apps.pmcollection;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

public class AvGenericStyle {
    private final Map<String, String> properties = new LinkedHashMap<String, String>();

    public AvGenericStyle(String pStyle) {
        if (pStyle != null)
            for (String part : pStyle.split(";")) {
                int i = part.indexOf(':');
                if (i > 0) properties.put(part.substring(0, i).trim(), part.substring(i + 1).trim());
            }
    }

    public String getProperty(String pName) { return properties.get(pName); }

    public void setProperty(String pName, String pValue) { properties.put(pName, pValue); }

    public String getStyleString() {
        StringBuffer buf = new StringBuffer();
        for (Map.Entry<String, String> e : properties.entrySet())
            buf.append(e.getKey()).append(':').append(e.getValue()).append(';');
        return buf.toString();
    }

    public static String getColorString(Color pColor) { return String.format("#%06x", pColor.getRGB() & 0xffffff); }

    public static Color getColor(String pColor) { return pColor == null ? null : Color.decode(pColor); }
}
