/*
 * Handles the werewolf spells and their rules. `cast` resolves a spell name and checks the
 * caster's level, specialization, cooldown, mana and ingredients. It then applies the spell to one
 * aimed player, or to every visible player nearby for the area curse. It spends mana, ingredients
 * and the nexus only when at least one target actually changed. The player `werewolf` variable
 * carries the state: 2 and up are cursed forms, 4 is set by the crescent spell and 5 marks a bound
 * wolf. Persistent-data tags hold the pre-binding form, the end of a forced transformation and the
 * three-second transition timer.
 */
package net.mcreator.tvdu.rework;

import java.util.List;
import java.util.Set;

import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.grimoire.WitchSpecialization;
import net.mcreator.tvdu.hollow.HollowMagic;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.WerewolvesTriggerFalseProcedure;
import net.mcreator.tvdu.procedures.WerewolvesTriggertrueProcedure;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.social.CovenMagic;
import net.mcreator.tvdu.social.Packs;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Werewolf magic: lunar cursing, binding and unbinding, crescent conversion, and forced transformation. */
public final class WolfMagic {
	public static final String CURSE = "lupus", AREA = "lupus nox", BIND = "lupus ligare",
			UNBIND = "lupus solvere", CRESCENT = "hashi", FORCE = "hashi minit";
	/**
	 * Matching always goes through `SpiritRituals.normalize`, so these constants must stay in the
	 * normalized form.
	 */
	public static final Set<String> SPELLS = Set.of(CURSE, AREA, BIND, UNBIND, CRESCENT, FORCE);

	public static boolean known(String spell) {
		return SPELLS.contains(SpiritRituals.normalize(spell));
	}

