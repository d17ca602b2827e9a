/*
 * Writes table rows to equipment by committing them through an MOAccessSession with a temporary
 * row status. add commits the row's matched attributes with status 4 (create-and-go), and delete
 * commits only the rowStatus attribute with status 6 (destroy). In both, the row's earlier status
 * is put back in a finally block, even if the commit throws, so the caller's object keeps its
 * status.
 */
package com.melletec.mo.snmp;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.AttributeFilterUtil;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.model.Equipment;

public class SNMPDynamicTableRowMOAccessHandler<R extends DynamicTableRowMO> 
    extends DefaultManagedObjectAccessHandler<R>
{
    public SNMPDynamicTableRowMOAccessHandler(Class<R> clazz)
    {
        super(clazz);
    }

    @Override
    public void add(Equipment eq, MOAccessSession access, String path, R managedObject) throws MediationException
    {
        // set row status
        Integer oldRowStatus = managedObject.getRowStatus();
        managedObject.setRowStatus(DynamicTableRowMO.ROW_STATUS_CREATE_AND_GO);
        
        // Only the attributes matched for this equipment and the row class inherited as moClass
        // are sent.
        String[] includedAttributes = AttributeFilterUtil.getMatchedAttributes(eq, moClass);
        try
        {
            access.commitObject(path, managedObject, includedAttributes);
        }
        finally
        {
           managedObject.setRowStatus(oldRowStatus);
        }
    }

    @Override
    public void delete(Equipment eq, MOAccessSession access, String path, R managedObject) throws MediationException
    {
        // set row status
        Integer oldRowStatus = managedObject.getRowStatus();
        managedObject.setRowStatus(DynamicTableRowMO.ROW_STATUS_DESTROY);
        
        // Destroying needs only the status column, so the other field values of the row play no
        // part in a delete.
        String[] includedAttributes = new String[] { "rowStatus" };
        try
        {
            access.commitObject(path, managedObject, includedAttributes);
        }
        finally
        {
           managedObject.setRowStatus(oldRowStatus);
        }
    }
}
