/*
 * Command-line tool that unpacks a dd archive. main takes a destination directory and a path that
 * is listed for files ending in ".dd", and the first match is read as a zip. Only entries whose
 * names start with "craft" are extracted, with the first six characters of each name removed.
 * Messages go to standard output with an HH:mm:ss,S timestamp and INFO, ERROR, TASK: or STATUS:
 * markers, and main prints STATUS:finished even after a failure.
 */
package com.melletec.setup.dd;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InstallDD {	
	
	private static final String timestampPattern = "HH:mm:ss,S";
	
	private static final SimpleDateFormat sdf = new SimpleDateFormat(timestampPattern);
	
	
	private File destDir = null;
	
	private String ddFilePath = null;

	public InstallDD(File destDir, String ddFilePath) {
		this.destDir = destDir;
		this.ddFilePath = ddFilePath;
	} 	
	
	public void unpack() throws FileNotFoundException, IOException {
		
		System.out.println(sdf.format(new Date()) + " INFO TASK:Unpacking");
		
		File ddFileDir = new File(ddFilePath);
		
		// listFiles returns null when ddFilePath is not a directory, and it returns files in no
		// guaranteed order, so with several .dd files present it is not defined which one
		// ddFiles[0] is.
		File[] ddFiles = ddFileDir.listFiles(new FileFilter() {

			public boolean accept(File pathname) {
				return pathname.isFile() &&
						pathname.getName().endsWith(".dd");
			}
		
		});
		
		if (ddFiles == null || ddFiles.length == 0) {
			System.out.println(sdf.format(new Date()) + " INFO No dd files found");
			return;
		}
		
		ZipInputStream ddFile = new ZipInputStream(new FileInputStream(ddFiles[0]));
		
		ZipEntry entry = null;
		
		long offset = 0;
		
		String name = null;
		
		while ((entry = ddFile.getNextEntry()) != null) {
			
			name = entry.getName();
					
			if (!name.startsWith("craft")) {
				continue;
			}
			// Drops "craft" plus the following character, so "craft/bin/run" becomes "bin/run".
			String destName = name.substring(6);						
			
			File f = new File(destDir + "/" + destName);
			
			if (!isInside(destDir, f)) {
				ddFile.close();
				throw new IOException("Zip entry is outside of the destination directory: " + name);
			}
			
			offset += entry.getCompressedSize();
			
			if (entry.isDirectory()) {
				//directory
				if (!f.exists()) { 
					// A failed mkdirs is only printed; the loop goes on to the next entry.
					if (!f.mkdirs()) {
						System.out.println(sdf.format(new Date()) + " ERROR Failed to create directory : " + f.getPath());
					} else {
						System.out.println(sdf.format(new Date()) + " INFO " + f.getPath());	
					}
				}
			} else {
				//file
				System.out.println(sdf.format(new Date()) + " INFO " + f.getPath());
				BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(f));
				// entry.getSize() is -1 when the size is unknown, which copyIO treats as no limit.
				copyIO(ddFile, out, 1024, entry.getSize());		
				out.close();
			} 				
		}
	}

	public static void main(String[] args) {
	
		if (args.length != 2) {
			System.out.println(sdf.format(new Date()) + " ERROR Wrong number of arguments");
			System.out.println("\nUsage : java com.melletec.installer.light.InstallDD <destination> <dd_file>");
			System.out.println("\t<destination>: path where to unpack");
			System.out.println("\t<dd_file>: absolute path to the device driver file\n");
			System.out.println();
			return;
		}
		
		File destDir = new File(args[0]);
		
		if (!destDir.exists()) {
			// A failed mkdirs is only printed; unpack is still attempted.
			if (!destDir.mkdirs()) {
				System.out.println(sdf.format(new Date()) + " ERROR Could not create folder : " + destDir.getAbsolutePath());
			}
		}
		
		InstallDD installDD = new InstallDD(destDir, args[1]);		
		
		try {
			installDD.unpack();
		} catch (Exception e) {
			System.out.println(sdf.format(new Date()) + " ERROR " + e.getMessage());
			e.printStackTrace();
		}
		
		System.out.println(sdf.format(new Date()) + " INFO STATUS:finished");
	}

	
	private static boolean isInside(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}
	
	/**
	 * Copies until read returns 0 or less, or until the running total exceeds maxBytes, in which
	 * case the buffer that crossed the limit is not written. With maxBytes 1500 and a buffer of
	 * 1024, a 1024-byte read and then a 476-byte read both get written, since the total of 1500
	 * does not exceed the limit. dest is neither flushed nor closed here.
	 */
	private static void copyIO(InputStream source, OutputStream dest, int bufferSize, long maxBytes) 
	throws IOException {		
		
		byte[] buff = new byte[bufferSize];
		
		//number of bytes read from source
		int read = 0;
		
		// total number of bytes read from source
		long countBytes = 0;
		
		while ((read = source.read(buff)) > 0) {
			countBytes += read;
			
			if (maxBytes >= 0 && countBytes > maxBytes) {
				break;
			}
			
			dest.write(buff, 0, read);			
		}		
	}
}
