/*
 * Handles the spoken release spell, which undoes everything the caster maintains and then shows
 * expanding particle rings. Chat matching the phrase is cancelled and cast is queued on the
 * server, where it checks eligibility and cooldown, revokes maintained effects through
 * MaintainedMagic, breaks owned links, wards, spirits, banishments, circles and per-player
 * records, and clears the caster's own protective flags. Spoken Conjunctio is also routed here to
 * the spell wheel's cast.
 */
package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.ancient.AncientData;
import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.compulsion.CompulsionSystem;
import net.mcreator.tvdu.glamour.GlamourManager;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.locator.LocatorMagic;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.AstralProjection;
import net.mcreator.tvdu.rework.ReworkSpells;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.mcreator.tvdu.social.CooperativeCasting;
import net.mcreator.tvdu.ward.SaltWardData;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class MagicRelease {
	public static final String SPELL = "magia mea dimitte";

	public static boolean known(String text) {
		return SPELL.equals(QuickCastSpells.normalize(text));
	}

	// Grows from 10 blocks at level 1 to 20 blocks at level 10
	public static double radius(double level) {
		// Non-finite levels count as 1 and the tier is clamped to 1–10, so level 5.5 gives 10 + 10
		// * 4.5 / 9 = 15 blocks.
		var tier = Math.max(1, Math.min(10, Double.isFinite(level) ? level : 1));
		return 10 + 10 * (tier - 1) / 9;
	}

	public static boolean cast(ServerPlayer sp) {
		var v = OthersideSystem.vars(sp);
		// Any lock other than exactly 0 refuses, including an anchor's 4; general magic blocking
		// is waived during astral projection.
		if (!sp.m_6084_() || sp.m_5833_() || v.witch < 1 || v.magiclock != 0 || OthersideSystem.magicBlocked(sp) && !AstralProjection.active(sp))
			return false;
		var now = sp.f_8924_.m_129783_().m_46467_();
		if (!SpellCooldowns.ready(sp, "tvdu_release_next", now))
			return false;
		// The cooldown is checked and started against the overworld's game time.
		SpellCooldowns.start(sp, "tvdu_release_next", now, 20);
		SpellCleanup.stop(sp, true);
		// Bumps the caster's epoch so every effect and flag stamped for them is stripped, now or
		// when its holder next ticks or logs in.
		MaintainedMagic.release(sp);
		ConjunctioMagic.unlink(sp);
		CooperativeCasting.cancel(sp);
		CompulsionSystem.clearOwned(sp);
		GlamourManager.clear(sp);
		ReworkSpells.clear(sp);
		LocatorMagic.clearOwned(sp);
		SacrificeSystem.breakOwned(sp);
		for (var level : sp.f_8924_.m_129785_()) {
			var data = SaltWardData.get(level);
			// Iterates a copy because removing a ward changes data.wards.
			for (var ward : new ArrayList<>(data.wards))
				if (ward.owner.equals(sp.m_20148_()))
					data.remove(ward);
		}
		for (var other : sp.f_8924_.m_6846_().m_11314_()) {
			var tag = other.getPersistentData();
			if (tag.m_128403_("tvdu_spirit_caster") && tag.m_128342_("tvdu_spirit_caster").equals(sp.m_20148_()))
				SpiritRituals.dismiss(other);
			if (tag.m_128403_("tvdu_banish_caster") && tag.m_128342_("tvdu_banish_caster").equals(sp.m_20148_())) {
				tag.m_128473_("tvdu_banish_caster");
				tag.m_128473_("tvdu_banish_until");
				PlayerAnimations.stop(other);
			}
		}
		var ancient = AncientData.get(sp.f_8924_);
		// Circles are dropped by owner UUID and the ancient data is marked for saving.
		ancient.circles.removeIf(element -> ((CompoundTag) element).m_128403_("Owner") && ((CompoundTag) element).m_128342_("Owner").equals(sp.m_20148_()));
		ancient.m_77762_();
		for (var key : ancient.players.m_128431_()) {
			var tag = ancient.players.m_128469_(key);
			if (tag.m_128403_("DreamCaster") && tag.m_128342_("DreamCaster").equals(sp.m_20148_())) {
				tag.m_128473_("DreamCaster");
				tag.m_128473_("DreamUntil");
			}
			// Each caster role has its own fields to clear, e.g. a matching BindCaster removes
			// Partner, MoonRelease and NexusRelease along with BindCaster itself.
			for (var caster : List.of("BindCaster", "StasisCaster", "CurseCaster")) {
				if (!tag.m_128403_(caster) || !tag.m_128342_(caster).equals(sp.m_20148_()))
					continue;
				List<String> fields = switch (caster) {
				case "BindCaster" -> List.of("Partner", "MoonRelease", "NexusRelease");
				case "StasisCaster" -> List.of("AgeUntil");
				default -> List.of("CurseUntil");
				};
				for (var field : fields)
					tag.m_128473_(field);
				tag.m_128473_(caster);
			}
		}
		// The caster's own protective flags are cleared directly and synced.
		v.magicshield = 0;
		v.magicimmunity = 0;
		v.cloaked = 0;
		v.invisiblity = false;
		v.summonprotection = false;
		v.markSyncDirty();
		SpellPresentation.cast(sp, SPELL);
		var area = radius(v.witchlevel);
		var center = sp.m_20182_();
		var level = sp.m_284548_();
		// Expanding particle rings, one every two ticks
		for (var ring = 1; ring <= 10; ring++) {
			// Ring n sits at n tenths of the radius, so at radius 15 ring 1 is 1.5 blocks out and
			// ring 10 is 15; each ring has 32 points 11.25 degrees apart.
			var spread = area * ring / 10;
			SpellCleanup.schedule(sp, ring * 2, () -> {
				for (var point = 0; point < 32; point++) {
					var angle = 2 * Math.PI * point / 32;
					level.m_8767_(ParticleTypes.f_123748_, center.f_82479_ + Math.cos(angle) * spread, center.f_82480_ + 0.15, center.f_82481_ + Math.sin(angle) * spread, 2, 0.15, 0.3, 0.15, 0.01);
				}
			});
		}
		return true;
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void chat(ServerChatEvent event) {
		if (known(event.getRawText())) {
			// Cancelling keeps the phrase out of chat; the cast runs later as a server task.
			event.setCanceled(true);
			event.getPlayer().f_8924_.execute(() -> cast(event.getPlayer()));
		} else if ("conjunctio".equals(QuickCastSpells.normalize(event.getRawText())) && SpokenSpellEligibility.allows(event.getPlayer(), event.getRawText())) {
			// Shared casting leaves Conjunctio out, so spoken it is cast here as the spell wheel
			// casts it.
			event.setCanceled(true);
			event.getPlayer().f_8924_.execute(() -> QuickCastBook.castSpell(event.getPlayer(), "conjunctio"));
		}
	}
}
