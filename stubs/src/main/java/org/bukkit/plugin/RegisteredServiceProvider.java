/*
 * Stand-in for the Bukkit API's RegisteredServiceProvider (no registry serves Bukkit here).
 */
package org.bukkit.plugin;

public class RegisteredServiceProvider<T>{
	private T provider;
	
	public RegisteredServiceProvider(T provider){
		this.provider = provider;
	}
	
	public T getProvider(){
		return provider;
	}
}
