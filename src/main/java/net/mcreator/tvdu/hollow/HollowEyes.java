/*
 * Keeps each player's Hollow eyes flag and flash countdown in the player capability variables. At
 * the end of each server player tick, update checks empowered. A player who is alive, not dead in
 * the Otherside, and either possessed or carrying THE_HOLLOW effect gets the flag set; otherwise
 * clear resets both values. A recognised spell passed to flash calls begin, which sets the flash
 * to 24 and sends the variables at once; update then lowers it by one per tick. pulse turns a tick
 * count into a 0 to 1 fraction over the same 24-tick span.
 */
package net.mcreator.tvdu.hollow;

import java.util.Locale;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side state of the Hollow eyes for empowered players.
 *
 * <p>The server derives the flag every tick and synchronizes it through the
 * player capability; a recognised spoken spell additionally triggers a short flash.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class HollowEyes {
    /**
     * Unlike clear and update, which only mark the variables dirty, this also sends a sync message
     * at once, so the player and everyone tracking them get the flash without waiting.
     */
    public static void begin(ServerPlayer player) {
        TvduModVariables.PlayerVariables variables = vars(player);
        variables.holloweyes = true;
        variables.holloweyesflash = 24.0;
        variables.markSyncDirty();
        TvduMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new TvduModVariables.PlayerVariablesSyncMessage(variables, player.m_19879_()));
    }

    /**
     * Resets only when something is set, so an unempowered player checked every tick does not mark
     * the variables dirty each time.
     */
    public static void clear(ServerPlayer player) {
        TvduModVariables.PlayerVariables variables = vars(player);
        if (variables.holloweyes || variables.holloweyesflash != 0.0) {
            variables.holloweyes = false;
            variables.holloweyesflash = 0.0;
            variables.markSyncDirty();
        }
    }

    /**
     * Falls back to a new, unattached variables object when the capability is absent, so in that
     * case writes made through it are not kept on the entity.
     */
    public static TvduModVariables.PlayerVariables vars(Entity entity) {
        return entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .orElseGet(TvduModVariables.PlayerVariables::new);
    }

    public static boolean visible(Entity entity) {
        return vars(entity).holloweyes;
    }

    public static boolean empowered(ServerPlayer player) {
        // Being dead in the Otherside suppresses the eyes; the next server tick re-derives them.
        return player.m_6084_() && !OthersideSystem.isDead(player)
                && (HollowRitual.possessed(player)
                || player.m_21023_(TvduModMobEffects.THE_HOLLOW.get()));
    }

    public static void flash(ServerPlayer player, String spell) {
        if (spell == null || !empowered(player)) return;
        // Normalises the spell before matching, so "  Lupus NOX " becomes "lupus nox" and triggers
        // begin.
        String words = spell.strip().toLowerCase(Locale.ROOT);
        if (HollowSpell.find(words) != null || HollowForm.known(words)
                || words.equals("lupus") || words.equals("lupus nox")) begin(player);
    }

    /**
     * With serverTicks 12 and partialTick 0 the result is 0.5; results at or past 24 give 1 and
     * negative results give 0.
     */
    public static float pulse(double serverTicks, float partialTick) {
        double lived = serverTicks - partialTick;
        return (float) Math.max(0.0, Math.min(1.0, lived / 24.0));
    }

    public static void update(ServerPlayer player) {
        if (!empowered(player)) {
            clear(player);
            return;
        }

        TvduModVariables.PlayerVariables variables = vars(player);
        if (!variables.holloweyes) {
            variables.holloweyes = true;
            variables.markSyncDirty();
        }
        // Counts the flash down by one per tick, so begin's 24 reaches zero after 24 updates;
        // Math.max stops a fractional value from going below zero.
        if (variables.holloweyesflash > 0.0) {
            variables.holloweyesflash = Math.max(0.0, variables.holloweyesflash - 1.0);
            variables.markSyncDirty();
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase, and only for the server-side player instance.
        if (event.phase != TickEvent.Phase.END
                || !(event.player instanceof ServerPlayer player)) return;
        update(player);
    }
}
