/*
 * Supplies fire and particle visuals. Fire particles and a thread-local fire context turn blue
 * when the responsible entity, or a projectile's owner, has the ancient bloodline. commune()
 * starts a timed tree communion whose deadline, origin and earlier gravity flag are stored in the
 * player's persistent data. The player tick draws a particle spiral until that deadline, then
 * cleanup() restores the flag and removes the keys. Login and logout also call cleanup(), and the
 * same tick hands each server player to HarvestTheft.
 */
package net.mcreator.tvdu.rework;

import java.util.ArrayDeque;

import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.hollow.HollowEyes;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class ReworkVisuals {
	public static final BooleanProperty BLUE = BooleanProperty.m_61465_("tvdu_blue");
	// Per-thread stack of nested fire contexts; true means blue fire
	private static final ThreadLocal<ArrayDeque<Boolean>> FIRE = ThreadLocal.withInitial(ArrayDeque::new);

	/**
	 * Each begin must be paired with endFire(). A projectile is judged by its owner, and a missing
	 * entity or owner gives normal fire.
	 */
	public static void beginFire(Entity entity) {
		if (entity instanceof Projectile projectile) {
			entity = projectile.m_19749_();
		}
		beginFire(entity != null && OthersideSystem.vars(entity).ancientbloodline);
	}

	public static void beginFire(boolean blue) {
		FIRE.get().push(blue);
	}

	public static boolean hasFireContext() {
		return !FIRE.get().isEmpty();
	}

	/**
	 * Extra calls are ignored; once the stack is empty the ThreadLocal entry is removed so the
	 * thread keeps no stack.
	 */
	public static void endFire() {
		ArrayDeque<Boolean> stack = FIRE.get();
		if (!stack.isEmpty()) {
			stack.pop();
		}
		if (stack.isEmpty()) {
			FIRE.remove();
		}
	}

	/**
	 * Reads only the innermost context, so normal fire nested inside blue fire reports false.
	 */
	public static boolean blueContext() {
		ArrayDeque<Boolean> stack = FIRE.get();
		return !stack.isEmpty() && stack.peek();
	}

	/**
	 * Unlike beginFire, a projectile with no owner is judged by itself.
	 */
	public static SimpleParticleType fire(Entity entity) {
		if (entity instanceof Projectile projectile && projectile.m_19749_() != null) {
			entity = projectile.m_19749_();
		}
		return entity != null && OthersideSystem.vars(entity).ancientbloodline
				? ParticleTypes.f_123745_
				: ParticleTypes.f_123744_;
	}

	public static ParticleOptions hollow(int index) {
		// floorMod keeps negative indexes in 0..11. Dust colour comes from index, e.g. 4 gives
		// .065, .50, .85.
		return switch (Math.floorMod(index, 12)) {
		case 10 -> ParticleTypes.f_123783_;
		case 11 -> ParticleTypes.f_123745_;
		default -> new DustParticleOptions(new Vector3f(.03F + index % 3 * .035F, .12F + index % 7 * .095F,
				.45F + index % 6 * .10F), 1.4F);
		};
	}

	public static void commune(ServerPlayer player, BlockPos tree) {
		HollowEyes.begin(player);
		CompoundTag tag = player.getPersistentData();
		// The 100-unit deadline matches the animation length; the gravity flag is saved so
		// cleanup() can restore it.
		tag.m_128356_("tvdu_commune_until", player.f_8924_.m_129783_().m_46467_() + 100L);
		tag.m_128356_("tvdu_commune_origin", tree.m_121878_());
		tag.m_128379_("tvdu_commune_gravity", player.m_20068_());
		PlayerAnimations.play(player, "tvdu:hollow_commune", 100);
		player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 80, 0, false, false));
		player.f_8924_.m_129783_().m_8606_(0, 6_000, true, true);
		// Four visual-only lightning strikes around the player
		for (int i = 0; i < 4; i++) {
			// Angles 0, 90, 180 and 270 degrees put one bolt 5 blocks out on each side; a bolt
			// that cannot be created is skipped.
			double angle = i * Math.PI / 2D;
			LightningBolt bolt = EntityType.f_20465_.m_20615_(player.m_284548_());
			if (bolt == null) {
				continue;
			}
			bolt.m_20874_(true);
			bolt.m_6027_(player.m_20185_() + Math.cos(angle) * 5D, player.m_20186_(),
					player.m_20189_() + Math.sin(angle) * 5D);
			player.m_284548_().m_7967_(bolt);
		}
	}

	public static void cleanup(ServerPlayer player) {
		CompoundTag tag = player.getPersistentData();
		// Without the deadline key there is nothing to restore, so calls after the first do
		// nothing.
		if (!tag.m_128441_("tvdu_commune_until")) {
			return;
		}
		player.m_20242_(tag.m_128471_("tvdu_commune_gravity"));
		player.m_21195_(MobEffects.f_19620_);
		tag.m_128473_("tvdu_commune_until");
		tag.m_128473_("tvdu_commune_origin");
		tag.m_128473_("tvdu_commune_gravity");
	}

	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
			return;
		}
		// Runs before the communion check so every server player reaches HarvestTheft each tick.
		HarvestTheft.player(player);
		CompoundTag tag = player.getPersistentData();
		long now = player.f_8924_.m_129783_().m_46467_();
		if (!tag.m_128441_("tvdu_commune_until")) {
			return;
		}
		if (now >= tag.m_128454_("tvdu_commune_until") || !player.m_6084_() || OthersideSystem.isDead(player)) {
			cleanup(player);
			return;
		}
		// Applied every communion tick; the spiral below is drawn only on even tick counts.
		player.f_19789_ = 0F;
		if (player.f_19797_ % 2 != 0) {
			return;
		}
		// Spiral of particles drawn between the tree and the player
		BlockPos origin = BlockPos.m_122022_(tag.m_128454_("tvdu_commune_origin"));
		// f spans (now%20)/38 to (17+now%20)/38, moving points from the tree toward the player
		// while radius r shrinks; i 0 with now%20 0 gives f 0 and r 1.5 at the tree.
		for (int i = 0; i < 18; i++) {
			double f = (i + now % 20L) / 38D;
			double a = now * 0.18D + i * 0.8D;
			double r = (1D - f) * 1.5D;
			player.m_284548_().m_8767_(
					i % 9 == 0 ? new DustParticleOptions(new Vector3f(.35F, .08F, .70F), 1.4F) : hollow(i),
					origin.m_123341_() + .5D + (player.m_20185_() - origin.m_123341_() - .5D) * f + Math.cos(a) * r,
					origin.m_123342_() + .7D + (player.m_20186_() + 1D - origin.m_123342_() - .7D) * f,
					player.m_20189_() + (origin.m_123343_() + .5D - player.m_20189_()) * (1D - f) + Math.sin(a) * r,
					1, 0D, 0D, 0D, 0D);
		}
	}

	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			cleanup(player);
		}
	}

	@SubscribeEvent
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		// Clears any communion keys still stored when the player joins.
		if (event.getEntity() instanceof ServerPlayer player) {
			cleanup(player);
		}
	}
}
