package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form panel with one editable MAC address field and four read-only fields describing a connected
 * unit. The texts set in initComponents are keys that are translated after the layout is built.
 */
public class MACPinPointPanel extends JPanel {

    public static final Internationalizer i18n = Internationalizer.getInternationalizer(MACPinPointPanel.class);

	/**
	 * Instantiates a new MAC pin point panel.
	 */
	public MACPinPointPanel() {
		// initComponents must run first, because the translation in postInitComponents only
		// reaches components already added to the panel.
		initComponents();
        postInitComponents();
    }

	/**
	 * Post init components.
	 */
	private void postInitComponents() {
        // Walks this panel's components and translates their texts; a component added after this
        // call keeps its raw key text.
        i18n.getSwingInternationalizer().translateComponent(this);
    }

	/**
	 * Inits the components.
	 */
	private void initComponents() {
		DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
		
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents  @formatter:off
		enterEthernetStationMacAddressLbl = new JLabel();
		enterEthernetStationMacAddressTxt = new JTextField();
		// The separator title is passed as a key string, in the same way as the label texts.
		connectedUnitDetailsSeparator = compFactory.createSeparator("connectedUnitDetails");
		unitTypeLbl = new JLabel();
		unitTypeTxt = new JTextField();
		unitNameLbl = new JLabel();
		unitNameTxt = new JTextField();
		unitMacAddressLbl = new JLabel();
		unitMacAddressTxt = new JTextField();
		unitIpAddressLbl = new JLabel();
		unitIpAddressTxt = new JTextField();
	
		//======== this ========
		CellConstraints cc = new CellConstraints();
		// Columns 1 and 7 have grow weight 1 and take up the spare width, so the label column 3
		// and the 70 dlu field column 5 stay centred. Odd rows hold content and even rows are
		// gaps. Row 3 is an empty 20 dlu spacer above the separator.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1d),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(70)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1d)
			},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(20)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));
	
		//---- enterEthernetStationMacAddressLbl ----
		enterEthernetStationMacAddressLbl.setText("enterEthernetStationMacAddress");
		add(enterEthernetStationMacAddressLbl, cc.xy(3, 1));
		add(enterEthernetStationMacAddressTxt, cc.xy(5, 1));
		// The separator spans all seven columns on row 5, which splits the entry field from the
		// unit details below it.
		add(connectedUnitDetailsSeparator, cc.xywh(1, 5, 7, 1));
	
		//---- unitTypeLbl ----
		unitTypeLbl.setText("unitType");
		// Unit labels are right-aligned in their cell so that they sit next to their fields in
		// column 5.
		add(unitTypeLbl, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
	
		//---- unitTypeTxt ----
		unitTypeTxt.setEditable(false);
		add(unitTypeTxt, cc.xy(5, 7));
	
		//---- unitNameLbl ----
		unitNameLbl.setText("unitName");
		add(unitNameLbl, cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
	
		//---- unitNameTxt ----
		unitNameTxt.setEditable(false);
		add(unitNameTxt, cc.xy(5, 9));
	
		//---- unitMacAddressLbl ----
		unitMacAddressLbl.setText("unitMacAddress");
		add(unitMacAddressLbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
	
		//---- unitMacAddressTxt ----
		unitMacAddressTxt.setEditable(false);
		add(unitMacAddressTxt, cc.xy(5, 11));
	
		//---- unitIpAddressLbl ----
		unitIpAddressLbl.setText("unitIpAddress");
		add(unitIpAddressLbl, cc.xywh(3, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
	
		//---- unitIpAddressTxt ----
		unitIpAddressTxt.setEditable(false);
		add(unitIpAddressTxt, cc.xy(5, 13));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents  @formatter:on
	}

	/**
	 * Gets the enter ethernet station mac address txt.
	 *
	 * @return the enterEthernetStationMacAddressTxt
	 */
	public JTextField getEnterEthernetStationMacAddressTxt() {
		// Returns the live field, so callers read and write its text directly.
		return enterEthernetStationMacAddressTxt;
	}

	/**
	 * Gets the unit ip address txt.
	 *
	 * @return the unitIpAddressTxt
	 */
	public JTextField getUnitIpAddressTxt() {
		return unitIpAddressTxt;
	}

	/**
	 * Gets the unit mac address txt.
	 *
	 * @return the unitMacAddressTxt
	 */
	public JTextField getUnitMacAddressTxt() {
		return unitMacAddressTxt;
	}

	/**
	 * Gets the unit name txt.
	 *
	 * @return the unitNameTxt
	 */
	public JTextField getUnitNameTxt() {
		return unitNameTxt;
	}

	/**
	 * Gets the unit type txt.
	 *
	 * @return the unitTypeTxt
	 */
	public JTextField getUnitTypeTxt() {
		return unitTypeTxt;
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	/** The enter ethernet station mac address lbl. */
	private JLabel enterEthernetStationMacAddressLbl;
	
	/** The enter ethernet station mac address txt. */
	private JTextField enterEthernetStationMacAddressTxt;
	
	/** The connected unit details separator. */
	private JComponent connectedUnitDetailsSeparator;
	
	/** The unit type lbl. */
	private JLabel unitTypeLbl;
	
	/** The unit type txt. */
	private JTextField unitTypeTxt;
	
	/** The unit name lbl. */
	private JLabel unitNameLbl;
	
	/** The unit name txt. */
	private JTextField unitNameTxt;
	
	/** The unit mac address lbl. */
	private JLabel unitMacAddressLbl;
	
	/** The unit mac address txt. */
	private JTextField unitMacAddressTxt;
	
	/** The unit ip address lbl. */
	private JLabel unitIpAddressLbl;

	/** The unit ip address txt. */
	private JTextField unitIpAddressTxt;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
