/*
 * Stand-in for redcell.common.util.IRedCellTypeDefs: the outside network management platform (not served by any registry).
 */
package redcell.common.util;

public interface IRedCellTypeDefs {
    int ALL_DATES = 704;

    int DEF_DATE = 810;

}
