/*
 * Ends an astral projection when the projecting entity is attacked: the flag is cleared and the
 * entity is sent back to the stored apx, apy, apz position. The Forge LivingAttackEvent handler
 * and the public execute both reach the same private method. The event is passed along but never
 * read or cancelled, so the attack itself still goes through.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AstralProjectionPlayerHitProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).astralprojecting) {
			TvduModVariables.variables(entity).ifPresent(_vars -> {
				_vars.astralprojecting = false;
				_vars.markSyncDirty();
			});
			// The stored coordinates are read after the flag is cleared; clearing the flag leaves
			// them unchanged.
			entity.teleportTo((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apx, (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apy,
					(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apz);
			// For server players, the connection teleport is also sent so the client's position
			// follows, keeping the current rotation.
			if (entity instanceof ServerPlayer _serverPlayer)
				_serverPlayer.connection.teleport((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apx, (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apy,
						(TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new)).apz, entity.getYRot(), entity.getXRot());
		}
	}
}
