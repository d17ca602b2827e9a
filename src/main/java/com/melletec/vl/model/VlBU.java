/*
 * Keeps the BU side of the one-to-one bridge link in associatedRB, mirrored by the RB's
 * associatedBU field, which is what JPA stores. associateEquipment replaces any earlier RB and
 * clears its back reference, while disassociateEquipment clears each side only where it still
 * names the other, comparing units with VlAU.sameEntity.
 */
package com.melletec.vl.model;

import com.melletec.ddi.DDRegistry;
import com.melletec.model.ManagedEquipment;
import com.melletec.model.ManagementInterface;
import com.melletec.services.ServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

/**
 * Bridge unit: the base station end of a point-to-point bridge. Its one remote bridge (VlRB) is
 * associated to it while the link is up; the association is kept on the RB side (associatedBU).
 */
@Entity
public class VlBU extends VlEquipment implements VlBaseStation
{
    private static final long serialVersionUID = 1L;

    /**
     * Inverse side of the relation: only the RB's associatedBU is persisted, so setting this field
     * alone changes nothing that is stored.
     */
    private VlRB associatedRB;

    public VlBU()
    {
        basicType = VlBasicTypeBU;
    }

    @OneToOne(mappedBy = "associatedBU")
    public VlRB getAssociatedRB()
    {
        return associatedRB;
    }

    public void setAssociatedRB(VlRB associatedRB)
    {
        this.associatedRB = associatedRB;
    }

    @Override
    @Transient
    public List<? extends VlEquipment> getAssociatedEquipments()
    {
        // A new list with zero or one entry, so callers can change it without touching the link.
        List<VlRB> ret = new ArrayList<VlRB>();
        if (null != associatedRB)
        {
            ret.add(associatedRB);
        }
        return ret;
    }

    @Override
    @Transient
    public Class<? extends VlEquipment> getClassOfAssociatedEquipment()
    {
        return VlRB.class;
    }

    @Override
    public Collection<ManagedEquipment> findManagedEquipment()
    {
        Collection<ManagedEquipment> ret = new ArrayList<ManagedEquipment>();
        if (null != associatedRB)
        {
            ret.add(associatedRB);
        }
        return ret;
    }

    public void associateEquipment(VlEquipment equipment)
    {
        VlRB rb = (VlRB) equipment;
        // The old RB loses its back reference unless it is the same unit; re-associating a
        // reloaded copy of the current RB clears nothing.
        if (null != associatedRB && !VlAU.sameEntity(associatedRB, rb))
        {
            associatedRB.setAssociatedBU(null);
        }
        associatedRB = rb;
        rb.setAssociatedBU(this);
    }

    public void disassociateEquipment(VlEquipment equipment)
    {
        VlRB rb = (VlRB) equipment;
        // Clears the local side only when rb is the current RB, and the RB side only when it still
        // points here, so a call for a stray RB leaves other links alone.
        if (VlAU.sameEntity(associatedRB, rb))
        {
            associatedRB = null;
        }
        if (VlAU.sameEntity(this, rb.getAssociatedBU()))
        {
            rb.setAssociatedBU(null);
        }
    }

    public boolean isAssociated(VlEquipment equipment)
    {
        // Reads the RB's back reference; null or non-RB equipment gives false.
        return equipment instanceof VlRB && VlAU.sameEntity(this, ((VlRB) equipment).getAssociatedBU());
    }

    /** Creates, through the device driver, the RB that links with this BU. */
    public VlEquipment createEquipment(ManagementInterface mi, String name) throws ServiceException
    {
        return (VlEquipment) DDRegistry.getInstance().createEquipment(mi, VlRB.class.getName(), name);
    }

    @Override
    public void accept(VlEquipmentVisitor vlEquipmentVisitor)
    {
        vlEquipmentVisitor.visitBU(this);
    }

    @Override
    @Transient
    public String getMOIDForAssociatedDevice(String associatedDeviceName)
    {
        // The associated device of a BU is an RB, so the id takes the RB prefix.
        return VlRB.MO_ID_PREFIX + formatMACAddress4GUI(associatedDeviceName);
    }

    @Override
    @Transient
    protected String getManagedObjectIdPrefix()
    {
        return "BU.";
    }
}
