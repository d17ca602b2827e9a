/*
 * Dialog that lists filter criteria one per row, with a checkbox named after each criterion on the
 * left and that criterion's own editor component on the right, above an OK/Cancel bar. The fixed
 * frame is built at construction. Callers must call setCriteriaViewList before
 * initCriteriaComponents, which rebuilds the rows and fills criteriaCheckBoxes. The dialog
 * attaches no button listeners itself. Callers reach the buttons and the checkbox map through the
 * getters, and they read the checkbox states once the user has pressed OK.
 */
package com.melletec.vl.gui.util;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog containing the declared filters for selection.
 *
 */

public class VlDeclaredFiltersDialog extends JDialog {
	
	private static final long serialVersionUID = 566895512445L;

	/**
	 * Set by setCriteriaViewList; initCriteriaComponents throws a NullPointerException if it is
	 * still null.
	 */
	private List<VlFilterCriteria> criteriaViewList;
	
	private JScrollPane scrollPane1;
	private JPanel dialogPane;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	private JPanel contentPane;
	/**
	 * maps the name of a filter to the corresponding checkbox
	 */
	private Map<String,JCheckBox> criteriaCheckBoxes;

	public VlDeclaredFiltersDialog(Frame owner) {
		super(owner);
		initComponents();
	}

	public VlDeclaredFiltersDialog(Dialog owner) {
		super(owner);
		initComponents();
	}

	public void setCriteriaViewList(List<VlFilterCriteria> declaredSUCriterias) {
		this.criteriaViewList = declaredSUCriterias;
	}

	/**
	 * Can be called repeatedly: each call clears the old rows, resizes the FormLayout to exactly
	 * one row per criterion (an empty list leaves no rows at all) and builds a fresh checkbox map.
	 */
	public void initCriteriaComponents() {
		// Old checkboxes and editors are removed before rows are trimmed, so no component is left
		// sitting in a deleted row.
		contentPane.removeAll();
		criteriaCheckBoxes = new HashMap<String,JCheckBox>(criteriaViewList.size());
		FormLayout layout = (FormLayout) contentPane.getLayout();
		while(layout.getRowCount()>criteriaViewList.size()){
			layout.removeRow(layout.getRowCount());
		}
		while(layout.getRowCount()<criteriaViewList.size()){
			layout.appendRow(new RowSpec("default"));
		}
		CellConstraints cc=new CellConstraints();
		for(int i=0;i<criteriaViewList.size();i++){

			VlFilterCriteria view = criteriaViewList.get(i);
			JCheckBox check = new JCheckBox(view.getName());
			// Column 1 holds the checkbox, column 2 is the label gap and column 3 the criterion
			// editor; FormLayout rows are 1-based, hence i+1.
			contentPane.add(check,cc.xy(1, i+1));
			// Keyed by name, so if two criteria share a name only the later checkbox stays
			// reachable through the map.
			criteriaCheckBoxes.put(view.getName(),check);
			contentPane.add(view.getUI(),cc.xy(3,i+1));
		}
		//now update selected checkboxes
		for(VlFilterCriteria view : criteriaViewList){
			if(null!=criteriaCheckBoxes.get(view.getName())){
				criteriaCheckBoxes.get(view.getName()).setSelected(view.isSelected());
			}
		}
	}

	private void initComponents() {
		scrollPane1 = new JScrollPane();
		dialogPane = new JPanel();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		contentPane = new JPanel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		Container dialogContentPane = getContentPane();
		dialogContentPane.setLayout(new BorderLayout());

		//======== scrollPane1 ========
		{
			scrollPane1.setViewportBorder(Borders.DIALOG_BORDER);

			//======== dialogPane ========
			{
				dialogPane.setBorder(null);
				// Three columns with 10dlu margins and five rows: the criteria panel grows in row
				// 2, and the button bar sits in row 4 after a 12dlu gap.
				dialogPane.setLayout(new FormLayout(
					"10dlu, default:grow, 10dlu",
					"10dlu, fill:default:grow, 12dlu, fill:default, 6dlu"));

				//======== buttonBar ========
				{
					buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
					buttonBar.setLayout(new FormLayout(new ColumnSpec[] {
						FormFactory.GLUE_COLSPEC,
						FormFactory.BUTTON_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.BUTTON_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.GLUE_COLSPEC}, RowSpec.decodeSpecs("pref")));

					//---- okButton ----
					okButton.setText("OK");
					buttonBar.add(okButton, cc.xy(2, 1));

					//---- cancelButton ----
					cancelButton.setText("Cancel");
					buttonBar.add(cancelButton, cc.xy(4, 1));
				}
				dialogPane.add(buttonBar, cc.xy(2, 4));

				//======== contentPane ========
				{
					// The checkbox column is at least 60dlu wide; the editor column fills its
					// cell, clamps its default width between 180 and 200 dlu and takes any extra
					// width.
					contentPane.setLayout(new FormLayout(
						new ColumnSpec[] {
							new ColumnSpec("max(default;60dlu)"),
							FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
							new ColumnSpec(ColumnSpec.FILL, Sizes.bounded(Sizes.DEFAULT, Sizes.dluX(180), Sizes.dluX(200)), 1)
						},
						RowSpec.decodeSpecs("default")));
				}
				dialogPane.add(contentPane, cc.xy(2, 2));
			}
			scrollPane1.setViewportView(dialogPane);
		}
		dialogContentPane.add(scrollPane1, BorderLayout.CENTER);
		// This packs the empty frame; VlFilter packs again after the rows are added.
		pack();
		setLocationRelativeTo(getOwner());
	}

	public JButton getOkButton() {
		return okButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}

	public Map<String, JCheckBox> getCriteriaCheckBoxes() {
		return criteriaCheckBoxes;
	}

}
