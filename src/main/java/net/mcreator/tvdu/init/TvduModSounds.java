package net.mcreator.tvdu.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class TvduModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "tvdu");
	/**
	 * Variable range means hearing distance follows the volume played. Each location path matches
	 * its registry name under the tvdu namespace.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> SPELL_CASTED = REGISTRY.register("spell_casted", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("tvdu", "spell_casted")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BONE_SNAPPING = REGISTRY.register("bone_snapping", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("tvdu", "bone_snapping")));
	public static final DeferredHolder<SoundEvent, SoundEvent> TUNING_FORK = REGISTRY.register("tuning_fork", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("tvdu", "tuning_fork")));
}
