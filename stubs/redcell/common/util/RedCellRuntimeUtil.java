/*
 * Stand-in for redcell.common.util.RedCellRuntimeUtil: the outside network management platform (not served by any registry).
 */
package redcell.common.util;

public class RedCellRuntimeUtil {
    public static com.dorado.common.widget.components.formlauncher.IOWFormLauncher getFormLauncher(java.awt.Component p0) { return null; }

    public static java.util.Hashtable createParameterHash(com.dorado.common.widget.components.formlauncher.IOWFormLauncher p0) { return null; }

}
