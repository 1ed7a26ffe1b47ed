/*
 * Lets a player store their current position as the lobby of the arena they are selecting. The
 * position is accepted only when both corner points are set and it lies in the same world, inside
 * the box those points span. The lobby is written onto the Selection object held in the plugin's
 * selection map, so other commands that read that map see it.
 */
package me.Selrato.MAInstance.commands;

import me.Selrato.MAInstance.MAInstance;
import me.Selrato.MAInstance.types.MAICommand;
import me.Selrato.MAInstance.types.Selection;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddLobbyCommand extends MAICommand{

	public AddLobbyCommand(String name, String permission, String help, MAInstance plugin, boolean consoleCommand, String... aliases) {
		super(name, permission, help, plugin, consoleCommand, aliases);
	}

	@Override
	public boolean run(CommandSender sender, Command cmd, String[] args) {
		if(!plugin.selection.containsKey(sender.getName())){
			sender.sendMessage("Please select two points first.");
			return true;
		}
		Selection points = plugin.selection.get(sender.getName());
		if(points.pt1 != null && points.pt2 != null){
			// The cast holds because this command is registered as player-only, and onCommand
			// turns console senders away before run.
			Location location = ((Player) sender).getLocation();
			// The box's lower corner takes the smaller value of the two points on each axis, and
			// its size on each axis is their absolute difference cast to int; for example, x
			// values 10 and 3 give a lower corner of 3 and a size of 7, so x from 3 to 10 passes,
			// with both ends included.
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
				sender.sendMessage("Lobby location is outside of arena.");
				return true;
			}
			
			// Assigned on the object already stored in the map, so the map entry reflects the
			// change without another put.
			points.lobby = location;
			
			return true;
		}else{
			sender.sendMessage("Please select two points first.");
			return true;
		}
	}
}
