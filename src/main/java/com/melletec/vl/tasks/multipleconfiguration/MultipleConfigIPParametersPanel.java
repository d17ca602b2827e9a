/*
 * Builds a Swing panel of IP settings as two titled sub-panels stacked in a centred FormLayout
 * column above a bottom label. One sub-panel holds subnet mask and default gateway text fields,
 * and the other holds a DHCP option combo and a DHCP access combo. The constructor lays everything
 * out with placeholder "text" titles. postInitComponents then swaps in translated titles and fills
 * both combos with ComboItem models that begin with a null-valued blank entry. The combo texts are
 * built once per class from VlIpParamsScalar codes 1 to 3, and callers read or swap the widgets
 * through getters and setters.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlIpParamsScalar;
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

public class MultipleConfigIPParametersPanel  extends JPanel
{


	private static final long serialVersionUID = 8978324156487L;

	private static final Internationalizer i18n = Internationalizer
	.getInternationalizer(MultipleConfigIPParametersPanel.class);
	
	/**
	 * Static fields initialise in textual order at class load. i18n is declared above these, so it
	 * is already set when they call translateString; moving it below them would cause a
	 * NullPointerException during class initialisation.
	 */
	private static final String DISABLE = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLUseDhcp(Integer.valueOf(1)));
	private static final String DHCP_ONLY = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLUseDhcp(Integer.valueOf(2)));
	private static final String AUTOMATIC = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLUseDhcp(Integer.valueOf(3)));
	
	/**
	 * Same scheme for the access combo: codes 1, 2 and 3 are passed to
	 * toStringBrzaccVLAccessToDHCP and the result is translated.
	 */
	private static final String ACCESS_DHCP_WIRLESS_ONLY = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLAccessToDHCP(Integer.valueOf(1)));
	private static final String ACCESS_DHCP_ETHERNET_ONLY = i18n.translateString(VlIpParamsScalar.toStringBrzaccVLAccessToDHCP(Integer.valueOf(2)));
	private static final String ACCESS_DHCP_WIRLESS_AND_ETHERNET =i18n.translateString(VlIpParamsScalar.toStringBrzaccVLAccessToDHCP(Integer.valueOf(3)));
	
	/**
	 * Translated titles for the two sub-panel borders, read only in postInitPanels.
	 */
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
		private JLabel accessToDCHPLbl;
		private JComboBox accessToDHCPCmb;
		private JLabel bottomTextLbl;
		
		public MultipleConfigIPParametersPanel()
		{
			super();
			
			initComponents();
			
			postInitComponents();
		}
			
		
		/**
		 * Borders are set before the combo models, and both steps run after initComponents,
		 * because they overwrite the placeholder borders and empty combos that it creates.
		 */
		private void postInitComponents()
		{
			postInitPanels();
		
			
			// Entry index equals code here: index 0 is null, and indexes 1, 2 and 3 carry codes 1,
			// 2 and 3 with the strings derived from those same codes.
			ComboItem[] optionDhcpItems = new ComboItem[] { 
					new ComboItem(null ,NULL_STRING),
					
					new ComboItem(1,DISABLE),
					new ComboItem(2 ,DHCP_ONLY),
					new ComboItem(3,AUTOMATIC)
			};
				
			
			// Only the DHCP option combo is installed here. Its popup is not passed to
			// adjustComboPopupSize the way the access combo's is below.
			this.dhcpOptionCmb.setModel(new DefaultComboBoxModel(optionDhcpItems));
			
			
			ComboItem[] accessDhcpItems = { 
					new ComboItem(null ,NULL_STRING),
					new ComboItem(1,ACCESS_DHCP_WIRLESS_ONLY),
					new ComboItem(2,ACCESS_DHCP_ETHERNET_ONLY),
					new ComboItem(3,ACCESS_DHCP_WIRLESS_AND_ETHERNET)
		        };
			
			
			this.accessToDHCPCmb.setModel(new DefaultComboBoxModel(accessDhcpItems));
			
			
			// adjust the combo popup size
			VlGUIUtil.adjustComboPopupSize(accessToDHCPCmb, accessDhcpItems, true);
		}

		
		
		private void postInitPanels() {
			
			// One EmptyBorder instance supplies the 5-pixel inner padding for both compound
			// borders.
			EmptyBorder anEmptyBorder = new EmptyBorder(5, 5, 5, 5);
			
			CompoundBorder ipPerametersBorder = new CompoundBorder(new TitledBorder(IP_PARAMETERS),anEmptyBorder);
			
			CompoundBorder dhcpSettingsBorder = new CompoundBorder(new TitledBorder(DHCP_SETTINGS),anEmptyBorder);
			
			// Replaces the border built in initComponents, whose title was the literal "text".
			ipSettingsPanel .setBorder(ipPerametersBorder);

			dhcpPanel.setBorder(dhcpSettingsBorder);

		}


		/**
		 * Add the GUI components and the layout.
		 */
		private void initComponents()
		{
			this.ipSettingsPanel = new JPanel();
			this.subnetMaskLbl = new JLabel();
			this.subnetMaskTxt = new JTextField();
			this.defaultGatewayLbl = new JLabel();
			this.defaultGatewayTxt = new JTextField();
			this.dhcpPanel = new JPanel();
			this.dhcpOptionLbl = new JLabel();
			this.dhcpOptionCmb = new JComboBox();
			this.accessToDCHPLbl = new JLabel();
			this.accessToDHCPCmb = new JComboBox();
			this.bottomTextLbl = new JLabel();
			
			CellConstraints cc = new CellConstraints();
		
			//======== this ========
			this.setPreferredSize(new Dimension(410, 240));
			// Because the panel is not opaque, its parent's background shows through around the
			// sub-panels.
			this.setBorder(new EmptyBorder(7,5,5,5));
			this.setOpaque(false);
			// Columns 1 and 7 grow equally to centre the content. Column 3 is 55 dlu and column 5
			// is 100 dlu. Rows: 1 is the IP sub-panel, 3 is a 10 dlu spacer, 5 is the DHCP
			// sub-panel, 7 takes spare height, and 9 holds the bottom label.
			this.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1), //grow
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(55)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(100)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),//grow
					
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
			
			//======== ipSettingsPanel ========
			this.ipSettingsPanel.setBorder(new CompoundBorder(
				new TitledBorder("text"),
				new EmptyBorder(5, 5, 5, 5)));
			// Labels take their natural width in column 1 and fields sit 70 dlu wide in column 3,
			// with one gap row between the two rows.
			this.ipSettingsPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(70))
				},
				new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC
				}));
			
			//---- subnetMaskLbl ----
			this.subnetMaskLbl.setText("SubnetMask");
			this.ipSettingsPanel.add(this.subnetMaskLbl, cc.xywh(1, 1, 1, 1,
					CellConstraints.RIGHT, CellConstraints.DEFAULT));
			// FILL stretches the text field to the full row height set by its label.
			this.ipSettingsPanel.add(this.subnetMaskTxt,cc.xywh(3, 1, 1, 1,
					CellConstraints.DEFAULT, CellConstraints.FILL));
			
			//---- defaultGatewayLbl ----
			this.defaultGatewayLbl.setText("DefaultGateway");
			this.ipSettingsPanel.add(this.defaultGatewayLbl, cc.xywh(1, 3, 1, 1,
					CellConstraints.RIGHT, CellConstraints.DEFAULT));
			this.ipSettingsPanel.add(this.defaultGatewayTxt,cc.xywh(3, 3, 1, 1,
					CellConstraints.DEFAULT, CellConstraints.FILL));
			// Width 4 spans columns 3 to 6, so the sub-panel covers 55 dlu, a gap, 100 dlu and a
			// trailing gap.
			this.add(this.ipSettingsPanel, cc.xywh(3, 1, 4, 1));
			
			//======== dhcpPanel ========
			this.dhcpPanel.setBorder(new CompoundBorder(
				new TitledBorder("text"),
				new EmptyBorder(5, 5, 5, 5)));
			this.dhcpPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(70))
				},
				new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					
				}));
			
			//---- dhcpOptionLbl ----
			this.dhcpOptionLbl.setText("DHCPOption");
			this.dhcpPanel.add(this.dhcpOptionLbl, cc.xywh(1, 1, 1, 1,
					CellConstraints.RIGHT, CellConstraints.DEFAULT));
			this.dhcpPanel.add(this.dhcpOptionCmb,cc.xy(3, 1));
			
			//---- accessToDCHPLbl ----
			this.accessToDCHPLbl.setText("AccessToDHCP");
			this.dhcpPanel.add(this.accessToDCHPLbl, cc.xywh(1, 3, 1, 1,
					CellConstraints.RIGHT, CellConstraints.DEFAULT));
			this.dhcpPanel.add(this.accessToDHCPCmb,cc.xy(3, 3));
			// Placed on row 5, below the 10 dlu spacer row, using the same 4-column span as the IP
			// sub-panel.
			this.add(this.dhcpPanel, cc.xywh(3, 5, 4, 1));
			
			//---- bottomTextLbl ----
			this.bottomTextLbl.setText("bottomText");
			// Columns 1 to 5 run from the left growing column through the 100 dlu column, so the
			// label starts at the left edge rather than the centred block.
			this.add(this.bottomTextLbl,cc.xywh(1, 9, 5 ,1));
		}

		public JTextField getSubnetMaskTxt()
		{
			return subnetMaskTxt;
		}

		
		/**
		 * Only the field changes. The text field already added to ipSettingsPanel stays in place,
		 * and the new one is not added to any container.
		 */
		public void setSubnetMaskTxt(JTextField subnetMaskTxt)
		{
			this.subnetMaskTxt = subnetMaskTxt;
		}

		
		public JTextField getDefaultGatewayTxt()
		{
			return defaultGatewayTxt;
		}

		
		public void setDefaultGatewayTxt(JTextField defaultGatewayTxt)
		{
			this.defaultGatewayTxt = defaultGatewayTxt;
		}

		
		public JComboBox getDhcpOptionCmb()
		{
			return dhcpOptionCmb;
		}

		
		/**
		 * Replacing the field leaves the combo that postInitComponents gave its model inside
		 * dhcpPanel, and the new combo gets no model or placement here.
		 */
		public void setDhcpOptionCmb(JComboBox dhcpOptionCmb)
		{
			this.dhcpOptionCmb = dhcpOptionCmb;
		}

		
		public JComboBox getAccessToDHCPCmb()
		{
			return accessToDHCPCmb;
		}

		
		public void setAccessToDHCPCmb(JComboBox accessToDHCPCmb)
		{
			this.accessToDHCPCmb = accessToDHCPCmb;
		}
}
