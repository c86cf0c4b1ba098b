// Stand-in for Minecraft's Villager (not the real one): an AbstractVillager of its own type with its profession; no brain behaviour or gossip.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
	private VillagerProfession profession = VillagerProfession.f_35585_;

	public Villager(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}

	@Override
	public Villager m_142606_(ServerLevel level, AgeableMob other) {
		return EntityType.f_20492_.m_20615_(level);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128359_("Profession", profession.f_35600_());
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		String name = tag.m_128461_("Profession");
		profession = VillagerProfession.byName(name);
	}
}
