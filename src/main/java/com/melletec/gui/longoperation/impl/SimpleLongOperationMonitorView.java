package com.melletec.gui.longoperation.impl;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationMonitor;
import com.melletec.gui.longoperation.LongOperationMonitorView;
import com.melletec.gui.longoperation.LongOperationMonitorViewContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * View which monitors the progress of a long operation by the user. This
 * class manages the presentation of the SimpleLongOperationMonitorPanel. 
 */
public class SimpleLongOperationMonitorView implements LongOperationMonitor, LongOperationMonitorView {

    /**
     * Logger for this class
     */
    private static final Logger logger = Logger.getLogger(SimpleLongOperationMonitorView.class);
    
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(SimpleLongOperationMonitorView.class);
    
    
    private LongOperation operation;
    private SimpleLongOperationMonitorPanel ui;
    /**
     * Kept so operationCompleted can remove the cancel action once the operation is done.
     */
    private ActionListener cancelActionListener;
    /**
     * Set by the dialog through setLongOperationMonitorViewContext during setView.
     */
    LongOperationMonitorViewContext context;
    private boolean finished;
   
    /**
     * Create a view on a long operation for which is the progress needs to be visualized 
     * In the view the Cancel button can be enabled, so the user has the ability to 
     * cancel the operation.
     * @param operation to monitor
     */
    public SimpleLongOperationMonitorView(LongOperation operation) {
        this.operation = operation;
        // Becomes the monitor right away, yet the panel is only built by getUI, so progress must
        // not be reported before the view is shown.
        operation.setLongOperationMonitor(this);
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.longoperation.LongOperationMonitor#updateProgress(long, java.lang.String)
     */
    public void updateProgress(long progress, String message) {
        // Converted to percent for the 0..100 bar; getMaxProgress must be positive. For example,
        // 45 of 90 yields 50.
        ui.getProgressProgress().setValue((int) (progress * 100 / operation.getMaxProgress()));
        ui.getLblMessage().setText(message);
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.longoperation.LongOperationMonitor#operationCompleted(boolean)
     */
    public void operationCompleted(boolean close) {
        // Read by isFinished, which the dialog checks before letting Escape close it.
        finished = true;
        ui.getLblMessage().setText("");
        if (close) {
            context.close();
        } else {
            context.enableClose();
            ui.getBtnCancel().setText(i18n.translateString("Close"));
            // From now on the button only closes the dialog; it no longer calls cancel.
            ui.getBtnCancel().removeActionListener(cancelActionListener);
            ui.getBtnCancel().addActionListener(new ActionListener() {
                
                public void actionPerformed(ActionEvent e) {
                    context.close();
                }
            });
        }
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.longoperation.LongOperationMonitorView#setLongOperationMonitorViewContext(com.melletec.gui.longoperation.LongOperationMonitorViewContext)
     */
    public void setLongOperationMonitorViewContext(LongOperationMonitorViewContext context) {
        this.context = context;
    }


    
    /* (non-Javadoc)
     * @see com.melletec.gui.View#getUI()
     */
    public JComponent getUI() {
        // The panel is built once; every later call returns that instance.
        if (null == ui) {
            ui = new SimpleLongOperationMonitorPanel();
            i18n.getSwingInternationalizer().translateComponent(ui);
            // Non-cancelable operations get a disabled button.
            ui.getBtnCancel().setEnabled(operation.isCancelable());
            ui.getBtnCancel().addActionListener(cancelActionListener = new ActionListener() {
                        
                        public void actionPerformed(ActionEvent e) {
                            operation.cancel();
                        }
            });
            ui.getProgressProgress().setMinimum(0);
            ui.getProgressProgress().setMaximum(100);
            ui.getLblMessage().setText("");
        }
        return ui;
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.View#close()
     */
    public boolean close() {
        // Always agrees to close.
        return true;
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.View#cleanup()
     */
    public void cleanup() {
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.View#getTitle()
     */
    public String getTitle() {
        return operation.getTitle();
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.longoperation.LongOperationMonitor#logMessage(java.lang.String)
     */
    public void logMessage(String message) {
        // Messages are not shown in the panel; they only reach the debug log.
        logger.debug(message);
    }

    public boolean isFinished() {
        return finished;
    }


}
