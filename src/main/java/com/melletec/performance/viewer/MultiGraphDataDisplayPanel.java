/*
 * Builds the graph panel used by the viewer: the graph fills a growing left column, and a narrow
 * right column holds the pan toggle, the two check boxes and a print button. Component texts are
 * set as keys and then translated after the layout is built. The print button opens a popup menu
 * with print, preview and page setup items. Getters expose the components so other code can attach
 * behaviour to them.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.ngnms.apps.pmcollection.AvMultiCounterGraph;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/**
 * Basic UI for graph in PM Viewer plugin.
 */
public class MultiGraphDataDisplayPanel 
    extends JPanel {

    private static Internationalizer i18n = Internationalizer.getInternationalizer(MultiGraphDataDisplayPanel.class);
    private AvMultiCounterGraph multiCounterGraph;
    private JPanel panelGraphSide;
    private JToggleButton toggleButtonPanZoom;
    private JCheckBox checkBoxPositiveOnly;
    private JCheckBox chkShowLegend;
    private JButton btnPrint;
    private JPopupMenu popupMenuPrint;
    private JMenuItem menuItemPrint;
    private JMenuItem menuItemPrintPreview;
    private JMenuItem menuItemPageSetup;

    public MultiGraphDataDisplayPanel() {
        initComponents();
        postInitComponents();
    }

    private void initComponents() {
        multiCounterGraph = new AvMultiCounterGraph();
        panelGraphSide = new JPanel();
        toggleButtonPanZoom = new JToggleButton();
        checkBoxPositiveOnly = new JCheckBox();
        chkShowLegend = new JCheckBox();
        btnPrint = new JButton();
        popupMenuPrint = new JPopupMenu();
        menuItemPrint = new JMenuItem();
        menuItemPrintPreview = new JMenuItem();
        menuItemPageSetup = new JMenuItem();

        CellConstraints cc = new CellConstraints();

        // Three columns: a filling column that takes all extra width for the graph, a label gap,
        // and a default-width column for the side panel; the single row grows vertically.
        setLayout(new FormLayout(new ColumnSpec[]{
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    FormFactory.DEFAULT_COLSPEC,}, RowSpec.decodeSpecs("fill:default:grow")));

        add(multiCounterGraph, cc.xy(1, 1));

        // The side panel has 4dlu margins on both sides and top and bottom. Controls sit in rows
        // 2, 4, 6 and 10. Row 8 is left empty and takes the spare height, which pushes the print
        // button to the bottom.
        panelGraphSide.setLayout(new FormLayout(ColumnSpec.decodeSpecs("4dlu, default, left:4dlu"), new RowSpec[]{
                    new RowSpec(RowSpec.TOP, Sizes.DLUY4, 0.0),
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                    FormFactory.LINE_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    new RowSpec(RowSpec.TOP, Sizes.DLUY4, 0.0)}));

        // These texts are translation keys; postInitComponents replaces them with translated
        // strings.
        toggleButtonPanZoom.setText("Pan");
        panelGraphSide.add(toggleButtonPanZoom, cc.xy(2, 2));

        checkBoxPositiveOnly.setText("PositiveOnly");
        panelGraphSide.add(checkBoxPositiveOnly, cc.xy(2, 4));

        chkShowLegend.setText("ShowLegend");
        chkShowLegend.setSelected(true);
        panelGraphSide.add(chkShowLegend, cc.xy(2, 6));

        btnPrint.setText("Print");
        panelGraphSide.add(btnPrint, cc.xy(2, 10));

        add(panelGraphSide, cc.xy(3, 1));

        menuItemPrint.setText("Print");
        menuItemPrint.setIcon(null);
        popupMenuPrint.add(menuItemPrint);

        menuItemPrintPreview.setText("PrintPreview");
        popupMenuPrint.add(menuItemPrintPreview);

        menuItemPageSetup.setText("PageSetup");
        popupMenuPrint.add(menuItemPageSetup);

    }

    /**
     * The popup menu is translated on its own because it is not added to this panel, so
     * translating the panel does not reach it.
     */
    private void postInitComponents() {

        i18n.getSwingInternationalizer().translateComponent(this);
        i18n.getSwingInternationalizer().translateJPopupMenu(popupMenuPrint);

        btnPrint.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Only the first click of a sequence opens the menu, at the point clicked relative
                // to the button. Because it listens for mouse clicks, the menu does not open on
                // the button's action events.
                if (e.getClickCount() == 1) {
                    popupMenuPrint.show(btnPrint, e.getX(), e.getY());

                }
            }
        });
        // The icon is loaded from print.gif next to this class, replacing the null icon set during
        // layout.
        menuItemPrint.setIcon(new ImageIcon(getClass().getResource("print.gif")));
    }

    public JToggleButton getToggleButtonPanZoom() {
        return toggleButtonPanZoom;
    }

    public JButton getBtnPrint() {
        return btnPrint;
    }

    public JCheckBox getCheckBoxPositiveOnly() {
        return checkBoxPositiveOnly;
    }

    public AvMultiCounterGraph getMultiCounterGraph() {
        return multiCounterGraph;
    }

    public JMenuItem getMenuItemPageSetup() {
        return menuItemPageSetup;
    }

    public JMenuItem getMenuItemPrint() {
        return menuItemPrint;
    }

    public JMenuItem getMenuItemPrintPreview() {
        return menuItemPrintPreview;
    }

    public JPopupMenu getPopupMenuPrint() {
        return popupMenuPrint;
    }

    public JCheckBox getChkShowLegend() {
        return chkShowLegend;
    }
}
