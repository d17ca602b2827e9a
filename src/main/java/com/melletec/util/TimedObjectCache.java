package com.melletec.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Objects in this cache which are retained for longer than a specified length of time will be removed
 * 
 * Simple implementation which makes use of a synchronised lru list. Less efficient than a non synchronized
 * list for reads and writes, but we are using it for a low traffic cache.
 * 
 *
 */
public class TimedObjectCache<K,T> {
	private static final Logger logger = Logger.getLogger(TimedObjectCache.class);	
	
	// A list which orders its entries based on the last time they were accessed (read or written)
	private LinkedHashMap<K,EntryAccess> accessMap = new LinkedHashMap<K,EntryAccess>(16, 0.75f, true);
	
	// The time which an entry will be retained in the cache since last being accessed is specified in these fields
	private long retentionTime;
	private TimeUnit retentionTimeUnit;
	private long retentionTimeMillis;
	
	private String name = "TimedObjectCache";
	
	/** Scheduler which will clean up cache */
	private ScheduledExecutorService executor;
	
	/**
	 * Constructor sets up the retention time (in millis) and starts up the cache cleanup process
	 * @param name
	 * @param retentionTime
	 * @param retentionTimeUnit
	 */
	public TimedObjectCache(String name, long retentionTime, TimeUnit retentionTimeUnit) {
		this.retentionTime = retentionTime;
		this.retentionTimeUnit = retentionTimeUnit;
		// Example: retentionTime 10 with TimeUnit.MINUTES gives 600000 ms.
		this.retentionTimeMillis = retentionTimeUnit.toMillis(retentionTime);
		this.name = name;
		
		// Start up the cache cleanup process
		start();
	}

	/**
	 * Start up the scheduled task to periodically clean up the cache
	 */
	private void start() {
		// One thread per cache instance. It keeps running until shutdown() is called.
		executor = Executors.newSingleThreadScheduledExecutor();
		// Clean up cache every half retention time (at least one time unit)
		executor.scheduleAtFixedRate(new CacheCleanupRunnable(), 
				retentionTime/2,
				Math.max(1L, retentionTime/2),
				retentionTimeUnit);
	}

	private class EntryAccess {
		K key;
		T value;
		// Time this entry was last accessed
		long accessTime;
	}
	
	/**
	 * Get an object from the cache
	 * @param key of object to get
	 * @return object if present, otherwise null
	 */
	public synchronized T get(Object key) {
		
		EntryAccess access = accessMap.get(key);
		
		if (access != null) {
			// Update the access time of this entry
			access.accessTime = System.currentTimeMillis();
			return access.value;
		}
		
		return null;
	}
	
	public synchronized T put(K key, T value) {
		EntryAccess access = new EntryAccess();
		access.key = key;
		access.value = value;
		access.accessTime = System.currentTimeMillis();
		
		EntryAccess prevValue = accessMap.put(key, access);
		
		return prevValue != null ? prevValue.value : null;
	}
	
	public synchronized T remove(K key) {
		EntryAccess access = accessMap.remove(key);
		
		return access != null ? access.value : null;
	}
	
	/**
	 * Determines whether the value should be removed or not from the cache
	 * @param entry
	 * @return whether the value can be removed 
	 */
	public boolean isRemovable(T entry) {
		// Always true here. Subclasses can override it to keep expired entries.
		return true;
	}
	
	public void shutdown() {
		logger.debug("[" + name + "] shutdown");
		ExecutorUtils.shutdownAndWait(name, executor);
	}

	/**
	 * Task which removes invalid entries from the cache
	 */
	private class CacheCleanupRunnable implements Runnable {

		public void run() {
			int removedEntries = 0;
			
			// The values are copied under the lock, then walked without it, so get and put are not
			// blocked during the scan.
			ArrayList<EntryAccess> entries = new ArrayList<EntryAccess>();
			// This is the only place we iterate over the entries in the cache, so we don't need to worry about getting a iterator exception
			synchronized (TimedObjectCache.this) {
				entries.addAll(accessMap.values());
			}
			
			for (EntryAccess entry : entries) {
				// Stop if we reached a value that hasn't expired yet - the map is ordered by access time so we know everything else will be valid
				if (System.currentTimeMillis() - entry.accessTime < retentionTimeMillis) { break;}
				
				// Remove entry from cache
				if (isRemovable(entry.value)) {
					removedEntries++;
					// remove takes the lock again for each entry.
					remove(entry.key);
				}
			}
			
			logger.debug("[" + name + "] removed " + removedEntries + " entries");
		}
	}
	
	public String getName() {
		return this.name;
	}
}
