/*
 * Stand-in for the Bukkit API's ChatColor (no registry serves Bukkit here): the colour codes that
 * MAInstance puts in its messages.
 */
package org.bukkit;

public enum ChatColor{
	GREEN('a'), RED('c');
	
	private final char code;
	
	ChatColor(char code){
		this.code = code;
	}
	
	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
