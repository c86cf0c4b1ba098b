/*
 * Casts a supporter spell that knocks out nearby entities with magic and drains most of their
 * magic. Each entity hit costs the caster 1000 magic. Entities in a box around the cast point are
 * tried nearest first. A hit needs the entity to have the capability, to have zero magicimmunity,
 * to be outside the caster's group and not be the caster. The caster's remaining magic caps how
 * many entities are hit.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MentalFrySupporterProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ll = 0;
		String spell = "";
		spell = "mentalfry";
		// Without the supportermentalfryspell flag the method does nothing, and it sends no
		// message.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).supportermentalfryspell) {
			if (SpellCooldowns.countdownReady(entity, spell)) {
				// When magic is below 1000 or the magic lock is set, this branch has no else, so
				// the cast ends silently.
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 1000)
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 8) {
						// The cast sound plays once, before any target is tried, in the PLAYERS
						// sound category.
						if (world instanceof Level _level) {
							if (!_level.isClientSide()) {
								_level.playSound(null, BlockPos.containing(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1,
										1);
							} else {
								_level.playLocalSound(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1, false);
							}
						}
						Vec3 center = new Vec3(x, y, z);
						// A cube eight blocks wide around the cast point, with the nearest
						// entities tried first.
						for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(4), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(center))).toList()) {
							// A group match needs both group names to be non-empty; the magic
							// check is repeated for each entity, so with 2500 magic two entities
							// are hit and the third fails here.
							if (!(entityiterator == entity || (!Groups.name(entityiterator).isEmpty() && !Groups.name(entity).isEmpty() && Groups.name(entityiterator).equals(Groups.name(entity)))
									|| !((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0)) && entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).isPresent()
									&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 1000) {
								entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									capability.knockedout = true;
									capability.markSyncDirty();
								});
								// Each hit restarts the cooldown at 500, so the cooldown always
								// counts from the last hit.
								SpellCooldowns.countdownStart(entity, spell, 500);
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 1000;
									capability.markSyncDirty();
								});
								entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									// Mth.nextInt includes both ends, 1 and 100, so the target
									// keeps between 0.35% and 35% of its magic; for example, 2000
									// magic with a roll of 50 becomes 2000 × 0.35 × 0.5 = 350.
									capability.magiccurrent = (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent
											* 0.35 * (Mth.nextInt(RandomSource.create(), 1, 100) / 100.0);
									capability.markSyncDirty();
								});
								// Both particle bursts are centered on the cast point rather than
								// on the target, and they repeat for each hit, 50 particles each
								// with a spread of 4 by 1 by 4.
								if (world instanceof ServerLevel _level)
									_level.sendParticles(ParticleTypes.ANGRY_VILLAGER, x, y, z, 50, 4, 1, 4, 1);
								if (world instanceof ServerLevel _level)
									_level.sendParticles(ParticleTypes.DAMAGE_INDICATOR, x, y, z, 50, 4, 1, 4, 1);
							}
						}
					} else {
						if (entity instanceof Player _player && !_player.level().isClientSide())
							_player.displayClientMessage(Localization.component("You need magic level 3 for this spell..."), false);
					}
				}
			} else {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().getDouble(spell)) / 20)),
							false);
			}
		}
	}
}
