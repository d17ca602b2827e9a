/*
 * Provides a read-only editor pane in a scroll pane that always shows both scroll bars, so callers
 * only need to fill the pane returned by getEditorPane.
 */
package com.melletec.gui.taskmanager;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TaskResultsPanel extends JPanel {
    public TaskResultsPanel() {
        initComponents();
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        editorPane = new JEditorPane();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // One growing column and two growing rows with a gap; the scroll pane spans all three
        // rows, so it takes the full height of the panel.
        setLayout(new FormLayout(
            ColumnSpec.decodeSpecs("default:grow"),
            new RowSpec[] {
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0)
            }));

        //======== scrollPane ========
        {
            scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

            //---- editorPane ----
            editorPane.setEditable(false);
            scrollPane.setViewportView(editorPane);
        }
        add(scrollPane, cc.xywh(1, 1, 1, 3));
    }

    /**
     * Returns the pane built in initComponents; content set on it appears inside the scroll pane.
     */
    public JEditorPane getEditorPane() {
		return editorPane;
	}

    private JScrollPane scrollPane;
    private JEditorPane editorPane;
}
