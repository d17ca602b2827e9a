/*
 * Stand-in for oracle.help.Help: the help viewer (not served by any registry); hands on to JavaHelp.
 */
package oracle.help;

public class Help {
    public Help(Class p0, boolean p1, boolean p2, boolean p3, boolean p4) { }

    public Help() { }

    public void addBook(oracle.help.library.helpset.HelpSet p0) { }

    public void showTopic(Object p0, String p1, boolean p2) { }

    public void showNavigatorWindow() { }

}
