/*
 * Stand-in for the Multiverse-Core plugin (no registry serves it here), registered by the
 * stand-in server under the name Multiverse-Core.
 */
package com.onarandombox.MultiverseCore;

import java.io.File;

import org.bukkit.World;
import org.bukkit.plugin.Plugin;

import com.onarandombox.MultiverseCore.api.MVWorldManager;

public class MultiverseCore implements Plugin{
	private MVWorldManager worldManager;
	
	public MultiverseCore(File worldContainer){
		worldManager = new MVWorldManager(worldContainer);
	}
	
	/**
	 * Returns null for a name that is no environment.
	 */
	public World.Environment getEnvFromString(String name){
		for(World.Environment environment : World.Environment.values()){
			if(environment.name().equalsIgnoreCase(name)){
				return environment;
			}
		}
		return null;
	}
	
	public MVWorldManager getMVWorldManager(){
		return worldManager;
	}
}
