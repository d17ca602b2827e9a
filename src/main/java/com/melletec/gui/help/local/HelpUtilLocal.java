/*
 * Shows help topics and the help navigator from help sets found on disk, using the Oracle Help
 * library. Both public methods first call configureOnFirstUse, which builds the shared Help
 * instance once. It registers every ".hs" file in the direct subfolders of the application
 * directory's "help" folder as a book. Later calls reuse that instance without rescanning.
 */
package com.melletec.gui.help.local;

import com.melletec.gui.help.HelpUtil;
import com.melletec.util.Settings;

import java.io.File;
import java.io.FileFilter;
import java.net.URL;

import oracle.help.Help;
import oracle.help.library.helpset.HelpSet;

import org.apache.log4j.Logger;

public class HelpUtilLocal extends HelpUtil {

    private static final Logger log = Logger.getLogger(HelpUtilLocal.class);

    private Help help = null;

    private void configure() throws Exception {

        // If the browser class cannot be loaded, null is passed to the Help constructor instead of
        // aborting configuration.
        Class htmlBrowserClass = null;
        try {
            htmlBrowserClass = Class.forName("oracle.help.htmlBrowser.ICEBrowser");
        }
        catch (Exception e) {
            htmlBrowserClass = null;
            System.err.println("ChoiceDemo : Failed to load ICEBrowser");
        }

        // help becomes non-null here, before any folder is scanned, so an exception while adding
        // books is not retried on a later call.
        help = new Help(htmlBrowserClass, false, true, false, true);

        String homeDir = Settings.instance().getApplicationDir();

        File helpDir = new File(homeDir, "help");
        File[] dirs = helpDir.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return (pathname.isDirectory());
            }
        });
        // listFiles returns null when the help folder is missing or unreadable; an empty array
        // makes the loop below do nothing.
        if (dirs == null) {
            dirs = new File[0];
        }
        for (File dir : dirs) {
            // The search goes only one level deep and matches the extension case-insensitively, so
            // "Guide.HS" is accepted.
            File[] hsFiles = dir.listFiles(new FileFilter() {
                public boolean accept(File pathname) {
                    return (pathname.getAbsolutePath().toLowerCase().endsWith(".hs"));
                }
            });

            // Each help set becomes its own book, in whatever order listFiles returns, which is
            // not sorted.
            for (int i = 0; i < hsFiles.length; i++) {
                log.info("Adding [" + hsFiles[i].getAbsolutePath() + "]");
                URL helpHsUrl = hsFiles[i].toURL();

                HelpSet helpSet = new HelpSet(helpHsUrl);
                help.addBook(helpSet);
            }
        }
    }


    /**
     * Configuration runs on the first help request. Help is assigned before the folders are
     * scanned, so only a failure before that point is retried on a later call.
     */
    private void configureOnFirstUse() {
        if (help == null) {
            try {
                configure();
            }
            catch (Exception e) {
                // The failure is logged and rethrown unchecked, so it reaches whoever asked for
                // help.
                log.error(e, e);
                throw new RuntimeException(e);
            }
        }
    }

    public void showHelpImpl(String helpTopic) {
        configureOnFirstUse();

        log.info("Show help [" + helpTopic + "]");
        help.showTopic(null, helpTopic, false);
    }

    public void showHelp() {
        configureOnFirstUse();
        help.showNavigatorWindow();
    }
}
