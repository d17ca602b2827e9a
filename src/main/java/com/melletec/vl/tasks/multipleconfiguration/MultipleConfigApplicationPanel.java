/*
 * Shows an error report pane above a component supplied by the caller, with an Ok button that
 * closes the window holding the panel. The constructor builds the layout first, then puts the
 * component into the lower scroll pane and hands the title to the report pane, so initComponents
 * must run before either field is used.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.configuration.ErrorReportEditorPane;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Panel showing an error report above a given component, with an Ok button
 * that closes the enclosing window
 */

public class MultipleConfigApplicationPanel extends JPanel 
{
	public MultipleConfigApplicationPanel( JComponent comp, String title )
	{
		initComponents();
		
		scrollPane3.setViewportView( comp );
		
		getErrorReportEditorPane().setTitle( title );
	}

	/**
	 * Needs the panel to sit inside a Window: getTopLevelAncestor returns null when the panel is
	 * not attached, and the cast fails for a top-level container that is not a Window.
	 */
	private void okBtnActionPerformed(ActionEvent e) 
	{
		((Window)getTopLevelAncestor()).dispose();
	}
	
	
	private void initComponents() {
        scrollPane1 = new JScrollPane();
        errorReportEditorPane = new ErrorReportEditorPane();
        scrollPane3 = new JScrollPane();
        panel1 = new JPanel();
        okBtn = new JButton();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(new EmptyBorder(7, 5, 5, 5));
        setPreferredSize(new Dimension(800, 600));
        // All content goes in the growing middle column 2. The report pane ends in a fixed 40 dlu
        // row, the supplied component sits in row 5, the only row that grows, and the Ok button
        // follows after a 10 dlu gap.
        setLayout(new FormLayout(
            ColumnSpec.decodeSpecs("default, default:grow, default"),
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(40)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(10)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(10))
            }));

        //======== scrollPane1 ========
        {
            scrollPane1.setViewportView(errorReportEditorPane);
        }
        add(scrollPane1, cc.xywh(2, 2, 1, 2));

        //======== scrollPane3 ========
        {
            scrollPane3.setBorder(null);
        }
        add(scrollPane3, cc.xywh(2, 5, 1, 2));

        //======== panel1 ========
        {
            // The growing first column takes the spare width, pushing the 50 dlu Ok button to the
            // right edge.
            panel1.setLayout(new FormLayout(
                "default:grow, 50dlu",
                "default"));

            //---- okBtn ----
            okBtn.setText("Ok");
            okBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    okBtnActionPerformed(e);
                }
            });
            panel1.add(okBtn, cc.xy(2, 1));
        }
        add(panel1, cc.xy(2, 9));
    }
	
	public ErrorReportEditorPane getErrorReportEditorPane() {
		return errorReportEditorPane;
	}

	public void setErrorReportEditorPane(
			ErrorReportEditorPane errorReportEditorPane) {
		this.errorReportEditorPane = errorReportEditorPane;
	}
	
    private JScrollPane scrollPane1;
    private ErrorReportEditorPane errorReportEditorPane;
    private JScrollPane scrollPane3;
    private JPanel panel1;
    private JButton okBtn;
}
