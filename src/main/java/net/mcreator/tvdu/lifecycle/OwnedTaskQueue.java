/*
 * Runs delayed Runnables against a private tick counter, each tagged with an owner: schedule
 * stores a deadline of the current tick plus the delay, tick advances the counter and runs
 * whatever is due, and cancel drops all of an owner's pending entries at once. Nothing
 * synchronizes the list, so all calls must come from one thread.
 */
package net.mcreator.tvdu.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/** Bounded one-thread scheduler that can atomically terminate an owner's pending work. */
public final class OwnedTaskQueue<K> {
	private final List<Work<K>> work = new ArrayList<>();
	private long tick;

	public boolean schedule(K owner, int delay, Runnable action, int ownerLimit, int totalLimit) {
		Objects.requireNonNull(owner);
		Objects.requireNonNull(action);
		// Rejections return false instead of throwing, and the limits count pending entries, so
		// with ownerLimit 2 a third schedule is refused until one of the first two runs or is
		// cancelled.
		if (delay < 1 || work.size() >= totalLimit || count(owner) >= ownerLimit)
			return false;
		// At tick 5, a delay of 3 gives deadline 8, which runs on the third later tick call.
		work.add(new Work<>(owner, tick + delay, action));
		return true;
	}

	public void tick(Consumer<RuntimeException> onFailure) {
		tick++;
		List<Work<K>> due = new ArrayList<>();
		for (Work<K> item : work)
			if (item.deadline <= tick)
				due.add(item);
		// Due items are collected first; remove returns false when an earlier action in this pass
		// cancelled the item, which is then skipped, and a failing action goes to onFailure
		// without stopping the rest.
		for (Work<K> item : due) {
			if (!work.remove(item))
				continue;
			try {
				item.action.run();
			} catch (RuntimeException error) {
				onFailure.accept(error);
			}
		}
	}

	public int cancel(K owner) {
		int before = work.size();
		work.removeIf(item -> item.owner.equals(owner));
		return before - work.size();
	}

	public int count(K owner) {
		int count = 0;
		for (Work<K> item : work)
			if (item.owner.equals(owner))
				count++;
		return count;
	}

	public int size() {
		return work.size();
	}

	public void clear() {
		work.clear();
		tick = 0;
	}

	private static final class Work<K> {
		final K owner;
		final long deadline;
		final Runnable action;

		Work(K owner, long deadline, Runnable action) {
			this.owner = owner;
			this.deadline = deadline;
			this.action = action;
		}
	}
}
