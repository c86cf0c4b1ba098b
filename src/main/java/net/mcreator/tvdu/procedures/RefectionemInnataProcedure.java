/*
 * Casts the "refectionem innata" spell, which adds one enchantment level to the item in the
 * caster's hand. execute first lets CastingEffects block the cast and ExpressionCasting take it
 * over. It then checks the SpellCooldowns entry for the spell name, the caster's witch variables,
 * the CANDLE effect and the held item's state. Only when all of these pass does it remove one
 * matching item found by hasEntityInInventory, start a 100-step cooldown, enchant, write
 * magiccurrent, play the cast sound and report in chat.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class RefectionemInnataProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// When intercept returns true it has taken over the cast and holds a callback that re-runs
		// this whole method, so nothing else happens now.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "refectionem innata";
		// The spell name is the key for SpellCooldowns and for the persistent-data value read by
		// the cooldown message below.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// All five gates must pass: witch at least 1, the checkGamemode test, magiclock at 0,
			// magiccurrent of at least 500 and an active CANDLE effect. If any gate fails, the
			// method ends silently with no message.
			if ((((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) && ((new Object() {
				// Passes whenever expression casting is on for the caster, otherwise only at
				// witchlevel 3 or more; it reads the outer entity, not its parameter.
				public boolean checkGamemode(Entity _ent) {
					if (ExpressionCasting.enabled(entity))
						return true;
					return (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 3;
				}
			}.checkGamemode(entity))) && (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0)
					&& (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 500)) && (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(TvduModMobEffects.CANDLE.get()))))) {
				// A zero damage value is required, so a worn item gets the repair message instead;
				// non-living casters fall back to the empty stack.
				if ((entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_).m_41773_() == 0) {
					if ((entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21205_() : ItemStack.f_41583_).m_41792_()) {
						// Without the required item in the main inventory, armor or offhand, the
						// cast ends with no message and no cooldown started.
						if (hasEntityInInventory(entity, new ItemStack(Items.f_42415_))) {
							// The predicate matches by item type and the count is 1, so at most
							// one matching item is taken; non-player casters lose nothing.
							if (entity instanceof Player _player)
								_player.m_150109_().m_36022_(p -> new ItemStack(Items.f_42415_).m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
							SpellCooldowns.countdownStart(entity, spell, 100);
							(entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_21205_() : ItemStack.f_41583_).m_41663_(Enchantments.f_44962_, (int) 1);
							{
								final double _tagValue = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
										.magiccurrent - ((entity instanceof LivingEntity _livEnt7 ? _livEnt7.m_21205_() : ItemStack.f_41583_).m_41773_() * 2));
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.magiccurrent = _tagValue;
									capability.markSyncDirty();
								});
							}
							// On the server the sound is sent to nearby players at the cast
							// position; on a client it is only played locally.
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1, false);
								}
							}
							// Chat messages are only sent from the server side, so a cast that
							// runs on both sides reports once.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.format("Mending added to \"%s\"", (entity instanceof LivingEntity _livEnt13 ? _livEnt13.m_21205_() : ItemStack.f_41583_).m_41611_().getString()), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("This item is not enchantable..."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("This item needs to be repaired to max duribility first..."), false);
				}
			}
		} else {
			// The remaining value is read from persistent data under the spell name, divided by 20
			// and formatted with no decimals, e.g. 60 shows as "3".
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((double) entity.getPersistentData().m_128459_(spell) / 20)), false);
		}
	}

	// Searches main inventory, armor and offhand for a matching item
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstackell) {
		// Any entity that is not a player always counts as not carrying the item.
		if (entity instanceof Player _plr) {
			Inventory inv = _plr.m_150109_();
			List<ItemStack> stacks = new ArrayList<>();
			stacks.addAll(inv.f_35974_);
			stacks.addAll(inv.f_35975_);
			stacks.addAll(inv.f_35976_);
			for (ItemStack stack : stacks) {
				// Empty stacks are skipped before comparing, and the first match ends the search.
				if (!stack.m_41619_())
					if (ItemStack.m_41656_(stack, itemstackell))
						return true;
			}
		}
		return false;
	}
}
