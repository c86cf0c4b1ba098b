/*
 * Runs the full reset for every entity selected by a command's "name" argument. Each target gets
 * PlayerReset.reset, its capability booleans cleared with triggerreroll false, and a sync flag. A
 * ServerPlayer target also passes the completed criteria of five age advancements to m_135998_.
 * Entities are handled one after another, each fully before the next. It matches
 * ResetLogicItemProcedure except for triggerreroll and the flags it leaves alone.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.tvdu.lifecycle.PlayerReset;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ResetLogicProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments) {
		try {
			// m_91461_ resolves the selector bound to "name" before the loop starts, so if it
			// throws, no entity has been reset.
			for (Entity entity : EntityArgument.m_91461_(arguments, "name")) {
				// There is no null check as in the item version; targets come from the resolved
				// argument collection.
				PlayerReset.reset(entity);
				// This clears fewer flags than the item reset: vampirefeeding,
				// vampireforcefeeding, eyesingui and weaknedoriginal keep their values. If the
				// capability is absent, none of these writes happen.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicgen = false;
					capability.merge = false;
					capability.deadsireline = false;
					capability.darksoul = false;
					capability.ancientbloodline = false;
					capability.darkmagicimmortality = false;
					capability.immortallinked = false;
					capability.ptmarked = false;
					capability.brokensireline = false;
					capability.boundtohell = false;
					capability.triggervision = false;
					capability.glamoured = false;
					capability.activevision = false;
					capability.lookingglass = false;
					capability.psychicsight = false;
					capability.pwprisoner = false;
					capability.expressioneyes = false;
					capability.museeyes = false;
					capability.siren = false;
					capability.rulerofhell = false;
					capability.heartrip = false;
					capability.anchor = false;
					capability.entrapment1 = false;
					capability.templiving = false;
					capability.sorrowing = false;
					capability.dead = false;
					capability.slimskin = false;
					capability.rapidaging = false;
					capability.augustine = false;
					capability.hellcontract = false;
					capability.magicblessed = false;
					capability.potentmagic = false;
					capability.dragonborn = false;
					capability.necromancer = false;
					capability.phoenix = false;
					capability.sealed = false;
					capability.clottedblood = false;
					capability.activecure = false;
					capability.nexuschild = false;
					capability.astralprojecting = false;
					capability.magicflight = false;
					capability.knockedout = false;
					capability.started = false;
					capability.twin = false;
					capability.doppelganger = false;
					capability.firstborn = false;
					capability.expression = false;
					capability.vampiresight = false;
					capability.magiclink = false;
					capability.lifelink = false;
					capability.siphoningothers = false;
					capability.siphoningself = false;
					capability.paininfliction = false;
					capability.strength = false;
					capability.vampirespeed = false;
					capability.daggered = false;
					capability.transformed = false;
					capability.fangsout = false;
					capability.cured = false;
					capability.started = false;
					capability.nightvision = false;
					capability.claws = false;
					capability.invisiblity = false;
					capability.truedeath = false;
					capability.paychicpaininfliction = false;
					capability.muse = false;
					capability.vampirejump = false;
					capability.summonprotection = false;
					capability.covenleader = false;
					capability.hunter = false;
					capability.slowedaging = false;
					// Written false here, whereas the item reset leaves triggerreroll true.
					capability.triggerreroll = false;
					capability.regent = false;
					capability.harvestmember = false;
					capability.naturalunbinding = false;
					// Called after all writes so the sync flag covers every cleared field for this
					// entity.
					capability.markSyncDirty();
				});
				// Non-player targets skip all five advancement blocks; each block repeats the type
				// checks so it can stand alone.
				if (entity instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level) {
					// An id unknown to the server returns null and skips just this block.
					Advancement _adv = _level.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:fifty_years"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						// Criteria are passed to m_135998_ only when m_8193_ on the progress is
						// true, one name from m_8220_ at a time.
						if (_ap.m_8193_()) {
							for (String criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, criteria);
						}
					}
				}
				// Same steps as the fifty_years block, for one_hundred_years.
				if (entity instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level) {
					Advancement _adv = _level.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:one_hundred_years"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (_ap.m_8193_()) {
							for (String criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, criteria);
						}
					}
				}
				// Same steps again for one_hundred_fifty_years.
				if (entity instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level) {
					Advancement _adv = _level.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:one_hundred_fifty_years"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (_ap.m_8193_()) {
							for (String criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, criteria);
						}
					}
				}
				// Same steps again for five_hundred_years.
				if (entity instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level) {
					Advancement _adv = _level.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:five_hundred_years"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (_ap.m_8193_()) {
							for (String criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, criteria);
						}
					}
				}
				// Same steps again for one_thousand_years, after which the loop moves to the next
				// target.
				if (entity instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level) {
					Advancement _adv = _level.m_7654_().m_129889_().m_136041_(new ResourceLocation("tvdu:one_thousand_years"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (_ap.m_8193_()) {
							for (String criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, criteria);
						}
					}
				}
			}
		} catch (CommandSyntaxException e) {
			// The error is only printed: the command source gets no feedback, and no target was
			// touched because resolution failed first.
			e.printStackTrace();
		}
	}
}
