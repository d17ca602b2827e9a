/*
 * Builds a Swing form of security settings (authentication algorithm, data encryption, security
 * mode, promiscuous authentication, multicast default key and four key text fields) laid out with
 * JGoodies FormLayout. The constructor first creates and places every component in initComponents,
 * then postInitComponents translates the panel and fills most combo boxes with ComboItem entries
 * whose ids start at 1. The security mode combo stays empty until a caller passes a bit mask to
 * configureSecurityCmb, which decides the entries it offers. Callers reach the components through
 * getters and read or change their values directly.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SecurityParamsPanel extends JPanel {
    /**
     * Static translator keyed on the IPParametersPanel class; the option texts below are
     * translated through it once, when this class is initialized, before any panel exists.
     */
    static final Internationalizer i18n = Internationalizer.getInternationalizer(IPParametersPanel.class);

    private static final String OPEN_SYSTEM = i18n.translateString("openSystem");
    private static final String SHARED_KEY = i18n.translateString("sharedKey");
    private static final String DISABLE = i18n.translateString("disable");
    private static final String ENABLE = i18n.translateString("enable");
    private static final String WEP = i18n.translateString("wep");
    private static final String AES_OCB = i18n.translateString("aesOCB");
    private static final String FIPS197 = i18n.translateString("fips197");

    private JLabel authAlgorithmLbl;
    private JComboBox authAlgorithmComboBox;
    private JPanel dataEncryptionPanel;
    private JLabel dataEncrOptionLbl;
    private JComboBox dataEncrOptionComboBox;
    private JPanel securityModePanel;
    private JLabel securityModeLbl;
    private JComboBox securityModeComboBox;
    private JPanel promiscAuthAlgorithmPanel;
    private JLabel promiscAuthAlgorithmLbl;
    private JComboBox promiscAuthAlgorithmComboBox;
    private JPanel multicastDefaultKeyPanel;
    private JLabel multicastDefaultKeyLbl;
    private JComboBox multicastDefaultKeyComboBox;
    private JLabel keyNo1Lbl;
    private JTextField keyNo1Txt;
    private JLabel keyNo2Lbl;
    private JTextField keyNo2Txt;
    private JLabel keyNo3Lbl;
    private JTextField keyNo3Txt;
    private JLabel keyNo4Lbl;
    private JTextField keyNo4Txt;
    private JLabel bottomTextLbl;

    /**
     * The order matters: postInitComponents dereferences the combo fields, which stay null until
     * initComponents has created them.
     */
    public SecurityParamsPanel() {
        initComponents();
        postInitComponents();
    }

    
    /**
     * Texts set in initComponents are placeholders; the whole component tree is handed to the
     * Swing internationalizer before the combo models are built here.
     */
    private void postInitComponents() {
    	//initialize components with i18n stuff
    	i18n.getSwingInternationalizer().translateComponent(this);
    	
    	// Ids 1 and 2 are stored with each entry, so a caller reads the id from the selected
    	// ComboItem rather than relying on the list index.
    	ComboItem authAlgorithmItems[] = {new ComboItem(1, OPEN_SYSTEM), 
    										new ComboItem(2, SHARED_KEY)};
    	authAlgorithmComboBox.setModel(new DefaultComboBoxModel<>(authAlgorithmItems));
    	authAlgorithmComboBox.setSelectedIndex(0);

    	ComboItem disableItem = new ComboItem(1, DISABLE);
    	ComboItem enableItem = new ComboItem(2, ENABLE);
    	// The same two ComboItem instances back both the data encryption combo and the promiscuous
    	// authentication combo, with id 1 for disable and 2 for enable in each.
    	ComboItem disableEnableItems[] = {disableItem, enableItem};
    	dataEncrOptionComboBox.setModel(new DefaultComboBoxModel<>(disableEnableItems));
    	dataEncrOptionComboBox.setSelectedIndex(0);

    	ComboItem multicastDefKeyItems[] = new ComboItem[4];
    	// Builds ids 1 to 4 with translation keys comboKeyNo1 to comboKeyNo4; the array slot is
    	// index minus one, so id 3 sits at position 2.
    	for (Integer index = 1; index <= multicastDefKeyItems.length; index++) {
    		multicastDefKeyItems[index-1] = new ComboItem(index,
    				i18n.translateString("comboKeyNo" + index));
    	}
   		
    	multicastDefaultKeyComboBox.setModel(new DefaultComboBoxModel<>(multicastDefKeyItems));
    	multicastDefaultKeyComboBox.setSelectedIndex(0);

    	promiscAuthAlgorithmComboBox.setModel(new DefaultComboBoxModel<>(disableEnableItems));
    	promiscAuthAlgorithmComboBox.setSelectedIndex(0);
    }

    /**
     * Creates every component first, then lays out the outer 11 by 21 form: odd columns and odd
     * rows hold content, even ones are fixed gaps, and the nested panels each get their own
     * three-column FormLayout.
     */
    private void initComponents() {
        authAlgorithmLbl = new JLabel();
        authAlgorithmComboBox = new JComboBox<>();
        dataEncryptionPanel = new JPanel();
        dataEncrOptionLbl = new JLabel();
        dataEncrOptionComboBox = new JComboBox<>();
        securityModePanel = new JPanel();
        securityModeLbl = new JLabel();
        // Unlike the other combos, this one gets no model in postInitComponents and shows nothing
        // until configureSecurityCmb runs.
        securityModeComboBox = new JComboBox<>();
        promiscAuthAlgorithmPanel = new JPanel();
        promiscAuthAlgorithmLbl = new JLabel();
        promiscAuthAlgorithmComboBox = new JComboBox<>();
        multicastDefaultKeyPanel = new JPanel();
        multicastDefaultKeyLbl = new JLabel();
        multicastDefaultKeyComboBox = new JComboBox<>();
        keyNo1Lbl = new JLabel();
        keyNo1Txt = new JTextField();
        keyNo2Lbl = new JLabel();
        keyNo2Txt = new JTextField();
        keyNo3Lbl = new JLabel();
        keyNo3Txt = new JTextField();
        keyNo4Lbl = new JLabel();
        keyNo4Txt = new JTextField();
        bottomTextLbl = new JLabel();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Columns 1, 3 and 11 share extra width (weight 1.0), while columns 7 and 9 are fixed at
        // 90 dlu so the input fields line up; row 19 grows to push the row 21 text to the bottom.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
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
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 0.0)
            }));

        //---- authAlgorithmLbl ----
        authAlgorithmLbl.setText("authAlgorithm");
        // Label sits right-aligned in column 5 and its combo in the 90 dlu column 7, the pattern
        // the key rows below repeat.
        add(authAlgorithmLbl, cc.xywh(5, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(authAlgorithmComboBox, cc.xy(7, 1));

        //======== dataEncryptionPanel ========
        {
            // Nested panel: a growing column with the right-aligned label, a gap, then a 90 dlu
            // combo, so when spanned over outer columns 3 to 7 its combo ends at the same right
            // edge as the column 7 combos.
            dataEncryptionPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90))
                },
                RowSpec.decodeSpecs("default")));

            //---- dataEncrOptionLbl ----
            dataEncrOptionLbl.setText("dataEncrOption");
            dataEncryptionPanel.add(dataEncrOptionLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            dataEncryptionPanel.add(dataEncrOptionComboBox, cc.xy(3, 1));
        }
        // Spans five outer columns (3, 4, 5, 6, 7), letting the label take room from column 3 as
        // well as column 5.
        add(dataEncryptionPanel, cc.xywh(3, 3, 5, 1));

        //======== securityModePanel ========
        {
            securityModePanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90))
                },
                RowSpec.decodeSpecs("default")));

            //---- securityModeLbl ----
            securityModeLbl.setText("securityMode");
            securityModePanel.add(securityModeLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            securityModePanel.add(securityModeComboBox, cc.xy(3, 1));
        }
        add(securityModePanel, cc.xywh(3, 5, 5, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

        //======== promiscAuthAlgorithmPanel ========
        {
            promiscAuthAlgorithmPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90))
                },
                RowSpec.decodeSpecs("default")));

            //---- promiscAuthAlgorithmLbl ----
            promiscAuthAlgorithmLbl.setText("promiscAuthAlgorithm");
            promiscAuthAlgorithmPanel.add(promiscAuthAlgorithmLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            promiscAuthAlgorithmPanel.add(promiscAuthAlgorithmComboBox, cc.xy(3, 1));
        }
        // Starts at column 1 instead of 3, giving the longer promiscuous authentication label the
        // widest space of the nested panels.
        add(promiscAuthAlgorithmPanel, cc.xywh(1, 7, 7, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

        //======== multicastDefaultKeyPanel ========
        {
            multicastDefaultKeyPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90))
                },
                RowSpec.decodeSpecs("default")));

            //---- multicastDefaultKeyLbl ----
            multicastDefaultKeyLbl.setText("multicastDefaultKey");
            multicastDefaultKeyPanel.add(multicastDefaultKeyLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            multicastDefaultKeyPanel.add(multicastDefaultKeyComboBox, cc.xy(3, 1));
        }
        add(multicastDefaultKeyPanel, cc.xywh(3, 9, 5, 1));

        //---- keyNo1Lbl ----
        keyNo1Lbl.setText("keyNo1");
        add(keyNo1Lbl, cc.xywh(5, 11, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        // Each key text field spans columns 7 to 9, that is 90 dlu plus a gap plus 90 dlu, twice
        // the width of the combos above.
        add(keyNo1Txt, cc.xywh(7, 11, 3, 1));

        //---- keyNo2Lbl ----
        keyNo2Lbl.setText("keyNo2");
        add(keyNo2Lbl, cc.xywh(5, 13, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(keyNo2Txt, cc.xywh(7, 13, 3, 1));

        //---- keyNo3Lbl ----
        keyNo3Lbl.setText("keyNo3");
        add(keyNo3Lbl, cc.xywh(5, 15, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(keyNo3Txt, cc.xywh(7, 15, 3, 1));

        //---- keyNo4Lbl ----
        keyNo4Lbl.setText("keyNo4");
        add(keyNo4Lbl, cc.xywh(5, 17, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
        add(keyNo4Txt, cc.xywh(7, 17, 3, 1));

        //---- bottomTextLbl ----
        bottomTextLbl.setText("bottomText");
        // Placed in row 21, whose bottom alignment together with the growing row 19 keeps this
        // text at the foot of the panel.
        add(bottomTextLbl, cc.xywh(1, 21, 7, 1));
    }

    /**
     * Getters return the live components themselves, so any change a caller makes shows on screen
     * at once.
     */
    public JComboBox getAuthAlgorithmComboBox() {
        return authAlgorithmComboBox;
    }

    public JComboBox getDataEncrOptionComboBox() {
        return dataEncrOptionComboBox;
    }

    public JTextField getKeyNo1Txt() {
        return keyNo1Txt;
    }

    public JTextField getKeyNo2Txt() {
        return keyNo2Txt;
    }

    public JTextField getKeyNo3Txt() {
        return keyNo3Txt;
    }

    public JTextField getKeyNo4Txt() {
        return keyNo4Txt;
    }

    public JComboBox getMulticastDefaultKeyComboBox() {
        return multicastDefaultKeyComboBox;
    }

    public JComboBox getSecurityModeComboBox() {
        return securityModeComboBox;
    }

    public JLabel getMulticastDefaultKeyLbl() {
        return multicastDefaultKeyLbl;
    }

    public JPanel getDataEncryptionPanel() {
        return dataEncryptionPanel;
    }

    public JPanel getPromiscAuthAlgorithmPanel() {
        return promiscAuthAlgorithmPanel;
    }

    public JComboBox getPromiscAuthAlgorithmComboBox() {
        return promiscAuthAlgorithmComboBox;
    }

    public JLabel getBottomTextLbl() {
        return bottomTextLbl;
    }

    public JPanel getSecurityModePanel() {
        return securityModePanel;
    }

    public JLabel getAuthAlgorithmLbl() {
        return authAlgorithmLbl;
    }

    public JPanel getMulticastDefaultKeyPanel() {
        return multicastDefaultKeyPanel;
    }

    /**
     * Rebuilds the security mode combo from scratch on each call with a new model, dropping any
     * earlier entries; a null argument throws NullPointerException when unboxed.
     */
    protected void configureSecurityCmb(Integer securityMode) {
        DefaultComboBoxModel securityCmbModel = new DefaultComboBoxModel();

        ComboItem wepItem = new ComboItem(1, WEP);
        ComboItem aesItem = new ComboItem(2, AES_OCB);
        ComboItem fipsItem = new ComboItem(3, FIPS197);

        // securityMode is a bit mask: bit 0 = WEP, bit 1 = AES, bit 2 = FIPS197
        boolean isWep =	(securityMode%2 == 1);
        boolean isAes =	(securityMode%4 >= 2);
        // True only for values 4 to 7, since the quotient must equal exactly 1; for 8 or more it
        // is false.
        boolean isFips = (securityMode/4 == 1);

        // Entries are added in the fixed order WEP, AES, FIPS197 with ids 1, 2, 3, whatever bits
        // are set; a mask of 0 leaves the model empty.
        if (isWep) {
            securityCmbModel.addElement(wepItem);
        }

        if (isAes) {
            securityCmbModel.addElement(aesItem);
        }

        if (isFips) {
            securityCmbModel.addElement(fipsItem);            
        }
        // DefaultComboBoxModel selects the first element added, so the lowest enabled mode becomes
        // the shown choice.
        securityModeComboBox.setModel(securityCmbModel);
    }

    public JLabel getDataEncrOptionLbl() {
        return dataEncrOptionLbl;
    }
}
