/*
 * Casts a merge spell from chat text. Chat messages that SpokenSpellEligibility accepts, or a
 * direct call with an entity and text, pass the SpellCommitment and Otherside gates and then a
 * check of the caster's player variables before GeminiMergeProcedure runs. The public two-argument
 * execute lets other code cast without a chat event by passing a null event.
 */
package net.mcreator.tvdu.procedures;

import javax.annotation.Nullable;

import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MergeSpellsCalledProcedure {

	@SubscribeEvent
	public static void onChat(ServerChatEvent event) {
		// Chat that SpokenSpellEligibility rejects never reaches execute, so the spell gates below
		// only see eligible messages.
		if (!SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText()))
			return;
		execute(event, event.getPlayer(), event.getRawText());
	}

	public static void execute(Entity entity, String NEXT) {
		execute(null, entity, NEXT);
	}

	private static void execute(@Nullable Event event, Entity entity, String NEXT) {
		if (!SpellCommitment.requireSpell(entity, NEXT)) return;
		if (OthersideSystem.magicBlocked(entity)) return;
		if (entity == null || NEXT == null)
			return;
		// Each condition looks up the capability again and falls back to a fresh default
		// PlayerVariables when it is absent. The merge needs magiclock 0, witch at least 1, none
		// of knockedout, transformed or twin set, and text exactly equal to "Sanguinem Desimilus",
		// case included.
		if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock) == 0 && ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch) >= 1
				&& !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).knockedout)
				&& !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).transformed)
				&& !((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).twin) && (NEXT).equals("Sanguinem Desimilus")) {
			GeminiMergeProcedure.execute(entity);
		}
	}
}
