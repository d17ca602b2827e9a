/*
 * Builds the Swing form for the security settings: three option combos, a default-key combo and
 * four key text fields, laid out with a JGoodies FormLayout. The constructor first creates and
 * places the components, then replaces the empty combo models with filled ones, so the getters
 * return ready components once construction ends. Label texts are set to resource keys; they are
 * translated when the owning form passes the panel to the Swing internationalizer. The owning form
 * reads and writes values only through the getters.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.sul.constants.AuthenticationType;
import com.melletec.vl.mo.sul.constants.DataEncryptionOption;
import com.melletec.vl.mo.sul.constants.SecurityMode;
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
import javax.swing.border.EmptyBorder;

/**
 * Panel with the security options and keys of the craft multiple configuration.
 */
public class CraftSulMultipleConfigSecurityPanel extends JPanel {


	/** The Constant i18n. */
	public static final Internationalizer i18n = Internationalizer
			.getInternationalizer (CraftSulMultipleConfigSecurityPanel.class);

	/**
	 * Display text of the leading default-key entry, whose value is null and so lets the user
	 * choose no default key.
	 */
	private static String NULL_TEXT = "";

	private JLabel authenticationAlgorithmLbl;
	private JComboBox authenticationAlgorithmCmb;
	private JLabel dataEncryptionOptionLbl;
	private JComboBox dataEncryptionOptionCmb;
	private JLabel securityModeLbl;
	private JComboBox securityModeCmb;
	private JLabel defaultKeyLbl;
	private JComboBox defaultKeyCmb;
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
	 * initComponents must run before postInitComponents, because the combo models are set on
	 * combos created there; in the reverse order setModel would be called on null fields.
	 */
	public CraftSulMultipleConfigSecurityPanel () {

		initComponents ();
		postInitComponents ();
	}


	/**
	 * Post initializer for Combo boxes.
	 */
	private void postInitComponents () {
		postInitCombos ();
	}


	/**
	 * Post init all Combo boxes in the panel.
	 */
	private void postInitCombos () {
		// Items for the three option combos come from EnumUtils for each constant type, so their
		// contents and values follow those types.
		ComboItem[] authAlgorithmItems = EnumUtils
				.getComboItemsForMultiple (AuthenticationType.class);
		authenticationAlgorithmCmb.setModel (new DefaultComboBoxModel (
				authAlgorithmItems));

		ComboItem[] dataEncryptionItems = EnumUtils
				.getComboItemsForMultiple (DataEncryptionOption.class);
		dataEncryptionOptionCmb.setModel (new DefaultComboBoxModel (
				dataEncryptionItems));

		ComboItem[] securityItems = EnumUtils
				.getComboItemsForMultiple (SecurityMode.class);
		securityModeCmb.setModel (new DefaultComboBoxModel (securityItems));

		// One empty entry followed by four key entries; the loop fills slots 1 to length - 1, that
		// is 1 to 4.
		ComboItem[] defaultKeyItems = new ComboItem[5];
		defaultKeyItems[0] = new ComboItem (null, NULL_TEXT);
		Integer index = 1;
		while (index <= defaultKeyItems.length - 1) {
			// The value equals the key number and the text comes from the translated keyNo
			// resource; for example, index 3 gives value 3 with the text for keyNo3, and the form
			// reads back 3 as the Integer default key.
			defaultKeyItems[index] = new ComboItem (index, VlGUIUtil
					.getPropertyName (i18n.translateString ("keyNo" + index)));
			index++;
		}
		defaultKeyCmb.setModel (new DefaultComboBoxModel (defaultKeyItems));
	}


