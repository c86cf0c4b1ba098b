package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.abilities.CombatPowers;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * While the witch's or the psychic's pain key is held, counts the ticks and every 10th tick hurts
 * the looked-at living target within 6 blocks with the caster's magic. A hit costs the witch 10
 * magic and the psychic 5 energy; Concentration ends the hold when they run out.
 */
@Mod.EventBusSubscriber
public class PainInflictionOnTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
			execute(player);
		}
	}

	public static void execute(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		if (vars.paininfliction) {
			vars.paininflictioncounter += 1;
			if (vars.paininflictioncounter >= 10) {
				vars.paininflictioncounter = 0;
				if (hurt(player))
					vars.magiccurrent -= 10;
			}
			vars.markSyncDirty();
		}
		if (vars.paychicpaininfliction) {
			vars.psychicpaininflictiontimer += 1;
			if (vars.psychicpaininflictiontimer >= 10) {
				vars.psychicpaininflictiontimer = 0;
				if (hurt(player))
					vars.energycurrent -= 5;
			}
			vars.markSyncDirty();
		}
	}

	private static boolean hurt(ServerPlayer player) {
		LivingEntity target = CombatPowers.aim(player, 6);
		return target != null && target.m_6469_(player.m_269291_().m_269104_(player, player), 2);
	}
}
