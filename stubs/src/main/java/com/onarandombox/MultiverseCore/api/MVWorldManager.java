/*
 * Stand-in for Multiverse-Core's world manager (no registry serves it here): a world it adds gets
 * its folder in the world container, and its name and generator are remembered.
 */
package com.onarandombox.MultiverseCore.api;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;

public class MVWorldManager{
	public File worldContainer;
	public Map<String, String> generators = new HashMap<String, String>();
	
	public MVWorldManager(File worldContainer){
		this.worldContainer = worldContainer;
	}
	
	public boolean isMVWorld(String name){
		return generators.containsKey(name);
	}
	
	public void addWorld(String name, World.Environment environment, String seed, String generator){
		new File(worldContainer, name).mkdir();
		generators.put(name, generator);
	}
}
