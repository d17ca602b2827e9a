/*
 * Keeps a process-wide cached copy of the active license id and its feature names, and answers
 * licensing checks from that cache. The single instance is created on the first getInstance call.
 * It first subscribes to two messaging topics, then loads both values from the license manager
 * service. Later topic messages replace the cached values wholesale. The fields are static, so
 * every caller sees the same values, and on the local platform every check passes without
 * consulting them.
 */
package com.melletec.domain.logic;

import com.melletec.model.license.Licensable;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.LicenseManagerService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.PlatformConfiguration;

import java.util.ArrayList;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

public class LicenseClient {
    private static final Logger log = Logger.getLogger(LicenseClient.class);
    /**
     * Starts as Licensable.UNLICENSED, so equality checks fail until the service or a topic
     * message supplies a real id.
     */
    private static Long activeLicenseId = Licensable.UNLICENSED;
    /**
     * Stays null until the service call or a feature message sets it; isFeatureLicensed iterates
     * it, so it must be set before a non-local feature check.
     */
    private static ArrayList<String> activeLicenseFeature ;
    private static LicenseClient instance;

    private LicenseClient() {
        // Listeners are registered before the initial fetch, so updates published after
        // subscription reach this instance.
        registerListener();

        LicenseManagerService licSvc = ServiceRegistry.getLicenseManagerService();
        try {
            activeLicenseId = licSvc.getActiveLicense();
            activeLicenseFeature = licSvc.getActiveLicenseFeature();
        } catch (ServiceException e) {
            log.error("error: ", e);
        }
    }

    public static LicenseClient getInstance() {
        if (instance == null) instance = new LicenseClient();
        return instance;
    }

    public boolean isLicensed(Object entity) {
        // Objects that are not Licensable need no license, so they pass.
        if (entity instanceof Licensable) return isLicensed((Licensable)entity);
        return true;
    }

    public boolean isFeatureLicensed(String name) {
        if (PlatformConfiguration.isLocalPlatform()) return true;

        for (String lcsFeature : activeLicenseFeature) {
            // Matching ignores case, so a stored feature "Alarm" matches a query for "alarm".
            if (lcsFeature.equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    private boolean isLicensed(Licensable entity) {
        if (PlatformConfiguration.isLocalPlatform()) return true;

        // An entity counts as licensed only when its stored license id equals the current active
        // id; an entity bound to another license fails.
        return activeLicenseId.equals(entity.getLicenseID());
    }

    public void registerListener() {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().addTopicListener(
                "topic/ActiveLicenseID",
                new MessageListener() {
                    public void onMessage(Message msg) {
                        try {
                            // Each message carries the new active id as a Long object payload.
                            activeLicenseId = (Long)((ObjectMessage)msg).getObject();
                        } catch (JMSException e) {
                            log.error("error: ", e);
                        }
                    }
                });

        PlatformFactory.getApplicationLayerPlatform().getMessaging().addTopicListener(
                "topic/ActiveLicenseFeature",
                new MessageListener() {
                    public void onMessage(Message msg) {
                        try {
                            // The payload is the complete feature list, which replaces the
                            // previous list rather than merging into it.
                            activeLicenseFeature = (ArrayList<String>)((ObjectMessage)msg).getObject();
                        } catch (JMSException e) {
                            log.error("error: ", e);
                        }
                    }
                });
    }

    public Long getActiveLicenseId() {
        return activeLicenseId;
    }
}
