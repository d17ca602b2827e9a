/*
 * Edits a DatabaseAgingTask through a DatabaseAgingTaskPanel, covering the event-log and audit-log
 * cleanup settings. fillUI copies the task's settings into the panel's checkboxes, spinners, radio
 * buttons and text fields. configureEntity copies them back and then returns whatever the
 * superclass produces for the updated entity. getBinders separately ties named panel components to
 * entity properties through one DefaultBinder. Both fillUI and configureEntity cast the incoming
 * Task to DatabaseAgingTask, so any other Task subtype fails with a ClassCastException.
 */
package com.melletec.tasks.databaseaging;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.Binding;
import com.melletec.gui.binding.DefaultBinder;
import com.melletec.gui.binding.JSpinnerBinding;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.model.Task;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

public class DatabaseAgingTaskView extends AbstractBindedEditorView<Task> {

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(DatabaseAgingTaskView.class);
    /**
     * Created once per view and returned by every getUI call, so fillUI, configureEntity and the
     * binder built in getBinders all work on the same component instances.
     */
    private DatabaseAgingTaskPanel dbatPanel = new DatabaseAgingTaskPanel();

    public JComponent getUI() {
        return dbatPanel;
    }

    public String getTitle() {
        return i18n.translateString("DatabaseAgingTask");
    }

    @Override
    public void fillUI(Task entity) {

        // Throws ClassCastException if the entity is not a DatabaseAgingTask.
        DatabaseAgingTask daTask = (DatabaseAgingTask) entity;

        // Event logs
        dbatPanel.getCkbxElPerformCleanup().setSelected(daTask.getElPerformCleanup());
        dbatPanel.getSpnrElRetentionInterval().setValue(daTask.getElRetentionInterval());
        // One boolean drives two radio buttons: true selects the archive option and false selects
        // the delete option, so exactly one of them is set here.
        if (daTask.getElArchive()) {
            dbatPanel.getRadioElArchive().setSelected(true);
        } else {
            dbatPanel.getRadioElDelete().setSelected(true);
        }
        // The compression checkbox and both destination fields are filled no matter which radio
        // was chosen.
        dbatPanel.getCkbxElCompressArchive().setSelected(daTask.getElCompressArchive());
        dbatPanel.getTxtElPrimaryArchiveDestination().setText(daTask.getElPrimaryArchiveDestination());
        dbatPanel.getTxtElSecondaryArchiveDestination().setText(daTask.getElSecondaryArchiveDestination());

        // Audit logs
        dbatPanel.getCkbxAlPerformCleanup().setSelected(daTask.getAlPerformCleanup());
        dbatPanel.getSpnrAlRetentionInterval().setValue(daTask.getAlRetentionInterval());
        // The audit-log block follows the same mapping as the event-log block above, with the
        // Al-prefixed getters and components.
        if (daTask.getAlArchive()) {
            dbatPanel.getRadioAlArchive().setSelected(true);
        } else {
            dbatPanel.getRadioAlDelete().setSelected(true);
        }
        dbatPanel.getCkbxAlCompressArchive().setSelected(daTask.getAlCompressArchive());
        dbatPanel.getTxtAlPrimaryArchiveDestination().setText(daTask.getAlPrimaryArchiveDestination());
        dbatPanel.getTxtAlSecondaryArchiveDestination().setText(daTask.getAlSecondaryArchiveDestination());
    }

