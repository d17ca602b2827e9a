package com.melletec.util;

import com.melletec.gui.equipmentmanager.AbstractEquipmentManagerConfig;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.ExtensionFileFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Utility class for standard GUI-related tasks.
 */
public class FormUtil {

    /**
     * Every combo item must be a ComboItem. Returns the matched index, or -1. When a null value is
     * not found, index 0 is selected, which fails on an empty combo. When a non-null value is not
     * found, the selection is left unchanged.
     */
    public static int setSelectedValue(JComboBox combo, Object value) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (stringsEqualOrNull(
                    ((ComboItem) combo.getItemAt(i)).getValue(),
                    value)) {
                combo.setSelectedIndex(i);
                return i;
            }
        }
        // value not found in this combo
        // if no value was requested, then set selected to 0 (default value)
        if (null == value) {
            combo.setSelectedIndex(0);
        }
        return -1;
    }

    /**
     * Item values are the Integer positions 0..n-1, so getSelectedValue returns the item's index.
     */
    public static void addComboItems(JComboBox combo, String[] itemNames) {
        Object[] values = new Object[itemNames.length];
        for (int i = 0; i < itemNames.length; i++) {
            values[i] = i;
        }
        addComboItems(combo, itemNames, values);
    }

    public static void addComboItems(JComboBox combo, String[] itemNames, Object[] values) {
        // check input
        if (null == combo || null == itemNames || null == values) {
            return;
        }
        if (itemNames.length != values.length) {
            throw new IllegalArgumentException(
                    "Item names and item values arrays have different lengths.");
        }
        int i = 0;
        for (String itemName : itemNames) {
            combo.addItem(new ComboItem(values[i++], itemName));
        }
    }

    /**
     * Both null counts as equal. equals is used on any object, not only strings.
     */
    private static boolean stringsEqualOrNull(Object s1, Object s2) {
        return null != s1 ? (null != s2 && s1.equals(s2)) : null == s2;
    }

    public static Object getSelectedValue(JComboBox combo) {
        ComboItem selectedComboItem = (ComboItem) combo.getSelectedItem();
        return (selectedComboItem == null) ? null : selectedComboItem.getValue();
    }

    public static void cancelTableEditing(JTable table) {
        // Discards the value being edited; stopTableEditing commits it instead. A commit rejected
        // by the editor leaves editing active.
        if (table.isEditing()) {
            table.getCellEditor(
                    table.getEditingRow(), table.getEditingColumn()).
                    cancelCellEditing();
        }
    }

    public static void stopTableEditing(JTable table) {
        if (table.isEditing()) {
            table.getCellEditor(
                    table.getEditingRow(), table.getEditingColumn()).
                    stopCellEditing();
        }
    }

    /**
     * Returns null when the dialog is cancelled. The extension check ignores case, so "report.CSV"
     * is kept for "csv", while "report.txt" becomes "report.txt.csv".
     */
    public static File getExportFile(String fileExt, JComponent uiParent) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(AbstractEquipmentManagerConfig.i18n.translateString("ExportEquipmentTitle"));
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setApproveButtonText(AbstractEquipmentManagerConfig.i18n.translateString("FileChooserApproveButton"));
        fileChooser.setApproveButtonToolTipText(AbstractEquipmentManagerConfig.i18n.translateString("FileChooserApproveButtonToolTip"));
        ExtensionFileFilter fileExtFilter = new ExtensionFileFilter();
        fileExtFilter.addExtension(fileExt);
        fileExtFilter.setDescription(AbstractEquipmentManagerConfig.i18n.translateString("ExportEquipmentFilterDescr", "*." + fileExt));
        fileChooser.setFileFilter(fileExtFilter);
        int ret = fileChooser.showOpenDialog(uiParent);
        if (ret == JFileChooser.APPROVE_OPTION) {
            File exportFile = fileChooser.getSelectedFile();
            // Append the extension if not present.
            int lastDotIndex = exportFile.getName().lastIndexOf('.');
            String ext = (lastDotIndex == -1) ? null : exportFile.getName().substring(lastDotIndex + 1);
            if (!fileExt.equalsIgnoreCase(ext)) {
                exportFile = new File(exportFile.getAbsolutePath() + "." + fileExt);
            }
            return exportFile;
        }
        return null;
    }

    /**
     * Works like getExportFile, but with import texts. The appended extension can name a file that
     * does not exist.
     */
    public static File getImportFile(String fileExt, JComponent uiParent) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(AbstractEquipmentManagerConfig.i18n.translateString("ImportEquipmentTitle"));
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setApproveButtonText(AbstractEquipmentManagerConfig.i18n.translateString("FileChooserImportApproveButton"));
        fileChooser.setApproveButtonToolTipText(AbstractEquipmentManagerConfig.i18n.translateString("FileChooserImportApproveButtonToolTip"));
        ExtensionFileFilter fileExtFilter = new ExtensionFileFilter();
        fileExtFilter.addExtension(fileExt);
        fileExtFilter.setDescription(AbstractEquipmentManagerConfig.i18n.translateString("ImportEquipmentFilterDescr", "*." + fileExt));
        fileChooser.setFileFilter(fileExtFilter);
        int ret = fileChooser.showOpenDialog(uiParent);
        if (ret == JFileChooser.APPROVE_OPTION) {
            File importFile = fileChooser.getSelectedFile();
            // Append the extension if not present.
            int lastDotIndex = importFile.getName().lastIndexOf('.');
            String ext = (lastDotIndex == -1) ? null : importFile.getName().substring(lastDotIndex + 1);
            if (!fileExt.equalsIgnoreCase(ext)) {
                importFile = new File(importFile.getAbsolutePath() + "." + fileExt);
            }
            return importFile;
        }
        return null;
    }

    /**
     * Compare the widths of JLabels within two JPanels and widen the first
     * label of the narrower JPanel to the width of the widest label.
     * Note that equalization is done using prefereredSize, not width property.
     * No equalization is performed if one of the JPanels has no label.
     *
     * @param panel1 The first JPanel to process
     * @param panel2 The second JPanel to process
     */
    public static void equalizeLabelsSize(JPanel panel1, JPanel panel2) {
        List<JLabel> panel1Labels = new ArrayList<JLabel>();
        List<JLabel> panel2Labels = new ArrayList<JLabel>();

        // Get the Labels for each panel
        for (Component c : panel1.getComponents()) {
            if (c instanceof JLabel) {
                panel1Labels.add((JLabel) c);
            }
        }
        for (Component c : panel2.getComponents()) {
            if (c instanceof JLabel) {
                panel2Labels.add((JLabel) c);
            }
        }

        if (panel1Labels.size() == 0 || panel2Labels.size() == 0) {
            return; // No label in at least one of the panels
        }

        int maxWidth1 = getMaxPreferredSize(panel1Labels);
        int maxWidth2 = getMaxPreferredSize(panel2Labels);

        // Only the first label of the narrower panel is widened, and its preferred height is kept.
        // Example: widest labels of 80 and 120 give panel1's first label a preferred width of 120.
        // Equal widths change nothing.
        if (maxWidth1 > maxWidth2) {
            // Set width of the first label of panel2 to maxWidth1
            Dimension maxSize = panel2Labels.get(0).getPreferredSize();
            maxSize.width = maxWidth1;
            panel2Labels.get(0).setPreferredSize(maxSize);
        } else if (maxWidth2 > maxWidth1) {
            // Set width of the first label of panel1 to maxWidth2
            Dimension maxSize = panel1Labels.get(0).getPreferredSize();
            maxSize.width = maxWidth2;
            panel1Labels.get(0).setPreferredSize(maxSize);
        }
        // Clear the label lists
        panel1Labels.clear();
        panel2Labels.clear();

    }

    /**
     * Get the biggest width from a collection of components.
     * The preferred sizes of the components is used, not their width
     *
     * @param components The collection of components to process
     * @return The biggest width of the component collection
     */
    public static int getMaxPreferredSize(Collection<? extends JComponent> components) {
        // An empty collection yields -1.
        int maxPreferredSize = -1;
        int width;
        for (JComponent c : components) {
            width = c.getPreferredSize().width;
            if (width > maxPreferredSize) {
                maxPreferredSize = width;
            }
        }
        return maxPreferredSize;
    }

} // End of class FormUtil
