/*
 * Holds the SU's registration as one associatedAU reference, the owning side of the many-to-one
 * relation that VlAU lists back. The AU serves as the equipment manager and gives the associated
 * unit's MAC address; both are null while the SU is not registered.
 */
package com.melletec.vl.model;

import com.melletec.model.EquipmentManager;
import com.melletec.model.ManagedEquipment;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Subscriber unit: the customer end of a VL sector, registered with one access unit (VlAU).
 */
@Entity
public class VlSU extends VlEquipment implements ManagedEquipment
{
    private static final long serialVersionUID = 1L;

    /**
     * Also used by VlAU.getMOIDForAssociatedDevice, so SU ids built from either side share one
     * prefix.
     */
    static final String MO_ID_PREFIX = "SU.";

    private VlAU associatedAU;

    public VlSU()
    {
        basicType = VlBasicTypeSU;
    }

    /**
     * Owning side: JPA stores the link from this reference, and VlAU's list is only its inverse.
     */
    @ManyToOne
    public VlAU getAssociatedAU()
    {
        return associatedAU;
    }

    public void setAssociatedAU(VlAU associatedAU)
    {
        this.associatedAU = associatedAU;
    }

    /** The MAC address of the AU this SU is registered with; stored for the managers' filter. */
    @Override
    @Transient
    public String getAssociatedUnit()
    {
        return null == associatedAU ? null : associatedAU.getMACAddress();
    }

    public EquipmentManager findEquipmentManager()
    {
        return associatedAU;
    }

    @Override
    @Transient
    public List<? extends VlEquipment> getAssociatedEquipments()
    {
        // A new list of zero or one entry; changing it leaves the link unchanged.
        List<VlAU> ret = new ArrayList<VlAU>();
        if (null != associatedAU)
        {
            ret.add(associatedAU);
        }
        return ret;
    }

    @Override
    @Transient
    public Class<? extends VlEquipment> getClassOfAssociatedEquipment()
    {
        return VlAU.class;
    }

    @Override
    public void accept(VlEquipmentVisitor vlEquipmentVisitor)
    {
        vlEquipmentVisitor.visitSU(this);
    }

    @Override
    @Transient
    public String getMOIDForAssociatedDevice(String associatedDeviceName)
    {
        // Literal AU prefix, equal to what VlAU.getManagedObjectIdPrefix returns.
        return "AU." + formatMACAddress4GUI(associatedDeviceName);
    }

    @Override
    @Transient
    protected String getManagedObjectIdPrefix()
    {
        return MO_ID_PREFIX;
    }
}
