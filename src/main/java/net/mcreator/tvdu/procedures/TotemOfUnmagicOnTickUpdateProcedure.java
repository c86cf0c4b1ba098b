/*
 * Each tick, a totem block whose block entity holds a true "working" flag suppresses magic around
 * it. It sends particles and asks the ward, flame-circle and spirit-bubble helpers to undo their
 * effects within 16 blocks. It then visits nearby entities nearest first. Those not marked immune
 * or in transition get their magic lock raised, several stored powers zeroed and a totem effect
 * applied. Undead are removed whether or not they passed those checks.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.FlameCircle;
import net.mcreator.tvdu.magic.SpiritBubble;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.ward.WardDisruption;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Runs for a totem block whose block entity has the "working" flag set. It locks magic and clears
 * stored powers for entities nearby, undoes nearby wards, circles and bubbles, and removes undead.
 */
public class TotemOfUnmagicOnTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// A missing block entity or an absent flag reads as false, so the whole procedure does
		// nothing.
		if ((getBlockNBTLogic(world, BlockPos.m_274561_(x, y, z), "working"))) {
			// Ten particles spread 0.5, 1 and 0.5 around the totem with zero speed; this only
			// happens on a server level, so client calls skip it.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123810_, (x), (y), (z), 10, 0.5, 1, 0.5, 0);
			// Salt wards, flame circles and spirit bubbles within 16 blocks are undone.
			if (world instanceof ServerLevel _level) {
				// All three helpers get the same centre and radius of 16, so they act on the same
				// area as the entity search below.
				WardDisruption.unmagic(_level, BlockPos.m_274561_(x, y, z), 16);
				FlameCircle.dispel(_level, new Vec3(x, y, z), 16);
				SpiritBubble.dispel(_level, new Vec3(x, y, z), 16);
			}
			// The search box is a zero-size box at the totem grown by 16. Entities are sorted by
			// squared distance, so the nearest are handled first.
			for (Entity entity : world.m_6443_(Entity.class, new AABB(new Vec3(x, y, z), new Vec3(x, y, z)).m_82400_(16), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(new Vec3(x, y, z)))).toList()) {
				// Entities without the capability are read through a fresh default instance here,
				// while every write below goes through ifPresent and so skips them.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity) == 0) {
					if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition) == 0) {
						// Lock values map 0 to 2, 1 to 3, 2 to 2 and 3 to 3, and any other value
						// is left alone. For example, an entity at 1 ends at 3 and one at 0 ends
						// at 2.
						if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock) == 0) {
							{
								double _setval = (double) 2;
								// markSyncDirty flags the changed capability so the new value can
								// be synced. Each write repeats this.
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.magiclock = _setval;
									capability.markSyncDirty();
								});
							}
						} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock) == 1) {
							{
								double _setval = (double) 3;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.magiclock = _setval;
									capability.markSyncDirty();
								});
							}
						} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock) == 2) {
							{
								double _setval = (double) 2;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.magiclock = _setval;
									capability.markSyncDirty();
								});
							}
						} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock) == 3) {
							{
								double _setval = (double) 3;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.magiclock = _setval;
									capability.markSyncDirty();
								});
							}
						}
						{
							// Extra lives, shield, venom, venom counter and vampire blood are all
							// reset to 0 on every tick the entity stays in range.
							double _setval = (double) 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.extralives = _setval;
								capability.markSyncDirty();
							});
						}
						{
							double _setval = (double) 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.magicshield = _setval;
								capability.markSyncDirty();
							});
						}
						{
							double _setval = (double) 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.vemoninbody = _setval;
								capability.markSyncDirty();
							});
						}
						{
							double _setval = (double) 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.venominbodycounter = _setval;
								capability.markSyncDirty();
							});
						}
						{
							double _setval = (double) 0;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.vampirebloodinsystem = _setval;
								capability.markSyncDirty();
							});
						}
						// Applies the effect for 100 ticks at amplifier 1, with the ambient and
						// visible flags both false, only when not on the client side.
						if (entity instanceof LivingEntity _entity) {
							if (!_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get(), 100, (int) 1, false, false));
						}
					}
				}
				// Undead mobs in range are removed
				if (entity instanceof LivingEntity _livEnt && _livEnt.m_6336_() == MobType.f_21641_) {
					// This check sits outside the immunity guards, so immune undead are still
					// removed, and only on the server.
					if (!entity.m_9236_().m_5776_()) {
						entity.m_146870_();
					}
				}
			}
		}
	}

	/**
	 * Reads a boolean from the block entity's persistent data at the given position.
	 */
	private static boolean getBlockNBTLogic(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128471_(tag);
		// With no block entity at the position, the result is false.
		return false;
	}
}
