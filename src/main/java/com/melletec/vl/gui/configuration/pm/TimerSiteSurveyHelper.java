/*
 * Drives a Swing Timer that calls a given refresh listener every N seconds, where N comes from a
 * spinner limited to 5 to 3600. The constructor replaces the spinner's model and records its
 * starting value as the confirmed delay. It then hooks an apply button and the spinner's ancestor
 * events. When the spinner is added under a ConfigApplicationPanel, that panel's refresh button is
 * hooked and the timer started; when it is removed, the hook is dropped and the timer stopped.
 * scheduleRefresh creates the timer on first use and afterwards restarts it only when the delay
 * changed or the timer was stopped, so repeated calls do not reset a running countdown.
 */
package com.melletec.vl.gui.configuration.pm;

import com.melletec.gui.configuration.ConfigApplicationPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.log4j.Logger;

/**
 * Helper class to initialize a timer when registered to the view. 
 *
 */
public class TimerSiteSurveyHelper {
    /**
     * Shared by all instances so each helper gets a distinct id, used only to tell helpers apart
     * in log lines.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger(0);
    private static final Logger logger = Logger.getLogger(TimerSiteSurveyHelper.class);
    private Timer scheduler;
    /**
     * Delay in seconds as last accepted by the apply button; the spinner can show a different
     * value that has not been applied yet.
     */
    private Integer lastConfirmedDelay;
    private final int id = COUNTER.incrementAndGet();
    private final ActionListener refreshListener;

    public TimerSiteSurveyHelper(final JSpinner spinner, JButton applyBtn, final ActionListener refreshListener) {
        this.refreshListener = refreshListener;
        
        // Arguments are initial 5, minimum 5, maximum 3600, step 1, so the delay ranges from 5
        // seconds to one hour; this replaces whatever model the spinner had before.
        SpinnerModel model = new SpinnerNumberModel(5, 5, 3600, 1);
        spinner.setModel(model);
        
        // spinner will get default 5
        lastConfirmedDelay = (Integer) spinner.getValue();

        // update last confirmed when apply button is pressed
        ActionListener applyBtnListener = createApplyBtnListener(spinner);
        applyBtn.addActionListener(applyBtnListener);
        
        // set spinner to last confirmed value when refresh button is pressed
        AncestorListener refreshBtnListener = createRefreshBtnListener(spinner, refreshListener);
        // The refresh button belongs to an ancestor panel, which can only be found once the
        // spinner is inside a displayed hierarchy, so the lookup waits for the ancestor event.
        spinner.addAncestorListener(refreshBtnListener);
    }

    /**
     * Keeps the listener it registered and the button it used so ancestorRemoved can remove that
     * exact instance; each ancestorAdded builds a new listener, so an add without a matching
     * remove leaves the earlier one registered.
     */
    private AncestorListener createRefreshBtnListener(final JSpinner spinner, final ActionListener refreshListener) {
        return new AncestorListener() {
            private ActionListener refreshBtnListener;
            private JButton refreshBtn;

            @Override
            public void ancestorAdded(AncestorEvent event) {
                debug("Registering main panel refresh btn listener ...");
                
                // The spinner must sit inside a ConfigApplicationPanel: getAncestorOfClass returns
                // null otherwise, and the next use of configAppPanel depends on it.
                ConfigApplicationPanel configAppPanel = (ConfigApplicationPanel) SwingUtilities.getAncestorOfClass(
                        ConfigApplicationPanel.class, spinner);

                this.refreshBtnListener = new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                            // Throws away an unapplied spinner value first, then resumes the timer
                            // if it was stopped, then refreshes at once.
                            spinner.setValue(lastConfirmedDelay);
                            scheduleRefresh();

                            refreshListener.actionPerformed(e);
                    } 
                };

                refreshBtn = configAppPanel.getBtnRefresh();
                refreshBtn.addActionListener(refreshBtnListener);
                scheduleRefresh();
            }

            @Override
            public void ancestorMoved(AncestorEvent event) {
            }

            @Override
            public void ancestorRemoved(AncestorEvent event) {
                debug("Unregistering main panel refresh btn listener ...");
                refreshBtn.removeActionListener(refreshBtnListener);
                stopTimer();
            }
        };
    }

    private ActionListener createApplyBtnListener(final JSpinner spinner) {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                debug("Apply btn pressed.");
                // The value is an Integer because the model was built from int arguments; applying
                // 10 leads scheduleRefresh to a 10000 ms delay.
                lastConfirmedDelay = (Integer) spinner.getValue();
                scheduleRefresh();
            }
        };
    }

    private void stopTimer() {
        debug("Cancelling current refresh task for type ");
        if (scheduler.isRunning()) {
            scheduler.stop();
        }
    }

    private void scheduleRefresh() {
        // Seconds to milliseconds; the maximum of 3600 gives 3,600,000, well within int range.
        int delayInMillis = lastConfirmedDelay * 1000;
        
        if (null == scheduler) {
            debug("Scheduling refresh task for the first time! Delay: " + delayInMillis + " ms");
            // The timer fires refreshListener on the event dispatch thread; coalescing merges
            // queued ticks into one if a refresh runs longer than the interval.
            scheduler = new Timer(delayInMillis, refreshListener);
            scheduler.setCoalesce(true);
            // The initial delay equals the period, so the first tick comes one full interval after
            // start rather than at once.
            scheduler.setInitialDelay(delayInMillis);
            scheduler.start();
        } else {
            int currentDelay = scheduler.getDelay();
            // Example: running at 5000 ms when 10 is applied gives 10000, which differs, so the
            // timer is stopped, both delays are set and the countdown starts again from 10
            // seconds.
            if (currentDelay != delayInMillis) {
                debug("Scheduling refresh task! New delay: " + delayInMillis + " ms");
                scheduler.stop();
                scheduler.setDelay(delayInMillis);
                scheduler.setInitialDelay(delayInMillis);
                scheduler.start();
            } else if (!scheduler.isRunning()) {
                debug("Delay not changed. Restarting stopped refresh task.");
                scheduler.start();
            } else {
                // The timer is running at the requested delay, so it is left alone and the current
                // countdown keeps going.
                debug("Delay not changed. Nothing to do.");
            }
        }
    }

    private void debug(String msg) {
        logger.debug("[" + id + "] " + msg);
    }
}
