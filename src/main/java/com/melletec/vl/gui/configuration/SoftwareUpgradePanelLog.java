package com.melletec.vl.gui.configuration;

/**
 * Log page of the software upgrade forms: the same log text, autoscroll box, progress bar and
 * start, abort, open, save and close buttons as the craft multiple configuration log page.
 */
public class SoftwareUpgradePanelLog extends CraftMultipleConfigurationPanelLog {
}
