/*
 * Stand-in for the Bukkit API's CommandSender (no registry serves Bukkit here).
 */
package org.bukkit.command;

public interface CommandSender{
	String getName();
	
	void sendMessage(String message);
}
