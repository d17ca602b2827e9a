/*
 * Lays out the backup and restore controls in a JGoodies FormLayout and exposes them through
 * getters for the form that wires their behaviour. Construction sets placeholder texts and models,
 * then translates the panel and fills both combos with Integer-valued items: operation Backup 1
 * and Restore 0, type Full 0 and Operator 1. The file row and restart box start hidden, which
 * matches Backup being the first item and so the initial selection.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UnitControlConfigBackupPanel extends JPanel {
	private static final long serialVersionUID = 879756441231864564L;
	public static Internationalizer i18n = Internationalizer.getInternationalizer(UnitControlConfigBackupPanel.class);
	private static final String RESTORE = i18n.translateString("Restore");
	private static final String BACKUP = i18n.translateString("Backup");
	private static final String OPERATOR_CONFIGURATION = i18n.translateString("OperatorConfiguration");
	private static final String FULL_CONFIGURATION = i18n.translateString("FullConfiguration");

	/**
	 * initComponents must run first, because postInitComponents translates and re-models the
	 * components it creates.
	 */
	public UnitControlConfigBackupPanel() {
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		// The combo item labels come already translated through translateString in the constants
		// above.
		i18n.getSwingInternationalizer().translateComponent(this);
		postCombos();
	}

	private void postCombos() {
		postOperationCmb();
		// Item values, not combo positions, are what the form reads: 0 means full configuration
		// (.cfg) and 1 means operator configuration (.cmr).
		ComboItem[] typeItems = { new ComboItem<Integer>(0, FULL_CONFIGURATION), new ComboItem<Integer>(1, OPERATOR_CONFIGURATION), };

		typeCmb.setModel(new DefaultComboBoxModel(typeItems));
	}

	private void postOperationCmb() {

		// Backup comes first, so it is the initial selection. The form treats value 1 as backup
		// and any other value as restore.
		ComboItem[] operationItems = { new ComboItem<Integer>(1, BACKUP), new ComboItem<Integer>(0, RESTORE) };

		operationCmb.setModel(new DefaultComboBoxModel(operationItems));
	}

	private void initComponents() {
		operationLbl = new JLabel();
		operationCmb = new JComboBox<ComboItem>();
		runBtn = new JButton();
		typeLbl = new JLabel();
		typeCmb = new JComboBox<ComboItem>();
		filePanel = new JPanel();
		FileLbl = new JLabel();
		FileTxt = new JTextField();
		browseBtn = new JButton();
		RestartCheckbox = new JCheckBox();
		// cc.xy and cc.xywh set fields on this one object and return it. FormLayout copies
		// constraints on add, so one instance serves every add below, including those into the
		// inner panel.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1D), FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(250)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(15)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(15)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1D), }, new RowSpec[] {
				new RowSpec(Sizes.DLUY7), FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, }));

		// ---- operationLbl ----
		operationLbl.setText("Operation"); //$NON-NLS-1$
		operationLbl.setDisplayedMnemonic('O');
		operationLbl.setDisplayedMnemonicIndex(0);
		// The outer grid has 13 columns and 9 rows. Even columns and rows are standard gaps, and
		// the first and last columns take all spare width (weight 1), so the content stays
		// centered. Row 1 is a fixed 7 dlu top margin, and rows 3, 5, 7 and 9 hold components.
		add(operationLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

		// ---- operationCmb ----
		operationCmb.setModel(new DefaultComboBoxModel(new String[] { " " })); //$NON-NLS-1$
		add(operationCmb, cc.xy(5, 3));

		// ---- runBtn ----
		runBtn.setText("Run"); //$NON-NLS-1$
		runBtn.setDisplayedMnemonicIndex(0);
		runBtn.setMnemonic('R');
		// Run spans columns 7 to 11, across both 15 dlu columns and the default column between
		// them.
		add(runBtn, cc.xywh(7, 3, 5, 1));

		// ---- typeLbl ----
		typeLbl.setText("ConfigurationType"); //$NON-NLS-1$
		// setLabelFor lets the label's mnemonic move focus to the type combo.
		typeLbl.setLabelFor(typeCmb);
		typeLbl.setDisplayedMnemonicIndex(1);
		typeLbl.setDisplayedMnemonic('Y');
		add(typeLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(typeCmb, cc.xy(5, 5));

		// ======== filePanel ========
		{
			// Hidden at start; the form shows it only in restore mode.
			filePanel.setVisible(false);
			// The inner grid has its own columns and a single default row, so its components all
			// go in row 1.
			filePanel.setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1D), FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC, FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(Sizes.dluX(250)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(15)), FormFactory.LABEL_COMPONENT_GAP_COLSPEC, new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1D), },
					RowSpec.decodeSpecs("default"))); //$NON-NLS-1$

			// ---- FileLbl ----
			FileLbl.setText("File"); //$NON-NLS-1$
			FileLbl.setDisplayedMnemonic('F');
			FileLbl.setLabelFor(FileTxt);
			FileLbl.setDisplayedMnemonicIndex(1);
			filePanel.add(FileLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

			// ---- FileTxt ----
			FileTxt.setEditable(false);
			// The field is read-only, so its path comes from the browse button. The form still
			// rebuilds its file from this text when focus leaves the field.
			filePanel.add(FileTxt, cc.xy(5, 1));

			// ---- browseBtn ----
			browseBtn.setText("text"); //$NON-NLS-1$
			filePanel.add(browseBtn, cc.xy(7, 1));
		}
		// The file row spans outer columns 3 to 11 in row 7.
		add(filePanel, cc.xywh(3, 7, 9, 1));

		// ---- RestartCheckbox ----
		RestartCheckbox.setText("Restart"); //$NON-NLS-1$
		RestartCheckbox.setMnemonic('T');
		// Hidden at start like the file row, and shown only for restore.
		RestartCheckbox.setVisible(false);
		add(RestartCheckbox, cc.xy(5, 9));
	}

	public JComboBox getOperationCmb() {
		return operationCmb;
	}

	public JButton getRunBtn() {
		return runBtn;
	}

	/**
	 * Setters only replace the field. The new component is not added to the panel, and the one
	 * already in the layout stays there.
	 */
	public void setRunBtn(JButton runBtn) {
		this.runBtn = runBtn;
	}

	public JCheckBox getRestartCheckbox() {
		return RestartCheckbox;
	}

	public void setRestartCheckbox(JCheckBox restartCheckbox) {
		RestartCheckbox = restartCheckbox;
	}

	public JButton getBrowseBtn() {
		return browseBtn;
	}

	public void setBrowseBtn(JButton browseBtn) {
		this.browseBtn = browseBtn;
	}

	public JTextField getFileTxt() {
		return FileTxt;
	}

	public void setFileTxt(JTextField fileTxt) {
		FileTxt = fileTxt;
	}

	public JComboBox getTypeCmb() {
		return typeCmb;
	}

	public JLabel getFileLbl() {
		return FileLbl;
	}

	public JPanel getFilePanel() {
		return filePanel;
	}

	/**
	 * The constructor assigns these fields through initComponents, so getters return null only if
	 * a setter was given null.
	 */
	private JLabel operationLbl;
	private JComboBox operationCmb;
	private JButton runBtn;
	private JLabel typeLbl;
	private JComboBox typeCmb;
	private JPanel filePanel;
	private JLabel FileLbl;
	private JTextField FileTxt;
	private JButton browseBtn;
	private JCheckBox RestartCheckbox;
}
