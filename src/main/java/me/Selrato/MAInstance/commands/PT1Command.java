/*
 * Records the player's current position as corner point 1 of their selection, creating a Selection
 * under their name if they have none. Running it again overwrites the earlier point 1 and leaves
 * the rest of the selection as it was.
 */
package me.Selrato.MAInstance.commands;

import me.Selrato.MAInstance.MAInstance;
import me.Selrato.MAInstance.types.MAICommand;
import me.Selrato.MAInstance.types.Selection;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PT1Command extends MAICommand{

	public PT1Command(String name, String permission, String help, MAInstance plugin, boolean consoleCommand, String... aliases) {
		super(name, permission, help, plugin, consoleCommand, aliases);
	}

	@Override
	public boolean run(CommandSender sender, Command cmd, String[] args) {
		// The cast relies on onCommand turning away console senders, since this command is
		// registered as player-only.
		Location location = ((Player) sender).getLocation();
		Selection points;
		if(plugin.selection.containsKey(sender.getName())){
			points = plugin.selection.get(sender.getName());
			points.pt1 = location;
		}else{
			points = new Selection();
			points.pt1 = location;
		}
		plugin.selection.put(sender.getName(), points);
		sender.sendMessage("Successfully selected point 1.");
		return false;
	}

}
