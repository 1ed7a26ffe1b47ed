/*
 * Checks that removeSpawn counts spawns from 1, drops the chosen one while keeping the rest in
 * order, and returns false with the array unchanged for 0 or a number past the last spawn.
 */
package me.Selrato.MAInstance.types;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArenaTest{
	/**
	 * MAILocation keeps Object's equals, so assertArrayEquals matches these three by identity.
	 */
	MAILocation a = new MAILocation(1, 0, 0);
	MAILocation b = new MAILocation(2, 0, 0);
	MAILocation c = new MAILocation(3, 0, 0);
	
	private Arena arena(){
		Arena arena = new Arena("pit", 4, 3, 3, new MAIBlock[0], a, a);
		arena.addSpawn(a, b, c);
		return arena;
	}
	
	@Test
	public void removeSpawnTakesNumbersFromOne(){
		Arena arena = arena();
		assertTrue(arena.removeSpawn(1));
		assertArrayEquals(new MAILocation[]{b, c}, arena.spawns);
		arena = arena();
		arena.removeSpawn(3);
		assertArrayEquals(new MAILocation[]{a, b}, arena.spawns);
		arena = arena();
		assertFalse(arena.removeSpawn(4));
		assertArrayEquals(new MAILocation[]{a, b, c}, arena.spawns);
		assertFalse(arena.removeSpawn(0));
		assertArrayEquals(new MAILocation[]{a, b, c}, arena.spawns);
	}
}
