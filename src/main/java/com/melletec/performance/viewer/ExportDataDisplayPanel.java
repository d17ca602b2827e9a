/*
 * Builds a form with one row holding an export-folder label, a text field and a browse button, and
 * a status label below it. The panel is then translated through the Swing internationalizer. The
 * text field, button and status label are exposed through getters, so another class supplies the
 * browse action, reads the folder and sets the status text.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form to choose the export folder and show the export status. Swing forms are managed in designer.
 * 
 */
public class ExportDataDisplayPanel extends JPanel {

	private static Internationalizer i18n = Internationalizer.getInternationalizer(ExportDataDisplayPanel.class);

	private JPanel panelCounterDetails;
	private JLabel lblExportFolder;
	private JTextField txtExportFolder;
	private JButton btnBrowse;
	private JLabel lblStatus;
	
    /**
     * Create the form and initialize it.
     */
    public ExportDataDisplayPanel() {
        initComponents();
        postInitComponents();
    }

    /*
     * Initialize GUI Form
     */
    private void initComponents() {
        panelCounterDetails = new JPanel();
        lblExportFolder = new JLabel();
        txtExportFolder = new JTextField();
        btnBrowse = new JButton();
        lblStatus = new JLabel();
        CellConstraints cc = new CellConstraints();

        // Rows 1 and 4 are centered growing rows of equal weight, so extra height is split between
        // the space above the folder row and the space between it and the status label in row 6.
        // Rows 3 and 5 are line gaps.
        setLayout(new FormLayout(
            ColumnSpec.decodeSpecs("default:grow"),
            new RowSpec[] {
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
                FormFactory.PREF_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC}));

        // Columns 1 and 9 are growing margins. The label sits in column 3, the text field in
        // column 5, which is at least 100dlu wide and also grows, and the button in column 7. The
        // even columns are gaps.
        panelCounterDetails.setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(
            ColumnSpec.FILL, Sizes.DEFAULT, 1),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC, 
            FormFactory.DEFAULT_COLSPEC,
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC, 
            new ColumnSpec("max(default;100dlu):grow"),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC, 
            FormFactory.DEFAULT_COLSPEC, 
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC, 
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1) },
                RowSpec.decodeSpecs("4dlu, default, top:4dlu")));
        
        // Raw texts are set here, before the panel is translated at the end of construction.
        lblExportFolder.setText("ExportFolder");
        panelCounterDetails.add(lblExportFolder, cc.xy(3, 2));
        panelCounterDetails.add(txtExportFolder, cc.xy(5, 2));
        btnBrowse.setText("Browse");
        panelCounterDetails.add(btnBrowse, cc.xy(7, 2));
        add(panelCounterDetails, cc.xy(1, 2));
        // The status label starts with empty text until a caller sets it through the getter.
        add(lblStatus, cc.xy(1, 6));
    }

    /*
     * Translate the components
     */
    private void postInitComponents() {
        i18n.getSwingInternationalizer().translateComponent(this);

    }
    
    public JTextField getTxtExportFolder() {
		return txtExportFolder;
	}
    
    public JButton getBtnBrowse() {
		return btnBrowse;
	}
    
    public JLabel getLblStatus() {
		return lblStatus;
	}

}
