// Stand-in for Minecraft's BlockableEventLoop (not the real one): a task queue owned by one thread; tell queues, execute runs at once on
// the owning thread unless tasks must be scheduled, runAllTasks drains the queue.
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public abstract class BlockableEventLoop<R extends Runnable> implements Executor {
	private final String name;
	private final Queue<R> pendingRunnables = new ConcurrentLinkedQueue<>();
	/**
	 * Stays 0 because nothing here increments it, so m_7245_ always asks m_6362_ whether the head
	 * task may run.
	 */
	private int blockingCount;

	protected BlockableEventLoop(String name) {
		this.name = name;
	}

	protected abstract R m_6681_(Runnable runnable);

	protected abstract boolean m_6362_(R task);

	protected abstract Thread m_6304_();

	public boolean m_18695_() {
		return Thread.currentThread() == m_6304_();
	}

	public boolean isSameThread() {
		return m_18695_();
	}

	protected boolean m_5660_() {
		return !m_18695_();
	}

	public String name() {
		return name;
	}

	public <V> CompletableFuture<V> submit(Supplier<V> supplier) {
		return m_5660_() ? CompletableFuture.supplyAsync(supplier, this) : CompletableFuture.completedFuture(supplier.get());
	}

	public CompletableFuture<Void> submit(Runnable runnable) {
		return m_18707_(runnable);
	}

	public CompletableFuture<Void> m_18707_(Runnable runnable) {
		if (m_5660_())
			return CompletableFuture.supplyAsync(() -> {
				runnable.run();
				return null;
			}, this);
		runnable.run();
		return CompletableFuture.completedFuture(null);
	}

	public void m_6937_(R task) {
		pendingRunnables.add(task);
	}

	public void tell(R task) {
		m_6937_(task);
	}

	public void execute(Runnable runnable) {
		if (m_5660_())
			m_6937_(m_6681_(runnable));
		else
			runnable.run();
	}

	protected void m_18699_() {
		while (m_7245_()) {
		}
	}

	public void runAllTasks() {
		m_18699_();
	}

	public boolean m_7245_() {
		R task = pendingRunnables.peek();
		if (task == null)
			return false;
		if (blockingCount == 0 && !m_6362_(task))
			return false;
		m_6367_(pendingRunnables.remove());
		return true;
	}

	protected void m_6367_(R task) {
		// An exception from a task escapes and stops the drain; Minecraft catches and logs it per
		// task.
		task.run();
	}
}
