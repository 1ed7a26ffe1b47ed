/*
 * Stand-in for the Bukkit API's World (no registry serves Bukkit here): a flat world of stone
 * (type id 1) below y 63, grass (2) at y 63 and air (0) above, all with data 0.
 */
package org.bukkit;

import org.bukkit.block.Block;

public class World{
	public enum Environment{
		NORMAL
	}
	
	public String name;
	
	public World(String name){
		this.name = name;
	}
	
	public Block getBlockAt(Location location){
		int y = (int) Math.floor(location.getY());
		return new Block(y < 63 ? 1 : y == 63 ? 2 : 0, (byte) 0);
	}
}
