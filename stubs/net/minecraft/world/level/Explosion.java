// Stand-in for Minecraft's Explosion (not the real one): blows blocks within the radius that resist less than the power (when breaking) and hurts entities within twice the radius by distance (none whose eyes are at the centre, none from a blast of no size); ExplosionEvent.Detonate may trim the lists; no rays, sound or particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public class Explosion {
	private final Level level;
	private final Entity source;
	private final DamageSource damageSource;
	private final double x;
	private final double y;
	private final double z;
	private final float radius;
	private final boolean fire;
	private final BlockInteraction interaction;
	private final List<BlockPos> toBlow = new ArrayList<>();

	public Explosion(Level level, Entity source, DamageSource damage, ExplosionDamageCalculator calc, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
		this.level = level;
		this.source = source;
		this.damageSource = damage;
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
		this.fire = fire;
		this.interaction = interaction;
	}

	public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
		this(level, source, null, null, x, y, z, radius, fire, interaction);
	}

	public void m_46061_() {
		if (interaction != BlockInteraction.KEEP) {
			int r = (int) Math.ceil(radius);
			BlockPos c = BlockPos.m_274561_(x, y, z);
			for (BlockPos p : BlockPos.m_121925_(c, r, r, r)) {
				BlockState s = level.m_8055_(p);
				if (!s.m_60795_() && p.m_203198_(x, y, z) <= radius * radius && s.m_60734_().m_49958_() < radius * 4 && s.m_60734_().m_49958_() >= 0)
					toBlow.add(p.m_7949_());
			}
		}
		double d = radius * 2.0F;
		List<Entity> hit = level.m_45933_(source, new AABB(x - d - 1, y - d - 1, z - d - 1, x + d + 1, y + d + 1, z + d + 1));
		MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, hit));
		Vec3 centre = new Vec3(x, y, z);
		for (Entity e : hit) {
			double dist = Math.sqrt(e.m_20238_(centre)) / d;
			double dx = e.m_20185_() - x, dy = e.m_20188_() - y, dz = e.m_20189_() - z;
			if (!(dist <= 1.0D) || Math.sqrt(dx * dx + dy * dy + dz * dz) == 0.0D)
				continue;
			double impact = 1.0D - dist;
			DamageSource ds = damageSource != null ? damageSource : e.m_269291_().explosion(source, m_252906_());
			// Damage stays fractional, every listed entity counts as fully exposed and none is
			// pushed; the game rounds the damage down, scales the impact by the seen fraction and
			// knocks entities back.
			e.m_6469_(ds, (float) ((impact * impact + impact) / 2.0D * 7.0D * d + 1.0D));
		}
	}

	public void explode() {
		m_46061_();
	}

	public void m_46075_(boolean particles) {
		for (BlockPos p : toBlow)
			level.m_7731_(p, level.m_6425_(p).m_76188_(), 3);
	}

	public List<BlockPos> m_46081_() {
		return toBlow;
	}

	public LivingEntity m_252906_() {
		if (source instanceof LivingEntity l)
			return l;
		if (source instanceof Projectile p && p.m_19749_() instanceof LivingEntity o)
			return o;
		return null;
	}

	public Vec3 getPosition() {
		return new Vec3(x, y, z);
	}

	public enum BlockInteraction {
		KEEP, DESTROY, DESTROY_WITH_DECAY
	}
}
