/*
 * Lays out a table above a row holding a single select-all button, then passes the finished panel
 * to the Swing internationalizer. The table starts on an empty DefaultTableModel. The table and
 * the button are both exposed through getters, so a view can set the real model and attach the
 * button's action.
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Form for entity selector view. Swing forms are managed in designer.
 * 
 */
public class EntitySelectorTreePanel extends JPanel {

	private static Internationalizer i18n = Internationalizer.getInternationalizer(EntitySelectorTreePanel.class);

	private JScrollPane scrollPane1;
	private JTable treeCounters;
	private JPanel panelCounterDetails;
	private JButton btnSelectAll;
	
    /**
     * Create the form and initialize it.
     */
    public EntitySelectorTreePanel() {
        // Translation runs after initComponents, because it can only reach components that already
        // exist.
        initComponents(); 
        postInitComponents();
    }

    /*
     * Initialize GUI Form
     */
    private void initComponents() {
        scrollPane1 = new JScrollPane();
        treeCounters = new JTable();
        panelCounterDetails = new JPanel();
        btnSelectAll = new JButton();
        CellConstraints cc = new CellConstraints();

        // The table row grows and fills the height, while the button row keeps its preferred
        // height.
        setLayout(new FormLayout("default:grow", "fill:default:grow, pref"));

        treeCounters.setModel(new DefaultTableModel());
        scrollPane1.setViewportView(treeCounters);

        add(scrollPane1, cc.xy(1, 1));

        // Columns 1, 3 and 5 grow with equal weight around two gaps, and the button sits in column
        // 3 between 4dlu margins above and below.
        panelCounterDetails.setLayout(new FormLayout(new ColumnSpec[]{
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)},
            RowSpec.decodeSpecs("4dlu, default, top:4dlu")));
        
        // The raw text is set here, before the panel is translated at the end of construction.
        btnSelectAll.setText("SelectAll");
        panelCounterDetails.add(btnSelectAll, cc.xy(3, 2));

        add(panelCounterDetails, cc.xy(1, 2));
    }    

    /*
     * Translate the components
     */
    private void postInitComponents() {
        i18n.getSwingInternationalizer().translateComponent(this);
    }
    
    public JButton getBtnSelectAll() {
		return btnSelectAll;
	}
    
    public JTable getTreeCounters() {
		return treeCounters;
	}
}
