// Stand-in for Minecraft's ReentrantBlockableEventLoop (not the real one): tasks started while a task runs are queued.
package net.minecraft.util.thread;

public abstract class ReentrantBlockableEventLoop<R extends Runnable> extends BlockableEventLoop<R> {
	private int reentrantCount;

	public ReentrantBlockableEventLoop(String name) {
		super(name);
	}

	protected boolean m_5660_() {
		return m_18767_() || super.m_5660_();
	}

	protected boolean m_18767_() {
		return reentrantCount != 0;
	}

	protected void m_6367_(R task) {
		try {
			reentrantCount++;
			super.m_6367_(task);
		} finally {
			reentrantCount--;
		}
	}
}
