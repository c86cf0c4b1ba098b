// Stand-in for Forge's ForgeRegistry (not the real one): Forge's view of a vanilla registry (BuiltInRegistries' one where it exists, so
// both share one store; else a new MappedRegistry), one per registry name. RegisterEvent and the vanilla stand-in classes fill it.
// Names are unique; an unknown name gives the registry's default entry (air, pig, empty) or null.
package net.minecraftforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.*;

/**
 * Keeps each name and each object unique in a vanilla MappedRegistry, with one shared instance per
 * registry name, and answers unknown names with the registry's default entry where it has one.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();
	private final ResourceKey<Registry<V>> key;
	private final ResourceLocation defaultKey;
	private final MappedRegistry<V> store;

	private ForgeRegistry(ResourceKey<Registry<V>> key, ResourceLocation defaultKey, MappedRegistry<V> store) {
		this.key = key;
		this.defaultKey = defaultKey;
		this.store = store;
	}

	@SuppressWarnings("unchecked")
	public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
		return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), name -> {
			String path = name.m_135827_().equals("minecraft") ? name.m_135815_() : "";
			ResourceLocation def = path.equals("item") || path.equals("block") ? new ResourceLocation("air")
					: path.equals("entity_type") ? new ResourceLocation("pig") : path.equals("fluid") ? new ResourceLocation("empty") : null;
			Registry<?> vanilla = BuiltInRegistries.registryFor(key);
			MappedRegistry<V> store = vanilla instanceof MappedRegistry<?> mapped ? (MappedRegistry<V>) mapped : new MappedRegistry<>(key);
			return new ForgeRegistry<>((ResourceKey<Registry<V>>) key, def, store);
		});
	}

	public static synchronized List<ForgeRegistry<?>> all() {
		return new ArrayList<>(REGISTRIES.values());
	}

	@Override
	public ResourceKey<Registry<V>> getRegistryKey() {
		return key;
	}

	@Override
	public ResourceLocation getRegistryName() {
		return key.m_135782_();
	}

	@Override
	public void register(String name, V value) {
		register(new ResourceLocation(name), value);
	}

	/**
	 * Unlike Forge, which throws once its registry is locked, this stub never locks, so register
	 * still adds entries after the register events have been posted.
	 */
	@Override
	public synchronized void register(ResourceLocation name, V value) {
		Objects.requireNonNull(value, "Can't add null-object to the registry, name " + name);
		if (store.m_7804_(name))
			throw new IllegalArgumentException(String.format("The name %s has been registered twice, for %s and %s.", name, store.m_7745_(name), value));
		if (store.m_7981_(value) != null)
			throw new IllegalArgumentException(String.format("The object %s has been registered twice, using the names %s and %s.", value, store.m_7981_(value), name));
		store.m_255290_(ResourceKey.m_135785_(key, name), value);
	}

	@Override
	public boolean containsKey(ResourceLocation name) {
		return store.m_7804_(name);
	}

	@Override
	public boolean containsValue(V value) {
		return store.m_7981_(value) != null;
	}

	@Override
	public boolean isEmpty() {
		return store.m_6566_().isEmpty();
	}

	@Override
	public V getValue(ResourceLocation name) {
		V value = store.m_7745_(name);
		return value != null || defaultKey == null ? value : store.m_7745_(defaultKey);
	}

	@Override
	public ResourceLocation getKey(V value) {
		ResourceLocation name = store.m_7981_(value);
		return name != null ? name : defaultKey;
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		return Collections.unmodifiableSet(store.m_6566_());
	}

	@Override
	public Collection<V> getValues() {
		List<V> values = new ArrayList<>();
		store.forEach(values::add);
		return Collections.unmodifiableList(values);
	}

	@Override
	public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
		return Collections.unmodifiableSet(store.m_6579_());
	}

	@Override
	public Iterator<V> iterator() {
		return getValues().iterator();
	}
}
