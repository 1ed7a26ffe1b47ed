/*
 * Running copy of an arena with a numeric id, its players and a wave counter. Its world name is
 * the arena name with the id appended, so "castle" with id 3 gives "castle3".
 */
package me.Selrato.MAInstance.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

public class Instance implements Serializable {
	private static final long serialVersionUID = 6539842232580457216L;
	
	public List<Player> players; // list of players
	public int id;
	public Arena arena;
	public String worldName;
	public int wave;
	
	public Instance(int id, Arena arena, Player... players) { // creates new arena instance
		this.id = id;
		this.players = new ArrayList<Player>();
		this.arena = arena;
		this.worldName = arena.name+id;
		this.wave = 0;
		// When players are passed, the list is a fixed-size Arrays.asList, and add or remove on it
		// throws. With none passed, it stays a growable ArrayList.
		if (players.length != 0) {
			this.players = Arrays.asList(players);
		}
	}
	
	public Instance (int id, Arena arena, int wave, List<Player> players) {
		this.id = id;
		// Keeps the caller's list itself, so later changes to it show up here.
		this.players = players;
		this.arena = arena;
		this.worldName = arena.name+id;
		this.wave = wave;
	}
}
