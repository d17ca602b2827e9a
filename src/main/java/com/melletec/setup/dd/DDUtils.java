/*
 * Static helpers shared by the install tools: run an external command with its output sent to
 * System.out, run SQL script files over a JDBC connection, and extract a zip archive into a
 * directory. SQL files are read one line per statement: empty lines are skipped and one trailing
 * semicolon is stripped, so a statement spread over several lines is sent as several statements.
 * Scripts either go as a single JDBC batch or run line by line, with SQL errors optionally
 * ignored.
 */
package com.melletec.setup.dd;

import com.melletec.setup.migration.TrivialLogger;
import com.melletec.util.IOUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class DDUtils {

	private static final TrivialLogger log = TrivialLogger.getLogger();

	public static final void executeCmd(String cmd) throws IOException {
		CommandExecutor cmdExec = new CommandExecutor(cmd, System.out);
		cmdExec.exec();
	}

	public static final void executeSQL(String path, Connection con) throws SQLException, IOException {
		executeSQL(new File(path), con);
	}
	
	public static final void executeSQL(File source, Connection con) throws SQLException, IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(source)));
		executeSQL(in, con);
		in.close();
	}

	/**
	 * Sends every non-empty line in one batch, so any failing statement makes executeBatch throw.
	 * The reader is left open for the caller to close.
	 */
	public static final void executeSQL(BufferedReader source, Connection con) throws IOException, SQLException {
		String line = null;
		Statement stmt = con.createStatement();
		
		String stmtStr = null;
		
		while ((line = source.readLine()) != null ) {
			if (line.length() > 0) {
				if (line.endsWith(";")) {
					stmtStr = line.substring(0, line.length() - 1);
				} else {
					stmtStr = line;
				}
				stmt.addBatch(stmtStr);
				log.debug(stmtStr);
			}
		}
		stmt.executeBatch();
		stmt.clearBatch();
		stmt.close();
	}
	
	/**
	 * batch=true with failOnError=false is rejected. With batch=false each line runs on its own:
	 * failOnError=true stops at the first SQLException, and false skips it and carries on. Lines
	 * reading "quit" are skipped only in this line-by-line mode.
	 */
	public static void executeSQL(String path, Connection con, boolean batch, boolean failOnError) throws IOException, SQLException , IllegalArgumentException{

		if(batch && !failOnError) {
			throw new IllegalArgumentException("Batch mode does not support failOnError=false");
		}

		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
		
		if(batch) {
			executeSQL(in, con);
		} else {
			String line = null;
			Statement stmt = con.createStatement();
			
			String stmtStr = null;
			
			while ((line = in.readLine()) != null ) {
				if (line.length() > 0) {
					if (line.endsWith(";")) {
						stmtStr = line.substring(0, line.length() - 1);
					} else {
						stmtStr = line;
					}
					
					// quit statements are ignored
					if(!stmtStr.equalsIgnoreCase("quit")) {
						try {
							stmt.executeUpdate(stmtStr);
						} catch(SQLException ex) {
							if(failOnError) {
								throw ex;
							}
						}
					}
				}
			}
			
			stmt.close();
		}
		
		
		in.close();
	}
	
	
	/**
	 * Creates destDir if needed and writes each entry under it. The logged progress is the
	 * compressed size read so far over the zip file's length, so 250 of 1000 bytes logs 25.
	 */
	public static void unzip(File zipFile, String destDir) throws IOException {		
		
		// total size of compressed data
		long zipSize = zipFile.length();
		
		File destDirFile = new File(destDir);
		
		destDirFile.mkdirs();
		
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		
		ZipEntry entry = null;
		
		String name = null;
		
		long prog = 0;
		//the compressed size of the entries read so far
		long totalProg = 0;
		
		while ((entry = in.getNextEntry()) != null) {
			name = entry.getName();
			totalProg += entry.getCompressedSize();
			
			File destFile = new File(destDirFile.getAbsolutePath() + "/" + name);
			
			// The entry is checked before any directory or file is created, and the stream is
			// closed before throwing.
			if (!isInside(destDirFile, destFile)) {
				in.close();
				throw new IOException("Zip entry is outside of the destination directory: " + name);
			}
			
			if (entry.isDirectory()) {
				destFile.mkdirs();						
			} else {
				
				prog = Math.round((double)(totalProg*100) / (double)zipSize);
				log.info("PROG:" + prog);
				
				//file
				BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(destFile));
				IOUtil.copyStream(in, out, (int) entry.getCompressedSize());
			}			
		}
		
		in.close();			
	}
	
	/**
	 * Compares canonical paths so ".." segments and links are resolved first. Adding the separator
	 * keeps /opt/ab from counting as inside /opt/a.
	 */
	private static boolean isInside(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}
	
}
