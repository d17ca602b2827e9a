/*
 * Swing panel that shows a single-range scan's results per address in one table. The constructor
 * builds the table and layout and translates the panel. The table gets its model only when
 * setRange is called, which builds a RangeScanTaskRuntimeResultsTableModel for the range. Callers
 * then feed results in through getTableModel.
 */
package com.melletec.tasks.singlerangescan;

import com.melletec.gui.Internationalizer;
import com.melletec.util.IpAddressRange;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class SingleRangeScanTaskRuntimeResultsPanel extends JPanel {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(SingleRangeScanTaskRuntimeResultsPanel.class);
    /**
     * Null until setRange runs. Each setRange call replaces it, dropping the rows and results of
     * the previous range.
     */
    private RangeScanTaskRuntimeResultsTableModel tableModel;
	public SingleRangeScanTaskRuntimeResultsPanel() {
		initComponents();
		table1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		i18n.getSwingInternationalizer().translateComponent(this);
	}
	
	/**
	 * Setting the model on table1 replaces whatever rows were shown with one row per address of
	 * the new range.
	 */
	private void postInitComponents(IpAddressRange range) {
	    tableModel = new RangeScanTaskRuntimeResultsTableModel(range);
		table1.setModel(tableModel);
	}
	
	public void setRange(IpAddressRange range) {
	    postInitComponents(range);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		scrollPane1 = new JScrollPane();
		table1 = new JTable();
		// In the grid below, columns 3 and 7 and row 3 take all extra space. The scroll pane spans
		// columns 3 to 7 of row 3, so it grows with the panel while the outer columns and rows
		// keep default sizes and gaps.
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new FormLayout(
			new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC
			},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//======== scrollPane1 ========
		{
			scrollPane1.setViewportView(table1);
		}
		add(scrollPane1, cc.xywh(3, 3, 5, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JScrollPane scrollPane1;
	private JTable table1;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

    /**
     * @return the tableModel
     */
    public RangeScanTaskRuntimeResultsTableModel getTableModel() {
        return tableModel;
    }
}
