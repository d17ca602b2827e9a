/*
 * Hosts a LongOperationMonitorView in a JDialog and acts as that view's context. The window's
 * close button does nothing until the view calls enableClose. ESC closes the dialog only once the
 * view reports that it has finished. Construction prepares an empty content pane and the ESC
 * listener. setView must then be called to install the view's component, title and context.
 */
package com.melletec.gui.longoperation;

import com.melletec.util.FrameUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * Dialog to monitor a long operation taking place in the client.
 */
public class LongOperationMonitorDialog extends JDialog implements LongOperationMonitorViewContext {

    
    /**
     * KeyListener used to enable ESC to close the dialog 
     */
    private KeyAdapter theListener;
    /**
     * Set by setView and null until then, which the ESC listener checks so that a key press before
     * any view is installed does nothing.
     */
    private LongOperationMonitorView view;
    
    /**
     * @param owner
     */
    public LongOperationMonitorDialog(Frame owner) {
        super(owner);
        initComponents();
        postInitComponents();
    }

    /**
     * @param owner
     */
    public LongOperationMonitorDialog(Dialog owner) {
        super(owner);
        initComponents();
        postInitComponents();
    }

    /**
     * Initialize the dialog.
     *
     */
    private void initComponents() {
        // Starts with the window's close button disabled so the user cannot hide the dialog while
        // the operation runs; enableClose later switches this to hiding.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
    }
    
    public void postInitComponents() {
        theListener = new KeyAdapter() {
            
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    if (LongOperationMonitorDialog.this.view != null && LongOperationMonitorDialog.this.view.isFinished()) {
                        LongOperationMonitorDialog.this.close();
                    }
                }
            }
            
        };
    }

    /**
     * Close the dialog.
     */
    public void close() {
        setVisible(false);
    }

    /**
     * Set the view which presents the monitor by the user
     * @param view
     *
     */
    public void setView(LongOperationMonitorView view) {
        this.view = view;
        setTitle(view.getTitle());
        getContentPane().add(view.getUI(), BorderLayout.CENTER);
        validate();
        view.setLongOperationMonitorViewContext(this);
        FrameUtil.addKeyListenerRecursively(this, theListener);
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.longoperation.LongOperationMonitorViewContext#enableClose()
     */
    public void enableClose() {
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

}
