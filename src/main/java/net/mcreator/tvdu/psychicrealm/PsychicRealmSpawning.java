/*
 * Stops natural, chunk-generation and patrol mob spawns in the psychic realm level. The same test
 * runs at both the placement check and the finalize stage, so a mob stopped at either point does
 * not spawn. Spawns for every other reason still go through, and other levels are not affected.
 */
package net.mcreator.tvdu.psychicrealm;

import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class PsychicRealmSpawning {
	private PsychicRealmSpawning() {
	}

	private static boolean blocked(ServerLevelAccessor level, MobSpawnType reason) {
		return PsychicRealms.LEVEL.equals(level.m_6018_().m_46472_()) && (reason == MobSpawnType.NATURAL
				|| reason == MobSpawnType.CHUNK_GENERATION || reason == MobSpawnType.PATROL);
	}

	@SubscribeEvent
	public static void placement(MobSpawnEvent.SpawnPlacementCheck event) {
		if (blocked(event.getLevel(), event.getSpawnType()))
			event.setResult(Event.Result.DENY);
	}

	@SubscribeEvent
	public static void finalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
		if (blocked(event.getLevel(), event.getSpawnType()))
			event.setSpawnCancelled(true);
	}
}
