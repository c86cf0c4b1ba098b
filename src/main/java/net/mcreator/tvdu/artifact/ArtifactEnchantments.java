/*
 * Stores potion effects on eligible dark objects and spends the objects' stored magic to use them.
 * enchant checks the player's research level, the target, the potion and the player's
 * magiccurrent, then appends entries to the item's "hostile" or "passive" list. upkeep goes
 * through the stacks from equipped, takes a per-entry cost from each item's "magic" and reapplies
 * its beneficial passive effects. cast spends ABILITY_COST from the first carried item that
 * qualifies and writes a per-phrase cooldown key, which clearCooldowns removes. Whenever item data
 * changes, the code saves and syncs AccessoryEquipment and calls m_38946_ on the player's
 * f_36096_.
 */
package net.mcreator.tvdu.artifact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public final class ArtifactEnchantments {
	/**
	 * The spoken phrases handled here; ArtifactSpells lowercases chat text before comparing, so
	 * these must stay lowercase.
	 */
	public static final String BURST = "obiectum maledico", VERVAIN = "verbena dispergo", WOLFSBANE = "aconitum dispergo";

	public static boolean known(String s) {
		// Exact, case-sensitive match against the three phrases.
		return Set.of(BURST, VERVAIN, WOLFSBANE).contains(s);
	}

	/**
	 * Gathers the accessory slots first and then OptionalCurios stacks, so accessory slots come
	 * first in the result.
	 */
	public static List<ItemStack> equipped(Player p) {
		List<ItemStack> out = new ArrayList<>();
		var h = AccessoryEquipment.get(p);
		for (int i = 0; i < h.getSlots(); i++)
			out.add(h.getStackInSlot(i));
		out.addAll(OptionalCurios.equipped(p));
		// Duplicates are found by object identity, not by equality. A stack object reported by
		// both sources is kept once, while two separate but equal stacks are both kept.
		Set<ItemStack> unique = Collections.newSetFromMap(new IdentityHashMap<>());
		// Set.add returns false for a repeat, so only the first occurrence survives and the order
		// is preserved.
		out.removeIf(s -> !unique.add(s));
		return out;
	}

	/**
	 * Each check sends feedback and returns before anything is consumed or written. The potion,
	 * the magiccurrent and the item data change only once at least one entry has been added.
	 */
	public static void enchant(ServerPlayer p, ItemStack target, ItemStack potion, boolean hostile) {
		if (KemiyaResearch.level(p) < 2) {
			KemiyaResearch.feedback(p, "message.tvdu.kemiya.level_needed", 2);
			return;
		}
		if (!DarkObjects.eligible(target) || target.m_41613_() != 1) {
			KemiyaResearch.feedback(p, "message.tvdu.artifact.invalid_object");
			return;
		}
		if (!(potion.m_41720_() instanceof PotionItem)) {
			KemiyaResearch.feedback(p, "message.tvdu.kemiya.potion_input");
			return;
		}
		// Only effects whose m_8093_ is false and whose category matches the mode qualify: HARMFUL
		// when hostile, BENEFICIAL otherwise. Neutral effects never qualify.
		var wanted = PotionUtils.m_43547_(potion).stream()
				.filter(e -> !e.m_19544_().m_8093_() && (hostile ? e.m_19544_().m_19483_() == MobEffectCategory.HARMFUL : e.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL))
				.toList();
		if (wanted.isEmpty()) {
			KemiyaResearch.feedback(p, "message.tvdu.kemiya.potion_category");
			return;
		}
		var vars = OthersideSystem.vars(p);
		int cost = ArtifactConfig.ENCHANT_COST.get();
		if (vars.magiccurrent < cost) {
			KemiyaResearch.feedback(p, "message.tvdu.kemiya.magic_needed", cost);
			return;
		}
		var data = DarkObjects.data(target);
		// Type 10 is the NBT compound type, so the list holds one compound tag per stored effect.
		var list = data.m_128437_(hostile ? "hostile" : "passive", 10);
		boolean changed = false;
		for (var e : wanted) {
			String id = ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_()).toString();
			// Effects already stored, matched by registry id, are skipped instead of counting as a
			// change.
			if (list.stream().map(t -> (CompoundTag) t).anyMatch(t -> t.m_128461_("effect").equals(id)))
				continue;
			// The list can hold at most min(3, level - 1) entries: level 2 allows 1, level 3
			// allows 2, level 4 and above allow 3. The list only grows, so the loop stops at the
			// limit.
			if (list.size() >= Math.min(3, KemiyaResearch.level(p) - 1))
				break;
			// These four effects are always stored with amplifier 0; every other effect is capped
			// at MAX_AMPLIFIER.
			int amplifier = e.m_19544_() == MobEffects.f_19607_ || e.m_19544_() == MobEffects.f_19608_ || e.m_19544_() == MobEffects.f_19611_
					|| e.m_19544_() == MobEffects.f_19609_ ? 0
							: Math.min(ArtifactConfig.MAX_AMPLIFIER.get(), e.m_19564_());
			// A higher amplifier needs more research, for example amplifier 1 needs level 3. A
			// rejected effect does not stop later effects from being considered.
			if (KemiyaResearch.level(p) < 2 + amplifier)
				continue;
			var tag = new CompoundTag();
			tag.m_128359_("effect", id);
			tag.m_128405_("amplifier", amplifier);
			tag.m_128379_("active", true);
			list.add(tag);
			changed = true;
		}
		if (!changed) {
			KemiyaResearch.feedback(p, "message.tvdu.kemiya.property_rejected");
			return;
		}
		data.m_128365_(hostile ? "hostile" : "passive", list);
		// creator and coven are written only the first time, so later enchanting by other players
		// keeps the original owner.
		if (!data.m_128403_("creator"))
			data.m_128362_("creator", p.m_20148_());
		var coven = Groups.of(p, false);
		if (!data.m_128403_("coven") && coven != null)
			data.m_128362_("coven", coven.id);
		// One potion is used up and one new stack of Items.f_42590_ is given back to the player.
		potion.m_41774_(1);
		ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(Items.f_42590_));
		vars.magiccurrent -= cost;
		vars.markSyncDirty();
		KemiyaResearch.award(p, 5);
		KemiyaResearch.feedback(p, "message.tvdu.kemiya.property_added");
	}

	/**
	 * For each equipped eligible stack, sums the upkeep of its active passive entries and pays it
	 * from the item's "magic".
	 */
	public static void upkeep(ServerPlayer p) {
		if (DarkObjects.blocked(p))
			return;
		boolean changed = false;
		for (var s : equipped(p)) {
			if (!DarkObjects.eligible(s) || s.m_41613_() != 1)
				continue;
			var list = DarkObjects.read(s).m_128437_("passive", 10);
			int cost = 0;
			for (var t : list) {
				var c = (CompoundTag) t;
				if (c.m_128471_("active"))
					cost += upkeep(c);
			}
			// Items with no active passive entries cost nothing and are left unchanged.
			if (cost == 0)
				continue;
			// When the item cannot pay in full, its magic is set to 0 and no effect is applied.
			// The item is only marked changed if it still had magic, so empty items do not trigger
			// a save each run.
			if (DarkObjects.magic(s) < cost) {
				if (DarkObjects.magic(s) > 0) {
					DarkObjects.data(s).m_128347_("magic", 0);
					changed = true;
				}
				continue;
			}
			// Example: magic 100 with a cost of 30 leaves 70.
			DarkObjects.data(s).m_128347_("magic", DarkObjects.magic(s) - cost);
			changed = true;
			for (var t : list) {
				var c = (CompoundTag) t;
				if (!c.m_128471_("active"))
					continue;
				var effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.m_135820_(c.m_128461_("effect")));
				// Only beneficial entries whose m_8093_ is false are applied. The duration is 25
				// ticks, so the effect lapses soon unless upkeep pays again.
				if (effect != null && effect.m_19483_() == MobEffectCategory.BENEFICIAL && !effect.m_8093_())
					p.m_7292_(new MobEffectInstance(effect, 25, Math.min(ArtifactConfig.MAX_AMPLIFIER.get(), Math.max(0, c.m_128451_("amplifier"))), true, false));
			}
		}
		// Saves and syncs once after all items are handled, not once per item.
		if (changed) {
			AccessoryEquipment.save(p);
			AccessoryEquipment.sync(p);
			p.f_36096_.m_38946_();
		}
	}

	/**
	 * Cost is (1 + clamped amplifier) * UPKEEP, multiplied by REGEN_MULTIPLIER for regeneration.
	 * Example: amplifier 1, UPKEEP 2, multiplier 3 gives 2 * 2 * 3 = 12.
	 */
	public static int upkeep(CompoundTag effect) {
		return (1 + Math.min(ArtifactConfig.MAX_AMPLIFIER.get(), Math.max(0, effect.m_128451_("amplifier")))) * ArtifactConfig.UPKEEP.get()
				* (effect.m_128461_("effect").equals("minecraft:regeneration") ? ArtifactConfig.REGEN_MULTIPLIER.get() : 1);
	}

	public static boolean contains(ItemStack stack, Item herb) {
		// Stacks that LocketStorage does not accept can never contain a herb.
		if (!LocketStorage.eligible(stack))
			return false;
		var h = LocketStorage.get(stack);
		for (int i = 0; i < h.getSlots(); i++)
			if (h.getStackInSlot(i).m_150930_(herb))
				return true;
		return false;
	}

	public static boolean protectedByVervain(Player p) {
		if (DarkObjects.blocked(p))
			return false;
		// Counts only equipped stacks tagged forge:locket that hold VERVAIN in their locket
		// storage.
		return equipped(p).stream()
				.anyMatch(s -> s.m_204117_(ItemTags.create(new ResourceLocation("forge:locket"))) && contains(s, TvduModItems.VERVAIN.get()));
	}

	public static void clearCooldowns(ServerPlayer player) {
		boolean changed = false;
		for (var stack : DarkObjects.carried(player)) {
			var t = DarkObjects.read(stack);
			// Iterates over a copy of the keys so that removing entries does not disturb the loop.
			for (String key : new ArrayList<>(t.m_128431_()))
				if (key.startsWith("cooldown_")) {
					DarkObjects.data(stack).m_128473_(key);
					changed = true;
				}
		}
		if (changed) {
			AccessoryEquipment.save(player);
			AccessoryEquipment.sync(player);
			player.f_36096_.m_38946_();
		}
	}

	public static void cast(ServerPlayer p, String words) {
		// prepare runs before any check, even when the phrase is unknown.
		SpellCooldowns.prepare(p);
		if (!known(words) || !p.m_6084_() || p.m_5833_() || DarkObjects.blocked(p))
			return;
		long now = p.f_8924_.m_129783_().m_46467_();
		// Only the first carried item that passes every check is used, after which the method
		// returns. If none passes, nothing happens and no feedback is sent.
		for (var s : DarkObjects.carried(p)) {
			if (!DarkObjects.eligible(s) || s.m_41613_() != 1 || DarkObjects.magic(s) < ArtifactConfig.ABILITY_COST.get())
				continue;
			var t = DarkObjects.read(s);
			// The stored cooldown is ignored when SpellCooldowns.free is true.
			if (!SpellCooldowns.free(p) && t.m_128454_("cooldown_" + words) > now)
				continue;
			var list = t.m_128437_("hostile", 10);
			boolean vervain = words.equals(VERVAIN), wolf = words.equals(WOLFSBANE);
			// The vervain phrase needs VERVAIN in the item's locket and the wolfsbane phrase needs
			// WOLFSBANE. The remaining phrase needs at least one active hostile entry.
			if ((vervain && !contains(s, TvduModItems.VERVAIN.get())) || (wolf && !contains(s, TvduModItems.WOLFSBANE.get())) || (!vervain && !wolf
					&& list.stream().noneMatch(object -> ((CompoundTag) object).m_128471_("active")))) {
				continue;
			}
			// Leaves out the caster, entities that fail m_6084_, m_7307_ or m_142582_, group
			// members, ghosts and those in HarvestRitual.waiting. Other players are included only
			// when m_129799_ holds on the server and they fail both m_7500_ and m_5833_.
			var targets = p.m_9236_().m_6443_(LivingEntity.class, p.m_20191_().m_82400_(ArtifactConfig.RADIUS.get()), e -> e != p && e.m_6084_()
					&& !e.m_7307_(p) && !Groups.same(p, e) && p.m_142582_(e) && !OthersideSystem.isGhost(e) && !HarvestRitual.waiting(e)
					&& (!(e instanceof Player other) || (!other.m_7500_() && !other.m_5833_() && p.f_8924_.m_129799_())));
			// DURATION is multiplied by 20 to give the tick count, so 10 gives 200.
			int duration = 20 * ArtifactConfig.DURATION.get();
			for (var target : targets)
				if (vervain) {
					// Vervain only affects targets with vampire > 0; wolfsbane only affects
					// targets with werewolf > 0.
					if (OthersideSystem.vars(target).vampire > 0)
						target.m_7292_(new MobEffectInstance(TvduModMobEffects.VERVAIN_POTION_EFFECT.get(), duration));
				} else if (wolf) {
					if (OthersideSystem.vars(target).werewolf > 0)
						target.m_7292_(new MobEffectInstance(TvduModMobEffects.WOLFSBANE_EFFECT.get(), duration));
				} else
					for (var object : list) {
						var c = (CompoundTag) object;
						if (!c.m_128471_("active"))
							continue;
						var effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.m_135820_(c.m_128461_("effect")));
						if (effect != null && effect.m_19483_() == MobEffectCategory.HARMFUL && !effect.m_8093_())
							target.m_7292_(new MobEffectInstance(effect, duration, Math.min(ArtifactConfig.MAX_AMPLIFIER.get(), Math.max(0, c.m_128451_("amplifier")))));
					}
			// The cost is charged even when no target was found.
			var m = DarkObjects.data(s);
			m.m_128347_("magic", DarkObjects.magic(s) - ArtifactConfig.ABILITY_COST.get());
			// With free casting the cooldown key is removed; otherwise it is set to now plus
			// SpellCooldowns.duration of COOLDOWN * 20 ticks.
			if (SpellCooldowns.free(p))
				m.m_128473_("cooldown_" + words);
			else
				m.m_128356_("cooldown_" + words, now + SpellCooldowns.duration(p, 20L * ArtifactConfig.COOLDOWN.get()));
			AccessoryEquipment.save(p);
			AccessoryEquipment.sync(p);
			p.f_36096_.m_38946_();
			return;
		}
	}
}
