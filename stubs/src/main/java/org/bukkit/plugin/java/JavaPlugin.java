/*
 * Stand-in for the Bukkit API's JavaPlugin (no registry serves Bukkit here): the stand-in server
 * hands itself in through the server field before it calls onEnable.
 */
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
	public Server server;
	
	public Server getServer(){
		return server;
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
