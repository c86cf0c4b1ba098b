/*
 * Runs the timed side of ancient magic on the server. Each server tick ends by syncing the nexus
 * state. Every twentieth tick the handler also expires barrier circles, draws their boundaries,
 * and releases partner links and lapsed timers. It then applies per-player effects for cloaking,
 * psychic binding, dream spying, curses and hunter marks. Deaths go through two steps: protect
 * spends a hunter life to cancel a death, and died, given the victim's former roles, clears links
 * and timers and may curse the killer, counting each death once until respawn.
 */
package net.mcreator.tvdu.ancient;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.hunter.HunterMarks;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class AncientEvents {
	/**
	 * The epoch advances once for each off-to-on switch of the map's nexus value, which lets
	 * partner links tied to an earlier epoch be released below. Example: epoch 3 with the nexus
	 * going from 0 to 1 gives epoch 4 and active true.
	 */
	public static void refreshNexus(MinecraftServer server) {
		AncientData d = AncientData.get(server);
		boolean active = TvduModVariables.MapVariables.get(server.m_129783_()).nexus > 0;
		if (active && !d.nexusActive) {
			d.nexusEpoch++;
			d.m_77762_();
		}
		if (d.nexusActive != active) {
			d.nexusActive = active;
			d.m_77762_();
		}
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent e) {
		if (e.phase != TickEvent.Phase.END)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		refreshNexus(server);
		long now = server.m_129783_().m_46467_();
		// The remaining work runs only when the overworld tick count read here is a multiple of
		// 20.
		if (now % 20 != 0)
			return;
		AncientData d = AncientData.get(server);
		long day = server.m_129783_().m_46468_();
		// Walking backwards keeps the indices of unvisited circles valid while expired ones are
		// removed.
		for (int i = d.circles.size() - 1; i >= 0; i--) {
			CompoundTag c = d.circles.m_128728_(i);
			if (day >= c.m_128454_("Sunset") || now >= c.m_128454_("Expiry")) {
				d.circles.remove(i);
				d.m_77762_();
			}
		}
		// Ring of particles marking each circle's boundary.
		for (Tag tag : d.circles) {
			CompoundTag c = (CompoundTag) tag;
			// 32 points spaced pi/16 apart make a full turn at radius 12, the same radius
			// AncientRules.inside uses.
			for (int i = 0; i < 32; i++) {
				double angle = i * Math.PI / 16;
				server.m_129783_().m_8767_(ParticleTypes.f_123810_,
						c.m_128459_("X") + 12 * Math.cos(angle), c.m_128459_("Y") + 0.15,
						c.m_128459_("Z") + 12 * Math.sin(angle), 1, 0, 0, 0, 0);
			}
		}
		// Keys are copied first because empty entries are removed from players during the loop.
		for (String id : new ArrayList<>(d.players.m_128431_())) {
			CompoundTag n = d.players.m_128469_(id);
			// A partner link ends at its moon release day time, or once the nexus epoch has moved
			// past the one recorded with it.
			if (n.m_128403_("Partner") && (day >= n.m_128454_("MoonRelease")
					|| d.nexusEpoch > n.m_128454_("NexusRelease"))) {
				n.m_128473_("Partner");
				n.m_128473_("MoonRelease");
				n.m_128473_("NexusRelease");
				d.m_77762_();
			}
			for (String key : List.of("DreamUntil", "AgeUntil", "CurseUntil"))
				if (n.m_128441_(key) && now >= n.m_128454_(key)) {
					n.m_128473_(key);
					// The dream caster only means something while DreamUntil exists, so both are
					// removed together.
					if (key.equals("DreamUntil"))
						n.m_128473_("DreamCaster");
					d.m_77762_();
				}
			// An entry left empty by these removals is dropped so the saved data does not keep
			// blank players.
			if (n.m_128456_()) {
				d.players.m_128473_(id);
				d.m_77762_();
			}
		}
		for (ServerPlayer p : server.m_6846_().m_11314_()) {
			CompoundTag n = d.read(p.m_20148_());
			TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
			// Restore only the effect this spell removed, and only after its timer has fully elapsed.
			if (n.m_128441_("CloakUntil")) {
				if (now < n.m_128454_("CloakUntil")) {
					if (v.cloaked > 0) {
						n.m_128347_("CloakSaved", Math.max(n.m_128459_("CloakSaved"), v.cloaked));
						v.cloaked = 0;
						v.markSyncDirty();
						d.m_77762_();
					}
				} else {
					v.cloaked = Math.max(v.cloaked, n.m_128459_("CloakSaved"));
					v.markSyncDirty();
					n.m_128473_("CloakUntil");
					n.m_128473_("CloakSaved");
					d.m_77762_();
				}
			}
			if (AncientMagic.psychicBound(p) && v.psychic > 0) {
				v.energycurrent = 0;
				v.psychicsight = false;
				v.paychicpaininfliction = false;
				v.markSyncDirty();
				// The 40-tick effect outlasts the 20-tick gap between passes, so it stays on while
				// the binding holds.
				p.m_7292_(new MobEffectInstance(TvduModMobEffects.DISRUPTION.get(), 40, 0, false, false));
			}
			if (n.m_128454_("DreamUntil") > now && n.m_128403_("DreamCaster") && p.m_5803_()) {
				UUID caster = n.m_128342_("DreamCaster");
				// When the first position read here is null, the player's current block position
				// is reported instead.
				BlockPos pos = p.m_8961_() == null ? p.m_20183_() : p.m_8961_();
				String message = p.m_36316_().getName() + " sleeps. Their refuge is " + pos.m_123341_() + ", "
						+ pos.m_123342_() + ", " + pos.m_123343_() + " (" + p.m_8963_().m_135782_() + ").";
				// An offline caster gets the message stored in its own entry, created if needed;
				// it is shown on the first pass that finds the caster online.
				ServerPlayer owner = server.m_6846_().m_11259_(caster);
				if (owner != null)
					AncientMagic.tell(owner, message);
				else
					d.edit(caster).m_128359_("DreamMessage", message);
				// The dream spell fires once, because its timer and caster are cleared right after
				// the reveal.
				AncientMagic.weakness(p, 2400);
				p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 400, 0, false, false));
				n.m_128473_("DreamUntil");
				n.m_128473_("DreamCaster");
				d.m_77762_();
				AncientMagic.tell(p, "Your sleep has betrayed your refuge.");
			}
			if (n.m_128441_("DreamMessage")) {
				AncientMagic.tell(p, n.m_128461_("DreamMessage"));
				n.m_128473_("DreamMessage");
				d.m_77762_();
			}
			if (n.m_128454_("CurseUntil") > now && p.m_6084_() && !OthersideSystem.isDead(p)) {
				p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 1, false, false));
				p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false));
				// now is a multiple of 20 here, so this damage lands on one pass in twenty, every
				// 400 ticks.
				if (now % 400 == 0)
					p.m_6469_(p.m_269291_().m_269425_(), 2.0f);
			}
			// Kill records are wiped on the first pass after the player stops being a hunter.
			if (!AncientMagic.hunter(p) && n.m_128441_("HunterKills")) {
				HunterMarks.clear(n);
				d.m_77762_();
			}
			if (AncientMagic.hunter(p)) {
				// Effects stack by threshold: three kills give one effect, six add a second, and
				// completed marks add a third at amplifier 4.
				int kills = n.m_128451_("HunterKills");
				if (kills >= 3)
					p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 0, false, false));
				if (kills >= 6)
					p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 240, 0, false, false));
				if (HunterMarks.complete(n))
					p.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 4, false, false));
			}
		}
	}

	@SubscribeEvent
	public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
		// Clears the flag so that died counts this player's next death again.
		e.getEntity().getPersistentData().m_128473_("tvdu_ancient_death_counted");
	}

	/**
	 * High priority runs this before lower-priority death listeners. Forced deaths from sacrifice,
	 * otherside, exhaustion or sireline are never prevented.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void protect(LivingDeathEvent e) {
		if (!(e.getEntity() instanceof ServerPlayer p) || !AncientMagic.hunter(p) || SacrificeSystem.forced(p)
				|| OthersideSystem.forcedDeath(p) || ExpressionSystem.exhaustionDeath(p)
				|| SirelineSystem.forced(p))
			return;
		AncientData d = AncientData.get(p.f_8924_);
		CompoundTag n = d.read(p.m_20148_());
		int lives = n.m_128451_("HunterLives");
		// Zero, negative or missing lives give no protection. Example: 2 lives become 1, and the
		// message reports 1 remaining.
		if (lives <= 0)
			return;
		n.m_128405_("HunterLives", lives - 1);
		d.m_77762_();
		// Cancelling the death and restoring full health keeps the player alive; the player is
		// then knocked out with its timer at zero.
		e.setCanceled(true);
		p.m_21153_(p.m_21233_());
		p.m_20095_();
		p.f_19789_ = 0;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		v.knockedout = true;
		v.knockedouttimer = 0;
		v.markSyncDirty();
		AncientMagic.tell(p, "The hunter's mark saves you. " + (lives - 1) + " protections remain.");
	}

	public static void died(LivingEntity victim, DamageSource source, boolean wasVampire, boolean wasHunter,
			boolean wasOriginal) {
		// Only victims on a server that are actually dead, by their own state or by the otherside
		// check, are processed.
		if (victim.m_20194_() == null || (!victim.m_21224_() && !OthersideSystem.isDead(victim)))
			return;
		// The persistent flag turns repeated calls for the same death into no-ops until respawn
		// clears it.
		if (victim.getPersistentData().m_128471_("tvdu_ancient_death_counted"))
			return;
		victim.getPersistentData().m_128379_("tvdu_ancient_death_counted", true);
		MinecraftServer server = victim.m_20194_();
		AncientData d = AncientData.get(server);
		long now = AncientMagic.now(victim);
		// Anyone partnered with the victim loses the link, along with its release conditions.
		for (String id : d.players.m_128431_()) {
			CompoundTag n = d.players.m_128469_(id);
			if (n.m_128403_("Partner") && n.m_128342_("Partner").equals(victim.m_20148_())) {
				n.m_128473_("Partner");
				n.m_128473_("MoonRelease");
				n.m_128473_("NexusRelease");
				d.m_77762_();
			}
		}
		CompoundTag own = d.read(victim.m_20148_());
		own.m_128473_("Partner");
		own.m_128473_("DreamCaster");
		own.m_128473_("DreamUntil");
		// A victim that dies during a cloak spell gets its saved cloaking back, because the timer
		// is cleared below and the tick would no longer restore it.
		if (victim instanceof ServerPlayer vp && own.m_128441_("CloakUntil")) {
			TvduModVariables.PlayerVariables cv = OthersideSystem.vars(vp);
			cv.cloaked = Math.max(cv.cloaked, own.m_128459_("CloakSaved"));
			cv.markSyncDirty();
		}
		own.m_128473_("CloakUntil");
		own.m_128473_("CloakSaved");
		own.m_128473_("AgeUntil");
		d.m_77762_();
		if (source.m_7639_() instanceof ServerPlayer killer && killer != victim) {
			// A victim counts as a vampire if it was one or its entity type is in the
			// ward_vampires tag. Only a hunter killer records the kill, with wasOriginal passed
			// on.
			boolean vamp = wasVampire || victim.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,
					new ResourceLocation("tvdu", "ward_vampires")));
			if (vamp && AncientMagic.hunter(killer))
				HunterMarks.recordKill(killer, wasOriginal);
			// A non-hunter killer is cursed for 12000 ticks if it killed a hunter while being a
			// vampire, or killed someone still cursed. This passes the curse along a chain of
			// killers.
			if (((wasHunter && OthersideSystem.vars(killer).vampire > 0) || own.m_128454_("CurseUntil") > now)
					&& !AncientMagic.hunter(killer)) {
				d.edit(killer.m_20148_()).m_128356_("CurseUntil", now + 12000L);
				AncientMagic.tell(killer, "The hunter's curse follows the killer. It will torment you for ten minutes.");
			}
			// The victim's own curse ends only on a death caused by another player.
			own.m_128473_("CurseUntil");
		}
	}
}