	public static boolean controlled(Entity entity) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(entity);
		// A cursed entity is never controlled. Otherwise a vampire, a `werewolf` value of exactly
		// 3, or pack control is enough.
		return !Packs.cursed(entity) && (vars.vampire > 0 || vars.werewolf == 3 || Packs.controlled(entity));
	}

	public static boolean full(ServerPlayer player) {
		// Holds only at night when the overworld's moon phase is 0. The caster's own dimension is
		// not considered.
		return player.f_8924_.m_129783_().m_46462_() && player.f_8924_.m_129783_().m_46941_() == 0;
	}

	public static boolean resists(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// Needs a witch of level 7 or more with the dark or spirit level at 7 or more, outside a
		// blocked magic space.
		return vars.witch >= 1 && vars.witchlevel >= 7 && (vars.witchleveldark >= 7 || vars.witchlevelspirit >= 7)
				&& !MagicSpaces.blocked(player);
	}

	/**
	 * The player's own choice, shown and switched on the player info sheet, kept in persistent
	 * data; it starts off.
	 */
	public static boolean allowsCurses(ServerPlayer player) {
		return player.getPersistentData().m_128471_("tvdu_wolf_allow_curses");
	}

	public static boolean toggleAllowCurses(ServerPlayer player) {
		// Returns the new setting, so callers can report it without reading it again.
		boolean allow = !allowsCurses(player);
		player.getPersistentData().m_128379_("tvdu_wolf_allow_curses", allow);
		return allow;
	}

	public static boolean curse(ServerPlayer caster, ServerPlayer target) {
		if (!HollowMagic.ready(caster))
			return false;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(target);
		// Targets already at form 2 or above are left unchanged, as are those in creative or
		// spectator mode, dead targets, resisting targets and targets in a blocked space.
		if (vars.werewolf >= 2 || target.m_7500_() || target.m_5833_() || OthersideSystem.isDead(target)
				|| targetIsResisted(caster, target) || MagicSpaces.blocked(target))
			return false;
		// Cursing oneself is always consensual; anyone else must pass both the caster-side check
		// against the target and the server-side check.
		boolean consensual = target == caster || caster.m_7099_(target) && caster.f_8924_.m_129799_();
		if (!consensual)
			return false;
		// Any witch state other than 2 or 3 is stripped of magic and locked; those two keep their
		// powers alongside the curse.
		if (vars.witch != 2 && vars.witch != 3) {
			vars.witch = 0;
			vars.magiccurrent = 0;
			vars.magicmax = 0;
			vars.magiclock = 1;
		}
		vars.werewolf = 2;
		// Gives a venom type in 1..7; fur colour is rolled in the same range only when none is set
		// yet.
		vars.venomtype = 1 + target.m_217043_().m_188503_(7);
		if (vars.furcolour < 1)
			vars.furcolour = 1 + target.m_217043_().m_188503_(7);
		// Vampires become hybrids and are transformed at once instead of waiting for a full moon.
		if (vars.vampire > 0) {
			vars.transformed = true;
			WerewolvesTriggertrueProcedure.execute(target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target);
		}
		vars.markSyncDirty();
		return true;
	}

	private static boolean targetIsResisted(ServerPlayer caster, ServerPlayer target) {
		return target != caster && resists(target);
	}

	public static boolean cast(ServerPlayer player, String spell) {
		String normalized = SpiritRituals.normalize(spell);
		if (!known(normalized) || !CovenMagic.ready(player) || MagicSpaces.blocked(player))
			return false;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		boolean curse = normalized.equals(CURSE) || normalized.equals(AREA);
		// Both curse spells need the full moon; the other spells are gated by level and
		// specialization instead.
		if (curse && (!HollowMagic.ready(player) || !full(player))) {
			ReworkSpells.tell(player, "full_moon");
			return false;
		}
		// Every non-curse spell needs witch level 8. The crescent spell also needs specialization
		// 2 and ancestral level 7, binding needs 3 and unbinding needs 4; forcing has no extra
		// rule.
		if (!curse && (vars.witchlevel < 8
				|| normalized.equals(CRESCENT) && (WitchSpecialization.current(player) != 2 || vars.witchlevelancestral < 7)
				|| normalized.equals(BIND) && WitchSpecialization.current(player) != 3
				|| normalized.equals(UNBIND) && WitchSpecialization.current(player) != 4)) {
			ReworkSpells.tell(player, "wolf_level");
			return false;
		}
		long time = player.f_8924_.m_129783_().m_46467_();
		String cooldown = "tvdu_wolf_spell_" + normalized;
		if (!SpellCooldowns.ready(player, cooldown, time))
			return false;
		int cost = curse ? 5_000 : 2_000;
		// Mana is checked here but only deducted after at least one target changes, so failed
		// casts cost nothing.
		if (vars.magiccurrent < cost)
			return false;
		ServerPlayer target = normalized.equals(CURSE) && player.m_6144_() ? player : SpiritRituals.aim(player);
		// The area curse takes every other player within 10 blocks (squared distance 100 or less)
		// in the caster's line of sight. Every other spell takes only the single aimed player, or
		// the caster themself when casting the plain curse while crouching.
		List<ServerPlayer> chosen = normalized.equals(AREA) ? player.m_284548_().m_6907_().stream()
				.filter(other -> other != player && other.m_20280_(player) <= 100 && player.m_142582_(other)).toList()
				: target == null ? List.of() : List.of(target);
		TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(player.m_9236_());
		boolean ingredients = normalized.equals(BIND) || normalized.equals(UNBIND);
		if (ingredients && (map.nexus <= 0 || !player.m_150109_().m_36063_(new ItemStack(TvduModItems.DOPPELGANGER_BLOOD.get()))
				|| !player.m_150109_().m_36063_(new ItemStack(TvduModItems.MOONSTONE.get())))) {
			ReworkSpells.tell(player, "wolf_ingredients");
			return false;
		}
		if (normalized.equals(CRESCENT) && !vars.regent && map.nexus <= 0) {
			ReworkSpells.tell(player, "nexus");
			return false;
		}
		int changed = 0;
		for (ServerPlayer other : chosen) {
			if (other.m_7500_() || other.m_5833_() || !other.m_6084_() || OthersideSystem.isDead(other) || MagicSpaces.blocked(other))
				continue;
			TvduModVariables.PlayerVariables otherVars = OthersideSystem.vars(other);
			if (curse) {
				if (curse(player, other))
					changed++;
				continue;
			}
			if (normalized.equals(BIND) && otherVars.werewolf >= 1 && otherVars.werewolf != 5) {
				// Saves the pre-binding form as a double so that unbinding can restore it.
				other.getPersistentData().m_128347_("tvdu_wolf_bound_type", otherVars.werewolf);
				otherVars.werewolf = 5;
				otherVars.transformed = false;
				WerewolvesTriggerFalseProcedure.execute(other.m_9236_(), other.m_20185_(), other.m_20186_(), other.m_20189_(), other);
				changed++;
			} else if (normalized.equals(UNBIND) && otherVars.werewolf == 5) {
				// A missing saved form reads as 0, and `max` then turns it into 1, so an unbound
				// wolf is never left at 0.
				otherVars.werewolf = Math.max(1, other.getPersistentData().m_128459_("tvdu_wolf_bound_type"));
				other.getPersistentData().m_128473_("tvdu_wolf_bound_type");
				changed++;
			} else if (normalized.equals(CRESCENT) && otherVars.werewolf >= 2 && otherVars.werewolf != 5) {
				otherVars.werewolf = 4;
				changed++;
			} else if (normalized.equals(FORCE) && otherVars.werewolf >= 2 && otherVars.werewolf != 5) {
				otherVars.transformed = true;
				// The forced form is stamped to last 6,000 ticks from now.
				other.getPersistentData().m_128356_("tvdu_wolf_forced_until", time + 6_000L);
				WerewolvesTriggertrueProcedure.execute(other.m_9236_(), other.m_20185_(), other.m_20186_(), other.m_20189_(), other);
				changed++;
			}
			// Runs for every target that passed the skip checks, even when no branch applied.
			otherVars.markSyncDirty();
		}
		// Nothing is consumed on this path: no items, nexus, mana or cooldown.
		if (changed == 0) {
			ReworkSpells.tell(player, "wolf_resisted");
			return false;
		}
		if (ingredients) {
			for (Item item : List.of(TvduModItems.DOPPELGANGER_BLOOD.get(), TvduModItems.MOONSTONE.get()))
				player.m_150109_().m_36022_(stack -> stack.m_150930_(item), 1, player.f_36095_.m_39730_());
			map.nexus = 0;
			map.markSyncDirty();
		} else if (normalized.equals(CRESCENT) && !vars.regent) {
			map.nexus = 0;
			map.markSyncDirty();
		}
		vars.magiccurrent = Math.max(0, vars.magiccurrent - cost);
		vars.markSyncDirty();
		// Starts a 200-tick cooldown keyed by the normalized spell, so each spell has its own
		// timer.
		SpellCooldowns.start(player, cooldown, time, 200L);
		SpellPresentation.cast(player, spell);
		return true;
	}

	/** Three-second transition pose; holds the player in place until it ends. */
	public static boolean moonTransition(ServerPlayer player, boolean wolf) {
		// Returns true while the transition is running and false once it has finished and its tags
		// are cleared. On the first call it stores a deadline 60 ticks ahead and the requested
		// form, and starts the matching 60-tick animation. On later calls before the deadline it
		// zeroes horizontal motion but keeps vertical motion, so the player can still fall.
		CompoundTag tag = player.getPersistentData();
		long time = player.f_8924_.m_129783_().m_46467_();
		if (!tag.m_128441_("tvdu_wolf_transform_until")) {
			tag.m_128356_("tvdu_wolf_transform_until", time + 60L);
			tag.m_128379_("tvdu_wolf_transform_target", wolf);
			PlayerAnimations.play(player, "tvdu:wolf_contort", 60);
			return true;
		}
		if (time < tag.m_128454_("tvdu_wolf_transform_until")) {
			player.m_20334_(0, player.m_20184_().f_82480_, 0);
			return true;
		}
		tag.m_128473_("tvdu_wolf_transform_until");
		tag.m_128473_("tvdu_wolf_transform_target");
		return false;
	}
}
