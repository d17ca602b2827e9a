/*
 * Imports license files and runs the license check, both from a periodic scan of the "license"
 * folder and from byte arrays passed to addLicense. start must run before any scan: it creates the
 * two license topics, looks up the mediation file system and schedules a single-thread scan that
 * runs at once and then every 300 seconds. Each scan and each add runs inside a
 * RunnableDatastoreDecorator and ends with LicenseHelper.licenseCheck. stop clears the file system
 * reference, destroys the topics and shuts the executor down through ExecutorUtils.
 */
package com.melletec.services.impl;

import com.melletec.domain.logic.LicenseHelper;
import com.melletec.mediation.FileSystemService;
import com.melletec.mediation.filesystem.FileSystemFileInputStream;
import com.melletec.model.license.License;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.LicenseAlreadyImportedException;
import com.melletec.services.LicenseService;
import com.melletec.services.ServiceException;
import com.melletec.util.ExecutorUtils;
import com.melletec.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class LicenseServiceImpl implements LicenseService {
    private static final Logger logger = Logger.getLogger(LicenseServiceImpl.class);

    private ScheduledExecutorService executor;

    private FileSystemService fileSystemService;

    public void start() {
        PlatformFactory.getApplicationLayerPlatform().getMessaging().createTopic("topic/ActiveLicenseID");
        PlatformFactory.getApplicationLayerPlatform().getMessaging().createTopic("topic/ActiveLicenseFeature");

        // The file system is looked up before the scan is scheduled, because the first scan runs
        // with zero delay and reads this field.
        fileSystemService = (FileSystemService) PlatformFactory.getMediationLayerPlatform(null).getLookup().lookup("melletec/mediation/FileSystem");

        // checks the license folder every 5 minutes
        executor = Executors.newScheduledThreadPool(1);
        executor.scheduleAtFixedRate(new LicenseScannerRunnable(), 0L, 300L,
                TimeUnit.SECONDS);
    }

    public void stop() {
        fileSystemService = null;
        PlatformFactory.getApplicationLayerPlatform().getMessaging().destroyTopic("topic/ActiveLicenseID");
        PlatformFactory.getApplicationLayerPlatform().getMessaging().destroyTopic("topic/ActiveLicenseFeature");
        ExecutorUtils.shutdownAndWait("LicenseService", executor);
    }

    /**
     * run wraps runInternal in a RunnableDatastoreDecorator, so each scan goes through that
     * decorator rather than touching the datastore directly.
     */
    private class LicenseScannerRunnable implements Runnable {
        public void run() {
            new RunnableDatastoreDecorator(new Runnable() {
                public void run() {
                    runInternal();
                }
            }).run();
        }

        private void runInternal() {
            // The outer catch of Throwable keeps exceptions away from the scheduled executor,
            // which would otherwise cancel every later run of this task.
            try {
                String[] licenseFiles = fileSystemService
                        .listFiles("license");
                for (String licenseFileName : licenseFiles) {
                    logger.debug("Importing license: " + licenseFileName);
                    // Failures are caught per file, so the remaining files are still tried; a
                    // license that was already imported is only logged at debug level.
                    try {
                        FileSystemFileInputStream in = new FileSystemFileInputStream(
                                fileSystemService, licenseFileName);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // The whole file is copied into memory with a 2048-byte buffer, because
                        // importLicense takes the complete content as one byte array.
                        IOUtil.copyStream(in, out, 2048);
                        in.close();
                        out.close();
                        LicenseHelper.importLicense(out.toByteArray());
                    } catch (LicenseAlreadyImportedException aie) {
                        logger.debug("Already imported: " + licenseFileName);
                    } catch (ServiceException e) {
                        logger.debug("Error importing license", e);
                    }
                }
            } catch (Throwable e) {
                logger.warn("Error accessing license folder: ", e);
            }
            // The check runs after every scan, even when listing the folder or an import threw,
            // since the catch above swallows all throwables.
            LicenseHelper.licenseCheck();
        }
    }

    /**
     * Runnable.run can neither return a value nor throw ServiceException, so the outcome is kept
     * in fields and getLicense returns or rethrows it afterwards.
     */
    private class LicenseAddRunnable implements Runnable {

        private License license;
        private byte[] licenseFile;
        private ServiceException licenseException;

        public LicenseAddRunnable(byte[] licenseFile) {
            this.licenseFile = licenseFile;
        }

        public void run() {
            new RunnableDatastoreDecorator(new Runnable() {
                public void run() {
                    // When importLicense throws, licenseCheck is skipped and only the exception is
                    // kept.
                    try {
                        license = LicenseHelper.importLicense(licenseFile);
                        LicenseHelper.licenseCheck();
                    } catch (ServiceException e) {
                        licenseException = e;
                    }
                }
            }).run();
        }

        /**
         * Meant to be called after run; before that both fields are null and it returns null.
         */
        public License getLicense() throws ServiceException {
            if (licenseException != null) {
                throw licenseException;
            }
            return license;
        }
    }

    /*
     * @see com.melletec.services.LicenseService#addLicense(byte[])
     */
    public License addLicense(byte[] licenseFile) throws ServiceException {
        LicenseAddRunnable addLicense = new LicenseAddRunnable(licenseFile);
        // The runnable runs on the calling thread, not on the executor, so its result is ready by
        // the next line.
        addLicense.run();

        return addLicense.getLicense();
    }

}
