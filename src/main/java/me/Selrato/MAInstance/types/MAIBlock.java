/*
 * Serializable pair of block type id and data byte, one per cell of an arena's block array.
 */
package me.Selrato.MAInstance.types;

import java.io.Serializable;

public class MAIBlock implements Serializable {
	private static final long serialVersionUID = -3175244088056431873L;
	
	public int typeId;
	public byte data;
	
	public MAIBlock(int typeId, byte data) {
		this.typeId = typeId;
		this.data = data;
	}
}
