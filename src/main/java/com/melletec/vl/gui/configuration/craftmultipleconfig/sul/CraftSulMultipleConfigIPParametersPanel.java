/*
 * Builds a Swing form with a subnet mask and default gateway field group, a DHCP option combo box
 * and a bottom label, all placed on a JGoodies FormLayout grid. The constructor first runs
 * initComponents to create and place every component. It then runs postInitComponents, which swaps
 * the group borders for titled ones built from translated strings and fills the combo box with
 * items made from DhcpcConfig. The two text fields and the combo box have getters and setters so
 * outside code can read and write their values.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.sul.constants.DhcpcConfig;
import com.melletec.vl.util.EnumUtils;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")
public class CraftSulMultipleConfigIPParametersPanel extends JPanel {

	/**
	 * The two titles below are static, so they are translated once when the class is initialized
	 * and are shared by every panel instance.
	 */
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigIPParametersPanel.class);
	
	private static String IP_PARAMETERS = i18n.translateString("IPParameters");
	
	private static String DHCP_SETTINGS = i18n.translateString("DHCPSettings");
	
	private final String NULL_STRING = "";

	private JPanel ipSettingsPanel;

	private JLabel subnetMaskLbl;

	private JTextField subnetMaskTxt;

	private JLabel defaultGatewayLbl;

	private JTextField defaultGatewayTxt;

	private JPanel dhcpPanel;

	private JLabel dhcpOptionLbl;

	private JComboBox dhcpOptionCmb;

	private JLabel bottomTextLbl;

	public CraftSulMultipleConfigIPParametersPanel() {
		// initComponents must run first, because postInitComponents sets borders and a model on
		// components that initComponents creates; in the other order those fields would still be
		// null.
		initComponents();
		postInitComponents();
	}

	/**
	 * Applies the translated borders and fills the DHCP option combo box.
	 */
	private void postInitComponents() {
		postInitPanels();

		// The model is typed ComboItem, so the selected entries of dhcpOptionCmb are the ComboItem
		// objects built here from DhcpcConfig.
		ComboItem[] optionDhcpItems = EnumUtils.getComboItemsForMultiple(DhcpcConfig.class);
		dhcpOptionCmb.setModel(new DefaultComboBoxModel<ComboItem>(optionDhcpItems));

	}

	/**
	 * Sets the titled borders of the sub panels.
	 */
	private void postInitPanels() {
		// A single EmptyBorder instance is shared by both compound borders, giving 5 pixels of
		// inner padding on every side of each group.
		EmptyBorder anEmptyBorder = new EmptyBorder(5, 5, 5, 5);
		CompoundBorder ipPerametersBorder = new CompoundBorder(new javax.swing.border.TitledBorder(IP_PARAMETERS),
				anEmptyBorder);
		CompoundBorder dhcpSettingsBorder = new CompoundBorder(new javax.swing.border.TitledBorder(DHCP_SETTINGS),
				anEmptyBorder);

		ipSettingsPanel.setBorder(ipPerametersBorder);
		dhcpPanel.setBorder(dhcpSettingsBorder);
	}

	private void initComponents() {
		ipSettingsPanel = new JPanel();
		subnetMaskLbl = new JLabel();
		subnetMaskTxt = new JTextField();
		defaultGatewayLbl = new JLabel();
		defaultGatewayTxt = new JTextField();
		dhcpPanel = new JPanel();
		dhcpOptionLbl = new JLabel();
		dhcpOptionCmb = new JComboBox<>();
		bottomTextLbl = new JLabel();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setPreferredSize(new Dimension(410, 240));
		setBorder(new EmptyBorder(7, 5, 5, 5));
		setOpaque(false);
		// Seven columns: columns 1 and 7 fill with weight 1 and split spare width evenly, which
		// keeps the 55 dlu and 100 dlu columns (3 and 5, with a gap at 4) centred. Nine rows:
		// components sit in rows 1, 5 and 9, row 3 is a fixed 10 dlu spacer, and row 7 is an empty
		// centred row.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(55)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(100)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
			},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(10)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		// ======== ipSettingsPanel ========
		{
			// postInitPanels overwrites this border after construction, so title or padding
			// changes belong there.
			ipSettingsPanel.setBorder(new CompoundBorder(
				new TitledBorder("text"),
				new EmptyBorder(5, 5, 5, 5)));
			ipSettingsPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(Sizes.dluX(70)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(70))
				},
				new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC
				}));

			// ---- subnetMaskLbl ----
			subnetMaskLbl.setText("SubnetMask");
			// In the inner grid, labels sit right-aligned in column 1 and fields sit in column 3,
			// filled vertically; both columns are 70 dlu wide.
			ipSettingsPanel.add(subnetMaskLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			ipSettingsPanel.add(subnetMaskTxt, cc.xywh(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));

			// ---- defaultGatewayLbl ----
			defaultGatewayLbl.setText("DefaultGateway");
			ipSettingsPanel.add(defaultGatewayLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			ipSettingsPanel.add(defaultGatewayTxt, cc.xywh(3, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL));
		}
		// Spans columns 3 through 6, which are both central columns plus the gaps between and
		// after them, so this group and the DHCP group line up.
		add(ipSettingsPanel, cc.xywh(3, 1, 4, 1));

		// ======== dhcpPanel ========
		{
			dhcpPanel.setBorder(new CompoundBorder(
				new TitledBorder("text"),
				new EmptyBorder(5, 5, 5, 5)));
			dhcpPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(Sizes.dluX(70)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(70))
				},
				RowSpec.decodeSpecs("default")));

			// ---- dhcpOptionLbl ----
			dhcpOptionLbl.setText("DHCPOption");
			dhcpPanel.add(dhcpOptionLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			dhcpPanel.add(dhcpOptionCmb, cc.xy(3, 1));
		}
		add(dhcpPanel, cc.xywh(3, 5, 4, 1));

		// ---- bottomTextLbl ----
		bottomTextLbl.setText("bottomText");
		// Spans columns 1 through 5, starting in the left stretch column, so the label begins left
		// of the two groups.
		add(bottomTextLbl, cc.xywh(1, 9, 5, 1));
	}

	/**
	 * @return Returns the subnetMaskTxt.
	 */
	public JTextField getSubnetMaskTxt() {
		return subnetMaskTxt;
	}

	/**
	 * @param subnetMaskTxt
	 *            The subnetMaskTxt to set.
	 */
	public void setSubnetMaskTxt(final JTextField subnetMaskTxt) {
		// This replaces only the field reference. The component already added to ipSettingsPanel
		// stays on screen, so afterwards the getter returns a field that is not the one shown.
		this.subnetMaskTxt = subnetMaskTxt;
	}

	/**
	 * @return Returns the defaultGatewayTxt.
	 */
	public JTextField getDefaultGatewayTxt() {
		return defaultGatewayTxt;
	}

	/**
	 * @param defaultGatewayTxt
	 *            The defaultGatewayTxt to set.
	 */
	public void setDefaultGatewayTxt(final JTextField defaultGatewayTxt) {
		this.defaultGatewayTxt = defaultGatewayTxt;
	}

	/**
	 * @return Returns the dhcpOptionCmb.
	 */
	public JComboBox getDhcpOptionCmb() {
		return dhcpOptionCmb;
	}

	/**
	 * @param dhcpOptionCmb
	 *            The dhcpOptionCmb to set.
	 */
	public void setDhcpOptionCmb(final JComboBox dhcpOptionCmb) {
		this.dhcpOptionCmb = dhcpOptionCmb;
	}
}
