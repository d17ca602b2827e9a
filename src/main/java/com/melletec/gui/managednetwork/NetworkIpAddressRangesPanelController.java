package com.melletec.gui.managednetwork;

import com.melletec.gui.ExceptionUtil;
import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.MessageBox;
import com.melletec.util.TableUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class NetworkIpAddressRangesPanelController extends SimpleRowTableModelPanelController
{
    private NetworkIpAddressRangesPanel panel;

    private static final Logger log = Logger.getLogger(NetworkIpAddressRangesPanelController.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(NetworkIpAddressRangesPanelController.class);

    public NetworkIpAddressRangesPanelController(NetworkIpAddressRangesPanel panel)
    {
        super();

        this.panel = panel;
    }

    public void importFromFile()
    {
        JFileChooser chooser = new JFileChooser();
        // Only the application's own file filter is offered, and only one file can be chosen.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileFilter(new ManagedNetworkApplication.PrivateFileFilter());

        int returnVal = chooser.showOpenDialog(panel);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            StringBuffer contentBuffer = new StringBuffer();

            // try-with-resources closes the reader on both success and failure; reads go in
            // 256-char chunks until read returns -1.
            try (FileReader reader = new FileReader(file))
            {
                int count = 0;
                char[] buffer = new char[256];
                while ((count = reader.read(buffer)) >= 0)
                    contentBuffer.append(buffer, 0, count);
            }
            catch (IOException e)
            {
                // If ExceptionUtil gives no message, the error names the file path; otherwise the
                // exception message is wrapped. The return keeps partial content from reaching
                // importData.
                log.debug("", e);
                String message = ExceptionUtil.getMessage(e);
                if (message == null)
                    message = i18n.translateString("ImportError", file.getAbsolutePath());
                else
                    message = i18n.translateString("IOError", message);
                MessageBox.Error.quickShow(panel, message);
                return;
            }

            // Sits outside the try, so exceptions thrown by importData are not caught here.
            ManagedNetworkApplication.importData(contentBuffer.toString());
        }
    }

    public void exportToFile()
    {
        ManagedNetworkApplication.exportToFile();
    }

    /**
     * True when no row is unchanged: rows in states NEW and DELETED give true, and a table with no
     * rows also gives true.
     */
    public boolean isEmpty()
    {
        for (int i = 0; i < panel.getTableModel().getRowCount(); i++)
            if (panel.getTableModel().getRowState(i) == SimpleRowTableModel.STATE_UNCHANGED)
                return false;
        return true;
    }

    /**
     * True on the first row in any state other than unchanged; a table with no rows gives false.
     */
    public boolean isChanged()
    {
        for (int i = 0; i < panel.getTableModel().getRowCount(); i++)
            if (panel.getTableModel().getRowState(i) != SimpleRowTableModel.STATE_UNCHANGED)
                return true;
        return false;
    }

    /**
     * Called by the base class to reach this panel's model.
     */
    protected SimpleRowTableModel getTableModel()
    {
        return panel.getTableModel();
    }

    protected JTable getTable()
    {
        return panel.getTable();
    }

    protected JButton getDeleteButton()
    {
        return panel.getBtnDelete();
    }

    protected JButton getRevertButton()
    {
        return panel.getBtnRevert();
    }

    @Override
    public void controlTableButtons()
    {
        // Export is enabled when at least one row is selected, before the base class updates its
        // own buttons.
        int[] rows = getTable().getSelectedRows();
        if (rows.length > 0)
            panel.getBtnExport().setEnabled(true);
        else
            panel.getBtnExport().setEnabled(false);
        super.controlTableButtons();
    }

    @Override
    public void btnAddMouseClicked()
    {
        super.btnAddMouseClicked();
        // After the base class handles the add, selects and scrolls to the last row, index
        // rowCount minus one.
        TableUtil.selectAndScrollToRow(getTable(), getTableModel().getRowCount()-1);
    }
}
