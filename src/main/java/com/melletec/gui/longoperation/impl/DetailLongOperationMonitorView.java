package com.melletec.gui.longoperation.impl;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationMonitor;
import com.melletec.gui.longoperation.LongOperationMonitorView;
import com.melletec.gui.longoperation.LongOperationMonitorViewContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * View which monitors the progress of a long operation by the user. This
 * class manages the presentation of the DetailLongOperationMonitorPanel. 
 */
public class DetailLongOperationMonitorView implements LongOperationMonitor, LongOperationMonitorView {

    /**
     * Logger for this class
     */
    private static final Logger logger = Logger.getLogger(DetailLongOperationMonitorView.class);
    
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(DetailLongOperationMonitorView.class);
    
    /**
     * Prefix for logged lines, e.g. "02:15:03".
     */
    private static DateFormat hourFormat = new SimpleDateFormat("hh:mm:ss");
    
    
    private LongOperation operation;
    private DetailLongOperationMonitorPanel ui;
    /**
     * Set by the dialog through setLongOperationMonitorViewContext during setView.
     */
    LongOperationMonitorViewContext context;
    /**
     * Kept so operationCompleted can detach the cancel action when the button turns into Close.
     */
    private ActionListener cancelActionListener;
    private boolean finished;

    
    /**
     * Create a view on a long operation for which is the progress needs to be visualized 
     * In the view the Cancel button can be enabled, so the user has the ability to 
     * cancel the operation.
     * @param operation to monitor
     */
    public DetailLongOperationMonitorView(LongOperation operation) {
        this.operation = operation;
        // Registers as the monitor immediately, but ui exists only after getUI, so the operation
        // must not report before the view is shown.
        operation.setLongOperationMonitor(this);
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.longoperation.LongOperationMonitor#updateProgress(long, java.lang.String)
     */
    public void updateProgress(long progress, String message) {
        // Scaled to a percentage for the 0..100 bar, so getMaxProgress must be positive: 30 of 120
        // gives 25. The product is computed in long before the int cast.
        ui.getProgressProgress().setValue((int) (progress * 100 / operation.getMaxProgress()));
        ui.getLblMessage().setText(message);
    }

    /* (non-Javadoc)
     * @see com.melletec.gui.longoperation.LongOperationMonitor#operationCompleted(boolean)
     */
    public void operationCompleted(boolean close) {
        // The finished flag lets the dialog's Escape handler close it.
        finished = true;
        ui.getLblMessage().setText("");
        if (close) {
            context.close();
        } else {
            context.enableClose();
            ui.getBtnCancel().setText(i18n.translateString("Close"));
            // With the cancel listener removed, a click after completion only closes and never
            // cancels.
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
        // Built lazily on the first call; later calls return the same panel.
        if (null == ui) {
            ui = new DetailLongOperationMonitorPanel();
            i18n.getSwingInternationalizer().translateComponent(ui);
            // The button stays disabled for operations that cannot be cancelled.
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
        // Each entry starts on a new line with a time prefix, e.g. "\n02:15:03: done", so the text
        // begins with an empty line.
        ui.getTxtAreaDetails().setText(ui.getTxtAreaDetails().getText() + "\n" + hourFormat.format(new Date()) + ": " + message);
    }

    public boolean isFinished() {
        return finished;
    }


}
