package com.melletec.services.local;

import com.melletec.services.TFTPManager;
import com.melletec.services.impl.TFTPManagerImpl;

/**
 * Provides one lazily created TFTPManager that forwards the port and working-directory settings,
 * start and stop to the TFTPManagerImpl created in its constructor. That one implementation object
 * serves every start and stop cycle.
 */
public class TFTPManagerLocal implements TFTPManager {

    private static TFTPManagerLocal instance;
    private TFTPManagerImpl delegate;

    private TFTPManagerLocal() {
        delegate = new TFTPManagerImpl();
    }

    public static TFTPManagerLocal getInstance() {
        if (instance == null) {
            instance = new TFTPManagerLocal();
        }
        return instance;
    }

    @Override
    public int getPort() {
        return delegate.getPort();
    }

    @Override
    public String getWorkingDir() {
        return delegate.getWorkingDir();
    }

    @Override
    public void setPort(int port) {
        // The port is passed on as given, with no range check here; when a change takes effect is
        // up to the delegate.
        delegate.setPort(port);
    }

    @Override
    public void setWorkingDir(String dir) {
        delegate.setWorkingDir(dir);
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void stop() {
        delegate.stop();
    }
}
