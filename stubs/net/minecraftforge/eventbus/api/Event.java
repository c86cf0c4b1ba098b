// Stand-in for Forge's Event (not the real one): keeps the canceled flag (only for @Cancelable events), the result (for @HasResult events) and the phase.
package net.minecraftforge.eventbus.api;

import net.minecraftforge.eventbus.EventBus;

public class Event {
	public enum Result {
		DENY, DEFAULT, ALLOW
	}

	private boolean canceled;
	private Result result = Result.DEFAULT;
	private EventPriority phase;

	public Event() {
	}

	public boolean isCancelable() {
		return EventBus.annotated(getClass(), Cancelable.class);
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean cancel) {
		if (!isCancelable())
			throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getCanonicalName());
		canceled = cancel;
	}

	public boolean hasResult() {
		return EventBus.annotated(getClass(), HasResult.class);
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result value) {
		result = value;
	}

	public void setPhase(EventPriority value) {
		phase = value;
	}
}
