/*
 * Stand-in for redcell.apps.config.managedobjects.IRedCellManagedObjectDelete: the outside network management platform (not served by any registry).
 */
package redcell.apps.config.managedobjects;

public interface IRedCellManagedObjectDelete {
    boolean delete(Object p0, redcell.apps.config.managedobjects.RCRuntimeManagedObject p1, boolean p2);

}
