/*
 * Edits an Equipment entity through VlEquipmentEditorPanel. fillUI loads the contact and location
 * into the selectors and locks the IP field for saved equipment. getBinders ties the text fields
 * and spinners to entity properties by component name, converting the timeout between seconds and
 * milliseconds. configureEntity writes the selector values back before the superclass handles the
 * rest, and the title comes from the concrete Vl equipment subtype.
 */
package com.melletec.vl.gui.bs;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.DefaultBinder;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.gui.binding.translators.TranslateException;
import com.melletec.gui.binding.translators.ValueTranslator;
import com.melletec.model.Contact;
import com.melletec.model.Equipment;
import com.melletec.model.Location;
import com.melletec.util.PlatformConfiguration;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SpinnerNumberModel;

import org.hibernate.validator.InvalidValue;

public class VlEquipmentEditorView extends AbstractBindedEditorView<Equipment> {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlEquipmentEditorView.class);
    /**
     * Holds no state, so one instance is shared by every view.
     */
    private final static TimeoutValueTranslator TIMEOUT_VALUE_TRANSLATOR = new TimeoutValueTranslator();
    private VlEquipmentEditorPanel panel;

    public VlEquipmentEditorView() {
        panel = new VlEquipmentEditorPanel();

        // Hides location and contact on the local platform; configureEntity still copies whatever
        // the hidden selectors hold.
        if (PlatformConfiguration.isLocalPlatform()) {
            panel.setLocationAndContactComponentsVisible(false);
        }

        // Replaces the panel's Double model with a Long one of the same bounds: 1 to 3600 seconds,
        // default 15. Spinner values then match the Long types of TimeoutValueTranslator.
        SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(new Long(15), new Long(1), new Long(3600), new Long(1));
        panel.getSpnrTimeout().setModel(spinnerNumberModel);
    }

    public void fillUI(Equipment entity) {
        // An id above 0 marks saved equipment, whose IP address can no longer be edited; an id of
        // 0 or less leaves it editable.
        if (isPersisted(entity)) {
            panel.getTxtIpAddress().setEditable(false);
        }

        panel.getSelectorContact().setValue(entity.getContact());
        panel.getSelectorLocation().setValue(entity.getLocation());
    }

    public List<Binder> getBinders() {
        ArrayList<Binder> binders = new ArrayList<Binder>();
        // Each binding pairs a panel component name with an entity property name, followed by a
        // translated label text.
        binders.add(new DefaultBinder(getUI(), entity)
                .add(new JTextFieldBinding("txtIpAddress", "IPAddress", i18n.translateString("IPAddress")))


                .add(new JTextFieldBinding("TxtReadCommunity", "snmpReadCommunity", i18n.translateString("ReadCommunity")))
                .add(new JTextFieldBinding("TxtWriteCommunity", "snmpWriteCommunity", i18n.translateString("WriteCommunity")))
                .add(new JSpinnerBinding("spnrRetries", "snmpRetries", i18n.translateString("Retries")))
                .add(new JSpinnerBinding("spnrTimeout", "snmpTimeout", TIMEOUT_VALUE_TRANSLATOR, i18n.translateString("timeoutMsg")))
                .add(new JTextFieldBinding("txtDeviceName", "name", i18n.translateString("DeviceName")))
        );

        return binders;

    }

    public List<InvalidValue> configureEntity(Equipment entity) {
        // The selectors have no binders, so their values are copied here before
        // super.configureEntity, whose list of invalid values is returned unchanged.
        entity.setContact((Contact) panel.getSelectorContact().getValue());
        entity.setLocation((Location) panel.getSelectorLocation().getValue());

        return super.configureEntity(entity);
    }

    public JComponent getUI() {
        return panel;
    }

    public boolean close() {
        return true;
    }

    public String getTitle() {
        // Casts the entity to VlEquipment, so any other Equipment type fails here.
        return getTitle((VlEquipment) entity);
    }

    private String getTitle(VlEquipment eq) {
        // Checks run in order and a later match overwrites an earlier one; an entity of none of
        // these types gets an empty title.
        String result = "";
        if (eq instanceof VlAU) {
            result = i18n.translateString("VlAU");
        }
        if (eq instanceof VlBU) {
            result = i18n.translateString("VlBU");
        }
        if (eq instanceof VlSU) {
            result = i18n.translateString("VlSU");
        }
        if (eq instanceof VlRB) {
            result = i18n.translateString("VlRB");
        }

        return result;
    }

    public String getApplicationPermission() {
        return "Av:ConfigureEquipment";
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.equipment_editor";
    }

    private boolean isPersisted(Equipment entity) {
        return entity.getId() > 0l;
    }

    // UI shows the timeout in seconds, the bean stores milliseconds
    private static class TimeoutValueTranslator implements ValueTranslator<Long, Long> {
        public Long convertToBeanValue(Long uiBeanValue) throws TranslateException {
            // Example: 15 s in the spinner is stored as 15000 ms.
            long converted = uiBeanValue * 1000L;
            return converted;
        }

        public Long convertToUIValue(Long beanValue) throws TranslateException {
            // Integer division truncates, so 1500 ms shows as 1 s.
            long converted = beanValue / 1000L;
            return converted;
        }
    }

}
