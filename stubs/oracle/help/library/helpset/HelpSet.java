/*
 * Stand-in for oracle.help.library.helpset.HelpSet: the help viewer (not served by any registry); hands on to JavaHelp.
 */
package oracle.help.library.helpset;

public class HelpSet {
    public HelpSet(java.net.URL p0) { }

    public HelpSet() { }

}
