/*
 * Runs configuration-service calls inside UIBackgroundJobs and reports each outcome to one
 * callback. There are three operations: fetching objects for a set of requests, posting changed
 * managed objects, and sending a command. Fetched results reach the callback through
 * UIEventThread.asyncExec. Fetch errors and all post outcomes are reported directly from the job's
 * run().
 */
package com.melletec.gui.configuration;

import com.melletec.command.NetworkElementCommand;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.model.Equipment;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.UnifiedMORequest;
import com.melletec.ui.platform.UIBackgroundJob;
import com.melletec.ui.platform.UIEventThread;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ManagedObjectsAccessSupport {
    private static final Logger logger = Logger.getLogger(ManagedObjectsAccessSupport.class);
    protected ManagedObjectsAccessSupportCallback callback;

    public ManagedObjectsAccessSupport(ManagedObjectsAccessSupportCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests are served in order and their results joined into one list. The first exception
     * stops the batch, so no partial results are delivered.
     */
    public void requestManagedObjects(final List<? extends UnifiedMORequest> moRequests, final boolean forceRefresh) {
        new UIBackgroundJob() {
            public void run() {
                try {
                    final List<Object> results = new ArrayList<Object>();

                    // The unchecked cast means an element that is not a
                    // ConfigFormManagedObjectRequest throws ClassCastException, which the
                    // Throwable handler reports as a fetch error.
                    for(ConfigFormManagedObjectRequest moRequest : (List<ConfigFormManagedObjectRequest>) moRequests) {
                        if(ManagedObject.class.isAssignableFrom(moRequest.getMoClass())) {
                            // With an instance query the query-based call is used; without one the
                            // class goes into a one-element list for the class-list call.
                            if(moRequest.getInstanceQuery() != null) {
                                results.addAll(ServiceRegistry.getConfigurationService().retrieveCurrentConfiguration(
                                        moRequest.getEquipmentId(), moRequest.getNetworkResource(), (Class<ManagedObject>) moRequest.getMoClass(), moRequest.getInstanceQuery(), forceRefresh));
                            }
                            else {
                                ArrayList<Class<? extends ManagedObject>> moClasses = new ArrayList<Class<? extends ManagedObject>>();
                                moClasses.add((Class<? extends ManagedObject>)moRequest.getMoClass());
                                results.addAll(ServiceRegistry.getConfigurationService().retrieveCurrentConfiguration(
                                        moRequest.getEquipmentId(), moRequest.getNetworkResource(), moClasses, forceRefresh));
                            }
                        }
                        else if(NetworkDomainObject.class.isAssignableFrom(moRequest.getMoClass())) {
                            // NetworkDomainObject requests with no instance query use "*".
                            results.addAll(ServiceRegistry.getConfigurationService().retrieveData(
                                    moRequest.getEquipmentId(), moRequest.getNetworkResource(), (Class<? extends NetworkDomainObject>) moRequest.getMoClass(), moRequest.getInstanceQuery() == null ? "*" : moRequest.getInstanceQuery()));
                        }
                        else {
                            // Any other class is fetched by equipment id and class alone; the
                            // network resource and instance query are not passed.
                            ArrayList<Class> dataClasses = new ArrayList<Class>();
                            dataClasses.add(moRequest.getMoClass());
                            results.addAll(ServiceRegistry.getConfigurationService().retrieveData(
                                    moRequest.getEquipmentId(), dataClasses));
                        }
                    }

                    UIEventThread.asyncExec(
                        new Runnable() {
                            public void run() {
                                try {
                                    logger.debug("MO list size: " + results.size());
                                    callback.handleRequestManagedObjectsCompleted(results);
                                    logger.debug("Done");
                                } catch(Throwable e) {
                                    logger.error("run()", e);
                                }
                            }
                        }
                    );
                } catch (UndeclaredThrowableException x) {
                    callback.handleRequestManagedObjectsError(x);
                } catch (Throwable x) {
                    callback.handleRequestManagedObjectsError(x);
                }
            }

        } .schedule();
    }

    /**
     * Sends the whole list in one update call. A ServiceException is passed on as is, an
     * UndeclaredThrowableException is reduced to its cause, and only these two types reach the
     * error callback.
     */
    public void postConfigurationUpdate(final Equipment equipment, final List<ManagedObject> configUpdate) {
        new UIBackgroundJob() {
            public void run() {

                try {
                    ServiceRegistry.getConfigurationService().updateCurrentConfiguration(equipment.getId(), configUpdate);
                    callback.handlePostManagedObjectsCompleted();
                } catch (ServiceException x) {
                    callback.handlePostManagedObjectsError(x);
                } catch (UndeclaredThrowableException e) {
                    callback.handlePostManagedObjectsError(e.getCause());
                }
            }
        } .schedule();
    }


    /**
     * Wraps the command in a one-element list for sendData and handles errors the same way as
     * postConfigurationUpdate.
     */
    public void postCommand(final long equipmentId, final NetworkElementCommand command) {
        new UIBackgroundJob() {
            public void run() {

                try {
                    List<Object> list = new ArrayList<Object>();
                    list.add(command);
                    ServiceRegistry.getConfigurationService().sendData(equipmentId, list);
                    callback.handlePostCommandCompleted();
                } catch (ServiceException x) {
                    callback.handlePostCommandError(x);
                } catch (UndeclaredThrowableException e) {
                    callback.handlePostCommandError(e.getCause());
                }
            }
        } .schedule();
    }


}
