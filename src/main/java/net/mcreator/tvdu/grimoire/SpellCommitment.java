/*
 * Maps spell phrases and procedure names to commitment rules (school, minimum level, advanced-form
 * flag) and decides whether an entity may use them. The static block fills two insertion-ordered
 * maps through add, which splits pipe-separated lists so that every phrase or procedure on one
 * line shares a single Rule. The allows methods answer silently, while the require methods also
 * send the rule's description to a server player who is refused. Phrases listed in
 * AncientAccess.SPELLS pass an ancient-access gate before the commitment check.
 */
package net.mcreator.tvdu.grimoire;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.mcreator.tvdu.ancient.AncientAccess;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SpellCommitment {
	/**
	 * A rule with advancedForm set only binds entities at witchlevel 8 or higher and
	 * witchleveldark 7 or higher. For example, levels 9 and 6 leave the rule inapplicable, so the
	 * cast is allowed; a plain rule always applies.
	 */
	public record Rule(String school, int level, boolean advancedForm) {
		public boolean applies(Entity entity) {
			return !advancedForm || entity != null && OthersideSystem.vars(entity).witchlevel >= 8.0 && OthersideSystem.vars(entity).witchleveldark >= 7.0;
		}

		public Component description() {
			// Picks one of two message keys, with matching fallback text, and fills in the
			// specialization name looked up from WitchSpecialization.NAMES at the index
			// CommitmentRules.path gives for the school.
			return Component.m_264642_(advancedForm ? "gui.tvdu.commitment.form" : "gui.tvdu.commitment.required", advancedForm ? "Level 7+ form requires commitment to %s magic." : "Requires commitment to %s magic.", new Object[]{Localization.component(WitchSpecialization.NAMES[CommitmentRules.path(school)])});
		}
	}

	/**
	 * Keys are stored already lowercased; a phrase registered twice keeps the rule from the later
	 * add.
	 */
	private static final Map<String, Rule> WORDS = new LinkedHashMap<>();
	private static final Map<String, Rule> PROCEDURES = new LinkedHashMap<>();
	static {
		add("spirit", 8, false, "oculos spirituum aperi", "");
		add("ancestral", 8, false, "coeur blesse battre avec mwen", "CoeurBlesseBattreAvecMwenProcedure");
		add("dark", 7, false, "retexamus sanguinem maledictum", "PhasmatosRetexamusSanguinemMaledictumProcedure");
		add("dark", 10, false, "debilitat|bloo vek ek|filia maximo", "HocCinisDebilitatProcedure|BlooVekEkProcedure|FiliaMaximoProcedure");
		// An empty phrase list registers only the procedure, so this rule is reachable through
		// requireProcedure alone.
		add("dark", 10, false, "", "ImmortalityLinkingDarkMagicRightclickedProcedure");
		add("dark", 10, false, "tenebris infinitis me aperio", "");
		add("ancestral", 7, false, "valictro|ferrum crude vocem audi|vitam bestiae tollere", "ValictroProcedure|FerrumCrudeVocemAudiProcedure|VitamBestiaeTollereProcedure");
		add("traditional", 10, false, "loc|loc nox", "LocTerraSentuProcedure|LocTerraSentuElivaProcedure");
		add("traditional", 10, false, "superno anima auceps|dele laqueatorem animarum supernaturalem et libera", "SupernoAnimaAucepsProcedure|DeleLaqueatoremAnimarumSupernaturalemEtLiberaProcedure");
		add("traditional", 10, false, "immortalis nax|anima aeternitatem dimittat", "ImmortalisNaxProcedure|AnimaAeternitatemDimittatProcedure");
		add("dark", 7, true, "resistus|resistus kinto|viribus|saturus|nocturna|igni nox|celeritas|aqua respiratio|gravibus traditur", "ResistusProcedure|ResistusKintoProcedure|ViribusProcedure|SaturusKintoProcedure|NocturnaKintoProcedure|IgniNoxKintoProcedure|CeleritasKintoProcedure|AquaRespiratioProcedure|GravibusTraditurProcedure");
	}

	/**
	 * Splitting "" yields one empty segment, which the isEmpty checks skip, so either list may be
	 * left blank.
	 */
	private static void add(String school, int level, boolean form, String words, String procedures) {
		var rule = new Rule(school, level, form);
		for (var word : words.split("\\|"))
			if (!word.isEmpty()) WORDS.put(word, rule);
		for (var procedure : procedures.split("\\|"))
			if (!procedure.isEmpty()) PROCEDURES.put(procedure, rule);
	}

	private SpellCommitment() {}

	public static Map<String, Rule> spells() {
		return Collections.unmodifiableMap(WORDS);
	}

	public static Set<String> procedures() {
		return Collections.unmodifiableSet(PROCEDURES.keySet());
	}

	public static Rule rule(String words) {
		// Null maps to "", which is never a key, so null words give no rule; trimming and
		// lowercasing let " Loc " match "loc".
		return WORDS.get(words == null ? "" : words.trim().toLowerCase(Locale.ROOT));
	}

	public static boolean allows(Entity entity, Rule rule) {
		// Checks run in order and the first true wins: expression casting enabled, no rule, a
		// non-player entity, an inapplicable advanced form, and finally the player's current
		// specialization against the rule's school and level.
		return ExpressionCasting.enabled(entity) || rule == null || !(entity instanceof Player player) || !rule.applies(entity) || CommitmentRules.allows(WitchSpecialization.current(player), rule.school, rule.level);
	}

	public static boolean allows(Entity entity, String words) {
		// Only phrases listed in AncientAccess.SPELLS need ancient access; any other phrase goes
		// straight to the commitment check.
		return (!AncientAccess.SPELLS.contains(words == null ? "" : words.strip().toLowerCase(Locale.ROOT)) || AncientAccess.allowed(entity)) && allows(entity, rule(words));
	}

	/**
	 * A refusal always carries a non-null rule, because allows returns true for null, so
	 * description is safe to call here.
	 */
	private static boolean require(Entity entity, Rule rule) {
		if (allows(entity, rule))
			return true;
		if (entity instanceof ServerPlayer player)
			player.m_5661_(rule.description(), true);
		return false;
	}

	public static boolean requireSpell(Entity entity, String words) {
		return (!AncientAccess.SPELLS.contains(words == null ? "" : words.strip().toLowerCase(Locale.ROOT)) || AncientAccess.require(entity)) && require(entity, rule(words));
	}

	public static boolean requireProcedure(Entity entity, String name) {
		// An unregistered procedure name maps to a null rule and is therefore always allowed.
		return require(entity, PROCEDURES.get(name));
	}

	public static boolean darkRitual(Entity entity) {
		// Dark rituals use a fixed level-10 dark rule that the tables above do not hold.
		return require(entity, new Rule("dark", 10, false));
	}

	public static boolean darkRitualAllowed(Entity entity) {
		return allows(entity, new Rule("dark", 10, false));
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void chat(ServerChatEvent event) {}
}
