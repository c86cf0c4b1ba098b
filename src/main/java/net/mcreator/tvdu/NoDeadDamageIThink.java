/*
 * Cancels each LivingAttackEvent whose entity is null, fails m_6084_() or passes m_213877_(), so
 * that event deals no attack to such an entity. The outer class listens on the mod bus and builds
 * an instance at common setup. The nested class listens on the Forge bus and also holds empty
 * server-start and client-setup handlers.
 */
package net.mcreator.tvdu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class NoDeadDamageIThink {
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new NoDeadDamageIThink();
    }

    @Mod.EventBusSubscriber
    private static class NoDeadDamageIThinkForgeBusEvents {
        @SubscribeEvent
        public static void onLivingAttacked(LivingAttackEvent event) {
            LivingEntity entity = event.getEntity();
            // Null is tested first so that the two calls after it never run on a missing entity;
            // any one of the three conditions is enough to cancel.
            if (entity == null || !entity.m_6084_() || entity.m_213877_()) {
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
        }

        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void clientLoad(FMLClientSetupEvent event) {
        }
    }
}
