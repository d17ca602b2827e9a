/*
 * Lays out a single column of air link tuning fields (RTS threshold, contention windows, hardware
 * retries, AIFS, maximum modulation level, burst interval) under one separator and exposes each
 * widget through a getter. The constructor builds and places the widgets, translates the component
 * tree with the class Internationalizer, then fills the three combo models. Every combo list
 * begins with a blank item whose value is null; the other items carry Integer values.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Air link performance parameters of SUL units in the multiple configuration: RTS threshold,
 * contention windows, hardware retries, AIFS, maximum modulation level and burst interval.
 */
public class CraftSulMultipleConfigAirLinkPerformanceParamsPanel extends JPanel {
	/**
	 * Public and static, so one translator per class is shared by all instances and can be reached
	 * from outside.
	 */
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigAirLinkPerformanceParamsPanel.class);

	private JComponent commonParamsSpr;
	private JTextField rtsThreasoldsTxt;
	private JLabel rtsThresholdLbl;
	private JComboBox minContentionWindowCmb;
	private JLabel minContentionWindowLbl;
	private JComboBox maxContentionWindowCmb;
	private JLabel maxContentionWindowLbl;
	private JTextField noHWRetriesTxt;
	private JLabel noHWRetriesLbl;
	private JTextField aifsTxt;
	private JLabel aifsLbl;
	private JComboBox maxModulationLevelCmb;
	private JLabel maxModulationLevelLbl;
	private JTextField burstIntervalTxt;
	private JLabel burstIntervalLbl;

	/**
	 * Combo models are set after translateComponent, so their item texts are either plain numbers
	 * or translated explicitly with translateString.
	 */
	public CraftSulMultipleConfigAirLinkPerformanceParamsPanel() {
		initComponents();
		i18n.getSwingInternationalizer().translateComponent(this);
		postInitComponents();
	}

	private void postInitComponents() {
		// contention windows: 0 (minimum only), then 7, 15, 31 ... 1023
		ComboItem[] minItems = new ComboItem[10];
		// The minimum list has ten entries (blank, 0 and eight window sizes); the maximum list has
		// nine because it has no 0.
		ComboItem[] maxItems = new ComboItem[9];
		// Both lists start with the same ComboItem instance, whose value is null and whose text is
		// empty.
		minItems[0] = maxItems[0] = new ComboItem(null, "");
		minItems[1] = new ComboItem(0, "0");
		for (int i = 0; i < 8; i++) {
			// Each value is one less than a power of two: i = 0 gives (1 << 3) - 1 = 7 and i = 7
			// gives (1 << 10) - 1 = 1023. Boxing to Integer provides the toString used for the
			// item text.
			Integer value = (1 << (i + 3)) - 1;
			// The minimum list is offset by two to skip the blank and 0 items, the maximum list by
			// one to skip the blank.
			minItems[i + 2] = new ComboItem(value, value.toString());
			maxItems[i + 1] = new ComboItem(value, value.toString());
		}
		minContentionWindowCmb.setModel(new DefaultComboBoxModel(minItems));
		maxContentionWindowCmb.setModel(new DefaultComboBoxModel(maxItems));
		ComboItem[] maxModItems = new ComboItem[9];
		maxModItems[0] = new ComboItem(null, "");
		// The array index equals the level, so index 0 stays the blank item and levels 1 to 8 fill
		// indexes 1 to 8, each shown as the translated text of
		// toStringBrzaccVLMaximumModulationLevel for that level.
		for (int level = 1; level <= 8; level++) {
			maxModItems[level] = new ComboItem(level, i18n.translateString(VlPerformanceParamsScalar.toStringBrzaccVLMaximumModulationLevel(level)));
		}
		maxModulationLevelCmb.setModel(new DefaultComboBoxModel(maxModItems));
	}

	public JComponent getCommonParamsSpr() {
		return commonParamsSpr;
	}

	public JTextField getRtsThreasoldsTxt() {
		return rtsThreasoldsTxt;
	}

	public JLabel getRtsThresholdLbl() {
		return rtsThresholdLbl;
	}

	public JComboBox getMinContentionWindowCmb() {
		return minContentionWindowCmb;
	}

	public JLabel getMinContentionWindowLbl() {
		return minContentionWindowLbl;
	}

	public JComboBox getMaxContentionWindowCmb() {
		return maxContentionWindowCmb;
	}

	public JLabel getMaxContentionWindowLbl() {
		return maxContentionWindowLbl;
	}

	public JTextField getNoHWRetriesTxt() {
		return noHWRetriesTxt;
	}

	public JLabel getNoHWRetriesLbl() {
		return noHWRetriesLbl;
	}

	public JTextField getAifsTxt() {
		return aifsTxt;
	}

	public JLabel getAifsLbl() {
		return aifsLbl;
	}

	public JComboBox getMaxModulationLevelCmb() {
		return maxModulationLevelCmb;
	}

	public JLabel getMaxModulationLevelLbl() {
		return maxModulationLevelLbl;
	}

	public JTextField getBurstIntervalTxt() {
		return burstIntervalTxt;
	}

	public JLabel getBurstIntervalLbl() {
		return burstIntervalLbl;
	}

	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		commonParamsSpr = compFactory.createSeparator("commonParams");
		rtsThreasoldsTxt = new JTextField();
		rtsThresholdLbl = compFactory.createLabel("rtsThreshold");
		minContentionWindowCmb = new JComboBox();
		minContentionWindowLbl = compFactory.createLabel("minContentionWindow");
		maxContentionWindowCmb = new JComboBox();
		maxContentionWindowLbl = compFactory.createLabel("maxContentionWindow");
		noHWRetriesTxt = new JTextField();
		noHWRetriesLbl = compFactory.createLabel("noHWRetries");
		aifsTxt = new JTextField();
		aifsLbl = compFactory.createLabel("aifs");
		maxModulationLevelCmb = new JComboBox();
		maxModulationLevelLbl = compFactory.createLabel("maxModulationLevel");
		burstIntervalTxt = new JTextField();
		burstIntervalLbl = compFactory.createLabel("burstInterval");

		CellConstraints cc = new CellConstraints();
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		// Label column, 3dlu gap and a field column at least 90dlu wide that grows; the fifteen
		// rows alternate content and gaps, giving the separator row 1 and the seven fields rows 3
		// to 15.
		setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		add(commonParamsSpr, cc.xywh(1, 1, 3, 1));
		add(rtsThresholdLbl, cc.xy(1, 3));
		add(rtsThreasoldsTxt, cc.xy(3, 3));
		add(minContentionWindowLbl, cc.xy(1, 5));
		add(minContentionWindowCmb, cc.xy(3, 5));
		add(maxContentionWindowLbl, cc.xy(1, 7));
		add(maxContentionWindowCmb, cc.xy(3, 7));
		add(noHWRetriesLbl, cc.xy(1, 9));
		add(noHWRetriesTxt, cc.xy(3, 9));
		add(aifsLbl, cc.xy(1, 11));
		add(aifsTxt, cc.xy(3, 11));
		add(maxModulationLevelLbl, cc.xy(1, 13));
		add(maxModulationLevelCmb, cc.xy(3, 13));
		add(burstIntervalLbl, cc.xy(1, 15));
		add(burstIntervalTxt, cc.xy(3, 15));
	}
}
