package me.Selrato.MAInstance.types;

import java.io.Serializable;

/**
 * A point stored in an Arena, relative to the minimum corner of its region.
 */
public class MAILocation implements Serializable {
	private static final long serialVersionUID = 4721566140385279016L;
	
	public double x;
	public double y;
	public double z;
	
	public MAILocation(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
