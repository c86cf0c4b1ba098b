/*
 * Toggles the expression flag in the entity's player-variables capability and sets
 * expressionexhaustion back to 0 in both directions. It then marks the capability for sync. A
 * player on the server side gets a chat line saying which way the flag went. Nothing changes when
 * OthersideSystem.magicBlocked reports the entity as blocked.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DebugExpressionRightclickedProcedure {

    public static void execute(Entity entity) {
        if (entity != null && OthersideSystem.magicBlocked(entity))
            return;
        if (entity == null)
            return;
        // The read goes through orElseGet, so an entity without the capability is tested against a
        // freshly built PlayerVariables. The ifPresent writes below then do nothing for that
        // entity.
        if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).expression) {
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                capability.expression = false;
                capability.expressionexhaustion = 0;
                capability.markSyncDirty();
            });
            // The message is sent only when the player's level is not client-side, so the same
            // toggle is not announced twice.
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Localization.component("Expression has escaped you..."), false);
        } else {
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
                capability.expression = true;
                capability.expressionexhaustion = 0;
                capability.markSyncDirty();
            });
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Localization.component("Expression has taken root within you..."), false);
        }
    }
}
