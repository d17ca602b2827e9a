/*
 * Stand-in for the help viewer (no registry serves it), handing on to JavaHelp (javax.help, from
 * Maven Central): a help set (".hs" file) read from a URL.
 */
package oracle.help.library.helpset;

import java.net.URL;

public class HelpSet {
    private final javax.help.HelpSet helpSet;

    public HelpSet(URL pHelpSetUrl) throws javax.help.HelpSetException {
        helpSet = new javax.help.HelpSet(HelpSet.class.getClassLoader(), pHelpSetUrl);
    }

    public javax.help.HelpSet getJavaHelpSet() { return helpSet; }
}
