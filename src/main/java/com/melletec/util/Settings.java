/*
 * Holds client-wide settings: a Swing look-and-feel setup and a single shared instance with the
 * application directory, an optional properties file and fixed defaults for SNMP and polling. The
 * look is chosen from the same platform system property that PlatformConfiguration reads, with
 * local and debug treated alike, and UIManager defaults set here apply to components created after
 * the call. The shared instance is built during class initialization, which resolves the
 * application directory and loads config.properties from it when present.
 */
package com.melletec.util;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Class contains common settings.
 */
@SuppressWarnings("nls")
public class Settings
{
	
	/**
	 * Static fields initialize in textual order, so the logger exists before instance below is
	 * built; the constructor logs through it, and moving instance above this line would leave the
	 * logger null during construction.
	 */
	private static final Logger logger = Logger.getLogger(Settings.class);
	
	public static void setLookAndFeel() {
		String platformType = System.getProperty("com.melletec.platform", PlatformConfiguration.PLATFORM_REMOTE);
		// Same rule as PlatformConfiguration.instance(): local or debug in any letter case give
		// the local look, while unset or any other value, including an invalid one, gets the
		// remote look without throwing.
		setLookAndFeel(PlatformConfiguration.PLATFORM_LOCAL.equalsIgnoreCase(platformType) || 
				PlatformConfiguration.PLATFORM_DEBUG.equalsIgnoreCase(platformType));
	}
	/**
	 * <p>
	 * Sets look and feel preferences.
	 * </p>
	 */
	public static void setLookAndFeel(boolean localPlatform)
	{
		try
		{
			String look = null;
			if (localPlatform)
			{
				look = "com.jgoodies.looks.windows.WindowsLookAndFeel";
			}
			else
			{
				look = "com.jgoodies.looks.plastic.PlasticLookAndFeel";
				// The remote look also gets a plain 11-point font (style 0 is Font.PLAIN) for each
				// listed component key, set before the look and feel is installed.
				UIManager.put("Button.font", new Font("Tahoma", 0, 11));
				UIManager.put("CheckBox.font", new Font("Tahoma", 0, 11));
				UIManager.put("ComboBox.font", new Font("Tahoma", 0, 11));
				UIManager.put("DesktopIcon.font", new Font("Tahoma", 0, 11));
				UIManager.put("EditorPane.font", new Font("Tahoma", 0, 11));
				UIManager.put("FormattedTextField.font", new Font("Tahoma", 0, 11));
				UIManager.put("InternalFrame.titleFont", new Font("Tahoma", 0, 11));
				UIManager.put("Label.font", new Font("Tahoma", 0, 11));
				UIManager.put("List.font", new Font("Tahoma", 0, 11));
				UIManager.put("Menu.font", new Font("Tahoma", 0, 11));
				UIManager.put("MenuBar.titleFont", new Font("Tahoma", 0, 11));
				UIManager.put("MenuItem.font", new Font("Tahoma", 0, 11));
				UIManager.put("OptionPane.font", new Font("Tahoma", 0, 11));
				UIManager.put("PasswordField.font", new Font("Tahoma", 0, 11));
				UIManager.put("PopupMenu.font", new Font("Tahoma", 0, 11));
				UIManager.put("ProgressBar.font", new Font("Tahoma", 0, 11));
				UIManager.put("RadioButton.font", new Font("Tahoma", 0, 11));
				UIManager.put("RadioButtonMenuItem.font", new Font("Tahoma", 0, 11));
				UIManager.put("Spinner.font", new Font("Tahoma", 0, 11));
				UIManager.put("TabbedPane.font", new Font("Tahoma", 0, 11));
				UIManager.put("Table.font", new Font("Tahoma", 0, 11));
				UIManager.put("TableHeader.font", new Font("Tahoma", 0, 11));
				UIManager.put("TextArea.font", new Font("Tahoma", 0, 11));
				UIManager.put("TextField.font", new Font("Tahoma", 0, 11));
				UIManager.put("TextPane.font", new Font("Tahoma", 0, 11));
				UIManager.put("ToggleButton.font", new Font("Tahoma", 0, 11));
				UIManager.put("ToolBar.font", new Font("Tahoma", 0, 11));
				UIManager.put("ToolTip.font", new Font("Tahoma", 0, 11));
				UIManager.put("Tree.font", new Font("Tahoma", 0, 11));
			}
			
			logger.info("lookAndFeel=[" + look + "]");
			// If this throws, the selection colours below are skipped too, because they are in the
			// same try block. The Windows look needs the JDK's Windows classes: elsewhere it fails
			// with a LinkageError, which is logged like any other failure.
			UIManager.setLookAndFeel(look);
			
			// Selection colours for tables and trees
			UIManager.put("Table.selectionBackground", new Color(204, 204, 255));
			UIManager.put("Table.selectionForeground", Color.BLACK);
			           		
			UIManager.put("Tree.selectionBackground", new Color(204, 204, 255));
			UIManager.put("Tree.selectionForeground", Color.BLACK);
		}
		catch (Exception | LinkageError e)
		{
			logger.error("Can't set look and feel.", e);
		}
	}
	
