// Stand-in for Forge's RegisterEvent (not the real one): posted on the mod bus once per registry; register calls for that registry add entries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Wraps one registry and adds to it only through register calls whose registry key names that same
 * registry.
 */
public class RegisterEvent extends Event implements IModBusEvent {
	private final ForgeRegistry<?> registry;

	public RegisterEvent(ForgeRegistry<?> registry) {
		this.registry = registry;
	}

	public ResourceKey<? extends Registry<?>> getRegistryKey() {
		return registry.getRegistryKey();
	}

	private boolean matches(ResourceKey<?> key) {
		return key.m_135782_().equals(registry.getRegistryName());
	}

	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
		if (matches(registryKey))
			((ForgeRegistry<T>) registry).register(name, valueSupplier.get());
	}

	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
		if (matches(registryKey))
			consumer.accept(new RegisterHelper<>() {
				// Gives names passed as a string one fixed namespace, unlike Forge, which takes
				// the namespace of the mod that is active.
				@Override
				public void register(String name, T value) {
					register(new ResourceLocation("tvdu", name), value);
				}

				@Override
				public void register(ResourceLocation name, T value) {
					((ForgeRegistry<T>) registry).register(name, value);
				}

				@Override
				public void register(ResourceKey<T> key, T value) {
					register(key.m_135782_(), value);
				}
			});
	}

	public interface RegisterHelper<T> {
		void register(String name, T value);

		void register(ResourceLocation name, T value);

		void register(ResourceKey<T> key, T value);
	}
}
