/*
 * Builds a Swing form that shows IP settings, run-time IP parameters and DHCP settings in three
 * titled sections, laid out with JGoodies FormLayout. The constructor first creates and places
 * every component in initComponents. It then translates the panel and fills the two DHCP combo
 * boxes with coded entries whose labels are translated from VlIpParamsScalar names. The panel
 * holds no data logic: callers load and read values through the getters. The run-time parameter
 * fields are non-editable, while the IP settings fields and both combos stay editable.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlIpParamsScalar;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Panel Class for IP Parameters Form.
 *
 */
public class IPParametersPanel extends JPanel {

	private static final long serialVersionUID = 5464787210124L;
	
	/**
	 * Shared translator for this class; it is package-private so other classes in this package can
	 * reach it.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(IPParametersPanel.class);
	/**
	 * Labels for DHCP use codes 1 to 3. Each is translated once, at class load, from
	 * VlIpParamsScalar's name for that code, and postAccessDhcpCombo pairs each label with the
	 * same code in a ComboItem.
	 */
	private static final String DISABLE = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLUseDhcp(Integer.valueOf(1)));
	private static final String DHCP_ONLY = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLUseDhcp(Integer.valueOf(2)));
	private static final String AUTOMATIC = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLUseDhcp(Integer.valueOf(3))); 
	/**
	 * Labels for DHCP access codes 1 to 3; postOptionDhcpCombo pairs each with the matching
	 * ComboItem code.
	 */
	private static final String FROM_WIRELESS_ONLY = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLAccessToDHCP(Integer.valueOf(1)));
	private static final String FROM_ETHERNET_ONLY = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLAccessToDHCP(Integer.valueOf(2)));
	private static final String FROM_BOTH_WIRELESS_AND_ETHERNET = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLAccessToDHCP(Integer.valueOf(3)));
	
    /**
     * Order matters: every component must exist before the translation pass runs and before the
     * combos get their models, so initComponents runs first.
     */
    public IPParametersPanel() {
        initComponents();
        postInitComponents();
    }
    
    /**
     * Translates the panel's texts, which initComponents sets as keys such as "settingsIpAddress",
     * and only then fills the combos. The combo labels come already translated from the static
     * constants.
     */
    private void postInitComponents() {
    	i18n.getSwingInternationalizer().translateComponent(this);
    	postCombos();
    }
    
    private void postCombos() {
    	postOptionDhcpCombo();
    	postAccessDhcpCombo();
    }
    
    /**
     * Gives dhcpOptionComboBox the DHCP use entries: code 1 DISABLE, 2 DHCP_ONLY, 3 AUTOMATIC. A
     * selected ComboItem therefore carries the code that matches its label. The popup is then
     * resized through VlGUIUtil.
     */
    private void postAccessDhcpCombo(){
        ComboItem[] dhcpOptionList = new ComboItem[]{
                new ComboItem(1, DISABLE),
                new ComboItem(2, DHCP_ONLY),
                new ComboItem(3, AUTOMATIC)
            };
        dhcpOptionComboBox.setModel(new DefaultComboBoxModel(dhcpOptionList));
        VlGUIUtil.adjustComboPopupSize(dhcpOptionComboBox, true);
    }
    
    /**
     * Gives accessDHCPComboBox the DHCP access entries: code 1 FROM_WIRELESS_ONLY, 2
     * FROM_ETHERNET_ONLY, 3 FROM_BOTH_WIRELESS_AND_ETHERNET. Its popup is resized the same way.
     */
    private void postOptionDhcpCombo(){
    	ComboItem[] accessToDhcpList = new ComboItem[]{
                new ComboItem(1, FROM_WIRELESS_ONLY),
                new ComboItem(2, FROM_ETHERNET_ONLY),
                new ComboItem(3, FROM_BOTH_WIRELESS_AND_ETHERNET)
            };
        accessDHCPComboBox.setModel(new DefaultComboBoxModel(accessToDhcpList));
        VlGUIUtil.adjustComboPopupSize(accessDHCPComboBox, true);
    }

    /**
     * Creates every component first, then places them. A single CellConstraints instance is reused
     * for every add, and each xy or xywh call resets it just before the add that uses it.
     */
    private void initComponents() {
        CellConstraints cc = new CellConstraints();

        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        // Separator titles, like the label texts below, are keys that the later translation pass
        // over this panel works on.
        ipSettingsSeparator = compFactory.createSeparator("ipSettings");
        ipSettingsPanel = new JPanel();
        settingsIPAddrLbl = new JLabel();
        settingsIPAddrTxt = new JTextField();
        settingsSubMaskLbl = new JLabel();
        settingsSubMaskTxt = new JTextField();
        settingsGatewayLbl = new JLabel();
        settingsGatewayTxt = new JTextField();
        paramsSeparator = compFactory.createSeparator("runTimeIPParameters");
        paramsPanel = new JPanel();
        paramsIPLbl = new JLabel();
        paramsIPAddrTxt = new JTextField();
        paramsSubMaskLbl = new JLabel();
        paramsSubMaskTxt = new JTextField();
        paramsGatewayLbl = new JLabel();
        paramsGatewayTxt = new JTextField();
        dhcpSettingsSeparator = compFactory.createSeparator("dhcpSettings");
        dhcpSettingsPanel = new JPanel();
        dhcpOptionLbl = new JLabel();
        dhcpOptionComboBox = new JComboBox();
        accessDHCPLbl = new JLabel();
        accessDHCPComboBox = new JComboBox();
        label1 = new JLabel();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Null drops any fixed preferred size, so Swing computes it from the layout.
        setPreferredSize(null);
        // Columns 1 and 5 share the extra width equally, so sections placed in column 3 stay
        // centred, and separators span all five columns. Content sits on odd rows: 1 and 3 IP
        // settings, 5 and 7 run-time parameters, 9 and 11 DHCP settings, 13 a fixed 10 dlu spacer.
        // Row 15 grows and aligns to the bottom, so label1 sits at the foot of the panel.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
            },
            new RowSpec[] {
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
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(10)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 1.0)
            }));
        add(ipSettingsSeparator, cc.xywh(1, 1, 5, 1));

        //======== ipSettingsPanel ========
        {
            ipSettingsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
            // Columns are a preferred-width label, a 5 px gap and a 90 dlu field. Rows 1, 3 and 5
            // hold the fields, with 5 px rows between them.
            ipSettingsPanel.setLayout(new FormLayout(
                "pref, left:5px, 90dlu",
                "pref, top:5px, pref, top:5px, pref"));

            //---- settingsIPAddrLbl ----
            settingsIPAddrLbl.setText("settingsIpAddress");
            // Labels are right-aligned so they line up against the field column.
            ipSettingsPanel.add(settingsIPAddrLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            ipSettingsPanel.add(settingsIPAddrTxt, cc.xy(3, 1));

            //---- settingsSubMaskLbl ----
            settingsSubMaskLbl.setText("settingsSubnetMask");
            ipSettingsPanel.add(settingsSubMaskLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            ipSettingsPanel.add(settingsSubMaskTxt, cc.xy(3, 3));

            //---- settingsGatewayLbl ----
            settingsGatewayLbl.setText("settingsDefaultGateway");
            ipSettingsPanel.add(settingsGatewayLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            ipSettingsPanel.add(settingsGatewayTxt, cc.xy(3, 5));
        }
        // Placed at column 3, row 3 of the outer grid, between the two growing side columns.
        add(ipSettingsPanel, cc.xy(3, 3));
        add(paramsSeparator, cc.xywh(1, 5, 5, 1));

        //======== paramsPanel ========
        {
            paramsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
            // Unlike ipSettingsPanel, the label column here grows and fills, so the right-aligned
            // labels are pushed against the fixed 90 dlu fields.
            paramsPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90))
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- paramsIPLbl ----
            paramsIPLbl.setText("ipAddress");
            paramsPanel.add(paramsIPLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- paramsIPAddrTxt ----
            paramsIPAddrTxt.setEditable(false);
            // Run-time values are for display only: all three fields in this section are made
            // non-editable before being added.
            paramsPanel.add(paramsIPAddrTxt, cc.xy(3, 1));

            //---- paramsSubMaskLbl ----
            paramsSubMaskLbl.setText("subnetMask");
            paramsPanel.add(paramsSubMaskLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- paramsSubMaskTxt ----
            paramsSubMaskTxt.setEditable(false);
            paramsPanel.add(paramsSubMaskTxt, cc.xy(3, 3));

            //---- paramsGatewayLbl ----
            paramsGatewayLbl.setText("defaultGateway");
            paramsPanel.add(paramsGatewayLbl, cc.xywh(1, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));

            //---- paramsGatewayTxt ----
            paramsGatewayTxt.setEditable(false);
            paramsPanel.add(paramsGatewayTxt, cc.xy(3, 5));
        }
        add(paramsPanel, cc.xy(3, 7));
        add(dhcpSettingsSeparator, cc.xywh(1, 9, 5, 1));

        //======== dhcpSettingsPanel ========
        {
            dhcpSettingsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
            // Same column scheme as paramsPanel, with only two content rows, one per combo.
            dhcpSettingsPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90))
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- dhcpOptionLbl ----
            dhcpOptionLbl.setText("dhcpOption");
            dhcpSettingsPanel.add(dhcpOptionLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            // Stays empty until postCombos sets its model after initComponents returns.
            dhcpSettingsPanel.add(dhcpOptionComboBox, cc.xy(3, 1));

            //---- accessDHCPLbl ----
            accessDHCPLbl.setText("accessToDHCP");
            dhcpSettingsPanel.add(accessDHCPLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            dhcpSettingsPanel.add(accessDHCPComboBox, cc.xy(3, 3));
        }
        add(dhcpSettingsPanel, cc.xy(3, 11));

        //---- label1 ----
        label1.setText("bottomText");
        // Spans columns 1 to 3 of the bottom-aligned last row, leaving column 5 empty.
        add(label1, cc.xywh(1, 15, 3, 1));
    }

    /**
     * These accessors let the owner load and read values. Each setter only reassigns the field;
     * the component already placed in the layout stays where it is.
     */
    public JComboBox getAccessDHCPComboBox() {
		return accessDHCPComboBox;
	}

	public void setAccessDHCPComboBox(JComboBox accessDHCPComboBox) {
		this.accessDHCPComboBox = accessDHCPComboBox;
	}

	public JComboBox getDhcpOptionComboBox() {
		return dhcpOptionComboBox;
	}

	public void setDhcpOptionComboBox(JComboBox dhcpOptionComboBox) {
		this.dhcpOptionComboBox = dhcpOptionComboBox;
	}

	public JTextField getParamsGatewayTxt() {
		return paramsGatewayTxt;
	}

	public void setParamsGatewayTxt(JTextField paramsGatewayTxt) {
		this.paramsGatewayTxt = paramsGatewayTxt;
	}

	public JTextField getParamsIPAddrTxt() {
		return paramsIPAddrTxt;
	}

	public void setParamsIPAddrTxt(JTextField paramsIPAddrTxt) {
		this.paramsIPAddrTxt = paramsIPAddrTxt;
	}

	public JTextField getParamsSubMaskTxt() {
		return paramsSubMaskTxt;
	}

	public void setParamsSubMaskTxt(JTextField paramsSubMaskTxt) {
		this.paramsSubMaskTxt = paramsSubMaskTxt;
	}

	public JTextField getSettingsGatewayTxt() {
		return settingsGatewayTxt;
	}

	public void setSettingsGatewayTxt(JTextField settingsGatewayTxt) {
		this.settingsGatewayTxt = settingsGatewayTxt;
	}

	public JTextField getSettingsIPAddrTxt() {
		return settingsIPAddrTxt;
	}

	public void setSettingsIPAddrTxt(JTextField settingsIPAddrTxt) {
		this.settingsIPAddrTxt = settingsIPAddrTxt;
	}

	public JTextField getSettingsSubMaskTxt() {
		return settingsSubMaskTxt;
	}

	public void setSettingsSubMaskTxt(JTextField settingsSubMaskTxt) {
		this.settingsSubMaskTxt = settingsSubMaskTxt;
	}

	/**
	 * All created in initComponents. Fields without getters (labels, separators, section panels)
	 * are used there only for layout.
	 */
	private JComponent ipSettingsSeparator;
    private JPanel ipSettingsPanel;
    private JLabel settingsIPAddrLbl;
    private JTextField settingsIPAddrTxt;
    private JLabel settingsSubMaskLbl;
    private JTextField settingsSubMaskTxt;
    private JLabel settingsGatewayLbl;
    private JTextField settingsGatewayTxt;
    private JComponent paramsSeparator;
    private JPanel paramsPanel;
    private JLabel paramsIPLbl;
    private JTextField paramsIPAddrTxt;
    private JLabel paramsSubMaskLbl;
    private JTextField paramsSubMaskTxt;
    private JLabel paramsGatewayLbl;
    private JTextField paramsGatewayTxt;
    private JComponent dhcpSettingsSeparator;
    private JPanel dhcpSettingsPanel;
    private JLabel dhcpOptionLbl;
    private JComboBox dhcpOptionComboBox;
    private JLabel accessDHCPLbl;
    private JComboBox accessDHCPComboBox;
    private JLabel label1;
}
