// Stand-in for Minecraft's AbstractArrow (not the real one): keeps damage, crit, knockback, pierce level and pickup rule; flies with air drag and (unless it has no gravity) falls, hurts the entity it hits with arrow damage (a piercing one each entity once; one it cannot hurt turns it back) and sticks in blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	protected boolean f_36703_;
	protected int f_36704_;
	public Pickup f_36705_ = Pickup.DISALLOWED;
	public int f_36706_;
	private double baseDamage = 2.0D;
	private int knockback;
	private boolean crit;
	private byte pierceLevel;
	private java.util.Set<Integer> pierced;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1F, shooter.m_20189_(), level);
		m_5602_(shooter);
		if (shooter instanceof Player)
			this.f_36705_ = Pickup.ALLOWED;
	}

	protected abstract ItemStack m_7941_();

	public void m_36781_(double damage) { this.baseDamage = damage; }
	public void m_36762_(boolean crit) { this.crit = crit; }
	public void m_36735_(int knockback) { this.knockback = knockback; }
	public void m_36767_(byte pierce) { this.pierceLevel = pierce; }
	public void setPierceLevel(byte pierce) { m_36767_(pierce); }

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (f_36703_) {
			if (++f_36704_ >= 1200 && !m_9236_().m_5776_())
				m_146870_();
		} else {
			flyAndHit();
			// Drag is always 0.99 here. The game slows an arrow in water by its water inertia
			// (0.6) instead.
			if (!f_36703_)
				m_20256_(m_20184_().m_82490_(0.99D).m_82520_(0.0D, m_20068_() ? 0.0D : -0.05D, 0.0D));
		}
	}

	@Override
	protected void m_5790_(EntityHitResult hit) {
		super.m_5790_(hit);
		Entity target = hit.m_82443_();
		if (pierceLevel > 0) {
			if (pierced == null)
				pierced = new java.util.HashSet<>();
			if (pierced.size() >= pierceLevel + 1) {
				m_146870_();
				return;
			}
			pierced.add(target.m_19879_());
		}
		double speed = m_20184_().m_82553_();
		int damage = (int) Math.ceil(Math.max(0.0D, Math.min(speed * baseDamage, Integer.MAX_VALUE)));
		if (crit)
			damage = (int) Math.min((long) m_217043_().m_188503_(damage / 2 + 2) + damage, Integer.MAX_VALUE);
		Entity owner = m_19749_();
		if (owner instanceof LivingEntity living)
			living.m_21335_(target);
		// A burning arrow does not set its target alight here. The game sets the target on fire
		// for 5 seconds.
		if (target.m_6469_(m_269291_().arrow(this, owner), damage)) {
			if (target instanceof LivingEntity living) {
				if (knockback > 0) {
					Vec3 push = m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(knockback * 0.6D);
					if (push.m_82556_() > 0.0D)
						living.m_5997_(push.f_82479_, 0.1D, push.f_82481_);
				}
				m_7761_(living);
			}
			if (pierceLevel <= 0)
				m_146870_();
		} else {
			m_20256_(m_20184_().m_82490_(-0.1D));
		}
	}

	@Override
	protected boolean m_5603_(Entity target) {
		return super.m_5603_(target) && (pierced == null || !pierced.contains(target.m_19879_()));
	}

	@Override
	protected void m_8060_(BlockHitResult hit) {
		super.m_8060_(hit);
		// The pierce level and the pierced set are kept on a block hit here. The game clears both,
		// and it also plays the hit sound.
		m_146884_(hit.m_82450_());
		m_20256_(Vec3.f_82478_);
		this.f_36703_ = true;
		this.f_36706_ = 7;
		m_36762_(false);
	}

	protected void m_7761_(LivingEntity target) {}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128376_("life", (short) f_36704_);
		tag.m_128379_("inGround", f_36703_);
		tag.m_128344_("pickup", (byte) f_36705_.ordinal());
		tag.m_128347_("damage", baseDamage);
		tag.m_128379_("crit", crit);
		tag.m_128344_("PierceLevel", pierceLevel);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		f_36704_ = tag.m_128448_("life");
		f_36703_ = tag.m_128471_("inGround");
		if (tag.m_128425_("damage", 99))
			baseDamage = tag.m_128459_("damage");
		f_36705_ = Pickup.m_36808_(tag.m_128445_("pickup"));
		crit = tag.m_128471_("crit");
		pierceLevel = tag.m_128445_("PierceLevel");
	}

	public static enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY;

		public static Pickup m_36808_(int ordinal) {
			if (ordinal < 0 || ordinal > values().length)
				ordinal = 0;
			return values()[ordinal];
		}
	}
}
