/*
 * Points a sender gathers before saving an arena: two corners, an optional spawn list, a lobby and
 * a player spawn, each null until set.
 */
package me.Selrato.MAInstance.types;

import java.util.List;

import org.bukkit.Location;

public class Selection {
	public Location pt1;
	public Location pt2;
	public List<Location> spawns;
	public Location lobby;
	public Location playerSpawn;
}
