/*
 * Runs the "serva" ritual spell, which buys the caster one extra life. Checks run in a fixed
 * order: the cooldown first, then at least 4000 magic. After that come the ritual flags in
 * persistent data, the candle effect, and the three ingredients. Only when all of these pass and
 * extralives is at most 2 does it start the cooldown, consume one of each ingredient, add a life,
 * play effects and chain into IgnearoProcedure. A failed flag or the candle check sends the player
 * a chat hint. A missing ingredient or too little magic ends the cast silently.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ServaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// These three calls run before the null check below, so they may receive a null entity. If
		// intercept returns true, this call stops, and intercept is handed a callback that reruns
		// this same execute with the same arguments.
		if (net.mcreator.tvdu.magic.CastingEffects.blocked(entity)) return;
		net.mcreator.tvdu.magic.CastingEffects.animate(entity, false);
		if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		String spell = "";
		spell = "serva";
		// The cooldown key is the spell name. The countdown is started only on the full-success
		// path further down, so failed attempts never put the spell on cooldown.
		if (net.mcreator.tvdu.magic.SpellCooldowns.countdownReady(entity, spell)) {
			// This branch has no else, so with less than 4000 magic nothing happens and no message
			// is sent.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 4000) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					// The 4000 is taken here, before any ritual flag or ingredient is checked, so
					// an attempt that stops at a later check still costs the magic.
					capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 4000;
					capability.markSyncDirty();
				});
				// m_5776_ is the same test that guards chat messages elsewhere. One branch plays
				// the sound at the block position through m_5594_, the other at the exact
				// coordinates through m_7785_.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				// The four persistent-data flags are read as booleans and are nested, so the first
				// missing one decides which message appears. A missing "skeleton" flag and a
				// missing "wither" flag produce the same text.
				if (entity.getPersistentData().m_128471_("amyth")) {
					if (entity.getPersistentData().m_128471_("skeleton")) {
						if (entity.getPersistentData().m_128471_("wither")) {
							if (entity.getPersistentData().m_128471_("bowlofblood")) {
								// Non-living entities can never pass this check, so they always
								// fall to the "Light a candle" message.
								if (entity instanceof LivingEntity _entity && _entity.m_21023_((TvduModMobEffects.CANDLE.get()))) {
									// The three inventory checks have no else branches: a missing
									// ingredient ends the cast without a message.
									if (hasEntityInInventory(entity, new ItemStack(TvduModItems.CAMPHOR.get()))) {
										if (hasEntityInInventory(entity, new ItemStack(TvduModBlocks.LAVENDER.get()))) {
											if (hasEntityInInventory(entity, new ItemStack(Items.f_42436_))) {
												// This caps the lives gained through this branch: at
												// 2 the increment below gives 3, and at 3 the player
												// gets the "already at its limit" message instead.
												if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
														.extralives <= 2) {
													// This is the only place the serva cooldown starts;
													// a stored 5000 would show as 250 seconds in the
													// cooldown message.
													net.mcreator.tvdu.magic.SpellCooldowns.countdownStart(entity, spell, 5000);
													if (entity instanceof Player _player) {
														// The stack is built only to supply its item type to
														// consume. Only a ServerPlayer has an ingredient
														// removed; other Player instances pass the checks
														// but lose nothing.
														ItemStack _stktoremove = new ItemStack(Items.f_42436_);
														if (_player instanceof ServerPlayer sp) net.mcreator.tvdu.artifact.SpellIngredients.consume(sp, _stktoremove.m_41720_(), 1);
													}
													if (entity instanceof Player _player) {
														ItemStack _stktoremove = new ItemStack(TvduModBlocks.LAVENDER.get());
														if (_player instanceof ServerPlayer sp) net.mcreator.tvdu.artifact.SpellIngredients.consume(sp, _stktoremove.m_41720_(), 1);
													}
													if (entity instanceof Player _player) {
														ItemStack _stktoremove = new ItemStack(TvduModItems.CAMPHOR.get());
														if (_player instanceof ServerPlayer sp) net.mcreator.tvdu.artifact.SpellIngredients.consume(sp, _stktoremove.m_41720_(), 1);
													}
													// The new value is computed from a fresh read of the
													// capability, so a player with 1 extra life ends
													// with 2.
													entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
														capability.extralives = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
																.orElse(new TvduModVariables.PlayerVariables())).extralives + 1;
														capability.markSyncDirty();
													});
													// Each burst spawns 100 particles spread 3 blocks on
													// each axis with speed 1, and only on a ServerLevel.
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123746_, x, y, z, 100, 3, 3, 3, 1);
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_235898_, x, y, z, 100, 3, 3, 3, 1);
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1,
																	1);
														} else {
															_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
																	SoundSource.VOICE, 1, 1, false);
														}
													}
													// IgnearoProcedure runs with the same arguments
													// after the life has been added and the ingredients
													// consumed.
													IgnearoProcedure.execute(world, x, y, z, entity);
													// When the trait check on supporterprotectionspell
													// passes, extralives is overwritten with 3 rather
													// than incremented. For example, 0 becomes 1 above
													// and then 3 here.
													if (net.mcreator.tvdu.expression.ExpressionCasting.trait(entity,
															(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).supporterprotectionspell)) {
														entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
															capability.extralives = 3;
															capability.markSyncDirty();
														});
													}
												} else {
													if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
														_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("Your body is already at it's limit with this ritual."), (false));
												}
											}
										}
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("\u00A74Light a candle....."), (false));
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("\u00A74At least one bowl of blood is needed....."), (false));
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("\u00A74Infused skull neds to be placed....."), (false));
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("\u00A74Infused skull neds to be placed....."), (false));
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(net.mcreator.tvdu.localization.Localization.component("\u00A74The crystal cluster is missing....."), (false));
				}
			}
		} else {
			// The displayed value is the double stored under the spell name in persistent data,
			// divided by 20 and formatted by "##" with no fraction digits.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(net.mcreator.tvdu.localization.Localization.format("This spell is on cooldown for %s seconds...",
						new java.text.DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20)), (false));
		}
	}

	/**
	 * ServerPlayers are checked through SpellIngredients.has. Other players have their three
	 * inventory lists scanned, and each non-empty stack is compared to itemstack with
	 * ItemStack.m_41656_. Non-player entities always get false.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof ServerPlayer p) return net.mcreator.tvdu.artifact.SpellIngredients.has(p, itemstack);
		if (entity instanceof Player _player) {
			Inventory _inv = _player.m_150109_();
			List<NonNullList<ItemStack>> _allInventories = ImmutableList.of(_inv.f_35974_, _inv.f_35975_, _inv.f_35976_);
			for (List<ItemStack> _inventory : _allInventories)
				for (ItemStack _stk : _inventory)
					if (!_stk.m_41619_() && ItemStack.m_41656_(_stk, itemstack))
						return true;
		}
		return false;
	}
}
