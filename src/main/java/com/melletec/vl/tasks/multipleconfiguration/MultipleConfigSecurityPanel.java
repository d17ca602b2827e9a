/*
 * Builds a Swing form of wireless security settings: combo boxes for authentication algorithm,
 * data encryption option, security mode and default key, a nested sub-panel with a default
 * multicast key combo and a promiscuous authentication combo, four key text fields and a bottom
 * text label. The constructor first creates and lays out every component in initComponents, then
 * fills the combo models in postInitCombos. That order is required because the model step calls
 * methods on combo fields that only exist after layout. Every combo starts with a null-valued
 * entry followed by entries carrying integer codes. Callers reach the components through getters
 * and setters, which only read or reassign fields and never change the layout.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlSecurityParametersScalar;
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
import javax.swing.border.EmptyBorder;

public class MultipleConfigSecurityPanel extends JPanel{

	private static final long serialVersionUID = -182445623788L;
	/**
	 * Declared before the display-string constants because static initializers run in textual
	 * order; moving it below them would make their translateString calls run against a null i18n.
	 */
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigSecurityPanel.class);

	/**
	 * Display texts are resolved once at class load: VlSecurityParametersScalar turns each integer
	 * code into a name and i18n translates that name. The code passed here must match the value
	 * given to the matching ComboItem in postInitCombos; for example, code 2 pairs with
	 * SHARED_KEY.
	 */
	private static String OPEN_SYSTEM = i18n.translateString(VlSecurityParametersScalar.toStringBrzaccVLAuthenticationAlgorithm(Integer.valueOf(1)));
	private static String SHARED_KEY = i18n.translateString(VlSecurityParametersScalar.toStringBrzaccVLAuthenticationAlgorithm(Integer.valueOf(2)));
	private static String DISABLE_DATA_ENCRYPTION = i18n.translateString(VlSecurityParametersScalar.toStringBrzaccVLDataEncryptionOption(Integer.valueOf(1)));
	private static String ENABLE_DATA_ENCRYPTION = i18n.translateString(VlSecurityParametersScalar.toStringBrzaccVLDataEncryptionOption(Integer.valueOf(2)));
	private static String WEP = i18n.translateString(VlSecurityParametersScalar.toStringBrzaccVLSecurityMode(Integer.valueOf(1)));
	private static String AES_OCB = i18n.translateString(VlSecurityParametersScalar.toStringBrzaccVLSecurityMode(Integer.valueOf(2)));
	private static String FIPS_197 = i18n.translateString(VlSecurityParametersScalar.toStringBrzaccVLSecurityMode(Integer.valueOf(3)));
	/**
	 * Text of the leading entry of each combo, the entry whose value is null.
	 */
	private static String NULL_TEXT = "";

	/**
	 * Order matters: initComponents creates the combo boxes that postInitCombos then calls
	 * setModel on, so swapping these two calls would throw a NullPointerException.
	 */
	public MultipleConfigSecurityPanel() {
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		postInitCombos();
	}

	/**
	 * Gives each combo a new DefaultComboBoxModel whose index 0 is the null-valued entry, and
	 * indices 1 and up hold integer codes in rising order. A code n therefore always sits at model
	 * index n; for example, FIPS_197 with code 3 is at index 3 of the security mode model.
	 */
	private void postInitCombos(){
		ComboItem[] authAlgorithmItems = new ComboItem[3];
		authAlgorithmItems[0] = new ComboItem(null, NULL_TEXT);
		authAlgorithmItems[1] = new ComboItem(Integer.valueOf(1), OPEN_SYSTEM);
		authAlgorithmItems[2] = new ComboItem(Integer.valueOf(2), SHARED_KEY);
		authenticationAlgorithmCmb.setModel(new DefaultComboBoxModel(authAlgorithmItems));
		
		ComboItem[] dataEncryptionItems = new ComboItem[3];
		dataEncryptionItems[0] = new ComboItem(null, NULL_TEXT);
		dataEncryptionItems[1] = new ComboItem(Integer.valueOf(1), DISABLE_DATA_ENCRYPTION);
		dataEncryptionItems[2] = new ComboItem(Integer.valueOf(2), ENABLE_DATA_ENCRYPTION);
		dataEncryptionOptionCmb.setModel(new DefaultComboBoxModel(dataEncryptionItems));
		
		ComboItem[] securityItems = new ComboItem[4];
		securityItems[0] = new ComboItem(null, NULL_TEXT);
		securityItems[1] = new ComboItem(Integer.valueOf(1), WEP);
		securityItems[2] = new ComboItem(Integer.valueOf(2), AES_OCB);
		securityItems[3] = new ComboItem(Integer.valueOf(3), FIPS_197);
		securityModeCmb.setModel(new DefaultComboBoxModel(securityItems));
		
		ComboItem[] multicastDefKeyItems = new ComboItem[5];
		multicastDefKeyItems[0] =new ComboItem(null, NULL_TEXT);
		// Fills indices 1 to 4 (array length 5 minus 1), using the index itself as the value. For
		// index 3 the label is the translation of "keyNo3", passed through
		// VlGUIUtil.getPropertyName.
		for (Integer index = 1; index <= multicastDefKeyItems.length-1; index++) {
			multicastDefKeyItems[index] = new ComboItem(index, VlGUIUtil.getPropertyName(i18n.translateString("keyNo" + index)));
		}
		defaultMulticastKeyCmb.setModel(new DefaultComboBoxModel(multicastDefKeyItems));
		
		ComboItem[] promiscuousAuthenticationAlgorithmitems = new ComboItem[3];
		// These labels are looked up through toStringBrzaccVLAuthenticationPromiscuousMode and
		// translated each time a panel is built, instead of once in a static constant like the
		// other combos.
		promiscuousAuthenticationAlgorithmitems[0] = new ComboItem(null, "");
		promiscuousAuthenticationAlgorithmitems[1] = new ComboItem(Integer.valueOf(1), i18n.translateString(VlSecurityParametersScalar.toStringBrzaccVLAuthenticationPromiscuousMode(Integer.valueOf(1))));
		promiscuousAuthenticationAlgorithmitems[2] = new ComboItem(Integer.valueOf(2), i18n.translateString(VlSecurityParametersScalar.toStringBrzaccVLAuthenticationPromiscuousMode(Integer.valueOf(2))));
		promiscAuthAlgorithmCmb.setModel(new DefaultComboBoxModel(promiscuousAuthenticationAlgorithmitems));	
		
		ComboItem[] defaultKeyItems = new ComboItem[5];
		defaultKeyItems[0] = new ComboItem(null, NULL_TEXT);
		// Same 1 to 4 scheme as the multicast key loop, so both key combos list identical entries
		// with identical values.
		for (Integer index = 1; index <= defaultKeyItems.length-1; index++) {
			defaultKeyItems[index] = new ComboItem(index, VlGUIUtil.getPropertyName(i18n.translateString("keyNo" + index)));
		}
		defaultKeyCmb.setModel(new DefaultComboBoxModel(defaultKeyItems));	
	}

	/**
	 * Assigned in initComponents and afterwards only through the setters below; they are null
	 * until the constructor has called initComponents.
	 */
	private JLabel authenticationAlgorithmLbl;
	private JComboBox authenticationAlgorithmCmb;
	private JLabel dataEncryptionOptionLbl;
	private JComboBox dataEncryptionOptionCmb;
	private JLabel securityModeLbl;
	private JComboBox securityModeCmb;
	private JLabel defaultKeyLbl;
	private JComboBox defaultKeyCmb;
	private JPanel AUSpecificParamsPanel;
	private JLabel defaultMulticastKeyLbl;
	private JComboBox defaultMulticastKeyCmb;
	private JLabel promiscAuthAlgorithmLbl;
	private JComboBox promiscAuthAlgorithmCmb;
	private JLabel keyNo1Lbl;
	private JTextField keyNo1Txt;
	private JLabel keyNo2Lbl;
	private JTextField KeyNo2Txt;
	private JLabel KeyNo3Lbl;
	private JTextField KeyNo3Txt;
	private JLabel KeyNo4Lbl;
	private JTextField KeyNo4Txt;
	private JLabel bottomTextLbl;
	private JLabel label2;

	/**
	 * Creates every component, then places them on a grid of nine columns and twenty-one rows. Odd
	 * rows hold content and even rows are line gaps. Labels sit right-aligned in column 3, combos
	 * in the 90 dlu column 5, and key text fields span columns 5 to 7.
	 */
	private void initComponents() {
		authenticationAlgorithmLbl = new JLabel();
		authenticationAlgorithmCmb = new JComboBox();
		dataEncryptionOptionLbl = new JLabel();
		dataEncryptionOptionCmb = new JComboBox();
		securityModeLbl = new JLabel();
		securityModeCmb = new JComboBox();
		defaultKeyLbl = new JLabel();
		defaultKeyCmb = new JComboBox();
		AUSpecificParamsPanel = new JPanel();
		defaultMulticastKeyLbl = new JLabel();
		defaultMulticastKeyCmb = new JComboBox();
		promiscAuthAlgorithmLbl = new JLabel();
		promiscAuthAlgorithmCmb = new JComboBox();
		keyNo1Lbl = new JLabel();
		keyNo1Txt = new JTextField();
		keyNo2Lbl = new JLabel();
		KeyNo2Txt = new JTextField();
		KeyNo3Lbl = new JLabel();
		KeyNo3Txt = new JTextField();
		KeyNo4Lbl = new JLabel();
		KeyNo4Txt = new JTextField();
		bottomTextLbl = new JLabel();
		label2 = new JLabel();
		CellConstraints cc = new CellConstraints();


		//======== this ========
		setPreferredSize(null);
		// Insets are 7 pixels at the top and 5 on the left, bottom and right.
		setBorder(new EmptyBorder(7, 5, 5, 5));
		// A zero minimum size lets an enclosing container shrink the panel below the size its
		// layout asks for.
		setMinimumSize(new Dimension(0, 0));
		// Columns 1, 3 and 9 grow with weight 1 and share any extra width, while columns 5 and 7
		// stay at 90 dlu. Row 19 is a centred growing row with no component, so extra height
		// collects there, above the bottom text in row 21.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(90)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(90)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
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
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//---- authenticationAlgorithmLbl ----
		authenticationAlgorithmLbl.setText("AuthenticationAlgorithm");
		// setLabelFor ties the label to its combo for accessibility and mnemonic focus; the key
		// text field labels further down have no such link.
		authenticationAlgorithmLbl.setLabelFor(authenticationAlgorithmCmb);
		add(authenticationAlgorithmLbl, cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(authenticationAlgorithmCmb, cc.xy(5, 1));

		//---- dataEncryptionOptionLbl ----
		dataEncryptionOptionLbl.setText("DataEncryptionOption");
		dataEncryptionOptionLbl.setLabelFor(dataEncryptionOptionCmb);
		add(dataEncryptionOptionLbl, cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(dataEncryptionOptionCmb, cc.xy(5, 3));

		//---- securityModeLbl ----
		securityModeLbl.setText("SecurityMode");
		securityModeLbl.setLabelFor(securityModeCmb);
		add(securityModeLbl, cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(securityModeCmb, cc.xy(5, 5));

		//---- defaultKeyLbl ----
		defaultKeyLbl.setText("DefaultKey");
		defaultKeyLbl.setLabelFor(defaultKeyCmb);
		add(defaultKeyLbl, cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(defaultKeyCmb, cc.xy(5, 7));

		//======== AUSpecificParamsPanel ========
		{
			// Inner grid of a growing label column, a gap and a 90 dlu column. Because the
			// sub-panel spans outer columns 3 to 5, its combo column ends at the right edge of
			// outer column 5, level with the outer combos.
			AUSpecificParamsPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(90))
				},
				new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC
				}));

			//---- defaultMulticastKeyLbl ----
			defaultMulticastKeyLbl.setText("DefaultMulticastKey");
			defaultMulticastKeyLbl.setLabelFor(defaultMulticastKeyCmb);
			AUSpecificParamsPanel.add(defaultMulticastKeyLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			AUSpecificParamsPanel.add(defaultMulticastKeyCmb, cc.xy(3, 1));

			//---- promiscAuthAlgorithmLbl ----
			promiscAuthAlgorithmLbl.setText("promiscAuthAlgorithm");
			promiscAuthAlgorithmLbl.setLabelFor(promiscAuthAlgorithmCmb);
			AUSpecificParamsPanel.add(promiscAuthAlgorithmLbl, cc.xywh(1, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
			AUSpecificParamsPanel.add(promiscAuthAlgorithmCmb, cc.xy(3, 3));
		}
		// Placed in row 9, between the default key row and the first key field, spanning outer
		// columns 3 to 5.
		add(AUSpecificParamsPanel, cc.xywh(3, 9, 3, 1));

		//---- keyNo1Lbl ----
		keyNo1Lbl.setText("keyNo1");
		add(keyNo1Lbl, cc.xywh(3, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		// Width 3 spans columns 5 to 7, making each key field two 90 dlu columns plus one gap
		// wide.
		add(keyNo1Txt, cc.xywh(5, 11, 3, 1));

		//---- keyNo2Lbl ----
		keyNo2Lbl.setText("keyNo2");
		add(keyNo2Lbl, cc.xywh(3, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(KeyNo2Txt, cc.xywh(5, 13, 3, 1));

		//---- KeyNo3Lbl ----
		KeyNo3Lbl.setText("keyNo3");
		add(KeyNo3Lbl, cc.xywh(3, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(KeyNo3Txt, cc.xywh(5, 15, 3, 1));

		//---- KeyNo4Lbl ----
		KeyNo4Lbl.setText("keyNo4");
		add(KeyNo4Lbl, cc.xywh(3, 17, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add(KeyNo4Txt, cc.xywh(5, 17, 3, 1));

		//---- bottomTextLbl ----
		bottomTextLbl.setText("bottomText");
		// Spans columns 1 to 7 of row 21, so the text can run from the left edge past the key
		// fields; column 9 is not included.
		add(bottomTextLbl, cc.xywh(1, 21, 7, 1));

		//---- label2 ----
		label2.setText("text");
	}

	public JComboBox getAuthenticationAlgorithmCmb() {
		return authenticationAlgorithmCmb;
	}

	/**
	 * Replaces only the field reference: the combo added to the panel by initComponents stays on
	 * screen, and later getter calls return the new combo instead.
	 */
	public void setAuthenticationAlgorithmCmb(JComboBox authenticationAlgorithmCmb) {
		this.authenticationAlgorithmCmb = authenticationAlgorithmCmb;
	}

	public JComboBox getDataEncryptionOptionCmb() {
		return dataEncryptionOptionCmb;
	}

	public void setDataEncryptionOptionCmb(JComboBox dataEncryptionOptionCmb) {
		this.dataEncryptionOptionCmb = dataEncryptionOptionCmb;
	}

	public JComboBox getSecurityModeCmb() {
		return securityModeCmb;
	}

	public void setSecurityModeCmb(JComboBox securityModeCmb) {
		this.securityModeCmb = securityModeCmb;
	}

	public JComboBox getDefaultMulticastKeyCmb() {
		return defaultMulticastKeyCmb;
	}

	public void setDefaultMulticastKeyCmb(JComboBox defaultMulticastKeyCmb) {
		this.defaultMulticastKeyCmb = defaultMulticastKeyCmb;
	}

	public JComboBox getDefaultKeyCmb() {
		return defaultKeyCmb;
	}

	public void setDefaultKeyCmb(JComboBox defaultKeyCmb) {
		this.defaultKeyCmb = defaultKeyCmb;
	}

	public JTextField getKeyNo1Txt() {
		return keyNo1Txt;
	}

	public void setKeyNo1Txt(JTextField keyNo1Txt) {
		this.keyNo1Txt = keyNo1Txt;
	}

	public JTextField getKeyNo2Txt() {
		return KeyNo2Txt;
	}

	/**
	 * Like the combo setters, this reassigns only the field; the text field already placed in the
	 * panel is not swapped.
	 */
	public void setKeyNo2Txt(JTextField keyNo2Txt) {
		KeyNo2Txt = keyNo2Txt;
	}

	public JTextField getKeyNo3Txt() {
		return KeyNo3Txt;
	}

	public void setKeyNo3Txt(JTextField keyNo3Txt) {
		KeyNo3Txt = keyNo3Txt;
	}

	public JTextField getKeyNo4Txt() {
		return KeyNo4Txt;
	}

	public void setKeyNo4Txt(JTextField keyNo4Txt) {
		KeyNo4Txt = keyNo4Txt;
	}

	public JComboBox getPromiscAuthAlgorithmCmb() {
		return promiscAuthAlgorithmCmb;
	}

	/**
	 * Returns the nested sub-panel holding the default multicast key and promiscuous
	 * authentication rows, so a caller can handle both rows as one component.
	 */
	public JPanel getAUSpecificParamsPanel() {
		return AUSpecificParamsPanel;
	}
}
