/*
 * Resolves the application directory from the com.melletec.home system property, else the
 * OWARE_USER_ROOT environment variable. It then checks that the path exists and is a directory,
 * and throws RuntimeException otherwise or when neither source is set.
 */
package com.melletec.util;

import java.io.File;

public class ApplicationDir {
	
	public static String getApplicationDir() {
		String rootDir = null;
		// The system property wins: when it is set, the environment variable is never read, even
		// if the property's path is invalid.
		rootDir = System.getProperty("com.melletec.home");
		if( rootDir != null ){
			checkApplicationDir(rootDir, "system","lighbwanms.dir");
			return rootDir;
		}
		
		rootDir = System.getenv("OWARE_USER_ROOT");
		if( rootDir != null ){
			checkApplicationDir(rootDir, "environment","OWARE_USER_ROOT");
			return rootDir;
		}
		
		throw new RuntimeException("No application dir found");
	}
	
	/**
	 * The source and property names only feed the error messages.
	 */
	private static void checkApplicationDir(String applicationDir, String sourceProperty, String propertyName) {
		File file = new File(applicationDir);
		if( ! file.exists() ){
			throw new RuntimeException("LightMelletec application dir ["+applicationDir+"] does not exists. The directory is taken from "+sourceProperty+" property ["+propertyName+"] .");
		}
		if( ! file.isDirectory() ){
			throw new RuntimeException("LightMelletec application dir ["+applicationDir+"] is a file. The directory is taken from "+sourceProperty+" property ["+propertyName+"] .");
		}
	}
}
