/*
 * Wait dialog panel with a message label over an indeterminate progress bar and a Cancel button in
 * a JGoodies FormLayout; button clicks go to the listener last given to setCancelActionListener.
 */
package com.melletec.vl.gui.task;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class WaitPanel extends JPanel {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(WaitPanel.class);

    private JLabel msg;
    private JProgressBar bar;
    private JButton cancelBtn;

    private ActionListener listener;

    public WaitPanel() {
        super();
        // initComponents must run first because postInitComponents uses the cancel button it
        // creates.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        String txt = i18n.translateString("Cancel");
        cancelBtn.setText(txt);
        // The button keeps this one permanent listener, which forwards to the current listener
        // field, so the target can be replaced later; with none set, a click does nothing.
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (null != listener) {
                    listener.actionPerformed(e);
                }
            }
        });
    }

    private void initComponents() {
        msg = new JLabel();
        bar = new JProgressBar();
        cancelBtn = new JButton();

        CellConstraints cc = new CellConstraints();

        setBorder(Borders.DIALOG_BORDER);
        // Three columns (default, label gap, default) and three rows (default, line gap, default):
        // the message spans all columns of row 1, while bar and button share row 3.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
            }
        ));

        msg.setText("text");
        add(msg, cc.xywh(1,1,3,1));

        // The bar animates without a value; nothing in the panel sets progress.
        bar.setIndeterminate(true);
        add(bar, cc.xy(1,3));

        // This text is overwritten in postInitComponents with the translated Cancel string.
        cancelBtn.setText("text");
        add(cancelBtn, cc.xy(3,3));
    }

    public void setCancelActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        msg.setText(message);
    }

    public JButton getCancelButton() {
        return cancelBtn;
    }
}
