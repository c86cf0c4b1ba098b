/*
 * Replaces normal entity interaction and melee with VampireRipping.rip while VampireRipping.armed
 * reports true for the player. Three Forge handlers cover right-click, position-specific
 * right-click and attack, and each cancels the original event before calling execute. execute
 * passes the acting player as the source and the clicked entity as the target.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.vampire.VampireRipping;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HeartRipCastProcedure {

	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Only the main-hand event acts, so a click handled for both hands rips at most once.
		if (event.getHand() != InteractionHand.MAIN_HAND) return;
		if (VampireRipping.armed(event.getEntity())) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			execute(event.getLevel(), event.getTarget(), event.getEntity());
		}
	}

	/**
	 * The parameter order is the reverse of rip's: entity is the target and sourceentity is the
	 * actor.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		VampireRipping.rip(sourceentity, entity);
	}

	/** Position-specific right-click on an entity: rip instead of the normal interaction. */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRightClickSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
		if (event.getHand() != InteractionHand.MAIN_HAND) return;
		if (!VampireRipping.armed(event.getEntity())) return;
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
		execute(event.getLevel(), event.getTarget(), event.getEntity());
	}

	/** Left-click / melee: trigger the rip instead of hitting. */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onAttack(AttackEntityEvent event) {
		// Attack events carry no hand, so only the armed check applies, and cancelling the event
		// stops the normal hit.
		if (!VampireRipping.armed(event.getEntity())) return;
		event.setCanceled(true);
		execute(event.getEntity().m_9236_(), event.getTarget(), event.getEntity());
	}

}
