/*
 * Stand-in for the outside network management platform (no registry serves it): its help
 * window, handing on to JavaHelp over the help sets (".hs") found one folder below the help/
 * folder of the program's home (com.melletec.home).
 */
package redcell.common.util;

import java.io.File;

import javax.help.HelpBroker;
import javax.help.HelpSet;

public class RedCellHelpUtil {
    private static HelpBroker broker;

    private static synchronized HelpBroker broker() throws Exception {
        if (broker == null) {
            HelpSet master = null;
            File[] dirs = new File(System.getProperty("com.melletec.home", "."), "help").listFiles();
            for (int i = 0; dirs != null && i < dirs.length; i++) {
                File[] files = dirs[i].listFiles();
                for (int j = 0; files != null && j < files.length; j++) {
                    if (!files[j].getName().toLowerCase().endsWith(".hs")) continue;
                    HelpSet hs = new HelpSet(RedCellHelpUtil.class.getClassLoader(), files[j].toURI().toURL());
                    if (master == null) master = hs;
                    else master.add(hs);
                }
            }
            if (master == null) throw new IllegalStateException("No help sets");
            broker = master.createHelpBroker();
        }
        return broker;
    }

    public static void showHelp(String pTopic) throws Exception {
        broker().setCurrentID(pTopic);
        broker().setDisplayed(true);
    }

    public static void showHelp() throws Exception {
        broker().setDisplayed(true);
    }
}
