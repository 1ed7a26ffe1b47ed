/*
 * Base for the plugin's subcommands. It stores the name, permission, help text, console flag and
 * aliases with plain accessors, and holds the plugin reference that subclasses use to reach shared
 * state such as selections and arenas. Subclasses override run with their behaviour.
 */
package me.Selrato.MAInstance.types;

import me.Selrato.MAInstance.MAInstance;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class MAICommand { // command class
	private String name;
	private String permission;
	private String help;
	public MAInstance plugin;
	private boolean consoleCommand;
	private String[] aliases;
	
	public MAICommand(String name, String permission, String help, MAInstance plugin, boolean consoleCommand, String... aliases) {
		this.name = name;
		this.permission = permission;
		this.help = help;
		this.plugin = plugin;
		this.consoleCommand = consoleCommand;
		this.aliases = aliases;
	}

	public String getName() {
		return name;
	}

	public String getPermission() {
		return permission;
	}

	public String getHelp() {
		return help;
	}

	public boolean isConsoleCommand() {
		return consoleCommand;
	}

	public String[] getAliases() {
		return aliases;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setHelp(String help) {
		this.help = help;
	}

	public void setConsoleCommand(boolean consoleCommand) {
		this.consoleCommand = consoleCommand;
	}

	public void setAliases(String[] aliases) {
		this.aliases = aliases;
	}
	
	/**
	 * Default for commands that do not override it; it returns false. SaveCommand, for example,
	 * overrides it and returns true on every path.
	 */
	public boolean run(CommandSender sender, Command command, String[] args) {
		return false;
	}
	
}
