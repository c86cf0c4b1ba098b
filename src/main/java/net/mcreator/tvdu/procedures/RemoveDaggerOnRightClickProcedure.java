/*
 * Handles a player right-clicking another entity with the main hand. Mob targets go to
 * OriginalWeaknesses.remove. For a daggered player target, the server clears the dagger and
 * weakness flags, sets two values on m_36324_ to 1 and 0, and gives the clicker one silver dagger.
 * Frozen clickers and client-side calls change nothing.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.mob.OriginalWeaknesses;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber
public class RemoveDaggerOnRightClickProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// The interact event can fire once per hand, so this keeps a single run per click.
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;
		execute(event, event.getTarget(), event.getEntity());
	}

	public static void execute(Entity entity, Entity sourceentity) {
		execute(null, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
		// A mob target with a player clicker always returns here, so the dagger logic below
		// applies only to player targets.
		if (entity instanceof Mob mob && sourceentity instanceof Player player) {
			OriginalWeaknesses.remove(mob, player);
			return;
		}
		// A null can only arrive through the public execute overload.
		if (entity == null || sourceentity == null)
			return;
		if (entity.m_9236_().m_5776_())
			return;
		if (Incapacitation.frozen(sourceentity))
			return;
		// Both the target's daggered flag and the clicker's m_6144_ check must hold; otherwise
		// nothing changes.
		if (entity instanceof Player && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).daggered && sourceentity.m_6144_()) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.daggered = false;
				capability.markSyncDirty();
			});
			if (entity instanceof Player _player)
				_player.m_36324_().m_38705_(1);
			if (entity instanceof Player _player)
				_player.m_36324_().m_38717_(0);
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.weaknedoriginal = false;
				capability.markSyncDirty();
			});
			if (sourceentity instanceof Player _pc) {
				ItemStack _setstack = new ItemStack(TvduModItems.SILVER_DAGGER.get()).m_41777_();
				_setstack.m_41764_(1);
				// giveItemToPlayer puts the dagger in the clicker's inventory and drops it in the
				// world if it does not fit.
				ItemHandlerHelper.giveItemToPlayer(_pc, _setstack);
			}
		}
	}
}
