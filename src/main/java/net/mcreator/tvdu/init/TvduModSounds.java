/*
 * Registers three sound events in the tvdu namespace through a deferred register. Each is a
 * variable-range event, whose hearing distance scales with playback volume. Each reuses its
 * registry name as its sound location, so the two must match the asset's sound definition key.
 */
package net.mcreator.tvdu.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TvduModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "tvdu");
	public static final RegistryObject<SoundEvent> SPELL_CASTED = REGISTRY.register("spell_casted", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("tvdu", "spell_casted")));
	public static final RegistryObject<SoundEvent> BONE_SNAPPING = REGISTRY.register("bone_snapping", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("tvdu", "bone_snapping")));
	public static final RegistryObject<SoundEvent> TUNING_FORK = REGISTRY.register("tuning_fork", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("tvdu", "tuning_fork")));
}
