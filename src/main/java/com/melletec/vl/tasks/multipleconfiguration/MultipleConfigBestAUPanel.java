/*
 * Lays out the Swing controls for the Best AU settings: a support combo box, plus text fields for
 * the number of scanning attempts and the preferred AU MAC address. Each control has a
 * right-aligned label, and a label sits at the bottom. The constructor builds the components and
 * the JGoodies FormLayout in initComponents, then postCombo replaces the combo model with fixed
 * items. MultipleConfigBestAUConfigForm reaches the controls only through the getters and
 * translates the key texts set on the labels.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlBestAUScalar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MultipleConfigBestAUPanel extends JPanel {

	private static final long serialVersionUID = 8763231545674234L;

	public static final Internationalizer i18n = Internationalizer.getInternationalizer (MultipleConfigBestAUPanel.class);
	
	/**
	 * Item texts come from translating the scalar's own string for support values 1 and 2,
	 * computed once when the class loads.
	 */
	private static String DISABLE = i18n.translateString (VlBestAUScalar.toStringBrzaccVLBestAuSupport(Integer.valueOf (1)));
	private static String ENABLE =  i18n.translateString (VlBestAUScalar.toStringBrzaccVLBestAuSupport(Integer.valueOf (2)));
	/**
	 * Blank text for the item whose value is null, so an unset support value has an item that
	 * fillBestAU can select.
	 */
	private static String NULL_STRING = "";

  /**
   * Creates new form MultipleConfigBestAUPanel
   */
  public MultipleConfigBestAUPanel() {
      initComponents();
      // Must follow initComponents, which creates the bestAUSupportCmb whose model postCombo
      // replaces.
      postInitComponents();
  }

  private void postInitComponents() {
    postCombo();
  }

  private void postCombo() {
    // Array order fixes the display order: blank, disable, enable. The values null, 1 and 2 are
    // what the form casts to Integer and stores in the scalar.
    ComboItem[] bestAUSupportItems = new ComboItem[] {
        new ComboItem(null, NULL_STRING),
        new ComboItem(1, DISABLE),
        new ComboItem(2, ENABLE),
    }; 

    bestAUSupportCmb.setModel(new DefaultComboBoxModel(bestAUSupportItems));
  }

  /** This method is called from within the constructor to
     * initialize the form.
     */
  private void initComponents() {

    bestAUSupportLbl = new javax.swing.JLabel();
    bestAUSupportCmb = new javax.swing.JComboBox();
    numberOfScanningLbl = new javax.swing.JLabel();
    numberOfScanningAttemptsTxt = new javax.swing.JTextField();
    preferredAUMACAddressLbL = new javax.swing.JLabel();
    preferredAUMACAddressTxt = new javax.swing.JTextField();
    bottomTextLbl = new javax.swing.JLabel();

    // One CellConstraints instance is reused for every add call below, since each xy or xywh call
    // returns it reconfigured.
    com.jgoodies.forms.layout.CellConstraints cc = new com.jgoodies.forms.layout.CellConstraints();

    // Top inset 7, the other three insets 5.
    setBorder(new javax.swing.border.EmptyBorder(7, 5, 5, 5));
    setPreferredSize(null);
    // Columns 1 and 7 have weight 1.0, so extra width is split between them and the labels stay
    // centred. The labels sit in column 3 and the fields in column 5, which is fixed at 70 dlu;
    // even columns are gaps. Odd rows hold content and even rows are line gaps. Row 7 has weight
    // 1.0, so it absorbs extra height and pushes the bottom label in row 9 down.
    setLayout(new com.jgoodies.forms.layout.FormLayout(
            new com.jgoodies.forms.layout.ColumnSpec[] {
                new com.jgoodies.forms.layout.ColumnSpec(com.jgoodies.forms.layout.ColumnSpec.FILL, com.jgoodies.forms.layout.Sizes.DEFAULT, 1.0),
                com.jgoodies.forms.factories.FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                com.jgoodies.forms.factories.FormFactory.DEFAULT_COLSPEC,
                com.jgoodies.forms.factories.FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new com.jgoodies.forms.layout.ColumnSpec(com.jgoodies.forms.layout.Sizes.dluX(70)),
                com.jgoodies.forms.factories.FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new com.jgoodies.forms.layout.ColumnSpec(com.jgoodies.forms.layout.ColumnSpec.FILL, com.jgoodies.forms.layout.Sizes.DEFAULT, 1.0)
            },
            new com.jgoodies.forms.layout.RowSpec[] {
                com.jgoodies.forms.factories.FormFactory.DEFAULT_ROWSPEC,
                com.jgoodies.forms.factories.FormFactory.LINE_GAP_ROWSPEC,
                com.jgoodies.forms.factories.FormFactory.DEFAULT_ROWSPEC,
                com.jgoodies.forms.factories.FormFactory.LINE_GAP_ROWSPEC,
                com.jgoodies.forms.factories.FormFactory.DEFAULT_ROWSPEC,
                com.jgoodies.forms.factories.FormFactory.LINE_GAP_ROWSPEC,
                new com.jgoodies.forms.layout.RowSpec(com.jgoodies.forms.layout.RowSpec.CENTER, com.jgoodies.forms.layout.Sizes.DEFAULT, 1.0),
                com.jgoodies.forms.factories.FormFactory.LINE_GAP_ROWSPEC,
                com.jgoodies.forms.factories.FormFactory.DEFAULT_ROWSPEC
            }));

    // Texts set here are keys; the form translates them after construction through the swing
    // internationalizer.
    bestAUSupportLbl.setText("BestAUSupport");
    bestAUSupportLbl.setLabelFor(bestAUSupportCmb);
    // Right alignment keeps each label against the gap before its field in column 5.
    add(bestAUSupportLbl, cc.xywh(3, 1, 1, 1, com.jgoodies.forms.layout.CellConstraints.RIGHT, com.jgoodies.forms.layout.CellConstraints.DEFAULT));
    add(bestAUSupportCmb, cc.xy(5, 1));

    numberOfScanningLbl.setText("NumberOfScanningAttempts");
    numberOfScanningLbl.setLabelFor(numberOfScanningAttemptsTxt);
    add(numberOfScanningLbl, cc.xywh(3, 3, 1, 1, com.jgoodies.forms.layout.CellConstraints.RIGHT, com.jgoodies.forms.layout.CellConstraints.DEFAULT));
    add(numberOfScanningAttemptsTxt, cc.xy(5, 3));

    preferredAUMACAddressLbL.setText("PreferredAU/BUMACAddress");
    preferredAUMACAddressLbL.setLabelFor(preferredAUMACAddressTxt);
    add(preferredAUMACAddressLbL, cc.xywh(3, 5, 1, 1, com.jgoodies.forms.layout.CellConstraints.RIGHT, com.jgoodies.forms.layout.CellConstraints.DEFAULT));
    add(preferredAUMACAddressTxt, cc.xy(5, 5));

    bottomTextLbl.setText("bottomText");
    // Spans columns 1 to 5 in the last row, from the left edge up to the fields' column.
    add(bottomTextLbl, cc.xywh(1, 9, 5, 1));
  }

	/**
	 * Assigned in initComponents; only the combo and the MAC field can be replaced later, through
	 * their setters.
	 */
	private javax.swing.JLabel bestAUSupportLbl;
	private javax.swing.JComboBox bestAUSupportCmb;
	private javax.swing.JLabel numberOfScanningLbl;
	private javax.swing.JTextField numberOfScanningAttemptsTxt;
	private javax.swing.JLabel preferredAUMACAddressLbL;
	private javax.swing.JTextField preferredAUMACAddressTxt;
	private javax.swing.JLabel bottomTextLbl;

  /**
   * Returns the bestAUSupportCmb component.
   *
   * @return 						the bestAUSupportCmb component
   */
  public JComboBox getBestAUSupportCmb() {
    return bestAUSupportCmb;
  }

  /**
   * Sets the bestAUSupportCmb.
   *
   * @param bestAUSupportCmb 	the bestAUSupportCmb to set
   */
  public void setBestAUSupportCmb(JComboBox bestAUSupportCmb) {
    // Replaces only the reference returned by getBestAUSupportCmb; the combo already added to the
    // panel, with its postCombo model, stays in the layout.
    this.bestAUSupportCmb = bestAUSupportCmb;
  }

  /**
   * Returns the preferredAUMACAddress component.
   *
   * @return 						the preferredAUMACAddress component
   */
  public JTextField getPreferredAUMACAddressTxt() {
    return preferredAUMACAddressTxt;
  }

  /**
   * Sets the preferredAUMACAddress.
   *
   * @param preferredAUMACAddress 	the preferredAUMACAddress to set
   */
  public void setPreferredAUMACAddressTxt(JTextField preferredAUMACAddress) {
    // Replaces only the reference returned by getPreferredAUMACAddressTxt; the text field already
    // added in initComponents stays in the layout.
    this.preferredAUMACAddressTxt = preferredAUMACAddress;
  }

  /**
   * Returns the numberOfScanningAttempts component.
   *
   * @return 						the numberOfScanningAttempts component
   */
  public JTextField getNumberOfScanningAttemptsTxt() {
    // The form reads this field's text in configureEntity and writes it in fillBestAU; it has no
    // setter.
    return numberOfScanningAttemptsTxt;
  }

  /**
   * Returns the bestAUSupportLbl component.
   *
   * @return 						the bestAUSupportLbl component
   */
  public JLabel getBestAUSupportLbl() {
    return bestAUSupportLbl;
  }

  /**
   * Returns the numberOfScanningLbl component.
   *
   * @return 						the numberOfScanningLbl component
   */
  public JLabel getNumberOfScanningLbl() {
    return numberOfScanningLbl;
  }

  /**
   * Returns the preferredAUMACAddressLbL component.
   *
   * @return 						the preferredAUMACAddressLbL component
   */
  public JLabel getPreferredAUMACAddressLbL() {
    return preferredAUMACAddressLbL;
  }
}
