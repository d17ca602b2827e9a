/*
 * Builds a read-only form with four labelled text fields (name, total entities, collectable
 * entities and collection status), split into three groups by two horizontal separators. The
 * constructor lays everything out once through initComponents. The panel never sets any field text
 * itself; callers write values through the text field getters.
 */
package com.melletec.performance;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class PerformanceCollectionRuntimeResultsPanel extends JPanel
{
	public PerformanceCollectionRuntimeResultsPanel()
	{
		super();
		initComponents();
	}

	private void initComponents()
	{
		this.lblName = new JLabel();
		this.txtName = new JTextField();
		this.separator1 = new JSeparator();
		this.lblTotalEntities = new JLabel();
		this.txtTotalEntities = new JTextField();
		this.lblCollectableEntities = new JLabel();
		this.txtCollectableEntities = new JTextField();
		this.separator2 = new JSeparator();
		this.lblCollectionStatus = new JLabel();
		this.txtCollectionStatus = new JTextField();

		// A single CellConstraints instance is reused for every add call, with each xy or xywh
		// call configuring it for the next component's cell.
		CellConstraints cc = new CellConstraints();

		// There are seven columns. The outer two fill with weight 1.0, so spare width is split
		// evenly and the content stays centred. Column 3 holds labels at least 50dlu wide, column
		// 5 holds fields at least 100dlu wide, and columns 2, 4 and 6 are gaps. The thirteen rows
		// alternate content rows (odd) with line gaps (even). Nothing is placed in row 1, so the
		// first component sits in row 3.
		setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec("max(default;50dlu)"),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec("max(default;100dlu)"),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0) }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC }));

		this.lblName.setText("Name");
		add(this.lblName, cc.xy(3, 3));

		// Each field is made non-editable, so users can select the shown text but not change it;
		// values arrive only through setText calls on the fields the getters return.
		this.txtName.setEditable(false);
		add(this.txtName, cc.xy(5, 3));

		// xywh(3, 5, 3, 1) spans columns 3 to 5, so the separator runs under both the label and
		// the field, including the gap column between them.
		add(this.separator1, cc.xywh(3, 5, 3, 1));

		this.lblTotalEntities.setText("TotalEntities");
		add(this.lblTotalEntities, cc.xy(3, 7));

		this.txtTotalEntities.setEditable(false);
		add(this.txtTotalEntities, cc.xy(5, 7));

		this.lblCollectableEntities.setText("CollectableEntities");
		add(this.lblCollectableEntities, cc.xy(3, 9));

		this.txtCollectableEntities.setEditable(false);
		add(this.txtCollectableEntities, cc.xy(5, 9));

		add(this.separator2, cc.xywh(3, 11, 3, 1));

		this.lblCollectionStatus.setText("CollectionStatus");
		add(this.lblCollectionStatus, cc.xy(3, 13));

		this.txtCollectionStatus.setEditable(false);
		add(this.txtCollectionStatus, cc.xy(5, 13));
	}

	/**
	 * The getters hand out the live text fields so an owner can write results into them; no
	 * getters exist for the labels or separators.
	 */
	public JTextField getTxtCollectableEntities()
	{
		return txtCollectableEntities;
	}

	public JTextField getTxtCollectionStatus()
	{
		return txtCollectionStatus;
	}

	public JTextField getTxtName()
	{
		return txtName;
	}

	public JTextField getTxtTotalEntities()
	{
		return txtTotalEntities;
	}

	private JLabel lblName;
	private JTextField txtName;
	private JSeparator separator1;
	private JLabel lblTotalEntities;
	private JTextField txtTotalEntities;
	private JLabel lblCollectableEntities;
	private JTextField txtCollectableEntities;
	private JSeparator separator2;
	private JLabel lblCollectionStatus;
	private JTextField txtCollectionStatus;
}
