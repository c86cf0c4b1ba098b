// Stand-in for Minecraft's Projectile (not the real one): keeps its owner, aims with shoot/shootFromRotation, flies in a straight line each tick and reports the first entity or non-air block it meets to onHit. No drag, gravity or bouncing.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private UUID ownerUUID;
	private Entity cachedOwner;
	private boolean leftOwner;
	private boolean hasBeenShot;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void m_5602_(Entity owner) {
		if (owner != null) {
			this.ownerUUID = owner.m_20148_();
			this.cachedOwner = owner;
		}
	}
	public Entity m_19749_() {
		if (cachedOwner != null && !cachedOwner.m_213877_())
			return cachedOwner;
		if (ownerUUID != null && m_9236_() instanceof ServerLevel server) {
			cachedOwner = server.m_8791_(ownerUUID);
			return cachedOwner;
		}
		return null;
	}
	public Entity getOwner() { return m_19749_(); }

	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(m_217043_().m_216328_(0.0D, 0.0172275D * inaccuracy), m_217043_().m_216328_(0.0D, 0.0172275D * inaccuracy), m_217043_().m_216328_(0.0D, 0.0172275D * inaccuracy)).m_82490_(velocity);
		m_20256_(v);
		double h = v.m_165924_();
		m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * (180F / Math.PI)));
		m_146926_((float) (Math.atan2(v.f_82480_, h) * (180F / Math.PI)));
		this.f_19859_ = m_146908_();
		this.f_19860_ = m_146909_();
	}
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) { m_6686_(x, y, z, velocity, inaccuracy); }
	public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
		float f = -(float) Math.sin(yRot * ((float) Math.PI / 180F)) * (float) Math.cos(xRot * ((float) Math.PI / 180F));
		float f1 = -(float) Math.sin((xRot + zOffset) * ((float) Math.PI / 180F));
		float f2 = (float) Math.cos(yRot * ((float) Math.PI / 180F)) * (float) Math.cos(xRot * ((float) Math.PI / 180F));
		m_6686_(f, f1, f2, velocity, inaccuracy);
		Vec3 motion = shooter.m_20184_();
		m_20256_(m_20184_().m_82520_(motion.f_82479_, shooter.m_20096_() ? 0.0D : motion.f_82480_, motion.f_82481_));
	}

	@Override
	public void m_8119_() {
		// No projectile-shoot game event is emitted on the first tick, unlike the game.
		if (!hasBeenShot)
			hasBeenShot = true;
		// The game checks the swept box, inflated by one block, for any entity that shares the
		// owner's root vehicle. This stub only tests overlap with the owner's own box.
		if (!leftOwner)
			leftOwner = m_19749_() == null || !m_20191_().m_82381_(m_19749_().m_20191_());
		super.m_8119_();
	}

	protected void flyAndHit() {
		Vec3 from = m_20182_();
		Vec3 to = from.m_82549_(m_20184_());
		HitResult hit = null;
		if (!m_9236_().m_5776_()) {
			EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(m_20184_()).m_82400_(1.0D), this::m_5603_);
			if (entityHit != null)
				hit = entityHit;
			else {
				// Only the block at the end point is tested, and its face is always UP. The game
				// ray-clips the whole path and reports the face it struck.
				BlockPos pos = BlockPos.m_274446_(to);
				if (!m_9236_().m_8055_(pos).m_60795_())
					hit = new BlockHitResult(to, Direction.UP, pos, false);
			}
		}
		if (hit != null && !net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.ProjectileImpactEvent(this, hit)))
			m_6532_(hit);
		if (!m_213877_())
			m_146884_(m_20182_().m_82549_(m_20184_()));
	}

	protected boolean m_5603_(Entity target) {
		if (!target.m_5833_() && target.m_6084_() && target.m_6087_()) {
			Entity owner = m_19749_();
			return owner == null || leftOwner || !owner.m_20365_(target);
		}
		return false;
	}

	protected void m_6532_(HitResult hit) { onHit(hit); }
	protected void onHit(HitResult hit) {
		HitResult.Type type = hit.m_6662_();
		if (type == HitResult.Type.ENTITY)
			m_5790_((EntityHitResult) hit);
		else if (type == HitResult.Type.BLOCK)
			m_8060_((BlockHitResult) hit);
	}
	protected void m_5790_(EntityHitResult hit) {}
	protected void m_8060_(BlockHitResult hit) {}

	@Override
	protected void m_8097_() {}

	@Override
	protected void m_7380_(CompoundTag tag) {
		if (ownerUUID != null)
			tag.m_128362_("Owner", ownerUUID);
		if (leftOwner)
			tag.m_128379_("LeftOwner", true);
		tag.m_128379_("HasBeenShot", hasBeenShot);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		if (tag.m_128403_("Owner")) {
			ownerUUID = tag.m_128342_("Owner");
			cachedOwner = null;
		}
		leftOwner = tag.m_128471_("LeftOwner");
		hasBeenShot = tag.m_128471_("HasBeenShot");
	}
}
