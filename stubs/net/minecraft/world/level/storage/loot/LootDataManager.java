// Stand-in for Minecraft's LootDataManager (not the real one): looks loot tables up by id; none are loaded, so each is the empty table.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
	public LootTable m_278676_(ResourceLocation id) {
		return LootTable.f_79105_;
	}
}
