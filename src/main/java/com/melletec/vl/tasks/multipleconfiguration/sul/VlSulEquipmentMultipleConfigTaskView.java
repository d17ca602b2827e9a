/*
 * Backs the editor for a multiple-configuration task: the constructor builds the main panel and
 * wires its add and remove buttons to an equipment table and a map keyed by the decimal id string.
 * fillUI must run before configureEntity, since it stores the task that configureEntity writes
 * into. fillUI copies the name and panel mask, builds nine sub-forms bound to the panel's button
 * and checkbox pairs, and loads the task's equipment into the table. Sub-forms report checkbox
 * changes through updateUiPanelsMask, which edits a mask shared with configureEntity. On save, the
 * name is validated, the mask is stored, and the task's equipment list is rebuilt from entries a
 * query still finds.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelectorUtil;
import com.melletec.gui.SelectorView;
import com.melletec.gui.Selectors;
import com.melletec.gui.binding.Binder;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.Task;
import com.melletec.model.entity.LightQuery;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.MessageBox;
import com.melletec.util.version.VersionException;
import com.melletec.vl.gui.managers.VlEquipmentRowProvider;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.VlEquipmentUtil;
import com.melletec.vl.validation.RangeValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Editor view whose state lives in the task from fillUI, the bit mask and the id-keyed equipment
 * map, rather than in binders.
 */
public class VlSulEquipmentMultipleConfigTaskView extends AbstractBindedEditorView<Task>{

