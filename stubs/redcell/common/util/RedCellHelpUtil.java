/*
 * Stand-in for redcell.common.util.RedCellHelpUtil: the outside network management platform (not served by any registry).
 */
package redcell.common.util;

public class RedCellHelpUtil {
    public static void showHelp(String p0) { }

    public static void showHelp() { }

}
