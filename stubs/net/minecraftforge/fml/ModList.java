// Stand-in for Forge's ModList (not the real one): the loaded mods are minecraft, forge and tvdu (no Curios).
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Set<String> loaded = Set.of("minecraft", "forge", "tvdu");

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modId) {
		return loaded.contains(modId);
	}

	public int size() {
		return loaded.size();
	}
}
