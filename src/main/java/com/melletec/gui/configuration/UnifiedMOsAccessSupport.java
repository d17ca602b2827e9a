/*
 * Fetches the objects behind a list of unified requests in a background job and hands them to the
 * callback on the UI event thread. A request whose class is a ManagedObject becomes a
 * UnifiedMOSupport wrapping the retrieved current configuration, a NetworkDomainObject request
 * adds the retrieved data as it is, and a request of any other class adds nothing. Results keep
 * request order, and a throwable raised while fetching goes to the error handler instead.
 */
package com.melletec.gui.configuration;

import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.platform.UIBackgroundJob;
import com.melletec.ui.platform.UIEventThread;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class UnifiedMOsAccessSupport extends ManagedObjectsAccessSupport {

    private static final Logger logger = Logger.getLogger(UnifiedMOsAccessSupport.class);

    public UnifiedMOsAccessSupport(ManagedObjectsAccessSupportCallback callback) {
        super(callback);
    }

    @Override
    public void requestManagedObjects(final List<? extends UnifiedMORequest> moRequests, final boolean forceRefresh) {
        new UIBackgroundJob() {
            @Override
            public void run() {
                try {
                    final List<Object> results = new ArrayList<Object>();
                    for (UnifiedMORequest moRequest : moRequests) {
                        if (ManagedObject.class.isAssignableFrom(moRequest.getMoClass())) {
                            // A null instance query is replaced by "*" in both branches before the
                            // configuration service is called.
                            UnifiedMOSupport<? extends ManagedObject> moSupport =
                                new UnifiedMOSupport<>(
                                    (Class<ManagedObject>) moRequest.getMoClass(),
                                    ServiceRegistry.getConfigurationService().retrieveCurrentConfiguration(
                                        moRequest.getEquipmentId(),
                                        moRequest.getNetworkResource(),
                                        (Class<ManagedObject>) moRequest.getMoClass(),
                                        (moRequest.getInstanceQuery() == null) ? "*" :  moRequest.getInstanceQuery(),
                                        forceRefresh));
                            // The network resource name is stored on the support so it travels
                            // with the fetched configuration.
                            moSupport.setNRConfigName(moRequest.getNetworkResource());
                            results.add(moSupport);
                        } else if (NetworkDomainObject.class.isAssignableFrom(moRequest.getMoClass())) {
                            results.add(ServiceRegistry.getConfigurationService().retrieveData(
                                 moRequest.getEquipmentId(),
                                 moRequest.getNetworkResource(),
                                 (Class<? extends NetworkDomainObject>) moRequest.getMoClass(),
                                 (moRequest.getInstanceQuery() == null) ? "*" :  moRequest.getInstanceQuery()));
                        }
                    }
                    // The completion handler runs on the UI event thread because it goes on to
                    // fill Swing forms; a throwable there is only logged and never reaches the
                    // error handler.
                    UIEventThread.asyncExec(new Runnable() {
                        public void run() {
                            try {
                                logger.debug("MO list size: " + results.size());
                                callback.handleRequestManagedObjectsCompleted(results);
                                logger.debug("Done");
                            } catch (Throwable e) {
                                logger.error("run()", e);
                            }
                        }
                    });
                } catch (UndeclaredThrowableException x) {
                    // Fetch failures, including checked exceptions wrapped by a proxy as
                    // UndeclaredThrowableException, reach the error handler from the background
                    // thread, and no completion is posted.
                    callback.handleRequestManagedObjectsError(x);
                } catch (Throwable x) {
                    callback.handleRequestManagedObjectsError(x);
                }
            }
        }.schedule();
    }
}
