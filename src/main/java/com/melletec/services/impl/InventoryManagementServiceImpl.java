/*
 * Reads equipment configurations and changes equipment licensing through the datastore session.
 * findFullCurrentConfiguration loads the configuration for an equipment EUID. It then touches that
 * configuration's network resources and the whole tree of managed equipment under its equipment,
 * so that they are read while the session is open. The licensing methods load Equipment by id,
 * reject missing or non-Licensable equipment with exceptions, and delegate the work to
 * LicenseHelper.
 */
package com.melletec.services.impl;

import com.melletec.domain.logic.LicenseHelper;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentManager;
import com.melletec.model.Locatable;
import com.melletec.model.Location;
import com.melletec.model.ManagedEquipment;
import com.melletec.model.license.Licensable;
import com.melletec.persistence.Datastore;
import com.melletec.services.EntityNotFoundException;
import com.melletec.services.InventoryManagementService;
import com.melletec.services.ServiceException;

import org.apache.log4j.Logger;

public class InventoryManagementServiceImpl implements InventoryManagementService
{
    private static final Logger logger = Logger.getLogger(InventoryManagementServiceImpl.class);

    /**
     * Walks the EquipmentManager tree depth-first by recursion, calling findManagedEquipment at
     * every level. A null input returns null, and non-manager equipment is returned unchanged;
     * otherwise the same instance is returned. When hack is true, each Locatable child's Location
     * is evicted from the session before its parent is set to null, so the session no longer
     * tracks that location.
     */
    private Equipment forceReadAllChildren(final Equipment equipment, final boolean hack)
    {
        logger.info("equipment = "+equipment);

        if (equipment == null)
            return null;

        else if (!(equipment instanceof EquipmentManager))
            return equipment;

        // An anonymous object provides a recursive helper that can capture hack.
        new Object()
        {
            public void find(EquipmentManager eq)
            {
                for (ManagedEquipment child : eq.findManagedEquipment())
                {
                    // A nested manager's subtree is visited before that child's own location is
                    // handled.
                    if (child instanceof EquipmentManager)
                        find((EquipmentManager) child);

                    // when requested, detach each child's location from its parent
                    if (hack)
                    {
                        if (child instanceof Locatable)
                        {
                            final Location location = ((Locatable) child).getLocation();
                            if (null != location)
                            {
                                 Datastore.session().evict(location);
                                 location.setParent( null);
                            }
                        }
                    }
                }
            }
        }.find((EquipmentManager) equipment);

        return equipment;
    }

    public EquipmentConfiguration findFullCurrentConfiguration(String equipmentEUID)
    {
        // uniqueResult returns null when no configuration matches the EUID and throws when more
        // than one matches.
        EquipmentConfiguration existing =
                (EquipmentConfiguration) Datastore.session().createQuery(
                        "from EquipmentConfiguration cfg where (cfg.equipment.EUID=?)")
                        .setString(0,equipmentEUID).uniqueResult();
        if (existing == null)
            return null;

        /* Forcing complete initialization of the whole structure up */
        existing.getNetworkResources().size();
        // Passing false only forces loading and leaves the locations untouched.
        forceReadAllChildren(existing.getEquipment(), false);

        return existing;
    }

    public boolean licenseEquipment(long equipmentId) throws ServiceException
    {
        // get with Equipment.class returns the stored subclass instance, so the Licensable check
        // applies to the concrete type.
        Equipment eq = (Equipment) Datastore.session().get(Equipment.class, Long.valueOf(equipmentId));
        if (eq == null)
        {
            throw new EntityNotFoundException("Could not find Equipment [" + equipmentId + "]");
        }
        if (!(eq instanceof Licensable))
        {
            throw new ServiceException("Equipment is not licensable");
        }

        // The boolean result comes straight from LicenseHelper.licenseEntity.
        return LicenseHelper.licenseEntity((Licensable) eq);
    }

    public void unlicenseEquipment(long equipmentId) throws ServiceException
    {
        Equipment eq = (Equipment) Datastore.session().get(Equipment.class, Long.valueOf(equipmentId));
        if (eq == null)
        {
            throw new EntityNotFoundException("Could not find Equipment [" + equipmentId + "]");
        }
        if (!(eq instanceof Licensable))
        {
            throw new ServiceException("Equipment is not licensable");
        }

        // Runs only after the same not-found and not-licensable checks as licenseEquipment.
        LicenseHelper.unlicenseEntity((Licensable) eq);
    }
}
