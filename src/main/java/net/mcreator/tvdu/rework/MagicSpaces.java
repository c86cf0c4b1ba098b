/*
 * Keeps, for each server level, a set of positions where unmagic totems were found, and uses it to
 * decide whether magic is blocked for a player. Positions are added by observe() and by a scan of
 * each chunk as it loads. They are removed when their chunk unloads, when a lookup finds the totem
 * gone, and all at once when the server stops. blocked(player) ORs four checks, and the area check
 * is last.
 */
package net.mcreator.tvdu.rework;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "tvdu"
)
public final class MagicSpaces {
   /**
    * A WeakHashMap is used so that a level which is no longer referenced can drop out of the map.
    */
   private static final Map<ServerLevel, Set<BlockPos>> TOTEMS = new WeakHashMap<>();

   public static void observe(ServerLevel level, BlockPos pos) {
      // Adding the same position twice leaves one entry, because the value is a HashSet.
      TOTEMS.computeIfAbsent(level, key -> new HashSet<>()).add(pos.m_7949_());
   }

   public static boolean blocked(ServerPlayer p) {
      // The checks short-circuit, so the area scan over totem positions runs only when the three
      // earlier checks are all false.
      return OthersideSystem.vars(p).magiclock != 0.0
         || OthersideSystem.magicBlocked(p)
         || p.m_21023_((MobEffect)TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())
         || blocked(p.m_284548_(), p.m_20182_());
   }

   public static boolean blocked(ServerLevel level, Vec3 at) {
      Set<BlockPos> set = TOTEMS.get(level);
      if (set == null) {
         return false;
      } else {
         // The loop walks a copy, because set.remove inside it would otherwise break iteration
         // over the live set.
         for (BlockPos pos : List.copyOf(set)) {
            if (level.m_46805_(pos)) {
               BlockEntity be = level.m_7702_(pos);
               // Forget positions whose totem is gone
               if (!level.m_8055_(pos).m_60713_((Block)TvduModBlocks.TOTEM_OF_UNMAGIC.get()) || be == null) {
                  set.remove(pos);
               } else if (be.getPersistentData().m_128471_("working")
                  && Math.abs(at.f_82479_ - pos.m_123341_()) <= 16.0
                  && Math.abs(at.f_82480_ - pos.m_123342_()) <= 16.0
                  && Math.abs(at.f_82481_ - pos.m_123343_()) <= 16.0) {
                  // This is reached only for a totem whose "working" flag is true and which lies
                  // within 16 of the point on every axis, which makes the area a cube. For
                  // example, a totem at x=100 blocks x=116 but not x=116.5.
                  return true;
               }
            }
         }

         return false;
      }
   }

   @SubscribeEvent
   public static void chunk(ChunkEvent.Load e) {
      if (e.getLevel() instanceof ServerLevel level) {
         for (BlockPos p : e.getChunk().m_5928_()) {
            if (e.getChunk().m_8055_(p).m_60713_((Block)TvduModBlocks.TOTEM_OF_UNMAGIC.get())) {
               observe(level, p);
            }
         }
      }
   }

   @SubscribeEvent
   public static void unload(ChunkEvent.Unload e) {
      if (e.getLevel() instanceof ServerLevel level) {
         Set<BlockPos> set = TOTEMS.get(level);
         if (set != null) {
            ChunkPos c = e.getChunk().m_7697_();
            // The shift by 4 turns block coordinates into chunk coordinates, and negative values
            // floor correctly: x=-1 maps to chunk -1, and x=-17 maps to chunk -2.
            set.removeIf(p -> p.m_123341_() >> 4 == c.f_45578_ && p.m_123343_() >> 4 == c.f_45579_);
            if (set.isEmpty()) {
               // The emptied set is removed so the map does not keep an entry for that level.
               TOTEMS.remove(level);
            }
         }
      }
   }

   @SubscribeEvent
   public static void stop(ServerStoppedEvent e) {
      // Clearing the map stops positions from one server run carrying over into the next run in
      // the same process.
      TOTEMS.clear();
   }
}
