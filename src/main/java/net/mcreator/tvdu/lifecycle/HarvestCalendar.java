package net.mcreator.tvdu.lifecycle;

/** Preserves the shared Harvest day clock when switching from timer fields to exact day timestamps. */
public final class HarvestCalendar {
	public record State(long deadline, int stage) {
	}

	public static State migrate(long day, long time, long oldDeadline, int oldStage, long legacyElapsed) {
		// A positive old deadline keeps its remaining span, never less than 1.
		if (oldDeadline > 0)
			return new State(day + Math.max(1, oldDeadline - time), oldStage);
		if (oldStage >= 3)
			return new State(0, oldStage);
		long elapsed = Math.max(Math.max(0, day), Math.max(0, legacyElapsed));
		if (elapsed >= 168000)
			return new State(0, 3);
		// Example: 150000 elapsed gives stage 2 and a deadline of day + 18000.
		return new State(day + 168000 - elapsed, elapsed >= 144000 ? 2 : elapsed >= 84000 ? 1 : 0);
	}
}
