package com.melletec.plugin;

/**
 * The plugin element of a descriptor: its name, version, id (the namespace) and info.
 */
public interface IPluginDefinition {
	String getName();

	String getVersion();

	String getNamespace();

	String getInfo();
}
