/*
 * Builds the Swing layout of the configuration window. A split pane holds a section tree on the
 * left. On the right are an HTML error report, a host panel for the current section editor, a
 * separator and a row of buttons. A status row at the bottom holds a message label and a progress
 * bar. The panel installs no listeners of its own. A controller gets the components through the
 * accessors at the end and wires them up.
 */
package com.melletec.gui.configuration;

import com.melletec.gui.Internationalizer;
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

@SuppressWarnings( "serial" )
public class ConfigApplicationPanel extends JPanel {

    /**
     * Keyed by this class and used once, to translate the finished component tree.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer( ConfigApplicationPanel.class );

    private JSplitPane splitPane1;
    private JScrollPane scrollPane1;
    private FormattedItemsTree treeMenu;
    private JPanel panel1;
    private JScrollPane scrollPane2;
    private ErrorReportEditorPane errorReportEditorPane;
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
     * initComponents must run first, because the extra setup works on components it creates.
     */
    public ConfigApplicationPanel() {
        initComponents();
        initComponentsEx();
    }

    private void initComponentsEx() {
        // This runs only after every child has been added, so translation reaches the whole tree
        // at once.
        i18n.getSwingInternationalizer().translateComponent( this );

        // Only one node can be selected, so the last selected path component is always the single
        // chosen section.
        treeMenu.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
        treeMenu.setCellRenderer( new ConfigTreeCellRenderer() );

        // Replaces the look-and-feel UI with a basic one. Any NullPointerException thrown while
        // painting is swallowed there, so the bar simply is not drawn and the error goes no
        // further.
        progressBar.setUI( new BasicProgressBarUI() {
            public void paint( Graphics g, JComponent c ) {
                try {
                    super.paint( g, c );
                }
                catch ( NullPointerException npe ) { /* paint failures are ignored */ }
            }
        } );

    }

