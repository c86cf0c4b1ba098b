// Stand-in for Forge's ParallelDispatchEvent (not the real one): enqueued work runs at once (one thread here).
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

public class ParallelDispatchEvent extends Event implements IModBusEvent {
	public CompletableFuture<Void> enqueueWork(Runnable work) {
		work.run();
		return CompletableFuture.completedFuture(null);
	}

	public <T> CompletableFuture<T> enqueueWork(Supplier<T> work) {
		return CompletableFuture.completedFuture(work.get());
	}
}
