// Stand-in for Forge's ICapabilityProviderImpl (not the real one): what a capability host (Entity, ItemStack, Level) offers.
package net.minecraftforge.common.capabilities;

public interface ICapabilityProviderImpl<B extends ICapabilityProviderImpl<B>> extends ICapabilityProvider {
	void invalidateCaps();

	void reviveCaps();
}
