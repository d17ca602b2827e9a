package com.melletec.gui.selectors;

import com.melletec.gui.SelfContainedSelectorCallback;
import com.melletec.gui.SelfContainedSelectorView;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A Dialog hosting self contained selector view.
 * 
 * <p>
 * A self contained selector view, closes this dialog,
 * after one or more entities have been selected.
 * </p>
 * 
 *
 */
public class SelfContainedSelectorDialog extends JDialog {
  
    public SelfContainedSelectorDialog(Frame owner) {
        super(owner);
        initComponents();
    }

    public SelfContainedSelectorDialog(Dialog owner) {
        super(owner);
        initComponents();
    }
    
    /**
     * This dialog has no Select or Cancel buttons. It closes when the view fires a selection
     * through this callback, or when the window is closed.
     */
    public void setSelectorView(SelfContainedSelectorView selectorView){
    	selectorPanel.add(selectorView.getUI());
    	// Replaces any callback already set on the view. The callback ignores the list it
    	// receives, so callers must read the result from the view itself.
    	selectorView.setCallback(new SelfContainedSelectorCallback() {
			@SuppressWarnings("unchecked")
			public void entitiesSelected(List selection) {
				// Hiding and then disposing ends a modal show of this dialog and releases its
				// resources.
				SelfContainedSelectorDialog.this.setVisible(false);
				SelfContainedSelectorDialog.this.dispose();
			}
		});
    }
  
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT modify  //GEN-BEGIN:initComponents
        scrollPane1 = new JScrollPane();
        selectorPanel = new JPanel();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        Container contentPane = getContentPane();
        contentPane.setLayout(new FormLayout(
            "default:grow",
            // rows
            "fill:default:grow"));

        //======== scrollPane1 ========
        {
            scrollPane1.setBorder(null);

            //======== selectorPanel ========
            {
                selectorPanel.setLayout(new BorderLayout());
            }
            // The selector panel is placed in a borderless scroll pane, so a view larger than the
            // dialog can be scrolled.
            scrollPane1.setViewportView(selectorPanel);
        }
        contentPane.add(scrollPane1, cc.xy(1, 1));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT modify  //GEN-BEGIN:variables
    private JScrollPane scrollPane1;
    private JPanel selectorPanel;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
