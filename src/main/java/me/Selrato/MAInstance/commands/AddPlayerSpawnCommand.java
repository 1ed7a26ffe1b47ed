/*
 * Lets a player store their current position as the single player spawn of the arena they are
 * selecting. It uses the same check as the other add commands: both corners must be set, and the
 * position must be in the corners' world and inside the box between them. On success the Selection
 * is put back under the sender's name and the player is told.
 */
package me.Selrato.MAInstance.commands;

import me.Selrato.MAInstance.MAInstance;
import me.Selrato.MAInstance.types.MAICommand;
import me.Selrato.MAInstance.types.Selection;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddPlayerSpawnCommand extends MAICommand{

	public AddPlayerSpawnCommand(String name, String permission, String help, MAInstance plugin, boolean consoleCommand, String... aliases) {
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
			// Safe to cast because onCommand allows this player-only command to reach run only
			// from a Player.
			Location location = ((Player) sender).getLocation();
			// Bounds come from the per-axis minimum plus the int-cast distance; for example, y
			// values 64 and 70 give a lower corner of 64 and a size of 6, so y from 64 to 70 is
			// inside.
			Location lowestAxes = new Location(points.pt1.getWorld(), 
					MAInstance.getSmallestDouble(points.pt1.getX(), points.pt2.getX()), 
					MAInstance.getSmallestDouble(points.pt1.getY(), points.pt2.getY()), 
					MAInstance.getSmallestDouble(points.pt1.getZ(), points.pt2.getZ()));
			int sizeX = (int) Math.abs(points.pt1.getX()-points.pt2.getX());
			int sizeZ = (int) Math.abs(points.pt1.getZ()-points.pt2.getZ());
			int sizeY = (int) Math.abs(points.pt1.getY()-points.pt2.getY());
			// A position in another world is rejected whatever its coordinates, since the world
			// comparison comes first.
			if(!location.getWorld().equals(lowestAxes.getWorld()) ||
					location.getX() < lowestAxes.getX() || location.getX() > (lowestAxes.getX()+sizeX) ||
					location.getY() < lowestAxes.getY() || location.getY() > (lowestAxes.getY()+sizeY) ||
					location.getZ() < lowestAxes.getZ() || location.getZ() > (lowestAxes.getZ()+sizeZ)){
				sender.sendMessage("Player spawn location is outside of arena.");
				return true;
			}
			
			// Overwrites any earlier player spawn, so only the most recent one is kept.
			points.playerSpawn = location;
			plugin.selection.put(sender.getName(), points);
			sender.sendMessage("Successfully added player spawn.");
			return true;
		}else{
			sender.sendMessage("Please select two points first.");
			return true;
		}
	}
}
