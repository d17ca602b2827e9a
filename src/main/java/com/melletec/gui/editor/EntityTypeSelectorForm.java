/*
 * Presents a labelled combo box of entity types with OK and Cancel buttons inside the dialog of an
 * EntityTypeSelectorContainer. The container fills the combo with translated type names in the
 * same order as its class-name list, then shows this form modally. OK and Cancel are passed back
 * to it, so the chosen index becomes the selected class, or null on cancel. Escape on any
 * component except the combo disposes the enclosing window directly.
 */
package com.melletec.gui.editor;

import com.melletec.util.FrameUtil;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The form used when the container needs to select a type of an entity.
 *
 */
public class EntityTypeSelectorForm extends JPanel {

    private EntityTypeSelectorContainer container;

    public EntityTypeSelectorForm (EntityTypeSelectorContainer container) {
        // initComponents must run first so the combo exists for the removal below; theListener,
        // though declared later, is a field initializer and already holds its adapter when this
        // body runs.
        initComponents ();
        this.container = container;

        //Add escape listener on all components
        FrameUtil.addKeyListenerRecursively(this, theListener);
        this.comboEntityType.removeKeyListener(theListener); // Let ESC be handled by comboBox.
    }

    /**
     * For handling the escape key only.
     */
    private KeyAdapter theListener = new KeyAdapter () {
        // Acts on key release rather than press. A top-level ancestor that is neither a JFrame nor
        // a JDialog, or no ancestor at all, leaves the key ignored.
        @Override public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                JComponent comp = (JComponent)e.getComponent();
                if (comp.getTopLevelAncestor() instanceof JFrame) {
                    JFrame frame = (JFrame)comp.getTopLevelAncestor();
                    // Disposing ends the modal wait in showDialog without calling
                    // actionCancelPerformed or the windowClosing cleanup, so the selected type
                    // keeps whatever value it last had, null on a first showing.
                    frame.dispose();
                }
                else if (comp.getTopLevelAncestor() instanceof JDialog) {
                    JDialog dialog = (JDialog)comp.getTopLevelAncestor();
                    dialog.dispose();
                }
            }
        }
    };

    private void btnOKActionPerformed(ActionEvent e) {
        // The container reads the combo's selected index, takes the class name at that same
        // position in its type list, then hides the dialog.
        this.container.actionOKPerformed();
    }

    private void btnCancelActionPerformed(ActionEvent e) {
        this.container.actionCancelPerformed();
    }

    /**
     * The items are display labels only; the container maps the selected index back to its
     * class-name list, so the item order must match that list.
     */
    public JComboBox getComboEntityType () { return comboEntityType; }
    
    // The OK button is the default button.
    public JButton getDefaultButton () { return btnOK; }

    private void initComponents() {
        lblEntityType = new JLabel();
        comboEntityType = new JComboBox();
        panelButtons = new JPanel();
        btnOK = new JButton();
        btnCancel = new JButton();

        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(Sizes.dluX(20)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("right:max(default;50dlu)"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec("max(default;100dlu)"),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(20))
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
                FormFactory.DEFAULT_ROWSPEC
            }));

        //---- lblEntityType ----
        lblEntityType.setText("Type");
        // Row 3 puts the label in the right-aligned column of at least 50 dlu and the combo in the
        // column of at least 100 dlu, with the 20 dlu outer columns as margins; the dialog is
        // packed (size 0, 0), so these minimums set its width.
        add(lblEntityType, cc.xy(3, 3));

        //---- comboEntityType ----
        comboEntityType.setNextFocusableComponent(btnOK);
        add(comboEntityType, cc.xy(5, 3));

        //======== panelButtons ========
        {
            // Both columns are at least 50 dlu, so short labels such as OK and Cancel give buttons
            // of equal width.
            panelButtons.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec("max(default;50dlu)"),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec("max(default;50dlu)")
                },
                RowSpec.decodeSpecs("default")));

            //---- btnOK ----
            btnOK.setText("OK");
            btnOK.setFocusCycleRoot(true);
            btnOK.setFocusTraversalPolicyProvider(true);
            // Together with the settings on btnCancel and comboEntityType, this makes focus move
            // from the combo to OK, then Cancel, then back to the combo.
            btnOK.setNextFocusableComponent(btnCancel);
            btnOK.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnOKActionPerformed(e);
                }
            });
            panelButtons.add(btnOK, cc.xy(1, 1));

            //---- btnCancel ----
            btnCancel.setText("Cancel");
            btnCancel.setFocusCycleRoot(true);
            btnCancel.setFocusPainted(false);
            btnCancel.setNextFocusableComponent(comboEntityType);
            btnCancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnCancelActionPerformed(e);
                }
            });
            panelButtons.add(btnCancel, cc.xy(3, 1));
        }
        // The button panel shares column 5 with the combo and is right-aligned there, so its right
        // edge lines up with the combo's.
        add(panelButtons, cc.xywh(5, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
    }

    private JLabel lblEntityType;
    private JComboBox comboEntityType;
    private JPanel panelButtons;
    private JButton btnOK;
    private JButton btnCancel;
}
