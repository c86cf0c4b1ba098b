/*
 * Casts a summoning spell that moves every other entity whose displayed name equals the name of
 * the caster's held item to the caster, charging 75 mana per target. It first checks the cooldown,
 * magiclock, muse, mana, the CANDLE effect and the saltcircle flag, all read from the
 * PLAYER_VARIABLES capability or persistent data. Players near the cast point then see the
 * incantation. Each failed check sends a chat hint, except a nonzero magiclock or too little mana,
 * which end silently.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class WaSiMiNisiyiProcedure {
	/**
	 * Effects and the announcement use x, y, z, but targets are moved to the caster's own
	 * position, which may differ.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (SpellCooldowns.countdownReady(entity, "nisiyi")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
				{
					final String _key = "nisiyi";
					final double _value = 1000;
					// The cooldown starts as soon as magiclock is 0, before the muse, mana, candle
					// and circle checks, so a cast that fails any of them still waits out the full
					// cooldown.
					SpellCooldowns.countdownStart(entity, _key, _value);
				}
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).muse) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 75) {
						if (entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21023_(TvduModMobEffects.CANDLE.get())) {
							// This runs before the saltcircle flag is read, so any change it makes
							// to that flag counts for this cast.
							OnTickSpellStuffProcedure.execute(world, x, y, z, entity);
							if (entity.getPersistentData().m_128471_("saltcircle")) {
								// Summon the player whose name matches the held item's name
								for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
									if (entityiterator != entity) {
										// A non-living caster compares against the empty stack's
										// name instead of a held item.
										if (entityiterator.m_5446_().getString()
												.equals((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString())) {
											// Targets with summonprotection set or any nonzero
											// magicimmunity are skipped without cost.
											if (!entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())
													.summonprotection) {
												if (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
														.orElse(new TvduModVariables.PlayerVariables()).magicimmunity == 0) {
													// The 75-mana check ran once before the loop, but 75
													// is taken for each matched target: 150 mana and two
													// matches leave 0.
													entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
														capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
																.orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 75;
														capability.markSyncDirty();
													});
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123810_, x, y, z, 25, 1, 0.1, 1, 0);
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123809_, x, y, z, 25, 1, 0.1, 1, 0);
													// On the server the sound goes to everyone nearby
													// with no player excluded; on a client it plays
													// locally only.
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																	(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
														} else {
															_level.m_7785_(x, y, z,
																	(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
																	SoundSource.VOICE, 1, 1, false);
														}
													}
													{
														Entity _ent = entityiterator;
														// The target keeps its own rotation; a
														// ServerPlayer's connection is also sent the new
														// position.
														_ent.m_6021_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
														if (_ent instanceof ServerPlayer _serverPlayer)
															_serverPlayer.f_8906_.m_9774_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
													}
												}
											}
										}
									}
								}
								Vec3 _center = new Vec3(x, y, z);
								// Finds entities in a box reaching 2.5 blocks each way from the
								// cast point, nearest first; the order only sets who is messaged
								// first.
								List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream()
										.sorted((Comparator<Entity>) (_a, _b) -> Double.compare(_a.m_20238_(_center), _b.m_20238_(_center))).toList();
								for (Entity entityiterator : _entfound) {
									// The incantation is sent whether or not anyone was summoned.
									if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.format("<%s>Wa si mi nisiyi...", (entity.m_5446_().getString())), false);
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.component("You need a salt circle near by..."), (false));
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("You need a candle..."), (false));
						}
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("You need to be a muse to perform this spell..."), (false));
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("This spell is on cooldown, wait 50 seconds after casting this..."), (false));
		}
	}
}
