/*
 * Progress hooks that wrap long-running configuration actions.
 */
package com.melletec.gui.configuration;

public interface LongActionCallback {
    void onStarting(String message);
    void onFinished(String message);
}
