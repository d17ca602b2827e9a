/*
 * Lays out a Swing form with five label and text-field pairs for MAC, IP, subnet mask, default
 * gateway and community, using a JGoodies FormLayout. The fields are exposed through getters,
 * which SetIPEditorContainer uses both to validate and to send the values. The constructor builds
 * the components and sets the label texts first, then passes the whole panel through the
 * Internationalizer. The components must exist before that pass runs.
 */
package com.melletec.vl.gui.managers;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SetIPPanel extends JPanel {

	private static final Internationalizer i18n = Internationalizer.getInternationalizer(SetIPPanel.class);

    private JLabel macAddressLbl;
    private JTextField macAddressTxt;
    private JLabel ipAddressLbl;
    private JTextField ipAddressTxt;
    private JLabel subnetMaskLbl;
    private JTextField subnetMaskTxt;
    private JLabel defaultGatewayLbl;
    private JTextField defaultGatewayTxt;
    private JLabel communityLbl;
    private JTextField communityTxt;
   

    /**
     * The order matters: postInitComponents walks components that initComponents has just created
     * and labelled.
     */
    public SetIPPanel() {
        initComponents();
        postInitComponents();
    }
    
    public JLabel getCommunityLbl() {
		return communityLbl;
	}

	public JTextField getCommunityTxt() {
		return communityTxt;
	}
	
	public JLabel getDefaultGatewayLbl() {
		return defaultGatewayLbl;
	}

	public JTextField getDefaultGatewayTxt() {
		return defaultGatewayTxt;
	}

    public JLabel getIpAddressLbl() {
		return ipAddressLbl;
	}

	public JTextField getIpAddressTxt() {
		return ipAddressTxt;
	}

	public JLabel getMacAddressLbl() {
		return macAddressLbl;
	}

	public JTextField getMacAddressTxt() {
		return macAddressTxt;
	}

	public JLabel getSubnetMaskLbl() {
		return subnetMaskLbl;
	}

	public JTextField getSubnetMaskTxt() {
		return subnetMaskTxt;
	}

	private void postInitComponents() {
		// The label texts set in initComponents, such as "MACAddress", go through this class's
		// Swing internationalizer here.
		i18n.getSwingInternationalizer().translateComponent(this);
	}

    private void initComponents() {
        macAddressLbl = new JLabel();
        macAddressTxt = new JTextField();
        ipAddressLbl = new JLabel();
        ipAddressTxt = new JTextField();
        subnetMaskLbl = new JLabel();
        subnetMaskTxt = new JTextField();
        defaultGatewayLbl = new JLabel();
        defaultGatewayTxt = new JTextField();
        communityLbl = new JLabel();
        communityTxt = new JTextField();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // A null preferred size lets the layout compute the size from its column and row specs.
        setPreferredSize(null);
        // There are 11 columns. Columns 1 and 11 fill and grow with weight 1, keeping the form
        // centred. Labels sit right-aligned in column 5 and fields in the 90-dlu column 7, with
        // 30-dlu spacers in columns 3 and 9. Of the 12 rows, the first and last grow, and the data
        // rows 2, 4, 6, 8 and 10 are separated by line gaps.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(30)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(30)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
            },
            new RowSpec[] {
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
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
                new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 1)
            }));

        //---- macAddressLbl ----
        macAddressLbl.setText("MACAddress");
        // cc.xy takes the column first and then the row, so each label goes in column 5 and its
        // field in column 7 of the same row.
        add(macAddressLbl, cc.xy(5, 2));
        add(macAddressTxt, cc.xy(7, 2));

        //---- ipAddressLbl ----
        ipAddressLbl.setText("IPAddress");
        add(ipAddressLbl, cc.xy(5, 4));
        add(ipAddressTxt, cc.xy(7, 4));

        //---- subnetMaskLbl ----
        subnetMaskLbl.setText("SubnetMask");
        add(subnetMaskLbl, cc.xy(5, 6));
        add(subnetMaskTxt, cc.xy(7, 6));
        
        //---- defaultGatewayLbl ----
        defaultGatewayLbl.setText("DefaultGateway");
        add(defaultGatewayLbl, cc.xy(5, 8));
        add(defaultGatewayTxt, cc.xy(7, 8));
        
        //---- communityLbl ----
        communityLbl.setText("Community");
        add(communityLbl, cc.xy(5, 10));
        add(communityTxt, cc.xy(7, 10));
       
    }

}
