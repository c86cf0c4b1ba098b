/*
 * Maps each player trait to one boolean field of the player's variables through a getter and
 * setter pair, so commands and other code can read, change and list traits without naming the
 * fields. Every write through set also calls markSyncDirty on the variables.
 */
package net.mcreator.tvdu.traits;

import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.mcreator.tvdu.network.TvduModVariables;

public enum PlayerTrait {
	FIRST_BORN("first_born", "First Born", v -> v.firstborn, (v, x) -> v.firstborn = x),
	TWIN("twin", "Twin", v -> v.twin, (v, x) -> v.twin = x),
	DARK_SOUL("dark_soul", "Dark Soul", v -> v.darksoul, (v, x) -> v.darksoul = x),
	ANCIENT_BLOODLINE("ancient_bloodline", "Ancient Bloodline", v -> v.ancientbloodline, (v, x) -> v.ancientbloodline = x),
	MUSE("muse", "Muse", v -> v.muse, (v, x) -> v.muse = x),
	PHOENIX("phoenix", "Phoenix", v -> v.phoenix, (v, x) -> v.phoenix = x),
	DOPPELGANGER("doppelganger", "Doppelganger", v -> v.doppelganger, (v, x) -> v.doppelganger = x);

	public final String id;
	public final String displayName;

	/**
	 * Both lambdas come from the constant's declaration: the getter reads that trait's field and
	 * the setter writes it.
	 */
	private final Predicate<TvduModVariables.PlayerVariables> getter;
	private final BiConsumer<TvduModVariables.PlayerVariables, Boolean> setter;

	PlayerTrait(String id, String displayName, Predicate<TvduModVariables.PlayerVariables> getter, BiConsumer<TvduModVariables.PlayerVariables, Boolean> setter) {
		this.id = id;
		this.displayName = displayName;
		this.getter = getter;
		this.setter = setter;
	}

	public boolean has(TvduModVariables.PlayerVariables vars) {
		return getter.test(vars);
	}

	public void set(TvduModVariables.PlayerVariables vars, boolean value) {
		setter.accept(vars, value);
		vars.markSyncDirty();
	}

	/**
	 * Lists held traits in declaration order joined by slashes, e.g. a player holding TWIN and
	 * MUSE gives "Twin/Muse"; when none are held the empty join is replaced by "None".
	 */
	public static String describe(TvduModVariables.PlayerVariables vars) {
		String described = Arrays.stream(values())
				.filter(trait -> trait.has(vars))
				.map(trait -> trait.displayName)
				.collect(Collectors.joining("/"));

		return described.isEmpty() ? "None" : described;
	}
}
