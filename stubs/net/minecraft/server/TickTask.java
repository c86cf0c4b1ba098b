// Stand-in for Minecraft's TickTask (not the real one): a server task stamped with the tick it was queued for.
package net.minecraft.server;

public class TickTask implements Runnable {
	private final int tick;
	private final Runnable runnable;

	public TickTask(int tick, Runnable runnable) {
		this.tick = tick;
		this.runnable = runnable;
	}

	public void run() {
		runnable.run();
	}
}
