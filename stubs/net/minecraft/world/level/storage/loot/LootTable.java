// Stand-in for Minecraft's LootTable (not the real one): no loot data is loaded, so every table rolls nothing.
package net.minecraft.world.level.storage.loot;

import net.minecraft.world.Container;

public class LootTable {
	public static final LootTable f_79105_ = new LootTable();
	public static final LootTable EMPTY = f_79105_;

	public void m_287188_(Container container, LootParams params, long seed) {
	}

	public void fill(Container container, LootParams params, long seed) {
		m_287188_(container, params, seed);
	}
}
