// Stand-in for Forge's RegistryObject (not the real one): a name in a registry, resolved when read.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * Names one registry entry and reads it from the registry when asked.
 */
public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation name;
	private final ForgeRegistry<? super T> registry;

	RegistryObject(ResourceLocation name, ForgeRegistry<? super T> registry) {
		this.name = name;
		this.registry = registry;
	}

	public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
		return new RegistryObject<>(name, (ForgeRegistry<T>) registry);
	}

	public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) {
		return new RegistryObject<>(name, ForgeRegistry.of(registryKey));
	}

	/**
	 * Looks the name up again on every read, unlike Forge, which holds a reference it fills in
	 * after registration.
	 */
	@SuppressWarnings("unchecked")
	private T value() {
		return registry.containsKey(name) ? (T) registry.getValue(name) : null;
	}

	@Override
	public T get() {
		return Objects.requireNonNull(value(), () -> "Registry Object not present: " + name);
	}

	public ResourceLocation getId() {
		return name;
	}

	@SuppressWarnings("unchecked")
	public ResourceKey<T> getKey() {
		return ResourceKey.m_135785_((ResourceKey<? extends Registry<T>>) (ResourceKey<?>) registry.getRegistryKey(), name);
	}

	public boolean isPresent() {
		return value() != null;
	}
}
