/*
 * Base for background work: schedule() marks the job scheduled and starts a new named thread that
 * sets alive, calls run(), then clears alive, which also clears scheduled. The flag accessors are
 * synchronized so other threads can poll isScheduled and isAlive.
 */
package com.melletec.ui.platform;

import org.apache.log4j.Logger;

public abstract class UIBackgroundJob {

	private static final Logger logger = Logger.getLogger(UIBackgroundJob.class);

	private boolean alive = false;
	private boolean scheduled = false;

	/**
	 * The main method of Background job
	 */
	public abstract void run();

	/**
	 * Starts {@link #run()} on a new thread; each call starts another thread.
	 */
	public void schedule() {
		setScheduled(true);
		Thread t = new Thread(new Runnable() {
			public void run() {
				setAlive(true);
				try {
					UIBackgroundJob.this.run();
				} catch (Throwable e) {
					logger.error("Uncatched exception:", e);
				}
				setAlive(false);
			}
		}, this.getClass().getName() + ".schedule");
		t.start();
	}

	private synchronized void setScheduled(boolean scheduled) {
		this.scheduled = scheduled;
	}

	private synchronized void setAlive(boolean alive) {
		this.alive = alive;
		if (alive == false)
			this.scheduled = false;
	}

	public synchronized boolean isAlive() {
		return alive;
	}

	public synchronized boolean isScheduled() {
		return scheduled;
	}

}
