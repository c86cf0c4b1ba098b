// Stand-in for Minecraft's IronGolem (not the real one): keeps the player-created flag, saved as PlayerCreated.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class IronGolem extends AbstractGolem {
	private boolean playerCreated;

	public IronGolem(EntityType<? extends IronGolem> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("PlayerCreated", playerCreated);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		playerCreated = tag.m_128471_("PlayerCreated");
	}
}
