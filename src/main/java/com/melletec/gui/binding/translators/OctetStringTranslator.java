/*
 * Converts an octet string bean value to dotted decimal form for the UI and back again, handing
 * both directions to OctetString.
 */
package com.melletec.gui.binding.translators;

import com.melletec.util.OctetString;

public class OctetStringTranslator implements ValueTranslator {

    /* (non-Javadoc)
     * @see com.melletec.gui.binding.translators.ValueTranslator#convertToUIValue(java.lang.Object)
     */
    @Override
    public Object convertToUIValue(Object beanValue) throws TranslateException {
        // Casts to String, so any other bean type fails with ClassCastException.
        return OctetString.toDottedDecimalForm((String)beanValue);
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.binding.translators.ValueTranslator#convertToBeanValue(java.lang.Object)
     */
    @Override
    public Object convertToBeanValue(Object uiBeanValue) throws TranslateException {
        // Handling of malformed dotted text is left to OctetString.fromDottedDecimalForm.
        return OctetString.fromDottedDecimalForm((String)uiBeanValue);
    }


}
