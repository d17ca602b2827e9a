/*
 * Exports every license key stored in the database to a folder given as the first argument, one
 * file per license row joined to its license file row. The flow is the same as the configuration
 * backup: table names resolved once at class load, main prepares the folder, doBackup counts then
 * streams the joined rows, and writeToFile copies each blob. Unlike that backup, the bytes are
 * written raw, without unzipping.
 */
package com.melletec.setup.migration.backup.license;

import com.melletec.model.license.License;
import com.melletec.model.license.LicenseFile;
import com.melletec.setup.migration.TrivialLogger;
import com.melletec.setup.migration.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.persistence.Table;

public class BackupLicense {

	private static String LICENSE_TABLE_NAME;
	private static String LICENSE_FILE_TABLE_NAME;
	private static final TrivialLogger log;

	static {
		// Fallback order is the JPA @Table name, then the Hibernate @Table appliesTo value, then
		// the simple class name when both are null or empty.
		LICENSE_TABLE_NAME = License.class.getAnnotation(Table.class).name();
		if (LICENSE_TABLE_NAME == null || LICENSE_TABLE_NAME.equals("")) {
			LICENSE_TABLE_NAME = License.class.getAnnotation(org.hibernate.annotations.Table.class).appliesTo();
			if (LICENSE_TABLE_NAME == null || LICENSE_TABLE_NAME.equals("")) {
				LICENSE_TABLE_NAME = License.class.getSimpleName();
			}
		}
		LICENSE_FILE_TABLE_NAME = LicenseFile.class.getAnnotation(Table.class).name();
		if (LICENSE_FILE_TABLE_NAME == null || LICENSE_FILE_TABLE_NAME.equals("")) {
			LICENSE_FILE_TABLE_NAME = LicenseFile.class.getAnnotation(org.hibernate.annotations.Table.class).appliesTo();
			if (LICENSE_FILE_TABLE_NAME == null || LICENSE_FILE_TABLE_NAME.equals("")) {
				LICENSE_FILE_TABLE_NAME = LicenseFile.class.getSimpleName();
			}
		}
		log = TrivialLogger.getLogger();
	}

	public static void main(String[] args) {
		log.info("TASK:Backup License Files");
		log.info("PROG:0");
		if (args.length > 0) {
			File dir = new File(args[0]);
			// A path that exists but is not a directory fails mkdirs too and stops the run with
			// status 1.
			if (!dir.isDirectory()) if (!dir.mkdirs()) {
				log.info("ERROR:error creating backup path "+dir.getAbsolutePath());
				System.exit(1);
			}
			
			doBackup(dir);
		} else {
			log.info("ERROR:no output folder");
			System.exit(1);
		}
		
		log.info("PROG:100");
	}
	
	private static void doBackup(File dir) {
		try {
			Connection con = Utils.getDBConnection();
			try {
				Statement stm = con.createStatement();
				// Uses the same join as the data query, so the count matches the rows looped over
				// and the final progress line is 100.
				String query = "SELECT COUNT(*) FROM "+LICENSE_TABLE_NAME +", "+LICENSE_FILE_TABLE_NAME+" WHERE "+LICENSE_TABLE_NAME+".licenseFile_id = "+LICENSE_FILE_TABLE_NAME+".id";
				
				ResultSet rs = stm.executeQuery(query);
				if (rs.next()) {
					int all = rs.getInt(1);
					if (all > 0) {
						query = "SELECT "+
								LICENSE_FILE_TABLE_NAME+".id, "+
								LICENSE_TABLE_NAME+".active, "+ LICENSE_FILE_TABLE_NAME+".licenseBytes"+
								" FROM "+LICENSE_TABLE_NAME+", "+LICENSE_FILE_TABLE_NAME+" WHERE "+LICENSE_TABLE_NAME+".licenseFile_id = "+LICENSE_FILE_TABLE_NAME+".id";
						rs = stm.executeQuery(query);
						int prog = 0;
						String filePath = dir.getAbsolutePath()+File.separator;
						while (rs.next()) {
							String id = rs.getString(1);
							boolean active = rs.getBoolean(2);
							Blob license = rs.getBlob(3);
							// For license file id 7 on an active license this yields
							// "License_7_active.key"; inactive ones drop the "_active" part.
							String fileName = "License_"+id+(active?"_active":"")+".key";
							log.info("Creating license file "+fileName);
							writeToFile(filePath+fileName, license.getBinaryStream());
							log.info("OK");
							prog++;
							// Integer percent of rows done, so 1 of 4 gives 25.
							log.info("PROG:"+(prog*100/all));
						}
					}
				}
			} catch (SQLException sqle) {
				log.info("ERROR:"+sqle.getMessage());
				System.exit(1);
			}
		} catch (Throwable e) {
			log.info("ERROR:"+e.getMessage());
			System.exit(1);
		}
	}
	
	private static void writeToFile(String name, InputStream is) {
		byte[] b = new byte[1024];
		try {
			OutputStream out = new FileOutputStream(name);
			int len;
			// Copies until read returns 0 or -1, in chunks of up to 1024 bytes.
			while ((len = is.read(b)) > 0) {
				out.write(b, 0, len);
			}
		} catch (FileNotFoundException fnfe) {
			log.info("ERROR:"+fnfe.getMessage());
		} catch (IOException ioe) {
			log.info("ERROR:"+ioe.getMessage());
		}
	}
}
