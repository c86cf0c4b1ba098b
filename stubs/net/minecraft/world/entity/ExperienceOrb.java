// Stand-in for Minecraft's ExperienceOrb (not the real one): keeps its value; a touching player takes it (posting PlayerXpEvent.PickupXp). No merging or movement.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public class ExperienceOrb extends Entity {
	public int f_20770_;

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
		super(type, level);
	}

	public ExperienceOrb(Level level, double x, double y, double z, int value) {
		this(EntityType.f_20570_, level);
		m_6034_(x, y, z);
		this.f_20770_ = value;
	}

	@Override
	public void m_6123_(Player player) {
		if (m_9236_().m_5776_() || MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.PickupXp(player, this)))
			return;
		player.m_6749_(f_20770_);
		m_146870_();
	}

	@Override
	protected void m_8097_() {}

	@Override
	protected void m_7380_(CompoundTag tag) { tag.m_128376_("Value", (short) f_20770_); }

	@Override
	protected void m_7378_(CompoundTag tag) { f_20770_ = tag.m_128448_("Value"); }
}
