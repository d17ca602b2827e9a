package com.melletec.vl.gui.configuration;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.mo.VlSURBDFSParametersScalar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Frequency settings of an RB or SU: DFS parameters and the planned frequency table (sub band,
 * bandwidth, frequency, include, detection status) that RBSUFrequencyConfigForm reads and writes.
 */
public class RBSUFrequencyPanel extends JPanel {
	static final Internationalizer i18n = Internationalizer.getInternationalizer(RBSUFrequencyPanel.class);

	public static final String DFS_DETECTION_ALG_NA = i18n.translateString(
			VlSURBDFSParametersScalar.toStringBrzaccVLDFSDetectionAlgorithm(VlSURBDFSParametersScalar.BrzaccVLDFSDetectionAlgorithmNa));

	private final RBSUFrequencyConfigForm form;
	private final boolean isSw5520;

	private JTextField currentOperatingFreqTxt;
	private JLabel currentOperatingFreqLbl;
	private JTextField currentBandwidthTxt;
	private JLabel currentBandwidthLbl;
	private JComboBox dfsOptionCmb;
	private JLabel dfsOptionLbl;
	private JComboBox cmbDFSDetectionAlgorithm;
	private JLabel cmbDFSDetectionAlgorithmLbl;
	private JSpinner channelCheckTimeSpinner;
	private JLabel channelCheckTimeLbl;
	private JSpinner channelAvoidancePeriodSpinner;
	private JLabel channelAvoidancePeriodLbl;
	private JSpinner minPulsesToDetectSpinner;
	private JLabel minPulsesToDetectLbl;
	private JCheckBox plannedFreqTblClrDetStatusChkBox;
	private JTable plannedFreqTbl;
	private JScrollPane plannedFreqScrollPnl;
	private JButton selectAllBtn;
	private JButton excludeAllBtn;

	public RBSUFrequencyPanel(RBSUFrequencyConfigForm form, boolean isSw5520) {
		this.form = form;
		this.isSw5520 = isSw5520;
		initComponents();
		i18n.getSwingInternationalizer().translateComponent(this);
		postInitComponents();
	}

