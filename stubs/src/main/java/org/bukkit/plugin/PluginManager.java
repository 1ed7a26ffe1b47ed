/*
 * Stand-in for the Bukkit API's PluginManager (no registry serves Bukkit here): the plugins that
 * the stand-in server registered, by name.
 */
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager{
	public Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	
	public Plugin getPlugin(String name){
		return plugins.get(name);
	}
}
