/*
 * Lets a siphoner witch turn one of their own supernatural sides into stored magic. `start`
 * switches the mode on. `tick` then moves a fixed amount of magic every 10 ticks until a check
 * fails and `stop` clears it. `cycle` is reached through the four right-click handlers and steps
 * through the sides `available` offers. The chosen side is kept by name in the player's persistent
 * data under `SOURCE`. `selected` rechecks that stored name against the sides still available and
 * falls back to the first one.
 */
package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SelfSiphoning {
 public static final String SOURCE = "tvdu_self_siphon_source";
 /**
  * Each constant carries the `label` used in action-bar messages. The enum name, not the label, is
  * what gets stored under `SOURCE`.
  */
 public enum Side {
  WOLF("Wolf"), VAMPIRE("Vampire"), PSYCHIC("Psychic"), PHOENIX("Phoenix");
  final String label;
  Side(String label) { this.label = label; }
 }
 /**
  * Sides are added in a fixed order (wolf, vampire, psychic, phoenix), and that order sets how
  * `cycle` moves between them. The wolf side needs a werewolf value of at least 2 that is not
  * exactly 5. For example, 1.0 and 5.0 are both left out.
  */
 public static List<Side> available(ServerPlayer player) {
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
  ArrayList<Side> sides = new ArrayList<>();
  if (v.werewolf >= 2.0 && v.werewolf != 5.0) sides.add(Side.WOLF);
  if (v.vampire > 0.0) sides.add(Side.VAMPIRE);
  if (v.psychic > 0.0) sides.add(Side.PSYCHIC);
  if (v.phoenix) sides.add(Side.PHOENIX);
  return sides;
 }
 /**
  * Returns null when the player has no sides. If the stored name is missing or no longer
  * available, the first available side is written back and returned, so later calls agree with
  * each other.
  */
 public static Side selected(ServerPlayer player) {
  List<Side> sides = available(player); if (sides.isEmpty()) return null;
  String stored = player.getPersistentData().m_128461_(SOURCE);
  for (Side side : sides) if (side.name().equals(stored)) return side;
  player.getPersistentData().m_128359_(SOURCE, sides.get(0).name());
  return sides.get(0);
 }
 public static boolean cycle(ServerPlayer player) {
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
  // Returns false when any condition fails, so `interact` leaves the click to run normally.
  // Siphoning must already be active.
  if (!player.m_6144_() || !v.siphoningself || v.witch != 3.0 || !DarkObjects.caster(player) || SpeciesAbilities.removing(player)) return false;
  long now = player.f_8924_.m_129783_().m_46467_();
  // A click during the cooldown still returns true, so the click is consumed without switching
  // sides.
  if (!SpellCooldowns.ready(player, "tvdu_self_cycle_next", now)) return true;
  List<Side> sides = available(player); if (sides.isEmpty()) return false;
  // Wraps around with modulo. With sides [WOLF, PSYCHIC] and WOLF selected, index 0 + 1 = 1 gives
  // PSYCHIC, and the next click gives (1 + 1) % 2 = 0, which is WOLF again.
  Side next = sides.get((sides.indexOf(selected(player)) + 1) % sides.size());
  player.getPersistentData().m_128359_(SOURCE, next.name());
  SpellCooldowns.start(player, "tvdu_self_cycle_next", now, 5L);
  // Resetting the counter makes the new side wait a full 10 ticks before its first transfer.
  v.siphonselfcounter = 0.0; v.markSyncDirty();
  tell(player, "Self siphon: " + next.label);
  return true;
 }
 public static void start(ServerPlayer player) {
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
  if (v.witch != 3.0 || !DarkObjects.caster(player)) return;
  Side side = selected(player); if (side == null) { tell(player, "You have no supernatural side to self-siphon."); return; }
  if (v.magiccurrent >= DarkObjects.storageLimit(player)) { tell(player, "Your body cannot hold any more magic."); return; }
  // Clears the blood and venom values before siphoning begins.
  v.vampirebloodinsystem = 0.0; v.vemoninbody = 0.0; v.venominbodycounter = 0.0;
  v.siphoningself = true; v.siphonselfcounter = 0.0; v.markSyncDirty();
  tell(player, "Self siphon: " + side.label + ". Sneak-right-click to switch sides.");
 }
 public static void tick(ServerPlayer player) {
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
  if (!v.siphoningself || SpeciesAbilities.removing(player)) return;
  if (v.witch != 3.0 || !DarkObjects.caster(player)) { stop(player); return; }
  Side side = selected(player); if (side == null) { stop(player); return; }
  // one transfer every 10 ticks
  if ((v.siphonselfcounter += 1.0) < 10.0) return; v.siphonselfcounter = 0.0;
  // The vampire amount rises with rank. For example, vampire 5.0 is at least 4 but below 8, which
  // gives 400.
  int amount = switch (side) {
   case WOLF, PHOENIX -> 50;
   case VAMPIRE -> v.vampire >= 8.0 ? 600 : (v.vampire >= 4.0 ? 400 : 200);
   case PSYCHIC -> 300;
  };
  // Unlike a shortfall of energy or hunger, a full store ends siphoning completely.
  if (DarkObjects.storageLimit(player) - v.magiccurrent < amount) { tell(player, "Not enough magic storage for another transfer."); stop(player); return; }
  // A shortfall skips this transfer but keeps siphoning on, so it retries every 10 ticks. Psychic
  // costs 15 energy; other sides cost 1 hunger, the vampire side MuseMagic.bloodCost.
  if (side == Side.PSYCHIC) { if (v.energycurrent < 15.0) { tell(player, "Your psychic side needs 15 energy. Sneak-right-click to switch sides."); return; } v.energycurrent -= 15.0; }
  else { int hunger = player.m_36324_().m_38702_(); if (hunger < 1) { tell(player, "Your " + side.label.toLowerCase(Locale.ROOT) + " side has no hunger left to siphon. Sneak-right-click to switch sides."); return; } player.m_36324_().m_38705_(hunger - (side == Side.VAMPIRE ? MuseMagic.bloodCost(player) : 1)); }
  v.magiccurrent += amount; v.markSyncDirty();
 }
 /**
  * Turns siphoning off and resets the counter, so a later `start` begins a fresh 10-tick count.
  */
 private static void stop(ServerPlayer p) { TvduModVariables.PlayerVariables v = OthersideSystem.vars(p); v.siphoningself = false; v.siphonselfcounter = 0.0; v.markSyncDirty(); }
 private static void tell(ServerPlayer p, String s) { p.m_5661_(Component.m_237113_(s), true); }
 /**
  * Only main-hand events are handled, so one click is not counted twice. When `cycle` handles the
  * click, the event is cancelled and reported as SUCCESS, so the normal interaction does not also
  * run.
  */
 private static void interact(PlayerInteractEvent event) { if (event.getHand() != InteractionHand.MAIN_HAND || !(event.getEntity() instanceof ServerPlayer p) || !cycle(p)) return; event.setCanceled(true); event.setCancellationResult(InteractionResult.SUCCESS); }
 @SubscribeEvent public static void item(PlayerInteractEvent.RightClickItem e) { interact(e); }
 @SubscribeEvent public static void block(PlayerInteractEvent.RightClickBlock e) { interact(e); }
 @SubscribeEvent public static void entity(PlayerInteractEvent.EntityInteract e) { interact(e); }
 @SubscribeEvent public static void specific(PlayerInteractEvent.EntityInteractSpecific e) { interact(e); }
}
