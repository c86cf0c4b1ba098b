/*
 * Casts a knockback spell that throws nearby living entities away from the caster, opens nearby
 * closed doors and breaks nearby glass. cast checks the caster's magic state, charges 50 magic,
 * starts a 100-unit "motus" countdown and then runs wave. wave can also be called on its own,
 * which skips every cost and cooldown. Push strength grows with the caster's witch level through
 * strength. Block changes go through allowed, so a player caster must have build permission and
 * the block break must not be cancelled.
 */
package net.mcreator.tvdu.magic;

import java.util.List;

import net.mcreator.tvdu.abilities.CombatPowers;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.level.BlockEvent;

public final class MotusMagic {
	/**
	 * Clamps the level to 0..20 and maps it linearly onto a push of 1.2..7.2; for example, level
	 * 10 gives 1.2 + 0.3 * 10 = 4.2, and level 35 is treated as 20, giving 7.2.
	 */
	public static double strength(double witch) {
		return 1.2D + 0.3D * Math.max(0.0D, Math.min(20.0D, witch));
	}

	/**
	 * Returns false without spending anything if the caster is missing, not on the server,
	 * magic-blocked, below witch 1, knocked out, magic-locked, under 50 magic current or still on
	 * the motus countdown. It returns true once the spell fires, even if the wave pushes nothing.
	 */
	public static boolean cast(Entity entity) {
		if (entity == null || !(entity.m_9236_() instanceof ServerLevel level) || OthersideSystem.magicBlocked(entity))
			return false;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(entity);
		if (vars.witch < 1.0D || vars.knockedout || vars.magiclock != 0.0D || vars.magiccurrent < 50.0D || !SpellCooldowns.countdownReady(entity, "motus"))
			return false;
		// The countdown and the 50-point charge are applied before the wave runs, and the
		// variables are flagged for sync so clients see the new magic total.
		SpellCooldowns.countdownStart(entity, "motus", 100.0D);
		vars.magiccurrent -= 50.0D;
		vars.markSyncDirty();
		wave(entity);
		level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 1.0F, 1.0F);
		return true;
	}

	/**
	 * Returns how many entities were pushed, or 0 outside a server level.
	 */
	public static int wave(Entity entity) {
		if (!(entity.m_9236_() instanceof ServerLevel level))
			return 0;
		int pushed = 0;
		double force = strength(OthersideSystem.vars(entity).witchlevel);
		// The box is grown by 6 blocks on each side, and the squared-distance limit of 36 trims it
		// to a 6-block sphere, so box corners are excluded.
		List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(6.0D),
				e -> e != entity && e.m_6084_() && entity.m_20280_(e) <= 36.0D);
		for (LivingEntity e : list) {
			if (OthersideSystem.isGhost(e) || OthersideSystem.vars(e).magicimmunity > 0.0D || Groups.same(entity, e) || entity.m_7307_(e))
				continue;
			// A living caster only pushes targets it has line of sight to.
			if (entity instanceof LivingEntity caster && !caster.m_142582_(e))
				continue;
			if (e instanceof Player player && (player.m_7500_() || player.m_5833_()))
				continue;
			// A player hits another player only when the server allows PvP and the caster may harm
			// that target. Without this, the wave could grief players on PvP-off servers.
			if (e instanceof Player target && entity instanceof Player player && !(level.m_7654_().m_129799_() && player.m_7099_(target)))
				continue;
			// Pushes along the horizontal line from caster to target. If the two overlap, it falls
			// back to the caster's horizontal look direction, and if that is also near zero
			// (looking straight up or down), to +Z. This keeps normalize from working on a zero
			// vector.
			Vec3 away = e.m_20182_().m_82546_(entity.m_20182_());
			Vec3 flat = new Vec3(away.f_82479_, 0.0D, away.f_82481_);
			if (flat.m_82556_() < 0.001D) {
				Vec3 look = entity.m_20154_();
				flat = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
			}
			if (flat.m_82556_() < 0.001D)
				flat = new Vec3(0.0D, 0.0D, 1.0D);
			flat = flat.m_82541_().m_82490_(force);
			CombatPowers.interrupt(e);
			// The lift is 0.35 plus 6% of the force, capped at 0.45. Because force tops out at
			// 7.2, the cap is never reached: level 0 lifts by 0.422 and level 20 by 0.782. The
			// entity is then marked hurt so the new velocity is sent to clients.
			e.m_20256_(e.m_20184_().m_82520_(flat.f_82479_, 0.35D + Math.min(0.45D, force * 0.06D), flat.f_82481_));
			e.f_19864_ = true;
			pushed++;
		}
		// Scans a 7x5x7 block box centred on the caster. Each block has its own distance cut:
		// doors within 3 blocks and glass within 1.5 blocks, measured as squared distances from
		// the block centre.
		for (BlockPos pos : BlockPos.m_121940_(entity.m_20183_().m_7918_(-3, -2, -3), entity.m_20183_().m_7918_(3, 2, 3))) {
			BlockState state = level.m_8055_(pos);
			double distance = pos.m_252807_().m_82557_(entity.m_20182_());
			// Only closed doors are opened. Player casters always qualify; other casters need the
			// mob-griefing event to allow it.
			if (distance <= 9.0D && state.m_60734_() instanceof DoorBlock door && !state.m_61143_(DoorBlock.f_52727_)
					&& (entity instanceof Player || ForgeEventFactory.getMobGriefingEvent(level, entity)) && allowed(entity, level, pos))
				door.m_153165_(entity, level, state, pos, true);
			// Glass blocks, stained glass panes and one further vanilla block are destroyed
			// without drops, under the same griefing and permission rules as doors.
			if (distance <= 2.25D
					&& (state.m_60734_() instanceof AbstractGlassBlock || state.m_60734_() instanceof StainedGlassPaneBlock
							|| state.m_60713_(Blocks.f_50185_))
					&& (entity instanceof Player || ForgeEventFactory.getMobGriefingEvent(level, entity))
					&& allowed(entity, level, pos))
				level.m_46953_(pos, false, entity);
		}
		level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_() + 0.8D, entity.m_20189_(), 30, 2.0D, 0.4D, 2.0D, 0.15D);
		return pushed;
	}

	/**
	 * For a server player, it needs the player to be allowed to interact and build at the
	 * position, and it posts a Forge block-break event; a cancelled event blocks the change. Any
	 * other caster is always allowed.
	 */
	private static boolean allowed(Entity caster, ServerLevel level, BlockPos pos) {
		if (caster instanceof ServerPlayer player) {
			if (!level.m_7966_(player, pos) || !player.m_36326_())
				return false;
			BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player);
			return !MinecraftForge.EVENT_BUS.post(event);
		}
		return true;
	}
}
