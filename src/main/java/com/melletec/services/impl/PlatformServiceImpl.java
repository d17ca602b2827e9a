/*
 * Creates the platform topic on start, destroys it on stop, and publishes the string "Started" to
 * it when sendInitializationSignal is called.
 */
package com.melletec.services.impl;

import com.melletec.platform.PlatformFactory;
import com.melletec.services.PlatformService;

import org.apache.log4j.Logger;

public class PlatformServiceImpl implements PlatformService {

    private static final Logger log = Logger.getLogger(PlatformServiceImpl.class);

    public void start() {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().createTopic("topic/Platform");
    }

    public void stop() {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().destroyTopic("topic/Platform");
    }

    public void sendInitializationSignal() {
        log.info("Sending initialization message");
        // Failures while publishing are logged, not thrown, so the caller cannot tell that the
        // signal was not sent.
        try {
            PlatformFactory.getApplicationLayerPlatform().getMessaging().publish("topic/Platform", "Started");
        } catch (Throwable e) {
            log.error(e,e);
        }
    }
}
