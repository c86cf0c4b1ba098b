/*
 * Keeps a player's state when the server replaces the player entity without a death, as when
 * leaving the End. At highest priority the old entity's persistent data is copied key by key. At
 * lowest priority the mod variables, attributes, health and abilities are copied, and the active
 * effects are saved as a list under a persistent-data key. On the End-exit respawn event that list
 * is read back, removed and reapplied, and the abilities are then sent to the client.
 */
package net.mcreator.tvdu.lifecycle;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class EndReturnState {
	/**
	 * Persistent-data key that holds the saved effect list between the clone and the respawn
	 * event.
	 */
	private static final String EFFECTS = "tvdu_end_return_effects";

	private EndReturnState() {
	}

	/**
	 * Death clones are skipped. Each value is copied with copy(), so the old and new entities
	 * never share a tag.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void persistentData(PlayerEvent.Clone event) {
		if (event.isWasDeath())
			return;
		CompoundTag source = event.getOriginal().getPersistentData();
		CompoundTag target = event.getEntity().getPersistentData();
		for (String key : source.getAllKeys())
			target.put(key, source.get(key).copy());
	}

	/**
	 * Lowest priority makes this run after the other clone listeners, so the values it writes are
	 * the ones that remain.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void character(PlayerEvent.Clone event) {
		if (event.isWasDeath() || !(event.getEntity() instanceof ServerPlayer player))
			return;
		Player source = event.getOriginal();
		// Nothing is copied unless both the old and the new player have the variables store;
		// markSyncDirty queues the copied values for the client.
		TvduModVariables.variables(source).ifPresent(oldStore -> TvduModVariables.variables(player).ifPresent(newStore -> {
			newStore.deserializeNBT(oldStore.serializeNBT());
			newStore.markSyncDirty();
		}));
		player.getAttributes().assignValues(source.getAttributes());
		player.setHealth(source.getHealth());
		CompoundTag abilities = new CompoundTag();
		source.getAbilities().addSaveData(abilities);
		player.getAbilities().loadSaveData(abilities);
		// Effects are only saved here, not applied; respawn below applies them.
		ListTag effects = new ListTag();
		for (MobEffectInstance effect : source.getActiveEffects())
			effects.add(effect.save(new CompoundTag()));
		player.getPersistentData().put(EFFECTS, effects);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!event.isEndConquered() || !(event.getEntity() instanceof ServerPlayer player))
			return;
		CompoundTag data = player.getPersistentData();
		// A missing key yields an empty list, so nothing is applied. Removing the key means the
		// saved effects are applied only once.
		ListTag effects = data.getList(EFFECTS, Tag.TAG_COMPOUND);
		data.remove(EFFECTS);
		for (Tag tag : effects) {
			// Entries that load() cannot resolve come back null and are skipped.
			MobEffectInstance effect = MobEffectInstance.load((CompoundTag) tag);
			if (effect != null)
				player.addEffect(effect);
		}
		player.onUpdateAbilities();
	}
}
