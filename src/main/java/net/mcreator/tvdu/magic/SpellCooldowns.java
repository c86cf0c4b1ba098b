/*
 * Keeps spell cooldowns in an entity's persistent data in two forms. The first is absolute tick
 * deadlines: start writes them and ready compares them with the current tick. The second is
 * countdown numbers: countdownStart writes them, countdownReady checks them, and tick lowers them
 * on each call, but only for LEGACY keys. duration turns a base length into the real one: zero for
 * free entities, and half, rounded up, for half ones. Keys passed to ready or start are marked in
 * the REGISTRY compound so that clear can find them later, along with the fixed DEADLINES names
 * and prefix matches. A free entity's cooldowns are all wiped whenever ready, start, the countdown
 * methods or tick see it, and so are those of a player switching to CREATIVE.
 */
package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import net.mcreator.tvdu.ancient.AncientData;
import net.mcreator.tvdu.ancient.AncientSpell;
import net.mcreator.tvdu.artifact.ArtifactEnchantments;
import net.mcreator.tvdu.locator.LocatorSpell;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SpellCooldowns {
	private SpellCooldowns() {
	}

	/**
	 * Countdown keys holding doubles. tick lowers them, and clear removes them outright; a key
	 * that is not listed here is never lowered by tick, even if countdownStart set it.
	 */
	public static final String[] LEGACY = {
			"Hic mundus conservandus est", "Lanuae Tibi", "Menedek Qual Suurenta", "Non Vitalis", "Salus sodalitati meae",
			"Sanatio a tabe", "Volare", "annosdetineo", "annosdetineonas", "annosdetineonos", "annosdetineonox",
			"aqua respiratio", "asinta", "bloovekek", "celeritas", "coagulum", "corumspiritus", "dropsy", "exterramortuorum",
			"fecundare", "filia maximo", "fractos", "fractosaranea", "frugifer", "fulgur pluvia", "gratas", "gratas ignis caeli",
			"gravibus traditur", "hashinvgif", "hashinvgifminit", "hoccinisdebilitat", "igini", "igninoxkinto", "immotus", "incendia",
			"lupus", "lupusnox", "me ad veni", "mentalfry", "motus", "nocturna", "nri nri", "nunc me abscondo", "ubi es",
			"nunc te revelabo", "nunc te revelabo extrmus", "occulta tutela", "off terram", "ohunpada", "operationemhuiussanguinis",
			"ossox", "ostendemihimaleficas", "posswapper", "provectior", "refectionem innata", "resistus",
			"retexamus sanguinem maledictum", "revertiimmortalitatis", "saturus", "secundo cutis", "serva", "sine air", "sinu", "vados",
			"venez", "veni ad me", "veni ad me coetus meus", "ventus", "viribus", "vitam bestiae tollere", "idoti", "nisiyi"
	};

	/**
	 * Name of the nested compound listing keys seen by ready and start; clear removes every key
	 * marked there, then drops the compound itself.
	 */
	private static final String REGISTRY = "tvdu_spell_cooldown_keys";
	/**
	 * Fixed deadline keys that clear always removes, whether or not they were ever registered.
	 */
	private static final Set<String> DEADLINES = Set.of(
			"fecundare_cd", "tvdu_book_next_cast", "tvdu_grimoire_cast", "tvdu_ancient_cast", "tvdu_hollow_global",
			"tvdu_harae_next", "tvdu_original_creation", "tvdu_hellic_ritual", "tvdu_sacrifice_cast", "tvdu_cb_next",
			"tvdu_expression_spell_next", "tvdu_artifact_next", "tvdu_release_next", "tvdu_resuscitation_ready",
			"tvdu_enchantment_siphon_next", "tvdu_self_cycle_next"
	);
	/**
	 * clear treats any key starting with one of these as a cooldown, whatever follows the prefix.
	 */
	private static final String[] PREFIXES = {
			"tvdu_hollow_cast_", "tvdu_coven_cast_", "tvdu_original_spell_", "tvdu_wolf_spell_"
	};

	/**
	 * True only for a Player whose m_150110_() has f_35937_ set; such an entity pays no cooldown,
	 * and each check on it also wipes its stored cooldowns through prepare.
	 */
	public static boolean free(Entity entity) {
		return entity instanceof Player player && player.m_150110_().f_35937_;
	}

	/**
	 * True when witch is exactly 2, or when witch is at least 1, werewolf is between 2 and 4
	 * inclusive and vampire is at least 1; for example, witch 1, werewolf 3, vampire 1 qualifies,
	 * while werewolf 5 does not.
	 */
	public static boolean half(Entity entity) {
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity);
		return v.witch == 2 || (v.witch >= 1 && v.werewolf >= 2 && v.werewolf <= 4 && v.vampire >= 1);
	}

	/**
	 * Negative bases count as 0; under half the length is rounded up, so base 7 gives (7 + 1) / 2
	 * = 4 ticks, base 1 gives 1 and base 0 stays 0.
	 */
	public static long duration(Entity entity, long base) {
		return free(entity) ? 0L : half(entity) ? (Math.max(0L, base) + 1L) / 2L : Math.max(0L, base);
	}

	/**
	 * Marks key in the REGISTRY compound and writes the compound back; a repeated key only
	 * rewrites the same mark.
	 */
	private static void register(Entity entity, String key) {
		CompoundTag nbt = entity.getPersistentData();
		CompoundTag reg = nbt.m_128469_(REGISTRY);
		reg.m_128379_(key, true);
		nbt.m_128365_(REGISTRY, reg);
	}

	/**
	 * Registration happens before the free check, but for a free entity prepare then removes the
	 * whole registry again, so marks only persist for entities that really wait.
	 */
	public static boolean ready(Entity entity, String key, long tick) {
		register(entity, key);
		if (free(entity)) {
			prepare(entity);
			return true;
		}
		// The comparison is inclusive: a deadline of 1200 is ready at tick 1200.
		return entity.getPersistentData().m_128454_(key) <= tick;
	}

	/**
	 * Stores the tick at which the cooldown ends; with tick 1000, base 200 and half this is 1100.
	 * A free entity gets nothing stored, so a later ready on the key is true.
	 */
	public static void start(Entity entity, String key, long tick, long base) {
		register(entity, key);
		if (free(entity)) {
			prepare(entity);
			return;
		}
		entity.getPersistentData().m_128356_(key, tick + duration(entity, base));
	}

	public static boolean countdownReady(Entity entity, String key) {
		if (free(entity)) {
			prepare(entity);
			return true;
		}
		double value = entity.getPersistentData().m_128459_(key);
		// Zero, negative, NaN and infinite values all count as ready, so a malformed value never
		// blocks a spell; unlike ready, the key is not registered.
		return !Double.isFinite(value) || value <= 0.0;
	}

	public static void countdownStart(Entity entity, String key, double base) {
		if (free(entity)) {
			prepare(entity);
			return;
		}
		// Non-finite bases store 0 and negatives are raised to 0, so the stored value is always
		// finite and non-negative.
		entity.getPersistentData().m_128347_(key, Double.isFinite(base) ? Math.max(0.0, base) : 0.0);
	}

	/**
	 * Lowers each LEGACY countdown by 1, or by 2 under half, never below 0: under half, 1.5
	 * becomes 0 and 5 becomes 3. Negative or non-finite values are deleted, and values already at
	 * 0 are left as they are.
	 */
	public static void tick(Entity entity) {
		// Null entities and entities whose level reports m_5776_ true are skipped.
		if (entity == null || entity.m_9236_().m_5776_()) return;
		if (free(entity)) {
			prepare(entity);
			return;
		}
		CompoundTag nbt = entity.getPersistentData();
		double amount = half(entity) ? 2.0 : 1.0;
		for (String key : LEGACY) {
			double value = nbt.m_128459_(key);
			if (!Double.isFinite(value) || value < 0) {
				nbt.m_128473_(key);
			} else if (value > 0) {
				nbt.m_128347_(key, Math.max(0.0, value - amount));
			}
		}
	}

	/**
	 * LOWEST priority lets other handlers run first; entering CREATIVE clears every cooldown,
	 * while leaving it restores none.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void gameMode(PlayerEvent.PlayerChangeGameModeEvent event) {
		if (event.getNewGameMode() == GameType.CREATIVE && !event.getEntity().m_9236_().m_5776_()) {
			clear(event.getEntity());
		}
	}

	/**
	 * Clears only when free holds, so callers need not check first.
	 */
	public static void prepare(Entity entity) {
		if (!free(entity)) return;
		clear(entity);
	}

	/**
	 * Removes every cooldown form: the LEGACY countdowns, then any key that is a fixed deadline,
	 * is marked in the registry or is matched by legacyDeadline, and finally the registry itself.
	 */
	public static void clear(Entity entity) {
		CompoundTag nbt = entity.getPersistentData();
		for (String key : LEGACY) nbt.m_128473_(key);
		CompoundTag reg = nbt.m_128469_(REGISTRY);
		// Loops over a copy of the key names so that removals do not alter the collection being
		// iterated.
		for (String key : new ArrayList<>(nbt.m_128431_())) {
			if (DEADLINES.contains(key) || reg.m_128471_(key) || legacyDeadline(key)) nbt.m_128473_(key);
		}
		nbt.m_128473_(REGISTRY);
		// Server players also lose HunterCureSearchUntil from their AncientData entry and have
		// their ArtifactEnchantments cooldowns cleared.
		if (entity instanceof ServerPlayer player) {
			CompoundTag persistent = AncientData.get(player.f_8924_).read(player.m_20148_());
			// Reading first means edit is only called when there is an entry to remove.
			if (persistent.m_128441_("HunterCureSearchUntil")) {
				AncientData.get(player.f_8924_).edit(player.m_20148_()).m_128473_("HunterCureSearchUntil");
			}
			ArtifactEnchantments.clearCooldowns(player);
		}
	}

	/**
	 * Matches further key shapes: names made from AncientSpell or LocatorSpell constants, two
	 * spirit keys, four species keys, or anything under PREFIXES. A key such as
	 * "tvdu_ancient_other" enters the ancient branch, finds no matching constant and returns
	 * false.
	 */
	private static boolean legacyDeadline(String key) {
		if (key.startsWith("tvdu_ancient_")) {
			return Arrays.stream(AncientSpell.values()).anyMatch(spell -> key.equals("tvdu_ancient_" + spell.name()));
		}
		if (key.startsWith("tvdu_spirit_")) return key.equals("tvdu_spirit_sight") || key.equals("tvdu_spirit_revive");
		if (key.startsWith("tvdu_locator_")) {
			return Arrays.stream(LocatorSpell.values()).anyMatch(spell -> key.equals("tvdu_locator_" + spell.name()));
		}
		if (key.startsWith("tvdu_species_")) {
			return Set.of("tvdu_species_eyes", "tvdu_species_pull", "tvdu_species_scream", "tvdu_species_gaze").contains(key);
		}
		for (String prefix : PREFIXES) if (key.startsWith(prefix)) return true;
		return false;
	}
}
