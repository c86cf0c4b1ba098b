/*
 * Decides whether a player may cast a phrase spoken as a spell. Phrases that are not known
 * quick-cast spells are always allowed. Known ones pass through an ordered chain: special spell
 * families, then coven and commitment checks, ancient spell requirements, handler restrictions,
 * and finally per-spell minimums read once from a bundled JSON resource. Order matters because the
 * early families return their own verdict and skip every later check.
 */
package net.mcreator.tvdu.magic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.ancient.AncientSpell;
import net.mcreator.tvdu.ancient.AncientSpirits;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.hollow.HollowForm;
import net.mcreator.tvdu.hollow.HollowMagic;
import net.mcreator.tvdu.hunter.HunterMarks;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.mcreator.tvdu.rework.AstralProjection;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.server.level.ServerPlayer;

public final class SpokenSpellEligibility {
	/**
	 * Loaded at class initialisation; a missing or malformed resource throws, so the class fails
	 * to initialise instead of allowing everything.
	 */
	private static final JsonObject RULES = load();

	private static JsonObject load() {
		try (InputStream in = SpokenSpellEligibility.class.getResourceAsStream("/assets/tvdu/grimoires/spoken_requirements.json")) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("Missing spoken spell requirements", e);
		}
	}

	public static boolean allows(ServerPlayer p, String raw) {
		if (p == null || raw == null) return false;
		String words = QuickCastSpells.normalize(raw);
		if (!QuickCastBook.isKnownSpell(words)) return true;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		// These branches return the family's own check outright, so a hunter mark spell, for
		// example, ignores coven readiness and the JSON rules.
		if (HunterMarks.known(words) || AncientSpell.find(words) == AncientSpell.MARK) return AncientMagic.hunter(p);
		if (words.equals("tenebris anima vestra")) return SpeciesAbilities.tribrid(v) && CovenMagic.ready(p);
		if (HaraeMagic.known(words)) return HaraeMagic.eligible(p);
		if (words.equals("anima mea redeat")) return AstralProjection.active(p);
		if (PsychicRealms.known(words)) return PsychicRealms.canAct(p);
		// Hollow form spells pass at once while the hollow form flag is set; otherwise they fall
		// through to the checks below.
		if (HollowForm.known(words) && p.getPersistentData().m_128471_("tvdu_hollow_form")) return true;
		// Hollow magic and the two lupus phrases are refused unless hollow magic is active, and go
		// on to the general checks when it is.
		if ((HollowMagic.known(words) || words.equals("lupus") || words.equals("lupus nox")) && !HollowMagic.active(p)) return false;
		if (AncientSpirits.known(words)) return v.witch > 0.0 && (v.ancientbloodline || ExpressionCasting.enabled(p));
		if (!CovenMagic.ready(p) || !SpellCommitment.allows(p, words)) return false;
		AncientSpell ancient = AncientSpell.find(words);
		// Ancient spells need the bloodline, enough witch level and enough current magic, unless
		// expression casting is enabled, which skips all three.
		if (ancient != null && !ExpressionCasting.enabled(p) && (!v.ancientbloodline || v.witchlevel < ancient.level || v.magiccurrent < ancient.cost)) return false;
		if (words.equals("tenebris infinitis me aperio") && !ExpressionSystem.ready(p)) return false;
		// Some handlers are limited to the muse flag or to fixed player UUIDs or a display name; a
		// phrase with several routes must pass each one.
		for (QuickCastSpells.Route route : QuickCastSpells.routes(words)) {
			String handler = route.handler();
			if (handler.equals("MuseSpellsCalledProcedure") && !v.muse) return false;
			if (handler.equals("ChipSpellsCalledProcedure")) {
				boolean spoon = words.equals("tintinnabulum cochlearis");
				if (spoon ? !p.m_20149_().equals("00000000-0000-4000-8000-000000000001") : !Set.of("00000000-0000-4000-8000-000000000002", "00000000-0000-4000-8000-000000000003").contains(p.m_20149_())) return false;
			}
			if (handler.equals("RickySpellsCalledProcedure") && !p.m_20149_().equals("00000000-0000-4000-8000-000000000004")) return false;
			if (handler.equals("XenonSpellsCalledProcedure") && !p.m_20149_().equals("00000000-0000-4000-8000-000000000005") && !p.m_5446_().getString().equals("Dev")) return false;
		}
		// Each JSON key names a public field of the player variables: boolean fields must be true,
		// others must reach the given number. With expression casting, keys containing level are
		// skipped, so a rule of witchlevel 4 and magiccurrent 500 checks only magiccurrent.
		JsonObject rule = RULES.getAsJsonObject(words);
		if (rule == null) return true;
		for (Map.Entry<String, JsonElement> entry : rule.entrySet()) {
			try {
				Field f = v.getClass().getField(entry.getKey());
				if (f.getType() == boolean.class) {
					if (!f.getBoolean(v)) return false;
				} else if (!(ExpressionCasting.enabled(p) && entry.getKey().contains("level")) && f.getDouble(v) < entry.getValue().getAsDouble()) return false;
			} catch (ReflectiveOperationException ex) {
				// A field name in the JSON that the variables class lacks is thrown as an error,
				// not ignored.
				throw new IllegalStateException(ex);
			}
		}
		return true;
	}
}
