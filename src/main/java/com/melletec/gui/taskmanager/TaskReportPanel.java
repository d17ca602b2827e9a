/*
 * Lays out a read-only editor pane above an OK button that disposes the frame given as opener;
 * callers fill the text through getEditorPane1.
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
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class TaskReportPanel extends JPanel {
	/**
	 * Frame closed by the OK button; it must not be null, or the click fails.
	 */
	JFrame opener;
	
    public TaskReportPanel(JFrame opener) {
        // initComponents runs before opener is set, which works because the listener reads opener
        // only when the button is clicked.
        initComponents();
        this.opener = opener;
    }

    private void initComponents() {
        scrollPane1 = new JScrollPane();
        editorPane1 = new JEditorPane();
        button1 = new JButton();

        
        //======== this ========
        CellConstraints cc = new CellConstraints();
        setBorder(new EmptyBorder(5, 5, 5, 5));
        // Three columns: a growing fill column, a gap and a fixed 45 dlu column. Five rows: two
        // growing rows with a gap between them, another gap, and a default-height row.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45))
            },
            new RowSpec[] {
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //======== scrollPane1 ========
        {

            //---- editorPane1 ----
            editorPane1.setEditable(false);
            scrollPane1.setViewportView(editorPane1);
        }
        // The scroll pane spans columns 1 to 3 and rows 1 to 3, so both growing rows go to the
        // text; the button sits alone in the narrow column of row 5.
        add(scrollPane1, cc.xywh(1, 1, 3, 3));

        //---- button1 ----
        button1.setText("OK");
        button1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button1MouseClicked(e);
			}
        });
        add(button1, cc.xy(3, 5));
    }

	private void button1MouseClicked(ActionEvent e) {
		opener.dispose();
	}

	public JEditorPane getEditorPane1() {
		return editorPane1;
	}

	private JScrollPane scrollPane1;
    private JEditorPane editorPane1;
    private JButton button1;
}
