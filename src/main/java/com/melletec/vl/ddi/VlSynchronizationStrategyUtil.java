/*
 * Static helpers that read managed-object scalars from a device through an MOAccessSession and
 * reduce single properties to simple flags. Every fetch goes through fetchFirstObject, which asks
 * the session for one object type, limited to a list of property names, and keeps the first object
 * returned. The int-valued status getters come in pairs: one fetches the scalar and hands it to
 * the other, which only interprets it, so a caller already holding a scalar can skip the round
 * trip. Their results use 1 for enabled or licensed, 0 for disabled or unlicensed, and -1 when the
 * property is null or, for the SU getters, not a known code.
 */
package com.melletec.vl.ddi;

import com.melletec.mediation.AgentException;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.util.MacAddress;
import com.melletec.vl.mo.VlCountryDependentParamsScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.VlSecurityParametersScalar;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;

import org.apache.log4j.Logger;

public class VlSynchronizationStrategyUtil
{
	/**
	 * Raw codes the device reports in brzaccVLAUSSupportSU54; the NA code and any code other than
	 * LICENSED or UNLICENSED both map to -1 in getSU54SupportStatus.
	 */
	static private final int	SU_54_SUPPORT_NA		= 255;
	static private final int	SU_54_SUPPORT_LICENSED	= 1;
	static private final int	SU_54_SUPPORT_UNLICENSED= 2;
	/**
	 * Same code scheme as the SU54 constants, read from brzaccVLAUSSupportSU8 by
	 * getSU8SupportStatus.
	 */
	static private final int	SU_8_SUPPORT_NA			= 255;
	static private final int	SU_8_SUPPORT_LICENSED	= 1;
	static private final int	SU_8_SUPPORT_UNLICENSED	= 2;
	static private final Logger logger = Logger.getLogger(VlSynchronizationStrategyUtil.class);
	
    /**
     * Sole property requested when the full identity fetch fails, so the fallback asks the device
     * for as little as possible.
     */
    private static final String SYSTEM_OBJECT_ID = "systemObjectID";

	private VlSynchronizationStrategyUtil()
	{
		// private constructor
	}
	
	
	/**
	 * Only the value 255 counts as not supported; any other value counts as supported, and so does
	 * null, because equals(null) is false and the negation turns it into true.
	 */
	public static boolean isDFSSupported(VlDFSParametersScalar dfsSupportScalar)
	{
		boolean dfsSupported = false;
		
		Integer dfs = dfsSupportScalar.getBrzaccVLDFSOption();
		
		if (!Integer.valueOf(255).equals(dfs))
		{
			dfsSupported = true;
		}
		
		return dfsSupported;
	}
	
	/**
	 * Passes a null first argument and an empty filter string, and takes element 0 of the result,
	 * so the caller relies on the session returning at least one object of the type.
	 */
	public static <T> T fetchFirstObject(MOAccessSession access, Class<T> aClass, String[] includedProperties) throws MediationException
	{
		return access.fetchObject(null, aClass, includedProperties, "").get(0);
	}
	
    public static VlSysInfoScalar fetchVLSysInfoScalar(MOAccessSession access, String[] includedProperties)
            throws MediationException
    {
        return fetchFirstObject(access, VlSysInfoScalar.class, includedProperties);
    }

    public static VlCountryDependentParamsScalar fetchCountryDepParamsScalar(MOAccessSession access, String[] includedProperties)
              throws MediationException
    {
        return fetchFirstObject(access, VlCountryDependentParamsScalar.class, includedProperties);
    }
    