	private void initComponents () {
		authenticationAlgorithmLbl = new JLabel ();
		authenticationAlgorithmCmb = new JComboBox ();
		dataEncryptionOptionLbl = new JLabel ();
		dataEncryptionOptionCmb = new JComboBox ();
		securityModeLbl = new JLabel ();
		securityModeCmb = new JComboBox ();
		defaultKeyLbl = new JLabel ();
		defaultKeyCmb = new JComboBox ();
		keyNo1Lbl = new JLabel ();
		keyNo1Txt = new JTextField ();
		keyNo2Lbl = new JLabel ();
		KeyNo2Txt = new JTextField ();
		KeyNo3Lbl = new JLabel ();
		KeyNo3Txt = new JTextField ();
		KeyNo4Lbl = new JLabel ();
		KeyNo4Txt = new JTextField ();
		bottomTextLbl = new JLabel ();
		label2 = new JLabel ();

		// ======== this ========
		CellConstraints cc = new CellConstraints ();
		setPreferredSize (null);
		// The border adds 7 pixels on top and 5 on the other sides; a zero minimum size lets the
		// enclosing panel shrink this one freely.
		setBorder (new EmptyBorder (7, 5, 5, 5));
		setMinimumSize (new Dimension (0, 0));
		// Nine columns: stretching columns 1, 3 and 9, two fixed 90 dialog-unit columns 5 and 7,
		// and gap columns in between. Twenty-one rows alternate content and line gaps; content
		// sits on odd rows, and rows 9 and 19 stay empty as spacing.
		setLayout (new FormLayout (
				new ColumnSpec [] { new ColumnSpec (ColumnSpec.FILL,
						Sizes.DEFAULT, 1), FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec (ColumnSpec.FILL, Sizes.DEFAULT, 1),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec (Sizes.dluX (90)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec (Sizes.dluX (90)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec (ColumnSpec.FILL, Sizes.DEFAULT, 1) },
				new RowSpec [] { FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						new RowSpec (RowSpec.CENTER, Sizes.DEFAULT, 1),
						FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC }));

		// ---- authenticationAlgorithmLbl ----
		authenticationAlgorithmLbl.setText ("AuthenticationAlgorithm");
		authenticationAlgorithmLbl.setLabelFor (authenticationAlgorithmCmb);
		// Each label goes in column 3, aligned right, with its combo in column 5 on the same row;
		// setLabelFor ties the label to that combo.
		add (authenticationAlgorithmLbl, cc.xywh (3, 1, 1, 1,
				CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add (authenticationAlgorithmCmb, cc.xy (5, 1));

		// ---- dataEncryptionOptionLbl ----
		dataEncryptionOptionLbl.setText ("DataEncryptionOption");
		dataEncryptionOptionLbl.setLabelFor (dataEncryptionOptionCmb);
		add (dataEncryptionOptionLbl, cc.xywh (3, 3, 1, 1,
				CellConstraints.RIGHT, CellConstraints.DEFAULT));
		add (dataEncryptionOptionCmb, cc.xy (5, 3));

		// ---- securityModeLbl ----
		securityModeLbl.setText ("SecurityMode");
		securityModeLbl.setLabelFor (securityModeCmb);
		add (securityModeLbl, cc.xywh (3, 5, 1, 1, CellConstraints.RIGHT,
				CellConstraints.DEFAULT));
		add (securityModeCmb, cc.xy (5, 5));

		// ---- defaultKeyLbl ----
		defaultKeyLbl.setText ("DefaultKey");
		defaultKeyLbl.setLabelFor (defaultKeyCmb);
		add (defaultKeyLbl, cc.xywh (3, 7, 1, 1, CellConstraints.RIGHT,
				CellConstraints.DEFAULT));
		add (defaultKeyCmb, cc.xy (5, 7));

		// ---- keyNo1Lbl ----
		keyNo1Lbl.setText ("keyNo1");
		add (keyNo1Lbl, cc.xywh (3, 11, 1, 1, CellConstraints.RIGHT,
				CellConstraints.DEFAULT));
		// Key fields span columns 5 to 7, that is both fixed columns and the gap between them, so
		// they are wider than the combos.
		add (keyNo1Txt, cc.xywh (5, 11, 3, 1));

		// ---- keyNo2Lbl ----
		keyNo2Lbl.setText ("keyNo2");
		add (keyNo2Lbl, cc.xywh (3, 13, 1, 1, CellConstraints.RIGHT,
				CellConstraints.DEFAULT));
		add (KeyNo2Txt, cc.xywh (5, 13, 3, 1));

		// ---- KeyNo3Lbl ----
		KeyNo3Lbl.setText ("keyNo3");
		add (KeyNo3Lbl, cc.xywh (3, 15, 1, 1, CellConstraints.RIGHT,
				CellConstraints.DEFAULT));
		add (KeyNo3Txt, cc.xywh (5, 15, 3, 1));

		// ---- KeyNo4Lbl ----
		KeyNo4Lbl.setText ("keyNo4");
		add (KeyNo4Lbl, cc.xywh (3, 17, 1, 1, CellConstraints.RIGHT,
				CellConstraints.DEFAULT));
		add (KeyNo4Txt, cc.xywh (5, 17, 3, 1));

		// ---- bottomTextLbl ----
		bottomTextLbl.setText ("bottomText");
		// Spans columns 1 to 7 on row 21, the last row, below the empty row 19.
		add (bottomTextLbl, cc.xywh (1, 21, 7, 1));

		// ---- label2 ----
		label2.setText ("text");
	}


	public JComboBox getAuthenticationAlgorithmCmb () {
		return authenticationAlgorithmCmb;
	}


	/**
	 * Setters only reassign the field; the component already placed in the layout stays where it
	 * is, while later getters return the new one.
	 */
	public void setAuthenticationAlgorithmCmb (
			JComboBox authenticationAlgorithmCmb) {
		this.authenticationAlgorithmCmb = authenticationAlgorithmCmb;
	}


	public JComboBox getDataEncryptionOptionCmb () {
		return dataEncryptionOptionCmb;
	}


	public void setDataEncryptionOptionCmb (JComboBox dataEncryptionOptionCmb) {
		this.dataEncryptionOptionCmb = dataEncryptionOptionCmb;
	}


	public JComboBox getSecurityModeCmb () {
		return securityModeCmb;
	}


	public void setSecurityModeCmb (JComboBox securityModeCmb) {
		this.securityModeCmb = securityModeCmb;
	}


	public JComboBox getDefaultKeyCmb () {
		return defaultKeyCmb;
	}


	public void setDefaultKeyCmb (JComboBox defaultKeyCmb) {
		this.defaultKeyCmb = defaultKeyCmb;
	}


	public JTextField getKeyNo1Txt () {
		return keyNo1Txt;
	}


	public void setKeyNo1Txt (JTextField keyNo1Txt) {
		this.keyNo1Txt = keyNo1Txt;
	}


	public JTextField getKeyNo2Txt () {
		return KeyNo2Txt;
	}


	public void setKeyNo2Txt (JTextField keyNo2Txt) {
		KeyNo2Txt = keyNo2Txt;
	}


	public JTextField getKeyNo3Txt () {
		return KeyNo3Txt;
	}


	public void setKeyNo3Txt (JTextField keyNo3Txt) {
		KeyNo3Txt = keyNo3Txt;
	}


	public JTextField getKeyNo4Txt () {
		return KeyNo4Txt;
	}


	public void setKeyNo4Txt (JTextField keyNo4Txt) {
		KeyNo4Txt = keyNo4Txt;
	}

}
