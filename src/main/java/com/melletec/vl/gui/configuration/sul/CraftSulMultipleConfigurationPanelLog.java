package com.melletec.vl.gui.configuration.sul;

import com.melletec.vl.gui.configuration.CraftMultipleConfigurationPanelLog;

/**
 * Log page of the craft multiple configuration form of SUL units: the same log text, autoscroll
 * box, progress bar and buttons as the craft multiple configuration log page.
 */
public class CraftSulMultipleConfigurationPanelLog extends CraftMultipleConfigurationPanelLog {
}
