/*
 * Keeps stored VL equipment records in line with entries read from a base station's new-ADB table,
 * and opens SNMP mediation sessions to that equipment. An ADB entry is matched to a stored record
 * by MAC address through an entity-manager query. If no record matches, one is created through the
 * DD registry using the base station's SNMP port, retries and timeout; if one matches, its fields
 * are overwritten. Either way the record is then saved. The session helpers build SNMP management
 * interfaces, some of which use the write community as the read community, and the remaining
 * static methods check IP addresses, unit types, MAC addresses and manageability.
 */
package com.melletec.vl.util;

import com.melletec.ddi.DDRegistry;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.meta.filters.AttributeFilterUtil;
import com.melletec.model.Equipment;
import com.melletec.model.Location;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.model.entity.LightQuery;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.MacAddress;
import com.melletec.util.PlatformConfiguration;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBaseStation;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlVersions;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class VlEquipmentUtil
{
    /**
     * The two text forms treated as "no address"; isNullIP matches them by exact string equality,
     * so no other spelling of an all-zero address is recognised.
     */
    private static final String NULL_IP_1 = "0.0.0.0";
    private static final String NULL_IP_2 = "000.000.000.000";
    
    
    private static final Logger logger = Logger.getLogger(VlEquipmentUtil.class);
    
    
    private VlEquipmentUtil()
    {}
    
    /**
     * Copies the IP address, SNMP communities, main, shadow and running software versions,
     * hardware revision, MAC address and unit type from the ADB entry onto the equipment, then
     * sets the EUID. It does not persist anything; both create-or-update methods save afterwards.
     */
    public static void updateEquipmentfromAdbEntry(VlEquipment equipment, VlAUNewAdbEntry adbEntry)
    {
        equipment.setIPAddress(adbEntry.getBrzaccVLNewAdbIPaddress());
        equipment.setSnmpReadCommunity(adbEntry.getBrzaccVLNewAdbReadOnlyCommunity());
        equipment.setSnmpWriteCommunity(adbEntry.getBrzaccVLNewAdbWriteCommunity());
        equipment.setMainSoftwareVersion(adbEntry.getBrzaccVLNewAdbMainSwVersion());
        equipment.setShadowSoftwareVersion(adbEntry.getBrzaccVLNewAdbShadowSwVersion());
        equipment.setFirmwareVersion(adbEntry.getBrzaccVLNewAdbSwVersion());
        String hwRevision = 
                VlAUNewAdbEntry.toStringBrzaccVLNewAdbHwRevision(adbEntry.getBrzaccVLNewAdbHwRevision());

        equipment.setHardwareRevision(hwRevision);
      
        
        String adbEntryMacAddress = adbEntry.getBrzaccVLNewAdbMacAddress();
        // The entry holds the MAC as an octet string, and it is stored in simple form. The EUID at
        // the end is read back through getFormattedMACAddress, so it must be set after this line.
        String macAddress = MacAddress.fromOctetString(adbEntryMacAddress).toSimpleString();
        
        equipment.setMACAddress(macAddress);
        
        Integer unitType = adbEntry.getBrzaccVLNewAdbUnitType();
        equipment.setType(unitType);
        
        String wi2Ap = adbEntry.getBrzaccVLNewAdbWIIApIPaddress();
        // Only the two zero strings are rejected, so any other value, null included, marks the
        // WiAP as present.
        if (VlEquipmentUtil.isValidIP(wi2Ap))
        {
            equipment.setWiAP(wi2Ap);
            equipment.setWi2ApExistence(true);
        }
        else
        {
            equipment.setWiAP(null);
            equipment.setWi2ApExistence(false);
        }
        
        // Set EUID
        equipment.setEUID(equipment.getFormattedMACAddress());
    }
    
    
    
    /**
     * Looks up stored equipment by the entry's MAC. If none is found it creates one with the base
     * station's SNMP settings; otherwise it updates the existing one. It then fills in defaults,
     * saves and returns the equipment. The lookup throws IllegalArgumentException when more than
     * one record shares the MAC.
     */
    public static VlEquipment createOrUpdateVlEquipment(VlAUNewAdbEntry newAdbEntry, VlBaseStation baseStation, 
            Class<? extends VlEquipment> equipmentClass) throws ServiceException, MediationException         
    {
        // MAC address of the ADB entry
        String macAddress = newAdbEntry.getBrzaccVLNewAdbMacAddress();
        
        // Only the port, retries, timeout and read community of this interface are used below, and
        // the first three only on the create path.
        SNMPManagementInterface bsManagementInterface = (SNMPManagementInterface) baseStation.getManagementInterface();
        
        // Create or Update Equipment
        VlEquipment newEquipment = getVlEquipmentByMacAddress(macAddress);
        
        if (null == newEquipment)
        {
            int port = bsManagementInterface.getPort();
            int retries = bsManagementInterface.getRetries();
            long timeout = bsManagementInterface.getTimeout();
            newEquipment = 
                    lightCreateEquipmentFromAdbEntry(newAdbEntry, port, retries, timeout, equipmentClass);
        }
        else
        {
            updateEquipmentfromAdbEntry(newEquipment, newAdbEntry);
        }
        
        // For basic type 3 we copy over VlAU country code
        if (newEquipment.getBasicType() == 3)
        {
            newEquipment.setCountryCode(((VlAU)baseStation).getCountryCode());
        }

        // Set S-W Read Community
        if (newEquipment.getSnmpReadCommunity().length() == 0)
        {
            newEquipment.setSnmpReadCommunity(bsManagementInterface.getReadCommunity());
        }
        
        ServiceRegistry.getEntityManagerService().save(newEquipment);
        
        return newEquipment;
    }
    
    /**
     * Same create-or-update flow as createOrUpdateVlEquipment, but it does not copy the country
     * code. It also links the equipment to the base station before saving, so the saved record
     * carries the association.
     */
    public static VlEquipment lightCreateOrUpdateVlEquipment(VlAUNewAdbEntry newAdbEntry, VlBaseStation baseStation, 
                                                                        Class<? extends VlEquipment> equipmentClass) throws ServiceException
    {
     // MAC address of the ADB entry
        String macAddress = newAdbEntry.getBrzaccVLNewAdbMacAddress();
        
        SNMPManagementInterface bsManagementInterface = (SNMPManagementInterface) baseStation.getManagementInterface();
        
        // Create or Update Equipment
        VlEquipment newEquipment = getVlEquipmentByMacAddress(macAddress);
        
        if (null == newEquipment)
        {
            int port = bsManagementInterface.getPort();
            int retries = bsManagementInterface.getRetries();
            long timeout = bsManagementInterface.getTimeout();
            newEquipment = 
                    lightCreateEquipmentFromAdbEntry(newAdbEntry, port, retries, timeout, equipmentClass);
        }
        else
        {
            updateEquipmentfromAdbEntry(newEquipment, newAdbEntry);
        }
        
        // Set S-W Read Community
        if (newEquipment.getSnmpReadCommunity().length() == 0)
        {
            newEquipment.setSnmpReadCommunity(bsManagementInterface.getReadCommunity());
        }
        
        // The check keeps an already linked equipment from being associated a second time.
        if (! baseStation.isAssociated(newEquipment))
        {
            baseStation.associateEquipment(newEquipment);
        }
        
        ServiceRegistry.getEntityManagerService().save(newEquipment);
        
        return newEquipment;
    }
    

    /**
     * Normalises the MAC with formatMACAddress so it matches the stored MACAddress format, then
     * queries on it. No match returns null, one match returns that record, and two or more throw
     * IllegalArgumentException naming the MAC and the count.
     */
    public static VlEquipment getVlEquipmentByMacAddress(String macAddress)
    {
        String convertedMacAddress = VlEquipment.formatMACAddress(macAddress);
        
        EntityManagerService em = ServiceRegistry.getEntityManagerService();
        
        LightQuery<VlEquipment> q = new LightQuery<VlEquipment>(VlEquipment.class);
        q.addParameter("MACAddress", convertedMacAddress);
        List<VlEquipment> retList = em.retrieveByQuery(q);
        if (1 < retList.size())
        {
            throw new IllegalArgumentException("Too many VLEquipment instances found for MAC "
                            + macAddress + "! No of found instances: " + retList.size()); 
        }
        return retList.isEmpty() ? null : retList.iterator().next();
    }

    /**
     * Returns true when the query on IPAddress yields at least one equipment record.
     */
    public static boolean existsVlEquipmentsWithIPAddress(String ipAddress)
    {
        EntityManagerService em = ServiceRegistry.getEntityManagerService();
        LightQuery<VlEquipment> q = new LightQuery<VlEquipment>(VlEquipment.class);
        q.addParameter("IPAddress", ipAddress);
        List<VlEquipment> retList = em.retrieveByQuery(q);
        return ! retList.isEmpty();
    }

    /*
     * Works also for mac addreses from snmp, no dashes
     */
    public static boolean sameMACAddress(String macAddress1, String macAddress2)
    {
        // Either argument being null gives false, even when both are null. Otherwise both values
        // are brought to dashed GUI form and parsed, so they are compared as MacAddress values
        // rather than as raw strings.
        boolean same = false;
        if ((null != macAddress1) && (null != macAddress2))
        {
            String formatted1 = VlEquipment.formatMACAddress4GUI(macAddress1);    
            String formatted2 = VlEquipment.formatMACAddress4GUI(macAddress2);
            MacAddress addr1 = MacAddress.fromDashedString(formatted1);
            MacAddress addr2 = MacAddress.fromDashedString(formatted2);
            same = addr1.equals(addr2);
        }
        return same;
    }
    
    /**
     * Delegates to getVlEquipmentByMacAddress, so duplicate MACs throw here too instead of
     * returning true.
     */
    public static boolean existsVlEquipmentWithMacAddress(String macAddress)
    {
        VlEquipment device = getVlEquipmentByMacAddress(macAddress);
        boolean found = (null != device);
        return found;
    }
    
    /**
     * Returns the location name, or an empty string when the equipment has no location.
     */
    public static String getLocation(VlEquipment equip)
    {
        Location location = equip.getLocation();
        String locAsStr = "";
        if (null != location)
        {
            locAsStr = location.getName();
        }
        return locAsStr;
    }
        
    
    /**
     * Opens a session on the equipment's own management interface; callers are expected to release
     * it with closeMOAccessSession.
     */
    public static final MOAccessSession createMOAccessSession(VlEquipment equip) throws MediationException
    {
        return MediationServiceRegistry.getMOSession(equip.getManagementInterface(), null);
    }
    
    
    public static final MOAccessSession createMOAccessSessionForRWCommunities(SNMPManagementInterface bsMI,
            String readCommunity, String writeCommunity) throws MediationException
    {
        // Copies the IP, port, retries, timeout and SNMP version from the given interface and
        // swaps in only the two communities.
        SNMPManagementInterface newMngInterface = new SNMPManagementInterface(bsMI.getIp(),
                bsMI.getPort(), readCommunity, writeCommunity,
                bsMI.getRetries().intValue(), bsMI.getTimeout().longValue(), bsMI.getVersion());   
        
        return MediationServiceRegistry.getMOSession(newMngInterface, null);
    }
    
    
    public static final MOAccessSession createMOAccessSessionForWriteCommunity(VlEquipment equip) 
                                                    throws MediationException
    {
        // Create read access to base station using R-Community set to W-Community
        SNMPManagementInterface bsMI = equip.getManagementInterface();
        // Passes the write community in both positions, so reads through this session also
        // authenticate with the write community.
        return createMOAccessSessionForRWCommunities(bsMI, bsMI.getWriteCommunity(), bsMI.getWriteCommunity());                
    }

    
    /**
     * Accepts null and logs any close failure as a warning without rethrowing, so it can sit in a
     * finally block without masking an earlier exception.
     */
    public static final void closeMOAccessSession(MOAccessSession access)
    {
        if (access != null)
        {
            try
            {
                access.close();
            }
            catch (Exception e)
            {
                logger.warn("Error while closing the MOAccessSession", e);
            }
        }
    }
    
    
    /**
     * Casts eq to VlEquipment, so it must be one. Reads the MO class through a temporary session
     * that uses the write community for reading as well, and limits the fetch to the properties
     * AttributeFilterUtil matches for this equipment and MO class.
     */
    public static <T> List<T> refetch(Equipment eq, MOAccessSession access, String networkResource,
                                Class<T> moClass, String instanceQuery) throws MediationException
    {
        VlEquipment bsEq = (VlEquipment) eq;
        SNMPManagementInterface bsMI = bsEq.getManagementInterface();
        
        // Create read access to base station using R-Community set to W-Community
        String writeCommunity = bsMI.getWriteCommunity();
        logger.debug("[" + bsEq.getIPAddress() + "] Refetching MO [" + moClass.getSimpleName() 
                        + "] data using as read community the current write community");
        Long timeout = bsMI.getTimeout();
        int version = bsMI.getVersion();
        SNMPManagementInterface newMI = new SNMPManagementInterface(bsMI.getIp(), bsMI.getPort(), 
                writeCommunity, writeCommunity,
                bsMI.getRetries().intValue(), timeout.longValue(), version);
        
        MOAccessSession newAccess = null;
        List<T> result = null;
        
        try
        {
            newAccess = MediationServiceRegistry.getMOSession(newMI, null);
            String[] includedProperties = AttributeFilterUtil.getMatchedAttributes(eq, moClass);
            result = newAccess.fetchObject(networkResource, moClass, includedProperties, instanceQuery);
        }
        finally
        {
            // The session is closed directly rather than through closeMOAccessSession, so an
            // exception from close propagates to the caller.
            if (null != newAccess)
            {
                newAccess.close();
            }
        }
        
        // Default to an empty list when nothing was returned
        if (null == result)
        {
            // A null fetch result becomes the shared immutable empty list, so callers can iterate
            // over the result but must not add to it.
            result = Collections.emptyList();
        }
        
        logger.debug("[" + bsEq.getIPAddress() + "] Refetched MO [" + moClass.getSimpleName() 
                + "] data is " + result);
        
        return result;
    }
    
    
    /**
     * Inverse of isNullIP: any string other than the two zero forms counts as valid.
     */
    public static boolean isValidIP(String ip)
    {
        return !isNullIP(ip);
    }
    
    
    /**
     * Checks the running software version, the same ADB field that updateEquipmentfromAdbEntry
     * stores as the firmware version. Unlike its neighbours this is an instance method.
     */
    public boolean hasSupportedSWVersion(VlAUNewAdbEntry newAdbEntry)
    {
        String runningSWVersion = newAdbEntry.getBrzaccVLNewAdbSwVersion();
        return VlVersions.isSupportedSWVersion(runningSWVersion);
        
    }
    
    
    public static boolean isNullIP(String ip)
    {
        return NULL_IP_1.equals(ip) || NULL_IP_2.equals(ip);
    }
    
    
    public static boolean isSUL(int unitType)
    {
        // True only for these four unit-type codes.
        return unitType == 23 ||
                unitType == 29 ||
                unitType == 30 || 
                unitType == 31;     
    }
    
    
    /**
     * Always false on a local platform. Otherwise true only for equipment that is not a base
     * station, is operationally up and is flagged unmanageable.
     */
    public static boolean isUnmanageble(VlEquipment equip)
    {
        boolean unmanageble = false;
        
        // Unmanageble should not be used for Controler!
        
        if (! PlatformConfiguration.isLocalPlatform())
        {
            unmanageble = ! (equip instanceof VlBaseStation) && (equip.isOperationalUp())
                            && equip.isUnmanageable();
        }
        
        return unmanageble;
    }
    
    

/* ************************************* PRIVATE ********************************************** */
    


    /**
     * Lightweight VLEquipment creation from ADBEntry.
     * 
     * @param newAdbEntry the ADB entry for the to be created equipment
     * @param port the SNMP port
     * @param retries the SNMP retries
     * @param timeout the SNMP timeout
     * @param eqClass The specific VlEquipment subclass
     * @return a new equipment instance
     * @throws ServiceException
     */
    private static VlEquipment lightCreateEquipmentFromAdbEntry(VlAUNewAdbEntry newAdbEntry, int port, int retries, long timeout, 
                        Class<? extends VlEquipment> eqClass) throws ServiceException
    {
        // Builds an SNMP interface from the entry's IP address and communities plus the given
        // port, retries and timeout, using the six-argument constructor, which takes no SNMP
        // version. It then has the DD registry create the equipment and fills that equipment from
        // the entry.
        VlEquipment newEquipment = null;
        
        newAdbEntry.getBrzaccVLNewAdbUnitType();
        String ip = newAdbEntry.getBrzaccVLNewAdbIPaddress();
        String readComunity = newAdbEntry.getBrzaccVLNewAdbReadOnlyCommunity();
        String writeCommunity = newAdbEntry.getBrzaccVLNewAdbWriteCommunity();
        
        SNMPManagementInterface managementInterface =
                new SNMPManagementInterface(ip, port, readComunity, writeCommunity, retries, timeout);
        
        String eqClassName = eqClass.getName();
        // The class is passed by name, so eqClass must be a class the registry can create from
        // that name; the result is cast back to VlEquipment.
        newEquipment = (VlEquipment) DDRegistry.getInstance().createEquipment(managementInterface, eqClassName, ip);
        
        updateEquipmentfromAdbEntry(newEquipment, newAdbEntry);
        return newEquipment;
    }
    
}
