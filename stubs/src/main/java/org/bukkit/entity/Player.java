/*
 * Stand-in for the Bukkit API's Player (no registry serves Bukkit here): a sender standing at a
 * point.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender{
	Location getLocation();
}
