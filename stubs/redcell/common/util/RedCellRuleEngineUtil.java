/*
 * Stand-in for redcell.common.util.RedCellRuleEngineUtil: the outside network management platform (not served by any registry).
 */
package redcell.common.util;

public class RedCellRuleEngineUtil {
    public static void callRule(String p0, com.ngnms.legacy.LegacyEvent p1) { }

    public static void callRule(String p0, com.dorado.runtime.OWEvent p1) { }

    public static void callRule(String p0, com.ngnms.apps.pmcollection.AvPmCollectionGetProfileCountersParamSet p1) { }

}