    public static final String	BRZACC_VLUNIT_TYPE				= "brzaccVLUnitType";
    public static final String	BRZACC_VLUNIT_MAC_ADDRESS		= "brzaccVLUnitMacAddress";
    public static final String	BRZACC_VLUNIT_RADIO_BAND		= "brzaccVLRadioBand";
    public static final String	BRZACC_VLRUNNING_SOFTWARE_VERSION	= "brzaccVLRunningSoftwareVersion";
    public static final String	BRZACC_VLUNIT_HW_VERSION		= "brzaccVLUnitHwVersion";
    public static final String	BRZACC_VLSHADOW_VERSION_NUMBER	= "brzaccVLShadowVersionNumber";
    public static final String	BRZACC_VLMAIN_VERSION_NUMBER	= "brzaccVLMainVersionNumber";
    public static final String	BRZACC_VLCOUNTRY_CODE			= "brzaccVLCountryCode";
    /**
     * One-element property list, so a country-code fetch transfers only that column.
     */
    public static final String	VL_COUNTRY_CODE_SCALAR_PROPS[]	= { BRZACC_VLCOUNTRY_CODE };
    /**
     * Seven property names, meant to be passed as includedProperties to fetchVLSysInfoScalar so
     * that only these columns are read.
     */
    public static final String	VL_SYS_INFO_SCALAR_PROPS[] 		= { BRZACC_VLUNIT_MAC_ADDRESS, 		BRZACC_VLUNIT_RADIO_BAND,
		 																BRZACC_VLUNIT_TYPE, 					BRZACC_VLRUNNING_SOFTWARE_VERSION,
		 																BRZACC_VLUNIT_HW_VERSION, 				BRZACC_VLMAIN_VERSION_NUMBER, 
		 																BRZACC_VLSHADOW_VERSION_NUMBER };
	public static final String	BRZACC_VLSYSTEM_LOCATION		= "brzaccVLSystemLocation";
	public static final String	BRZACC_VLESSID					= "brzaccVLESSID";
	public static final String	BRZACC_VLDRAP_GATEWAY_TYPE		= "brzaccVLDrapGatewayType";
	public static final String	BRZACC_V_L_DFS_OPTION			= "brzaccVLDFSOption";
    public static final String	BRZACC_VL_DFS_SUPPORT			= "brzaccVLDfsSupport";

    
    /**
     * Convert macAddress from Octet String to Simple String format
     */
    public static String octetStringToSimpleString(String macAddressAsOctetString)
    {
    	MacAddress macAddress = MacAddress.fromOctetString(macAddressAsOctetString);
    	
    	return macAddress.toSimpleString();
    }
    
    /**
     * Tries a full fetch first; on an agent failure it retries with only systemObjectID, so the
     * identity may come back partly filled. Any other MediationException propagates to the caller.
     */
    public static VlEquipmentIdentity fetchEquipmentIdentity(MOAccessSession access) throws MediationException
    {
        VlEquipmentIdentity identity = null;
        
        try
        {
            // A null property list with the "*" filter, unlike fetchFirstObject, which passes an
            // explicit list and an empty filter.
            identity = access.fetchObject( null, VlEquipmentIdentity.class, null, "*").get(0);
        }
        catch (AgentException e)
        {
            logger.warn("Could not get identity MO from access session. Trying to get " +
                        "only the " + SYSTEM_OBJECT_ID + " property ...", e);
            identity = fetchFirstObject(access, VlEquipmentIdentity.class, new String[] { SYSTEM_OBJECT_ID });
        }
        catch (MediationException e)
        {
            // Agent failures can also arrive wrapped in a MediationException; only those take the
            // same fallback path as a direct AgentException.
            if (e.getCause() instanceof AgentException)
            {
                logger.warn("Could not get identity MO from access session. Trying to get " +
                              "only the " + SYSTEM_OBJECT_ID + " property ...", e); 
                identity = fetchFirstObject(access, VlEquipmentIdentity.class, new String[] { SYSTEM_OBJECT_ID });
            }
            else
            {
                // Rethrown unchanged, so the caller sees the original failure.
                throw e;
            }
        }
        
        return identity;
    }
    
    /**
     * Asks only for systemObjectID. On an AgentException it logs and returns null instead of
     * throwing, so callers must handle a null identity.
     */
    public static VlEquipmentIdentity fetchEquipmentIdentityLight(MOAccessSession access) throws MediationException
    {
        VlEquipmentIdentity identity = null;
        
        try
        {
            identity = fetchFirstObject(access, VlEquipmentIdentity.class, new String[] { SYSTEM_OBJECT_ID });
        }
        catch (AgentException e)
        {
            logger.warn("Could not get identity MO from access session. Trying to get " +
                        "only the " + SYSTEM_OBJECT_ID + " property ...", e);
        }
        
        return identity;
    }
    
    public static int getWLPStatus(MOAccessSession defaultAccess) throws MediationException
    {
    	VlWirelessPrioritizationScalar vlWPScalar = 
    		fetchFirstObject(defaultAccess, VlWirelessPrioritizationScalar.class, new String[] {"brzaccVLWirelessLinkPrioritizationOption"});
    	
    	return getWLPStatus(vlWPScalar);
    }

	/**
	 * Tri-state result: null gives -1, 255 gives 0, and any other value gives 1, so 0 and 7 both
	 * report enabled.
	 */
	public static int getWLPStatus(VlWirelessPrioritizationScalar vlWPScalar) throws MediationException
	{
		Integer brzaccVLWirelessLinkPrioritizationOption = vlWPScalar.getBrzaccVLWirelessLinkPrioritizationOption();
    	
    	int result = -1;
    	
    	if (null != brzaccVLWirelessLinkPrioritizationOption)
    	{
    		if (brzaccVLWirelessLinkPrioritizationOption.intValue() != 255)
    		{
    			result = 1;
    		}
    		else
    		{
    			result = 0;
    		}
    	}
		return result;
	}
    
