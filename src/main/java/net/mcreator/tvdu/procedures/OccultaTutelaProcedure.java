/*
 * Casts the occulta tutela ritual. It first checks the cooldown, mana and level, then spends 1000
 * mana and plays the cast sound. Next it works through a chain of ritual requirements: two
 * persistent-data flags, the CANDLE effect and one required item in the player's inventory. If all
 * pass and the shield is at most 50, it starts the cooldown, takes the item, raises magicshield by
 * 50 and spawns particles; each failed requirement sends its own message instead. State lives in
 * the PLAYER_VARIABLES capability and in persistent data keyed by the spell name.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.text.DecimalFormat;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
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

public class OccultaTutelaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Returns before any animation or cost when CastingEffects reports the entity blocked.
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// If ExpressionCasting takes over, it receives a callback that re-runs this whole method
		// later, so this call stops here.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "occulta tutela";
		// The spell name is the key for both the cooldown check and the remaining-time lookup in
		// the else branch.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// Too little mana, or neither expression casting nor witch level 4, ends the call with
			// no message.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent >= 1000
					&& (ExpressionCasting.enabled(entity) || entity
							.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchlevel >= 4)) {
				{
					// Mana is read with a fallback default but written only if the capability
					// exists. It is spent before the ritual checks below, so a failed ritual still
					// costs 1000.
					final double _tagValue = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiccurrent - 1000);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magiccurrent = _tagValue;
						capability.markSyncDirty();
					});
				}
				// A server-side level broadcasts the sound to nearby players, while a client-side
				// level plays it locally.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1,
								false);
					}
				}
				if (entity.getPersistentData().m_128471_("amyth")) {
					if (entity.getPersistentData().m_128471_("saltcircle")) {
						if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_((TvduModMobEffects.CANDLE.get())) : false)) {
							if (hasEntityInInventory(entity, new ItemStack(Items.f_42469_, (int) (1)))) {
								// At 50 a cast lifts the shield to 100, after which this check
								// fails and the limit message is shown.
								if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magicshield <= 50) {
									// The cooldown starts only when the ritual succeeds, unlike
									// the mana cost.
									SpellCooldowns.countdownStart(entity, spell, 5000);
									if (entity instanceof Player _player) {
										ItemStack _stktoremove = new ItemStack(Items.f_42469_);
										// Removes one item whose type matches, ignoring the rest
										// of the stack's data.
										_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) (1), _player.f_36095_.m_39730_());
									}
									{
										final double _tagValue = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())
												.magicshield + 50);
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.magicshield = _tagValue;
											capability.markSyncDirty();
										});
									}
									// Each call spawns 100 particles spread up to 3 blocks on
									// every axis around the cast position.
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123746_, x, y, z, 100, 3, 3, 3, 1);
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_235898_, x, y, z, 100, 3, 3, 3, 1);
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.component("Your body is already at it's limit with this ritual."), false);
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.component("\u00A74You need an iron chest piece........"), false);
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("\u00A74Light a candle....."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("\u00A74Salt circle is needed....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("\u00A74The crystal cluster is missing....."), false);
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(
						Localization.format("This spell is on cooldown for %s seconds...",
								(new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20)))),
						false);
		}
	}

	/**
	 * Returns true when any non-empty stack in the player's three inventory lists matches the
	 * given stack per ItemStack.m_41656_. Non-players always get false.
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