    /**
     * Length bounds handed to RangeValidator together with the trimmed task name in
     * configureEntity.
     */
    private static final int TASK_NAME_LOWER_RANGE = 1;
    private static final int TASK_NAME_UPPER_RANGE = 255;

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlSulEquipmentMultipleConfigTaskView.class);
    private static final String TASK_NAME = i18n.translateString("TaskName");

    private static final String TASK_NAME_MSG = i18n.translateString("invalidTaskName");
    private static final String ALL_EQUIPMENTS_DELETED_MSG = i18n.translateString("allEquipmentsDeleted");

    private static final Logger logger = Logger.getLogger(VlSulEquipmentMultipleConfigTaskView.class);

    private VlSulEqMultipleConfigTask task;
    private SimpleRowTableModel eqTableModel;

    private JTable eqTable;

    /**
     * One bit group per sub-form screen; loaded from the task in fillUI, changed by
     * updateUiPanelsMask and written back in configureEntity.
     */
    private int uiPanelsMask = 0;

    private SulMultipleConfigTaskMainPanel panel;

    /**
     * Keyed by String.valueOf(id), the same key used as the table row key, so a row can be mapped
     * back to its equipment and the same id is never added twice.
     */
    private HashMap<String, Equipment> equipments = new HashMap<String,Equipment>();

    private SulMultipleConfigBridgingVLANConfigForm<VlSulEqMultipleConfigTask>   bridgingVLANConfigForm;
    private SulMultipleConfigIpParametersConfigForm<VlSulEqMultipleConfigTask> ipParametersConfigForm;
    private SulMultipleConfigAirInterfaceFrequencyConfigForm<VlSulEqMultipleConfigTask>   frequencySURBConfigForm;
    private SulMultipleConfigAirLinkPerformanceConfigForm<VlSulEqMultipleConfigTask> airLinkPerformanceConfigForm;
    private SulMultipleConfigAirInterfaceBestAUConfigForm<VlSulEqMultipleConfigTask>     bestAUConfigForm;
    private SulMultipleConfigUnitControlConfigForm<VlSulEqMultipleConfigTask>    unitControlConfigForm;
    private SulMultipleConfigServiceGeneralConfigForm<VlSulEqMultipleConfigTask> serviceGeneralConfigForm;
    private SulMultipleConfigSecurityConfigForm<VlSulEqMultipleConfigTask>     securityConfigForm;
    private SulMultipleConfigServiceTrafficPriorConfigForm<VlSulEqMultipleConfigTask>      trafficPriorServiceForm;

    public VlSulEquipmentMultipleConfigTaskView() {
        initUI();
    }

    /**
     * Sets or clears only the bits of screenMask; e.g. mask 0b0101 with screenMask 0b0010 selected
     * gives 0b0111, and deselected 0b0100 gives 0b0001.
     */
    public void updateUiPanelsMask(int screenMask, boolean isCheckBoxSelected){
        if(isCheckBoxSelected){
            uiPanelsMask |= screenMask;
        } else {
            uiPanelsMask &= ~screenMask;
        }
    }

    /**
     * Writes into the task stored by fillUI, not into the argument. The name is set only when it
     * passes validation; otherwise an entry is added to the returned list and the old name stays.
     * The mask and equipment list are written either way.
     */
    public List<InvalidValue> configureEntity(Task entity) {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

        // Trimming first means surrounding spaces neither count toward the length check nor get
        // stored.
        String taskName = panel.getTaskNameTxt().getText().trim();
        if((RangeValidator.validate(taskName,
                                    TASK_NAME_LOWER_RANGE,
                                    TASK_NAME_UPPER_RANGE,
                                    "RangeValidator.weakLength",
                                    panel.getTaskNameTxt(),
                                    TASK_NAME,
                                    invalidValues))) {
            task.setName(taskName);
        }

        task.setUiPanelsMask(uiPanelsMask);
        setEquipments();

        return invalidValues;
    }

    public void fillUI(Task entity) {
        // The cast throws ClassCastException when the entity is any other Task type.
        VlSulEqMultipleConfigTask task = (VlSulEqMultipleConfigTask)entity;
        this.task = task;

        panel.getTaskNameTxt().setText(task.getName());

        // Later checkbox changes reach this field through updateUiPanelsMask, not through the
        // task.
        uiPanelsMask = task.getUiPanelsMask();

        // Each sub-form gets the task, this view and its button and checkbox; its constructor
        // selects the checkbox when the task's mask shares a bit with that form's screen mask. A
        // second call to fillUI replaces all nine forms but keeps the table rows already present.
        bridgingVLANConfigForm = new SulMultipleConfigBridgingVLANConfigForm<VlSulEqMultipleConfigTask>(task,
                                                                 this,
                                                                 panel.getBridgingVLANBtn(),
                                                                 panel.getBridgingVLANCheckBox());

        ipParametersConfigForm = new SulMultipleConfigIpParametersConfigForm<VlSulEqMultipleConfigTask>(task,
                                                                 this,
                                                                 panel.getIpParametersBtn(),
                                                                 panel.getIpParametersCheckBox());

        airLinkPerformanceConfigForm = new SulMultipleConfigAirLinkPerformanceConfigForm<VlSulEqMultipleConfigTask>(task,
                                                                    this,
                                                                    panel.getAirLinkPerformanceBtn(),
                                                                    panel.getAirLinkPerformanceCheckBox());

        frequencySURBConfigForm = new SulMultipleConfigAirInterfaceFrequencyConfigForm<VlSulEqMultipleConfigTask>(task,
                                                            this,
                                                            panel.getAirInterfaceSURBFrequencyParamBtn(),
                                                            panel.getAirInterfaceSURBFrequencyParamCheckBox());

        bestAUConfigForm = new SulMultipleConfigAirInterfaceBestAUConfigForm<VlSulEqMultipleConfigTask>(task,
                                                      this,
                                                      panel.getAirInterfaceBestAUBtn(),
                                                      panel.getAirInterfaceBestAUCheckBox());

        serviceGeneralConfigForm = new SulMultipleConfigServiceGeneralConfigForm<VlSulEqMultipleConfigTask>(task,
                                                                this,
                                                                panel.getServiceGeneralBtn(),
                                                                panel.getServiceGeneralCheckBox());

        securityConfigForm = new SulMultipleConfigSecurityConfigForm<VlSulEqMultipleConfigTask>(task,
                                                                    this,
                                                                    panel.getSecurityBtn(),
                                                                    panel.getSecurityCheckBox());

        trafficPriorServiceForm = new SulMultipleConfigServiceTrafficPriorConfigForm<VlSulEqMultipleConfigTask>(task,
                                                                  this,
                                                                  panel.getServiceTrafficPrioritizationBtn(),
                                                                  panel.getServiceTrafficPrioritizationCheckBox());

        unitControlConfigForm = new SulMultipleConfigUnitControlConfigForm<VlSulEqMultipleConfigTask>(task,
                                                                this,
                                                                panel.getUnitControlBtn(),
                                                                panel.getUnitControlCheckBox());

        // Null entries are skipped and every other entry is cast to VlEquipment; ids already in
        // the map are ignored by addEquipmentToModel.
        for(Equipment vlEq : task.getEquipments()) {
            if(null != vlEq){
                addEquipmentToModel((VlEquipment)vlEq);
            }
        }
    }

    public String getApplicationPermission() {
        return "Av:ConfigureTasks";
    }

    /**
     * Empty because fields are copied by hand in fillUI and configureEntity.
     */
    public List<Binder> getBinders() {
        ArrayList<Binder> binders = new ArrayList<Binder>();
        return binders;
    }

    public String getHelpTopic() {
        return "";
    }

    public VlSulEqMultipleConfigTask getTask(){
        return task;
    }

    public String getTitle(){
        return i18n.translateString("MultipleConfigTask");
    }

    public JComponent getUI() {
        return panel;
    }


    /**
     * Removes every selected row by re-reading the selection after each removal, since indices
     * shift; the loop ends when getSelectedRow returns -1. The map entry is dropped first, while
     * the row key can still be read. The task's list is updated only on the next setEquipments.
     */
    private void actionRemoveEquipment() {
         int selRow = eqTable.getSelectedRow();
         while(selRow > -1){
             equipments.remove(eqTableModel.getRowKey(selRow));
             eqTableModel.removeRow(selRow);
             selRow = eqTable.getSelectedRow();
         }
    }

    private void actionSelectEquipments() {
        // displayModalSelector blocks until the dialog closes, so getSelection reads the final
        // choice.
        SelectorView<VlEquipment> selectorView = Selectors.getSelectorView(VlEquipment.class, null);
        SelectorUtil.displayModalSelector(panel, selectorView);
        List<VlEquipment> selection = selectorView.getSelection();
        // Becomes true when any selected item passes the type check, even if its id was already in
        // the table.
        boolean doSetEquipments = false;
        if (!selection.isEmpty()) {
            for (VlEquipment vlEq : selection) {
                // only equipment types 29, 30 and 31 are accepted
                if (vlEq.getType() == 29 ||
                    vlEq.getType() == 30 ||
                    vlEq.getType() == 31) {
                    addEquipmentToModel(vlEq);
                    doSetEquipments = true;
                }
            }
        }
        if(doSetEquipments){
            setEquipments();
        }
    }

    /**
     * Adds a row only for a new id. The row index is the row count before adding, and cells fill
     * columns 0 to 6: name, IP address, translated model, state text, software version, hardware
     * revision, location.
     */
    private void addEquipmentToModel(VlEquipment vlEq) {
        int col = 0;
        if (!equipments.keySet().contains("" + vlEq.getId())) {
            int row = eqTableModel.getRowCount();
            equipments.put(String.valueOf(vlEq.getId()), vlEq);
            eqTableModel.addNewRow(String.valueOf(vlEq.getId()), true);
            eqTableModel.setInitialValueAt(vlEq.getName(), row, col++);

            eqTableModel.setInitialValueAt(vlEq.getIPAddress(), row, col++);
            eqTableModel.setInitialValueAt(VlEquipmentRowProvider.i18n.translateString(vlEq.getModel()), row, col++);
            eqTableModel.setInitialValueAt(EquipmentStateEnum.toString(vlEq.getState()), row, col++);

            // When the firmware version is null or the software version throws VersionException,
            // column 4 is left empty but col still advances, so revision and location stay in
            // columns 5 and 6.
            String firmwareVersion = vlEq.getFirmwareVersion();
            if (null != firmwareVersion) {
                try{
                    eqTableModel.setInitialValueAt(vlEq.getSoftwareVersion().getVersion(), row, col++);
                } catch (VersionException ve) {
                     logger.debug("Invalid Software Version (Ver=NA, Delim.=.). The number of Elements is less then 2. Found 1.");
                     col++;
                }
            } else {
                col++;
            }
            eqTableModel.setInitialValueAt(vlEq.getHardwareRevision(), row, col++);
            eqTableModel.setInitialValueAt(VlEquipmentUtil.getLocation(vlEq), row, col++);
        }
    }

    private void initUI(){
        // The panel receives this view; the table model cast assumes the panel's table uses a
        // SimpleRowTableModel.
        panel = new SulMultipleConfigTaskMainPanel(this);
        eqTable = panel.getEqTable();
        eqTableModel = (SimpleRowTableModel)eqTable.getModel();

        panel.getAddBtn().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                actionSelectEquipments();
            }
        });

        panel.getRemoveBtn().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                actionRemoveEquipment();
            }
        });


     }

    /**
     * Rebuilds the task's list by querying each mapped equipment by id, narrowed to int; an entry
     * is kept only when the query returns a non-empty result. A query exception is logged and that
     * entry is dropped. The map and table are left unchanged. The alert shows only when the map
     * had entries and none survived, e.g. 3 mapped and 0 found; 3 mapped and 1 found shows
     * nothing.
     */
    private void setEquipments(){
        List<Equipment> eqs = new ArrayList<Equipment>(equipments.values());
        List<Equipment> newEquipments = new ArrayList<Equipment>();
        for(Equipment equipment : eqs) {
            try {
                LightQuery<VlEquipment> query = new LightQuery<VlEquipment>(VlEquipment.class);
                query.addParameter("id", new Integer((int)equipment.getId()));
                List<VlEquipment> sps = ServiceRegistry.getEntityManagerService().retrieveByQuery(query);
                if (null != sps && !sps.isEmpty()) {
                    newEquipments.add(equipment);
                }
            } catch(Exception e) {
                logger.error("Could not check if Vl equip is still persistent!", e);
            }
        }

        task.setEquipments(newEquipments);

        if(newEquipments.isEmpty() && !eqs.isEmpty()) {
            MessageBox.Alert.quickShow(ALL_EQUIPMENTS_DELETED_MSG);
        }
    }

    private Integer updatedUiPanelsMask(JCheckBox panelCheckBox, Integer uiPanelsMask, Integer panelMask){
        Integer retMask = uiPanelsMask & ~panelMask;
        if(panelCheckBox.isSelected()){
            retMask = uiPanelsMask | panelMask;
        }
        return retMask;
    }

    public SulMultipleConfigTaskMainPanel getPanel() {
        return panel;
    }

    /**
     * Replacing the panel does not re-read eqTable or its model, and the button listeners stay on
     * the panel built in initUI.
     */
    public void setPanel(SulMultipleConfigTaskMainPanel panel) {
        this.panel = panel;
    }

    /**
     * This and the following form getters return null until fillUI has run.
     */
    public SulMultipleConfigBridgingVLANConfigForm<VlSulEqMultipleConfigTask> getBridgingVLANConfigForm() {
        return bridgingVLANConfigForm;
    }

    public SulMultipleConfigServiceTrafficPriorConfigForm<VlSulEqMultipleConfigTask> getTrafficPriorServiceForm() {
        return trafficPriorServiceForm;
    }

    public SulMultipleConfigAirInterfaceBestAUConfigForm<VlSulEqMultipleConfigTask> getBestAUConfigForm() {
        return bestAUConfigForm;
    }

    public SulMultipleConfigServiceGeneralConfigForm<VlSulEqMultipleConfigTask> getServiceGeneralConfigForm() {
        return serviceGeneralConfigForm;
    }

    public SulMultipleConfigSecurityConfigForm<VlSulEqMultipleConfigTask> getSecurityConfigForm() {
        return securityConfigForm;
    }

    public SulMultipleConfigAirLinkPerformanceConfigForm<VlSulEqMultipleConfigTask> getAirLinkPerformanceParamsConfigForm() {
        return airLinkPerformanceConfigForm;
    }

    public SulMultipleConfigUnitControlConfigForm<VlSulEqMultipleConfigTask> getUnitControlConfigForm() {
        return unitControlConfigForm;
    }

    public SulMultipleConfigIpParametersConfigForm<VlSulEqMultipleConfigTask> getIpParametersConfigForm() {
        return ipParametersConfigForm;
    }

    public SulMultipleConfigAirInterfaceFrequencyConfigForm<VlSulEqMultipleConfigTask> getSURBFrequencyConfigForm() {
        return frequencySURBConfigForm;
    }

}
