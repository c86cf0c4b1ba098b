// Stand-in for Minecraft's Sheep (not the real one): keeps wool colour and shorn flag, saved as Color/Sheared; no breeding.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
	private DyeColor color = DyeColor.WHITE;
	private boolean sheared;

	public Sheep(EntityType<? extends Sheep> type, Level level) {
		super(type, level);
	}

	public DyeColor m_29874_() { return color; }
	public DyeColor getColor() { return m_29874_(); }
	public void m_29855_(DyeColor color) { this.color = color; }
	public void setColor(DyeColor color) { m_29855_(color); }

	/**
	 * Always null here, so breeding makes no lamb; the real Sheep returns a new lamb whose wool
	 * colour is mixed from its parents'.
	 */
	@Override
	public AgeableMob m_142606_(ServerLevel level, AgeableMob other) { return null; }

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("Sheared", sheared);
		tag.m_128344_("Color", (byte) color.ordinal());
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		sheared = tag.m_128471_("Sheared");
		color = DyeColor.values()[(tag.m_128445_("Color") & 15) % DyeColor.values().length];
	}
}
