/*
 * Rerolls the selected entities: for each entity resolved from the command's "name" argument it
 * runs PlayerReset.reset, sets the boolean fields of the player-variables capability to false
 * except triggerreroll, which becomes true, and calls markSyncDirty. For a ServerPlayer in a
 * ServerLevel it then goes through five advancements in fixed order (fifty, one hundred, one
 * hundred fifty, five hundred and one thousand years), passing the criteria of each one whose
 * progress passes m_8193_ to m_135998_. Other entity types get only the reset call and the
 * capability changes.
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

public class ResetRerollLogicProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments) {
		try {
			for (Entity entityiterator : EntityArgument.m_91461_(arguments, "name")) {
				// Runs before the capability lambda, so for any field written below, the value
				// written here wins over whatever reset leaves.
				PlayerReset.reset(entityiterator);
				entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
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
					capability.knockedout = false;
					capability.magicflight = false;
					capability.astralprojecting = false;
					capability.nexuschild = false;
					capability.activecure = false;
					capability.clottedblood = false;
					capability.sealed = false;
					capability.phoenix = false;
					capability.necromancer = false;
					capability.dragonborn = false;
					capability.potentmagic = false;
					capability.magicblessed = false;
					capability.hellcontract = false;
					capability.augustine = false;
					capability.rapidaging = false;
					capability.slimskin = false;
					capability.naturalunbinding = false;
					capability.regent = false;
					capability.harvestmember = false;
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
					// The only field this procedure sets to true; it is written after the cleared
					// flags and before markSyncDirty, so it is covered by the same dirty mark.
					capability.triggerreroll = true;
					capability.markSyncDirty();
				});
				// The pattern test is repeated in each of the five blocks; an entity that is not a
				// ServerPlayer, or whose level is not a ServerLevel, skips every block.
				if ((entityiterator instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level)) {
					Advancement _adv = _level.m_7654_().m_129889_()
							.m_136041_(new ResourceLocation("tvdu:fifty_years"));
					// A null lookup result for this id skips just this block; the remaining blocks
					// still run.
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						// Criteria are passed to m_135998_ only when the progress passes m_8193_;
						// progress that fails the check is left as it is. Each criterion listed by
						// m_8220_ is passed one at a time.
						if (_ap.m_8193_())
							for (String _criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, _criteria);
					}
				}
				if ((entityiterator instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level)) {
					// Same steps as the block above, for the one_hundred_years id.
					Advancement _adv = _level.m_7654_().m_129889_()
							.m_136041_(new ResourceLocation("tvdu:one_hundred_years"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (_ap.m_8193_())
							for (String _criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, _criteria);
					}
				}
				if ((entityiterator instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level)) {
					Advancement _adv = _level.m_7654_().m_129889_()
							.m_136041_(new ResourceLocation("tvdu:one_hundred_fifty_years"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (_ap.m_8193_())
							for (String _criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, _criteria);
					}
				}
				if ((entityiterator instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level)) {
					Advancement _adv = _level.m_7654_().m_129889_()
							.m_136041_(new ResourceLocation("tvdu:five_hundred_years"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (_ap.m_8193_())
							for (String _criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, _criteria);
					}
				}
				if ((entityiterator instanceof ServerPlayer _player && _player.m_9236_() instanceof ServerLevel _level)) {
					// Last of the five blocks; like the others, it runs whatever the earlier
					// blocks found.
					Advancement _adv = _level.m_7654_().m_129889_()
							.m_136041_(new ResourceLocation("tvdu:one_thousand_years"));
					if (_adv != null) {
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (_ap.m_8193_())
							for (String _criteria : _ap.m_8220_())
								_player.m_8960_().m_135998_(_adv, _criteria);
					}
				}
			}
		} catch (CommandSyntaxException e) {
			// When resolving the selector fails, the loop body is never reached: no reset, no flag
			// changes and no advancement handling for any entity.
			e.printStackTrace();
		}
	}
}
