// Stand-in for Minecraft's Snowball (not the real one): hurts what it hits by 0 (3 for blazes) as thrown damage and breaks on impact.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class Snowball extends ThrowableItemProjectile {
	public Snowball(EntityType<? extends Snowball> type, Level level) {
		super(type, level);
	}

	public Snowball(Level level, LivingEntity shooter) {
		super(EntityType.f_20477_, shooter, level);
	}

	public Snowball(Level level, double x, double y, double z) {
		super(EntityType.f_20477_, x, y, z, level);
	}

	@Override
	protected Item m_7881_() { return net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("snowball")); }

	@Override
	protected void m_5790_(EntityHitResult hit) {
		super.m_5790_(hit);
		Entity target = hit.m_82443_();
		target.m_6469_(m_269291_().thrown(this, m_19749_()), target instanceof Blaze ? 3 : 0);
	}

	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		// The game also broadcasts entity event 3 here so that clients show snowball particles.
		// This stub only discards.
		if (!m_9236_().m_5776_())
			m_146870_();
	}
}
