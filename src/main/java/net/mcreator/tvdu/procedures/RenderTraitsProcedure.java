/*
 * Turns a player's four trait flags, read from the mod's player-variables capability, into one
 * slash-separated display label. The single static method does the whole job: it rejects a null
 * entity, then walks an if/else chain in which every test reads the capability again and compares
 * the flags, returning the label of the first test that matches and falling back to a fixed label
 * otherwise. Nothing is stored between calls, so calls need no particular order.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

/**
 * Builds the display text for the combination of traits the player has.
 */
public class RenderTraitsProcedure {
	/**
	 * Returns a label naming every trait flag set in the player's capability data. Each branch
	 * accepts only its own combinations of the four flags (twin, muse, doppelganger, firstborn),
	 * so the branches do not overlap, and reordering them cannot change which label is returned.
	 */
	public static String execute(Entity entity) {
		// A null entity yields an empty string rather than "No Traits", so a caller can tell "no
		// entity" apart from "entity with no flags".
		if (entity == null)
			return "";
		// Each test calls getCapability again instead of caching the result once; when the entity
		// has no such capability, orElseGet builds a fresh PlayerVariables and the flags come from
		// its defaults. Every test compares all four flags, so twin alone lands here while twin
		// plus muse skips this branch and is caught by the Muse/Twin test further down.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == false) {
			// Reached only for twin=true with muse, doppelganger and firstborn all false.
			return "Twin";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == false) {
			// Muse alone; the same four-flag check keeps muse plus any other flag out of this
			// branch.
			return "Muse";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == false) {
			// Doppelganger alone, with the other three flags false.
			return "Doppelganger";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == true) {
			// The displayed text has a space ("First Born") even though the field is firstborn, so
			// callers matching on the string must use this exact spelling.
			return "First Born";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == false) {
			// The first of three pair branches that include twin, then three pair branches without
			// it. Twin comes last in these labels, but the order is not uniform across pairs, for
			// example "Muse/Doppelganger" against "Doppelganger/First Born", so each pair label
			// has to be matched as written.
			return "Muse/Twin";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == false) {
			// Twin and doppelganger set, with muse and firstborn false.
			return "Doppelganger/Twin";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == true) {
			// Twin and firstborn set, with muse and doppelganger false.
			return "First Born/Twin";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == false) {
			// Muse and doppelganger set without twin; muse is written first here, unlike the
			// muse-and-firstborn label below.
			return "Muse/Doppelganger";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == true) {
			// Muse and firstborn set, with twin and doppelganger false.
			return "Muse/First Born";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == true) {
			// Doppelganger and firstborn set, with twin and muse false.
			return "Doppelganger/First Born";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == false
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == true) {
			// The only three-flag combination without twin, so it gets its own fixed label; the
			// other three triples all include twin and share the computed branch below.
			return "Doppelganger/First Born/Muse";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == true
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse ? 1 : 0)
						+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger ? 1 : 0)
						+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn ? 1 : 0) == 2) {
			// The test above maps muse, doppelganger and firstborn to 1 or 0 and requires a sum of
			// exactly 2, so together with twin=true it accepts exactly the three triples that
			// contain twin. The label is then built in the fixed order Doppelganger, First Born,
			// Muse, then Twin: twin, muse and firstborn give 0+1+1=2 and "First Born/Muse/Twin",
			// while twin, muse and doppelganger give "Doppelganger/Muse/Twin".
			return (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger ? "Doppelganger/" : "")
					+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn ? "First Born/" : "")
					+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse ? "Muse/" : "") + "Twin";
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).twin == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).doppelganger == true
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn == true) {
			// Only the all-four case has a label that includes Twin alongside all three other
			// traits.
			return "Doppelganger/First Born/Muse/Twin";
		}
		// Reached when no flag is set.
		return "No Traits";
	}
}
