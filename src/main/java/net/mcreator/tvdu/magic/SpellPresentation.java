/*
 * Shows a cast to the world by playing the casting animation and eye flash on every call. It then
 * adds chat speech to nearby players, the cast sound and a particle ring from ground, but only
 * when the throttle timestamp allows.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.hollow.HollowEyes;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.registries.ForgeRegistries;

public final class SpellPresentation {
	private SpellPresentation() {}

	public static void cast(ServerPlayer player, String spell) {
		CastingEffects.animate(player, spell);
		HollowEyes.flash(player, spell);
		long now = player.f_8924_.m_129783_().m_46467_();
		CompoundTag data = player.getPersistentData();
		// Speech, sound and ground ring are skipped when the last cast was under 10 ticks ago
		if (!data.m_128441_("tvdu_spell_voice_at") || now - data.m_128454_("tvdu_spell_voice_at") >= 10) {
			// The timestamp is written before anything is sent, so a second cast in the same tick
			// stays silent.
			data.m_128356_("tvdu_spell_voice_at", now);
			MutableComponent message = Component.m_237113_("<" + player.m_36316_().getName() + "> " + spell);
			// Receivers are the players in the caster's level whose m_20280_ to the caster is at
			// most 1024, which includes the caster.
			for (ServerPlayer receiver : player.m_284548_().m_8795_(p -> p.m_20280_(player) <= 1_024.0D))
				receiver.m_213846_(message);
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"));
			if (sound != null)
				player.m_284548_().m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, 1F, 1F);
			// A phase of now * 0.03 turns the ring's starting angle a little with each tick
			// between casts.
			ground(player, 2.8D, 24, now * 0.03D);
		}
	}

	/**
	 * Spaces count particles evenly around the player, and i % 3 places each at 0.4, 0.7 or 1.0 of
	 * radius, so radius 2.8 gives 1.12, 1.96 and 2.8. For non-tribrids every fifth particle (i =
	 * 0, 5, 10…) uses f_123796_; tribrids get their light particle throughout. A count of 0 draws
	 * nothing.
	 */
	public static void ground(ServerPlayer player, double radius, int count, double phase) {
		for (int i = 0; i < count; i++) {
			double angle = phase + Math.PI * 2D * i / count;
			double distance = radius * (0.4D + 0.6D * ((i % 3) / 2D));
			ParticleOptions particle = SpeciesAbilities.tribrid(OthersideSystem.vars(player)) ? SpeciesAbilities.light(player)
					: i % 5 == 0 ? ParticleTypes.f_123796_ : ParticleTypes.f_123762_;
			player.m_284548_().m_8767_(particle, player.m_20185_() + Math.cos(angle) * distance, player.m_20186_() + 0.08D,
					player.m_20189_() + Math.sin(angle) * distance, 1, 0.08D, 0.015D, 0.08D, 0.003D);
		}
	}
}
