/*
 * Central checks for whether a player is incapacitated and what they may still do; the client and
 * server event handlers both call them. knockedOut covers a ChannelBindings hold, a
 * SacrificeSystem hold and the knockedout or daggered flags. desiccated covers a vampire whose
 * m_36324_().m_38702_() value is zero. frozen is either state; a desiccated player may still use
 * food and send VampireFeedingMessage.
 */
package net.mcreator.tvdu.incapacitation;

import net.mcreator.tvdu.magic.ChannelBindings;
import net.mcreator.tvdu.network.SelfSiphonMessage;
import net.mcreator.tvdu.network.VampireFeedingMessage;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

public final class Incapacitation {
    private Incapacitation() {}

    public static boolean knockedOut(Entity entity) {
        return entity instanceof Player && (ChannelBindings.held(entity) || OthersideSystem.vars(entity).knockedout || OthersideSystem.vars(entity).daggered || SacrificeSystem.held(entity));
    }

    /**
     * Needs vampire above zero. Levels up to 3 qualify outright, and higher ones only with
     * weaknedoriginal set, so vampire 5 without that flag never qualifies.
     */
    public static boolean desiccated(Entity entity) {
        return entity instanceof Player player && (OthersideSystem.vars(player).vampire > 0) && player.m_36324_().m_38702_() == 0 && (OthersideSystem.vars(player).vampire <= 3d || OthersideSystem.vars(player).weaknedoriginal);
    }

    public static boolean frozen(Entity entity) {
        return knockedOut(entity) || desiccated(entity);
    }

    public static boolean food(ItemStack stack) {
        return stack.m_41614_() || stack.m_41780_() == UseAnim.EAT || stack.m_41780_() == UseAnim.DRINK;
    }

    public static boolean canUse(Entity entity, ItemStack stack) {
        return !knockedOut(entity) && (!desiccated(entity) || food(stack));
    }

    public static boolean packetAllowed(Player player, Object message) {
        // Exception ahead of the general rule: a held server player with witch exactly 3.0 may
        // still send SelfSiphonMessage, although being held makes knockedOut true below.
        if (player instanceof ServerPlayer && ChannelBindings.held(player) && message instanceof SelfSiphonMessage && OthersideSystem.vars(player).witch == 3.0) return true;
        return player != null && !knockedOut(player) && (!desiccated(player) || message instanceof VampireFeedingMessage);
    }
}
