/*
 * Stand-in for Vault's Permission service (no registry serves Vault here): the stand-in server's
 * operators have every permission, anyone else none.
 */
package net.milkbowl.vault.permission;

import java.util.Collection;

import org.bukkit.command.CommandSender;

public class Permission{
	public Collection<String> operators;
	
	public Permission(Collection<String> operators){
		this.operators = operators;
	}
	
	public boolean has(CommandSender sender, String permission){
		return operators.contains(sender.getName());
	}
}
