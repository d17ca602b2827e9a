/*
 * A panel showing one table of hidden ESSID data in a scroll pane, centred by a FormLayout.
 * initComponents builds the layout and gives the table a placeholder model with two unnamed
 * columns. postInitComponents then translates the panel's components and replaces that model with
 * a two-column SimpleRowTableModel, MAC address then age, both typed String. The constructor must
 * keep this order, or the placeholder model would stay in place.
 */
package com.melletec.vl.gui.configuration.pm;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class SURBHiddenESSIDSiteSurveyPanel extends JPanel {

	private static final Internationalizer i18n = Internationalizer.getInternationalizer(SURBHiddenESSIDSiteSurveyPanel.class);
	/**
	 * Column titles are translated once, when the class loads, and are shared by all instances.
	 */
	private static final String AGE_COLUMN = i18n.translateString("age");
	private static final String MAC_ADDRESS_COLUMN = i18n.translateString("macAddress");

	public SURBHiddenESSIDSiteSurveyPanel() {
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		i18n.getSwingInternationalizer().translateComponent(this);

		// This model replaces the placeholder set in initComponents; the column order here fixes
		// the table's column order.
		SimpleRowTableModel hiddenEssidModel = new SimpleRowTableModel(
        		new SimpleRowTableModel.ColumnDefinition[]{
                        new SimpleRowTableModel.ColumnDefinition(MAC_ADDRESS_COLUMN, String.class),
                        new SimpleRowTableModel.ColumnDefinition(AGE_COLUMN, String.class)
        });
		hiddenESSIDTbl.setModel(hiddenEssidModel);
	}
    
    private void initComponents() {
        scrollPane1 = new JScrollPane();
        hiddenESSIDTbl = new JTable();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // Columns 1 and 5 fill with weight 1.0 and absorb the extra width, so column 3, at its
        // default size, stays centred. The last row has weight 1.0 and takes the spare height.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0)
            }));

        //======== scrollPane1 ========
        {

            //---- hiddenESSIDTbl ----
            hiddenESSIDTbl.setModel(new DefaultTableModel(
                new Object[][] {
                },
                new String[] {
                    null, null
                }
            ));
            scrollPane1.setViewportView(hiddenESSIDTbl);
        }
        // Column 3 and row 3 are the middle default-sized cells; rows 2 and 4 and columns 2 and 4
        // are only gaps.
        add(scrollPane1, cc.xy(3, 3));
    }

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane scrollPane1;
    /**
     * Referenced by postInitComponents, which sets its final model.
     */
    private JTable hiddenESSIDTbl;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    

    
    
}
