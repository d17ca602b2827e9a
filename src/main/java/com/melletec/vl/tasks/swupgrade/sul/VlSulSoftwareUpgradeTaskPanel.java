/*
 * Builds the Swing form for editing a VlSulSoftwareUpgradeTask. It has a General tab with name,
 * protocol, server, user, password and file-name fields, and an Equipment tab with a scroll pane
 * and Add/Remove buttons. The constructor first runs initComponents, which creates every widget
 * and lays it out with JGoodies FormLayout. Then postInitComponents translates the texts, builds
 * the equipment tree table from the caller's model, and hands the panel to a controller that
 * installs the table and fills the protocol combo. The getters expose the widgets to that
 * controller and to the view, which attaches button listeners and binds the text fields.
 */
package com.melletec.vl.tasks.swupgrade.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.util.treetable.JTreeTable;
import com.melletec.ui.components.EquipmentSelectorTreeTableModel;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class VlSulSoftwareUpgradeTaskPanel extends JPanel {
	/**
	 * Translations come from the internationalizer registered for VlSulSoftwareUpgradeTask rather
	 * than for this panel class.
	 */
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlSulSoftwareUpgradeTask.class);
	private VlSulSoftwareUpgradeTaskPanelController controller;
	private JTextField txtName;
	private JComboBox cmbProtocol;
	private JTextField txtServer;
	private JTextField txtUser;
	private JTextField txtPassword;
	private JTextField txtFileName;
    private JPopupMenu popupAdd;
    private JPopupMenu popupForTable;
    /**
     * initComponents does not create this; it stays null until postInitComponents and only shows
     * once the controller makes it the equipment scroll pane's viewport.
     */
    private JTreeTable treeTableEquipment;
	
    /**
     * Order matters: postInitComponents hands cmbProtocol and the scroll pane to the controller,
     * so initComponents must have created them first or the controller would find null fields.
     */
    public VlSulSoftwareUpgradeTaskPanel(EquipmentSelectorTreeTableModel model) {
        initComponents();
        postInitComponents(model);
    }

    private void postInitComponents(EquipmentSelectorTreeTableModel model) {
        // Translates the component tree built by initComponents; the tree table created on the
        // next line is not yet in that tree, so this pass does not reach it.
        i18n.getSwingInternationalizer().translateComponent(this);
    	treeTableEquipment = new JTreeTable(model);
    	// Must come after the tree table is created, since initializeEquipmentTreeTable reads it
    	// through getTreeTableEquipment.
    	controller = new VlSulSoftwareUpgradeTaskPanelController(this);
    	controller.initializeEquipmentTreeTable();
    	// Leaves the combo holding one preselected protocol entry and disabled, so the user cannot
    	// change it.
    	controller.initializeProtocols(cmbProtocol);
	}
    
    public JTextField getTxtName() {
		return txtName;
	}
    
    public JPopupMenu getPopupAdd() {
		return popupAdd;
	}
    
    public JPopupMenu getPopupForTable() {
		return popupForTable;
	}

    public JTextField getTxtServer() {
		return txtServer;
	}

    public JTextField getTxtUser() {
		return txtUser;
	}

    public JTextField getTxtPassword() {
		return txtPassword;
	}

    public JTextField getTxtFileName() {
		return txtFileName;
	}

    private void cmbProtocolActionPerformed(ActionEvent e) {
    }

    /**
     * Creates and arranges every widget except the equipment tree table; the texts set here, such
     * as "ServerIp", are what translateComponent later works on.
     */
    private void initComponents() {
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();

        tabbedPane = new JTabbedPane();
        tabGeneral = new JPanel();
        lblName = new JLabel();
        txtName = new JTextField();
        goodiesFormsSeparator1 = compFactory.createSeparator("Operation");
        lblProtocol = new JLabel();
        cmbProtocol = new JComboBox();
        lblServer = new JLabel();
        txtServer = new JTextField();
        lblUser = new JLabel();
        txtUser = new JTextField();
        lblPassword = new JLabel();
        // Declared as JTextField but created as a JPasswordField, so typed characters are masked
        // while getTxtPassword still returns the JTextField type.
        txtPassword = new JPasswordField();
        lblFileName = new JLabel();
        txtFileName = new JTextField();
        panelEquipment = new JPanel();
        equipmentScrollPane = new JScrollPane();
        equipmentPanelButtons = new JPanel();
        btnEquipmentAdd = new JButton();
        btnEquipmentRemove = new JButton();
        popupAdd = new JPopupMenu();
        popupForTable = new JPopupMenu();
        menuItemSelectAll = new JMenuItem();
        menuItemUnselectAll = new JMenuItem();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout(new FormLayout(
            "default:grow",
            "fill:default:grow"));

        //======== tabGeneral ========
        {
            // Columns 1 and 7 are empty margins, column 3 holds labels (at least 50dlu) and column
            // 5 holds fields (at least 100dlu), both growing; the twenty-one rows put content at
            // odd indexes and line gaps at even ones.
            tabGeneral.setLayout(new FormLayout(
                new ColumnSpec[] {
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec("max(default;50dlu):grow"),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec("max(pref;100dlu):grow"),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC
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
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC
                }));

            //---- lblName ----
            lblName.setText("Name");
            // Cell indexes are 1-based, column then row, so cc.xy(3, 3) puts the label in the
            // label column of the second content row and leaves row 1 blank as top padding.
            tabGeneral.add(lblName, cc.xy(3, 3));
            tabGeneral.add(txtName, cc.xy(5, 3));

            //---- goodiesFormsSeparator1 ----
            tabGeneral.add(goodiesFormsSeparator1, cc.xywh(3, 7, 3, 1));

            //---- lblProtocol ----
            lblProtocol.setText("ProtocolType");
            // Row 9 stays empty, so together with gap rows 8 and 10 it separates the row-7
            // separator, which spans columns 3 to 5, from the connection fields in rows 11 to 19.
            tabGeneral.add(lblProtocol, cc.xy(3, 11));

            //---- cmbProtocol ----
            tabGeneral.add(cmbProtocol, cc.xy(5, 11));

            //---- lblServer ----
            lblServer.setText("ServerIp");
            tabGeneral.add(lblServer, cc.xy(3, 13));
            tabGeneral.add(txtServer, cc.xy(5, 13));

            //---- lblUser ----
            lblUser.setText("FtpUser");
            tabGeneral.add(lblUser, cc.xy(3, 15));
            tabGeneral.add(txtUser, cc.xy(5, 15));

            //---- lblPassword ----
            lblPassword.setText("FtpPassword");
            tabGeneral.add(lblPassword, cc.xy(3, 17));
            tabGeneral.add(txtPassword, cc.xy(5, 17));

            //---- lblFileName ----
            lblFileName.setText("FileName");
            tabGeneral.add(lblFileName, cc.xy(3, 19));
            tabGeneral.add(txtFileName, cc.xy(5, 19));
        }
        tabbedPane.addTab("General", tabGeneral);

        //======== panelEquipment ========
        {
            panelEquipment.setBorder(new EmptyBorder(5, 5, 5, 5));
            // Column 5 and row 3 carry grow weight 1.0, so extra space goes to the scroll pane,
            // which spans columns 1 to 5 of row 3; column 7 is left for the buttons, and rows 1
            // and 2 form an empty strip above.
            panelEquipment.setLayout(new FormLayout(
                new ColumnSpec[] {
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC
                },
                new RowSpec[] {
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.UNRELATED_GAP_ROWSPEC,
                    new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0)
                }));
            panelEquipment.add(equipmentScrollPane, cc.xywh(1, 3, 5, 1));

            //======== equipmentPanelButtons ========
            {
                // One column, with Add in row 1 and Remove in row 3, separated by a line gap.
                equipmentPanelButtons.setLayout(new FormLayout(
                    ColumnSpec.decodeSpecs("default"),
                    new RowSpec[] {
                        new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0.0),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.DEFAULT_ROWSPEC
                    }));

                //---- btnEquipmentAdd ----
                btnEquipmentAdd.setText("Add");
                // The popup opens on the platform's popup trigger over Add, separately from the
                // click and key listeners the view attaches to the same button.
                btnEquipmentAdd.setComponentPopupMenu(popupAdd);
                equipmentPanelButtons.add(btnEquipmentAdd, cc.xy(1, 1));

                //---- btnEquipmentRemove ----
                btnEquipmentRemove.setText("Remove");
                equipmentPanelButtons.add(btnEquipmentRemove, cc.xy(1, 3));
            }
            panelEquipment.add(equipmentPanelButtons, cc.xy(7, 3));
        }
        tabbedPane.addTab("Equipment", panelEquipment);
        // The outer layout has one growing column and one filling row, so the tabbed pane occupies
        // the whole panel.
        add(tabbedPane, cc.xy(1, 1));

        //---- menuItemSelectAll ----
        menuItemSelectAll.setText("SelectAll");
        popupForTable.add(menuItemSelectAll);

        //---- menuItemUnselectAll ----
        menuItemUnselectAll.setText("UnselectAll");
        popupForTable.add(menuItemUnselectAll);
    }

    private JTabbedPane tabbedPane;
    private JPanel tabGeneral;
    private JLabel lblName;
    private JComponent goodiesFormsSeparator1;
    private JLabel lblProtocol;
    private JLabel lblServer;
    private JLabel lblUser;
    private JLabel lblPassword;
    private JLabel lblFileName;
    private JPanel panelEquipment;
    private JScrollPane equipmentScrollPane;
    private JPanel equipmentPanelButtons;
    private JButton btnEquipmentAdd;
    private JButton btnEquipmentRemove;
    private JMenuItem menuItemSelectAll;
    private JMenuItem menuItemUnselectAll;
    
    /**
     * Null while initComponents runs; the constructor has run postInitComponents before any caller
     * can reach this getter.
     */
    public JTreeTable getTreeTableEquipment() {
        return treeTableEquipment;
    }

	public JScrollPane getEquipmentScrollPane() {
		return equipmentScrollPane;
	}

	public JComboBox getCmbProtocol() {
		return cmbProtocol;
	}

	public JButton getBtnEquipmentAdd() {
		return btnEquipmentAdd;
	}

	public JButton getBtnEquipmentRemove() {
		return btnEquipmentRemove;
	}

	/**
	 * Replaces only the reference returned by getTxtName; the text field already laid out in the
	 * General tab stays where it is.
	 */
	public void setTxtName(JTextField txtName) {
		this.txtName = txtName;
	}
}
