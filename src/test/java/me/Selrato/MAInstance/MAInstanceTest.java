/*
 * Types commands into a Server as an operator and checks the replies each sender got, the arena
 * file that save writes and the worlds given to the world manager. Every test starts on an empty
 * storage directory and a newly enabled plugin; adding spawns, the lobby or the player spawn, and
 * saving, all need select first.
 */
package me.Selrato.MAInstance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.Selrato.MAInstance.types.Arena;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

import com.onarandombox.MultiverseCore.api.MVWorldManager;

/**
 * Drives the plugin through the stand-in server, from target/test-run (see pom.xml), with Steve
 * as the only operator. The selection box runs from (10, 62, 10) to (14, 65, 13).
 */
public class MAInstanceTest{
	Server server;
	MAInstance plugin;
	
	@Before
	public void enable() throws Exception{
		// listFiles gives null while the directory does not exist; emptying it keeps arenas saved
		// by earlier tests out of onEnable.
		File[] stored = MAInstance.storageDir.listFiles();
		if(stored != null){
			for(File f : stored){
				f.delete();
			}
		}
		server = new Server("Steve");
		plugin = (MAInstance) server.plugin;
	}
	
	private List<String> run(String line){
		// Each dispatch makes a new sender, so this list holds only the replies to this one line.
		return server.dispatch(line).messages;
	}
	
	private void select(){
		run("Steve 10 62 10 mai pt1");
		run("Steve 14 65 13 mai pt2");
	}
	
	@Test
	public void enableMakesStorageAndLoadsSavedArenas() throws Exception{
		assertTrue(MAInstance.storageDir.isDirectory());
		select();
		run("Steve 12 64 12 mai addlobby");
		run("Steve 13 64 12 mai addplayerspawn");
		run("Steve 0 64 0 mai save pit");
		// Two files that are not saved arenas; of the three files, only pit may load.
		new File(MAInstance.storageDir, "notes.txt").createNewFile();
		new File(MAInstance.storageDir, "broken.dat").createNewFile();
		final List<String> log = new ArrayList<String>();
		Handler handler = new Handler(){
			public void publish(LogRecord record){
				log.add(record.getMessage());
			}
			public void flush(){
			}
			public void close(){
			}
		};
		Logger logger = Logger.getLogger("Minecraft");
		logger.addHandler(handler);
		// A second plugin is enabled over the same storage directory, so pit must be read back
		// from disk.
		plugin = (MAInstance) new Server("Steve").plugin;
		logger.removeHandler(handler);
		assertEquals(1, plugin.arenas.size());
		assertEquals("pit", plugin.arenas.keySet().iterator().next().name);
		// If no Loaded arenas: message was logged, indexOf gives -1 and the first message is
		// checked instead.
		assertEquals("-pit", log.get(log.indexOf("Loaded arenas:") + 1));
	}
	
	@Test
	public void helpListsSubcommandsInRegistrationOrder(){
		List<String> help = Arrays.asList("----Displaying Help Page No 1----", "pt1    Set point 1.", "pt2    Set point 2.",
				"save    Save your arena", "addspawn    Add a spawn.", "addlobby    Set a lobby.", "addplayerspawn    Add a player spawn.");
		assertEquals(help, run("console mai"));
		// dispatch answers Unknown command for any label not under commands in plugin.yml, so both
		// labels must be declared there.
		assertEquals(help, run("Steve 0 64 0 mainstance"));
	}
	
	@Test
	public void dispatchIgnoresCaseAndRefusesConsoleAndNonOperators(){
		assertEquals(Arrays.asList("Successfully selected point 1."), run("Steve 10 62 10 mai PT1"));
		assertTrue(run("console mai pt1").get(0).endsWith("This is not a console command."));
		// Alex is not an operator, so Permission.has refuses him and no selection may be stored
		// for him.
		assertTrue(run("Alex 10 62 10 mai pt1").get(0).endsWith("You do not have permission to do that."));
		assertFalse(plugin.selection.containsKey("Alex"));
	}
	
