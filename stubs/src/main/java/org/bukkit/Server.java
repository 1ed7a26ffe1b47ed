/*
 * Stand-in for a Minecraft server running one Bukkit plugin (no registry serves a server here).
 * Its working directory is its world container, holding one flat world "world". It reads
 * plugin.yml from the plugin jar on its classpath, makes the plugins folder, registers the Vault
 * Permission provider and the Multiverse-Core stand-in, and enables the plugin. main then reads
 * one command a line, "<player> <x> <y> <z> <command> [args...]" or "console <command>
 * [args...]", and disables the plugin at the end of input. Players named on its command line are
 * operators.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.onarandombox.MultiverseCore.MultiverseCore;

public class Server{
	public File worldContainer = new File(".");
	public World world = new World("world");
	public PluginManager pluginManager = new PluginManager();
	public ServicesManager servicesManager = new ServicesManager();
	public Map<String, Object> commands;
	public JavaPlugin plugin;
	
	@SuppressWarnings("unchecked")
	public Server(String... operators) throws Exception{
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		// A server loads its plugins from this folder, so it is always there.
		new File("plugins").mkdir();
		servicesManager.register(Permission.class, new Permission(Arrays.asList(operators)));
		pluginManager.plugins.put("Multiverse-Core", new MultiverseCore(worldContainer));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
	}
	
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	
	public ServicesManager getServicesManager(){
		return servicesManager;
	}
	
	public File getWorldContainer(){
		return worldContainer;
	}
	
	/**
	 * Runs one input line and returns its sender, who holds the messages it got.
	 */
	public Sender dispatch(String line){
		String[] words = line.trim().split("\\s+");
		Sender sender;
		if(words[0].equals("console")){
			sender = new Sender("console");
			words = Arrays.copyOfRange(words, 1, words.length);
		}else{
			Location location = new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			sender = new OnlinePlayer(words[0], location);
			words = Arrays.copyOfRange(words, 4, words.length);
		}
		if(commands.containsKey(words[0])){
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}else{
			sender.sendMessage("Unknown command.");
		}
		return sender;
	}
	
	public static void main(String[] args) throws Exception{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = new Server(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null){
			if(!line.trim().isEmpty()){
				server.dispatch(line);
			}
		}
		server.plugin.onDisable();
	}
	
	/**
	 * The console, and the base of every sender: each message is kept and printed.
	 */
	public static class Sender implements CommandSender{
		public String name;
		public List<String> messages = new ArrayList<String>();
		
		public Sender(String name){
			this.name = name;
		}
		
		public String getName(){
			return name;
		}
		
		public void sendMessage(String message){
			messages.add(message);
			System.out.println("[" + name + "] " + message);
		}
	}
	
	public static class OnlinePlayer extends Sender implements Player{
		public Location location;
		
		public OnlinePlayer(String name, Location location){
			super(name);
			this.location = location;
		}
		
		public Location getLocation(){
			return location;
		}
	}
}
