package com.melletec.services.local;

import com.melletec.services.impl.ConfigurationChangeProcessor;
import com.melletec.services.impl.ConfigurationChangeProcessorImpl;

/**
 * Wraps a ConfigurationChangeProcessorImpl that exists only between start and stop: start creates
 * and starts a new one, and stop stops it and drops it.
 */
public class ConfigurationChangeProcessorLocal implements ConfigurationChangeProcessor {

    private ConfigurationChangeProcessorImpl delegate;
    private static ConfigurationChangeProcessorLocal instance;

    public static ConfigurationChangeProcessorLocal getInstance() {
        if (instance == null) {
            instance = new ConfigurationChangeProcessorLocal();
        }
        return instance;
    }

    private ConfigurationChangeProcessorLocal() {
    }

    public void start() {
        // A second start without a stop in between throws RuntimeException, because the delegate
        // is still set.
        if (delegate != null) {
            throw new RuntimeException("Cannot initialize service twice");
        }
        delegate = new ConfigurationChangeProcessorImpl();
        delegate.start();
    }

    public void stop() {
        // Calling stop before start, or twice, throws NullPointerException because the delegate is
        // null.
        this.delegate.stop();
        this.delegate = null;
    }
}
