/*
 * Handles a hit from one entity on another and turns it into an item for the attacker, or does
 * nothing. If the attacker passes the m_6144_ check and holds an Items.f_42590_ item, one is
 * consumed. When the target is a player, a BOTTLE_OF_BLOOD stack is built, tagged from the
 * target's PLAYER_VARIABLES capability and given to the attacker. Otherwise a target whose
 * werewolf value qualifies yields one venom item chosen by venomtype, again paid for with one
 * f_42590_ item. hasEntityInInventory gates both paths.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.core.NonNullList;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemHandlerHelper;

public class SyringeLivingEntityIsHitWithItemProcedure {
	/**
	 * Returns at once if either entity is null. All reads of the target's data go through the
	 * capability, and orElseGet falls back to a fresh PlayerVariables, so a target without the
	 * capability reads as that object's defaults.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// This stays the empty stack unless the bottle path replaces it, and it is only handed out
		// after it has been replaced.
		ItemStack blood = ItemStack.f_41583_;
		// Sneaking draws blood into a glass bottle; otherwise werewolf venom is extracted
		if (sourceentity.m_6144_()) {
			// The f_42590_ item is removed here, before the target is checked, so a non-player
			// target or a low value at the next check still costs the attacker one item.
			if (hasEntityInInventory(sourceentity, new ItemStack(Items.f_42590_))) {
				blood = new ItemStack(TvduModItems.BOTTLE_OF_BLOOD.get()).m_41777_();
				if (sourceentity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(Items.f_42590_);
					// m_36022_ gets a predicate that matches by item and a count of 1, so at most
					// one matching item is removed.
					_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
				}
				if (entity instanceof Player) {
					// The target's value read through m_36324_().m_38702_() must be at least 2,
					// and the same value is then written back lowered by 2. For example, 7 becomes
					// 5, and 1 goes to the else branch below.
					if ((entity instanceof Player _plrCldFood ? _plrCldFood.m_36324_().m_38702_() : 0) >= 2) {
						if (entity instanceof Player _player)
							_player.m_36324_().m_38705_((entity instanceof Player _plrCldFood ? _plrCldFood.m_36324_().m_38702_() : 0) - 2);
						if (entity instanceof LivingEntity _entity)
							_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
						// Every value is stored on the stack's own tag, so the item carries a
						// snapshot of the target's state at the moment it is drawn.
						blood.m_41784_().m_128347_("bloodline", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline);
						blood.m_41784_().m_128359_("owner", (entity.m_20149_()));
						blood.m_41784_().m_128359_("name", (entity.m_5446_().getString()));
						// Witch data is written only when witch is at least 1 and magiclock is
						// exactly 0. Any other magiclock value leaves all nine witch keys off the
						// tag.
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1) {
							if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 0) {
								blood.m_41784_().m_128347_("witchtype", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch);
								blood.m_41784_().m_128347_("witchlevel", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchlevel);
								blood.m_41784_().m_128347_("magicleveldark", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchleveldark);
								blood.m_41784_().m_128347_("magicleveltrad", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchleveltraditional);
								blood.m_41784_().m_128347_("magiclevelancestral",
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchlevelancestral);
								blood.m_41784_().m_128347_("magiclevelspirit", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchlevelspirit);
								blood.m_41784_().m_128347_("magiclevelsacrificial",
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchlevelsacrificial);
								blood.m_41784_().m_128347_("magiclevelvoodoo", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witchlevelvoodoo);
								blood.m_41784_().m_128347_("magicmax", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magicmax);
							}
						}
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf >= 1) {
							blood.m_41784_().m_128347_("werewolftype", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf);
							blood.m_41784_().m_128347_("werewolflevel", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolflevel);
							blood.m_41784_().m_128347_("venomtype", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).venomtype);
						}
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1) {
							blood.m_41784_().m_128347_("vampiretype", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampire);
							// SirelineSystem.stamp receives the stack being built and the target,
							// and only for targets whose vampire value is at least 1.
							SirelineSystem.stamp(blood, entity);
							blood.m_41784_().m_128347_("vampirelevel", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel);
						}
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychic >= 1) {
							blood.m_41784_().m_128347_("psychictype", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychic);
							blood.m_41784_().m_128347_("psychiclevel", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychiclevel);
							blood.m_41784_().m_128347_("psychicenergy", entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).energymax);
						}
						// The boolean flags are written only when true, so a false flag is simply
						// absent from the tag rather than stored as false.
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).expression == true)
							blood.m_41784_().m_128379_("expression", true);
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == true)
							blood.m_41784_().m_128379_("firstborn", true);
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == true)
							blood.m_41784_().m_128379_("doppelganger", true);
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == true)
							blood.m_41784_().m_128379_("twin", true);
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magicimmunity == 0) {
							if (entity instanceof LivingEntity _entity)
								_entity.m_7292_(new MobEffectInstance(TvduModMobEffects.BLEEDING.get(), 100, 1, false, false));
						}
						if (sourceentity instanceof Player _player) {
							// A copy is handed out with its count forced to 1. giveItemToPlayer
							// places it in the attacker's inventory or drops it if the inventory
							// has no room.
							ItemStack _setstack = blood.m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else {
						// The message goes to the target, not the attacker, and only where the
						// level is not client-side.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("Your blood levels are too low, eat..."), false);
					}
				}
			} else {
				// This is the only feedback on the non-sneaking side's counterpart. The venom path
				// below fails silently when no item is found.
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You need an empty glass bottle to extract your own blood."), false);
			}
		} else {
			// Werewolf values 2, 3, 4 and 6 or more qualify, while 0, 1 and 5 do not. Unlike the
			// blood path, the target need not be a player.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf >= 2
					&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf != 5) {
				if (hasEntityInInventory(sourceentity, new ItemStack(Items.f_42590_))) {
					if (sourceentity instanceof Player _player) {
						ItemStack _setstack = new ItemStack(Items.f_42590_);
						// Removes at most one matching item, in the same way as the blood path. It
						// happens before venomtype is checked.
						_player.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
					}
					// Each venomtype from 1 to 7 maps to the VENOM_TYPE item of the same number.
					// Any other value, such as 0 or 8, consumes the item and gives nothing.
					if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).venomtype == 1) {
						if (sourceentity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_1.get()).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).venomtype == 2) {
						if (sourceentity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_2.get()).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).venomtype == 3) {
						if (sourceentity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_3.get()).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).venomtype == 4) {
						if (sourceentity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_4.get()).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).venomtype == 5) {
						if (sourceentity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_5.get()).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).venomtype == 6) {
						if (sourceentity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_6.get()).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).venomtype == 7) {
						if (sourceentity instanceof Player _player) {
							ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_7.get()).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					}
				}
			}
		}
	}

	/**
	 * Always false for non-players. For players, the three inventory lists f_35974_, f_35975_ and
	 * f_35976_ are scanned in that order.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player player) {
			Inventory inventory = player.m_150109_();
			List<NonNullList<ItemStack>> compartments = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
			for (List<ItemStack> compartment : compartments) {
				for (ItemStack stack : compartment) {
					// Empty slots are skipped, and the first stack that ItemStack.m_41656_ reports
					// as matching ends the search with true.
					if (!stack.m_41619_()) {
						if (ItemStack.m_41656_(stack, itemstack)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}
