/*
 * Opens the jar on each getResource call, copies the named entry's bytes into memory and closes
 * the jar again, so no file handle stays open between calls.
 */
package com.melletec.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads single entries out of a jar file by their path inside the jar.
 */
public class JarResources {
	private String jarFileName;

	public JarResources(String jarFileName) {
		this.jarFileName = jarFileName;
	}

	/**
	 * Returns the bytes of the entry, or null when the jar has no entry of that name.
	 */
	public byte[] getResource(String name) throws IOException {
		// The zip file and the entry stream each close in their own finally block, even when
		// reading fails.
		ZipFile zipFile = new ZipFile(jarFileName);
		try {
			ZipEntry entry = zipFile.getEntry(name);
			if (entry == null) {
				return null;
			}
			InputStream in = zipFile.getInputStream(entry);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int read;
				// Reads 8192-byte chunks until read returns -1; only the bytes actually read are
				// copied each time.
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} finally {
			zipFile.close();
		}
	}
}
