/*
 * Stand-in for the outside network management platform (no registry serves it): its shared definitions: the marker
 * dates of a date filter, "any date" and "no date".
 */
package redcell.common.util;

import java.util.Date;

public interface IRedCellTypeDefs {
    Date ALL_DATES = new Date(Long.MAX_VALUE);
    Date DEF_DATE = new Date(Long.MAX_VALUE - 1);
}
