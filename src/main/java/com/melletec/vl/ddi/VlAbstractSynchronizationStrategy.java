/*
 * Synchronizes a VL equipment record with the live device and routes configuration changes to
 * handler methods. synchronizeState first reloads the record and opens an MO access session. It
 * then checks the device's sysObjectID, reads its system-info and country-code scalars, and
 * handles a newly added device whose MAC already belongs to another record. Only after that does
 * it call the subclass hook onSynchronizeState, and it closes the session in a finally block.
 * configurationChanged hands each changed MO instance to a reflective processor method looked up
 * by MO class. The bsEq field is the shared state: every write to it and every database query runs
 * through runUsingDecorator, and refreshBaseStation reloads bsEq before the values are changed.
 */
package com.melletec.vl.ddi;

import com.melletec.ddi.ConfigurationChangedEvent;
import com.melletec.ddi.ConfigurationNotSynchronizedException;
import com.melletec.ddi.DDCallbackInterface;
import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.ddi.EquipmentSynchronizationStrategy;
import com.melletec.domain.logic.ConfigurationHelper;
import com.melletec.domain.logic.Helpers;
import com.melletec.domain.logic.LicenseHelper;
import com.melletec.gui.Internationalizer;
import com.melletec.mediation.AgentException;
import com.melletec.mediation.CommunicationException;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.mo.InventoryAttribute;
import com.melletec.meta.mo.MOChangeProcessor;
import com.melletec.meta.mo.MOChangeProcessorUtil;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.mo.MOUtils;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.model.AgentEvent;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.impl.EntityEventProcessor;
import com.melletec.vl.mo.VlCountryDependentParamsScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.melletec.vl.mo.VlDrapGatewayEntry;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.TimeElapsed;
import com.melletec.vl.util.VlEquipmentUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;
import org.hibernate.Query;