    @Override
    public List<InvalidValue> configureEntity(Task entity) {
        DatabaseAgingTask dbaTask = (DatabaseAgingTask) entity;

        // Event logs
        dbaTask.setElPerformCleanup(dbatPanel.getCkbxElPerformCleanup().isSelected());
        // The spinner value is cast to Integer, so the spinner's model must hold Integer values or
        // this line throws ClassCastException.
        dbaTask.setElRetentionInterval((Integer) dbatPanel.getSpnrElRetentionInterval().getValue());
        // Only the archive radio is read: any state other than archive selected is stored as
        // false, which fillUI later shows as the delete option.
        dbaTask.setElArchive(dbatPanel.getRadioElArchive().isSelected());
        dbaTask.setElCompressArchive(dbatPanel.getCkbxElCompressArchive().isSelected());
        String primaryText = dbatPanel.getTxtElPrimaryArchiveDestination().getText();
        String secondaryText = dbatPanel.getTxtElSecondaryArchiveDestination().getText();
        // The field text is stored exactly as typed, including an empty string when the field is
        // blank.
        dbaTask.setElPrimaryArchiveDestination(primaryText);
        dbaTask.setElSecondaryArchiveDestination(secondaryText);

        // Audit logs
        dbaTask.setAlPerformCleanup(dbatPanel.getCkbxAlPerformCleanup().isSelected());
        dbaTask.setAlRetentionInterval((Integer) dbatPanel.getSpnrAlRetentionInterval().getValue());
        dbaTask.setAlArchive(dbatPanel.getRadioAlArchive().isSelected());
        dbaTask.setAlCompressArchive(dbatPanel.getCkbxAlCompressArchive().isSelected());
        primaryText = dbatPanel.getTxtAlPrimaryArchiveDestination().getText();
        secondaryText = dbatPanel.getTxtAlSecondaryArchiveDestination().getText();
        dbaTask.setAlPrimaryArchiveDestination(primaryText);
        dbaTask.setAlSecondaryArchiveDestination(secondaryText);

        // Runs after every property has been copied, so the superclass sees the entity as edited
        // and its list of InvalidValue is passed back unchanged.
        return super.configureEntity(entity);
    }

    @Override
    public List<Binder> getBinders() {
        List<Binder> binders = new ArrayList<Binder>();
        // The binder gets the same panel instance returned by getUI and the entity field inherited
        // from the superclass.
        Binder<Binding> binder = new DefaultBinder(getUI(), entity);

        // Each binding pairs a panel component name with an entity property name and a label
        // translated through i18n.
        binder.add(new JSpinnerBinding("spnrElRetentionInterval", "elRetentionInterval",
                i18n.translateString("elRetentionInterval")));

        // The record-count threshold spinners are handled only through these bindings; fillUI and
        // configureEntity never read or write them.
        binder.add(new JSpinnerBinding("spnrElRecordCountThreshold", "elRecordCountThreshold",
                i18n.translateString("elRecordCountThreshold")));

        binder.add(new JTextFieldBinding("txtElPrimaryArchiveDestination", "elPrimaryArchiveDestination",
                i18n.translateString("elPrimaryArchiveDestination")));

        binder.add(new JTextFieldBinding("txtElSecondaryArchiveDestination", "elSecondaryArchiveDestination",
                i18n.translateString("elSecondaryArchiveDestination")));

        binder.add(new JSpinnerBinding("spnrAlRetentionInterval", "alRetentionInterval",
                i18n.translateString("alRetentionInterval")));

        binder.add(new JSpinnerBinding("spnrAlRecordCountThreshold", "alRecordCountThreshold",
                i18n.translateString("alRecordCountThreshold")));

        binder.add(new JTextFieldBinding("txtAlPrimaryArchiveDestination", "alPrimaryArchiveDestination",
                i18n.translateString("alPrimaryArchiveDestination")));

        binder.add(new JTextFieldBinding("txtAlSecondaryArchiveDestination", "alSecondaryArchiveDestination",
                i18n.translateString("alSecondaryArchiveDestination")));
        
        // All eight bindings live in this single binder, so the returned list always has exactly
        // one element.
        binders.add(binder);

        return binders;
    }

    public String getApplicationPermission() {
        // Returned as a fixed string that names the permission required to use this editor.
        return "Av:ConfigureTasks";
    }


    public String getHelpTopic() {
        // Fixed help topic key for this view.
        return "melletec.help.tasks.dap";
    }
}
