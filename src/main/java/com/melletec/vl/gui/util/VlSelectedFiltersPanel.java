/*
 * Lays out filter criteria as a form with one row per criterion, pairing the criterion's name
 * label with its component. The constructor sets up an inner panel whose form layout has one row.
 * Each call to setCriteriaViewList clears that panel and resizes its rows to match the list. The
 * rows live on the panel returned by getPanelCriteria; nothing is added to this panel itself.
 */
package com.melletec.vl.gui.util;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class VlSelectedFiltersPanel extends JPanel{

	private JPanel panelCriteria;
		
	List<VlFilterCriteria> criteriaViewList;
	
	public VlSelectedFiltersPanel() {
		initComponents();		
	}
	
	public void setCriteriaViewList(List<VlFilterCriteria> criteriaViewList) {
		this.criteriaViewList = criteriaViewList;
		// Rows are rebuilt only here, so later changes to the list appear only after another call.
		initCriteriaComponents();
	}
		
	private void initComponents() {
		panelCriteria = new JPanel();
		CellConstraints cc = new CellConstraints();
		panelCriteria.setLayout(new FormLayout(
				new ColumnSpec[] {
						new ColumnSpec("max(default;50dlu)"),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) },
				RowSpec.decodeSpecs("default")));
	}
	
	private void initCriteriaComponents() {
		panelCriteria.removeAll();
		FormLayout layout = (FormLayout) panelCriteria.getLayout();		
		// remove excess number of rows
		while (layout.getRowCount() > criteriaViewList.size()){
			// Form layout rows are 1-based, so this drops the last row; with 3 rows and 1
			// criterion, rows 3 and then 2 are removed.
			layout.removeRow(layout.getRowCount());
		}
		// add missing number of rows
		while(layout.getRowCount() < criteriaViewList.size()) {
			layout.appendRow(new RowSpec("default"));
		}	
		CellConstraints cc = new CellConstraints();
		for (int i=0; i<criteriaViewList.size(); i++) {
			VlFilterCriteria view = criteriaViewList.get(i);
			panelCriteria.add(new JLabel(view.getName()), 
					cc.xy(1, i+1));
			panelCriteria.add(view.getUI(),
					cc.xy(3, i+1));
		}
	}
	
	public JPanel getPanelCriteria() {
		return panelCriteria;
	}
	
	
	
}
