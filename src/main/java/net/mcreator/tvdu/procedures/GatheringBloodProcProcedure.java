/*
 * Turns a right-click on a bleeding entity into a blood item for the clicking player. The Forge
 * handler passes the clicked target and the clicker to the private execute, which needs BLEEDING
 * on the target and reads the clicker's main-hand item: Items.f_42590_ yields a bottle of blood
 * and Items.f_42399_ a bowl of blood. A player target's item gets a tag built from that player's
 * PLAYER_VARIABLES capability, while an animal or villager target gives an untagged item. Each
 * success takes one matching held item as the cost, clears BLEEDING from the target and hands one
 * blood item to the clicker.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber
public class GatheringBloodProcProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Forge posts EntityInteract once for each hand, so keeping only the main-hand call stops
		// one click from gathering blood twice.
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;
		// The clicked entity becomes "entity", the one that gives blood, and the clicking player
		// becomes "sourceentity", the one that pays and receives.
		execute(event, event.getTarget(), event.getEntity());
	}

	/**
	 * Lets other code run the same gathering logic directly, without an interaction event.
	 */
	public static void execute(Entity entity, Entity sourceentity) {
		execute(null, entity, sourceentity);
	}

	/**
	 * Returns early if either entity is null. Otherwise nothing happens unless every check below
	 * passes, so a failed check takes no item and gives none.
	 */
	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		ItemStack glass = ItemStack.f_41583_;
		// Starts as the empty stack and is replaced with a fresh blood item inside whichever
		// held-item branch matches, before any copy of it is handed out.
		ItemStack blood = ItemStack.f_41583_;
		// Only a living target that currently has the mod's BLEEDING effect can give blood. A
		// healthy target, or one that is not living, falls through with no cost and no reward.
		if (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(TvduModMobEffects.BLEEDING.get())) {
			// A source that is not living is treated as holding the empty stack, whose item never
			// equals Items.f_42590_, so it can never gather.
			if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42590_)) {
				// A player target gets the tagged item built below. Any other target goes to the
				// animal or villager branch further down.
				blood = new ItemStack(TvduModItems.BOTTLE_OF_BLOOD.get()).m_41777_();
				if (entity instanceof Player) {
					if (sourceentity instanceof Player _player) {
						// The removal call gets a predicate that matches the held stack's item
						// type, the count 1 and the player's crafting-grid container. One matching
						// item is thus taken as the price of the blood.
						ItemStack _stktoremove = (sourceentity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_);
						_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
					}
					// BLEEDING is cleared before the tag is written. This does not change the tag,
					// because every tag value is read from the capability and not from effects.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
					// Each lookup falls back to a new PlayerVariables when the capability is
					// missing, so the tag then holds that class's defaults and never fails on
					// null. The lookup runs again for every field written.
					blood.m_41784_().m_128347_("bloodline",
							(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).bloodline);
					// "owner" stores the target's UUID as a string and "name" its display name as
					// plain text, so the item records whose blood it holds.
					blood.m_41784_().m_128359_("owner", (entity.m_20149_()));
					blood.m_41784_().m_128359_("name", (entity.m_5446_().getString()));
					// Witch data is stored only for a witch whose magiclock is 0. For example,
					// witch = 2 with magiclock = 0 writes all nine doubles from witchtype to
					// magicmax, while magiclock = 1 writes none. Several keys differ from their
					// field names, so readers must use the tag keys written here.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
									.orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
						blood.m_41784_().m_128347_("witchtype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witch);
						blood.m_41784_().m_128347_("witchlevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel);
						blood.m_41784_().m_128347_("magicleveldark", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark);
						// The tag key "magicleveltrad" holds the witchleveltraditional field.
						blood.m_41784_().m_128347_("magicleveltrad", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional);
						blood.m_41784_().m_128347_("magiclevelancestral", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral);
						blood.m_41784_().m_128347_("magiclevelspirit", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelspirit);
						blood.m_41784_().m_128347_("magiclevelsacrificial", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelsacrificial);
						blood.m_41784_().m_128347_("magiclevelvoodoo", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelvoodoo);
						blood.m_41784_().m_128347_("magicmax", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).magicmax);
					}
					// Werewolf data also carries venomtype, which is stored only when werewolf is
					// at least 1.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1) {
						blood.m_41784_().m_128347_("werewolftype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).werewolf);
						blood.m_41784_().m_128347_("werewolflevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel);
						blood.m_41784_().m_128347_("venomtype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).venomtype);
					}
					// Vampire type and level are stored only when vampire is at least 1. Otherwise
					// the item carries no vampire keys.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1) {
						blood.m_41784_().m_128347_("vampiretype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).vampire);
						blood.m_41784_().m_128347_("vampirelevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).vampirelevel);
					}
					// The psychic energy key takes its value from energymax. All three psychic
					// keys are written only when psychic is at least 1.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
						blood.m_41784_().m_128347_("psychictype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).psychic);
						blood.m_41784_().m_128347_("psychiclevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel);
						blood.m_41784_().m_128347_("psychicenergy", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).energymax);
					}
					// The flags from here down are written only when true. A missing key reads
					// back as false from a CompoundTag, so the two cases look the same to readers
					// of the tag.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).expression == true) {
						blood.m_41784_().m_128379_("expression", true);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).firstborn == true) {
						blood.m_41784_().m_128379_("firstborn", true);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).doppelganger == true) {
						blood.m_41784_().m_128379_("doppelganger", true);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).twin == true) {
						blood.m_41784_().m_128379_("twin", true);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
							.orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0) {
						if (entity instanceof LivingEntity _entity)
							_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
					}
					// Hands out a copy trimmed to a count of 1. giveItemToPlayer inserts it into
					// the inventory and drops any leftover in the world when the inventory is
					// full.
					if (sourceentity instanceof Player _player) {
						ItemStack _setstack = blood.m_41777_();
						_setstack.m_41764_(1);
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				} else if (!(entity instanceof LivingEntity _livingEntity6 && _livingEntity6.m_6336_() == MobType.f_21641_)
						&& ((entity instanceof Animal) || (entity instanceof Villager))) {
					// This branch runs for a non-player target that is an Animal or a Villager and
					// whose mob type is not MobType.f_21641_. Any other kind of target gets no
					// gathering, even while bleeding.
					if (sourceentity instanceof Player _player) {
						ItemStack _stktoremove = (sourceentity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21205_() : ItemStack.f_41583_);
						_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
					}
					// The target still pays with its BLEEDING effect, but unlike a player it adds
					// nothing to the item's tag.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
					// The item given here has no tag, so it records no owner, name or bloodline.
					if (sourceentity instanceof Player _player) {
						ItemStack _setstack = blood.m_41777_();
						_setstack.m_41764_(1);
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				}
			} else if (((sourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42399_)) {
				// Reached only when the held item is Items.f_42399_ and not f_42590_. This bowl
				// branch repeats the bottle steps but gives BOWL_OF_BLOOD.
				blood = new ItemStack(TvduModItems.BOWL_OF_BLOOD.get()).m_41777_();
				if (entity instanceof Player) {
					if (sourceentity instanceof Player _player) {
						// As in the bottle branch, one item of the held stack's type is taken as
						// the cost.
						ItemStack _stktoremove = (sourceentity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_);
						_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
					}
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
					// Builds the same tag keys as the bottle branch from the same capability
					// values, so a bowl and a bottle from one player carry matching data.
					blood.m_41784_().m_128347_("bloodline",
							(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).bloodline);
					blood.m_41784_().m_128359_("owner", (entity.m_20149_()));
					blood.m_41784_().m_128359_("name", (entity.m_5446_().getString()));
					// Uses the same witch rule as above, where both witch being at least 1 and
					// magiclock being 0 are required.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
									.orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
						blood.m_41784_().m_128347_("witchtype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witch);
						blood.m_41784_().m_128347_("witchlevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel);
						blood.m_41784_().m_128347_("magicleveldark", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark);
						blood.m_41784_().m_128347_("magicleveltrad", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional);
						blood.m_41784_().m_128347_("magiclevelancestral", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral);
						blood.m_41784_().m_128347_("magiclevelspirit", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelspirit);
						blood.m_41784_().m_128347_("magiclevelsacrificial", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelsacrificial);
						blood.m_41784_().m_128347_("magiclevelvoodoo", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelvoodoo);
						blood.m_41784_().m_128347_("magicmax", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).magicmax);
					}
					// Stores the werewolf, vampire and psychic groups under the same at-least-1
					// rule as the bottle branch.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1) {
						blood.m_41784_().m_128347_("werewolftype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).werewolf);
						blood.m_41784_().m_128347_("werewolflevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel);
						blood.m_41784_().m_128347_("venomtype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).venomtype);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1) {
						blood.m_41784_().m_128347_("vampiretype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).vampire);
						blood.m_41784_().m_128347_("vampirelevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).vampirelevel);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
						blood.m_41784_().m_128347_("psychictype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).psychic);
						blood.m_41784_().m_128347_("psychiclevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel);
						blood.m_41784_().m_128347_("psychicenergy", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
								.orElseGet(TvduModVariables.PlayerVariables::new)).energymax);
					}
					// As with the bottle, each boolean key is present only when its flag is true.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).expression == true) {
						blood.m_41784_().m_128379_("expression", true);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).firstborn == true) {
						blood.m_41784_().m_128379_("firstborn", true);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).doppelganger == true) {
						blood.m_41784_().m_128379_("doppelganger", true);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).twin == true) {
						blood.m_41784_().m_128379_("twin", true);
					}
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
							.orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0) {
						if (entity instanceof LivingEntity _entity)
							_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
					}
					// Gives exactly one bowl of blood, and any part that cannot fit in the
					// inventory is dropped near the player.
					if (sourceentity instanceof Player _player) {
						ItemStack _setstack = blood.m_41777_();
						_setstack.m_41764_(1);
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				} else if (!(entity instanceof LivingEntity _livingEntity41 && _livingEntity41.m_6336_() == MobType.f_21641_)
						&& ((entity instanceof Animal) || (entity instanceof Villager))) {
					// The animal or villager case for bowls takes one matching bowl-type item as
					// the cost.
					if (sourceentity instanceof Player _player) {
						ItemStack _stktoremove = (sourceentity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_);
						_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
					}
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
					if (sourceentity instanceof Player _player) {
						// The untagged bowl of blood is copied and set to a count of 1 before it
						// is given.
						ItemStack _setstack = blood.m_41777_();
						_setstack.m_41764_(1);
						ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
					}
				}
			}
		}
	}
}
