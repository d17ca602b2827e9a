/*
 * Static stream and file helpers. copyStream is the shared copy loop, used directly by copyFile
 * and unzip and through copyFile by copyDir. The other helpers read a whole text file, delete or
 * copy directory trees, extract zip entries and delete matching names. None of the methods close
 * streams they were given, and unzip reads its entries strictly in order.
 */
package com.melletec.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class IOUtil {
    
    public static final void copyStream(InputStream in, OutputStream out) throws IOException {
        copyStream(in, out, 1024);
    }
    
    /**
     * Copies until read returns 0 or -1, then flushes out; neither stream is closed.
     */
    public static final void copyStream(InputStream in, OutputStream out, int bufferSize)
            throws IOException {
        byte[] buff = new byte[bufferSize];
        int read = 0;
        
        while ((read = in.read(buff)) > 0) {
            out.write(buff, 0, read);
        }
        
        out.flush();
    }
    
    /**
     * Stops with IOException as soon as the running total passes maxBytes, and the chunk that
     * crossed the limit is not written. For example, with a 1024-byte buffer, maxBytes 1500 and
     * full reads, the first 1024 bytes are written and the second read makes the total 2048, which
     * throws. Unlike the other overloads this one does not flush.
     */
    public static final void copyStream(InputStream in, OutputStream out, int bufferSize, long maxBytes)
            throws IOException {
        byte[] buff = new byte[bufferSize];
        long readCount = 0;
        int read = 0;
        
        while ((read = in.read(buff)) > 0) {
            readCount += read;
            if (readCount > maxBytes) {
                throw new IOException("Byte count exceeded: " + readCount + " > " + maxBytes);
            }
            out.write(buff, 0, read);
        }
    }
    
    /**
     * Each line is appended with the platform line separator, so the result ends with one even if
     * the file did not. Read errors are printed, and whatever was read so far is returned, which
     * is an empty string for a missing file.
     */
    public static String getContents(File aFile) {
        
        StringBuffer contents = new StringBuffer();
        
        BufferedReader input = null;
        
        try {
            
            input = new BufferedReader(new FileReader(aFile));
            
            String line = null;
            while (( line = input.readLine()) != null){
                contents.append(line);
                contents.append(System.getProperty("line.separator"));
            }
            
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex){
            ex.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        
        return contents.toString();
    }
    
    public static void deleteDir(File dir) {
        
        // A plain file is deleted here, and listFiles then returns null, so the method returns
        // early; a nonexistent path also takes that return.
        if (dir.isFile()) {
            dir.delete();
        }
        
        File[] content = dir.listFiles();
        if (content == null) {
            return;
        }
        for (File f : content) {
            if (f.isFile()) {
                f.delete();
            } else {
                // delete succeeds only on an empty directory, so recursion happens only for
                // subdirectories that still have content.
                if (f.delete() == false) {
                    deleteDir(f);
                }
            }
        }
        dir.delete();
    }
    
    /**
     * Reads entries in stream order; copyStream stops at the end of the current entry because
     * ZipInputStream returns -1 there. A file entry needs its parent directory to exist already,
     * for example from an earlier directory entry. The ZipInputStream is left open.
     */
    public static void unzip(ZipInputStream in, String destDir) throws IOException {
        File destDirFile = new File(destDir);
        destDirFile.mkdirs();
        ZipEntry entry = null;
        String name = null;
        BufferedOutputStream out;
        
        while ((entry = in.getNextEntry()) != null) {

            name = entry.getName();
            File destFile = new File(destDirFile.getAbsolutePath() + "/" + name);
            // skip entries that would end up outside the destination directory
            if (!destFile.getCanonicalPath().startsWith(destDirFile.getCanonicalPath() + File.separator)) {
                continue;
            }
            if (entry.isDirectory()) {
                destFile.mkdirs();
            } else {
                out = new BufferedOutputStream(new FileOutputStream(destFile));
                IOUtil.copyStream(in, out);
                out.close();
            }
        }
    }

    // Deletes from deletePath the entries named like those in sourcePath, except the excluded names
    public static void deleteFiles(String sourcePath, String deletePath, boolean delNonEmptyDirs,
            final String[] excludes) {
        // Either path missing or being a plain file makes the method a no-op.
        File sourceDir = new File(sourcePath);
        if (!sourceDir.exists() || sourceDir.isFile()) {
            return;
        }

        File deleteDir = new File(deletePath);
        if (!deleteDir.exists() || deleteDir.isFile()) {
            return;
        }

        // Matches on the simple file name only, so an excluded name is skipped at the top level of
        // sourcePath.
        FileFilter filter = new FileFilter() {
            public boolean accept(File pathname) {
                for (String exclude : excludes) {
                    if (pathname.getName().equals(exclude)) {
                        return false;
                    }
                }
                return true;
            }
        };

        File[] list = sourceDir.listFiles(filter);

        for (File sourceFile : list) {

            File fileToDel = new File(deleteDir.getAbsolutePath() + "/" +
                    sourceFile.getName());
            // Without delNonEmptyDirs a directory goes through File.delete, which removes it only
            // when empty.
            if (fileToDel.isDirectory() && delNonEmptyDirs) {
                deleteDir(fileToDel);
            } else {
                fileToDel.delete();
            }
        }
    }
    
    /**
     * sourceDir must be an existing directory, since listFiles returns null otherwise and the loop
     * would throw NullPointerException; destDir itself must exist for top-level files.
     */
    public static void copyDir(File sourceDir, File destDir) throws IOException {
        File[] list = sourceDir.listFiles();
        for (File source : list) {
            File dest = new File(destDir.getAbsolutePath() + "/" + source.getName());
            if (source.isDirectory()) {
                dest.mkdirs();
                copyDir(source, dest);
            } else {
                copyFile(source, dest);
            }
        }
    }
    
    /**
     * An existing dest is overwritten.
     */
    public static void copyFile(File source, File dest) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(source));
        BufferedOutputStream out = new BufferedOutputStream(
                new FileOutputStream(dest));
        copyStream(in, out, 1024);
        in.close();
        out.close();
    }
}
