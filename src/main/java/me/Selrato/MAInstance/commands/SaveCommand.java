/*
 * Implements the arena save command. It reads the sender's stored Selection and copies every block
 * in the box between its two corners into a flat MAIBlock array. The lobby, player spawn and any
 * extra spawns become offsets from the box's lowest corner and are wrapped in an Arena. The arena
 * is registered in the plugin's arena map with an empty instance array and written to a .dat file
 * named after the argument. Both corners, a lobby and a player spawn must be set before calling
 * it.
 */
package me.Selrato.MAInstance.commands;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.Selrato.MAInstance.MAInstance;
import me.Selrato.MAInstance.types.Arena;
import me.Selrato.MAInstance.types.Instance;
import me.Selrato.MAInstance.types.MAIBlock;
import me.Selrato.MAInstance.types.MAICommand;
import me.Selrato.MAInstance.types.MAILocation;
import me.Selrato.MAInstance.types.Selection;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class SaveCommand extends MAICommand {

	public SaveCommand(String name, String permission, String help,
			MAInstance plugin, boolean consoleCommand, String... aliases) {
		super(name, permission, help, plugin, consoleCommand, aliases);
	}
	
	@Override
	public boolean run(CommandSender sender, Command command, String[] args) {
		if (args.length != 1) {
			sender.sendMessage("Usage: /mai save <arenaname>");
			return true;
		}
		if (!plugin.selection.containsKey(sender.getName())) {
			sender.sendMessage("Please select two points first.");
			return true;
		}
		Selection points = plugin.selection.get(sender.getName());
		if (points.pt1 == null || points.pt2 == null || points.lobby == null || points.playerSpawn == null) {
			sender.sendMessage("Please select two points first.");
			return true;
		}
		// The lowest corner on every axis, so every loop offset and every stored location is
		// measured from it and the block offsets are never negative.
		Location zero = new Location(points.pt1.getWorld(), MAInstance.getSmallestDouble(points.pt1.getX(),points.pt2.getX()), 
				MAInstance.getSmallestDouble(points.pt1.getY(), points.pt2.getY()), MAInstance.getSmallestDouble(points.pt1.getZ(), points.pt2.getZ()));
		// Sizes are absolute differences truncated to int. For example, corners at x=10 and x=14
		// give length 4, so the loop copies x offsets 0 to 3 from x=10. Equal coordinates give
		// size 0 and an empty block array.
		int length = (int) Math.abs(points.pt1.getX()-points.pt2.getX());
		int width = (int) Math.abs(points.pt1.getZ()-points.pt2.getZ());
		int height = (int) Math.abs(points.pt1.getY()-points.pt2.getY());
		World w = points.pt1.getWorld();
		// Blocks are stored y-major, then z, then x. With length 4 and width 3, the cell x=1, z=2,
		// y=1 lands at (1*3+2)*4+1 = 21, and anything reading the array must use the same order.
		MAIBlock[] blocks = new MAIBlock[length*width*height];
		for (int y = 0; y < height; y++) {
			for (int z = 0; z < width; z++) {
				for (int x = 0; x < length; x++) {
					Block block = w.getBlockAt(new Location(w ,zero.getX()+x, zero.getY()+y, zero.getZ()+z));
					blocks[(y*width + z)*length + x] = new MAIBlock(block.getTypeId(), block.getData());
				}
			}
		}
		// Offsets keep fractional parts, so a lobby half a block in stays at .5.
		MAILocation lobby = new MAILocation(points.lobby.getX() - zero.getX(), points.lobby.getY() - zero.getY(), points.lobby.getZ() - zero.getZ());
		MAILocation playerSpawn = new MAILocation(points.playerSpawn.getX() - zero.getX(), points.playerSpawn.getY() - zero.getY(), points.playerSpawn.getZ() - zero.getZ());
		Arena arena = new Arena(args[0], length, width, height, blocks, lobby, playerSpawn);
		// Extra spawns are optional and are appended in list order after the arena is built.
		if (points.spawns != null) {
			List<Location> spawns = points.spawns;
			MAILocation[] newSpawns = new MAILocation[spawns.size()];
			int i = 0;
			for (Location spawn : spawns) {
				if (i == spawns.size()) {
					break;
				}
				newSpawns[i] = new MAILocation(spawn.getX() - zero.getX(), spawn.getY() - zero.getY(), spawn.getZ() - zero.getZ());
				i++;
			}
			arena.addSpawn(newSpawns);
		}
		File arenaFile = new File(MAInstance.storageDir + "/" + args[0] + ".dat");
		// The name becomes part of a file path. A name that resolves outside the storage
		// directory, such as one containing "..", is refused before anything is registered or
		// written.
		if (!isInsideStorageDir(arenaFile)) {
			sender.sendMessage("Invalid arena name " + args[0] + ".");
			return true;
		}
		plugin.arenas.put(arena, new Instance[0]);
		plugin.saveObject(arenaFile, arena);
		sender.sendMessage("Successfully saved arena " + args[0] + ".");
		return true;
	}
	
	/**
	 * Canonicalises both paths and compares them by whole path components, so a sibling folder
	 * whose name merely begins with the storage folder's name does not count. Any IOException
	 * counts as outside.
	 */
	private static boolean isInsideStorageDir(File file) {
		try {
			File base = new File(MAInstance.storageDir + "/").getCanonicalFile();
			return file.getCanonicalFile().toPath().startsWith(base.toPath());
		} catch (IOException e) {
			return false;
		}
	}
}
