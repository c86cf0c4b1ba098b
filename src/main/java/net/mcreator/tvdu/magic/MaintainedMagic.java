/*
 * Tracks who sustains each effect and protective flag so that a caster's release can revoke them.
 * Targets are stamped with the caster's UUID and the caster's current epoch from a saved ledger;
 * release bumps that epoch, and clean removes every stamp whose epoch no longer matches, at once
 * for loaded entities and later on each entity's tenth-tick pass or a player's login. Attribution
 * comes from run, which sets a thread-local caster and diffs players' flags around an action, and
 * from the effect-added event.
 */
package net.mcreator.tvdu.magic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.UUID;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class MaintainedMagic {
	// Per-caster release counter; bumping it invalidates every effect stamped with the old value
	public static final class Ledger extends SavedData {
		private CompoundTag epochs = new CompoundTag();

		public static Ledger get(MinecraftServer server) {
			// Kept in the overworld's data storage, so epochs persist with the world.
			return server.m_129783_().m_8895_().m_164861_(Ledger::load, Ledger::new, "tvdu_magic_release");
		}

		public static Ledger load(CompoundTag tag) {
			var data = new Ledger();
			data.epochs = tag.m_128469_("Epochs");
			return data;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			tag.m_128365_("Epochs", epochs);
			return tag;
		}

		public long epoch(UUID owner) {
			// An owner never released reads as epoch 0.
			return epochs.m_128454_(owner.toString());
		}

		public void release(UUID owner) {
			epochs.m_128356_(owner.toString(), epoch(owner) + 1);
			m_77762_();
		}
	}

	private static final String KEY = "tvdu_maintained_magic";
	private static final ThreadLocal<ServerPlayer> CASTER = new ThreadLocal<>();
	private static final String[] FLAGS = { "magicshield", "magicimmunity", "cloaked", "invisiblity", "summonprotection" };

	private static CompoundTag stamp(ServerPlayer sp) {
		var tag = new CompoundTag();
		tag.m_128362_("Caster", sp.m_20148_());
		tag.m_128356_("Epoch", Ledger.get(sp.f_8924_).epoch(sp.m_20148_()));
		return tag;
	}

	private static void own(LivingEntity target, String key, ServerPlayer caster) {
		var records = target.getPersistentData().m_128469_(KEY);
		records.m_128365_(key, stamp(caster));
		// The records compound is put back because reading a missing compound yields a new
		// detached one.
		target.getPersistentData().m_128365_(KEY, records);
	}

	/**
	 * The caster of the run in progress on this thread, or null outside any run.
	 */
	public static ServerPlayer caster() {
		return CASTER.get();
	}

	public static void run(ServerPlayer caster, Runnable action) {
		// Nested runs restore the outer caster afterwards rather than clearing it.
		var previous = CASTER.get();
		CASTER.set(caster);
		var snapshots = new HashMap<ServerPlayer, CompoundTag>();
		// Only players online at the start are snapshotted, so flags changed on other entities are
		// not attributed.
		for (var player : caster.f_8924_.m_6846_().m_11314_())
			snapshots.put(player, OthersideSystem.vars(player).serializeNBT());
		try {
			action.run();
		} finally {
			// Any flag the action changed is attributed to this caster
			for (var snapshot : snapshots.entrySet()) {
				var after = OthersideSystem.vars(snapshot.getKey()).serializeNBT();
				for (var flag : FLAGS)
					if (!Objects.equals(after.m_128423_(flag), snapshot.getValue().m_128423_(flag)))
						own(snapshot.getKey(), "var:" + flag, caster);
			}
			if (previous == null)
				CASTER.remove();
			else
				CASTER.set(previous);
		}
	}

	@SubscribeEvent
	public static void added(MobEffectEvent.Added event) {
		if (event.getEntity().m_9236_().m_5776_())
			return;
		var caster = CASTER.get();
		// A run's caster takes precedence over the effect's source.
		if (caster == null && event.getEffectSource() instanceof ServerPlayer source)
			caster = source;
		var key = "effect:" + ForgeRegistries.MOB_EFFECTS.getKey(event.getEffectInstance().m_19544_());
		// Without a caster, any old stamp for this effect is dropped, so a later release does not
		// strip an effect reapplied without one.
		if (caster != null)
			own(event.getEntity(), key, caster);
		else
			event.getEntity().getPersistentData().m_128469_(KEY).m_128473_(key);
	}

	public static void clean(LivingEntity target) {
		if (target.m_20194_() == null)
			return;
		var records = target.getPersistentData().m_128469_(KEY);
		if (records.m_128456_())
			return;
		var ledger = Ledger.get(target.m_20194_());
		// Keys are copied because records are removed inside the loop.
		for (var key : new HashSet<>(records.m_128431_())) {
			var stamp = records.m_128469_(key);
			// Unstamped records are kept and current-epoch stamps survive; a stamp at epoch 2
			// after the ledger reached 3 is revoked.
			if (!stamp.m_128403_("Caster") || stamp.m_128454_("Epoch") == ledger.epoch(stamp.m_128342_("Caster")))
				continue;
			if (key.startsWith("effect:")) {
				// Seven characters skip the effect: prefix, leaving the registry id.
				var effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(key.substring(7)));
				if (effect != null)
					target.m_21195_(effect);
			} else if (key.startsWith("var:")) {
				var v = OthersideSystem.vars(target);
				var flag = key.substring(4);
				switch (flag) {
				case "magicshield" -> v.magicshield = 0;
				case "magicimmunity" -> v.magicimmunity = 0;
				case "cloaked" -> v.cloaked = 0;
				case "invisiblity" -> v.invisiblity = false;
				case "summonprotection" -> v.summonprotection = false;
				}
				v.markSyncDirty();
			}
			records.m_128473_(key);
		}
		if (records.m_128456_())
			target.getPersistentData().m_128473_(KEY);
	}

	@SubscribeEvent
	public static void tick(LivingEvent.LivingTickEvent event) {
		if (!event.getEntity().m_9236_().m_5776_() && event.getEntity().f_19797_ % 10 == 0)
			clean(event.getEntity());
	}

	@SubscribeEvent
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		clean(event.getEntity());
	}

	public static void release(ServerPlayer caster) {
		// The epoch is bumped before cleaning so every stamp of this caster already mismatches; a
		// second clean of the same entity finds those stamps gone.
		Ledger.get(caster.f_8924_).release(caster.m_20148_());
		for (var level : caster.f_8924_.m_129785_())
			for (var entity : level.m_8583_())
				if (entity instanceof LivingEntity living)
					clean(living);
		for (var player : caster.f_8924_.m_6846_().m_11314_())
			clean(player);
		clean(caster);
	}
}
