// Stand-in for Minecraft's PreparableReloadListener (not the real one): something reloaded from a resource manager in two steps.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
	CompletableFuture<Void> m_5540_(PreparationBarrier barrier, ResourceManager manager, ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler, Executor background, Executor game);

	default CompletableFuture<Void> reload(PreparationBarrier barrier, ResourceManager manager, ProfilerFiller prepareProfiler, ProfilerFiller applyProfiler, Executor background, Executor game) {
		return m_5540_(barrier, manager, prepareProfiler, applyProfiler, background, game);
	}

	default String getName() {
		return getClass().getSimpleName();
	}

	interface PreparationBarrier {
		<T> CompletableFuture<T> m_6769_(T value);

		default <T> CompletableFuture<T> wait(T value) {
			return m_6769_(value);
		}
	}
}
