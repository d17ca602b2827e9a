/*
 * Binds a spinner's model value directly to a bean property, committing any typed text before it
 * is read.
 */
package com.melletec.gui.binding;

import com.melletec.gui.binding.translators.ValueTranslator;

import java.text.ParseException;

import javax.swing.JSpinner;

import org.apache.log4j.Logger;

public class JSpinnerBinding extends UIBinding<JSpinner, Object> {

    private static final Logger logger = Logger.getLogger(JSpinnerBinding.class);
    
    public JSpinnerBinding(String uiBeanProperty, String beanProperty, ValueTranslator translator, String propertyName) {
        super(uiBeanProperty, beanProperty, translator, propertyName);
    }

    public JSpinnerBinding(String uiBeanProperty, String beanProperty, String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
    }

    @Deprecated
    public JSpinnerBinding(String uiBeanProperty, String beanProperty, ValueTranslator translator) {
        super(uiBeanProperty, beanProperty, translator);
    }

    @Deprecated
    public JSpinnerBinding(String uiBeanProperty, String beanProperty) {
        super(uiBeanProperty, beanProperty);
    }

    protected Object getUIComponentValue() {
        try {
            // Pushes text the user has typed into the model; without this, an edit that was not
            // yet committed would be lost.
            getUIComponent().commitEdit();
        } catch (ParseException pe) {
            // A parse error is only logged; the last committed value is returned and no invalid
            // value is reported.
            logger.error("wrong value in spinner " + getUIComponent().getName() + ": ", pe);
        }
        return getUIComponent().getValue();
    }

    protected void setUIComponentValue(Object value) {
        // A null bean value leaves the spinner showing its previous value.
        if(value != null)
            getUIComponent().setValue(value);
    }
}
