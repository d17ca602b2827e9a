/*
 * Lays out filter criteria as a two-column grid, with a label holding each view's title on the
 * left and that view's own component on the right, one row per view. The outer layout places the
 * grid in a middle column sized between 40 and 200 horizontal dialog units, with fixed margins on
 * both sides. setCriteriaViewList stores the list and rebuilds the grid on every call. Until it is
 * called, the panel shows an empty single-row grid.
 */
package com.melletec.gui.manager.generic;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class EntityManagerFilterForm extends JPanel {
	// TODO: ORIENTATION ABHÄNGIG ANZEIGEN: Vertical oder horizontal Layout
	private JPanel panelCriteria;

	List<ManagerFilterCriteriaView> criteriaViewList;
	
	public EntityManagerFilterForm() {
		initComponents();
	}
	
	public void setCriteriaViewList(List<ManagerFilterCriteriaView> criteriaViewList) {
		this.criteriaViewList = criteriaViewList;
		initCriteriaComponents();
	}
	
 	private void initComponents() {
		panelCriteria	= new JPanel();
		CellConstraints cc = new CellConstraints();

		setLayout(new FormLayout(
				new ColumnSpec[] {
						new ColumnSpec(Sizes.DLUX4),
						new ColumnSpec(ColumnSpec.FILL, Sizes.bounded(Sizes.PREFERRED, Sizes.dluX(40), Sizes.dluX(200)), 1),
						new ColumnSpec(Sizes.DLUX4)
				},
				RowSpec.decodeSpecs("fill:default:grow")));

		panelCriteria.setLayout(new FormLayout(
				new ColumnSpec[] {
						new ColumnSpec("max(default;50dlu)"),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
				},
				RowSpec.decodeSpecs("default")));
		add(panelCriteria, cc.xy(2, 1));
	}
 
 	private void initCriteriaComponents() {
 		panelCriteria.removeAll();
 		FormLayout layout = (FormLayout) panelCriteria.getLayout();
 		
 		// Rows are removed from the end or appended until the row count equals the list size. For
 		// example, a grid of 5 rows and a list of 3 loses rows 5 and then 4, so each view i lands
 		// in row i+1.
 		while (layout.getRowCount() > criteriaViewList.size()) {
 			layout.removeRow(layout.getRowCount());
 		}
 		while (layout.getRowCount() < criteriaViewList.size()) {
 			layout.appendRow(new RowSpec("default"));
 		}

 		CellConstraints cc = new CellConstraints();
 		for (int i=0; i<criteriaViewList.size(); i++) {
 			ManagerFilterCriteriaView view = criteriaViewList.get(i);
 			
 			panelCriteria.add(new JLabel(view.getTitle()), 
 					cc.xy(1, i+1));
 			panelCriteria.add(view.getUI(), 
 					cc.xy(3, i+1));
 		}
 	}
}
