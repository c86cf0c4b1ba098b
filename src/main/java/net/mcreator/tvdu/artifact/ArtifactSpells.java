/*
 * Turns chat messages into spoken spells. chat checks SpokenSpellEligibility, trims and lowercases
 * the raw text, and casts when a phrase is recognised.
 */
package net.mcreator.tvdu.artifact;

import java.util.Locale;

import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class ArtifactSpells {
	public static boolean known(String text) {
		return DarkObjects.known(text) || ArtifactEnchantments.known(text);
	}

	public static void cast(ServerPlayer p, String text) {
		// DarkObjects is checked first, so it handles any phrase that both classes know.
		if (DarkObjects.known(text))
			DarkObjects.cast(p, text);
		else
			ArtifactEnchantments.cast(p, text);
	}

	@SubscribeEvent
	public static void chat(ServerChatEvent e) {
		if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText()))
			return;
		// Locale.ROOT keeps the lowercasing the same on every system locale, so matches do not
		// depend on the server's language.
		String text = e.getRawText().trim().toLowerCase(Locale.ROOT);
		if (known(text))
			cast(e.getPlayer(), text);
	}
}
