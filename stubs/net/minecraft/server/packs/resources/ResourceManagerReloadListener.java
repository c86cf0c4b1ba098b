// Stand-in for Minecraft's ResourceManagerReloadListener (not the real one): a listener that reloads in one step on the game thread.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.util.Unit;
import net.minecraft.util.profiling.ProfilerFiller;

@FunctionalInterface
public interface ResourceManagerReloadListener extends PreparableReloadListener {
	default CompletableFuture<Void> m_5540_(PreparationBarrier barrier, ResourceManager manager, ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler, Executor background, Executor game) {
		return barrier.m_6769_(Unit.INSTANCE).thenRunAsync(() -> m_6213_(manager), game);
	}

	void m_6213_(ResourceManager manager);

	default void onResourceManagerReload(ResourceManager manager) {
		m_6213_(manager);
	}
}
