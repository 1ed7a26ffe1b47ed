/*
 * Stand-in for the Bukkit API's Block (no registry serves Bukkit here): a type id and data byte.
 */
package org.bukkit.block;

public class Block{
	private int typeId;
	private byte data;
	
	public Block(int typeId, byte data){
		this.typeId = typeId;
		this.data = data;
	}
	
	public int getTypeId(){
		return typeId;
	}
	
	public byte getData(){
		return data;
	}
}
