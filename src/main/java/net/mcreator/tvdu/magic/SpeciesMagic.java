/*
 * Stops werewolves from holding witch magic unless they are witch types 2 or 3. `normalize`
 * removes that state, and `enforce` applies it to server players. `enforce` runs at both ends of
 * every player tick, on login, and on respawn. `died` clears a dead siphoner's magic and siphoning
 * flags and unlinks them.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ward.BarrierSiphoning;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SpeciesMagic {
 public static boolean wolfDominates(TvduModVariables.PlayerVariables v) {
  return v.werewolf > 0.0 && v.witch != 2.0 && v.witch != 3.0;
 }

 public static boolean blocked(Entity entity) {
  if (!(entity instanceof Player)) return false;
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity);
  return v.witch > 0.0 && wolfDominates(v);
 }

 /**
  * `changed` is worked out before anything is cleared, so the return value says whether a sync is
  * needed, and repeat calls return false. Vampire ranks 3, 6, 10 are lowered to a wolf or non-wolf
  * value using the same rule as the wolf side. Ranks 7 and 11 are lowered to 5 and 9 either way.
  * Magic lock 0 becomes 1, and 2 becomes 3.
  */
 public static boolean normalize(TvduModVariables.PlayerVariables v) {
  if (!wolfDominates(v)) return false;
  double vamp = v.vampire;
  boolean wolf = v.werewolf >= 2.0 && v.werewolf != 5.0;
  if (vamp == 3.0) vamp = wolf ? 2.0 : 1.0;
  else if (vamp == 6.0) vamp = wolf ? 5.0 : 4.0;
  else if (vamp == 7.0) vamp = 5.0;
  else if (vamp == 10.0) vamp = wolf ? 9.0 : 8.0;
  else if (vamp == 11.0) vamp = 9.0;
  double lock = v.magiclock == 0.0 ? 1.0 : (v.magiclock == 2.0 ? 3.0 : v.magiclock);
  boolean changed = v.witch > 0.0 || v.magiccurrent != 0.0 || v.magicmax != 0.0
   || v.magiclock != lock || v.vampire != vamp || v.paininfliction || v.siphoningothers || v.siphoningself;
  if (v.witch > 0.0) v.witch = 0.0;
  v.magiccurrent = 0.0; v.magicmax = 0.0; v.magiclock = lock; v.vampire = vamp;
  v.paininfliction = false; v.siphoningothers = false; v.siphoningself = false;
  return changed;
 }

 public static void enforce(Entity subject) {
  if (!(subject instanceof ServerPlayer player)) return;
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
  if (normalize(v)) { BarrierSiphoning.stop(player); v.markSyncDirty(); }
 }

 /** Releases a dead siphoner's stored magic and stops any siphoning. */
 public static void died(Entity subject) {
  // Returns early for living players. The unlink runs for any dead player, before the siphoner
  // check.
  if (!(subject instanceof ServerPlayer player) || player.m_6084_()) return;
  ConjunctioMagic.unlink(player);
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
  if (v.witch != 3.0) return;
  if (v.magiccurrent > 0.0) player.m_284548_().m_8767_(ParticleTypes.f_123809_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 80, 0.5, 0.7, 0.5, 0.2);
  v.magiccurrent = 0.0; v.siphoningself = false; v.siphoningothers = false; v.siphoncounter = 0.0; v.siphonselfcounter = 0.0;
  v.markSyncDirty();
 }

 /**
  * HIGHEST at START and LOWEST at END surround the other tick handlers, so state set during the
  * tick is corrected again before the tick ends.
  */
 @SubscribeEvent(priority = EventPriority.HIGHEST)
 public static void start(TickEvent.PlayerTickEvent event) {
  if (event.phase == TickEvent.Phase.START) enforce(event.player);
 }
 @SubscribeEvent(priority = EventPriority.LOWEST)
 public static void end(TickEvent.PlayerTickEvent event) {
  if (event.phase == TickEvent.Phase.END) enforce(event.player);
 }
 @SubscribeEvent(priority = EventPriority.HIGHEST) public static void login(PlayerEvent.PlayerLoggedInEvent event) { enforce(event.getEntity()); }
 @SubscribeEvent(priority = EventPriority.LOWEST) public static void respawn(PlayerEvent.PlayerRespawnEvent event) { enforce(event.getEntity()); }
}
