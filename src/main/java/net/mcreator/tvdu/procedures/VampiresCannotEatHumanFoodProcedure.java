/*
 * Adjusts a player's m_36324_() value after an item finishes being used, choosing the case from
 * tvdu capability values and entries stored on the stack. onUseItemFinish passes these to the
 * private execute: the event's entity, its m_9236_() as world, its m_20185_, m_20186_ and m_20189_
 * values as x, y, z, and event.getItem(). The public overload also reaches the private execute,
 * with a null event. Entities with vampire at least 1 or psychic at least 2 go through a branch
 * tree keyed on augustine, the stack's "owner", "name" and "vampiretype" entries and the
 * forge:blood tag. Blood stacks on some paths are passed to PlayerConsumeBloodWithDataProcedure,
 * and a "cure" check runs last for every non-null entity.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class VampiresCannotEatHumanFoodProcedure {
	/**
	 * Fires for every LivingEntityUseItemEvent.Finish; the null checks guard the getters chained
	 * off getEntity().
	 */
	@SubscribeEvent
	public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getItem());
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		execute(null, world, x, y, z, entity, itemstack);
	}

	/**
	 * Returns early only for a null entity; itemstack is dereferenced without a check, so callers
	 * must pass one.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Capability reads fall back to a new PlayerVariables when the entity has none, so the
		// gate then depends on that object's field defaults. Entities failing both tests go
		// straight to the cure check at the end.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1 || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic >= 2) {
			if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).augustine) {
				// An "owner" string equal to the entity's m_20149_() string takes only the
				// subtraction step used throughout. That step sets m_36324_() to its m_38702_()
				// value minus the item's m_38744_() when m_41472_() holds, otherwise minus 0, so
				// 15 with an item giving 6 stores 9. Non-players skip it.
				if ((itemstack.m_41784_().m_128461_("owner")).equals(entity.m_20149_())) {
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
				} else {
					// Tried only when the owner test fails; a "name" entry equal to the display
					// name's string gives the same single subtraction.
					if ((itemstack.m_41784_().m_128461_("name")).equals(entity.m_5446_().getString())) {
						if (entity instanceof Player _player)
							_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
					} else {
						// The double under "vampiretype" must be exactly 0 for tag handling; any
						// other value, negatives and fractions included, takes the plain
						// subtraction at the else.
						if (itemstack.m_41784_().m_128459_("vampiretype") == 0) {
							if (!((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) && !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic >= 2)) {
								if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
									if (entity instanceof Player _player)
										_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
									{
										Entity _ent = entity;
										if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
											_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
													_ent.m_9236_().m_7654_(), _ent),
													("/particle tvdu:blood_particle ~ ~1.5 ~ 0 0 0 0 10 force"));
									}
								}
							} else {
								// Only stacks passing m_41472_() and outside forge:blood lose the
								// value here; blood stacks are left to the hand-off below.
								if (itemstack.m_41720_().m_41472_()) {
									if (!itemstack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
										if (entity instanceof Player _player)
											_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
									} else {
										if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))) && itemstack.m_41784_().m_128459_("vampiretype") >= 1) {
											if (entity instanceof Player _player)
												_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
										}
									}
								}
							}
							// Every forge:blood stack reaching this point goes to
							// PlayerConsumeBloodWithDataProcedure with the same world,
							// coordinates, entity and stack.
							if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
								PlayerConsumeBloodWithDataProcedure.execute(world, x, y, z, entity, itemstack);
							}
						} else {
							if (entity instanceof Player _player)
								_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
						}
					}
				}
			} else {
				// With augustine set, a "vampiretype" of at least 1 selects tag handling; anything
				// lower, 0.5 included, takes the plain subtraction.
				if (itemstack.m_41784_().m_128459_("vampiretype") >= 1) {
					// Vampire entities lose the value only for m_41472_() stacks outside
					// forge:blood.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
						if (itemstack.m_41720_().m_41472_() && !itemstack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
							if (entity instanceof Player _player)
								_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
						}
					} else {
						// Reached only with psychic >= 2 and vampire below 1. A blood stack takes
						// the subtraction and, when !m_5776_() holds and m_20194_() is non-null,
						// runs the particle command at permission level 4 with the entity as
						// source, 1.5 above its position.
						if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
							if (entity instanceof Player _player)
								_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
							{
								Entity _ent = entity;
								if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
									_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
											_ent.m_9236_().m_7654_(), _ent),
											("/particle tvdu:blood_particle ~ ~1.5 ~ 0 0 0 0 10 force"));
							}
						}
					}
					if (itemstack.m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
						PlayerConsumeBloodWithDataProcedure.execute(world, x, y, z, entity, itemstack);
					}
				} else {
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
				}
			}
		}
		// Runs whatever the branches above did: a true "cure" entry with the capability's cured
		// flag false calls ImmortalityCurePlayerFinishesUsingItemProcedure.
		if (itemstack.m_41784_().m_128471_("cure") && !(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).cured) {
			ImmortalityCurePlayerFinishesUsingItemProcedure.execute(world, x, y, z, entity);
		}
	}
}
