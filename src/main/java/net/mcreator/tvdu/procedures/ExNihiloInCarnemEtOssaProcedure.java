/*
 * Casts a revival spell, but only after the CastingEffects and ExpressionCasting hooks and a chain
 * of checks on the caster all pass. The checks are: no magic lock, enough skill, 9500 magic, a
 * tessa blood tablet, the skeleton and wither flags, a blood circle block at the position, the
 * candle effect, not being dead, and a held item tagged forge:blood. On success it takes one
 * tablet and 9500 magic. Then every player that OthersideSystem reports dead, and whose m_20149_
 * string equals the held item's owner tag, gets sound and particles, has dead cleared, is moved to
 * the cast position and set to survival. Failures of the lock, candle and held-item checks send no
 * message.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ExNihiloInCarnemEtOssaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, true);
		// When ExpressionCasting.intercept returns true, it receives a callback that re-runs this
		// method, and this call stops.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		// Returns when world.m_5776_() is true, so the state changes below only happen otherwise.
		if (world.m_5776_())
			return;
		String text = "";
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
			// Either ExpressionCasting.enabled or a witchlevel of at least 8 is enough to pass the
			// skill check.
			if (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 8) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 9500) {
					if (hasEntityInInventory(entity, new ItemStack((ItemLike) (TvduModItems.TESSA_BLOOD_TABLET.get())))) {
						// Both persistent-data flags must be true, and a false value for either
						// one gives the same skull message.
						if (entity.getPersistentData().m_128471_("skeleton")) {
							if (entity.getPersistentData().m_128471_("wither")) {
								if ((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == (TvduModBlocks.BLOOD_CIRCLE.get())) {
									if (entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get())) {
										if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).dead) {
											if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_204117_(
													ItemTags.create(new ResourceLocation("forge:blood")))) {
												if (entity instanceof Player _player) {
													ItemStack _setstack = new ItemStack((ItemLike) (TvduModItems.TESSA_BLOOD_TABLET.get()));
													// Takes one tablet through m_36022_, matching on
													// m_41720_ with a count of 1, before any target has
													// been found.
													_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
												}
												{
													// The 9500 cost is paid up front, for example 12000
													// becomes 2500, even if no player matches in the
													// loop below.
													double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 9500;
													entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
														capability.magiccurrent = _setval;
														capability.markSyncDirty();
													});
												}
												// Iterates a copy of the list, so the loop is not
												// walking the live list while targets are moved.
												for (Entity entityiterator : new ArrayList<>(entity.m_20194_().m_6846_().m_11314_())) {
													// The owner tag is re-read from the caster's held
													// stack on every pass, so taking that item for one
													// match changes what later players are compared
													// against.
													if (OthersideSystem.isDead(entityiterator)
															&& entityiterator.m_20149_().equals((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("owner"))) {
														if (entity instanceof Player _player) {
															ItemStack _setstack = (entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_);
															_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
														}
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"))), SoundSource.VOICE, 1, 1);
															} else {
																_level.m_7785_(x, y, z, (SoundEvent) (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"))), SoundSource.VOICE, 1, 1, false);
															}
														}
														// Three bursts of 100 particles each spread 3 by 0.1
														// by 3 around the position. The third particle type
														// comes from ReworkVisuals.fire for the caster.
														if (world instanceof ServerLevel _level)
															_level.m_8767_(ParticleTypes.f_123778_, x, y, z, (int) 100, 3, 0.1, 3, 1);
														if (world instanceof ServerLevel _level)
															_level.m_8767_(ParticleTypes.f_123796_, x, y, z, (int) 100, 3, 0.1, 3, 1);
														if (world instanceof ServerLevel _level)
															_level.m_8767_(ReworkVisuals.fire(entity), x, y, z, (int) 100, 3, 0.1, 3, 1);
														{
															// Clearing dead on the target's own capability is
															// the revival itself, and markSyncDirty flags the
															// change.
															boolean _setval = false;
															entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
																capability.dead = _setval;
																capability.markSyncDirty();
															});
														}
														{
															Entity _ent = entityiterator;
															// A ServerPlayer in a different level from the
															// caster's ServerLevel is first moved into that
															// level with its own rotation. Then m_6021_ sets the
															// position for any entity, and server players also
															// get m_9774_ on f_8906_ with the same position and
															// rotation.
															if (_ent instanceof ServerPlayer _targetPlayer && world instanceof ServerLevel _casterLevel && _targetPlayer.m_9236_() != _casterLevel)
																_targetPlayer.m_8999_(_casterLevel, x, y, z, _ent.m_146908_(), _ent.m_146909_());
															_ent.m_6021_(x, y, z);
															if (_ent instanceof ServerPlayer _serverPlayer)
																_serverPlayer.f_8906_.m_9774_(x, y, z, _ent.m_146908_(), _ent.m_146909_());
														}
														// Only ServerPlayer targets have their game type set
														// to SURVIVAL.
														if (entityiterator instanceof ServerPlayer _player)
															_player.m_143403_(GameType.SURVIVAL);
													}
												}
											}
										} else {
											if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Localization.component("§4This spell can't be casted by a dead person....."), (false));
										}
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.component("§4Place a circle of blood below yourself....."), (false));
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."), (false));
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."), (false));
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("§4You need tessa blood......"), (false));
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4You need 9.5k magic..."), (false));
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("§4This spell is too complex for you......"), (false));
			}
		}
	}

	/**
	 * Scans the three stack lists f_35974_, f_35975_ and f_35976_ of a player's inventory. It
	 * returns true at the first non-empty stack that ItemStack.m_41656_ accepts against the given
	 * stack. Non-player entities always give false.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack stack) {
		if (entity instanceof Player player) {
			Inventory inventory = player.m_150109_();
			List<NonNullList<ItemStack>> allInventories = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
			for (List<ItemStack> inventoryList : allInventories) {
				for (ItemStack itemStack : inventoryList) {
					if (!itemStack.m_41619_() && ItemStack.m_41656_(itemStack, stack)) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