	/**
	 * Returns the instance created at class load; the public constructor still allows more
	 * instances, each of which reads the directory and the file again.
	 */
	public static Settings instance()
	{
		return instance;
	}

	public Settings()
	{
		// The directory is read first because the properties file path is built from it;
		// applicationProperties already exists here, since field initializers run before the
		// constructor body.
		applicationDir = readApplicationDir();
		readApplicationProperties();
	}
	
	static private Settings instance = new Settings();
	
	/** Application directory. */
	private String applicationDir;

	/** Application properties. */
	private Properties applicationProperties = new Properties();

	/**
	 * The SNMP defaults are constants and are not read from the properties file; 161 is the
	 * standard SNMP agent port.
	 */
	public int getSNMPSettingsDefaultRetries()
	{
		return 2;
	}

	public long getSNMPSettingsDefaultTimeout()
	{
		return 3000;
	}

	public int getSNMPSettingsDefaultPort()
	{
		return 161;
	}

	/**
	 * Gets polling service reachable synchronization period.
	 * 
	 * @return reachable synchronization period.
	 */
	public long getPollingServiceReachableSynchronizationPeriod()
	{
		return 60 * 1000; // 60 seconds
	}

	/**
	 * Gets polling service unreachable synchronization period.
	 * 
	 * @return unreachable synchronization period.
	 */
	public long getPollingServiceUnreachableSynchronizationPeriod()
	{
		return 10 * 1000; // 10 seconds
	}

	/**
	 * Gets plugins directory.
	 * 
	 * @return plugins directory.
	 */
	public String getPluginsDir()
	{
		return getApplicationDir() + "/plugins";
	}
	
	/**
	 * Gets polling service maximum number of threads.
	 * 
	 * @return maximum number of threads.
	 */
	public int getPollingServiceMaximumThreads()
	{
		return 3;
	}

	public String getApplicationDir()
	{
		return applicationDir;
	}

	private String readApplicationDir()
	{
		return ApplicationDir.getApplicationDir();
	}

	private void readApplicationProperties()
	{
		try
		{
			// Load properties from the file.
			File file = new File(getApplicationPropertiesFileName());
			// A missing file is not an error: it is logged as a warning and the properties stay
			// empty.
			if (file.exists()) {
				logger.info("LightMelletec configuration file [" + file.getAbsolutePath() + "] is used.");
				applicationProperties.load(new FileInputStream(file));
			}
			else {
				logger.warn("LightMelletec configuration file [" + file.getAbsolutePath() + "] is not found.");
			}
			
		}
		catch (FileNotFoundException e)
		{
			// Read failures are logged only at debug level and keep whatever was loaded so far, so
			// construction never fails because of the file.
			logger.debug("Production version.");
		}
		catch (IOException e)
		{
			logger.debug("Production version.");
		}
	}

	private String getApplicationPropertiesFileName()
	{
		// Uses the platform separator, giving for example /opt/app/config.properties on Unix.
		return getApplicationDir() + System.getProperty("file.separator") + "config.properties";
	}
}
