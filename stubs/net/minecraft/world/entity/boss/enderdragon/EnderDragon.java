// Stand-in for Minecraft's EnderDragon (not the real one): a Mob holding its eight part entities; no flight phases.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

/**
 * Builds the same eight named parts as the real dragon, but has none of its phase manager or
 * flight logic.
 */
public class EnderDragon extends Mob implements Enemy {
	private final EnderDragonPart[] subEntities;

	public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
		super(type, level);
		this.subEntities = new EnderDragonPart[] { new EnderDragonPart(this, "head", 1.0F, 1.0F), new EnderDragonPart(this, "neck", 3.0F, 3.0F), new EnderDragonPart(this, "body", 5.0F, 3.0F),
				new EnderDragonPart(this, "tail", 2.0F, 2.0F), new EnderDragonPart(this, "tail", 2.0F, 2.0F), new EnderDragonPart(this, "tail", 2.0F, 2.0F), new EnderDragonPart(this, "wing", 4.0F, 2.0F),
				new EnderDragonPart(this, "wing", 4.0F, 2.0F) };
	}

	public EnderDragonPart[] m_31156_() { return subEntities; }
}