public abstract class VlAbstractSynchronizationStrategy implements
		EquipmentSynchronizationStrategy {

	protected static final int NO_TYPE = -100;
	protected static final String NOT_APPLICABLE = "notApplicable";
	
	private static final Logger logger = Logger.getLogger( VlAbstractSynchronizationStrategy.class );

	
	public static final Internationalizer i18nLocal =
		Internationalizer.getInternationalizer(VlAbstractSynchronizationStrategy.class);

	/**
	 * The equipment being synchronized. refreshBaseStation replaces it with the instance loaded
	 * from the current Datastore session, so code must re-read the field rather than keep an old
	 * reference across decorator runs.
	 */
	protected VlEquipment bsEq;

	/**
	 * Receives equipment state changes, communication errors and removal notifications produced by
	 * this strategy.
	 */
	protected DDCallbackInterface ddCallback;

	/**
	 * Processor methods keyed by MO class, obtained once per class load from MOChangeProcessorUtil
	 * for this class. processVlSysInfoScalarChange carries the MOChangeProcessor marker for
	 * VlSysInfoScalar. Subclasses can supply a different map by overriding getMOChangeProcessors.
	 */
	private static Map< Class<? extends ManagedObject>, Method > moChangeProcessors =
		MOChangeProcessorUtil.getProcessors( VlAbstractSynchronizationStrategy.class );

	/**
	 * Passed to MOUtils.hasNullAnnotatedAttributes in onConfigurationChanged to decide which
	 * changed instances are skipped.
	 */
	protected static final Class[] VL_STATE_ANNOTATIONS = { StateAttribute.class, InventoryAttribute.class };
	
	public VlAbstractSynchronizationStrategy( VlEquipment baseStationEquipment,
			DDCallbackInterface ddCallback ){

		this.bsEq = baseStationEquipment;
		this.ddCallback = ddCallback;
	}

	public void synchronizeState(){

		debug("Synchronizing state for equipment ...");

		// Reloads the record first, so the validity and duplicate-MAC checks below see current
		// database values.
		refreshBaseStationUsingDecorator();

		MOAccessSession defaultAccess = null;

		try{

			TimeElapsed timeHelper = new TimeElapsed();
			
			defaultAccess = createMOAccessSession();

			VlEquipmentIdentity identity = VlSynchronizationStrategyUtil.fetchEquipmentIdentity( defaultAccess );
					
			String systemObjectID = identity.getSystemObjectID();

			// An identity that does not match the equipment class is raised as a
			// CommunicationException. The catch below turns it into a communicationError callback
			// just like a network failure.
			if ( !VlEquipmentIdentity.isValidIdentity( bsEq.getClass(), systemObjectID ) ){
				
				debug( "SysObjectID [" + systemObjectID + "] is invalid for device class [" + bsEq.getClass().getName() + "]" );

				throw new CommunicationException("[" + bsEq.getIPAddress() + "] Invalid sysObjectID found [" + systemObjectID + 
						"] for device class [" + bsEq.getClass().getName() + "]. Full equipment details: " + bsEq );
			}

			
			debug( "SysObjectID [" + systemObjectID + " ] is valid" );

			VlSysInfoScalar sysInfo = VlSynchronizationStrategyUtil.fetchVLSysInfoScalar(
					defaultAccess, 
					VlSynchronizationStrategyUtil.VL_SYS_INFO_SCALAR_PROPS);

			VlCountryDependentParamsScalar countryCode = VlSynchronizationStrategyUtil.fetchCountryDepParamsScalar(
					defaultAccess, 
					VlSynchronizationStrategyUtil.VL_COUNTRY_CODE_SCALAR_PROPS);
			
			String macAddress = sysInfo.getBrzaccVLUnitMacAddress();

			// True only when this record has no MAC yet and another record already owns the MAC.
			// In that case this record has just been deleted, so the subclass step must not run.
			// The finally block still closes the session.
			if( foundDeviceWithSameMAC(macAddress) ) {
				
				debug("Exiting syncronization as the device was removed.");
				
				return;
			}				
			onSynchronizeState( defaultAccess, identity, sysInfo, countryCode );
			
			debug("Sync State finished in " + timeHelper.formattedElapsedTime() );
		}catch( CommunicationException e ){

			// The callback is told about the communication failure before the exception is
			// rethrown unchecked to the caller.
			ddCallback.communicationError( bsEq );

			debug( "Communication Error", e );

			throw new RuntimeException( e );
		}catch( MediationException e ){
			debug( "Mediation Exception while synchronizing state", e );

			throw new RuntimeException("Exception while synchronizing state for VL equipmemnt [" + bsEq.getIPAddress() + "]", e );

		}finally{

			closeMOAccessSession( defaultAccess );
		}

		debug("Synchronization performed.");
	}

	/**
	 * Resolves the primary network-resource configuration of the current equipment configuration
	 * and delegates to onConfigurationChanged. The result is logged and returned unchanged.
	 */
	public List< ConfigurationChangedEvent > configurationChanged(
			ConfigurationChangedEvent changes )
			throws ConfigurationNotSynchronizedException {

		String moClassName = changes.getMoClass().getName();
		
	
		debug(">> Configuration Changed for VL [" + bsEq.getEUID() + "] for MO class [" + moClassName + "]" );
	
		EquipmentConfiguration config = bsEq.findCurrentConfiguration();
		
		NetworkResourceConfiguration nrConfig = config.findPrimaryNetworkResourceConfiguration();	
		
		List<ConfigurationChangedEvent> result = 
			onConfigurationChanged( changes, nrConfig );
		
		debug("<< Configuration Changed for VL [" + bsEq.getEUID() + "] for MO class [" + moClassName + "] = " + result );
		
		return result;
	}

	public void downloadConfiguration() throws MediationException {
	}

	public void setUnreachable( EntityEvent generatedBy ){

		// The callback is only invoked on a real transition, so repeated unreachable events for an
		// already unreachable device produce no state change. The code passes -1 here and 0 in
		// syncStepSetEquipmentUp.
		if ( EquipmentStateEnum.UNREACHABLE != bsEq.getState() ){

			debug("setUnreachable[ " + bsEq.getId() +"]");

			ddCallback.setEquipmentState( generatedBy, bsEq, -1 );
		}

	}

	public void processAgentEvent( AgentEvent agentEvent ){
	
	}

	/**
	 * Copies versions, unit type and the SU54/SU8 support statuses from a changed VlSysInfoScalar
	 * onto bsEq. It only sets fields and makes no save call itself.
	 */
	@MOChangeProcessor( moClass = VlSysInfoScalar.class )
	public void processVlSysInfoScalarChange( String instanceID, VlSysInfoScalar sysInfo ){

		debug("Starting: processVlSysInfoScalarChange(" + instanceID + ", "  + sysInfo + ")" );
		
		bsEq.setFirmwareVersion( sysInfo.getBrzaccVLRunningSoftwareVersion() );
		bsEq.setType( sysInfo.getBrzaccVLUnitType() );
		bsEq.setMainSoftwareVersion( sysInfo.getBrzaccVLMainVersionNumber() );
		bsEq.setShadowSoftwareVersion( sysInfo.getBrzaccVLShadowVersionNumber() );

		int su54SupportStatus = VlSynchronizationStrategyUtil.getSU54SupportStatus( sysInfo );
		
		bsEq.setSu54Support( su54SupportStatus );
		
		int su8SupportStatus = VlSynchronizationStrategyUtil.getSU8SupportStatus(sysInfo);
		
		bsEq.setSu8Support( su8SupportStatus);
		
		debug("Ending: processVlSysInfoScalarChange(" + instanceID + ", "  + sysInfo + ")" );
	}
	
	protected boolean isLicensed(){

		return LicenseHelper.isLicensed( bsEq );
	}
	
	/**
	 * Dispatches by exact MO class, so a subclass of a registered MO class finds no processor. The
	 * method returns null on every path, including after all instances have been processed.
	 */
	protected List<ConfigurationChangedEvent> onConfigurationChanged(
			ConfigurationChangedEvent changes,
			NetworkResourceConfiguration nrConfig ) {

		String moClassName = changes.getMoClass().getName();
		
		Method processor = getMOChangeProcessors().get( changes.getMoClass() );
		
		if (processor == null) {
			
			debug("No MOChangeProcessorFound for [" + moClassName + "]"  );
			return null;
		}
		
	
		// Fetches all changed instances in one call. An instance missing from the result maps to
		// null below and is still passed to the processor.
		Map<String, ? extends ManagedObject> moMap = nrConfig.retrieveManagedObjects(
				changes.getMoClass(), 
				changes.getInstances() );
		
		for (String moInstance : changes.getInstances()) {
			
			Object mo = moMap.get( moInstance );
			
			// An instance is skipped only when it was found and MOUtils reports null values for
			// attributes annotated with StateAttribute or InventoryAttribute.
			if( null != mo && 
				//Ignore configuration changes for state and inventory attributes
				MOUtils.hasNullAnnotatedAttributes( 
						bsEq, 
						(ManagedObject)mo, 
						VL_STATE_ANNOTATIONS ) ) {
								
				debug("Ignoring " + mo.getClass().getName() + "#" + moInstance );
				
				continue;
			}

			try {

				debug( changes.getMoClass().getName() + " changed [" + moInstance + "]" );
				
				// Processor methods must therefore accept (String instanceID, MO). If any instance
				// fails, the exception ends the loop and the remaining instances are not
				// processed.
				processor.invoke( this , moInstance, mo);
				
			} catch (IllegalArgumentException e) {

				// IllegalArgumentException and IllegalAccessException mean the registered method
				// does not fit this call. Both are raised as AssertionError, while an exception
				// thrown inside the processor is wrapped as a RuntimeException.
				error("[" + bsEq.getIPAddress() + "] Could not invoke MO processor for [" + moClassName + "]", e);
				
				throw new AssertionError( e );	
				
			} catch (IllegalAccessException e) {

				error("[" + bsEq.getIPAddress() + "] Could not invoke MO processor for [" + moClassName + "]", e);

				throw new AssertionError( e );
				
			} catch (InvocationTargetException e) {				
				
				throw new RuntimeException("[" + bsEq.getIPAddress() + "] Could not invoke MO processor for [" + moClassName + "]", e);
			}
		}
		
		return null;
	}
	
	/**
	 * Subclass step called by synchronizeState once the identity is valid and the duplicate-MAC
	 * check has passed. The session it receives is closed by synchronizeState afterwards.
	 */
	protected abstract void onSynchronizeState( 
			MOAccessSession access, 
			VlEquipmentIdentity identity,
			VlSysInfoScalar sysInfo,
			VlCountryDependentParamsScalar countryCode) throws MediationException;	
	
	/**
	 * Reloads the record inside the decorator and reports state 0 to the callback for it.
	 */
	protected void syncStepSetEquipmentUp(){

		runUsingDecorator( new Runnable() {		

			public void run() {
				
				refreshBaseStation();

				ddCallback.setEquipmentState(null, bsEq, 0);

				debug("Setting equipment state: UP");
			}
		} );
	}

	protected void syncStepRetrieveBasicInformation(
			MOAccessSession defaultAccess, 
			final VlSysInfoScalar sysInfo,
			final VlCountryDependentParamsScalar countryCode) throws MediationException{

		// All device reads happen here, outside the decorator. Only the resulting values, copied
		// into final locals for the anonymous Runnable, are written inside it.
		List< VlDrapGatewayEntry > drapGatewayInstances = defaultAccess.fetchObject(
				null,
				VlDrapGatewayEntry.class,
				new String[] {"brzaccVLDrapGatewayType"},
				"");

		VlDFSParametersScalar dfsParametersScalar = VlSynchronizationStrategyUtil.fetchFirstObject(
				defaultAccess,
				VlDFSParametersScalar.class,
				new String[] {"brzaccVLDFSOption"});

		boolean vg = false;
		boolean ng = false;
		
		// Gateway type 11 sets ng and any other type sets vg, so both can be true. For example,
		// types [11, 3] give ng=true and vg=true, and an empty list leaves both false.
		for ( VlDrapGatewayEntry drapGatewayInstance : drapGatewayInstances ) {

			if ( drapGatewayInstance.getBrzaccVLDrapGatewayType().equals(11) ) {
				ng = true;
			} else {
				vg = true;
			}
		}
		
		final boolean vgExistence = vg;
		final boolean ngExistence = ng;

		final boolean dfsSupported = VlSynchronizationStrategyUtil.isDFSSupported( dfsParametersScalar );
		
		final int wlpLicense = VlSynchronizationStrategyUtil.getWLPStatus(defaultAccess);

		final int fipsLicense = VlSynchronizationStrategyUtil.getFIPSStatus( defaultAccess );
		
		final int su54Support = VlSynchronizationStrategyUtil.getSU54SupportStatus( defaultAccess );
		
		final int su8Support = VlSynchronizationStrategyUtil.getSU8SupportStatus( defaultAccess );

		runUsingDecorator(  new Runnable() {
			
			public void run() {
				
				// Reloading inside the decorator attaches bsEq to this session before the setters
				// and saveOrUpdate run.
				refreshBaseStation();
				
				String runningSWVersion = sysInfo.getBrzaccVLRunningSoftwareVersion();
				
				bsEq.setFirmwareVersion( runningSWVersion );
				
				Integer unitType = sysInfo.getBrzaccVLUnitType();
				bsEq.setType( unitType );
				
				String macAddress = sysInfo.getBrzaccVLUnitMacAddress();
				
				bsEq.setMACAddress(macAddress);

				Integer radioBand = sysInfo.getBrzaccVLRadioBand();
				bsEq.setRadioBand(radioBand);
				
				String countryCodeParam = countryCode.getBrzaccVLCountryCode();
				bsEq.setCountryCode(countryCodeParam);
	
				// The hardware version is turned into text and upper-cased before it is stored.
				bsEq.setHardwareRevision( 
						String.valueOf( sysInfo.getBrzaccVLUnitHwVersion() ).toUpperCase() );
				
				bsEq.setMainSoftwareVersion( 
						sysInfo.getBrzaccVLMainVersionNumber() );
				bsEq.setShadowSoftwareVersion( 
						sysInfo.getBrzaccVLShadowVersionNumber() );

				// VL - Support of NG
				bsEq.setNGExistence( ngExistence );
				
				bsEq.setVGExistence( vgExistence );

				bsEq.setDFSSupported( dfsSupported );
				
				bsEq.setWlpLicense( wlpLicense );

				bsEq.setFipsLicense( fipsLicense );
				
				bsEq.setSu54Support( su54Support );
				
				bsEq.setSu8Support( su8Support );
				
				// The EUID is derived from the MAC set a few lines above, so it must follow
				// setMACAddress.
				bsEq.setEUID( bsEq.getFormattedMACAddress() );

				debug("Updating information [mac address: " + bsEq.getMACAddress() + "; type: " + unitType +
						"; running SW version: " + runningSWVersion + "]");

				Datastore.session().saveOrUpdate( bsEq );
			}
		} );
	}

	/**
	 * Optional hook that does nothing by default. Nothing in this class calls it.
	 */
	protected void onSynchronizeStateAfterSyncStep() throws MediationException {}	

	protected Map<Class<? extends ManagedObject>, Method> getMOChangeProcessors() {
		return moChangeProcessors;
	}
	
	protected void refreshBaseStationUsingDecorator(){

		runUsingDecorator( new Runnable() {

			public void run() {

				refreshBaseStation();
			}

		});
	}

	/**
	 * Loads the record by its id from the current Datastore session, so it should run inside
	 * runUsingDecorator.
	 */
	protected final void refreshBaseStation(){

		bsEq = (VlEquipment)Datastore.session().get( VlEquipment.class, bsEq.getId() );
	}

	protected final MOAccessSession createMOAccessSession() throws MediationException{

		return createMOAccessSession( bsEq );
	}

	protected final MOAccessSession createMOAccessSessionForWriteCommunity() throws MediationException {
		
		return VlEquipmentUtil.createMOAccessSessionForWriteCommunity(bsEq);
	}

	protected final static MOAccessSession createMOAccessSession( VlEquipment equip )
		throws MediationException{
		
		return VlEquipmentUtil.createMOAccessSession( equip );
	}

	protected final static MOAccessSession createMOAccessSessionForWriteCommunity( VlEquipment equip )
		throws MediationException{
		
		return VlEquipmentUtil.createMOAccessSessionForWriteCommunity( equip );
	}
	
	/**
	 * Closes the session and accepts null, so it can be called from finally blocks even when
	 * opening the session failed. A close failure is only logged, so it cannot hide an exception
	 * already propagating.
	 */
	protected final void closeMOAccessSession( MOAccessSession access ){

		if( null == access ){

			return;
		}

		try{
			access.close();
		}catch( Exception e ){

			debug("Error while closing the MOAccessSession", e);
		}

	}

	protected void runUsingDecorator( Runnable runnable ){

		// Runs the Runnable immediately on the calling thread through
		// RunnableDatastoreDecorator.run.
		new RunnableDatastoreDecorator( runnable ).run();
	}
	
	/**
	 * Every logging helper prefixes the message with the equipment IP, giving "[<ip>] msg".
	 */
	protected void debug( String msg ){

		String newMsg = insertIpAddress( msg );
		getLogger().debug( newMsg );		
	}
	
	protected void debug( String msg, Throwable t ){
	
		String newMsg = insertIpAddress( msg );
		getLogger().debug( newMsg, t );
	}

	protected void warn( String msg ){

		String newMsg = insertIpAddress( msg );
		getLogger().warn( newMsg );		
	}
	
	protected void warn( String msg, Throwable t ){
	
		String newMsg = insertIpAddress( msg );
		getLogger().warn( newMsg, t );
	}

	protected void error( String msg, Throwable e ){
		
		String newMsg = insertIpAddress( msg );
		getLogger().error( newMsg, e );
	}
	
	protected Logger getLogger(){
	
		return logger ;
	}
	
	static void callSynchronizeNow( VlEquipment bs ){

		// Looks up the EntityEventProcessor by its name in the platform lookup and asks it to
		// synchronize the given equipment right away.
		EntityEventProcessor processor = 
			(EntityEventProcessor)PlatformFactory.getApplicationLayerPlatform()
				.getLookup()
					.lookup( "melletec/EntityEventProcessor");

		processor.synchronizeNow( bs );
	}

	< T extends ManagedObject > List< T > refreshMO( 
			String nrConfigName,
			Class< T > moClass,
			String instanceQuery
			) throws MediationException{
		
		// Defaults to the read-only community session.
		return refreshMO(nrConfigName, moClass, instanceQuery, false);
	}
	
	< T extends ManagedObject > List< T > refreshMO( 
			String nrConfigName,
			Class< T > moClass,
			String instanceQuery, 
			boolean usingWriteCommunity
			) throws MediationException{
		
		// Reads the instances of moClass matching instanceQuery from the device and updates the
		// named network-resource configuration with them. An AgentException is treated as the
		// objects no longer existing: they are removed from the configuration and an empty list is
		// returned. Any other MediationException propagates, and the session is closed either way.
		debug("Starting: refreshMO("+ nrConfigName + ", " + moClass.getName() + ", " + instanceQuery + ", " + usingWriteCommunity + ")");
		
		ConfigurationHelper configHelper = 
			Helpers.getConfigurationHelper();

		NetworkResourceConfiguration nrConfig = 
			bsEq.findCurrentConfiguration().findNetworkResourceConfiguration( nrConfigName );

		MOAccessSession access = null;

		// Stays the empty list when the fetch fails with an AgentException.
		List< T > config = Collections.emptyList();
		
		try{
			
			if(usingWriteCommunity) {
				access = createMOAccessSessionForWriteCommunity();
			}else {
				access = createMOAccessSession();
			}

			//Fetch details from device and update configuration
			config = configHelper.retrieveCurrentConfiguration(
					access, 
					nrConfig, 
					moClass,
					instanceQuery,
					true );

		}catch( AgentException e ) {

			debug( "error fetching " + moClass + " [" + instanceQuery + "] will assume deleted", e );

			configHelper.removeFromCurrentConfiguration(nrConfig, moClass, instanceQuery);
		}finally{
			closeMOAccessSession( access );
		}
		

		debug("Ending: refreshMO("+ nrConfigName + ", " + moClass.getName() + ", " + instanceQuery + ") = " + config  );
				
		return config;
	}

	/**
	 * Package-private access to the current equipment, which may have been replaced by a refresh.
	 */
	VlEquipment getBsEq() {
		return bsEq;
	}
	
	/*************************************** 
	 ************** PRIVATE METHODS **************
	 ***************************************/

	private String insertIpAddress(String msg) {
		
		return "[" + bsEq.getIPAddress() + "] " + msg;
	}
	
	/**
	 * A record with a stored MAC has already been through basic-information sync, so it is not
	 * new.
	 */
	private boolean notANewDevice() {
		
		return null != bsEq.getMACAddress();
	}

	/**
	 * Runs only for a new record, meaning one with no MAC. It looks for a different VlEquipment
	 * with the same formatted MAC. If one exists, this record is deleted and the surviving record
	 * takes over its IP, and the method returns true so synchronizeState stops. AtomicBoolean
	 * works as a mutable holder because the anonymous Runnable can only capture final locals.
	 */
	private boolean foundDeviceWithSameMAC(String macAddress) {
		
		if( notANewDevice() ) {
			return false;
		}
		
		final AtomicBoolean result = new AtomicBoolean(false);
		
		final String formattedMacAddress = VlEquipment.formatMACAddress( macAddress );
		
		runUsingDecorator( new Runnable(){

			public void run() {
				debug("is a new device for MAC [" + formattedMacAddress + "]. Checking if there is another device with this MAC ");
				
				Query hql = Datastore.session().
						createQuery( "from " +	VlEquipment.class.getName() + 
								" where id <> :id and macAddress = :macAddress");
					
				// Excluding this record's own id means a match can only be another record.
				// uniqueResult assumes at most one such record.
				hql.setLong( "id", bsEq.getId() );
				hql.setString( "macAddress", formattedMacAddress );
					
				VlEquipment equip = (VlEquipment)hql.uniqueResult();
					
				boolean foundOldDevice = null != equip;
				
				if ( foundOldDevice )  {
					
					debug("Found another device with MAC [" + formattedMacAddress + "] with IP [" + equip.getIPAddress() + "]");
					debug("Removing device with IP [" + bsEq.getIPAddress() + "]");
					
					// Reloads first so the delete below works on the instance attached to this
					// session.
					refreshBaseStation();
					try {
						DDInterface ddInterface = 
							DDRegistry.getInstance().getDDInterfaceByEquipmentClass(bsEq.getClass().getName());
						
						// Equipment-class-specific removal comes first, and any failure stops
						// before the database delete.
						ddInterface.deleteEquipment(bsEq, ddCallback);
					} catch (Exception e) {
						
						String msg = "Could not remove equipment [id: " + bsEq.getId() + "; IP: " + bsEq.getIPAddress() + 
							"] that has a duplicate MAC [" + formattedMacAddress + "]";
							
						throw new RuntimeException(msg, e);
					}
					
					Datastore.session().delete( bsEq );
					// Flushing sends the delete to the database before the surviving record is
					// updated.
					Datastore.session().flush();
					
					ddCallback.equipmentRemove( null, bsEq );
						
					// The surviving record gets this record's IP, since the device with that MAC
					// was reached at this address.
					equip.setIPAddress( bsEq.getIPAddress() );
										
					Datastore.session().saveOrUpdate( equip );
					
					debug("Updated IP of old device for MAC [" + formattedMacAddress + "] to [" + bsEq.getIPAddress() + "]");

				}else {
					debug("No other device with MAC [" + formattedMacAddress + "]");
				}
				
				result.set(foundOldDevice);
				
			}});

		return result.get();
	}
}
