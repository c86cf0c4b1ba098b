/*
 * Rolls an entity's species and traits on its first call, then adjusts its magic and energy pools.
 * The first call is detected by the started flag in the player-variables capability. On that call
 * a chain of RarityConfig rolls picks exactly one of witch, werewolf or psychic, and independent
 * extras are rolled after it. The pool bonuses, the ancient-bloodline roll and the no-species
 * fallback run on every call with a non-null entity. Reads use orElseGet with a fresh
 * PlayerVariables, so without the capability they see defaults and the ifPresent writes are
 * dropped.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpeciesMagic;
import net.mcreator.tvdu.magic.WerewitchSystem;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class NatureIsCreatingAPlayerProcedure {
	public static void execute(Entity entity) {
		// Sampled before the null check and before any write below, so it records the Otherside
		// started state at entry. The short-circuit keeps vars from being called with null, and
		// WerewitchSystem.newCharacter runs at the end only when this flag was false at entry.
		boolean werewitchFresh = entity != null && !OthersideSystem.vars(entity).started;
		if (entity == null)
			return;
		if (entity instanceof Player _player)
			_player.m_6915_();
		// The creation block runs only while started is false and sets started itself, so a repeat
		// call skips everything down to the bloodline call.
		if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).started) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.started = true;
				// Age is drawn with bounds 15 and 20 from a fresh random source.
				capability.age = Mth.m_216271_(RandomSource.m_216327_(), 15, 20);
				capability.markSyncDirty();
			});
			// Species chain: each else-if rolls only when every roll before it failed, so exactly
			// one species branch runs. If all four rolls fail, the entity becomes psychic.
			if (RarityConfig.chance("species", "creation.initialWitch")) {
				NatureGivesWitchesMagicProcedure.execute(entity);
				{
					double _setval = 1.0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.witch = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof ServerPlayer _player) {
					// Looks up tvdu:witch_adv and, when the progress check m_8193_ is false,
					// passes each criterion name from that progress to the player's tracker. The
					// same pattern grants the werewolf and psychic advancements further down.
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:witch_adv"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else if (RarityConfig.chance("species", "creation.werewolfAfterFailedWitch")) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:werewolf_adv"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					double _setval = 1.0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.werewolf = _setval;
						capability.markSyncDirty();
					});
				}
				{
					// Fur colour and venom type are random picks with bounds 1–9 and 1–7, and they
					// are set only in the werewolf branch.
					double _setval = (double) Mth.m_216271_(RandomSource.m_216327_(), 1, 9);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.furcolour = _setval;
						capability.markSyncDirty();
					});
				}
				{
					double _setval = (double) Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.venomtype = _setval;
						capability.markSyncDirty();
					});
				}
			} else if (RarityConfig.chance("species", "creation.fallbackWitch")) {
				NatureGivesWitchesMagicProcedure.execute(entity);
				{
					double _setval = 1.0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.witch = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:witch_adv"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else if (RarityConfig.chance("species", "creation.secondFallbackWitch")) {
				NatureGivesWitchesMagicProcedure.execute(entity);
				{
					double _setval = 1.0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.witch = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:witch_adv"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			} else {
				{
					double _setval = 1.0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychic = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:psychic_adv"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
			}
			// Rolled independently of the species chain, so a witch or werewolf can also become
			// psychic. Here energymax is replaced, not added to, with a value from 0 to 500, and
			// the pool bonuses further down then build on it.
			if (RarityConfig.chance("species", "creation.extraPsychic")) {
				if (entity instanceof ServerPlayer _player) {
					Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:psychic_adv"));
					AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_player.m_8960_().m_135988_(_adv, criteria);
					}
				}
				{
					double _setval = 1.0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychic = _setval;
						capability.markSyncDirty();
					});
				}
				{
					double _setval = (double) Mth.m_216271_(RandomSource.m_216327_(), 0, 500);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energymax = _setval;
						capability.markSyncDirty();
					});
				}
				// Siren can only be reached through the extra-psychic roll.
				if (RarityConfig.chance("species", "creation.sirenIfExtraPsychic")) {
					{
						boolean _setval = true;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.siren = _setval;
							capability.markSyncDirty();
						});
					}
					// The chat message is sent only when the level's m_5776_ check is false; the
					// flag above is set either way.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("You are a natural born siren, your power comes from your hunger..."), false);
				}
			}
			// Muse and phoenix are independent trait rolls, so either, both or neither may be set.
			if (RarityConfig.chance("traits", "creation.muse")) {
				{
					boolean _setval = true;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.muse = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You are a muse, a being that inspires..."), false);
			}
			if (RarityConfig.chance("traits", "creation.phoenix")) {
				{
					boolean _setval = true;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.phoenix = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("You have the Phoenix gene, fire calls you..."), false);
			}
			// Runs before the firstborn check further down, so that check sees the capability as
			// this call left it.
			NatureGivesBloodlinesProcedure.execute(entity);
		}
		// From here on the code runs on every call, not only the first, so repeat calls can keep
		// stacking these random bonuses onto the stored maxima.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
			// A witch has a 10% chance of adding 200–500 to magicmax.
			if (Math.random() < 0.1) {
				{
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
							+ Mth.m_216271_(RandomSource.m_216327_(), 200, 500);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magicmax = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
			// This roll is keyed on psychic, not witch: a psychic who wins potentMagic gains
			// 1000–2000 magicmax.
			if (RarityConfig.chance("traits", "creation.potentMagic")) {
				{
					boolean _setval = true;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.potentmagic = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Your magic capacity is extreme..."), false);
				{
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
							+ Mth.m_216271_(RandomSource.m_216327_(), 1000, 2000);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magicmax = _setval;
						capability.markSyncDirty();
					});
				}
			}
			if (Math.random() < 0.3) {
				{
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax
							+ Mth.m_216271_(RandomSource.m_216327_(), 200, 500);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.energymax = _setval;
						capability.markSyncDirty();
					});
				}
			}
			{
				// Fills the energy pool after both energymax changes. For example, an
				// extra-psychic roll of 300 plus a 30% bonus of 400 gives energymax 700 and
				// energycurrent 700.
				double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.energycurrent = _setval;
					capability.markSyncDirty();
				});
			}
		}
		// Rolled on every call and for every species. A failed roll on a later call does not clear
		// a flag set earlier.
		if (RarityConfig.chance("traits", "creation.ancientBloodline")) {
			{
				boolean _setval = true;
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.ancientbloodline = _setval;
					capability.markSyncDirty();
				});
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("Your bloodline is old, ancient even. You possess the capacity for ancient magic."), false);
		}
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
			// Witch value 3 skips the refill. The refill comes before the firstborn bonus:
			// magicmax 1000 fills magiccurrent to 1000, then a firstborn bonus of 300 raises
			// magicmax to 1300 while magiccurrent stays at 1000.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch != 3) {
				{
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiccurrent = _setval;
						capability.markSyncDirty();
					});
				}
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).firstborn) {
				{
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
							+ Mth.m_216271_(RandomSource.m_216327_(), 200, 500);
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magicmax = _setval;
						capability.markSyncDirty();
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("\u00A74Your magic is more potent as a first born child..."), false);
			}
		}
		// Only an entity with no species gets a -1 on witch or psychic. A -1 fails every >= 1
		// check above and is not 0, so later calls skip this branch unless something resets the
		// value to 0.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch == 0
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf == 0
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic == 0) {
			if (RarityConfig.chance("species", "creation.latentWitchInsteadOfPsychic")) {
				{
					double _setval = -1.0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.witch = _setval;
						capability.markSyncDirty();
					});
				}
			} else {
				{
					double _setval = -1.0;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.psychic = _setval;
						capability.markSyncDirty();
					});
				}
			}
		}
		if (werewitchFresh) {
			WerewitchSystem.newCharacter(entity);
		}
		// Species enforcement and the information procedure run after all writes, so they see the
		// final values.
		SpeciesMagic.enforce(entity);
		StartPlayerInformationProcedure.execute(entity);
	}
}
