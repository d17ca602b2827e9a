/*
 * Frames a result viewer component with a Save As button and a Close button, and forwards both
 * clicks to the owning TaskResultsEditorFormContainer, which decides what they do. The container
 * supplies the viewer through setInternalPanel after construction.
 */
package com.melletec.gui.taskmanager;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class TaskResultsEditorForm extends JPanel {
    /**
     * Receives every button click; it is assigned after initComponents, which works because the
     * listeners read it only when clicked.
     */
    private TaskResultsEditorFormContainer container;

	public TaskResultsEditorForm(TaskResultsEditorFormContainer container) {
        initComponents();
        this.container = container;
    }

    private void initComponents() {
        resultPanel = new JPanel();
        btnSave = new JButton();
        btnOK = new JButton();

        
        //======== this ========
        CellConstraints cc = new CellConstraints();
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Seven columns: a 55 dlu column, three gaps, two growing centered columns and a 45 dlu
        // column. Seven rows: a default row, three gaps, two growing rows, and a default row for
        // the buttons.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(Sizes.dluX(55)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45))
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //======== resultPanel ========
        {
            resultPanel.setLayout(new FormLayout(
                ColumnSpec.decodeSpecs("default:grow"),
                new RowSpec[] {
                    new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                    FormFactory.LINE_GAP_ROWSPEC,
                    new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0)
                }));
        }
        // The result panel covers all seven columns and rows 3 to 5, leaving row 1 empty.
        add(resultPanel, cc.xywh(1, 3, 7, 3));

        //---- btnSave ----
        btnSave.setText("SaveAs...");
        btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSaveMouseClicked(e);
			}
        });
        // Save As sits under the 55 dlu column at the left and Close under the 45 dlu column at
        // the right, both in row 7.
        add(btnSave, cc.xy(1, 7));

        //---- btnOK ----
        btnOK.setText("Close");
        btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOKMouseClicked(e);
			}
        });
        add(btnOK, cc.xy(7, 7));
    }

    private void btnOKMouseClicked(ActionEvent e) {
    	container.btnOKClicked();
    }

	private void btnSaveMouseClicked(ActionEvent e) {
		container.btnSaveClicked();
	}

    private JPanel resultPanel;
    private JButton btnSave;
    private JButton btnOK;
    
    /**
     * Places the component in the result panel's single growing column, across both of its growing
     * rows. Each call adds another component to that same cell rather than replacing the previous
     * one.
     */
    public void setInternalPanel(JComponent panel) {
        CellConstraints cc = new CellConstraints();
    	resultPanel.add(panel, cc.xywh(1, 1, 1, 3));
    }

    public JButton getBtnSave() {
		return btnSave;
	}
}
