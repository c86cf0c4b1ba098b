/*
 * Lets ChunkMap$TrackedEntity serve as RemoteVisionTracking.Tracked by routing tvdu$updatePlayer
 * to its private updatePlayer method for a given player.
 */
package net.mcreator.tvdu.mixin;

import net.mcreator.tvdu.vision.RemoteVisionTracking;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(targets = "net.minecraft.server.level.ChunkMap$TrackedEntity")
public interface RemoteVisionTrackedEntityAccessor extends RemoteVisionTracking.Tracked {
	@Override
	@Invoker("updatePlayer")
	void tvdu$updatePlayer(ServerPlayer player);
}
