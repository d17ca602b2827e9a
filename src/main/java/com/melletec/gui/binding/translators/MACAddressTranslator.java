/*
 * Translates MAC addresses between the bean's string form and a dash-separated UI form using the
 * MacAddress helpers. For display, the bean string is parsed with fromSimpleString. On the way
 * back, only six dash-separated groups of two hex digits are accepted, and the result is converted
 * to the simple string form. Blank input can optionally stand for null.
 */
package com.melletec.gui.binding.translators;

import com.melletec.gui.Internationalizer;
import com.melletec.util.MacAddress;

public class MACAddressTranslator implements ValueTranslator {
    
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(MACAddressTranslator.class);
    /**
     * When true, null or blank UI input becomes a null bean value instead of an error.
     */
    private boolean allowNull = false;
    
    public MACAddressTranslator() {
    }
    
    public MACAddressTranslator(boolean allowNull) {
        this.allowNull = allowNull;
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.binding.translators.ValueTranslator#convertToUIValue(java.lang.Object)
     */
    @Override
    public Object convertToUIValue(Object beanValue) throws TranslateException {
        if(beanValue != null) {
            // A bean value that is not a String fails with ClassCastException.
            return MacAddress.fromSimpleString((String)beanValue).toString();
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.binding.translators.ValueTranslator#convertToBeanValue(java.lang.Object)
     */
    @Override
    public Object convertToBeanValue(Object uiBeanValue) throws TranslateException {
        if(allowNull && (uiBeanValue == null || uiBeanValue.toString().trim().equals(""))) {
            return null;
        } else if(uiBeanValue != null && ((String)uiBeanValue).matches("[a-f,A-F,0-9][a-f,A-F,0-9]-[a-f,A-F,0-9][a-f,A-F,0-9]-[a-f,A-F,0-9][a-f,A-F,0-9]-[a-f,A-F,0-9][a-f,A-F,0-9]-[a-f,A-F,0-9][a-f,A-F,0-9]-[a-f,A-F,0-9][a-f,A-F,0-9]")) {
            return MacAddress.fromString((String)uiBeanValue).toSimpleString();
        }
        // Any other input, including null or blank input when allowNull is false, gets the
        // localized invalidMACAddress message.
        throw new TranslateException(i18n.translateString("invalidMACAddress"));
    }
}
