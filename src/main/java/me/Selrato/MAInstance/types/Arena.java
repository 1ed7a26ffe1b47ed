/*
 * Serializable arena template holding box dimensions, the flat block array, and the lobby, player
 * spawn and extra spawns as offsets from the box's lowest corner. The spawn array starts empty and
 * is replaced by a new array on every add or remove.
 */
package me.Selrato.MAInstance.types;

import java.io.Serializable;

public class Arena implements Serializable {
	private static final long serialVersionUID = 172919481986397235L;
	public String name;
	public int length;
	public int height;
	public int width;
	public MAIBlock[] blocks;
	public MAILocation lobby;
	public MAILocation playerSpawn;
	public MAILocation[] spawns;
	
	public Arena(String name, int length, int width, int height, MAIBlock[] blocks, MAILocation lobby, MAILocation playerSpawn) {
		this.name = name;
		this.length = length;
		this.height = height;
		this.width = width;
		this.blocks = blocks;
		this.spawns = new MAILocation[0];
		this.lobby = lobby;
		this.playerSpawn = playerSpawn;
	}
	
	/**
	 * Copies the old spawns first and then the new ones, so 2 existing plus 3 added gives 5, with
	 * the added ones in indices 2 to 4.
	 */
	public void addSpawn(MAILocation... spawns) {
		MAILocation[] newSpawns = new MAILocation[this.spawns.length+spawns.length];
		for (int i = 0; i < this.spawns.length; i++) {
			newSpawns[i] = this.spawns[i];
		}
		for (int i = 0; i < spawns.length; i++) {
			newSpawns[i + this.spawns.length] = spawns[i];
		}
		this.spawns = newSpawns;
	}
	
	/**
	 * The id is 1-based. For spawns [a,b,c], id 2 skips b and shifts c down, giving [a,c]; ids 0
	 * or above the count return false with nothing changed.
	 */
	public boolean removeSpawn(int id) { // remove spawn at id and return if success
		if (id < 1 || id > spawns.length) {
			return false;
		}
		MAILocation[] newSpawns = new MAILocation[spawns.length-1];
		boolean through = false;
		for (int i = 0; i < spawns.length; i++) {
			if (i != id-1) {
				if (through) {
					newSpawns[i-1] = spawns[i];
				}
				else {
					newSpawns[i] = spawns[i];
				}
			}
			else {
				through = true;
			}
		}
		spawns = newSpawns;
		return true;
	}
}
