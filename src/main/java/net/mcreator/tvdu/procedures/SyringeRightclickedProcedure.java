/*
 * Handles a right-click with the syringe for one entity, choosing between two actions by the
 * m_6144_() flag. With the flag set, a player holding an Items.f_42590_ stack trades it, plus 2
 * points of m_36324_().m_38702_(), for a BOTTLE_OF_BLOOD stack. That stack's tag copies the
 * player's UUID, display name and supernatural fields from the PLAYER_VARIABLES capability.
 * Without the flag, a qualifying werewolf trades the stack for one of seven venom items chosen by
 * venomtype. hasEntityInInventory gates both paths, and failed checks on the first path send a
 * chat message instead.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemHandlerHelper;

public class SyringeRightclickedProcedure {

	public static void execute(Entity entity) {

		// OthersideSystem.magicBlocked runs only for a non-null entity; when it returns true the
		// call ends before any item is taken or message sent.
		if (entity != null && OthersideSystem.magicBlocked(entity)) return;
		// A null entity passes the first check and stops here.
		if (entity == null)
			return;
		// Starts as the ItemStack.f_41583_ constant and is replaced only inside the blood path,
		// where it collects the tag carried by the copy given at the end.
		ItemStack costume = ItemStack.f_41583_;
		if (entity.m_6144_()) {
			// hasEntityInInventory searches the main, armor and offhand lists; with no match the
			// player only gets the bottle message below.
			if (hasEntityInInventory(entity, new ItemStack(Items.f_42590_))) {
				costume = new ItemStack(TvduModItems.BOTTLE_OF_BLOOD.get()).m_41777_();
				if (entity instanceof Player) {
					// Needs m_38702_() of at least 2 because it is lowered by exactly 2 below, so
					// 7 becomes 5; at 1 or 0 the chat message is sent and nothing is removed.
					if (((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) >= 2)) {
						if (entity instanceof Player _player) {
							ItemStack _stktoremove = new ItemStack(Items.f_42590_);
							// Matches stacks by item identity only and passes a limit of 1, with
							// the crafting slots of f_36095_ included in the search.
							_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
						}
						if (entity instanceof Player _player)
							_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - 2);
						// Clears the BLEEDING effect from the player as part of a successful draw.
						if (entity instanceof LivingEntity _entity)
							_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
						// Each numeric capability value is written with m_128347_ under its own
						// key; the capability is fetched again on every read, and a missing
						// capability yields a new default PlayerVariables.
						costume.m_41784_().m_128347_("bloodline", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).bloodline);
						// owner holds the UUID string and name the display name text at the moment
						// of the draw.
						costume.m_41784_().m_128359_("owner", entity.m_20149_());
						costume.m_41784_().m_128359_("name", entity.m_5446_().getString());
						// Witch fields are copied only when witch is at least 1 and magiclock is
						// 0, so witch 2 with magiclock 1 leaves every witch and magic key off the
						// tag. Keys differ from field names, e.g. witchleveldark is stored as
						// magicleveldark.
						if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) && ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0)) {
							costume.m_41784_().m_128347_("witchtype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch);
							costume.m_41784_().m_128347_("witchlevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel);
							costume.m_41784_().m_128347_("magicleveldark", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark);
							costume.m_41784_().m_128347_("magicleveltrad", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional);
							costume.m_41784_().m_128347_("magiclevelancestral", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral);
							costume.m_41784_().m_128347_("magiclevelspirit", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelspirit);
							costume.m_41784_().m_128347_("magiclevelsacrificial", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelsacrificial);
							costume.m_41784_().m_128347_("magiclevelvoodoo", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelvoodoo);
							costume.m_41784_().m_128347_("magicmax", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax);
						}
						// Werewolf data, including venomtype, is copied only for werewolf 1 or
						// above.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1) {
							costume.m_41784_().m_128347_("werewolftype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf);
							costume.m_41784_().m_128347_("werewolflevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel);
							costume.m_41784_().m_128347_("venomtype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype);
						}
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1) {
							costume.m_41784_().m_128347_("vampiretype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire);
							// SirelineSystem.stamp receives the partly filled stack after
							// vampiretype is set and before vampirelevel is.
							SirelineSystem.stamp(costume, entity);
							costume.m_41784_().m_128347_("vampirelevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampirelevel);
						}
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
							costume.m_41784_().m_128347_("psychictype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic);
							costume.m_41784_().m_128347_("psychiclevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel);
							// psychicenergy is taken from the energymax field.
							costume.m_41784_().m_128347_("psychicenergy", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax);
						}
						// Boolean traits are written only when true, so readers must treat an
						// absent key as false.
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).expression) {
							costume.m_41784_().m_128379_("expression", true);
						}
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).firstborn) {
							costume.m_41784_().m_128379_("firstborn", true);
						}
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).doppelganger) {
							costume.m_41784_().m_128379_("doppelganger", true);
						}
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).twin) {
							costume.m_41784_().m_128379_("twin", true);
						}
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0) {
							if (entity instanceof LivingEntity _entity)
								_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
						}
						// A copy of the filled stack, forced to count 1, goes to the player
						// through ItemHandlerHelper.giveItemToPlayer, which drops it near the
						// player when the inventory cannot hold it.
						if (entity instanceof Player _player) {
							ItemStack _setstack = costume.m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
					} else {
						// The message is sent only when the player's level reports m_5776_() as
						// false.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
							_player.m_5661_(Localization.component("Your blood levels are too low, eat..."), false);
						}
					}
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
					_player.m_5661_(Localization.component("You need an empty glass bottle to extract your own blood."), false);
				}
			}
		} else if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 2) && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 5) && hasEntityInInventory(entity, new ItemStack(Items.f_42590_))) {
			if (entity instanceof Player _player) {
				ItemStack _stktoremove = new ItemStack(Items.f_42590_);
				// The bottle is taken before venomtype is read, with the same removal call as the
				// blood path.
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
			// venomtype values 1 to 7 map one to one onto VENOM_TYPE_1 through VENOM_TYPE_7, and
			// each branch gives a single-count stack.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype == 1) {
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_1.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype == 2) {
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_2.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype == 3) {
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_3.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype == 4) {
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_4.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype == 5) {
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_5.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype == 6) {
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_6.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype == 7) {
				if (entity instanceof Player _player) {
					ItemStack _setstack = new ItemStack(TvduModItems.VENOM_TYPE_7.get()).m_41777_();
					_setstack.m_41764_(1);
					ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
				}
			}
		}
	}

	/**
	 * Returns true when any non-empty stack in the player's f_35974_, f_35975_ or f_35976_ lists
	 * matches stack under ItemStack.m_41656_; any entity that is not a Player gives false.
	 * ImmutableList.of plus flatMap joins the three lists into one stream.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack stack) {
		if (entity instanceof Player player) {
			Inventory inventory = player.m_150109_();
			return ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_).stream().flatMap(List::stream).anyMatch(itemstack -> !itemstack.m_41619_() && ItemStack.m_41656_(itemstack, stack));
		}
		return false;
	}
}
