/*
 * Stand-in for the Bukkit API's Plugin (no registry serves Bukkit here).
 */
package org.bukkit.plugin;

public interface Plugin{
}
