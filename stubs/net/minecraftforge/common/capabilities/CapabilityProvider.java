// Stand-in for Forge's CapabilityProvider (not the real one): the base of capability hosts. gatherCapabilities posts
// AttachCapabilitiesEvent on the game bus and keeps the providers attached; getCapability asks them in order; serializeCaps and
// deserializeCaps write and read the serializable ones under their names; invalidateCaps/reviveCaps turn the answers off and on.
// A lazy host (ItemStack) gathers on first use.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import java.util.*;

public abstract class CapabilityProvider<B extends ICapabilityProviderImpl<B>> implements ICapabilityProviderImpl<B> {
	private final Class<B> baseClass;
	private final boolean isLazy;
	private boolean initialized;
	private boolean valid = true;
	private Map<ResourceLocation, ICapabilityProvider> caps = Map.of();
	private List<Runnable> listeners = List.of();
	private CompoundTag lazyData;

	protected CapabilityProvider(Class<B> baseClass) {
		this(baseClass, false);
	}

	protected CapabilityProvider(Class<B> baseClass, boolean isLazy) {
		this.baseClass = baseClass;
		this.isLazy = isLazy;
	}

	protected final void gatherCapabilities() {
		gatherCapabilities((ICapabilityProvider) null);
	}

	protected final void gatherCapabilities(ICapabilityProvider parent) {
		if (isLazy && !initialized) {
			// A lazy host drops the parent here, so the gather on first use runs without it; Forge
			// keeps a supplier of the parent and uses it in that later gather.
			lazyData = null;
			return;
		}
		doGather(parent);
	}

	@SuppressWarnings("unchecked")
	private void doGather(ICapabilityProvider parent) {
		initialized = true;
		AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
		MinecraftForge.EVENT_BUS.post(event);
		Map<ResourceLocation, ICapabilityProvider> found = new LinkedHashMap<>();
		if (parent != null)
			found.put(new ResourceLocation("forge", "parent"), parent);
		found.putAll(event.getCapabilities());
		caps = found;
		listeners = event.getListeners();
	}

	private Map<ResourceLocation, ICapabilityProvider> caps() {
		if (isLazy && !initialized) {
			doGather(null);
			if (lazyData != null) {
				CompoundTag data = lazyData;
				lazyData = null;
				deserializeCaps(data);
			}
		}
		return caps;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		if (!valid)
			return LazyOptional.empty();
		for (ICapabilityProvider provider : caps().values()) {
			LazyOptional<T> ret = provider.getCapability(cap, side);
			if (ret == null)
				throw new RuntimeException("Provider " + provider.getClass() + " returned null from getCapability");
			if (ret.isPresent())
				return ret;
		}
		return LazyOptional.empty();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	protected final CompoundTag serializeCaps() {
		CompoundTag tag = new CompoundTag();
		if (isLazy && !initialized)
			return lazyData == null ? tag : lazyData.m_6426_();
		for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps().entrySet())
			if (e.getValue() instanceof INBTSerializable serializable)
				tag.m_128365_(e.getKey().toString(), (Tag) serializable.serializeNBT());
		return tag;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	protected final void deserializeCaps(CompoundTag tag) {
		if (isLazy && !initialized) {
			lazyData = tag;
			return;
		}
		for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps().entrySet())
			if (e.getValue() instanceof INBTSerializable serializable && tag.m_128441_(e.getKey().toString()))
				serializable.deserializeNBT(tag.m_128423_(e.getKey().toString()));
	}

	@Override
	public void invalidateCaps() {
		valid = false;
		for (Runnable listener : listeners)
			listener.run();
	}

	@Override
	public void reviveCaps() {
		valid = true;
	}
}
