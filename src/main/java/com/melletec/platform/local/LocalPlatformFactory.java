package com.melletec.platform.local;

import com.melletec.platform.Lookup;
import com.melletec.platform.Messaging;
import com.melletec.platform.Platform;
import com.melletec.platform.PlatformFactory;

import java.net.InetAddress;

public class LocalPlatformFactory extends PlatformFactory {
	private static LocalPlatform singleton = null;

	/**
	 * Single platform instance shared by the application and mediation layers.
	 */
	private static Platform instance() {
		// Both layers receive this one instance. partitionName has no effect.
		if (singleton == null) {
			singleton = new LocalPlatform();
		}
		return singleton;
	}
	
	@Override
	public Platform getApplicationLayerPlatformImpl() {
		return instance();
	}
	
	@Override
	public Platform getMediationLayerPlatformImpl(String partitionName) {
		return instance();
	}
	
	@Override
	public void resetImpl() {
	}
	
	private static class LocalPlatform implements Platform {
		LocalLookup lookup;
		LocalMessaging messaging;

		LocalPlatform() {
			lookup = new LocalLookup();
			messaging = new LocalMessaging();
		}
		
		public Messaging getMessaging() {
			return messaging;
		}

		public Lookup getLookup() {
			return lookup;
		}

		public String getIPAddress() {
			try {
				return InetAddress.getLocalHost().getHostAddress();
			} catch(Exception e) {
				// Failure to resolve the local host is raised as an AssertionError rather than a
				// checked exception.
				throw new AssertionError(e);
			}
		}

	}

}
