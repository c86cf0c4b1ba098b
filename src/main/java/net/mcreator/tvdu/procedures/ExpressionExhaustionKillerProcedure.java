/*
 * Runs the expression exhaustion update for each player once per tick, in the END phase, through a
 * subscriber that Forge registers automatically for the tvdu mod. Only server-side players are
 * processed, so client player ticks do nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@SuppressWarnings("removal")
@Mod.EventBusSubscriber(modid = "tvdu")
public class ExpressionExhaustionKillerProcedure {
	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event.player);
		}
	}

	public static void execute(Entity entity) {
		if (entity instanceof ServerPlayer player) {
			ExpressionSystem.exhaustion(player);
		}
	}
}
