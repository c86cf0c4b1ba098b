/*
 * Boots the mod through the test launcher and checks it end to end: the mod object is a TvduMod,
 * the tvdu:salt item is registered, a player exists, and two commands print the expected text.
 * Each assertion passes the boot or command output as its message, so a failure shows that output.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void startBuildsTheModFillsItsRegistriesAndRunsItsCommands() {
		String boot = Launcher.boot();
		assertTrue(Launcher.mod instanceof TvduMod, boot);
		assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("tvdu", "salt")), boot);
		assertNotNull(Launcher.player(), boot);
		String traits = Launcher.run("/tvdu traits list");
		assertTrue(traits.contains("Dev traits: "), traits);
		String look = Launcher.run("look");
		assertTrue(look.contains("player Dev in minecraft:overworld") && look.contains("tvdu:player_variables"), look);
	}
}