    public static int getFIPSStatus(MOAccessSession defaultAccess) throws MediationException
    {
    	VlSecurityParametersScalar vlSPScalar = 
    		fetchFirstObject(defaultAccess, VlSecurityParametersScalar.class, new String[] {"brzaccVLSecurityModeSupport"});
    	
    	return getFIPSStatus(vlSPScalar);
    }

	/**
	 * Codes 4 to 7 map to 1, so 5 gives 1 while 3 or 8 give 0; only a null property gives -1.
	 */
	public static int getFIPSStatus(VlSecurityParametersScalar vlSPScalar) throws MediationException
    {
    	Integer brzaccVLSecurityModeSupport = vlSPScalar.getBrzaccVLSecurityModeSupport();
    	
    	int result = -1;
    	
    	if (null != (brzaccVLSecurityModeSupport))
        {
    		switch (brzaccVLSecurityModeSupport)
    		{
	    		case 4:
	    		case 5:
	    		case 6:
	    		case 7:
    				result = 1;
    				break;
	    		default:
	    			//all other values are considered to be disabled
	    			result =  0;	        			
    		}
        }
    	
    	return result;
    }
    
    /**
     * An AgentException while fetching is logged at debug level and turns into -1, so a device
     * that lacks the property reads as unknown. Other MediationExceptions still propagate.
     */
    public static int getSU54SupportStatus(MOAccessSession defaultAccess) throws MediationException
    {
        int result = -1;
        
        try
        {
            VlSysInfoScalar infoScalar
                    = fetchFirstObject(defaultAccess, VlSysInfoScalar.class, new String[] {"brzaccVLAUSSupportSU54"});
            
            result = getSU54SupportStatus(infoScalar);
        }
        catch (AgentException e)
        {
            logger
                    .debug("Could not get property [brzaccVLAUSSupportSU54] for MO [" + VlSysInfoScalar.class.getName()
                            + "]. Property should be supported for devices with SW >= 5.0.12", e);
        }
    
        return result;
    }

    /**
     * Trace: 1 gives 1 and 2 gives 0. 255, null and any other code such as 3 leave the initial -1
     * in place.
     */
    public static int getSU54SupportStatus(VlSysInfoScalar infoScalar)
    {
        int result = -1;
        
        Integer brzaccVLSecurityModeSupport = infoScalar.getBrzaccVLAUSSupportSU54();
        
        if (null != (brzaccVLSecurityModeSupport))
        {
            int support = brzaccVLSecurityModeSupport.intValue();
            if (SU_54_SUPPORT_NA != support)
            {
                if (SU_54_SUPPORT_LICENSED == support)
                {
                    result = 1;
                }
                else if (SU_54_SUPPORT_UNLICENSED == support)
                {
                    result = 0;
                }
            }
        }
        
        return result;
    }
    
    /**
     * Same pattern as getSU54SupportStatus but for brzaccVLAUSSupportSU8: an agent failure gives
     * -1, and other mediation failures propagate.
     */
    public static int getSU8SupportStatus(MOAccessSession defaultAccess) throws MediationException
    {
        int result = -1;
        
        try
        {
            VlSysInfoScalar infoScalar
                    = fetchFirstObject(defaultAccess, VlSysInfoScalar.class, new String[] {"brzaccVLAUSSupportSU8"});
            
            result = getSU8SupportStatus(infoScalar);
        }
        catch (AgentException e)
        {
            logger
                    .debug("Could not get property [brzaccVLAUSSupportSU8] for MO [" + VlSysInfoScalar.class.getName()
                            + "]. Property should be supported for devices with SW >= 5.1", e);
        }
        
        return result;
    }

    /**
     * Trace: 1 gives 1 and 2 gives 0. 255, null and any other code leave -1.
     */
    public static int getSU8SupportStatus(VlSysInfoScalar infoScalar)
    {
        int result = -1;
        
        Integer brzaccVLSecurityModeSupport = infoScalar.getBrzaccVLAUSSupportSU8();
        
        if (null != (brzaccVLSecurityModeSupport))
        {
            int support = brzaccVLSecurityModeSupport.intValue();
            if (SU_8_SUPPORT_NA != support)
            {
                if (SU_8_SUPPORT_LICENSED == support)
                {
                    result = 1;
                }
                else if (SU_8_SUPPORT_UNLICENSED == support)
                {
                    result = 0;
                }
            }
        }
        
        return result;
    }
}