    /**
     * Creates every component first, then configures and nests them from the outside in. One
     * CellConstraints instance is reused for every FormLayout placement.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        splitPane1 = new JSplitPane();
        scrollPane1 = new JScrollPane();
        treeMenu = new FormattedItemsTree();
        panel1 = new JPanel();
        scrollPane2 = new JScrollPane();
        errorReportEditorPane = new ErrorReportEditorPane();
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
        // A 5-pixel empty border surrounds the panel, and a 5-pixel vertical gap separates the
        // split pane in CENTER from the status row in SOUTH.
        setLayout(new BorderLayout(0, 5));

        //======== splitPane1 ========
        {
            // Passing -1 clears the remembered divider position. The divider then starts 175
            // pixels from the left, is 7 pixels wide and has one-touch arrows.
            splitPane1.setLastDividerLocation(-1);
            splitPane1.setDividerLocation(175);
            splitPane1.setOneTouchExpandable(true);
            splitPane1.setDividerSize(7);

            //======== scrollPane1 ========
            {
                // The preferred size of 150 by 400 pixels is what the tree pane asks the split
                // pane for.
                scrollPane1.setPreferredSize(new Dimension(150, 400));
                scrollPane1.setRequestFocusEnabled(false);

                //---- treeMenu ----
                treeMenu.setBorder(new EmptyBorder(2, 2, 2, 2));
                scrollPane1.setViewportView(treeMenu);
            }
            splitPane1.setLeftComponent(scrollPane1);

            //======== panel1 ========
            {
                // Columns 1 and 5 are 5-dlu margins, grouped by setColumnGroups so they stay
                // equal. Column 2 fills and takes all spare width with weight 1, column 3 is a
                // related gap and column 4 is a fixed 32 dlu. Row 2 is 40 dlu high for the error
                // report. Row 4 fills with weight 1, so the editor gets all spare height. Row 7,
                // with weight 0, holds the buttons.
                panel1.setLayout(new FormLayout(
                        new ColumnSpec[]{
                                new ColumnSpec(Sizes.DLUX5),
                                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                                FormFactory.RELATED_GAP_COLSPEC,
                                new ColumnSpec(Sizes.dluX(32)),
                                new ColumnSpec(Sizes.DLUX5)},
                        new RowSpec[]{
                                FormFactory.RELATED_GAP_ROWSPEC,
                                new RowSpec(Sizes.dluY(40)),
                                FormFactory.LINE_GAP_ROWSPEC,
                                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1),
                                FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.LINE_GAP_ROWSPEC,
                                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 0),
                                FormFactory.RELATED_GAP_ROWSPEC}));
                ((FormLayout) panel1.getLayout()).setColumnGroups(new int[][]{{1, 5}});

                //======== scrollPane2 ========
                {
                    // With no border, the report blends into the surrounding panel.
                    scrollPane2.setBorder(null);

                    //---- errorReportEditorPane ----
                    errorReportEditorPane.setContentType("text/html");
                    // The content type was set to HTML just before this, so messages render as
                    // HTML, and users cannot edit them.
                    errorReportEditorPane.setEditable(false);
                    scrollPane2.setViewportView(errorReportEditorPane);
                }
                // This spans all five columns and rows 1 to 2. The error report therefore covers
                // the margins and the top gap, while the widgets below stay within columns 2 to 4.
                panel1.add(scrollPane2, cc.xywh(1, 1, 5, 2));

                //======== scrollPane3 ========
                {
                    scrollPane3.setBorder(null);

                    //======== panelSectionEditor ========
                    {
                        // BorderLayout lets a section editor added at CENTER fill the whole host
                        // panel.
                        panelSectionEditor.setLayout(new BorderLayout());
                    }
                    scrollPane3.setViewportView(panelSectionEditor);
                }
                // Row 4 is the only row that grows vertically, so the editor area stretches when
                // the window does.
                panel1.add(scrollPane3, cc.xywh(2, 4, 3, 1));
                // The separator sits in row 6, the second of the two line-gap rows between the
                // editor and the buttons.
                panel1.add(separator1, cc.xywh(2, 6, 3, 1));

                //======== pnlButtons ========
                {
                    // Sync goes in column 1, capped by min(min;20dlu), and help goes in column 3.
                    // Column 5 grows, which pushes refresh in column 7 and apply in column 9 to
                    // the right edge. The even columns are label gaps.
                    pnlButtons.setLayout(new FormLayout(
                            new ColumnSpec[]{
                                    new ColumnSpec("min(min;20dlu)"),
                                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                    new ColumnSpec("min(default;20dlu)"),
                                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                    FormFactory.DEFAULT_COLSPEC,
                                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                    FormFactory.DEFAULT_COLSPEC},
                            RowSpec.decodeSpecs("default")));

                    //---- btnSynch ----
                    btnSynch.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/configuration/synch.gif")));
                    // The sync button shows only an icon and has no text.
                    pnlButtons.add(btnSynch, cc.xy(1, 1));

                    //---- btnHelp ----
                    btnHelp.setText("help");
                    // Not default-capable, so pressing Enter in the window never triggers help.
                    btnHelp.setDefaultCapable(false);
                    btnHelp.setMnemonic('H');
                    pnlButtons.add(btnHelp, cc.xy(3, 1));

                    //---- btnRefresh ----
                    btnRefresh.setText("refresh");
                    // Refresh is also not default-capable, so Enter does not reload the section.
                    btnRefresh.setDefaultCapable(false);
                    btnRefresh.setMnemonic('R');
                    btnRefresh.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/configuration/nav_refresh.gif")));
                    pnlButtons.add(btnRefresh, cc.xy(7, 1));

                    //---- btnApply ----
                    btnApply.setText("apply");
                    // Index 0 underlines the first letter of the button text as the mnemonic.
                    btnApply.setDisplayedMnemonicIndex(0);
                    btnApply.setMnemonic('A');
                    btnApply.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/configuration/apply_co.gif")));
                    pnlButtons.add(btnApply, cc.xy(9, 1));
                }
                // Row 7 has weight 0, so the button row stays at its preferred height.
                panel1.add(pnlButtons, cc.xywh(2, 7, 3, 1));
            }
            splitPane1.setRightComponent(panel1);
        }
        add(splitPane1, BorderLayout.CENTER);

        //======== panel2 ========
        {
            // Columns 2 and 4 both grow. The label sits in column 2, and the progress bar is
            // right-aligned in column 4. Columns 1 and 3 stay empty at default width. The single
            // row fills the status bar's height.
            panel2.setLayout(new FormLayout(
                    "default, default:grow, default, right:default:grow",
                    "fill:default:grow"));

            //---- lblMessage ----
            lblMessage.setText("messages");
            panel2.add(lblMessage, cc.xy(2, 1));
            panel2.add(progressBar, cc.xy(4, 1));
        }
        add(panel2, BorderLayout.SOUTH);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * The accessors return the live components, so callers change this panel directly when they
     * set text, enable buttons or add listeners.
     */
    public JProgressBar getProgressBar() {
        return progressBar;
    }

    public JLabel getLblMessage() {
        return lblMessage;
    }

    public ErrorReportEditorPane getErrorReportEditorPane() {
        return errorReportEditorPane;
    }

    public FormattedItemsTree getTreeMenu() {
        return treeMenu;
    }

    public JButton getBtnSynch() {
        return btnSynch;
    }

    public JPanel getPanelSectionEditor() {
        return panelSectionEditor;
    }

    public JButton getBtnApply() {
        return btnApply;
    }

    public JButton getBtnHelp() {
        return btnHelp;
    }

    public JButton getBtnRefresh() {
        return btnRefresh;
    }
}