	private void postInitComponents() {
		dfsOptionCmb.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlSURBDFSParametersScalar.toStringBrzaccVLDFSOption(1))), new ComboItem(2, i18n.translateString(VlSURBDFSParametersScalar.toStringBrzaccVLDFSOption(2)))}));
		cmbDFSDetectionAlgorithm.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(1, i18n.translateString(VlSURBDFSParametersScalar.toStringBrzaccVLDFSDetectionAlgorithm(1))), new ComboItem(2, i18n.translateString(VlSURBDFSParametersScalar.toStringBrzaccVLDFSDetectionAlgorithm(2)))}));
		SimpleRowTableModel.ColumnDefinition[] columns = new SimpleRowTableModel.ColumnDefinition[] {
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("subBand"), Integer.class),
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("bandwidth"), String.class),
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("frequency"), String.class),
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("include"), Integer.class, new ComboItem[] { new ComboItem(0, i18n.translateString("yes")), new ComboItem(1, i18n.translateString("no")) }),
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("detectionStatus"), Integer.class) };
		// The detection column is shown for 5.5.20 and newer only.
		if (!isSw5520) {
			columns = java.util.Arrays.copyOf(columns, 4);
		}
		SimpleRowTableModel plannedFreqTblModel = new SimpleRowTableModel(columns, plannedFreqTbl.getTableHeader());
		for (int i = 0; i < columns.length; i++) {
			plannedFreqTblModel.setColumnReadonly(i, i != 3);
		}
		new SimpleRowTable(plannedFreqTbl, plannedFreqTblModel, null);
		plannedFreqTblClrDetStatusChkBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				form.sendCancelClearRadarChannels();
			}
		});
		dfsOptionCmb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean dfsEnabled = dfsOptionCmb.getSelectedIndex() != 0;
				selectAllBtn.setEnabled(dfsEnabled);
				excludeAllBtn.setEnabled(dfsEnabled);
				form.setPlanedTableReadOnly(!dfsEnabled);
			}
		});
	}

	public JTextField getCurrentOperatingFreqTxt() {
		return currentOperatingFreqTxt;
	}

	public JLabel getCurrentOperatingFreqLbl() {
		return currentOperatingFreqLbl;
	}

	public JTextField getCurrentBandwidthTxt() {
		return currentBandwidthTxt;
	}

	public JLabel getCurrentBandwidthLbl() {
		return currentBandwidthLbl;
	}

	public JComboBox getDfsOptionCmb() {
		return dfsOptionCmb;
	}

	public JLabel getDfsOptionLbl() {
		return dfsOptionLbl;
	}

	public JComboBox getCmbDFSDetectionAlgorithm() {
		return cmbDFSDetectionAlgorithm;
	}

	public JLabel getCmbDFSDetectionAlgorithmLbl() {
		return cmbDFSDetectionAlgorithmLbl;
	}

	public JSpinner getChannelCheckTimeSpinner() {
		return channelCheckTimeSpinner;
	}

	public JLabel getChannelCheckTimeLbl() {
		return channelCheckTimeLbl;
	}

	public JSpinner getChannelAvoidancePeriodSpinner() {
		return channelAvoidancePeriodSpinner;
	}

	public JLabel getChannelAvoidancePeriodLbl() {
		return channelAvoidancePeriodLbl;
	}

	public JSpinner getMinPulsesToDetectSpinner() {
		return minPulsesToDetectSpinner;
	}

	public JLabel getMinPulsesToDetectLbl() {
		return minPulsesToDetectLbl;
	}

	public JCheckBox getPlannedFreqTblClrDetStatusChkBox() {
		return plannedFreqTblClrDetStatusChkBox;
	}

	public JTable getPlannedFreqTbl() {
		return plannedFreqTbl;
	}

	public JScrollPane getPlannedFreqScrollPnl() {
		return plannedFreqScrollPnl;
	}

	public JButton getSelectAllBtn() {
		return selectAllBtn;
	}

	public JButton getExcludeAllBtn() {
		return excludeAllBtn;
	}

	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		currentOperatingFreqTxt = new JTextField();
		currentOperatingFreqLbl = compFactory.createLabel("currentOperatingFreq");
		currentBandwidthTxt = new JTextField();
		currentBandwidthLbl = compFactory.createLabel("currentBandwidth");
		dfsOptionCmb = new JComboBox();
		dfsOptionLbl = compFactory.createLabel("dfsOption");
		cmbDFSDetectionAlgorithm = new JComboBox();
		cmbDFSDetectionAlgorithmLbl = compFactory.createLabel("cmbDFSDetectionAlgorithm");
		channelCheckTimeSpinner = new JSpinner();
		channelCheckTimeLbl = compFactory.createLabel("channelCheckTime");
		channelAvoidancePeriodSpinner = new JSpinner();
		channelAvoidancePeriodLbl = compFactory.createLabel("channelAvoidancePeriod");
		minPulsesToDetectSpinner = new JSpinner();
		minPulsesToDetectLbl = compFactory.createLabel("minPulsesToDetect");
		plannedFreqTblClrDetStatusChkBox = new JCheckBox("plannedFreqTblClrDetStatusChkBox");
		plannedFreqTbl = new JTable();
		plannedFreqScrollPnl = new JScrollPane(plannedFreqTbl);
		plannedFreqTbl.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 100));
		selectAllBtn = new JButton("selectAllBtn");
		excludeAllBtn = new JButton("excludeAllBtn");

		CellConstraints cc = new CellConstraints();
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, fill:default:grow, 3dlu, default, 3dlu, default"));
		add(currentOperatingFreqLbl, cc.xy(1, 1));
		add(currentOperatingFreqTxt, cc.xy(3, 1));
		add(currentBandwidthLbl, cc.xy(1, 3));
		add(currentBandwidthTxt, cc.xy(3, 3));
		add(dfsOptionLbl, cc.xy(1, 5));
		add(dfsOptionCmb, cc.xy(3, 5));
		add(cmbDFSDetectionAlgorithmLbl, cc.xy(1, 7));
		add(cmbDFSDetectionAlgorithm, cc.xy(3, 7));
		add(channelCheckTimeLbl, cc.xy(1, 9));
		add(channelCheckTimeSpinner, cc.xy(3, 9));
		add(channelAvoidancePeriodLbl, cc.xy(1, 11));
		add(channelAvoidancePeriodSpinner, cc.xy(3, 11));
		add(minPulsesToDetectLbl, cc.xy(1, 13));
		add(minPulsesToDetectSpinner, cc.xy(3, 13));
		add(plannedFreqTblClrDetStatusChkBox, cc.xy(3, 15));
		add(plannedFreqScrollPnl, cc.xywh(1, 17, 3, 1));
		add(selectAllBtn, cc.xy(3, 19));
		add(excludeAllBtn, cc.xy(3, 21));
	}
}