/*
 * Builds the configuration screen's Swing layout and hands its parts to outside code through
 * getters; it attaches no listeners itself. A split pane puts the item tree on the left. On the
 * right is a stacked form: the error report pane, a scrollable section editor panel, a separator
 * and a row of synch, help, refresh and apply buttons. A bottom strip holds a message label and a
 * progress bar. The constructor first creates and lays out every component, then translates and
 * tunes them.
 */
package com.melletec.vl.gui.configuration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.ConfigTreeCellRenderer;
import com.melletec.gui.configuration.FormattedItemsTree;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicProgressBarUI;
import javax.swing.tree.TreeSelectionModel;

/**
 * Configuration application panel.
 */
public class SulConfigApplicationPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private final static Internationalizer i18n = Internationalizer.getInternationalizer(SulConfigApplicationPanel.class);

    private JSplitPane splitPane1;
    private JScrollPane scrollPane1;
    private FormattedItemsTree treeMenu;
    private JPanel panel1;
    private JScrollPane scrollPane2;
    private SulErrorReportEditorPane errorReportEditorPane;
    private JScrollPane scrollPane3;
    private JPanel panelSectionEditor;
    private JSeparator separator1;
    private JPanel pnlButtons;
    private JButton btnSynch;
    private JButton btnHelp;
    private JButton btnRefresh;
    private JButton btnApply;
    private JPanel panel2;
    private JLabel lblMessage;
    private JProgressBar progressBar;

    /**
     * Constructs an application panel.
     */
    public SulConfigApplicationPanel() {
		super();
		// Order matters: initComponentsEx dereferences treeMenu and progressBar and translates
		// this panel, so every component must already exist and carry its text.
		initComponents();
		initComponentsEx();
    }

    private void initComponentsEx() {
    	i18n.getSwingInternationalizer().translateComponent(this);
    	// With single selection at most one tree node is selected at a time, so a selection
    	// listener sees one current section.
    	treeMenu.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    	treeMenu.setCellRenderer(new ConfigTreeCellRenderer());
    	// progress bar UI that ignores NullPointerExceptions thrown while painting
    	progressBar.setUI(new BasicProgressBarUI() {
    	    public void paint(Graphics g, JComponent c) {
    		// Only NullPointerException is caught, so that paint pass just stops and any other
    		// exception still propagates; a later updateUI call would reinstall the default UI and
    		// drop this guard.
    		try {
			super.paint(g, c);
		    } catch (NullPointerException npe) {
			// nothing
		    }
    	    }
    	});
		
	}

	/**
	 * The root panel uses a BorderLayout with a 5 px vertical gap inside a 5 px empty border. The
	 * split pane goes in the centre and panel2 goes south. The single cc object is reused for
	 * every add: each xy or xywh call sets its cell just before the add reads it.
	 */
	private void initComponents() {
        splitPane1 = new JSplitPane();
        scrollPane1 = new JScrollPane();
        treeMenu = new FormattedItemsTree();
        panel1 = new JPanel();
        scrollPane2 = new JScrollPane();
        errorReportEditorPane = new SulErrorReportEditorPane();
        scrollPane3 = new JScrollPane();
        panelSectionEditor = new JPanel();
        separator1 = new JSeparator();
        pnlButtons = new JPanel();
        btnSynch = new JButton();
        btnHelp = new JButton();
        btnRefresh = new JButton();
        btnApply = new JButton();
        panel2 = new JPanel();
        lblMessage = new JLabel();
        progressBar = new JProgressBar();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout(0, 5));

        //======== splitPane1 ========
        {
            splitPane1.setLastDividerLocation(-1);
            // The divider starts 175 px from the left, wider than scrollPane1's 150 px preferred
            // width, and its one-touch arrows collapse either side.
            splitPane1.setDividerLocation(175);
            splitPane1.setOneTouchExpandable(true);
            splitPane1.setDividerSize(7);

            //======== scrollPane1 ========
            {
                scrollPane1.setPreferredSize(new Dimension(150, 400));
                scrollPane1.setRequestFocusEnabled(false);

                //---- treeMenu ----
                treeMenu.setBorder(new EmptyBorder(2, 2, 2, 2));
                scrollPane1.setViewportView(treeMenu);
            }
            splitPane1.setLeftComponent(scrollPane1);

            //======== panel1 ========
            {
                // Columns: 5 dlu margin, growing fill column, related gap, 5 dlu margin. Rows:
                // related gap, fixed 40 dlu row, line gap, growing fill row, two line gaps, a
                // button row with no grow weight, related gap.
                panel1.setLayout(new FormLayout(
                    new ColumnSpec[] {
                        new ColumnSpec(Sizes.DLUX5),
                        new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.RELATED_GAP_COLSPEC,
                        new ColumnSpec(Sizes.DLUX5)
                    },
                    new RowSpec[] {
                        FormFactory.RELATED_GAP_ROWSPEC,
                        new RowSpec(Sizes.dluY(40)),
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
                        FormFactory.LINE_GAP_ROWSPEC,
                        FormFactory.LINE_GAP_ROWSPEC,
                        new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0),
                        FormFactory.RELATED_GAP_ROWSPEC
                    }));
                ((FormLayout)panel1.getLayout()).setColumnGroups(new int[][] {{1, 4}});

                //======== scrollPane2 ========
                {
                    scrollPane2.setBorder(null);

                    //---- errorReportEditorPane ----
                    errorReportEditorPane.setPreferredSize(new Dimension(286, 128));
                    errorReportEditorPane.setMinimumSize(new Dimension(286, 133));
                    scrollPane2.setViewportView(errorReportEditorPane);
                }
                // The error report spans all four columns and rows 1 to 2, so it runs edge to edge
                // and its height is the top gap plus 40 dlu, whatever its own preferred size.
                panel1.add(scrollPane2, cc.xywh(1, 1, 4, 2));

                //======== scrollPane3 ========
                {
                    scrollPane3.setBorder(null);

                    //======== panelSectionEditor ========
                    {
                        panelSectionEditor.setLayout(new BorderLayout());
                    }
                    scrollPane3.setViewportView(panelSectionEditor);
                }
                // Row 4 is the only row with a grow weight, so the section editor takes all spare
                // height when the panel is resized.
                panel1.add(scrollPane3, cc.xywh(2, 4, 2, 1));
                // Row 6 is itself a line-gap row, so the separator sits between the editor and the
                // buttons with one line gap above it.
                panel1.add(separator1, cc.xywh(2, 6, 2, 1));

                //======== pnlButtons ========
                {
                    // Synch and help sit in columns capped at 20 dlu. The empty growing column 5
                    // pushes refresh and apply to the right edge, with label-component gaps in
                    // between.
                    pnlButtons.setLayout(new FormLayout(
                        new ColumnSpec[] {
                            new ColumnSpec("min(min;20dlu)"),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec("min(default;20dlu)"),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC,
                            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                            FormFactory.DEFAULT_COLSPEC
                        },
                        RowSpec.decodeSpecs("default")));

                    //---- btnSynch ----
                    btnSynch.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/configuration/synch.gif")));
                    // The synch button shows only an icon; this icon and the others load from
                    // classpath resources while the panel is constructed.
                    pnlButtons.add(btnSynch, cc.xy(1, 1));

                    //---- btnHelp ----
                    btnHelp.setText("help");
                    // Not default-capable, so help is never made the root pane's default button
                    // for Enter.
                    btnHelp.setDefaultCapable(false);
                    btnHelp.setMnemonic('H');
                    pnlButtons.add(btnHelp, cc.xy(3, 1));

                    //---- btnRefresh ----
                    btnRefresh.setText("refresh");
                    btnRefresh.setDefaultCapable(false);
                    btnRefresh.setMnemonic('R');
                    btnRefresh.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/configuration/nav_refresh.gif")));
                    pnlButtons.add(btnRefresh, cc.xy(7, 1));

                    //---- btnApply ----
                    btnApply.setText("apply");
                    // Index 0 underlines the first character of the text, which matches the 'A'
                    // mnemonic only while the text starts with that letter.
                    btnApply.setDisplayedMnemonicIndex(0);
                    btnApply.setMnemonic('A');
                    btnApply.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/configuration/apply_co.gif")));
                    pnlButtons.add(btnApply, cc.xy(9, 1));
                }
                panel1.add(pnlButtons, cc.xywh(2, 7, 2, 1));
            }
            splitPane1.setRightComponent(panel1);
        }
        add(splitPane1, BorderLayout.CENTER);

        //======== panel2 ========
        {
            // The label goes in column 2 and the right-aligned progress bar in column 4; both
            // columns grow and share spare width, while the empty columns 1 and 3 take none.
            panel2.setLayout(new FormLayout(
                "default, default:grow, default, right:default:grow",
                "fill:default:grow"));

            //---- lblMessage ----
            lblMessage.setText("messages");
            panel2.add(lblMessage, cc.xy(2, 1));
            panel2.add(progressBar, cc.xy(4, 1));
        }
        add(panel2, BorderLayout.SOUTH);
    }

    /**
	 * @return the progress bar
	 */
	public JProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * @return the message label
	 */
	public JLabel getLblMessage() {
		return lblMessage;
	}

	/**
	 * Gets the error report editor pane.
	 * @return the error report editor pane
	 */
    public SulErrorReportEditorPane getErrorReportEditorPane() {
        return errorReportEditorPane;
    }

    /**
	 * Gets the application tree.
	 * @return the application tree
	 */
    public FormattedItemsTree getTreeMenu() {
        // The returned tree already has single selection and ConfigTreeCellRenderer installed.
        return treeMenu;
    }

    /**
	 * Gets the synchronization button.
	 * @return the synchronization button
	 */
	public JButton getBtnSynch() {
		return btnSynch;
	}

	/**
	 * Gets the section editor panel.
	 * @return the section editor panel
	 */
	public JPanel getPanelSectionEditor() {
		return panelSectionEditor;
	}

	/**
	 * Gets the apply button.
	 * @return the apply button
	 */
    public JButton getBtnApply() {
        return btnApply;
    }

    /**
	 * Gets the help button.
	 * @return the help button
	 */
    public JButton getBtnHelp() {
        return btnHelp;
    }

    /**
	 * Gets the refresh button.
	 * @return the refresh button
	 */
    public JButton getBtnRefresh() {
        return btnRefresh;
    }
}
