/*
 * Looks up localized message patterns in resource bundles and expands three custom placeholders
 * before standard formatting. getInternationalizer loads one bundle, whose base name is the
 * class's package plus ".Resources", and wraps it in a new instance. translateString asks
 * translateAndPreformatString for the pattern, which substitutes %MAC1, %ip1 and %ip2 from the
 * call arguments, and then passes the result to String.format with those same arguments. Both
 * stages share the positional arguments, so a pattern using %MAC1 or %ip2 needs at least two
 * arguments, each printing as a decimal long.
 */
package com.melletec.vl.tasks.multipleconfiguration.errors;

import com.melletec.util.IpAddress;
import com.melletec.vl.gui.util.VlGUIUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class VlMultipleConfigInternationalizer {

    private static final String  DASH_SEPARATOR                              = "-";
    private static final int     START = 0;
    private static final int     MAC2_REQUIRED_SIZE  = 4;
    private static final int     MAC1_REQUIRED_SIZE  = 8;

    private static final String  LEADING_ZEROS                              = "00000000";
    private static final String  IP2_FORMATTER_FLAG                         = "%ip2";
    private static final String  IP1_FORMATTER_FLAG                         = "%ip1";
    private static final String  MAC1_FORMATTER_FLAG                        = "%MAC1";
    private static final Logger  logger                                     = Logger.getLogger(VlMultipleConfigInternationalizer.class);

    /**
     * Searched in insertion order, and the first bundle that holds the key wins; instances from
     * getInternationalizer hold exactly one bundle.
     */
    private ArrayList<ResourceBundle> resourceBundles  = new ArrayList<ResourceBundle>();

    @SuppressWarnings("unused")
    private HashSet<String>      keys             = new HashSet<String>();

    public String translateString(String key, Object... arguments) {
        // The custom placeholders are replaced first, so String.format only sees the standard
        // specifiers left in the pattern.
        String translatedKey = translateAndPreformatString(key, arguments);
        String translation = String.format(translatedKey, arguments);
        return translation;
    }

    public String translateAndPreformatString(String key, Object... arguments) {
        String ret = null;
        if (key == null) {
            logger.error("Can't get translation for [" + key + "].");
            return null;
        }

        if ("".equals(key)) {
            return key;
        }

        // A MissingResourceException moves on to the next bundle silently; any other failure, such
        // as a non-numeric argument or too few arguments, is logged and also moves on. If no
        // bundle succeeds, "foo" comes back as "*foo*".
        for (ResourceBundle bundle : resourceBundles) {
            try {
                ret = bundle.getString(key).trim();
                // The MAC step reads arguments 0 and 1, the IP1 step argument 0 and the IP2 step
                // argument 1, so a pattern that mixes them reuses the same values.
                ret = checkForMACFormatters(ret, arguments);
                ret = checkForIP1Formatters(ret, arguments);
                ret = checkForIP2Formatter(ret, arguments);
                return ret;
            } catch (MissingResourceException e) {
            }
            catch (Throwable e) {
                logger.error("Can't get translation for [" + key + "].", e);
            }

        }
        return "*" + key + "*";
    }

    private  String checkForIP2Formatter(String ret, Object... arguments) {
        if (-1 != ret.indexOf(IP2_FORMATTER_FLAG)) {
            Long longip2 = Long.parseLong(arguments[1].toString());
            IpAddress ip2 = new IpAddress(longip2);

            return ret.replace(IP2_FORMATTER_FLAG, ip2.toString());
        }
        return ret;
    }

    private  String checkForIP1Formatters(String ret, Object... arguments) {
        if (-1 != ret.indexOf(IP1_FORMATTER_FLAG)) {
            Long longip1 = Long.parseLong(arguments[0].toString());
            IpAddress ip1 = new IpAddress(longip1);

            return ret.replace(IP1_FORMATTER_FLAG, ip1.toString());
        }
        return ret;
    }

    private  String checkForMACFormatters(String ret, Object... arguments) {
        if (-1 != ret.indexOf(MAC1_FORMATTER_FLAG)) {
            // The first argument supplies the leading eight hex digits and the second the trailing
            // four, which gives a twelve-digit string.
            Long mac1 = Long.parseLong(arguments[0].toString());
            Long mac2 = Long.parseLong(arguments[1].toString());

            String strMac1 = Long.toHexString(mac1);
            String strMac2 = Long.toHexString(mac2);

            if(strMac1.length() != MAC1_REQUIRED_SIZE)
            {
                // Inserts the first (8 - length) characters of LEADING_ZEROS, that is, that many
                // zeros: argument 1 gives hex "1", which becomes "00000001".
                strMac1 = new StringBuffer(strMac1).insert(START, LEADING_ZEROS, START, MAC1_REQUIRED_SIZE  - strMac1.length()).toString();
            }
            if(strMac2.length() != MAC2_REQUIRED_SIZE)
            {
                // Pads the same way to four digits: 255 gives "ff" and then "00ff", so arguments 1
                // and 255 produce "0000000100ff" before it goes through splitMacToSpaced and
                // convertMacAddress with the dash separator.
                strMac2 = new StringBuffer(strMac2).insert(START, LEADING_ZEROS, START, MAC2_REQUIRED_SIZE  - strMac2.length()).toString();
            }
            String mac = strMac1.concat(strMac2);
            return ret.replace(MAC1_FORMATTER_FLAG, VlGUIUtil.convertMacAddress(VlGUIUtil.splitMacToSpaced(mac), DASH_SEPARATOR));
        }
        return ret;
    }

    public static VlMultipleConfigInternationalizer getInternationalizer() {
        String name = VlMultipleConfigInternationalizer.class.getName();
        try {
            int lastDotIndex = name.lastIndexOf('.');
            // For this class the base name becomes
            // "com.melletec.vl.tasks.multipleconfiguration.errors.Resources".
            String packageName = lastDotIndex > 0 ? name.substring(0, lastDotIndex) : "";
            String baseName = (lastDotIndex > 0) ? (packageName + ".Resources") : name;

            // getBundle throws MissingResourceException when nothing matches; the catch below logs
            // it at debug level and returns null, so callers must handle null.
            ResourceBundle bundle = ResourceBundle.getBundle(baseName);
            if (bundle == null && !baseName.equals(name)) {
                baseName = name;
                bundle = ResourceBundle.getBundle(baseName);
            }
            if (bundle == null) {
                return null;
            }
            VlMultipleConfigInternationalizer ret = new VlMultipleConfigInternationalizer();
            ret.addBundle(bundle);
            return ret;
        } catch (Exception e) {
            logger.debug("loadInternationalizer error: ", e);
            return null;
        }

    }

    private void addBundle(ResourceBundle bundle) {
        resourceBundles.add(bundle);
        Enumeration<String> bundleKeys = bundle.getKeys();
        while (bundleKeys.hasMoreElements()) {
            String key = bundleKeys.nextElement();
            keys.add(key);
        }
    }

    /**
     * Loads the bundle and discards the result.
     */
    public static void main(String[] args) {
        getInternationalizer();

    }

}
