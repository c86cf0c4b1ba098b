package net.mcreator.tvdu.magic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.animation.AnimationNetwork;
import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ward.BarrierSiphoning;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class Concentration {
	private static final Map<UUID, Map<UUID, Long>> PAIN = new HashMap<>();
	private static final Set<UUID> VICTIMS = new HashSet<>();

	public static boolean holding(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		return vars.paininfliction || vars.paychicpaininfliction || vars.siphoningothers
				|| vars.siphoningself;
	}

	private static boolean pain(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		return vars.paininfliction || vars.paychicpaininfliction;
	}

	private static void stopPose(ServerPlayer player, String id) {
		AnimationNetwork.State state = PlayerAnimations.state(player);
		if (state != null && state.animation().toString().equals(id))
			PlayerAnimations.stop(player);
	}

	private static void pose(ServerPlayer player, String id) {
		AnimationNetwork.State state = PlayerAnimations.state(player);
		if (state == null || !state.animation().toString().equals(id))
			PlayerAnimations.play(player, id, 72000);
	}

	public static void clear(ServerPlayer caster) {
		PAIN.remove(caster.m_20148_());
		stopPose(caster, "tvdu:channel_cast");
		refreshVictims(caster.f_8924_);
	}

	public static void interrupt(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		vars.paininfliction = false;
		vars.paychicpaininfliction = false;
		vars.siphoningothers = false;
		vars.siphoningself = false;
		vars.paininflictioncounter = 0;
		vars.psychicpaininflictiontimer = 0;
		vars.siphoncounter = 0;
		vars.siphonselfcounter = 0;
		vars.markSyncDirty();
		BarrierSiphoning.stop(player);
		clear(player);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void damage(LivingDamageEvent event) {
		LivingEntity target = event.getEntity();
		if (event.getAmount() <= 0.0F || target.m_9236_().m_5776_())
			return;
		if (target instanceof ServerPlayer victim
				&& event.getSource().m_7639_() instanceof ServerPlayer caster
				&& caster != victim && pain(caster)) {
			String id = event.getSource().m_19385_();
			if (event.getSource().m_276093_(DamageTypes.f_268679_)
					|| Set.of("weak_magic", "mature_magic", "potent_magic", "powerful_magic",
							"devestating_magic").contains(id)) {
				PAIN.computeIfAbsent(caster.m_20148_(), key -> new HashMap<>()).put(victim.m_20148_(),
						caster.f_8924_.m_129783_().m_46467_() + 14L);
				VICTIMS.add(victim.m_20148_());
				pose(victim, "tvdu:pain_reaction");
			}
		}
		if (target instanceof ServerPlayer player && holding(player))
			interrupt(player);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void hit(LivingHurtEvent event) {
		if (event.getAmount() > 0 && event.getEntity() instanceof ServerPlayer player
				&& holding(player))
			interrupt(player);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void player(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player))
			return;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		if (holding(player)
				&& (!player.m_6084_() || player.m_5833_() || OthersideSystem.magicBlocked(player)
						|| Incapacitation.frozen(player)
						|| player.m_21023_(TvduModMobEffects.DISRUPTION.get())
						|| (vars.paininfliction || vars.siphoningself || vars.siphoningothers)
								&& (vars.witch < 1.0 || vars.magiclock != 0.0)
						|| vars.paininfliction && vars.magiccurrent <= 0.0
						|| vars.paychicpaininfliction && (vars.psychic < 1.0
								|| vars.energycurrent <= 0.0))) {
			interrupt(player);
		}
		if (holding(player))
			pose(player, "tvdu:channel_cast");
		else {
			stopPose(player, "tvdu:channel_cast");
			PAIN.remove(player.m_20148_());
		}
	}

	private static void refreshVictims(MinecraftServer server) {
		long now = server.m_129783_().m_46467_();
		Set<UUID> active = new HashSet<>();
		PAIN.entrySet().removeIf(entry -> {
			ServerPlayer caster = server.m_6846_().m_11259_(entry.getKey());
			if (caster == null || !pain(caster))
				return true;
			entry.getValue().entrySet().removeIf(hit -> {
				ServerPlayer target = server.m_6846_().m_11259_(hit.getKey());
				return hit.getValue() < now || target == null || !target.m_6084_()
						|| caster.m_9236_() != target.m_9236_()
						|| !caster.m_142582_(target) || caster.m_20280_(target) > 36.0;
			});
			active.addAll(entry.getValue().keySet());
			return entry.getValue().isEmpty();
		});
		for (UUID id : new HashSet<>(VICTIMS)) {
			if (!active.contains(id)) {
				ServerPlayer player = server.m_6846_().m_11259_(id);
				if (player != null)
					stopPose(player, "tvdu:pain_reaction");
				VICTIMS.remove(id);
			}
		}
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END)
			refreshVictims(event.getServer());
	}

	@SubscribeEvent
	public static void shutdown(ServerStoppedEvent event) {
		PAIN.clear();
		VICTIMS.clear();
	}
}
