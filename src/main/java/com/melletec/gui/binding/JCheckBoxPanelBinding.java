/*
 * Binds a panel of check boxes to a single integer bitmask. Reading ORs together the Integer
 * values of the ticked items. Writing ticks every item whose value shares a bit with the bean
 * value.
 */
package com.melletec.gui.binding;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.translators.ValueTranslator;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.JCheckBoxPanel;

public class JCheckBoxPanelBinding extends UIBinding<JCheckBoxPanel, Object> {

    private Internationalizer i18n;
    /**
     * None of these constructors sets this field, so it stays null. It is returned when nothing is
     * selected or the panel is disabled.
     */
    private Object nullValue = null;

    public JCheckBoxPanelBinding(Internationalizer i18n, String uiBeanProperty, String beanProperty,
            ValueTranslator translator, String propertyName) {
        super(uiBeanProperty, beanProperty, translator, propertyName);
        this.i18n = i18n;
    }

    public JCheckBoxPanelBinding(Internationalizer i18n, String uiBeanProperty, String beanProperty, String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
        this.i18n = i18n;
    }

    public JCheckBoxPanelBinding(String uiBeanProperty, String beanProperty, String propertyName) {
        super(uiBeanProperty, beanProperty, propertyName);
    }

    @SuppressWarnings({"unchecked", "cast"})
    protected Object getUIComponentValue() {
        // A disabled panel reports nullValue whatever boxes are ticked, so the bean property is
        // written from null.
        if (getUIComponent().isEnabled()) {
            if (((JCheckBoxPanel) getUIComponent()).getSelected() == null) {
                return nullValue;
            }
            else {
                // For example, ticked items valued 1 and 4 give 1|4 = 5. A non-null but empty
                // selection gives 0.
                int i = 0;
                JCheckBoxPanel checkBoxPanel = (JCheckBoxPanel) getUIComponent();
                for (ComboItem ci : checkBoxPanel.getSelected()) {
                    i = i | ((Integer) ci.getValue()).intValue();
                }
                return i;
            }
        }
        else
            return nullValue;
    }

    @SuppressWarnings("unchecked")
    protected void setUIComponentValue(Object value) {
        JCheckBoxPanel checkBoxPanel = getUIComponent();
        // don't allow empty ui value to remove all selections
        if (value == null)
            return;
        
        // Selects every item whose bits overlap value and only those: 5 selects items 1 and 4 but
        // not 2. An item valued 0 is never selected.
        checkBoxPanel.setAllButtonsSelected(false);
        for (int i = 0; i < checkBoxPanel.getItemCount(); i++) {
            // Each item value must be an Integer, and so must the incoming bean value.
            Integer val = (Integer) checkBoxPanel.getItem(i).getValue();
            if (0 != (((Integer)value).intValue() & val.intValue())) {
                checkBoxPanel.setSelected(val);
            }
        }
    }
}
