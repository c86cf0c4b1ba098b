/*
 * Routes a spell string, usually read from a held or carried personal grimoire, to the system that
 * handles it. castSpell wraps the work in MaintainedMagic and BlueFire and then calls
 * castSpellInner. castSpellInner tries spell families in a fixed order and stops at the first
 * match. Some families are checked before the frozen, Hollow-form, commitment, witch-level or
 * magic-lock gates, so those spells skip those gates. isKnownSpell mirrors the set of recognised
 * spells, and castSpellInner uses it to decide whether to play the casting animation and coven
 * presentation. Spells that fall through reach the shared 4-tick book cooldown, then the salt ward
 * spells, a few fixed words, and finally the QuickCastSpells route table.
 */
package net.mcreator.tvdu.magic;

import java.util.List;
import java.util.Set;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.ancient.AncientSpirits;
import net.mcreator.tvdu.artifact.ArtifactSpells;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.hollow.HollowForm;
import net.mcreator.tvdu.hollow.HollowMagic;
import net.mcreator.tvdu.hunter.HunterMarks;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.locator.LocatorMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.AncestralSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.ChipSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.CovenSpellsProcedure;
import net.mcreator.tvdu.procedures.DarkSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.EnchantmentSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.ExpressionSpellsSimpleProcedure;
import net.mcreator.tvdu.procedures.GeminiMergeProcedure;
import net.mcreator.tvdu.procedures.LikoutProcedure;
import net.mcreator.tvdu.procedures.MuseSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.PotionSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.RickySpellsCalledProcedure;
import net.mcreator.tvdu.procedures.SpiritSpellsProcedure;
import net.mcreator.tvdu.procedures.TraditionalSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.TransfigurationSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.UtilitySpellsCalledProcedure;
import net.mcreator.tvdu.procedures.VengeSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.VoodooSpellsCalledProcedure;
import net.mcreator.tvdu.procedures.WaSiMiNisiyiProcedure;
import net.mcreator.tvdu.procedures.XenonSpellsCalledProcedure;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.mcreator.tvdu.remains.ResuscitationSystem;
import net.mcreator.tvdu.rework.BlueFire;
import net.mcreator.tvdu.rework.ReworkSpells;
import net.mcreator.tvdu.ritual.HellicRitual;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.sacrifice.SacrificeSpells;
import net.mcreator.tvdu.sireline.OriginalMagic;
import net.mcreator.tvdu.social.CooperativeCasting;
import net.mcreator.tvdu.social.CovenMagic;
import net.mcreator.tvdu.ward.SaltWards;
import net.mcreator.tvdu.ward.WardRule;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class QuickCastBook {
	private QuickCastBook() {
	}

	/**
	 * Searches the main hand first, then the off hand, then every inventory slot in index order,
	 * and returns the first personal grimoire found. If there is none, it returns the empty stack
	 * rather than null.
	 */
	public static ItemStack findBook(ServerPlayer player) {
		if (player.m_21205_().m_150930_(TvduModItems.PERSONAL_GRIMOIRE.get()))
			return player.m_21205_();
		if (player.m_21206_().m_150930_(TvduModItems.PERSONAL_GRIMOIRE.get()))
			return player.m_21206_();
		for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
			ItemStack stack = player.m_150109_().m_8020_(slot);
			if (stack.m_150930_(TvduModItems.PERSONAL_GRIMOIRE.get()))
				return stack;
		}
		return ItemStack.f_41583_;
	}

	/**
	 * Ignores empty or non-grimoire stacks, dead players and spectators. The spell is the string
	 * stored under the "spell" key of the book's tag.
	 */
	public static void cast(ServerPlayer player, ItemStack book) {
		if (book.m_41619_() || !book.m_150930_(TvduModItems.PERSONAL_GRIMOIRE.get()) || !player.m_6084_() || player.m_5833_())
			return;
		castSpell(player, book.m_41784_().m_128461_("spell"));
	}

	/**
	 * HellicRitual through LocatorMagic receive the raw text. From HollowMagic on, the text is
	 * normalised first, so those families and the ward, route and fixed-word checks all compare
	 * normalised spellings. Any new family checked here should also get a branch in castSpellInner
	 * at the matching point in its order.
	 */
	public static boolean isKnownSpell(String spell) {
		if (HellicRitual.known(spell))
			return true;
		if (HunterMarks.known(spell))
			return true;
		if ("tenebris anima vestra".equals(QuickCastSpells.normalize(spell)))
			return true;
		if (HaraeMagic.known(spell))
			return true;
		if (MagicRelease.known(spell))
			return true;
		if (ReworkSpells.known(spell))
			return true;
		if (SpiritRituals.known(spell))
			return true;
		if (ArtifactSpells.known(spell))
			return true;
		if (OriginalMagic.known(spell))
			return true;
		if (AncientSpirits.known(spell))
			return true;
		if (ResuscitationSystem.known(spell))
			return true;
		if (PsychicRealms.known(spell))
			return true;
		if (LocatorMagic.known(spell))
			return true;
		spell = QuickCastSpells.normalize(spell);
		if (HollowMagic.known(spell))
			return true;
		if (spell.equals("tenebris infinitis me aperio"))
			return true;
		if (CovenMagic.known(spell))
			return true;
		if (AncientMagic.known(spell))
			return true;
		if (SacrificeSpells.known(spell))
			return true;
		if (!QuickCastSpells.routes(spell).isEmpty())
			return true;
		for (WardRule rule : WardRule.values())
			if (rule.spell.equals(spell))
				return true;
		// These five fixed words are matched exactly after normalisation, and each has its own
		// case in castSpellInner's switch.
		return Set.of("sal fortifica", "sal dissolvo", "sanguinem desimilus", "nisiyi", "likout").contains(spell);
	}

	/**
	 * Any expression intercept re-enters through this method, so the replayed cast runs inside
	 * both wrappers again.
	 */
	public static void castSpell(ServerPlayer player, String rawSpell) {
		MaintainedMagic.run(player, () -> BlueFire.run(player, () -> castSpellInner(player, rawSpell)));
	}

	private static void castSpellInner(ServerPlayer player, String rawSpell) {
		SpellCooldowns.prepare(player);
		// Channel bindings are handled before the frozen check, so a bound channel still fires
		// while the player is incapacitated.
		if (ChannelBindings.index(rawSpell) >= 0) {
			ChannelBindings.cast(player, rawSpell);
			return;
		}
		if (Incapacitation.frozen(player))
			return;
		if (HellicRitual.known(rawSpell)) {
			HellicRitual.cast(player);
			return;
		}
		if (HunterMarks.known(rawSpell)) {
			HunterMarks.cast(player);
			return;
		}
		if ("tenebris anima vestra".equals(QuickCastSpells.normalize(rawSpell))) {
			SpeciesAbilities.use(player, 3);
			return;
		}
		if (MagicRelease.known(rawSpell)) {
			MagicRelease.cast(player);
			return;
		}
		// The Hollow toggle comes before the Hollow-form block, which lets a player in Hollow form
		// use it to leave. If the order were swapped, they could not get out by casting.
		if (HollowForm.known(rawSpell)) {
			HollowForm.toggle(player);
			return;
		}
		if (CastingEffects.blocked(player)) {
			player.m_5661_(Component.m_237113_("Return from Hollow form before casting spells."), true);
			return;
		}
		if (HaraeMagic.known(rawSpell)) {
			// If the expression system takes over, it is handed a callback that replays the whole
			// cast, and the cast stops here.
			if (ExpressionCasting.intercept(player, () -> castSpell(player, rawSpell)))
				return;
			HaraeMagic.cast(player);
			return;
		}
		// The animation plays for every recognised spell, including ones that a later gate such as
		// commitment or cooldown then rejects.
		if (isKnownSpell(rawSpell))
			CastingEffects.animate(player, rawSpell);
		if (ReworkSpells.known(rawSpell)) {
			ReworkSpells.cast(player, rawSpell);
			return;
		}
		if (SpiritRituals.known(rawSpell)) {
			SpiritRituals.cast(player, rawSpell);
			return;
		}
		if (AncientSpirits.known(rawSpell)) {
			AncientSpirits.cast(player, rawSpell);
			return;
		}
		// This second intercept covers every spell family handled after this point; the families
		// handled above it never reach it.
		if (ExpressionCasting.intercept(player, () -> castSpell(player, rawSpell)))
			return;
		if (ResuscitationSystem.known(rawSpell)) {
			ResuscitationSystem.cast(player);
			return;
		}
		// Families from here down need the spell to pass the grimoire commitment check.
		if (!SpellCommitment.requireSpell(player, rawSpell))
			return;
		if (!player.m_6084_() || player.m_5833_())
			return;
		// Coven presentation and cooperative echo run alongside the cast, when the coven is ready.
		// They do not return, so the spell still goes on to its own handler below.
		if (isKnownSpell(rawSpell) && CovenMagic.ready(player)) {
			SpellPresentation.cast(player, rawSpell);
			CooperativeCasting.echo(player, rawSpell);
		}
		if (OriginalMagic.known(rawSpell)) {
			OriginalMagic.cast(player, rawSpell);
			return;
		}
		if (PsychicRealms.known(rawSpell)) {
			PsychicRealms.infuse(player);
			return;
		}
		if (LocatorMagic.known(rawSpell)) {
			LocatorMagic.cast(player, rawSpell);
			return;
		}
		if (HollowMagic.known(rawSpell)) {
			HollowMagic.cast(player, rawSpell);
			return;
		}
		if (QuickCastSpells.normalize(rawSpell).equals("tenebris infinitis me aperio")) {
			ExpressionSystem.finish(player);
			return;
		}
		if (CovenMagic.known(rawSpell)) {
			CovenMagic.cast(player, rawSpell);
			return;
		}
		if (ArtifactSpells.known(rawSpell)) {
			ArtifactSpells.cast(player, rawSpell);
			return;
		}
		// AncientMagic and SacrificeSpells return before the witch-level, magic-lock and
		// magic-block gates below, so those gates apply only to wards, the fixed words and routed
		// spells.
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		if (AncientMagic.known(rawSpell)) {
			AncientMagic.cast(player, rawSpell);
			return;
		}
		if (SacrificeSpells.known(rawSpell)) {
			SacrificeSpells.cast(player, rawSpell);
			return;
		}
		if (vars.witch < 1.0D || vars.magiclock != 0.0D || OthersideSystem.magicBlocked(player))
			return;

		String spell = QuickCastSpells.normalize(rawSpell);
		if (spell.isEmpty())
			return;
		// The 4-tick gap between book casts is measured on the overworld clock, whatever dimension
		// the player is in. It is started before the spell is matched, so an unknown spell still
		// uses up the gap.
		long gameTime = player.f_8924_.m_129783_().m_46467_();
		if (!SpellCooldowns.ready(player, "tvdu_book_next_cast", gameTime))
			return;
		SpellCooldowns.start(player, "tvdu_book_next_cast", gameTime, 4L);

		Level world = player.m_9236_();
		double x = player.m_20185_();
		double y = player.m_20186_();
		double z = player.m_20189_();
		// Each ward rule's spell binds that rule. The first rule whose spell matches wins.
		for (WardRule rule : WardRule.values())
			if (rule.spell.equals(spell)) {
				SaltWards.act(player, "bind", rule);
				return;
			}
		switch (spell) {
			case "sal fortifica" -> {
				SaltWards.act(player, "reinforce");
				return;
			}
			case "sal dissolvo" -> {
				SaltWards.act(player, "disrupt");
				return;
			}
			case "sanguinem desimilus" -> {
				GeminiMergeProcedure.execute(player);
				return;
			}
			case "likout" -> {
				LikoutProcedure.execute(world, x, y, z, player);
				return;
			}
			case "nisiyi" -> {
				// Nisiyi runs only when the player's muse value passes the expression trait check;
				// otherwise it quietly does nothing.
				if (ExpressionCasting.trait(player, vars.muse))
					WaSiMiNisiyiProcedure.execute(world, x, y, z, player);
				return;
			}
		}

		// One spell can map to several routes, and every route runs in list order, each with its
		// own text.
		List<QuickCastSpells.Route> routes = QuickCastSpells.routes(spell);
		if (routes.isEmpty()) {
			player.m_5661_(Localization.format("Unknown grimoire spell: %s", spell), true);
			return;
		}
		for (QuickCastSpells.Route route : routes)
			switch (route.handler()) {
				case "AncestralSpellsCalledProcedure" ->
						AncestralSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "ChipSpellsCalledProcedure" -> ChipSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "CovenSpellsProcedure" -> CovenSpellsProcedure.execute(world, x, y, z, player, route.text());
				case "DarkSpellsCalledProcedure" -> DarkSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "EnchantmentSpellsCalledProcedure" ->
						EnchantmentSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "ExpressionSpellsSimpleProcedure" ->
						ExpressionSpellsSimpleProcedure.execute(world, x, y, z, player, route.text());
				case "MuseSpellsCalledProcedure" -> MuseSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "PotionSpellsCalledProcedure" ->
						PotionSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "RickySpellsCalledProcedure" -> RickySpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "SpiritSpellsProcedure" -> SpiritSpellsProcedure.execute(world, x, y, z, player, route.text());
				case "TraditionalSpellsCalledProcedure" ->
						TraditionalSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "TransfigurationSpellsCalledProcedure" ->
						TransfigurationSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "UtilitySpellsCalledProcedure" ->
						UtilitySpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "VengeSpellsCalledProcedure" -> VengeSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "VoodooSpellsCalledProcedure" ->
						VoodooSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				case "XenonSpellsCalledProcedure" -> XenonSpellsCalledProcedure.execute(world, x, y, z, player, route.text());
				// A route whose handler name has no case here throws. The route table and this
				// switch must therefore be kept in step.
				default -> throw new IllegalStateException("Unknown spell handler: " + route.handler());
			}
	}
}
