/*
 * Serializable snapshot of the clock taken when an instance is built, held both as epoch
 * milliseconds and as Date.toString text; each setter replaces one form only.
 */
package com.melletec.util;

import java.io.Serializable;
import java.util.Calendar;

public class ServerTime implements Serializable {
	private long timeLong = Calendar.getInstance().getTimeInMillis();
	private String timeString = Calendar.getInstance().getTime().toString();

	public ServerTime() {
		super();
	}

	public long getTimeLong() {
		return timeLong;
	}

	public void setTimeLong(long time) {
		this.timeLong = time;
	}

	public String getTimeString() {
		return timeString;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}
}
