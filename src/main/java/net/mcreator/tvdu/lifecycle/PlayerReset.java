/*
 * Returns a server player to a fresh state: it stops each live magic, social and lifecycle
 * subsystem for the player, strips the player's UUID and name from world saved data and map
 * variables, deletes tvdu-prefixed and legacy persistent keys, resets the capability variables,
 * then sends cleared spell wheels and grimoire data. Entities that are not server players are
 * ignored. The teardown calls come before the data wipes, and each saved-data object is marked
 * dirty after editing so the changes are saved.
 */
package net.mcreator.tvdu.lifecycle;

import java.util.ArrayList;

import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpellWheelData;
import net.mcreator.tvdu.magic.SpellWheelNetwork;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.remains.RemainsData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Centralized reset path for every transient magic, social, and lifecycle state. */
public final class PlayerReset {
	private PlayerReset() {
	}

	public static void reset(Entity entity) {
		if (!(entity instanceof ServerPlayer p))
			return;

		// Subsystems are stopped first, so each one runs against the player's state as it still
		// is, before the saved data below is cleared.
		net.mcreator.tvdu.magic.ConjunctioMagic.unlink(p);
		net.mcreator.tvdu.rework.AstralProjection.stop(p);
		net.mcreator.tvdu.rework.ReworkSpells.clear(p);
		net.mcreator.tvdu.rework.HarvestTheft.reset(p);
		net.mcreator.tvdu.rework.ReworkVisuals.cleanup(p);
		net.mcreator.tvdu.hollow.HollowRitual.remove(p);
		net.mcreator.tvdu.lifecycle.SpellCleanup.stop(p, true);
		net.mcreator.tvdu.hollow.HollowForm.stop(p);
		net.mcreator.tvdu.social.CooperativeCasting.cancel(p);
		net.mcreator.tvdu.compulsion.CompulsionSystem.clearFor(p);
		net.mcreator.tvdu.sacrifice.SacrificeSystem.breakOwned(p);
		net.mcreator.tvdu.sacrifice.SacrificeSystem.release(p.f_8924_, p.m_20148_());
		net.mcreator.tvdu.harvest.HarvestRitual.reroll(p);
		net.mcreator.tvdu.expression.ExpressionSystem.reset(p.f_8924_, p.m_20148_(), null);
		net.mcreator.tvdu.psychicrealm.PsychicRealms.adminExit(p);
		net.mcreator.tvdu.psychicrealm.PsychicRealms.collapse(p.f_8924_, p.m_20148_());
		// Psychic bonds are keyed by player UUID inside every realm, so each realm's map is
		// scanned rather than relying on one lookup.
		var psychic = net.mcreator.tvdu.psychicrealm.PsychicRealmData.get(p.f_8924_);
		for (var realm : psychic.realms.values())
			realm.bonds.remove(p.m_20148_());
		psychic.peace.remove(p.m_20148_());
		psychic.m_77762_();
		var ancient = net.mcreator.tvdu.ancient.AncientData.get(p.f_8924_);
		ancient.players.m_128473_(p.m_20149_());
		ancient.m_77762_();
		var od = net.mcreator.tvdu.otherside.OthersideData.get(p.f_8924_);
		// The anchor goes through OthersideSystem.removeAnchor only when this player holds it; the
		// ghost and removed-anchor entries are dropped either way.
		if (p.m_20148_().equals(od.anchor))
			OthersideSystem.removeAnchor(p.f_8924_);
		od.ghosts.remove(p.m_20148_());
		od.removedAnchors.remove(p.m_20148_());
		od.m_77762_();
		var lines = net.mcreator.tvdu.sireline.SirelineData.get(p.f_8924_);
		lines.members.remove(p.m_20148_());
		// A sireline rooted at this player is flagged broken but kept, while the player's
		// membership entry is removed.
		var line = lines.roots.get(p.m_20148_());
		if (line != null)
			line.broken = true;
		lines.m_77762_();
		net.mcreator.tvdu.sireline.OriginalStrains.reset(p);
		var rem = RemainsData.get(p.f_8924_);
		rem.latest.remove(p.m_20148_());
		// Death records are removed by their owner field, which covers every entry the player
		// owns, not just the latest one.
		rem.deaths.entrySet().removeIf(e -> e.getValue().owner.equals(p.m_20148_()));
		rem.m_77762_();
		var vars = TvduModVariables.MapVariables.get(p.m_9236_());
		// Map variable slots are matched by display name, so an empty string is written only where
		// a slot holds exactly this name; markSyncDirty then pushes the change.
		String n = p.m_7755_().getString();
		if (n.equals(vars.regentname))
			vars.regentname = "";
		if (n.equals(vars.harvest1))
			vars.harvest1 = "";
		if (n.equals(vars.harvest2))
			vars.harvest2 = "";
		if (n.equals(vars.harvest3))
			vars.harvest3 = "";
		if (n.equals(vars.harvest4))
			vars.harvest4 = "";
		vars.markSyncDirty();

		p.m_21219_();
		p.m_20095_();
		p.m_20242_(false);
		p.m_6842_(false);
		CompoundTag data = p.getPersistentData();
		// Keys are copied first because entries are removed while iterating. The accessories key,
		// the two death keys and the peace tag that selects the true-death message survive the reset.
		for (String key : new ArrayList<>(data.m_128431_()))
			if (key.startsWith("tvdu_") && !key.equals("tvdu_accessories") && !key.equals("tvdu_otherside_true_death")
					&& !key.equals("tvdu_sireline_death") && !key.equals("tvdu_psychic_peace"))
				data.m_128473_(key);
		// Prefixed keys are also removed inside the nested PlayerPersisted compound, which is then
		// put back under its key.
		CompoundTag persisted = data.m_128469_("PlayerPersisted");
		for (String key : new ArrayList<>(persisted.m_128431_()))
			if (key.startsWith("tvdu_"))
				persisted.m_128473_(key);
		data.m_128365_("PlayerPersisted", persisted);
		for (String key : SpellCooldowns.LEGACY)
			data.m_128473_(key);
		// Unprefixed keys from older data are removed by exact name.
		for (String key : new String[] { "amyth", "blackcandle", "bloodcircle", "boostmoonstone", "bowlofblood", "darkforest",
				"daylight", "daylightring", "locator", "magicap", "magicboost", "moonring", "pentagram", "premx", "premy",
				"premz", "runetable", "saltcircle", "skeleton", "wither", "working" })
			data.m_128473_(key);
		// Loading the NBT of a freshly built PlayerVariables resets every field in place, and the
		// two captured flags are written back, so only they survive.
		p.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(v -> {
			boolean starter = v.sttarterkit;
			boolean supporter = v.supporter;
			v.deserializeNBT(new TvduModVariables.PlayerVariables().serializeNBT());
			v.sttarterkit = starter;
			v.supporter = supporter;
			v.markSyncDirty();
		});
		SupporterRewards.applyConfiguredPermissions(p);
		SpellWheelData cleared = new SpellWheelData();
		// This runs after the key sweep above, which removed tvdu_spell_wheels, so the player ends
		// with an empty saved wheel that matches what is sent.
		p.getPersistentData().m_128365_("tvdu_spell_wheels", cleared.save());
		SpellWheelNetwork.send(p, cleared, 0.0, false);
		net.mcreator.tvdu.grimoire.GrimoireNetwork.sync(p);
		// The two ability flags are cleared and m_6885_ is called only when both player checks are
		// false.
		if (!p.m_7500_() && !p.m_5833_()) {
			p.m_150110_().f_35935_ = false;
			p.m_150110_().f_35936_ = false;
			p.m_6885_();
		}
	}
}
