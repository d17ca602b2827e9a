/*
 * Holds the RB end of a bridge link as one associatedBU reference, the owning side of the
 * one-to-one relation that VlBU maps back. The linked BU serves as the equipment manager and gives
 * the associated unit's MAC address; both are null when no BU is linked.
 */
package com.melletec.vl.model;

import com.melletec.model.EquipmentManager;
import com.melletec.model.ManagedEquipment;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

/**
 * Remote bridge: the far end of a point-to-point bridge, linked with one bridge unit (VlBU).
 */
@Entity
public class VlRB extends VlEquipment implements ManagedEquipment
{
    private static final long serialVersionUID = 1L;

    /**
     * Package-visible and also used by VlBU.getMOIDForAssociatedDevice, so both classes build RB
     * ids with one prefix.
     */
    static final String MO_ID_PREFIX = "RB.";

    private VlBU associatedBU;

    public VlRB()
    {
        basicType = VlBasicTypeRB;
    }

    /**
     * Owning side: this reference is what JPA stores for the link.
     */
    @OneToOne
    public VlBU getAssociatedBU()
    {
        return associatedBU;
    }

    public void setAssociatedBU(VlBU associatedBU)
    {
        this.associatedBU = associatedBU;
    }

    /** The MAC address of the BU this RB is linked with; stored for the managers' filter. */
    @Override
    @Transient
    public String getAssociatedUnit()
    {
        return null == associatedBU ? null : associatedBU.getMACAddress();
    }

    public EquipmentManager findEquipmentManager()
    {
        return associatedBU;
    }

    @Override
    @Transient
    public List<? extends VlEquipment> getAssociatedEquipments()
    {
        // A new list of zero or one entry; changing it does not touch the link.
        List<VlBU> ret = new ArrayList<VlBU>();
        if (null != associatedBU)
        {
            ret.add(associatedBU);
        }
        return ret;
    }

    @Override
    @Transient
    public Class<? extends VlEquipment> getClassOfAssociatedEquipment()
    {
        return VlBU.class;
    }

    @Override
    public void accept(VlEquipmentVisitor vlEquipmentVisitor)
    {
        vlEquipmentVisitor.visitRB(this);
    }

    @Override
    @Transient
    public String getMOIDForAssociatedDevice(String associatedDeviceName)
    {
        // Literal BU prefix, equal to what VlBU.getManagedObjectIdPrefix returns.
        return "BU." + formatMACAddress4GUI(associatedDeviceName);
    }

    @Override
    @Transient
    protected String getManagedObjectIdPrefix()
    {
        return MO_ID_PREFIX;
    }
}
