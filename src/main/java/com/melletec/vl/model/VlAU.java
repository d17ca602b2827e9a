/*
 * Keeps the AU side of the AU-to-SU link as a list mirrored by each VlSU's associatedAU field.
 * associateEquipment and disassociateEquipment change both sides together and compare units with
 * sameEntity, so a reloaded copy with the same stored id counts as the same SU. New SUs are
 * created by class name through the device driver registry.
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
import javax.persistence.OneToMany;
import javax.persistence.Transient;

/**
 * Access unit: the base station of a VL sector. Its subscriber units (VlSU) are associated to it
 * while they are registered with it; the association is kept on the SU side (associatedAU).
 */
@Entity
public class VlAU extends VlEquipment implements VlBaseStation
{
    private static final long serialVersionUID = 1L;

    /**
     * Inverse side of the mappedBy relation: JPA stores the link only through each SU's
     * associatedAU, so adding to this list alone is not persisted.
     */
    private List<VlSU> associatedSUs = new ArrayList<VlSU>();

    public VlAU()
    {
        basicType = VlBasicTypeAU;
    }

    @OneToMany(mappedBy = "associatedAU")
    public List<VlSU> getAssociatedSUs()
    {
        return associatedSUs;
    }

    public void setAssociatedSUs(List<VlSU> associatedSUs)
    {
        this.associatedSUs = associatedSUs;
    }

    /** A copy, so callers may disassociate while they walk it. */
    @Override
    @Transient
    public List<? extends VlEquipment> getAssociatedEquipments()
    {
        return new ArrayList<VlSU>(associatedSUs);
    }

    @Override
    @Transient
    public Class<? extends VlEquipment> getClassOfAssociatedEquipment()
    {
        return VlSU.class;
    }

    @Override
    public Collection<ManagedEquipment> findManagedEquipment()
    {
        return new ArrayList<ManagedEquipment>(associatedSUs);
    }

    public void associateEquipment(VlEquipment equipment)
    {
        // The caller must pass a VlSU; the back reference is checked before the add and set after
        // it, so repeating the call adds the SU only once.
        VlSU su = (VlSU) equipment;
        if (!isAssociated(su))
        {
            associatedSUs.add(su);
        }
        su.setAssociatedAU(this);
    }

    public void disassociateEquipment(VlEquipment equipment)
    {
        VlSU su = (VlSU) equipment;
        // Walks from the end so that removing index i does not shift entries not yet checked;
        // every entry matching the SU is removed, duplicates included.
        for (int i = associatedSUs.size() - 1; i >= 0; i--)
        {
            if (sameEntity(associatedSUs.get(i), su))
            {
                associatedSUs.remove(i);
            }
        }
        if (sameEntity(this, su.getAssociatedAU()))
        {
            su.setAssociatedAU(null);
        }
    }

    public boolean isAssociated(VlEquipment equipment)
    {
        // False for null or non-SU equipment; the list is not consulted, only the SU's back
        // reference.
        return equipment instanceof VlSU && sameEntity(this, ((VlSU) equipment).getAssociatedAU());
    }

    /** Creates, through the device driver, the SU that registers with this AU. */
    public VlEquipment createEquipment(ManagementInterface mi, String name) throws ServiceException
    {
        return (VlEquipment) DDRegistry.getInstance().createEquipment(mi, VlSU.class.getName(), name);
    }

    @Override
    public void accept(VlEquipmentVisitor vlEquipmentVisitor)
    {
        vlEquipmentVisitor.visitAU(this);
    }

    @Override
    @Transient
    public String getMOIDForAssociatedDevice(String associatedDeviceName)
    {
        return VlSU.MO_ID_PREFIX + formatMACAddress4GUI(associatedDeviceName);
    }

    @Override
    @Transient
    protected String getManagedObjectIdPrefix()
    {
        return "AU.";
    }

    /** Same object, or both stored under the same id. */
    static boolean sameEntity(VlEquipment a, VlEquipment b)
    {
        // Id 0 marks an unsaved unit, so two distinct new objects never match, while two loaded
        // copies that both have id 42 do.
        return a == b || (a != null && b != null && a.getId() != 0 && a.getId() == b.getId());
    }
}
