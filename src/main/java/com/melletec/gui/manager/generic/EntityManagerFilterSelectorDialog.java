/*
 * Lets the user choose which filter criteria are active. Each criterion gets a checkbox labelled
 * with its title, placed next to the criterion's input component, inside a scroll pane above an
 * OK/Cancel bar. setCriteriaList must run before getSelectedCriteriaNames, because it stores the
 * name list and builds the checkbox map that method reads. OK sets resultOK and hides the dialog,
 * while Cancel only hides it. A caller therefore calls resetResult before showing the dialog and
 * reads isResultOK after it closes.
 */
package com.melletec.gui.manager.generic;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EntityManagerFilterSelectorDialog extends JDialog {

	private JScrollPane scrollPane1;
	private JPanel dialogPane;
	private JPanel buttonBar;
	private JButton okButton;
	private JButton cancelButton;
	private JPanel contentPane;

	/**
	 * Only the OK button sets this to true and only resetResult clears it, so a Cancel leaves any
	 * earlier true value in place.
	 */
	private boolean	resultOK;
	/**
	 * Keyed by criterion name and replaced on each setCriteriaList call that has a non-empty view
	 * map; it stays null until the first such call.
	 */
	private Map<String, JCheckBox>	criteriaCheckBoxes;
	private List<String>	criteriaNameList;
	private Map<String, ManagerFilterCriteriaView>	criteriaViewMap;
	
	public EntityManagerFilterSelectorDialog(Frame owner) {
		super(owner);
		initComponents();
	}

	public EntityManagerFilterSelectorDialog(Dialog owner) {
		super(owner);
		initComponents();
	}

	public void setCriteriaList(List<String> criteriaNameList, Map<String, ManagerFilterCriteriaView> criteriaViewMap, List<String> selectedCriteriaNames) {
		this.criteriaNameList 	= criteriaNameList;
		this.criteriaViewMap	= criteriaViewMap;
		initCriteriaComponents(selectedCriteriaNames);
	}
	
	public void resetResult() {
		resultOK = false;
	}

	public boolean isResultOK() {
		return resultOK;
	}

	/**
	 * Walks criteriaNameList rather than the map, so the result keeps the caller's order of names.
	 */
	public List<String> getSelectedCriteriaNames() {
		Vector<String> selectedCriteriaNames = new Vector<String>();
		for (String criteriaName : criteriaNameList) {
			if (criteriaCheckBoxes.get(criteriaName).isSelected()) {
				selectedCriteriaNames.add(criteriaName);
			}
		}
		return selectedCriteriaNames;
	}
	
	private void initComponents() {
		scrollPane1 = new JScrollPane();
		dialogPane = new JPanel();
		buttonBar = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		contentPane = new JPanel();

		//======== this ========
		Container contentPane2 = getContentPane();
		contentPane2.setLayout(new BorderLayout());

		//======== scrollPane1 ========
		{
			scrollPane1.setViewportBorder(Borders.DIALOG_BORDER);

			//======== dialogPane ========
			{
				dialogPane.setBorder(null);
				// Row 2 grows and holds the criteria panel, and row 4 holds the button bar. Rows
				// 1, 3 and 5 and columns 1 and 3 are fixed margins.
				dialogPane.setLayout(new FormLayout(
						"10dlu, default:grow, 10dlu",
						"10dlu, fill:default:grow, 12dlu, fill:default, 6dlu"));

				//======== buttonBar ========
				{
					buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
					buttonBar.setLayout(new FormLayout(
							new ColumnSpec[] {
								FormFactory.GLUE_COLSPEC,
								FormFactory.BUTTON_COLSPEC,
								FormFactory.RELATED_GAP_COLSPEC,
								FormFactory.BUTTON_COLSPEC,
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								FormFactory.GLUE_COLSPEC
							},
							RowSpec.decodeSpecs("pref")));

					//---- okButton ----
					okButton.setText("OK");
					okButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							okButtonActionPerformed(e);
						}
					});
					buttonBar.add(okButton, new CellConstraints(2, 1));

					//---- cancelButton ----
					cancelButton.setText("Cancel");
					cancelButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							cancelButtonActionPerformed(e);
						}
					});
					buttonBar.add(cancelButton, new CellConstraints(4, 1));
				}
				dialogPane.add(buttonBar, new CellConstraints(2, 4));

				//======== contentPane ========
				{
					contentPane.setLayout(new FormLayout(
							new ColumnSpec[] {
								new ColumnSpec("max(default;60dlu)"),
								FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
								new ColumnSpec(ColumnSpec.FILL, Sizes.bounded(Sizes.DEFAULT, Sizes.dluX(180), Sizes.dluX(200)), 1)
							},
							RowSpec.decodeSpecs("default")));
				}
				dialogPane.add(contentPane, new CellConstraints(2, 2));
			}
			scrollPane1.setViewportView(dialogPane);
		}
		contentPane2.add(scrollPane1, BorderLayout.CENTER);
	}

	private void initCriteriaComponents(List<String> selectedCriteriaNames) {
		contentPane.removeAll();
		FormLayout layout = (FormLayout)contentPane.getLayout();
		// Shrinks the grid back to the single row it was created with, so each call starts fresh.
		// A null or empty map then returns with no components and keeps any checkbox map from an
		// earlier call.
		while (layout.getRowCount() > 1) {
			layout.removeRow(layout.getRowCount());
		}
		if (null == criteriaViewMap || criteriaViewMap.isEmpty()) return;
		
		// add new RowDefs
		RowSpec rowspec = ((FormLayout)contentPane.getLayout()).getRowSpec(1);
		// Row 1 already exists, so size minus one copies of its spec are appended; a map of 4
		// views gives rows 1 to 4. Row count follows the map size, but placement follows the name
		// list, so both are expected to hold the same names.
		int rowSpecsToAdd = criteriaViewMap.size() - 1;
		for (int i=0; i<rowSpecsToAdd; i++) {
			((FormLayout)contentPane.getLayout()).appendRow(rowspec);
		}
		
		
		criteriaCheckBoxes = new HashMap<String, JCheckBox>(criteriaViewMap.size());
		CellConstraints cc = new CellConstraints();
		for (int i=0; i<criteriaNameList.size(); i++) {
			String name = criteriaNameList.get(i);
			ManagerFilterCriteriaView view = criteriaViewMap.get(name);
						
			JCheckBox chkBox = new JCheckBox(view.getTitle());
			// A checkbox starts ticked only when its name is in selectedCriteriaNames, so that
			// list must be non-null here.
			chkBox.setSelected(selectedCriteriaNames.contains(name));
			criteriaCheckBoxes.put(name, chkBox);
			contentPane.add(chkBox, 
					cc.xy(1, i+1));
			contentPane.add(view.getUI(), 
					cc.xy(3, i+1));
		}
	}
	
	/**
	 * Hiding rather than disposing keeps the checkboxes alive, so getSelectedCriteriaNames can
	 * still read them afterwards.
	 */
	private void okButtonActionPerformed(ActionEvent e) {
		resultOK = true;
		setVisible(false);
	}

	private void cancelButtonActionPerformed(ActionEvent e) {
		setVisible(false);
	}
}
