/*
 * Exports every stored configuration backup to a folder given as the first argument, one file per
 * backup row joined to its owning entity. Table names are resolved once in the static block, main
 * makes the output folder, doBackup counts the joined rows and then streams each one, and
 * writeToFile unzips a blob's first entry into the target file. Progress and failures are reported
 * through the logger as "TASK:", "PROG:" and "ERROR:" lines, and each fatal error ends the process
 * with exit status 1.
 */
package com.melletec.setup.migration.backup.configuration;

import com.melletec.model.ConfigurationBackup;
import com.melletec.model.ManagedEntityBase;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import javax.persistence.Table;

public class BackupConfiguration {

	/**
	 * Resolved in the static block and then used unchanged to build the SQL text in doBackup.
	 */
	private static String CONFIGURATION_BACKUP_TABLE_NAME;
	private static String MANAGED_ENTITY_BASE_TABLE_NAME;
	private static final TrivialLogger log;

	static {
		// The name comes from the JPA @Table annotation first, then the Hibernate @Table appliesTo
		// value, then the bare class name when both are null or empty.
		CONFIGURATION_BACKUP_TABLE_NAME = ConfigurationBackup.class.getAnnotation(Table.class).name();
		if (CONFIGURATION_BACKUP_TABLE_NAME == null || CONFIGURATION_BACKUP_TABLE_NAME.equals("")) {
			CONFIGURATION_BACKUP_TABLE_NAME = ConfigurationBackup.class.getAnnotation(org.hibernate.annotations.Table.class).appliesTo();
			if (CONFIGURATION_BACKUP_TABLE_NAME == null || CONFIGURATION_BACKUP_TABLE_NAME.equals("")) {
				CONFIGURATION_BACKUP_TABLE_NAME = ConfigurationBackup.class.getSimpleName();
			}
		}
		MANAGED_ENTITY_BASE_TABLE_NAME = ManagedEntityBase.class.getAnnotation(Table.class).name();
		if (MANAGED_ENTITY_BASE_TABLE_NAME == null || MANAGED_ENTITY_BASE_TABLE_NAME.equals("")) {
			MANAGED_ENTITY_BASE_TABLE_NAME = ManagedEntityBase.class.getAnnotation(org.hibernate.annotations.Table.class).appliesTo();
			if (MANAGED_ENTITY_BASE_TABLE_NAME == null || MANAGED_ENTITY_BASE_TABLE_NAME.equals("")) {
				MANAGED_ENTITY_BASE_TABLE_NAME = ManagedEntityBase.class.getSimpleName();
			}
		}
		log = TrivialLogger.getLogger();
	}

	public static void main(String[] args) {
		log.info("TASK:Backup Configuration Files");
		log.info("PROG:0");
		if (args.length > 0) {
			File dir = new File(args[0]);
			// An existing directory is used as is; otherwise mkdirs must succeed, so a path naming
			// an existing plain file also ends here.
			if (!dir.isDirectory()) if (!dir.mkdirs()) {
				log.info("ERROR: error creating backup path "+dir.getAbsolutePath());
				System.exit(1);
			}
			
			doBackup(dir);
		} else {
			log.info("ERROR:no output folder");
			System.exit(1);
		}
		
		// Only reached when doBackup returns, since every fatal path calls System.exit first.
		log.info("PROG:100");
	}
	
	private static void doBackup(File dir) {
		try {
			Connection con = Utils.getDBConnection();
			try {
				Statement stm = con.createStatement();
				// The count runs over the same join as the data query below, so it equals the
				// number of rows the loop will see and the final row reports 100.
				String query = "SELECT COUNT(*) FROM "+CONFIGURATION_BACKUP_TABLE_NAME +", "+MANAGED_ENTITY_BASE_TABLE_NAME+" WHERE "+CONFIGURATION_BACKUP_TABLE_NAME +".equipment_id = "+MANAGED_ENTITY_BASE_TABLE_NAME+".id";
				
				ResultSet rs = stm.executeQuery(query);
				if (rs.next()) {
					int all = rs.getInt(1);
					if (all > 0) {
						query = "SELECT "+
								MANAGED_ENTITY_BASE_TABLE_NAME+".name, "+
								CONFIGURATION_BACKUP_TABLE_NAME +".fileType, "+ CONFIGURATION_BACKUP_TABLE_NAME+".dateLong, "+
								CONFIGURATION_BACKUP_TABLE_NAME+".fileData"+
								" FROM "+CONFIGURATION_BACKUP_TABLE_NAME+", "+MANAGED_ENTITY_BASE_TABLE_NAME+" WHERE "+CONFIGURATION_BACKUP_TABLE_NAME +".equipment_id = "+MANAGED_ENTITY_BASE_TABLE_NAME+".id";
						rs = stm.executeQuery(query);
						int prog = 0;
						// Formatter and Calendar are made once and reused for each row; dateLong
						// is read as epoch milliseconds in the default time zone.
						SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yy.HH.mm.ss");
						Calendar calendar = Calendar.getInstance();
						String filePath = dir.getAbsolutePath()+File.separator;
						while (rs.next()) {
							String eqName = rs.getString(1);
							String fileType = rs.getString(2);
							long date = rs.getLong(3);
							Blob fileData = rs.getBlob(4);
							calendar.setTimeInMillis(date);
							// The name is entity name, file type and the formatted time joined by
							// underscores, with the ".res" extension.
							String fileName = eqName+"_"+fileType+"_"+sdf.format(calendar.getTime())+".res";
							log.info("Creating backup file "+fileName);
							writeToFile(filePath+fileName, fileData.getBinaryStream());
							log.info("OK");
							prog++;
							// Integer division gives whole percents: with 3 rows the steps are 33,
							// 66 and 100.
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
			// The blob holds zip data; only the content of the first entry is copied, in 1024-byte
			// chunks until read returns 0 or less.
			ZipInputStream zis = new ZipInputStream(is);
		    zis.getNextEntry();
		    int len;
			while ((len = zis.read(b, 0, 1024)) > 0) {
				out.write(b, 0, len);
			}
		} catch (FileNotFoundException fnfe) {
			log.info("ERROR: "+fnfe.getMessage());
		} catch (ZipException ze) {
			log.info("ERROR: "+ze.getMessage());
		} catch (IOException ioe) {
			log.info("ERROR: "+ioe.getMessage());
		}
	}
}
