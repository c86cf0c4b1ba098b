/*
 * Lets a non-vampire witch mark a vampire target so that it is killed with a staking weapon from
 * its own inventory. `curse` checks many conditions, pays 1000 magic, stores the caster's UUID on
 * the target under `KEY`, and calls `attempt` straight away. If that first attempt fails, the tag
 * stays, and the living-tick handler retries `attempt` every 10 ticks until a stack passes
 * `matches`. The tag is cleared when the attack fires, when the target stops being a vampire, or
 * when the target dies. `ACTIVE` is set only while the fatal attack runs.
 */
package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.RitualStakeItem;
import net.mcreator.tvdu.ritual.StakeCombat;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SelfStaking {
 public static final String SPELL = "palum in cor tuum";
 public static final String KEY = "tvdu_self_stake_caster", ACTIVE = "tvdu_self_stake_execution";
 /**
  * Compares the weapon tier with what the vampire rank needs. Tiers are beast knife 4, red oak 3,
  * white oak 2, and any other stake 1. Ranks of 8 and above need 4, exactly 7 needs 3, 4 and above
  * need 2, and the rest need 1. For example, a rank-5 vampire needs white oak or better. Empty
  * stacks and ranks below 1 never match.
  */
 public static boolean matches(double rank, ItemStack s) {
  if (s.m_41619_() || rank < 1.0) return false;
  int tier =
    s.m_150930_(TvduModItems.BEAST_KNIFE.get()) ? 4 :
    (RitualStakeItem.wood(s, "red_oak") || s.m_150930_(TvduModItems.RED_OAK_STAKE.get())) ? 3 :
    (RitualStakeItem.wood(s, "white_oak") || s.m_150930_(TvduModItems.WHITE_OAK_STAKE.get())) ? 2 :
    StakeCombat.isStake(s) ? 1 : 0;
  return tier >= (rank >= 8.0 ? 4 : (rank == 7.0 ? 3 : (rank >= 4.0 ? 2 : 1)));
 }
 /**
  * A target is open to the curse if its vampire rank is below 4, or if it is weakened or knocked
  * out.
  */
 public static boolean vulnerable(LivingEntity t) { TvduModVariables.PlayerVariables v = OthersideSystem.vars(t); return v.vampire < 4.0 || v.weaknedoriginal || v.knockedout; }
 public static boolean curse(ServerPlayer p, LivingEntity t) {
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(p); long now = p.f_8924_.m_129783_().m_46467_();
  // The 16 * 16 bound is compared with a squared distance, so the range is 16 blocks.
  if (!CovenMagic.ready(p) || v.witch < 1.0 || v.vampire >= 1.0 || v.magiccurrent < 1000.0 || t == null || t == p || !t.m_6084_() || t.m_9236_() != p.m_9236_() || p.m_20280_(t) > 16.0 * 16.0 || !p.m_142582_(t)) return false;
  if (t instanceof Player q && (q.m_7500_() || q.m_5833_() || !p.m_7099_(q) || !p.f_8924_.m_129799_())) return false;
  // An existing `KEY` tag blocks a second curse on the same target.
  if (OthersideSystem.isDead(t) || OthersideSystem.vars(t).vampire < 1.0 || OthersideSystem.vars(t).magicimmunity > 0.0 || !vulnerable(t) || t.getPersistentData().m_128403_(KEY) || !SpellCooldowns.ready(p, "tvdu_self_stake_next", now)) return false;
  // The tag, the magic cost and the 600-tick cooldown are all committed before the first attempt,
  // so they stay in place even if that attempt finds no weapon.
  t.getPersistentData().m_128362_(KEY, p.m_20148_()); v.magiccurrent -= 1000.0; v.markSyncDirty(); SpellCooldowns.start(p, "tvdu_self_stake_next", now, 600L);
  SpellPresentation.cast(p, SPELL); attempt(t); return true;
 }
 public static boolean attempt(LivingEntity t) {
  if (!t.getPersistentData().m_128403_(KEY) || !t.m_6084_() || OthersideSystem.isDead(t)) return false;
  // A target that is no longer a vampire loses the tag for good. The other failures below keep it
  // so it can be retried.
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(t); if (v.vampire < 1.0) { t.getPersistentData().m_128473_(KEY); return false; }
  if (!vulnerable(t) || v.magicimmunity > 0.0 || t instanceof Player pl && (pl.m_7500_() || pl.m_5833_() || !pl.m_20194_().m_129799_())) return false;
  List<ItemStack> stacks = new ArrayList<>();
  // For a player, every inventory slot is scanned. For any other entity, the stacks from its own
  // item iterable are scanned.
  if (t instanceof Player pl) for (int i = 0; i < pl.m_150109_().m_6643_(); i++) stacks.add(pl.m_150109_().m_8020_(i)); else t.m_20158_().forEach(stacks::add);
  // The first matching stack is used. The tag is removed before the attack, so the attack happens
  // only once.
  for (ItemStack s : stacks) if (matches(v.vampire, s)) {
   t.getPersistentData().m_128473_(KEY); t.getPersistentData().m_128379_(ACTIVE, true);
   // The `finally` clears `ACTIVE` even if the attack throws, so the flag only marks the span of
   // this call.
   try { t.f_19802_ = 0; SirelineSystem.fatalAttack(t, t, s); } finally { t.getPersistentData().m_128473_(ACTIVE); }
   return true;
  }
  return false;
 }
 /**
  * Uses the entity's own tick count modulo 10 rather than a shared clock, so different targets
  * retry on different ticks.
  */
 @SubscribeEvent public static void tick(LivingEvent.LivingTickEvent e) { if (!e.getEntity().m_9236_().m_5776_() && e.getEntity().f_19797_ % 10 == 0) attempt(e.getEntity()); }
 /**
  * A cancelled death leaves the tag in place, so the curse keeps trying.
  */
 @SubscribeEvent public static void death(LivingDeathEvent e) { if (!e.isCanceled()) e.getEntity().getPersistentData().m_128473_(KEY); }
}
