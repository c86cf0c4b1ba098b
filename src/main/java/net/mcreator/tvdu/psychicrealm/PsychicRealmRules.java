/*
 * Holds the fixed numbers and pure checks for psychic realm rooms. compatible and eligible test a
 * player's variables, and the slot functions map a room number to its place on a grid in the realm
 * level.
 */
package net.mcreator.tvdu.psychicrealm;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.phys.Vec3;

public final class PsychicRealmRules {
	public static final long CYCLE = 192_000;
	public static final int SIZE = 64;
	public static final int SHELL = 66;
	public static final int VOLUME = SHELL * SHELL * SHELL;

	private PsychicRealmRules() {
	}

	public static boolean compatible(TvduModVariables.PlayerVariables v) {
		return v.psychic == 1 && v.vampire == 0 && !v.rulerofhell && !v.darkmagicimmortality;
	}

	/**
	 * eligible adds the bloodline, energy and alive conditions on top of everything compatible
	 * requires.
	 */
	public static boolean eligible(TvduModVariables.PlayerVariables v) {
		return compatible(v) && v.ancientbloodline && v.energymax > 10000 && v.energycurrent >= 10000 && !v.dead;
	}

	// Rooms sit on a grid 1024 slots wide, 256 blocks apart
	public static int x(int slot) {
		// Slot 1025 gives x = 1 * 256 = 256 and z = 1025 / 1024 * 256 = 256.
		return slot % 1024 * 256;
	}

	public static int z(int slot) {
		return slot / 1024 * 256;
	}

	public static Vec3 center(int slot) {
		// The 32 offset puts the point at the middle of a 64-wide room, at height 65.
		return new Vec3(x(slot) + 32, 65, z(slot) + 32);
	}

	public static boolean inside(int slot, Vec3 pos) {
		// A position counts as inside when it is finite and lies 0.3 blocks in from each side
		// wall, between heights 65 and 127.2; NaN or infinite coordinates are always outside.
		return Double.isFinite(pos.f_82479_) && Double.isFinite(pos.f_82480_) && Double.isFinite(pos.f_82481_)
				&& pos.f_82479_ >= x(slot) + 0.3 && pos.f_82479_ <= x(slot) + 63.7 && pos.f_82481_ >= z(slot) + 0.3
				&& pos.f_82481_ <= z(slot) + 63.7 && pos.f_82480_ >= 65 && pos.f_82480_ <= 127.2;
	}
}
