/*
 * Binds a radio-button panel to a bean property. Reading returns the selected item's value, or
 * null when nothing is selected or the panel is disabled. Writing selects the item whose value has
 * the same string form, and leaves the panel unchanged for null or for a value with no matching
 * item.
 */
package com.melletec.gui.binding;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.translators.ValueTranslator;
import com.melletec.ui.components.JRadioPanel;

public class JRadioPanelBinding extends UIBinding<JRadioPanel, Object> {

    private Internationalizer i18n;
    /**
     * None of these constructors sets this field, so it stays null.
     */
    private Object nullValue = null;

    public JRadioPanelBinding(Internationalizer i18n, String uiBeanProperty, String beanProperty,
            ValueTranslator translator, String propertyName) {
        super(uiBeanProperty, beanProperty, translator, propertyName);
        this.i18n = i18n;
    }

    public JRadioPanelBinding(Internationalizer i18n, String uiBeanProperty, String beanProperty, String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
        this.i18n = i18n;
    }

    public JRadioPanelBinding(String uiBeanProperty, String beanProperty, String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
    }

    protected Object getUIComponentValue() {
        // A disabled panel reports null whatever button is chosen.
        if (getUIComponent().isEnabled()) {
            if (getUIComponent().getSelected() == null) {
                return nullValue;
            }
            else {
                return getUIComponent().getSelected().getValue();
            }
        }
        else
            return nullValue;
    }

    protected void setUIComponentValue(Object value) {
        JRadioPanel radioPanel = getUIComponent();
        // don't allow empty ui value to remove all selections
        if (value == null)
            return;

        // Unlike JComboBoxBinding, no placeholder is added when nothing matches, so the previous
        // selection stays shown.
        for (int i = 0; i < radioPanel.getItemCount(); i++) {            
            if (radioPanel.getItem(i).getValue().toString().equals(value.toString())) {
                // Selection is made through the value's string form, for example "3" for an
                // Integer 3.
                radioPanel.setSelected(value.toString());
                return;
            }
        }
    }
}
