/*
 * Builds a one-row panel with a check box on the left and a label filling the rest. It exposes
 * both through getters so tree cell renderers and editors can fill them for each node. The
 * constructor takes away every mouse listener the check box has when it is built, so a click no
 * longer toggles it by itself. Whatever listeners are added later decide what a click does.
 */
package com.melletec.ui.components;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class EqNodeEditorPanel extends JPanel
{
    private static final long serialVersionUID = -4650503831164368912L;

    /** Creates the panel and strips the check box of its default mouse listeners. */
    public EqNodeEditorPanel()
    {
        initComponents();

        // The listener array is read once, then each entry is removed from the check box.
        MouseListener[] ears = chkEquipment.getMouseListeners();

        for (int i=0;i<ears.length;++i)
        {
            chkEquipment.removeMouseListener(ears[i]);
        }
    }

    private void initComponents()
    {
        chkEquipment = new JCheckBox();
        lblEquipment = new JLabel();

        setPreferredSize(new Dimension(500, 14));
        setFocusable(false);
        setRequestFocusEnabled(false);
        setLayout(new BorderLayout());

        chkEquipment.setBorder(null);
        add(chkEquipment, BorderLayout.WEST);

        lblEquipment.setText("text");
        lblEquipment.setPreferredSize(new Dimension(20, 20));
        lblEquipment.setHorizontalAlignment(SwingConstants.LEFT);
        // A 5-pixel left inset keeps the label text from touching the check box.
        lblEquipment.setBorder(new EmptyBorder(0, 5, 0, 0));
        lblEquipment.setRequestFocusEnabled(false);
        // The label is made opaque so the background colour set by the renderer and editor is
        // actually painted behind the text.
        lblEquipment.setOpaque(true);
        add(lblEquipment, BorderLayout.CENTER);
    }

    // Variables declaration - do not modify
    private JCheckBox chkEquipment;
    private JLabel lblEquipment;
    // End of variables declaration

    public JCheckBox getChkEquipment()
    {
        return chkEquipment;
    }

    public JLabel getLblEquipment()
    {
        return lblEquipment;
    }
}
