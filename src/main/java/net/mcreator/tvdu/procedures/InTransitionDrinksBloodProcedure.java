/*
 * Handles a finished item use to advance a vampire transition. Every finished use first passes the
 * item to SirelineSystem. Then, for entities whose vampireintransition is at least 1, a
 * forge:blood item either completes the transition or is refused. The event handler and the public
 * execute both lead into one private execute, the public one passing no event. Blood whose
 * vampiretype is 0, 5, 7, 9 or 11 is accepted and runs a birth procedure chosen by the transition
 * value; other blood is refused unless augustine is set.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class InTransitionDrinksBloodProcedure {
	/**
	 * LOWEST priority runs this after other subscribers to the same Finish event.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
		if (event == null || event.getEntity() == null)
			return;
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getItem());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		execute(null, world, x, y, z, entity, itemstack);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Returns early when m_5776_ is true, so receiving and transition logic run only where it
		// is false.
		if (entity.m_9236_().m_5776_())
			return;
		// Runs for any finished item, even for entities not in transition.
		SirelineSystem.receiveFromItem(entity, itemstack);
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition < 1)
			return;
		if ((itemstack).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
			if (((itemstack).m_41784_().m_128459_("vampiretype") != 0) && ((itemstack).m_41784_().m_128459_("vampiretype") != 5)
					&& ((itemstack).m_41784_().m_128459_("vampiretype") != 7) && ((itemstack).m_41784_().m_128459_("vampiretype") != 9)
					&& ((itemstack).m_41784_().m_128459_("vampiretype") != 11)) {
				// With augustine set, tainted blood is allowed but nothing else happens.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).augustine) {
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("You cannot use this blood as its tainted with vampire blood, hybrid blood however can work...."), false);
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("Try drinking regular blood, or eating hearts..."), false);
					// Takes back the item's food value by setting the level to the current
					// m_38702_ amount minus the item's m_38744_ amount, or minus 0 when m_41472_
					// is false; for example 18 and 4 give 14.
					if (entity instanceof Player _player)
						_player.m_36324_()
								.m_38705_((int) ((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - ((itemstack).m_41720_().m_41472_() ? (itemstack).m_41720_().m_41473_().m_38744_() : 0)));
				}
			} else {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition >= 1) {
					// Values 3 and 5 both run AHybridIsBornProcedure; values above 5 match no
					// branch and leave the transition as it is.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition == 1) {
						AVampireIsBornProcedure.execute(world, x, y, z, entity);
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition == 2) {
						AnOriginalIsbornProcedure.execute(world, x, y, z, entity);
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition == 3) {
						AHybridIsBornProcedure.execute(entity);
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition == 4) {
						ABeastOriginalIsbornProcedure.execute(world, x, y, z, entity);
					} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampireintransition == 5) {
						AHybridIsBornProcedure.execute(entity);
					}
				}
			}
		}
	}
}
