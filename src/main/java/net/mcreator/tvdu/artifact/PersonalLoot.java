package net.mcreator.tvdu.artifact;

import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;

/**
 * Containers whose loot each player receives separately. Lootr is what hands such loot out, so a
 * container is managed exactly when LootrCompatibility manages it.
 */
public final class PersonalLoot {
	private PersonalLoot() {
	}

	public static boolean managed(RandomizableContainerBlockEntity container) {
		return LootrCompatibility.managed(container);
	}
}
