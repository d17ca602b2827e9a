/*
 * Minimal leveled logger used as one shared instance, built on first use from tLog.properties in
 * the working directory. The properties choose the output target (stdout, stderr or a file), the
 * minimum level and the timestamp pattern; if anything fails while reading them, all three fall
 * back to stdout, INFO and HH:mm:ss.SSS. Each message is printed as one line of time, level name
 * and text.
 */
package com.melletec.setup.migration;

import java.io.FileInputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Trivial logger. Support Debug, Info, Warn, Error levels.
 *
 */
@SuppressWarnings("static-access")
final public class TrivialLogger{

	/**
	 * Created on the first getLogger call and reused afterwards; the properties file is read only
	 * once.
	 */
	private static TrivialLogger logger = null;

	private static final char BLANK = ' ';
	private static final PrintStream DFLT_OUTPUT = System.out;
	private static final LEVEL DFLT_LEVEL = LEVEL.INFO;
	private static final SimpleDateFormat DFLT_DATEFORMAT = new SimpleDateFormat(
			"HH:mm:ss.SSS");

	private PrintStream output = null;
	private SimpleDateFormat dateFormat = null;
	private LEVEL level = null;

	private TrivialLogger() {
		try {
			Properties properties = new Properties();
			// A missing or unreadable file throws here and sends the whole setup to the catch
			// block defaults.
			properties.load(new FileInputStream("tLog.properties"));
			// Load ouptut target stream
			String tgt = properties.getProperty(
					"tLog.output.target", "stdout").toUpperCase();
			// Upper-casing makes "file" and "FILE" equal; an unknown name throws and falls to the
			// defaults.
			TARGET target = TARGET.valueOf(tgt);
			this.output = target.outputStream(properties.getProperty(
					"tLog.output.target.file", "tlog.log"));
			if (this.output == null) {
				this.output = DFLT_OUTPUT;
			}

			// Load logging level
			String lvlS = properties.getProperty("tLog.level",
					"INFO").toUpperCase();
			this.level = LEVEL.valueOf(lvlS);
			if (this.level == null) {
				this.level = DFLT_LEVEL;
			}

			// Set date format for output
			String dtFormat = properties.getProperty("tLog.dateformat",
					"HH:mm:ss.SSS");
			this.dateFormat = new SimpleDateFormat(dtFormat);
			if (this.dateFormat == null) {
				this.dateFormat = DFLT_DATEFORMAT;
			}
		} catch (Throwable x) {
			// Resets all three settings, so a target already opened earlier in the try is replaced
			// by stdout when a later setting fails.
			this.output = DFLT_OUTPUT;
			this.level = DFLT_LEVEL;
			this.dateFormat = DFLT_DATEFORMAT;
		}
	}

	/**
	 * Returns singleton instance of the logger
	 * 
	 * @return internal logger
	 */
	public static final TrivialLogger getLogger() {
		if (logger == null) {
			logger = new TrivialLogger();
		}
		return logger;
	}

	/**
	 * The class argument is ignored; every caller gets the same shared instance.
	 */
	public static final TrivialLogger getLogger(final Class<?> clazz) {
		return getLogger();
	}

	/**
	 * Checks if DEBUG level is enabled
	 * 
	 * @return boolean DEBUG enabled flag
	 */
	public boolean isDebugEnabled() {
		return checkLevel(LEVEL.DEBUG);
	}

	public void debug(String message, Object... args) {
		if (checkLevel(LEVEL.DEBUG)) {
			output.println(format(LEVEL.DEBUG, message, args));
		}
	}

	public void info(String message, Object... args) {
		if (checkLevel(LEVEL.INFO)) {
			output.println(format(LEVEL.INFO, message, args));
		}
	}

	public void warn(String message, Object... args) {
		if (checkLevel(LEVEL.WARN)) {
			output.println(format(LEVEL.WARN, message, args));
		}
	}

	public void error(String message, Object... args) {
		if (checkLevel(LEVEL.ERROR)) {
			output.println(format(LEVEL.ERROR, message, args));
		}
	}

	private String format(LEVEL level, String message, Object... args) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.dateFormat.format(new Date())).append(BLANK)
				.append(level.name()).append(BLANK);
		// String.format runs only when arguments are given, so a message without arguments is
		// printed as is, "%" signs included; output looks like "12:03:04.567 INFO PROG:40".
		if (args != null && args.length > 0) {
			buffer.append(String.format(message, args));
		} else {
			buffer.append(message);
		}
		return buffer.toString();
	}

	private boolean checkLevel(LEVEL level) {
		// Compares by enum declaration order, not by level(); with the level set to WARN, info
		// calls are dropped because INFO comes before WARN.
		return level.compareTo(this.level) >= 0;
	}

	/**
	 * Logging Levels enumeration
	 */
	public static enum LEVEL {
		DEBUG(0), INFO(1), WARN(2), ERROR(3);

		private int level;

		private LEVEL(int level) {
			this.level = level;
		}

		public int level() {
			return level;
		}
	}

	private static enum TARGET {
		STDOUT {
			@Override
			public PrintStream outputStream(String fileName) {
				return System.out;
			}
		},

		STDERR {
			@Override
			public PrintStream outputStream(String fileName) {
				return System.err;
			}
		},

		FILE {
			@Override
			public PrintStream outputStream(String fileName) throws Exception {
				// FILE opens the named file, "tlog.log" by default, through PrintStream, which
				// truncates an existing file.
				return new PrintStream(fileName);
			}
		};

		public abstract PrintStream outputStream(String fileName) throws Exception;

	}
}
