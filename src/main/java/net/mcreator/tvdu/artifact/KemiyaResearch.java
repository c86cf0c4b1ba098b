/*
 * Tracks a player's sigil-table studies in one compound under the player's persistent data, and
 * turns GUI button presses and per-tick updates into learning and applying enchantments. action
 * dispatches on a button id. Some ids act at once: transfer, toggling object effects, cancel and
 * status. The rest need a lit candle nearby and start grimoire, grimoire-page or enchantment
 * research, or apply a learned enchantment. tick advances whichever study is running while the
 * menu stays open, in range and lit, giving grimoire study first claim, then page study, then
 * enchantment research. Every message goes through feedback, which both stores and shows it, and
 * xp from award caps at 500, so level tops out at 10.
 */
package net.mcreator.tvdu.artifact;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.mcreator.tvdu.grimoire.GrimoireStudy;
import net.mcreator.tvdu.grimoire.StudyFocus;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.world.inventory.SigilTableGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registered on the event bus so that clone runs whenever a player entity is replaced.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class KemiyaResearch {
   /**
    * Key of the sub-compound holding xp, learned levels, the active studies and the last feedback
    * message.
    */
   private static final String KEY = "tvdu_kemiya";

   /**
    * Returns the live sub-compound, creating it when absent, so writes into it persist on the
    * player. Every call also drops a stored page study that lacks the pair flag, which beginPages
    * always sets, so only page studies shaped like its output survive a read.
    */
   public static CompoundTag data(Player p) {
      CompoundTag root = p.getPersistentData();
      if (!root.m_128425_(KEY, 10)) {
         root.m_128365_(KEY, new CompoundTag());
      }

      CompoundTag data = root.m_128469_(KEY);
      if (data.m_128425_("page_study", 10) && !data.m_128469_("page_study").m_128471_("pair")) {
         data.m_128473_("page_study");
      }

      return data;
   }

   public static int level(Player p) {
      // Fifty xp per level, capped at 10. For example, 275 xp gives level 5, and 500 or more gives
      // 10.
      return Math.min(10, data(p).m_128451_("xp") / 50);
   }

   public static void award(ServerPlayer p, int xp) {
      // Adds the xp and clamps the total at 500, the amount that reaches level 10. For example,
      // 495 plus 10 stores 500.
      data(p).m_128405_("xp", Math.min(500, data(p).m_128451_("xp") + xp));
   }

   @SubscribeEvent
   public static void clone(PlayerEvent.Clone e) {
      // Copies the stored compound onto the new player entity so study progress and learned
      // enchantments carry over, and the copy keeps the two entities from sharing one tag. If the
      // original has none, an empty compound is copied.
      e.getEntity().getPersistentData().m_128365_(KEY, e.getOriginal().getPersistentData().m_128469_(KEY).m_6426_());
   }

   /**
    * Scans a cube of side 2r+1 around the table, so r=2 gives 125 positions, and skips unloaded
    * positions. It returns at the first block in either candle tag whose lit property exists and
    * is true.
    */
   public static boolean candle(ServerPlayer p, BlockPos center) {
      int r = ArtifactConfig.CANDLES.get();
      TagKey<Block> tag = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge:candles"));

      for(BlockPos pos : BlockPos.m_121940_(center.m_7918_(-r, -r, -r), center.m_7918_(r, r, r))) {
         if (p.m_9236_().m_46805_(pos)) {
            BlockState s = p.m_9236_().m_8055_(pos);
            if ((s.m_204336_(BlockTags.f_144265_) || s.m_204336_(tag))
               && s.m_61138_(BlockStateProperties.f_61443_)
               && (Boolean)s.m_61143_(BlockStateProperties.f_61443_)) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Config overrides are strings of the form id=value; the first whose id matches wins, and its
    * value is parsed as an int. Without a match the enchantment's rarity ordinal is used, so
    * common is 0 and very rare is 3.
    */
   private static int rarity(Enchantment e) {
      String id = ForgeRegistries.ENCHANTMENTS.getKey(e).toString();

      for(String override : (List<String>)(List)ArtifactConfig.RARITIES.get()) {
         String[] parts = override.split("=", 2);
         if (parts[0].equals(id)) {
            return Integer.parseInt(parts[1]);
         }
      }

      return e.m_44699_().ordinal();
   }

   public static int required(Enchantment e, int n) {
      // The needed research level is 4 plus rarity plus one for each level above 1, capped at 10.
      // For example, rarity 2 at level 3 needs 4+2+2=8.
      return Math.min(10, 4 + rarity(e) + Math.max(0, n - 1));
   }

   /**
    * Takes the config entries at the rarity index, clamped to the last entry when a list is
    * shorter. It keeps the larger of the base value and the multiplier times the level, then
    * multiplies by 60. For example, base 15 and multiplier 4 at level 3 give max(15,12)*60=900.
    */
   public static int seconds(Enchantment e, int n) {
      int i = rarity(e);
      List<? extends Integer> base = (List)ArtifactConfig.BASE.get();
      List<? extends Integer> mult = (List)ArtifactConfig.MULT.get();
      return 60
         * Math.max(
            base.get(Math.min(i, base.size() - 1)),
            mult.get(Math.min(i, mult.size() - 1)) * n
         );
   }

   /**
    * Sorts the stack's enchantments by registry id, so a selection index points at the same entry
    * on each call as long as the stack is unchanged.
    */
   public static List<Map.Entry<Enchantment, Integer>> choices(ItemStack s) {
      return EnchantmentHelper.m_44831_(s)
         .entrySet()
         .stream()
         .sorted(Comparator.comparing(e -> ForgeRegistries.ENCHANTMENTS.getKey(e.getKey()).toString()))
         .toList();
   }

   public static int learned(ServerPlayer p, Enchantment e) {
      // Learned level stored under the registry id; 0 when never learned.
      return data(p).m_128469_("learned").m_128451_(ForgeRegistries.ENCHANTMENTS.getKey(e).toString());
   }

   public static void feedback(ServerPlayer p, Component text) {
      // Keeps the last message as serialized JSON in the player's data, then shows it in the
      // action bar overlay.
      data(p).m_128359_("feedback", Component.Serializer.m_130703_(text));
      p.m_5661_(text, true);
   }

   public static void feedback(ServerPlayer p, String key, Object... args) {
      feedback(p, Component.m_237110_(key, args));
   }

   /**
    * Classifies a stack as one of the two grimoire page kinds, or as the empty string for anything
    * else, including an empty stack.
    */
   public static String page(ItemStack stack) {
      if (stack.m_150930_((Item)TvduModItems.KOL_GRIMOIRE_PAGE.get())) {
         return "kol";
      } else {
         return stack.m_150930_((Item)TvduModItems.DAVINA_GRIMOIRE_PAGE.get()) ? "davina" : "";
      }
   }

   /**
    * Starts a page study that needs one of each page kind anywhere in the menu's slots. An
    * existing page study only reports status, and players already at level 10 are refused.
    */
   private static void beginPages(ServerPlayer p, SigilTableGUIMenu menu) {
      if (data(p).m_128425_("page_study", 10)) {
         status(p);
      } else if (level(p) >= 10) {
         feedback(p, "message.tvdu.kemiya.max_level");
      } else {
         Slot kol = null;
         Slot davina = null;

         // Only the first slot holding each kind is kept, and later one item is taken from each.
         for(Slot slot : menu.getSlots().values()) {
            String id = page(slot.m_7993_());
            if (id.equals("kol") && kol == null) {
               kol = slot;
            }

            if (id.equals("davina") && davina == null) {
               davina = slot;
            }
         }

         if (kol != null && davina != null) {
            TvduModVariables.PlayerVariables vars = OthersideSystem.vars(p);
            // The check and the later deduction both pass the base cost of 100 through
            // StudyFocus.duration, so the amount actually needed comes from that method.
            if (vars.magiccurrent < (double)StudyFocus.duration(p, 100)) {
               feedback(p, "message.tvdu.kemiya.magic_needed", 100);
            } else {
               // min and max are reordered so an inverted config still yields a valid range. The
               // draw is inclusive: 30 and 60 give 30 to 60 seconds before StudyFocus.duration
               // adjusts the result.
               int min = Math.min(
                  ArtifactConfig.PAGE_MIN_SECONDS.get(), ArtifactConfig.PAGE_MAX_SECONDS.get()
               );
               int max = Math.max(
                  ArtifactConfig.PAGE_MIN_SECONDS.get(), ArtifactConfig.PAGE_MAX_SECONDS.get()
               );
               int seconds = StudyFocus.duration(p, min + p.m_217043_().m_188503_(max - min + 1));
               CompoundTag t = new CompoundTag();
               t.m_128379_("pair", true);
               t.m_128405_("remaining", seconds);
               t.m_128405_("duration", seconds);
               // Table position and dimension are stored so that pageTick counts down only at this
               // same table.
               t.m_128356_("table", new BlockPos(menu.x, menu.y, menu.z).m_121878_());
               t.m_128359_("dimension", p.m_9236_().m_46472_().m_135782_().toString());
               // The first countdown step waits 20 game ticks, one second of game time.
               t.m_128356_("next_tick", p.f_8924_.m_129783_().m_46467_() + 20L);
               kol.m_7993_().m_41774_(1);
               davina.m_7993_().m_41774_(1);
               vars.magiccurrent -= (double)StudyFocus.duration(p, 100);
               vars.markSyncDirty();
               // Starting page study drops any enchantment research in progress, so this path
               // never leaves both stored.
               data(p).m_128473_("study");
               data(p).m_128365_("page_study", t);
               // Slots are marked changed and the menu is broadcast after the stacks shrink, so
               // the client sees the consumed pages.
               kol.m_6654_();
               davina.m_6654_();
               menu.m_38946_();
               feedback(p, "message.tvdu.kemiya.page_started", seconds);
            }
         } else {
            feedback(p, "message.tvdu.kemiya.page_input");
         }
      }
   }

   /**
    * Returns false only when no page study exists, letting tick fall through to enchantment
    * research. Any stored page study returns true, so it blocks research even while it is paused
    * at another table or dimension.
    */
   private static boolean pageTick(ServerPlayer p, SigilTableGUIMenu menu, BlockPos center) {
      CompoundTag t = data(p).m_128469_("page_study");
      if (t.m_128456_()) {
         return false;
      } else if (t.m_128454_("table") == center.m_121878_()
         && t.m_128461_("dimension").equals(p.m_9236_().m_46472_().m_135782_().toString())) {
         long now = p.f_8924_.m_129783_().m_46467_();
         // Game time limits the countdown to one step per 20 ticks, however often this is called.
         if (now < t.m_128454_("next_tick")) {
            return true;
         } else {
            t.m_128356_("next_tick", now + 20L);
            int left = Math.max(0, t.m_128451_("remaining") - 1);
            t.m_128405_("remaining", left);
            if (left > 0) {
               return true;
            } else {
               // At zero the study is removed and 10 xp is awarded.
               data(p).m_128473_("page_study");
               award(p, 10);
               feedback(p, "message.tvdu.kemiya.page_learned");
               return true;
            }
         }
      } else {
         return true;
      }
   }

   public static void status(ServerPlayer p) {
      CompoundTag t = data(p);
      // Reports the grimoire study first, then page study, then enchantment research; with none
      // stored, the empty compound gives 0 remaining.
      CompoundTag study = t.m_128469_(
         t.m_128425_("grimoire_study", 10) ? "grimoire_study" : (t.m_128425_("page_study", 10) ? "page_study" : "study")
      );
      feedback(p, "message.tvdu.kemiya.status", level(p), study.m_128451_("remaining"));
   }

   /**
    * Handles a button press on the sigil table. The range and caster checks come first for every
    * id, and the table must be within 8 blocks because 64 is a squared distance. Slot 0 holds the
    * target and slot 1 the material.
    */
   public static void action(ServerPlayer p, SigilTableGUIMenu menu, int id, int selection) {
      if (!menu.m_6875_(p) || p.m_20275_((double)menu.x + 0.5, (double)menu.y + 0.5, (double)menu.z + 0.5) > 64.0) {
         feedback(p, "message.tvdu.kemiya.table_range");
      } else if (!DarkObjects.caster(p)) {
         feedback(p, "message.tvdu.artifact.casting_blocked");
      } else {
         Map<Integer, Slot> slots = menu.getSlots();
         ItemStack target = ((Slot)slots.get(0)).m_7993_();
         ItemStack material = ((Slot)slots.get(1)).m_7993_();
         BlockPos center = new BlockPos(menu.x, menu.y, menu.z);
         // Ids 0 and 1 move power between player and object, with 1 choosing the other direction.
         // Ids 7 to 10 need no candle, and every other id does.
         if (id != 0 && id != 1) {
            if (id == 10) {
               StudyFocus.press(p, selection);
               menu.m_38946_();
            } else if (id == 7) {
               if (!DarkObjects.eligible(target) || target.m_41613_() != 1) {
                  feedback(p, "message.tvdu.artifact.invalid_object");
                  return;
               }

               CompoundTag object = DarkObjects.data(target);
               int count = 0;

               // Flips the active flag of each passive and hostile effect in place; count only
               // decides which message is sent.
               for(String key : List.of("passive", "hostile")) {
                  for(Tag value : object.m_128437_(key, 10)) {
                     CompoundTag effect = (CompoundTag)value;
                     effect.m_128379_("active", !effect.m_128471_("active"));
                     ++count;
                  }
               }

               ((Slot)slots.get(0)).m_6654_();
               feedback(p, count == 0 ? "message.tvdu.kemiya.no_properties" : "message.tvdu.kemiya.properties_toggled");
            } else if (id == 8) {
               // The message is picked while page_study still exists, before all three studies are
               // cleared.
               data(p).m_128473_("grimoire_study");
               feedback(
                  p,
                  data(p).m_128425_("page_study", 10)
                     ? "message.tvdu.kemiya.page_cancelled"
                     : "message.tvdu.kemiya.cancelled"
               );
               data(p).m_128473_("study");
               data(p).m_128473_("page_study");
            } else if (id == 9) {
               status(p);
            } else if (!candle(p, center)) {
               feedback(p, "message.tvdu.kemiya.candle");
            } else {
               TvduModVariables.PlayerVariables vars = OthersideSystem.vars(p);
               // With a grimoire book in the menu, ids 2 and 3 start grimoire study instead. While
               // that study runs, every candle id below is refused.
               if ((id == 2 || id == 3) && GrimoireStudy.firstBook(menu) >= 0) {
                  GrimoireStudy.begin(p, menu);
               } else if (data(p).m_128425_("grimoire_study", 10)) {
                  feedback(p, "message.tvdu.grimoire.busy");
               } else if (id == 2) {
                  beginPages(p, menu);
               } else if (id == 3) {
                  // Id 3 with a page in the target slot starts page study rather than research.
                  if (!page(target).isEmpty()) {
                     beginPages(p, menu);
                     return;
                  }

                  if (data(p).m_128425_("page_study", 10)) {
                     feedback(p, "message.tvdu.kemiya.study_busy");
                     return;
                  }

                  List<Map.Entry<Enchantment, Integer>> list = choices(target);
                  if (list.isEmpty()) {
                     feedback(p, "message.tvdu.kemiya.research_input");
                     return;
                  }

                  // selection indexes the sorted list from choices, so the client must use the
                  // same ordering.
                  if (selection < 0 || selection >= list.size()) {
                     feedback(p, "message.tvdu.kemiya.selection");
                     return;
                  }

                  if (target.m_41613_() != 1) {
                     feedback(p, "message.tvdu.artifact.single_object");
                     return;
                  }

                  Map.Entry<Enchantment, Integer> entry = list.get(selection);
                  Enchantment enchant = entry.getKey();
                  int n = entry.getValue();
                  // Stored levels outside 1 to the enchantment's maximum are rejected.
                  if (n < 1 || n > enchant.m_6586_()) {
                     feedback(p, "message.tvdu.kemiya.invalid_level");
                     return;
                  }

                  if (level(p) < required(enchant, n)) {
                     feedback(p, "message.tvdu.kemiya.level_needed", required(enchant, n));
                     return;
                  }

                  if (learned(p, enchant) >= n) {
                     feedback(p, "message.tvdu.kemiya.already_learned");
                     return;
                  }

                  CompoundTag active = data(p).m_128469_("study");
                  // Pressing again with the same enchantment, level, table and dimension, and with
                  // an item matching the saved material, reports status instead of restarting, so
                  // progress is kept.
                  if (active.m_128461_("enchantment").equals(ForgeRegistries.ENCHANTMENTS.getKey(enchant).toString())
                     && active.m_128451_("level") == n
                     && active.m_128454_("table") == center.m_121878_()
                     && active.m_128461_("dimension")
                        .equals(p.m_9236_().m_46472_().m_135782_().toString())
                     && ItemStack.m_41728_(target, ItemStack.m_41712_(active.m_128469_("material")))) {
                     status(p);
                     return;
                  }

                  CompoundTag study = new CompoundTag();
                  study.m_128359_("enchantment", ForgeRegistries.ENCHANTMENTS.getKey(enchant).toString());
                  study.m_128405_("level", n);
                  // remaining counts down in tick while duration keeps the starting total; both
                  // get the focus-adjusted time.
                  study.m_128405_("remaining", StudyFocus.duration(p, seconds(enchant, n)));
                  study.m_128405_("duration", StudyFocus.duration(p, seconds(enchant, n)));
                  study.m_128356_("table", center.m_121878_());
                  study.m_128359_(
                     "dimension", p.m_9236_().m_46472_().m_135782_().toString()
                  );
                  // A full copy of the target stack is saved. tick checks that the slot still
                  // holds the same item with the same tags before counting down.
                  study.m_128365_("material", target.m_41739_(new CompoundTag()));
                  data(p).m_128365_("study", study);
                  feedback(
                     p, "message.tvdu.kemiya.research_started", enchant.m_44700_(n), seconds(enchant, n)
                  );
               } else if (id == 4) {
                  CompoundTag known = data(p).m_128469_("learned");
                  // Learned ids are sorted alphabetically, so selection indexes that order and not
                  // the order on any item.
                  List<String> ids = known.m_128431_().stream().sorted().toList();
                  if (ids.isEmpty()) {
                     feedback(p, "message.tvdu.kemiya.no_learned");
                     return;
                  }

                  if (selection < 0 || selection >= ids.size()) {
                     feedback(p, "message.tvdu.kemiya.selection");
                     return;
                  }

                  if (target.m_41619_() || target.m_41613_() != 1) {
                     feedback(p, "message.tvdu.kemiya.apply_input");
                     return;
                  }

                  Enchantment enchant = (Enchantment)ForgeRegistries.ENCHANTMENTS
                     .getValue(new ResourceLocation(ids.get(selection)));
                  if (enchant == null) {
                     feedback(p, "message.tvdu.kemiya.selection");
                     return;
                  }

                  int n = known.m_128451_(ids.get(selection));
                  if (n < 1 || n > enchant.m_6586_()) {
                     feedback(p, "message.tvdu.kemiya.invalid_level");
                     return;
                  }

                  if (level(p) < required(enchant, n)) {
                     feedback(p, "message.tvdu.kemiya.level_needed", required(enchant, n));
                     return;
                  }

                  // The enchantment must fit the target, and the item type checked here is refused
                  // outright.
                  if (!enchant.m_6081_(target) || target.m_150930_(Items.f_42690_)) {
                     feedback(p, "message.tvdu.kemiya.incompatible");
                     return;
                  }

                  Map<Enchantment, Integer> current = EnchantmentHelper.m_44831_(target);
                  // Only a strictly higher level than the one already on the item can be applied.
                  if (current.getOrDefault(enchant, 0) >= n) {
                     feedback(p, "message.tvdu.kemiya.already_applied");
                     return;
                  }

                  // Every other enchantment on the item must be compatible. The same enchantment
                  // at a lower level is allowed and is replaced by the put below.
                  if (current.keySet().stream().anyMatch(e -> e != enchant && !enchant.m_44695_(e))) {
                     feedback(p, "message.tvdu.kemiya.incompatible");
                     return;
                  }

                  // Cost scales with level: level 3 with a configured 20 costs 60 magic.
                  int cost = n * ArtifactConfig.ENCHANT_COST.get();
                  if (vars.magiccurrent < (double)cost) {
                     feedback(p, "message.tvdu.kemiya.magic_needed", cost);
                     return;
                  }

                  current.put(enchant, n);
                  EnchantmentHelper.m_44865_(current, target);
                  vars.magiccurrent -= (double)cost;
                  vars.markSyncDirty();
                  award(p, 5);
                  ((Slot)slots.get(0)).m_6654_();
                  feedback(p, "message.tvdu.kemiya.applied", enchant.m_44700_(n));
               } else {
                  // Ids 5 and 6 hand off to ArtifactEnchantments, with id 6 as the flag. Other ids
                  // only mark both slots changed and broadcast.
                  if (id == 5 || id == 6) {
                     ArtifactEnchantments.enchant(p, target, material, id == 6);
                  }

                  ((Slot)slots.get(0)).m_6654_();
                  ((Slot)slots.get(1)).m_6654_();
                  menu.m_38946_();
               }
            }
         } else {
            double amount = DarkObjects.move(p, target, ArtifactConfig.TRANSFER.get(), id == 1);
            feedback(p, DarkObjects.transferMessage(p, target, id == 1, amount));
            ((Slot)slots.get(0)).m_6654_();
         }
      }
   }

   /**
    * Runs study progress for a player with the sigil table menu open. Nothing advances unless the
    * player may cast, the menu is still valid, the table is within 8 blocks and a lit candle is
    * nearby.
    */
   public static void tick(ServerPlayer p) {
      if (p.f_36096_ instanceof SigilTableGUIMenu menu && DarkObjects.caster(p)) {
         BlockPos center = new BlockPos(menu.x, menu.y, menu.z);
         if (menu.m_6875_(p)
            && !(p.m_20275_((double)center.m_123341_() + 0.5, (double)center.m_123342_() + 0.5, (double)center.m_123343_() + 0.5) > 64.0)
            && candle(p, center)) {
            StudyFocus.tick(p);
            // GrimoireStudy.tick returning true claims the tick, and pageTick does the same, so
            // enchantment research counts only when neither of them is active.
            if (!GrimoireStudy.tick(p, menu, center)) {
               if (!pageTick(p, menu, center)) {
                  CompoundTag study = data(p).m_128469_("study");
                  if (study.m_128456_()) {
                     TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
                     // When idle, a page study starts by itself for a player of witch level 3 or
                     // more, below level 10, with enough magic and both page kinds in the menu.
                     if (v.witchlevel >= 3.0
                        && level(p) < 10
                        && v.magiccurrent >= (double)StudyFocus.duration(p, 100)
                        && menu.getSlots().values().stream().anyMatch(slot -> page(slot.m_7993_()).equals("kol"))
                        && menu.getSlots().values().stream().anyMatch(slot -> page(slot.m_7993_()).equals("davina"))) {
                        beginPages(p, menu);
                     }
                  } else if (study.m_128454_("table") == center.m_121878_()
                     && study.m_128461_("dimension").equals(p.m_9236_().m_46472_().m_135782_().toString())
                     && menu.m_6875_(p)
                     && !(p.m_20275_((double)center.m_123341_() + 0.5, (double)center.m_123342_() + 0.5, (double)center.m_123343_() + 0.5) > 64.0)
                     && candle(p, center)) {
                     Slot slot = (Slot)menu.getSlots().get(0);
                     ItemStack s = slot.m_7993_();
                     // The slot must still hold the same item with the same tags as saved, or the
                     // count stops.
                     if (ItemStack.m_41728_(s, ItemStack.m_41712_(study.m_128469_("material")))) {
                        Enchantment enchant = (Enchantment)ForgeRegistries.ENCHANTMENTS
                           .getValue(new ResourceLocation(study.m_128461_("enchantment")));
                        if (enchant != null && level(p) >= required(enchant, study.m_128451_("level"))) {
                           // Unlike page study, research drops by one per call with no game-time
                           // gate, so its pace follows how often tick is called.
                           int left = Math.max(0, study.m_128451_("remaining") - 1);
                           study.m_128405_("remaining", left);
                           if (left <= 0) {
                              CompoundTag known = data(p).m_128469_("learned");
                              // The learned level never drops, because it keeps the higher of the
                              // stored and studied levels.
                              known.m_128405_(study.m_128461_("enchantment"), Math.max(learned(p, enchant), study.m_128451_("level")));
                              data(p).m_128365_("learned", known);
                              // The checked item type is consumed when the config says so; any
                              // other item loses the studied enchantment instead.
                              if (s.m_150930_(Items.f_42690_)) {
                                 if (ArtifactConfig.CONSUME_BOOK.get()) {
                                    s.m_41774_(1);
                                 }
                              } else {
                                 Map<Enchantment, Integer> map = EnchantmentHelper.m_44831_(s);
                                 map.remove(enchant);
                                 EnchantmentHelper.m_44865_(map, s);
                              }

                              data(p).m_128473_("study");
                              award(p, 10);
                              slot.m_6654_();
                              menu.m_38946_();
                              feedback(p, "message.tvdu.kemiya.learned", enchant.m_44700_(study.m_128451_("level")));
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
