/*
 * Lets a player add their current position to the list of spawns of the arena they are selecting,
 * and can be repeated to add more. It checks that both corners are set and that the position is in
 * their world and inside the box between them, rejecting it otherwise. The list lives on the
 * sender's Selection in the plugin's selection map, and the reply gives the new count.
 */
package me.Selrato.MAInstance.commands;

import java.util.ArrayList;

import me.Selrato.MAInstance.MAInstance;
import me.Selrato.MAInstance.types.MAICommand;
import me.Selrato.MAInstance.types.Selection;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddSpawnCommand extends MAICommand{

	public AddSpawnCommand(String name, String permission, String help, MAInstance plugin, boolean consoleCommand, String... aliases) {
		super(name, permission, help, plugin, consoleCommand, aliases);
	}

	@Override
	public boolean run(CommandSender sender, Command cmd, String[] args) {
		if(!plugin.selection.containsKey(sender.getName())){
			sender.sendMessage("Please select two points first.");
			return true;
		}
		// Read before the corner check; the cast relies on onCommand blocking console senders of
		// this player-only command.
		Location location = ((Player) sender).getLocation();
		Selection points = plugin.selection.get(sender.getName());
		if(points.pt1 != null && points.pt2 != null){
			// The lower corner is the per-axis minimum and the size is the int-cast absolute
			// difference; for example, z values -5 and 5 give a lower corner of -5 and a size of
			// 10, so z from -5 to 5 passes.
			Location lowestAxes = new Location(points.pt1.getWorld(), 
					MAInstance.getSmallestDouble(points.pt1.getX(), points.pt2.getX()), 
					MAInstance.getSmallestDouble(points.pt1.getY(), points.pt2.getY()), 
					MAInstance.getSmallestDouble(points.pt1.getZ(), points.pt2.getZ()));
			int sizeX = (int) Math.abs(points.pt1.getX()-points.pt2.getX());
			int sizeZ = (int) Math.abs(points.pt1.getZ()-points.pt2.getZ());
			int sizeY = (int) Math.abs(points.pt1.getY()-points.pt2.getY());
			if(!location.getWorld().equals(lowestAxes.getWorld()) ||
					location.getX() < lowestAxes.getX() || location.getX() > (lowestAxes.getX()+sizeX) ||
					location.getY() < lowestAxes.getY() || location.getY() > (lowestAxes.getY()+sizeY) ||
					location.getZ() < lowestAxes.getZ() || location.getZ() > (lowestAxes.getZ()+sizeZ)){
				sender.sendMessage("Spawn location is outside of arena.");
				return true;
			}
			// Created on the first spawn added to this selection, so a fresh Selection is not
			// required to carry a list.
			if(points.spawns == null){
				points.spawns = new ArrayList<Location>();
			}
			// Each call appends, even if the position matches a spawn already in the list.
			points.spawns.add(location);
			
			plugin.selection.put(sender.getName(), points);
			// The number is the list size after adding, so the first spawn is reported as No 1 and
			// the second as No 2.
			sender.sendMessage("Added spawn No " + points.spawns.size() + ".");
			return true;
		}else{
			sender.sendMessage("Please select two points first.");
			return true;
		}
	}
}
