package com.melletec.services.local;

import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.TopologyServiceImpl;

/**
 * Keeps a TopologyServiceImpl bound under "melletec/TopologyService" in the application-layer
 * lookup between start and stop. The queue "queue/AlarmStateUpdate" and the topic
 * "topic/TopologyChange" are created once, in the private constructor, so they exist before start
 * builds the implementation.
 */
public class TopologyServiceLocal {

    private static TopologyServiceLocal instance;
    private TopologyServiceImpl delegate;

    public static TopologyServiceLocal getInstance() {
        if (instance == null) {
            instance = new TopologyServiceLocal();
        }
        return instance;
    }

    private TopologyServiceLocal() {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().createQueue(
                "queue/AlarmStateUpdate");
        PlatformFactory.getApplicationLayerPlatform().getMessaging().createTopic(
                "topic/TopologyChange");
    }

    public void start() {
        // Each start creates a new implementation, so no state carries over from a previous run.
        delegate = new TopologyServiceImpl();
        delegate.start();
        PlatformFactory.getApplicationLayerPlatform().getLookup().bind("melletec/TopologyService", delegate);
    }

    public void stop() {
        PlatformFactory.getApplicationLayerPlatform().getLookup().unbind("melletec/TopologyService");
        // Before start, or after stop, delegate is null and this throws NullPointerException after
        // the unbind has already run.
        delegate.stop();
        delegate = null;
    }
}
