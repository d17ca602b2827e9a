/*
 * Finds a named resource inside jar files anywhere under a directory tree and returns the content
 * of each copy found, either as raw bytes or decoded as UTF-8 text.
 */
package com.melletec.plugin.impl;

import com.melletec.util.JarResources;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class PluginScanner {
  private static Logger logger = Logger.getLogger(PluginScanner.class);

  public static List<String> scanFolderForJaredTextResources(String pluginsDir, String resourceName) {
    return scanFolderForJaredTextResources(new File(pluginsDir), resourceName);
  }

  /**
   * A missing directory gives an empty list; otherwise the result has one string per jar that
   * holds the resource.
   */
  public static List<String> scanFolderForJaredTextResources(File pluginsDir, String resourceName) {
    if (!pluginsDir.exists()) {
      logger.info(pluginsDir.getAbsolutePath() + " does not exist");
      return new ArrayList<String>();
    }
    ArrayList<byte[]> resources = new ArrayList<byte[]>();
    scanFolderForJarredResources(resourceName, resources, pluginsDir);
    ArrayList<String> ret = new ArrayList<String>();
    for (byte[] resource:resources) {
      // Bytes are decoded as UTF-8, the encoding of the plugin texts.
      ret.add(new String(resource, StandardCharsets.UTF_8));
    }
    return ret;
  }

  /**
   * Depth-first: the jars directly in a directory are read before its subdirectories are entered,
   * and results are appended to result in that order. Jars are recognised by a case-insensitive
   * .jar suffix. Any exception is logged and rethrown wrapped, which ends the whole scan, outer
   * directories included.
   */
  public static void scanFolderForJarredResources(String resourceName, ArrayList<byte[]> result, File pluginsDir) {
    logger.debug("Scanning: " + pluginsDir.getAbsolutePath());
    try {
      File[] files = pluginsDir.listFiles();
      // listFiles returns null when the path is not a directory or cannot be read, and then this
      // call adds nothing.
      if (files != null) {
        for (File file : files) {
          if (file.isFile() && file.getName().toLowerCase().endsWith(".jar")) {
            JarResources jarResources = new JarResources(file.getAbsolutePath());
            byte[] resource = jarResources.getResource(resourceName);
            if (resource != null) {
              logger.info("Found [" + resourceName + "] in jar: " + file.getAbsolutePath());
              result.add(resource);
            }
          }
        }
        for (File file : files) {
          if (file.isDirectory()) {
            scanFolderForJarredResources(resourceName, result, file);
          }
        }
      }
    }
    catch (Exception e) {
      logger.error("",e);
      throw new RuntimeException(e);
    }
  }
}
