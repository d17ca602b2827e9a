/*
 * Stand-in for the outside network management platform (no registry serves it): a plug-in's own deletion of a managed
 * object (the caller's context, the object, whether to delete for good); false refuses it.
 */
package redcell.apps.config.managedobjects;

public interface IRedCellManagedObjectDelete {
    boolean delete(Object pContext, RCRuntimeManagedObject pObject, boolean pForGood) throws Exception;
}
