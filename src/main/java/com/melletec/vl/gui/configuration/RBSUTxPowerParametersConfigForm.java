/*
 * Edits a unit's transmit power settings through managed objects: an ATPC option, a transmit
 * power, a defined maximum transmit power, and two read-only tables of per-level power entries.
 * initUIComponent checks whether the equipment software is 5.1 or newer and stores the answer in
 * isSW5_1, which then picks the entry classes that are requested, read back and parsed.
 * getManagedObjectRequests fixes a four-slot order that fillUI and configureMOs both index into.
 * fillUI copies object values into the controls, and configureMOs reads them back, checks both
 * powers against upper bounds parsed from the entries' range strings, writes accepted values to
 * the air interface and ATPC scalars, and reports rejected ones through invalidValues.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.version.VersionFactory;
import com.melletec.vl.mo.VlATPCScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlMaximumTransmitPowerEntry;
import com.melletec.vl.mo.VlNewMaximumTransmitPowerEntry;
import com.melletec.vl.mo.VlNewTransmitPowerEntry;
import com.melletec.vl.mo.VlTransmitPowerEntry;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.validation.RangeValidator;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.hibernate.validator.InvalidValue;

public class RBSUTxPowerParametersConfigForm
        extends UnifiedMOsConfigForm<RBSUTxPowerParametersPanel> {

    /**
     * Lower bound that configureMOs passes to RangeValidator for both the transmit power and the
     * defined maximum transmit power.
     */
    private static final int MIN_TRANSMIT_POWER = -10;

    private static final String TRANSMIT_POWER = RBSUTxPowerParametersPanel.i18n.translateString("invalidTransmitPower");
    
    private static final String MAX_TX_POWER = RBSUTxPowerParametersPanel.i18n.translateString("invalidMaximumTXPower");
    /**
     * Declared after TRANSMIT_POWER because static fields initialise in textual order, and this
     * message takes the already translated TRANSMIT_POWER label as its argument.
     */
    private static final String MAX_TX_POWER_MSG = RBSUTxPowerParametersPanel.i18n.translateString("invalidMaxTxPowerMsg",
            new String[]{TRANSMIT_POWER});

    /**
     * Set only in initUIComponent. Until then it keeps Java's default of false, so every method
     * that branches on it uses the pre-5.1 entry classes.
     */
    private boolean isSW5_1;

    /**
     * The slot order is a contract: 0 holds the transmit power entries, 1 the maximum transmit
     * power entries, 2 the ATPC scalar and 3 the air interface scalar. fillUI, the two table
     * fillers and configureMOs read the objects back with get(0) to get(3). Change the order here
     * and they cast the wrong objects.
     */
    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(1);


        // Both table requests use "*" to fetch every row of their table, while the two scalars
        // below ask for instance "0" only.
        if (isSW5_1) {
            moRequests.add(0, ctx.createRequest("BS", VlNewTransmitPowerEntry.class, "*"));
        } else {
            moRequests.add(0, ctx.createRequest("BS", VlTransmitPowerEntry.class, "*"));
        }

        if (isSW5_1) { //maxTransmitPwrTbl
            moRequests.add(1, ctx.createRequest("BS", VlNewMaximumTransmitPowerEntry.class, "*"));
        } else {
            moRequests.add(1, ctx.createRequest("BS", VlMaximumTransmitPowerEntry.class, "*"));
        }

        moRequests.add(2, ctx.createRequest("BS", VlATPCScalar.class, "0"));
        moRequests.add(3, ctx.createRequest("BS", VlAirInterfaceScalar.class, "0"));

        return moRequests;
    }

    @Override
    protected RBSUTxPowerParametersPanel initUIComponent() {
        VlEquipment eq = (VlEquipment) ctx.getEquipment();
        // The result decides the panel layout and, through isSW5_1, which MO classes every later
        // method requests, casts and reads. It has to be computed before the requests are built.
        isSW5_1 = eq.getSoftwareVersion().isNewerOrEqualWith(VersionFactory.getInstance().createVersion("5.1"));
        RBSUTxPowerParametersPanel panel = new RBSUTxPowerParametersPanel(isSW5_1);
        return panel;
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.rbsu_tx_power_params";
    }

    public boolean canApply() {
        return true;
    }


    public void fillUI(List<Object> managedObjects) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlATPCScalar> atpcMoList = (UnifiedMOSupport<VlATPCScalar>) managedObjects.get(2);

        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMoList = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects.get(3);

        VlATPCScalar atpcMo = atpcMoList.findInstance("0");
        VlAirInterfaceScalar airInterfaceScalarMo = airInterfaceScalarMoList.findInstance("0");

        // --- ATPC OPTION ---------------------------------------------------
        Integer atpcOption = atpcMo.getBrzaccVLAtpcOption();
        JComboBox atpcOptionCmb = getUI().getAtpcOptionCmb();

        atpcOptionCmb.setEnabled(true);
        atpcOptionCmb.setVisible(true);

        // The switch unboxes atpcOption, so a null value throws a NullPointerException here. An
        // option of 1 or 2 maps to combo index option - 1, the inverse of the atpc + 1 that
        // configureMOs writes. For option 2 this selects index 1, then the third item is removed
        // so the user cannot choose it.
        switch (atpcOption) {
            case 1:
                atpcOptionCmb.setSelectedIndex(0);
                // removeItemAt changes the combo itself, so once the third item is gone, a later
                // fill with an unknown option finds only two items and cannot select index 2. The
                // combo is still hidden and disabled in that case.
                if (atpcOptionCmb.getItemCount() == 3) {
                    atpcOptionCmb.removeItemAt(2);
                }
                break;
            case 2:
                atpcOptionCmb.setSelectedIndex(1);
                if (atpcOptionCmb.getItemCount() == 3) {
                    atpcOptionCmb.removeItemAt(2);
                }
                break;
            default:
                if (atpcOptionCmb.getItemCount() == 3) {
                    atpcOptionCmb.setSelectedIndex(2);
                }
                // Disabling is functional, not only visual: configureMOs writes the ATPC option
                // only while the combo is enabled, so an unrecognised device value is never
                // overwritten.
                atpcOptionCmb.setVisible(false);
                atpcOptionCmb.setEnabled(false);
        }

        // --- MAX/DEFINED TRANSMISSION POWER -------------------------------------------------------
        JSpinner transmitPowerSpinner = getUI().getTransmitPowerSpinner();
        JSpinner maxTxPowerSpinner = getUI().getMaxTxPowerSpinner();


        Integer transmitPower = airInterfaceScalarMo.getBrzaccVLTransmitPower();
        Integer maxTxPower = airInterfaceScalarMo.getBrzaccVLMaximumTxPower();

        transmitPowerSpinner.setValue(transmitPower);
        maxTxPowerSpinner.setValue(maxTxPower);

        // The scalar controls are filled before the two tables. Both table fillers cast slots 0
        // and 1 according to isSW5_1.
        fillTransmitPowerTable(managedObjects);
        fillMaxTransmitPowerTable(managedObjects);
    }

    private void fillTransmitPowerTable(List<Object> managedObjects) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlNewTransmitPowerEntry> transPowerEntryMoList5_1 = null;
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlTransmitPowerEntry> transPowerEntryMoList = null;

        if (isSW5_1) {
            transPowerEntryMoList5_1 = (UnifiedMOSupport<VlNewTransmitPowerEntry>) managedObjects.get(0);
        } else {
            transPowerEntryMoList = (UnifiedMOSupport<VlTransmitPowerEntry>) managedObjects.get(0);
        }

        JTable table = getUI().getTransmitPowerTbl();
        SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();
        // The model is cleared so that repeated fills do not pile up rows. Each row is added under
        // the MO's row key, and its cells are filled by the row counter, which matches the index
        // of the row just added.
        model.clearTable();
        int row = 0;
        String rowKey = "0";

        if (isSW5_1) {
            for (VlNewTransmitPowerEntry powerEntryMo : transPowerEntryMoList5_1.getInstances()) {
                rowKey = powerEntryMo.getRowKey();
                model.addNewRow(rowKey, true);
                // On 5.1 and newer, the entry has no separate modulation level getter, so the
                // index is written into both column 0 and column 1. Older entries put their
                // applicable modulation level in column 1.
                model.setInitialValueAt(powerEntryMo.getBrzaccVLNewTransmitPowerIdx(), row, 0);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLNewTransmitPowerIdx(), row, 1);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLNewMaximumTxPowerRange(), row, 2);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLNewTxPower(), row, 3);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLNewCurrentTxPower(), row, 4);
                row++;
            }
        } else {
            for (VlTransmitPowerEntry powerEntryMo : transPowerEntryMoList.getInstances()) {
                rowKey = powerEntryMo.getRowKey();
                model.addNewRow(rowKey, true);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLTransmitPowerIdx(), row, 0);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLApplicableModulationLevel(), row, 1);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLMaximumTxPowerRange(), row, 2);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLTxPower(), row, 3);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLCurrentTxPower(), row, 4);
                row++;
            }
        }

        // All five columns are locked, so the table is display only. configureMOs reads the entry
        // objects, not these cells.
        model.setColumnReadonly(0, true);
        model.setColumnReadonly(1, true);
        model.setColumnReadonly(2, true);
        model.setColumnReadonly(3, true);
        model.setColumnReadonly(4, true);

        Dimension tableDim = table.getPreferredSize();

        // The preferred height is set to exactly the row count times the row height, for example 4
        // rows at 16 pixels give 64. An empty table gets height 0, and the width is kept.
        tableDim.setSize(tableDim.getWidth(), row * table.getRowHeight());
        table.setPreferredSize(tableDim);
    }

    /**
     * Follows the same steps as fillTransmitPowerTable, but reads slot 1 into four columns, all
     * read-only. On 5.1 and newer, the modulation level index again fills both column 0 and column
     * 1.
     */
    private void fillMaxTransmitPowerTable(List<Object> managedObjects) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlNewMaximumTransmitPowerEntry> maxTransPowerEntryMoList5_1 = null;
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlMaximumTransmitPowerEntry> maxTransPowerEntryMoList = null;

        if (isSW5_1) { //maxTransmitPwrTbl
            maxTransPowerEntryMoList5_1 = (UnifiedMOSupport<VlNewMaximumTransmitPowerEntry>) managedObjects.get(1);
        } else {
            maxTransPowerEntryMoList = (UnifiedMOSupport<VlMaximumTransmitPowerEntry>) managedObjects.get(1);
        }

        JTable table = getUI().getMaxTransmitPwrTbl();
        SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();
        model.clearTable();
        int row = 0;
        String rowKey = "0";

        if (isSW5_1) {
            for (VlNewMaximumTransmitPowerEntry powerEntryMo : maxTransPowerEntryMoList5_1.getInstances()) {
                rowKey = powerEntryMo.getRowKey();
                model.addNewRow(rowKey, true);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLNewMaxModulationLevelIdx(), row, 0);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLNewMaxModulationLevelIdx(), row, 1);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLNewDefinedMaximumTxPowerRange(), row, 2);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLNewMaxTxPower(), row, 3);

                row++;
            }
        } else {
            for (VlMaximumTransmitPowerEntry powerEntryMo : maxTransPowerEntryMoList.getInstances()) {
                rowKey = powerEntryMo.getRowKey();
                model.addNewRow(rowKey, true);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLMaximumTransmitPowerIdx(), row, 0);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLMaxTxApplicableModulationLevel(), row, 1);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLDefinedMaximumTxPowerRange(), row, 2);
                model.setInitialValueAt(powerEntryMo.getBrzaccVLMaxTxPower(), row, 3);

                row++;
            }
        }

        model.setColumnReadonly(0, true);
        model.setColumnReadonly(1, true);
        model.setColumnReadonly(2, true);
        model.setColumnReadonly(3, true);

        Dimension tableDim = table.getPreferredSize();

        tableDim.setSize(tableDim.getWidth(), row * table.getRowHeight());
        table.setPreferredSize(tableDim);
    }

    @Override
    public void configureMOs(List<Object> managedObjects, List<InvalidValue> invalidValues) {
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlNewTransmitPowerEntry> transmitPowerEntryList5_1 = null;
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlTransmitPowerEntry> transmitPowerEntryList = null;
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlNewMaximumTransmitPowerEntry> maxTxPowerEntryList5_1 = null;
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlMaximumTransmitPowerEntry> maxTxPowerEntryList = null;


        if (isSW5_1) { //transmitPowerTbl
            transmitPowerEntryList5_1 = (UnifiedMOSupport<VlNewTransmitPowerEntry>) managedObjects.get(0);
        } else {
            transmitPowerEntryList = (UnifiedMOSupport<VlTransmitPowerEntry>) managedObjects.get(0);
        }

        if (isSW5_1) { //maxTransmitPwrTbl
            maxTxPowerEntryList5_1 = (UnifiedMOSupport<VlNewMaximumTransmitPowerEntry>) managedObjects.get(1);
        } else {
            maxTxPowerEntryList = (UnifiedMOSupport<VlMaximumTransmitPowerEntry>) managedObjects.get(1);
        }

        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlATPCScalar> atpcMoList = (UnifiedMOSupport<VlATPCScalar>) managedObjects.get(2);
        @SuppressWarnings("unchecked")
        UnifiedMOSupport<VlAirInterfaceScalar> airInterfaceScalarMoList = (UnifiedMOSupport<VlAirInterfaceScalar>) managedObjects.get(3);
        VlAirInterfaceScalar airInterfaceScalarMo = airInterfaceScalarMoList.findInstance("0");

        // acknowledge is called before any setter on this scalar. The isChanged checks further
        // down run only after setBrzaccVLTransmitPower or setBrzaccVLMaximumTxPower.
        airInterfaceScalarMo.getChangeStrategy().acknowledge();

        VlATPCScalar atpcMo = atpcMoList.findInstance("0");
        Collection<VlNewTransmitPowerEntry> transmitPowerInstances5_1 = null;
        Collection<VlNewMaximumTransmitPowerEntry> maxTxPowerInstances5_1 = null;
        Collection<VlTransmitPowerEntry> transmitPowerInstances = null;
        Collection<VlMaximumTransmitPowerEntry> maxTxPowerInstances = null;

        // Only the pair of collections that matches isSW5_1 is filled. The other pair stays null,
        // and getMaxTx and getMaxDefinedTx read only the pair that isSW5_1 selects.
        if (isSW5_1) {
            transmitPowerInstances5_1 = transmitPowerEntryList5_1.getInstances();
            maxTxPowerInstances5_1 = maxTxPowerEntryList5_1.getInstances();
        } else {
            transmitPowerInstances = transmitPowerEntryList.getInstances();
            maxTxPowerInstances = maxTxPowerEntryList.getInstances();
        }

        JComboBox atpcOptionCmb = getUI().getAtpcOptionCmb();
        // Only read when the combo is enabled. Selected index 0 becomes option 1 and index 1
        // becomes option 2, the inverse of fillUI's mapping.
        Integer atpc = atpcOptionCmb.getSelectedIndex();

        Boolean isAtpcEnabled = atpcOptionCmb.isEnabled();

        // combo index is zero-based, option values start at 1
        if (isAtpcEnabled) {
            atpcMo.setBrzaccVLAtpcOption(atpc + 1);
        }

        JSpinner transmitPowerSpinner = getUI().getTransmitPowerSpinner();
        JSpinner maxTxPowerSpinner = getUI().getMaxTxPowerSpinner();

        Integer transmitPower = (Integer) transmitPowerSpinner.getValue();
        Integer maxDefinedTxPower = (Integer) maxTxPowerSpinner.getValue();

        // --- validate transmission power ---------------------------------------------------------
        Integer maxTx = getMaxTx(transmitPowerInstances, transmitPowerInstances5_1);
        // Both bounds are computed before any validation, so a missing or malformed range string
        // in any entry throws here, and nothing after this line is validated or written.
        Integer maxDefinedTx = getMaxDefinedTx(maxTxPowerInstances, maxTxPowerInstances5_1);

        // The transmit power must lie between MIN_TRANSMIT_POWER and the largest per-level
        // maximum. It is written only when RangeValidator returns true. When the write changes the
        // object, the scanning mode, AIFS and maximum power fields are set to null.
        if (RangeValidator.validate(transmitPower, MIN_TRANSMIT_POWER, maxTx, null, transmitPowerSpinner, TRANSMIT_POWER,
                invalidValues)) {
            airInterfaceScalarMo.setBrzaccVLTransmitPower(transmitPower);
            
            if (airInterfaceScalarMo.getChangeStrategy().isChanged()) {
                airInterfaceScalarMo.setBrzaccVLScanningMode(null);
                airInterfaceScalarMo.setBrzaccVLAIFS(null);
                airInterfaceScalarMo.setBrzaccVLMaximumTxPower(null);
            }
        }

        // --- validate max tx power ---------------------------------------------------------------
        if (maxDefinedTxPower < transmitPower) {
            invalidValues.add(new InvalidValue(MAX_TX_POWER_MSG, maxTxPowerSpinner.getClass(), MAX_TX_POWER,
                    maxDefinedTxPower, maxTxPowerSpinner));
        } else if (RangeValidator.validate(maxDefinedTxPower, MIN_TRANSMIT_POWER, maxDefinedTx, null, maxTxPowerSpinner, MAX_TX_POWER,
                invalidValues)) {
            airInterfaceScalarMo.setBrzaccVLMaximumTxPower(maxDefinedTxPower);

            if (airInterfaceScalarMo.getChangeStrategy().isChanged()) {
                airInterfaceScalarMo.setBrzaccVLScanningMode(null);
                airInterfaceScalarMo.setBrzaccVLAIFS(null);
            }
        }
    }

    /**
     * Only the collection that matches isSW5_1 is read, and the other may be null. Each range
     * string is split on single spaces, and the third token is parsed as an integer. For example,
     * "x y 23" gives 23. A run of two spaces yields an empty token and shifts the positions. Fewer
     * than three tokens throws ArrayIndexOutOfBoundsException, and a non-numeric token throws
     * NumberFormatException.
     */
    private Integer getMaxTx(Collection<VlTransmitPowerEntry> transmitPowerInstances,
                             Collection<VlNewTransmitPowerEntry> transmitPowerInstances5_1) {
        ArrayList<Integer> maxTxPerLevel = new ArrayList<Integer>();
        String[] strsplit;

        if (isSW5_1) {
            for (VlNewTransmitPowerEntry transmitPowerInstance : transmitPowerInstances5_1) {
                String str = transmitPowerInstance.getBrzaccVLNewMaximumTxPowerRange();
                strsplit = str.split(" ");
                maxTxPerLevel.add(Integer.parseInt(strsplit[2]));
            }
        } else {
            for (VlTransmitPowerEntry transmitPowerInstance : transmitPowerInstances) {
                String str = transmitPowerInstance.getBrzaccVLMaximumTxPowerRange();
                strsplit = str.split(" ");
                maxTxPerLevel.add(Integer.parseInt(strsplit[2]));
            }
        }

        // The result is the largest parsed value. For example, [17, 23, 20] gives 23. An empty
        // collection makes get(0) throw IndexOutOfBoundsException, so at least one entry is
        // required.
        Integer maxTx = maxTxPerLevel.get(0);
        for (Integer i : maxTxPerLevel) {
            if (i > maxTx)
                maxTx = i;
        }

        return maxTx;
    }

    /**
     * Works like getMaxTx, but reads the defined-maximum range strings. The third space-separated
     * token of each string is parsed, and the largest value becomes the upper bound for the
     * maximum spinner. An empty collection, a short string or a non-numeric token throws, just as
     * in getMaxTx.
     */
    private Integer getMaxDefinedTx(Collection<VlMaximumTransmitPowerEntry> maxTxPowerInstances,
                                    Collection<VlNewMaximumTransmitPowerEntry> maxTxPowerInstances5_1) {
        ArrayList<Integer> maxDefinedTxPerLevel = new ArrayList<Integer>();
        String[] strsplit;

        if (isSW5_1) {
            for (VlNewMaximumTransmitPowerEntry maxDefinedTxPowerInstance : maxTxPowerInstances5_1) {
                String str = maxDefinedTxPowerInstance.getBrzaccVLNewDefinedMaximumTxPowerRange();
                strsplit = str.split(" ");
                maxDefinedTxPerLevel.add(Integer.parseInt(strsplit[2]));
            }
        } else {
            for (VlMaximumTransmitPowerEntry maxDefinedTxPowerInstance : maxTxPowerInstances) {
                String str = maxDefinedTxPowerInstance.getBrzaccVLDefinedMaximumTxPowerRange();
                strsplit = str.split(" ");
                maxDefinedTxPerLevel.add(Integer.parseInt(strsplit[2]));
            }
        }

        // Starts from the first parsed value and keeps the largest. For example, [10, 18, 14]
        // gives 18. Duplicate values do not change the result.
        Integer maxDefinedTx = maxDefinedTxPerLevel.get(0);
        for (Integer i : maxDefinedTxPerLevel) {
            if (i > maxDefinedTx)
                maxDefinedTx = i;
        }

        return maxDefinedTx;
    }

    public boolean forceRefresh() {
        return true;
    }
}