	@Test
	public void addSpawnNeedsSelectionAndStaysInsideBox(){
		assertEquals("Please select two points first.", run("Steve 11 64 11 mai addspawn").get(0));
		select();
		run("Steve 11 64 11 mai addspawn");
		assertEquals("Added spawn No 2.", run("Steve 12 64 12 mai addspawn").get(0));
		assertEquals("Spawn location is outside of arena.", run("Steve 15 64 12 mai addspawn").get(0));
	}
	
	@Test
	public void lobbyAndPlayerSpawnStayInsideBox(){
		select();
		assertEquals("Lobby location is outside of arena.", run("Steve 9 64 12 mai addlobby").get(0));
		run("Steve 12 64 12 mai addlobby");
		assertEquals(12, plugin.selection.get("Steve").lobby.getX(), 0);
		// y 66 is above the corner at y 65, though x and z are inside.
		assertEquals("Player spawn location is outside of arena.", run("Steve 13 66 12 mai addplayerspawn").get(0));
		assertEquals("Successfully added player spawn.", run("Steve 13 64 12 mai addplayerspawn").get(0));
		assertEquals(13, plugin.selection.get("Steve").playerSpawn.getX(), 0);
	}
	
	@Test
	public void saveStoresBlocksAndPointsRelativeToMinimumCorner(){
		assertEquals("Usage: /mai save <arenaname>", run("Steve 0 64 0 mai save").get(0));
		select();
		run("Steve 13 64 12 mai addplayerspawn");
		run("Steve 11 64 11 mai addspawn");
		// Both points and a spawn are set but no lobby, and save still gives this reply.
		assertEquals("Please select two points first.", run("Steve 0 64 0 mai save pit").get(0));
		run("Steve 12 64 12 mai addlobby");
		assertEquals("Successfully saved arena pit.", run("Steve 0 64 0 mai save pit").get(0));
		Arena a = (Arena) plugin.loadObject(new File(MAInstance.storageDir, "pit.dat"));
		// The sizes are 14 - 10, 65 - 62 and 13 - 10, so blocks at the far corner's own
		// coordinates are left out.
		assertEquals(4 * 3 * 3, a.blocks.length);
		for(int i = 0; i < a.blocks.length; i++){
			// y is outermost: stone at y 62, grass at 63, air at 64.
			assertEquals(new int[]{1, 2, 0}[i / (4 * 3)], a.blocks[i].typeId);
		}
		// Each point minus the minimum corner (10, 62, 10): the lobby (12, 64, 12) gives (2, 2,
		// 2), the player spawn (13, 64, 12) gives (3, 2, 2) and the spawn (11, 64, 11) gives (1,
		// 2, 1).
		assertArrayEquals(new double[]{2, 2, 2, 3, 2, 2, 1, 2, 1}, new double[]{a.lobby.x, a.lobby.y, a.lobby.z,
				a.playerSpawn.x, a.playerSpawn.y, a.playerSpawn.z, a.spawns[0].x, a.spawns[0].y, a.spawns[0].z}, 0);
		assertEquals("Invalid arena name ../x.", run("Steve 0 64 0 mai save ../x").get(0));
		// ../x would reach out of the storage directory, so no x.dat may appear in mainDir.
		assertFalse(new File(MAInstance.mainDir, "x.dat").exists());
	}
	
	@Test
	public void addWorldMakesOnlyNewWorlds(){
		MVWorldManager worlds = plugin.multiverse.getMVWorldManager();
		File folder = new File(server.getWorldContainer(), "pit1");
		folder.delete();
		plugin.addWorld("pit1", null);
		assertTrue(folder.isDirectory());
		assertEquals("NullTerrain", worlds.generators.get("pit1"));
		// pit1 is still known to the world manager, so the second call must not bring the folder
		// back.
		folder.delete();
		plugin.addWorld("pit1", null);
		assertFalse(folder.exists());
		// A folder that exists without a registered world must not be registered.
		new File(server.getWorldContainer(), "taken").mkdir();
		plugin.addWorld("taken", null);
		assertFalse(worlds.isMVWorld("taken"));
	}
}
