/*
 * Sets up storage folders, Vault services and a list of subcommands when the plugin starts, loads
 * arenas saved on disk, and sends /mai or /mainstance commands on to the matching subcommand.
 * onEnable has to run before anything else, because it assigns the logger, the Multiverse handle
 * and the service fields that later calls read. The subcommands share the selection map, keyed by
 * sender name, where each sender's corner points, spawns and lobby build up across separate calls.
 * Arenas are read with Java object serialization from .dat files in the storage folder, and
 * saveObject writes objects back in that same format.
 */
package me.Selrato.MAInstance;

import com.onarandombox.MultiverseCore.MultiverseCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import me.Selrato.MAInstance.commands.AddLobbyCommand;
import me.Selrato.MAInstance.commands.AddPlayerSpawnCommand;
import me.Selrato.MAInstance.commands.AddSpawnCommand;
import me.Selrato.MAInstance.commands.PT1Command;
import me.Selrato.MAInstance.commands.PT2Command;
import me.Selrato.MAInstance.commands.SaveCommand;
import me.Selrato.MAInstance.types.Arena;
import me.Selrato.MAInstance.types.Instance;
import me.Selrato.MAInstance.types.MAICommand;
import me.Selrato.MAInstance.types.Selection;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MAInstance extends JavaPlugin{
	
	/**
	 * Filled by setupPermissions from the Vault registration and read by onCommand for player
	 * permission checks; being static, it is shared without a plugin reference.
	 */
	public static Permission permissions;
	public static Economy eco;
	public static Chat chat;
	
	/**
	 * Looked up by plugin name in onEnable; addWorld reads it, so it must be set first.
	 */
	public MultiverseCore multiverse = null;
	
	public Logger log;
	
	/**
	 * Per-sender selection state keyed by CommandSender name; PT1 and PT2 create entries, and the
	 * add commands refuse to work until one exists.
	 */
	public HashMap<String, Selection> selection = new HashMap<String, Selection>();
	public HashMap<String, List<Location>> spawns = new HashMap<String, List<Location>>();
	
	public Permission permission;
	
	/**
	 * The order of this list is both the order of the help listing and the order in which
	 * onCommand tries to match.
	 */
	public List<MAICommand> commands = new ArrayList<MAICommand>();
	
	/**
	 * Each loaded arena is a key here and starts out mapped to an empty Instance array.
	 */
	public Map<Arena, Instance[]> arenas = new HashMap<Arena, Instance[]>();
	
	/**
	 * A relative path, so it resolves against the server's working directory.
	 */
	public static File mainDir = new File("plugins/MAInstance");
	public static File storageDir = new File(mainDir + "/storage"); 
	
    public void onDisable(){
    	log.info("MAInstance disabled.");
    }
	
	public void onEnable(){
		// mkdir creates only the last level of a path, so mainDir has to be made before
		// storageDir, and both must exist before loadArenas lists storageDir.
		mainDir.mkdir();
		storageDir.mkdir();
		
		log = Logger.getLogger("Minecraft");
        multiverse = (MultiverseCore) getServer().getPluginManager().getPlugin("Multiverse-Core");
		
		// All six are registered with consoleCommand false, so onCommand turns them away from the
		// console before run is reached; this is what lets each run cast the sender to Player.
		commands.add(new PT1Command("pt1", "mai.create", "Set point 1.", this, false));
		commands.add(new PT2Command("pt2", "mai.create", "Set point 2.", this, false));
		commands.add(new SaveCommand("save", "mai.create", "Save your arena", this, false));
		commands.add(new AddSpawnCommand("addspawn", "mai.create", "Add a spawn.", this, false));
		commands.add(new AddLobbyCommand("addlobby", "mai.create", "Set a lobby.", this, false));
		commands.add(new AddPlayerSpawnCommand("addplayerspawn", "mai.create", "Add a player spawn.", this, false));
		
		// Each setup call stores its provider in a static field, or leaves that field unchanged
		// when Vault has no registration for it.
		this.setupChat();
        this.setupEconomy();
        this.setupPermissions();
        this.loadArenas();
        
        log.info("Loaded arenas:");
        for(Map.Entry<Arena, Instance[]> entry : arenas.entrySet()){
        	log.info("-" + entry.getKey().name);
        }
        
        log.info("MAInstance enabled.");
	}
	
	public void addWorld(String name, CommandSender sender){
		final File newWorldFolder = new File(getServer().getWorldContainer(), name);
		// A world is created only when the name has neither a folder in the world container nor a
		// Multiverse entry; otherwise the method returns and nothing changes.
		if(!newWorldFolder.exists() && !multiverse.getMVWorldManager().isMVWorld(name)){
			World.Environment environment = multiverse.getEnvFromString("NORMAL");
			if(environment == null){
				return;
			}
			// Creates the world through Multiverse in the normal environment, with an empty seed
			// string and the generator named "NullTerrain".
			multiverse.getMVWorldManager().addWorld(name, environment, "", "NullTerrain");
		}else{
			return;
		}
	}
	
	public void loadArenas(){
		File[] files = storageDir.listFiles();
		List<File> availableArenas = new ArrayList<File>();
		for(File file : files){
			// Only files whose names end in .dat are taken as arenas; any other file in storageDir
			// is ignored.
			if(file.getName().endsWith(".dat")){
				availableArenas.add(file);
			}
		}
		for(File f: availableArenas){
			// loadObject returns null when a file is missing or unreadable. Such files are skipped.
			Arena a = (Arena) this.loadObject(f);
			
			if(a != null){
				this.arenas.put(a, new Instance[0]);
			}
		}
	}

	/**
	 * Deserializes a single object from f, returning null when the file is missing and also when
	 * the read fails, after the stack trace is printed.
	 */
	public Object loadObject(File f){
		if(!f.exists()){
			return null;
		}
		Object obj = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(f);
			ois = new ObjectInputStream(fis);
			obj = ois.readObject();
        } catch (IOException e) {
                e.printStackTrace();
        } catch (ClassNotFoundException e) {
                e.printStackTrace();
        } finally {
                try {
                        // Closing the ObjectInputStream also closes the FileInputStream beneath
                        // it; the file stream is closed on its own only when the object stream was
                        // never built, for example when the stream header could not be read.
                        if (ois != null) {
                                ois.close();
                        } else if (fis != null) {
                                fis.close();
                        }
                } catch (IOException ex) {
                        ex.printStackTrace();
                }
        }
        return obj;
	}

	/**
	 * Writes obj with Java serialization and replaces any earlier content of f; an object that is
	 * not Serializable makes writeObject throw an IOException, which is printed here and not
	 * passed to the caller.
	 */
	public void saveObject(File f, Object obj){
        if(!f.exists()){
                try {
                        f.createNewFile();
                } catch (IOException e) {
                        e.printStackTrace();
                }
        }
        ObjectOutputStream oos = null;
        try {
                oos = new ObjectOutputStream(new FileOutputStream(f));
                oos.writeObject(obj);
        } catch (IOException e) {
                e.printStackTrace();
        } finally {
                try {
                        if (oos != null) {
                                oos.flush();
                                oos.close();
                        }
                } catch (IOException ex) {
                        ex.printStackTrace();
                }
        }
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Both command names are handled here; any other command returns false, so Bukkit treats
		// it as not handled by this plugin.
		if(cmd.getName().equalsIgnoreCase("mai") || cmd.getName().equalsIgnoreCase("mainstance")){
			// With no arguments, the name and help text of every registered command are listed.
			if(args.length == 0){
				sender.sendMessage("----Displaying Help Page No 1----");
				for(int i = 0; i < commands.size(); i++){
					sender.sendMessage(commands.get(i).getName() + "    " + commands.get(i).getHelp());
				}
				return true;
			}else{
				try{
					// The first argument chooses the subcommand and the rest move down by one; for
					// example, /mai addspawn a b gives command "addspawn" and realArgs ["a","b"].
					String command = args[0];
					String[] realArgs = new String[args.length-1];
					for(int i = 0; i<realArgs.length;i++){
						realArgs[i] = args[i+1];
					}

					// The loop does not stop at the first match, so every command whose name or
					// alias equals the word runs; a word that matches nothing runs nothing and
					// still returns true.
					for(int i = 0; i<commands.size();i++){
						if(!commands.get(i).getName().equalsIgnoreCase(command)){
							// Aliases are checked only when the name differs, and a matching alias
							// goes through the same console and permission checks as a name match.
							for(int u = 0; u<commands.get(i).getAliases().length;u++){
								if(commands.get(i).getAliases()[u].equalsIgnoreCase(command)){
									if(!commands.get(i).isConsoleCommand() && !(sender instanceof Player)){
										sender.sendMessage(ChatColor.GREEN + "[MAInstance]" + ChatColor.RED + "This is not a console command.");
										return true;
									}else{
										// Permission is checked only for players and only when the
										// command's permission string is not empty; a console
										// sender of a console command skips the check.
										if(sender instanceof Player && !commands.get(i).getPermission().equalsIgnoreCase("")){
											if(!permissions.has(sender, commands.get(i).getPermission())){
												sender.sendMessage(ChatColor.GREEN + "[MAInstance]" + ChatColor.RED + "You do not have permission to do that.");
												return true;
											}
										}
										commands.get(i).run(sender, cmd, realArgs);
									}
								}
							}
						}else{
							if(!commands.get(i).isConsoleCommand() && !(sender instanceof Player)){
								sender.sendMessage(ChatColor.GREEN + "[MAInstance]" + ChatColor.RED + "This is not a console command.");
								return true;
							}else{
								if(sender instanceof Player && !commands.get(i).getPermission().equalsIgnoreCase("")){
									if(!permissions.has(sender, commands.get(i).getPermission())){
										sender.sendMessage(ChatColor.GREEN + "[MAInstance]" + ChatColor.RED + "You do not have permission to do that.");
										return true;
									}
								}
								commands.get(i).run(sender, cmd, realArgs);
							}
						}
					}
					return true;
				}catch(IndexOutOfBoundsException e){
					sender.sendMessage(ChatColor.GREEN + "[MAInstance]" + ChatColor.RED + "Unknown Command. Type /game ? for help.");
					e.printStackTrace();
					return true;
				}
			}
		}else{
			return false;
		}
	}
	
    /**
     * Behaves the same as loadObject: it returns null for a missing file or a failed read, and
     * prints the error.
     */
    public Object readObject(File f) {
            FileInputStream fileStream = null;
            ObjectInputStream inputStream = null;
            Object obj = null;
            if(!f.exists()){
                    return null;
            }
            try {
                    fileStream = new FileInputStream(f);
                    inputStream = new ObjectInputStream(fileStream);
                    obj = inputStream.readObject();
            } catch (IOException e) {
                    e.printStackTrace();
            } catch (ClassNotFoundException e) {
                    e.printStackTrace();
            } finally {
                    try {
                            if (inputStream != null) {
                                    inputStream.close();
                            } else if (fileStream != null) {
                                    fileStream.close();
                            }
                    } catch (IOException ex) {
                            ex.printStackTrace();
                    }
            }
            return obj;
    }

	/**
	 * Returns the smallest of first and any other values, or first alone when there are none. For
	 * example, getSmallestDouble(5, 2, 8) returns 2.
	 */
	public static  double getSmallestDouble(double first, double... others){
    	double lowest = first;
    	if(others.length != 0){
    		for(double value : others){
    			if(value < lowest){
    				lowest = value;
    			}
    		}
    		return lowest;
    	}else{
    		return lowest;
    	}
	}

    /**
     * Asks Bukkit's services manager for the Vault Permission provider and returns whether the
     * static field is non-null afterwards, so a value set earlier also counts as success.
     */
    private Boolean setupPermissions(){
            RegisteredServiceProvider<Permission> permissionProvider =
                            getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
            if(permissionProvider != null){
                    permissions = permissionProvider.getProvider();
            }
            return (permissions != null);
    }

    /**
     * Same lookup pattern as setupPermissions, for the Vault Chat service.
     */
    private Boolean setupChat(){
            RegisteredServiceProvider<Chat> chatProvider =
                            getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
            if(chatProvider != null){
                    chat = chatProvider.getProvider();
            }
            return (chat != null);
    }

    /**
     * Same lookup pattern as setupPermissions, for the Vault Economy service.
     */
    private Boolean setupEconomy(){
            RegisteredServiceProvider<Economy> economyProvider =
                            getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
            if(economyProvider != null){
                    eco = economyProvider.getProvider();
            }
            return (eco != null);
    }
}
