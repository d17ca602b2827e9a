/*
 * Moves equipment configuration files between local disk and a device over TFTP, and resets a
 * device through an SNMP managed-object session. downloadConfig and uploadConfig each build a
 * synchronous TFTP transfer on the mediation topic. Each names the remote file from the
 * equipment's SNMP write community plus an extension chosen by type, and hands the transfer a
 * ten-minute limit. Download writes the returned bytes to disk through persist, while upload first
 * reads them through getData. Failures are logged and most are also shown in a message box, and
 * neither transfer method returns a result to its caller.
 */
package com.melletec.vl.tasks.configbackup;

import com.melletec.gui.Internationalizer;
import com.melletec.mediation.FileTransferEvent;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.TftpFileTransferRequest;
import com.melletec.mediation.TftpFileTransferService;
import com.melletec.mediation.filetransfer.SynchronousFileTransfer;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.util.MessageBox;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.TimeElapsed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class VlConfigBackupUtil {

	public static final String OPERATOR_CONFIG_FILE_EXTENSION = ".cmr";

	public static final String FULL_CONFIG_FILE_EXTENSION = ".cfg";

	private static final int TFTP_TIMEOUT = 1000 * 60 * 10; // (10 minutes)

    /**
     * Passed unchanged as the last argument of both TFTP requests built in this class.
     */
    private static final String USER_DATA = "me";
    
	//Export types
	public static final int TYPE_OPERATOR_CONFIG = 1;
	/**
	 * downloadConfig and uploadConfig compare the type only against this value, so
	 * TYPE_OPERATOR_CONFIG or any other number selects the .cmr name.
	 */
	public static final int TYPE_FULL_CONFIG = 0;
	//Operations
	public static final int OPERATION_BACKUP = 1;
	public static final int OPERATION_RESTORE = 0;
	
	
	private static final Logger logger = Logger.getLogger(VlConfigBackupUtil.class);
    
	 /**
	  * Translator for every user-facing message in this class, looked up by keys such as
	  * "TFTPFailure".
	  */
	 public static Internationalizer i18n = Internationalizer
     .getInternationalizer(VlConfigBackupUtil.class);
    
    
	/**
	 * The remote name is the SNMP write community followed by the full-config extension; a
	 * community of "abc" gives "abc.cfg".
	 */
	public static String createConfigFileName(VlEquipment equipment){
		return equipment.getSnmpWriteCommunity() + FULL_CONFIG_FILE_EXTENSION; 
	}
	
	/**
	 * Same rule with the operator extension, so a community of "abc" gives "abc.cmr".
	 */
	public static String createOperatorFileName(VlEquipment equipment){
		return equipment.getSnmpWriteCommunity() + OPERATOR_CONFIG_FILE_EXTENSION; 
	}
	
	/**
	 * Fetches the chosen configuration from the device and saves it to selectedFile. Errors are
	 * reported to the user here rather than thrown.
	 */
	public static void downloadConfig( VlEquipment equipment, File selectedFile, int type ){
    	//Start by measuring the execution time of the whole operation
        TimeElapsed timeHelper = new TimeElapsed();
        
        TftpFileTransferService tftpService = MediationServiceRegistry
                .getTftpFileTransferService();

        SynchronousFileTransfer<TftpFileTransferRequest> sft = new SynchronousFileTransfer<TftpFileTransferRequest>(
                tftpService, "topic/TftpMediationTopic");
        
        SNMPManagementInterface smi = equipment.getManagementInterface();
        
        // Type 0 picks the .cfg name; any other value picks the .cmr name.
        String  tftpFileName = (type == TYPE_FULL_CONFIG) ? createConfigFileName(equipment) : createOperatorFileName(equipment); 
        
        //set the dataField to null, the fileName will be used for the backup file
        // direction 1: download from the device
        TftpFileTransferRequest req = new TftpFileTransferRequest(equipment
                .getIPAddress(), smi.getRetries().intValue(), smi.getTimeout().intValue(), null, 
                tftpFileName, 1, USER_DATA );
        
        // Waits at most TFTP_TIMEOUT on the synchronous transfer; a null result is handled below
        // as a generic TFTP failure.
        FileTransferEvent res = sft.executeTransfer(req, TFTP_TIMEOUT);
        // event type 2 is an error
        if (null != res && res.getEventType() != 2) {
            logger.debug("Backup file downloaded " + timeHelper.formattedElapsedTime());

            byte[] configFileContent = res.getFileData();
            
            // persist already shows its own dialog for a bad target file, so only the success
            // message is shown here, and only when it returns true.
            if(persist(selectedFile, configFileContent)){
            	MessageBox.Info.quickShow(i18n.translateString("ConfigurationBackupCompleted"));
            }
            
            
        }else{
        	String msgError;
        	
        	// An error event carries its own error, whose message is shown untranslated; only the
        	// no-answer case uses the translated text.
        	msgError = (null == res) ? i18n.translateString("TFTPFailure") : res.getError().getMessage();
        	logger.error(msgError);
        	MessageBox.Error.quickShow(msgError);
        }
	}
	
	/**
	 * Sends the bytes of selectedFile to the device under the type-dependent remote name, using
	 * the same timeout and error reporting as downloadConfig.
	 */
	public static void uploadConfig( VlEquipment equipment, File selectedFile, int type ){
		logger.debug("[" + equipment.getIPAddress() + "]"
                + " Starting upload of backup file");


		TftpFileTransferService tftpService = MediationServiceRegistry
		.getTftpFileTransferService();

		SynchronousFileTransfer<TftpFileTransferRequest> sft = new SynchronousFileTransfer<TftpFileTransferRequest>(
		tftpService, "topic/TftpMediationTopic");

		
		SNMPManagementInterface smi = equipment.getManagementInterface();

		String tftpFileName = (type == TYPE_FULL_CONFIG) ? createConfigFileName(equipment) : createOperatorFileName(equipment); 
		
		// direction 0: upload to the device
		TftpFileTransferRequest req = new TftpFileTransferRequest(equipment
		.getIPAddress(), smi.getRetries().intValue(), smi.getTimeout().intValue(), null,
		tftpFileName, 0, USER_DATA );
		
		// A null result means getData has already logged and shown why the file was unusable, so
		// nothing is sent and no further message appears.
		byte[] fileData = getData(selectedFile);
		
		if(null != fileData){
		req.setFileData(fileData);
		
		FileTransferEvent res = sft.executeTransfer(req, TFTP_TIMEOUT);

		// event type 2 is an error
		if (null == res || res.getEventType() == 2) {
			
			String msgError;
			msgError = (null == res) ? i18n.translateString("TFTPFailure") : res.getError().getMessage();
			logger.error(msgError);
			MessageBox.Error.quickShow(msgError);
			return;
		}
		
		// Reached only when an event arrived and its type is not the error type 2.
		MessageBox.Info.quickShow(i18n.translateString("ConfigurationRestoreCompleted"));
		
		}
    }
	
	
	/**
	 * Method that returns the file that will be uploaded to the RD
	 * @param file The file to restore.
	 * @return the byte array containing the file data. null if the file is missing or can't be read.
	 */
	private static byte[] getData(File file){
		
		BufferedInputStream bis;
		FileInputStream fis;
		
		String errorMsg;
		
		//Check the chosen file.
		if (null == file) {
			// First of four checks run in the order null, exists, isFile, canRead; each failure
			// logs, shows its translated message and returns null.
			errorMsg = i18n.translateString("restoreFileNull");
			logger.error(errorMsg);
			MessageBox.Error.quickShow(errorMsg);
			return null;
		}
		if (!file.exists()) {
			errorMsg = i18n.translateString("restoreFileDoesNotExist");
			logger.error(errorMsg);
			MessageBox.Error.quickShow(errorMsg);
			return null;
		}
		if (!file.isFile()) {
			errorMsg = i18n.translateString("restoreFileNotAFile");
			logger.error(errorMsg);
			MessageBox.Error.quickShow(errorMsg);
			return null;
		}
		if (!file.canRead()) {
			errorMsg = i18n.translateString("restoreFileCantBeRead");
			logger.error(errorMsg);
			MessageBox.Error.quickShow(errorMsg);
			return null;
		}
		// Sized from file.length() before reading; an empty file gives a zero-length array, which
		// is returned and uploaded as is.
		byte[] ret = new byte[(int)file.length()];
		//Start reading the file.
		fis = null;
		bis = null;

		try {
			fis = new FileInputStream(file);
			bis = new BufferedInputStream(fis);

			bis.read(ret);

		} catch (IOException ex) {
			logger.error(ex.getMessage(), ex);
			errorMsg = i18n.translateString("restoreFileCantBeRead");
			MessageBox.Error.quickShow(errorMsg);
			return null;
		} finally {
			// Close failures are only logged and do not change the returned data.
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException ex) {
					logger.error(ex.getMessage(), ex);
				}
			}

			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ex) {
					logger.error(ex.getMessage(), ex);
				}
			}
		}

		return ret;
	}

	/**
	 * Writes the data to an opened file.
	 * 
	 * @param file
	 *            opened file for binary writing
	 * @param data
	 *            the binary data to writing into the file
	 * @return boolean the operation result
	 */
	private static boolean persist(File file, byte[] data) {

		String errorMsg;
		
		// checks the file name and the access rights
		if (null == file) {
			errorMsg = i18n.translateString("backupFileNull");
			logger.error(errorMsg);
			MessageBox.Error.quickShow(errorMsg);
			
			return false;
		}
		if (!file.exists()) {
			try {
				// A missing file is created first so the isFile and canWrite checks below also
				// apply to it; if creation fails the method returns false.
				file.createNewFile();
			} catch (IOException ex) {
				errorMsg = i18n.translateString("backupFileCreateError");
				logger.error(errorMsg, ex);
				MessageBox.Error.quickShow(errorMsg);
				
				return false;
			}
		}
		if (!file.isFile()) {
			errorMsg = i18n.translateString("backupFileNotAFile");
			logger.error(errorMsg);
			MessageBox.Error.quickShow(errorMsg);

			return false;
		}
		if (!file.canWrite()) {
			errorMsg = i18n.translateString("backupFileReadOnly");
			logger.error(errorMsg);
			MessageBox.Error.quickShow(errorMsg);
			
			return false;
		}
		// writes the file
		boolean succes = false;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		
		try {
			// Opened without append, so any existing content of the file is replaced by data.
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			
			bos.write(data);
			
			bos.flush();
			// Set only after both write and flush succeed. IO errors in this block are logged but
			// not shown, so the caller just sees false.
			succes = true;

		} catch (FileNotFoundException ex) {
			logger.error(ex.getMessage(), ex);
			
		} catch (IOException ex) {
			logger.error(ex.getMessage(), ex);
			
		} finally {
			try {
				if (bos != null)
					bos.close();
				
				if (fos != null)
					fos.close();
		
			} catch (IOException ex) {
				logger.error(ex.getMessage(), ex);
			}
		}
		
		return succes;
	}

	/**
	 * Opens a managed-object session on the equipment's own management interface, passing null as
	 * the second argument.
	 */
	private static MOAccessSession createMOAccessSession(VlEquipment equipment) throws MediationException {
		return MediationServiceRegistry.getMOSession(equipment
				.getManagementInterface(), null);
	}

	/**
	 * Accepts null, and swallows any close error after logging it at debug level, so it can run
	 * from a finally block.
	 */
	private static void closeMOAccessSession(MOAccessSession access) {
		if (access != null) {
			try {
				access.close();
			} catch (Exception e) {
				logger.debug("", e);
			}
		}
	}
	
	/**
	 * Commits the equipment's reset command over a new session and closes that session even if the
	 * commit throws. A MediationException from opening the session or from the commit reaches the
	 * caller.
	 */
	public static void resetEquipment(VlEquipment equipment) throws MediationException {
		MOAccessSession snmpAccess = createMOAccessSession(equipment);

		try {
			snmpAccess.commitObject(null, equipment.createResetCommand());
		} finally {
			closeMOAccessSession(snmpAccess);
		}
	}
	
}
