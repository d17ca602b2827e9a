package com.melletec.vl.gui.configuration;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlUnitControlExtendedScalar;
import com.melletec.vl.mo.sul.constants.LedMode;
import com.melletec.vl.util.EnumUtils;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Unit control settings: unit name, location, type, software versions with their buttons, default
 * settings, LED mode and the eight LED threshold rows that UnitControlPanelController maps.
 */
public class UnitControlPanel extends JPanel {
	static final Internationalizer i18n = Internationalizer.getInternationalizer(UnitControlPanel.class);

	private UnitControlPanelController controller;

	private JPanel generalPanel;
	private JTextField unitNameTxt;
	private JLabel unitNameLbl;
	private JTextField locationTxt;
	private JLabel locationLbl;
	private JTextField unitTypeTxt;
	private JLabel unitTypeLbl;
	private JSpinner telnetLogoutTimerSpinner;
	private JLabel telnetLogoutTimerLbl;
	private JTextField featureLicenseStringTxt;
	private JLabel featureLicenseStringLbl;
	private JButton resetBtn;
	private JButton changeUnitTyeBtn;
	private JButton exitTelnetBtn;
	private JPanel versionPanel;
	private JComponent versionSeparator;
	private JTextField mainVersionNumberTxt;
	private JLabel mainVersionNumberLbl;
	private JTextField shadowVersionNumberTxt;
	private JLabel shadowVersionNumberLbl;
	private JTextField runningSoftwareVersionTxt;
	private JLabel runningSoftwareVersionLbl;
	private JButton runFromShadowBtn;
	private JButton setAsMainBtn;
	private JPanel defaultsPanel;
	private JComponent defaultsSeparator;
	private JComboBox defaultConfigurationComboBox;
	private JLabel defaultConfigurationLbl;
	private JButton setDefaultsBtn;
	private JButton saveBtn;
	private JPanel ledSettingsPnl;
	private JComponent ledSettingsSeparator;
	private JComboBox cmbLedMode;
	private JLabel cmbLedModeLbl;
	private JPanel panelThreshold;
	private JComboBox cmbTypeOne;
	private JComboBox cmbModeOne;
	private JTextField txtTargetOne;
	private JComboBox cmbTypeTwo;
	private JComboBox cmbModeTwo;
	private JTextField txtTargetTwo;
	private JComboBox cmbTypeThree;
	private JComboBox cmbModeThree;
	private JTextField txtTargetThree;
	private JComboBox cmbTypeFour;
	private JComboBox cmbModeFour;
	private JTextField txtTargetFour;
	private JComboBox cmbTypeFive;
	private JComboBox cmbModeFive;
	private JTextField txtTargetFive;
	private JComboBox cmbTypeSix;
	private JComboBox cmbModeSix;
	private JTextField txtTargetSix;
	private JComboBox cmbTypeSeven;
	private JComboBox cmbModeSeven;
	private JTextField txtTargetSeven;
	private JComboBox cmbTypeEight;
	private JComboBox cmbModeEight;
	private JTextField txtTargetEight;

	public UnitControlPanel() {
		initComponents();
		i18n.getSwingInternationalizer().translateComponent(this);
		postInitComponents();
	}

