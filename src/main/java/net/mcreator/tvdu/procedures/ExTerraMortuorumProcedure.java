/*
 * Runs a blood-circle ritual spell. It first applies the shared casting gates and a per-spell
 * cooldown, then a mana and skill gate, then a chain of ritual requirements; each missing
 * requirement sends its own chat hint. When everything is met, casters at witch level 3 or below
 * succeed 40% of the time and summon three mobs around themselves. Higher-level casters summon the
 * mobs around the player whose UUID is stored as owner on the held blood item. A successful summon
 * costs 4000 mana and one of the held item, and the chant and cast sound follow.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ExTerraMortuorumProcedure {
	/**
	 * x, y, z is the ritual position: the block there must be the blood circle and the one below
	 * it consecrated soil, and the particles, chant radius and sound are centred on it.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, true);
		// If expression casting takes over, it receives a callback that reruns this whole method
		// later, and the current call stops here.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "exterramortuorum";
		// The cooldown starts before the mana gate and ritual checks below, so an attempt that
		// fails any of them still uses the full 1000 countdown.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			SpellCooldowns.countdownStart(entity, spell, 1000);
			// Needs no magic lock, at least 4000 mana, and either expression casting enabled or
			// both dark and ancestral witch levels at 5 or more; for example, not enabled with
			// dark 5 and ancestral 4 fails. Failing this gate sends no message.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0
					&& ((ExpressionCasting.enabled(entity)
							|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark >= 5)
							&& (ExpressionCasting.enabled(entity)
									|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral >= 5))
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 4000) {
				// Each ritual requirement is a nested check, and the first one missing sends its
				// hint and stops. The four flags are read from the caster's own persistent data,
				// so whatever sets them must write to this entity.
				if ((entity.getPersistentData()).m_128471_("amyth")) {
					if ((entity.getPersistentData()).m_128471_("skeleton")) {
						if ((entity.getPersistentData()).m_128471_("wither")) {
							if ((entity.getPersistentData()).m_128471_("bowlofblood")) {
								// Compares the block type at the exact ritual position; the block
								// at y - 1 is checked separately further in.
								if (((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == TvduModBlocks.BLOOD_CIRCLE.get())) {
									if (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(TvduModMobEffects.CANDLE.get())) {
										// The main-hand item must be in the forge:blood item tag;
										// a non-living caster is treated as holding the empty
										// stack, which fails this check.
										if (((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_)).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
											if (((world.m_8055_(BlockPos.m_274561_(x, y - 1, z))).m_60734_() == TvduModBlocks.CONCECRATED_SOIL.get())) {
												if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
														.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel <= 3) {
													// Low-level casters only succeed sometimes and summon around themselves
													if (Math.random() < 0.4) {
														// Particles appear at the ritual position, while the
														// three mobs below spawn at the caster's own block;
														// a failed 40% roll spends no mana or item and sends
														// no message.
														if (world instanceof ServerLevel _level)
															_level.m_8767_(ParticleTypes.f_123745_, x, y, z, 100, 3, 0.3, 3, 1);
														if (world instanceof ServerLevel _level)
															_level.m_8767_(ParticleTypes.f_123746_, x, y, z, 100, 3, 0.3, 3, 1);
														// Subtracts 4000 from current mana; the gate above
														// guaranteed at least 4000, so the result is not
														// negative.
														entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
															capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 4000;
															capability.markSyncDirty();
														});
														if (entity instanceof Player _player) {
															ItemStack _stktoremove = entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
															// Removes one item of the held item's type from the
															// inventory; the predicate compares only the item,
															// so another stack of the same item may be the one
															// reduced.
															_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1,
																	_player.f_36095_.m_39730_());
														}
														if (world instanceof ServerLevel _level) {
															// Each of the three summons is spawned at the
															// caster's block and has its motion zeroed; a null
															// spawn result skips only that mob.
															Entity entityToSpawn = EntityType.f_20501_.m_262496_(_level,
																	BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
															if (entityToSpawn != null) {
																entityToSpawn.m_20334_(0, 0, 0);
															}
														}
														if (world instanceof ServerLevel _level) {
															Entity entityToSpawn = EntityType.f_20524_.m_262496_(_level,
																	BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
															if (entityToSpawn != null) {
																entityToSpawn.m_20334_(0, 0, 0);
															}
														}
														if (world instanceof ServerLevel _level) {
															Entity entityToSpawn = EntityType.f_20458_.m_262496_(_level,
																	BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED);
															if (entityToSpawn != null) {
																entityToSpawn.m_20334_(0, 0, 0);
															}
														}
														{
															Vec3 _center = new Vec3(x, y, z);
															// Collects entities within 4.5 blocks on each axis
															// of the ritual position, nearest first, and sends
															// the chant with the caster's name to each player
															// among them; the sort only sets the order of the
															// messages.
															List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
																	.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
															for (Entity entityiterator : _entfound) {
																if (entityiterator instanceof Player _player) {
																	if (!_player.m_9236_().m_5776_())
																		_player.m_5661_(Localization.format("<%s>Tempus non servitur, sed solvitur. Per vocem maiorum, cursum reddo...", entity.m_5446_().getString()), false);
																}
															}
														}
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																// On the server the sound is broadcast from the
																// ritual block with no player excluded; on a client
																// it is played only locally.
																_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
																		SoundSource.VOICE, 1, 1);
															} else {
																_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
															}
														}
													}
												} else {
													// Above level 3 there is no random failure:
													// particles show at the circle, and the summon
													// follows the blood's owner instead of the caster.
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123745_, x, y, z, 100, 3, 0.3, 3, 1);
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123746_, x, y, z, 100, 3, 0.3, 3, 1);
													// Target the player whose UUID is stored as the owner of the held blood
													for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
														// A player matches when its string UUID equals the
														// held stack's owner tag and its magic immunity is
														// 0. If the owner is immune or absent, no mana or
														// item is spent, yet the chant and sound below still
														// play.
														if ((entityiterator.m_20149_()).equals((entity instanceof LivingEntity _living ? _living.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("owner"))
																&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0) {
															entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
																capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 4000;
																capability.markSyncDirty();
															});
															if (entity instanceof Player _player) {
																ItemStack _stktoremove = entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_;
																_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1,
																		_player.f_36095_.m_39730_());
															}
															// The particles and the three summons are placed at
															// the matched player's position, not at the ritual
															// position.
															if (world instanceof ServerLevel _level)
																_level.m_8767_(ParticleTypes.f_123745_, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 100, 3, 0.3, 3, 1);
															if (world instanceof ServerLevel _level)
																_level.m_8767_(ParticleTypes.f_123746_, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 100, 3, 0.3, 3, 1);
															if (world instanceof ServerLevel _level) {
																Entity entityToSpawn = EntityType.f_20501_.m_262496_(_level,
																		BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), MobSpawnType.MOB_SUMMONED);
																if (entityToSpawn != null) {
																	entityToSpawn.m_20334_(0, 0, 0);
																}
															}
															if (world instanceof ServerLevel _level) {
																Entity entityToSpawn = EntityType.f_20524_.m_262496_(_level,
																		BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), MobSpawnType.MOB_SUMMONED);
																if (entityToSpawn != null) {
																	entityToSpawn.m_20334_(0, 0, 0);
																}
															}
															if (world instanceof ServerLevel _level) {
																Entity entityToSpawn = EntityType.f_20458_.m_262496_(_level,
																		BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()), MobSpawnType.MOB_SUMMONED);
																if (entityToSpawn != null) {
																	entityToSpawn.m_20334_(0, 0, 0);
																}
															}
														}
													}
													{
														// Unlike the low-level branch, this chant runs
														// whether or not any owner matched.
														Vec3 _center = new Vec3(x, y, z);
														List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
																.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
														for (Entity entityiterator : _entfound) {
															if (entityiterator instanceof Player _player) {
																if (!_player.m_9236_().m_5776_())
																	_player.m_5661_(Localization.format("<%s>Tempus non servitur, sed solvitur. Per vocem maiorum, cursum reddo...", entity.m_5446_().getString()), false);
															}
														}
													}
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
																	SoundSource.VOICE, 1, 1);
														} else {
															_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
														}
													}
												}
											} else {
												if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
													_player.m_5661_(Localization.component("§4Place consecrated under the circle of blood....."), false);
											}
										} else {
											if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Localization.component("§4Hold the targets blood....."), false);
										}
									} else {
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Localization.component("§4Light a candle....."), false);
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.component("§4Place a circle of blood below yourself....."), false);
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.component("§4At least one bowl of blood is needed....."), false);
							}
						} else {
							// The skeleton and wither flags report the same hint.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4The crystal cluster is missing....."), false);
				}
			}
		} else {
			// The remaining time stored under the spell name in persistent data is divided by 20
			// and shown with no decimals; for example, 390 gives 19.5, shown as 20 because
			// DecimalFormat rounds half-even.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...",
						(new DecimalFormat("##").format((entity.getPersistentData()).m_128459_(spell) / 20))), false);
		}
	}
}
