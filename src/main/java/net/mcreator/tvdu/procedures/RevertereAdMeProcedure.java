/*
 * Casts a revival rite: when the caster stands on a blood circle under the right conditions, any
 * online player marked dead by OthersideSystem whose UUID equals the "owner" string on the
 * caster's main-hand item is brought back. The single execute method walks a nested chain of
 * checks, and most failed checks send their own red chat message. If magiclock is nonzero, or the
 * candle effect or blood item is missing, the cast ends with no message. On success it consumes
 * one held item, zeroes the world-wide nexus counter, plays sound and particles, clears the
 * target's dead flag, moves the target to the cast point and sets survival mode.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class RevertereAdMeProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A blocked caster stops the cast before any animation or check.
		if (net.mcreator.tvdu.magic.CastingEffects.blocked(entity)) return;
		net.mcreator.tvdu.magic.CastingEffects.animate(entity, true);
		// If intercept takes the cast, it is given a callback that reruns this whole method later,
		// so the checks below run at that time instead of now.
		if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null || world.m_5776_())
			return;
		String spell = "";
		// magiclock must be exactly 0; any other value ends the cast without a message.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
			// Expression casting skips the witch level requirement of 8 but none of the checks
			// after it.
			if ((net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity)
					|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 8)) {
				// nexus is a map variable held for the whole world, not per player; it must be at
				// least 1, and a successful revival sets it back to 0.
				if (TvduModVariables.MapVariables.get(world).nexus >= 1) {
					// The "skeleton" and "wither" flags are both required, and a missing one of
					// either gives the same skull message.
					if (entity.getPersistentData().m_128471_("skeleton")) {
						if (entity.getPersistentData().m_128471_("wither")) {
							// The cast point is floored to a block, so (10.7, 64.0, -3.2) tests
							// the block at (10, 64, -4), which must be the blood circle.
							if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == TvduModBlocks.BLOOD_CIRCLE.get()) {
								// Without the CANDLE effect the ternary yields the empty stack,
								// which is in no tag, so the blood check fails and the cast ends
								// silently.
								if ((entity instanceof LivingEntity _livEnt21 && _livEnt21.m_21023_(TvduModMobEffects.CANDLE.get()) && entity instanceof LivingEntity _livEnt22
										? _livEnt22.m_21205_()
										: ItemStack.f_41583_)
										.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
									{
										// Only players currently online on the server are
										// candidates, in any dimension.
										List<Entity> _entfound = new ArrayList<Entity>((entity.m_20194_().m_6846_().m_11314_()));
										for (Entity entityiterator : _entfound) {
											// Reading "owner" uses getOrCreateTag, so the held
											// item gains an empty tag if it had none.
											if (OthersideSystem.isDead(entityiterator)
													&& (entityiterator.m_20149_().equals(
															(entity instanceof LivingEntity _entGetArmor23 ? _entGetArmor23.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("owner")))) {
												if (entity instanceof Player _player) {
													ItemStack _stktoremove = (entity instanceof LivingEntity _entGetArmor24 ? _entGetArmor24.m_21205_() : ItemStack.f_41583_);
													// Removes one item of the held item's type from
													// anywhere in the inventory, crafting grid included,
													// not necessarily from the held stack.
													_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												// Subtracting the value from itself gives 0, so
												// nexus 3 becomes 0; markSyncDirty then flags the
												// change for syncing.
												TvduModVariables.MapVariables.get(world).nexus = TvduModVariables.MapVariables.get(world).nexus - TvduModVariables.MapVariables.get(world).nexus;
												TvduModVariables.MapVariables.get(world).markSyncDirty();
												if (world instanceof Level _level) {
													if (!_level.m_5776_()) {
														_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
													} else {
														_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1,
																1, false);
													}
												}
												// Each of the three bursts sends 100 particles
												// spread 3 blocks horizontally and 0.1 vertically;
												// the third type is chosen by ReworkVisuals from the
												// caster.
												if (world instanceof ServerLevel _level)
													_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 100, 3, 0.1, 3, 1);
												if (world instanceof ServerLevel _level)
													_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 100, 3, 0.1, 3, 1);
												if (world instanceof ServerLevel _level)
													_level.m_8767_(net.mcreator.tvdu.rework.ReworkVisuals.fire(entity), x, y, z, 100, 3, 0.1, 3, 1);
												// If the target has no player-variables capability,
												// ifPresent skips this and the dead flag stays set.
												entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
													capability.dead = false;
													capability.markSyncDirty();
												});
												{
													Entity _ent = (entityiterator);
													// The target is first moved into the caster's level
													// when it is in another one, so the coordinate
													// teleport that follows lands in the caster's level.
													if (_ent instanceof ServerPlayer _targetPlayer && world instanceof ServerLevel _casterLevel && _targetPlayer.m_9236_() != _casterLevel)
														_targetPlayer.m_8999_(_casterLevel, x, y, z, _ent.m_146908_(), _ent.m_146909_());
													_ent.m_6021_(x, y, z);
													// Sends the new position to the target's client with
													// its current rotation, so the client sees the move
													// at once.
													if (_ent instanceof ServerPlayer _serverPlayer)
														_serverPlayer.f_8906_.m_9774_(x, y, z, _ent.m_146908_(), _ent.m_146909_());
												}
												// Survival is forced whatever game mode the revived
												// player had.
												if (entityiterator instanceof ServerPlayer _player)
													_player.m_143403_(GameType.SURVIVAL);
											}
										}
									}
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("§4Place a circle of blood below yourself....."), false);
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("§4Infused skull neds to be placed....."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("§4Infused skull neds to be placed....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("§4There is no nexus event present......"), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("§4This spell is too complex for you......"), false);
			}
		}
	}
}