	private void postInitComponents() {
		defaultConfigurationComboBox.setModel(new DefaultComboBoxModel(new ComboItem[] {new ComboItem(0, i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(0))), new ComboItem(1, i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(1))), new ComboItem(2, i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(2))), new ComboItem(3, i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(3))), new ComboItem(4, i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(4))), new ComboItem(5, i18n.translateString(VlUnitControlExtendedScalar.toStringBrzaccVLSetDefaults(5)))}));
		cmbLedMode.setModel(new DefaultComboBoxModel(EnumUtils.getComboItems(LedMode.values())));
		controller = new UnitControlPanelController(this);
		controller.initThresholdMaps();
		controller.initThresholdCombos();
	}

	public JPanel getGeneralPanel() {
		return generalPanel;
	}

	public JTextField getUnitNameTxt() {
		return unitNameTxt;
	}

	public JLabel getUnitNameLbl() {
		return unitNameLbl;
	}

	public JTextField getLocationTxt() {
		return locationTxt;
	}

	public JLabel getLocationLbl() {
		return locationLbl;
	}

	public JTextField getUnitTypeTxt() {
		return unitTypeTxt;
	}

	public JLabel getUnitTypeLbl() {
		return unitTypeLbl;
	}

	public JSpinner getTelnetLogoutTimerSpinner() {
		return telnetLogoutTimerSpinner;
	}

	public JLabel getTelnetLogoutTimerLbl() {
		return telnetLogoutTimerLbl;
	}

	public JTextField getFeatureLicenseStringTxt() {
		return featureLicenseStringTxt;
	}

	public JLabel getFeatureLicenseStringLbl() {
		return featureLicenseStringLbl;
	}

	public JButton getResetBtn() {
		return resetBtn;
	}

	public JButton getChangeUnitTyeBtn() {
		return changeUnitTyeBtn;
	}

	public JButton getExitTelnetBtn() {
		return exitTelnetBtn;
	}

	public JPanel getVersionPanel() {
		return versionPanel;
	}

	public JComponent getVersionSeparator() {
		return versionSeparator;
	}

	public JTextField getMainVersionNumberTxt() {
		return mainVersionNumberTxt;
	}

	public JLabel getMainVersionNumberLbl() {
		return mainVersionNumberLbl;
	}

	public JTextField getShadowVersionNumberTxt() {
		return shadowVersionNumberTxt;
	}

	public JLabel getShadowVersionNumberLbl() {
		return shadowVersionNumberLbl;
	}

	public JTextField getRunningSoftwareVersionTxt() {
		return runningSoftwareVersionTxt;
	}

	public JLabel getRunningSoftwareVersionLbl() {
		return runningSoftwareVersionLbl;
	}

	public JButton getRunFromShadowBtn() {
		return runFromShadowBtn;
	}

	public JButton getSetAsMainBtn() {
		return setAsMainBtn;
	}

	public JPanel getDefaultsPanel() {
		return defaultsPanel;
	}

	public JComponent getDefaultsSeparator() {
		return defaultsSeparator;
	}

	public JComboBox getDefaultConfigurationComboBox() {
		return defaultConfigurationComboBox;
	}

	public JLabel getDefaultConfigurationLbl() {
		return defaultConfigurationLbl;
	}

	public JButton getSetDefaultsBtn() {
		return setDefaultsBtn;
	}

	public JButton getSaveBtn() {
		return saveBtn;
	}

	public JPanel getLedSettingsPnl() {
		return ledSettingsPnl;
	}

	public JComponent getLedSettingsSeparator() {
		return ledSettingsSeparator;
	}

	public JComboBox getCmbLedMode() {
		return cmbLedMode;
	}

	public JLabel getCmbLedModeLbl() {
		return cmbLedModeLbl;
	}

	public JPanel getPanelThreshold() {
		return panelThreshold;
	}

	public JComboBox getCmbTypeOne() {
		return cmbTypeOne;
	}

	public JComboBox getCmbModeOne() {
		return cmbModeOne;
	}

	public JTextField getTxtTargetOne() {
		return txtTargetOne;
	}

	public JComboBox getCmbTypeTwo() {
		return cmbTypeTwo;
	}

	public JComboBox getCmbModeTwo() {
		return cmbModeTwo;
	}

	public JTextField getTxtTargetTwo() {
		return txtTargetTwo;
	}

	public JComboBox getCmbTypeThree() {
		return cmbTypeThree;
	}

	public JComboBox getCmbModeThree() {
		return cmbModeThree;
	}

	public JTextField getTxtTargetThree() {
		return txtTargetThree;
	}

	public JComboBox getCmbTypeFour() {
		return cmbTypeFour;
	}

	public JComboBox getCmbModeFour() {
		return cmbModeFour;
	}

	public JTextField getTxtTargetFour() {
		return txtTargetFour;
	}

	public JComboBox getCmbTypeFive() {
		return cmbTypeFive;
	}

	public JComboBox getCmbModeFive() {
		return cmbModeFive;
	}

	public JTextField getTxtTargetFive() {
		return txtTargetFive;
	}

	public JComboBox getCmbTypeSix() {
		return cmbTypeSix;
	}

	public JComboBox getCmbModeSix() {
		return cmbModeSix;
	}

	public JTextField getTxtTargetSix() {
		return txtTargetSix;
	}

	public JComboBox getCmbTypeSeven() {
		return cmbTypeSeven;
	}

	public JComboBox getCmbModeSeven() {
		return cmbModeSeven;
	}

	public JTextField getTxtTargetSeven() {
		return txtTargetSeven;
	}

	public JComboBox getCmbTypeEight() {
		return cmbTypeEight;
	}

	public JComboBox getCmbModeEight() {
		return cmbModeEight;
	}

	public JTextField getTxtTargetEight() {
		return txtTargetEight;
	}

	public UnitControlPanelController getController() {
		return controller;
	}

	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		generalPanel = new JPanel();
		unitNameTxt = new JTextField();
		unitNameLbl = compFactory.createLabel("unitName");
		locationTxt = new JTextField();
		locationLbl = compFactory.createLabel("location");
		unitTypeTxt = new JTextField();
		unitTypeLbl = compFactory.createLabel("unitType");
		telnetLogoutTimerSpinner = new JSpinner();
		telnetLogoutTimerLbl = compFactory.createLabel("telnetLogoutTimer");
		featureLicenseStringTxt = new JTextField();
		featureLicenseStringLbl = compFactory.createLabel("featureLicenseString");
		resetBtn = new JButton("resetBtn");
		changeUnitTyeBtn = new JButton("changeUnitTyeBtn");
		exitTelnetBtn = new JButton("exitTelnetBtn");
		versionPanel = new JPanel();
		versionSeparator = compFactory.createSeparator("softwareVersion");
		mainVersionNumberTxt = new JTextField();
		mainVersionNumberLbl = compFactory.createLabel("mainVersionNumber");
		shadowVersionNumberTxt = new JTextField();
		shadowVersionNumberLbl = compFactory.createLabel("shadowVersionNumber");
		runningSoftwareVersionTxt = new JTextField();
		runningSoftwareVersionLbl = compFactory.createLabel("runningSoftwareVersion");
		runFromShadowBtn = new JButton("runFromShadowBtn");
		setAsMainBtn = new JButton("setAsMainBtn");
		defaultsPanel = new JPanel();
		defaultsSeparator = compFactory.createSeparator("defaultSettings");
		defaultConfigurationComboBox = new JComboBox();
		defaultConfigurationLbl = compFactory.createLabel("defaultConfiguration");
		setDefaultsBtn = new JButton("setDefaultsBtn");
		saveBtn = new JButton("saveBtn");
		ledSettingsPnl = new JPanel();
		ledSettingsSeparator = compFactory.createSeparator("ledSettings");
		cmbLedMode = new JComboBox();
		cmbLedModeLbl = compFactory.createLabel("cmbLedMode");
		panelThreshold = new JPanel();
		cmbTypeOne = new JComboBox();
		cmbModeOne = new JComboBox();
		txtTargetOne = new JTextField();
		cmbTypeTwo = new JComboBox();
		cmbModeTwo = new JComboBox();
		txtTargetTwo = new JTextField();
		cmbTypeThree = new JComboBox();
		cmbModeThree = new JComboBox();
		txtTargetThree = new JTextField();
		cmbTypeFour = new JComboBox();
		cmbModeFour = new JComboBox();
		txtTargetFour = new JTextField();
		cmbTypeFive = new JComboBox();
		cmbModeFive = new JComboBox();
		txtTargetFive = new JTextField();
		cmbTypeSix = new JComboBox();
		cmbModeSix = new JComboBox();
		txtTargetSix = new JTextField();
		cmbTypeSeven = new JComboBox();
		cmbModeSeven = new JComboBox();
		txtTargetSeven = new JTextField();
		cmbTypeEight = new JComboBox();
		cmbModeEight = new JComboBox();
		txtTargetEight = new JTextField();

		CellConstraints cc = new CellConstraints();
		setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
		generalPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		generalPanel.add(unitNameLbl, cc.xy(1, 1));
		generalPanel.add(unitNameTxt, cc.xy(3, 1));
		generalPanel.add(locationLbl, cc.xy(1, 3));
		generalPanel.add(locationTxt, cc.xy(3, 3));
		generalPanel.add(unitTypeLbl, cc.xy(1, 5));
		generalPanel.add(unitTypeTxt, cc.xy(3, 5));
		generalPanel.add(telnetLogoutTimerLbl, cc.xy(1, 7));
		generalPanel.add(telnetLogoutTimerSpinner, cc.xy(3, 7));
		generalPanel.add(featureLicenseStringLbl, cc.xy(1, 9));
		generalPanel.add(featureLicenseStringTxt, cc.xy(3, 9));
		generalPanel.add(resetBtn, cc.xy(3, 11));
		generalPanel.add(changeUnitTyeBtn, cc.xy(3, 13));
		generalPanel.add(exitTelnetBtn, cc.xy(3, 15));
		versionPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		versionPanel.add(versionSeparator, cc.xywh(1, 1, 3, 1));
		versionPanel.add(mainVersionNumberLbl, cc.xy(1, 3));
		versionPanel.add(mainVersionNumberTxt, cc.xy(3, 3));
		versionPanel.add(shadowVersionNumberLbl, cc.xy(1, 5));
		versionPanel.add(shadowVersionNumberTxt, cc.xy(3, 5));
		versionPanel.add(runningSoftwareVersionLbl, cc.xy(1, 7));
		versionPanel.add(runningSoftwareVersionTxt, cc.xy(3, 7));
		versionPanel.add(runFromShadowBtn, cc.xy(3, 9));
		versionPanel.add(setAsMainBtn, cc.xy(3, 11));
		defaultsPanel.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default"));
		defaultsPanel.add(defaultsSeparator, cc.xywh(1, 1, 3, 1));
		defaultsPanel.add(defaultConfigurationLbl, cc.xy(1, 3));
		defaultsPanel.add(defaultConfigurationComboBox, cc.xy(3, 3));
		defaultsPanel.add(setDefaultsBtn, cc.xy(3, 5));
		defaultsPanel.add(saveBtn, cc.xy(3, 7));
		ledSettingsPnl.setLayout(new FormLayout("right:default, 3dlu, 90dlu:grow", "default, 3dlu, default"));
		ledSettingsPnl.add(ledSettingsSeparator, cc.xywh(1, 1, 3, 1));
		ledSettingsPnl.add(cmbLedModeLbl, cc.xy(1, 3));
		ledSettingsPnl.add(cmbLedMode, cc.xy(3, 3));
		// One row per LED: its number, then the type, mode and target that the controller maps.
		panelThreshold.setLayout(new FormLayout("right:default, 3dlu, default:grow, 3dlu, default:grow, 3dlu, 40dlu:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		panelThreshold.add(compFactory.createLabel("type"), cc.xy(3, 1));
		panelThreshold.add(compFactory.createLabel("mode"), cc.xy(5, 1));
		panelThreshold.add(compFactory.createLabel("target"), cc.xy(7, 1));
		panelThreshold.add(new JLabel("1"), cc.xy(1, 3));
		panelThreshold.add(cmbTypeOne, cc.xy(3, 3));
		panelThreshold.add(cmbModeOne, cc.xy(5, 3));
		panelThreshold.add(txtTargetOne, cc.xy(7, 3));
		panelThreshold.add(new JLabel("2"), cc.xy(1, 5));
		panelThreshold.add(cmbTypeTwo, cc.xy(3, 5));
		panelThreshold.add(cmbModeTwo, cc.xy(5, 5));
		panelThreshold.add(txtTargetTwo, cc.xy(7, 5));
		panelThreshold.add(new JLabel("3"), cc.xy(1, 7));
		panelThreshold.add(cmbTypeThree, cc.xy(3, 7));
		panelThreshold.add(cmbModeThree, cc.xy(5, 7));
		panelThreshold.add(txtTargetThree, cc.xy(7, 7));
		panelThreshold.add(new JLabel("4"), cc.xy(1, 9));
		panelThreshold.add(cmbTypeFour, cc.xy(3, 9));
		panelThreshold.add(cmbModeFour, cc.xy(5, 9));
		panelThreshold.add(txtTargetFour, cc.xy(7, 9));
		panelThreshold.add(new JLabel("5"), cc.xy(1, 11));
		panelThreshold.add(cmbTypeFive, cc.xy(3, 11));
		panelThreshold.add(cmbModeFive, cc.xy(5, 11));
		panelThreshold.add(txtTargetFive, cc.xy(7, 11));
		panelThreshold.add(new JLabel("6"), cc.xy(1, 13));
		panelThreshold.add(cmbTypeSix, cc.xy(3, 13));
		panelThreshold.add(cmbModeSix, cc.xy(5, 13));
		panelThreshold.add(txtTargetSix, cc.xy(7, 13));
		panelThreshold.add(new JLabel("7"), cc.xy(1, 15));
		panelThreshold.add(cmbTypeSeven, cc.xy(3, 15));
		panelThreshold.add(cmbModeSeven, cc.xy(5, 15));
		panelThreshold.add(txtTargetSeven, cc.xy(7, 15));
		panelThreshold.add(new JLabel("8"), cc.xy(1, 17));
		panelThreshold.add(cmbTypeEight, cc.xy(3, 17));
		panelThreshold.add(cmbModeEight, cc.xy(5, 17));
		panelThreshold.add(txtTargetEight, cc.xy(7, 17));
		setLayout(new FormLayout("default:grow", "default, 3dlu, default, 3dlu, default, 3dlu, default, 3dlu, default"));
		add(generalPanel, cc.xy(1, 1));
		add(versionPanel, cc.xy(1, 3));
		add(defaultsPanel, cc.xy(1, 5));
		add(ledSettingsPnl, cc.xy(1, 7));
		add(panelThreshold, cc.xy(1, 9));
	}
}