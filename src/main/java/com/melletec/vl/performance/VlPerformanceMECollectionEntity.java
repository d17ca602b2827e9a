/*
 * Persisted performance collection entity that reaches its managed entity through a weak
 * association stored one-to-one with full cascade. For VL equipment it builds a file name from the
 * device name and IP address, and adds AU/SU or BU/RB IP header columns for an SU or RB with an
 * associated parent; everything else falls back to the parent class.
 */
package com.melletec.vl.performance;

import com.melletec.model.ManagedEntity;
import com.melletec.model.ManagedEntityWeakAssociation;
import com.melletec.performance.PerformanceCollectionEntity;
import com.melletec.util.NameValuePair;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

@Entity
public class VlPerformanceMECollectionEntity extends PerformanceCollectionEntity
{
    /** reference to collection entity */
    private ManagedEntityWeakAssociation managedEntityWA;

    /**
     * JPA needs a no-argument constructor; the association is left unset here.
     */
    protected VlPerformanceMECollectionEntity()
    {
    }

    public VlPerformanceMECollectionEntity(ManagedEntity managedEntity)
    {
        this.managedEntityWA = new ManagedEntityWeakAssociation(managedEntity);
    }

    @Transient
    public Serializable getEntity()
    {
        return this.getManagedEntityWA().getEntity();
    }

    @OneToOne(cascade = CascadeType.ALL)
    public ManagedEntityWeakAssociation getManagedEntityWA()
    {
        return managedEntityWA;
    }

    public void setManagedEntityWA(ManagedEntityWeakAssociation managedEntityWA)
    {
        this.managedEntityWA = managedEntityWA;
    }

    @Transient
    public String getEntityName()
    {
        // Assumes the entity is a ManagedEntity; other types make the cast fail.
        return ((ManagedEntity) this.getEntity()).getName();
    }

    @Override
	@Transient
	public String getEntityFileName()
	{
		Serializable me = getEntity();
        if( null != me && me instanceof VlEquipment )
        {
        	VlEquipment bsEq = (VlEquipment)me;
        	// Concatenating with "" turns a null name into "null".
        	String equipName = "" + bsEq.getName();
        	equipName = equipName.replace("/", "");
        	equipName = equipName.replace("\\", "");
        	equipName = equipName.replace(":", "");
        	equipName = equipName.replace("*", "");
        	equipName = equipName.replace("?", "");
        	equipName = equipName.replace("\"", "");
        	equipName = equipName.replace("<", "");
        	equipName = equipName.replace(">", "");
        	equipName = equipName.replace("|", "");
        	return equipName + "-" + bsEq.getIPAddress().replace('.', '_');
        }
        
        return super.getEntityFileName();
	}

	@Override
	@Transient
	public NameValuePair[] getEntityAdditionalHeaderColumns()
	{
		Serializable me = getEntity();
		if(null != me)
		{
			// An SU without an associated AU, or an RB without a BU, falls through to the parent's
			// columns.
			if( me instanceof VlSU )
			{
				VlAU assocAU = ((VlSU)me).getAssociatedAU();
				if(null != assocAU)
				{
					// The parent's IP comes first, then the device's own IP.
					return new NameValuePair[] {new NameValuePair("AU_IP", assocAU.getIPAddress()), new NameValuePair("SU_IP", ((VlSU)me).getIPAddress())};
				}
			}
			else if( me instanceof VlRB )
			{
				VlBU assocBU = ((VlRB)me).getAssociatedBU();
				if(null != assocBU)
				{
					return new NameValuePair[] {new NameValuePair("BU_IP", assocBU.getIPAddress()), new NameValuePair("RB_IP", ((VlRB)me).getIPAddress())};
				}
			}							
		}
		
		return super.getEntityAdditionalHeaderColumns();
	}    
    


}
