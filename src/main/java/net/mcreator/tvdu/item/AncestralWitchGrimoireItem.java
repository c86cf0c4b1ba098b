/*
 * Grimoire item with two jobs. A right-click runs AncestralWitchGrimoireRightclickedProcedure with
 * the world, three position values read from the player, the player and the held stack. Each stack
 * also gets a capability provider whose item handler comes from
 * AncestralWitchGrimoireInventoryCapability. The two share nothing in this class except the stack
 * itself.
 */
package net.mcreator.tvdu.item;

import javax.annotation.Nullable;

import net.mcreator.tvdu.item.inventory.AncestralWitchGrimoireInventoryCapability;
import net.mcreator.tvdu.procedures.AncestralWitchGrimoireRightclickedProcedure;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class AncestralWitchGrimoireItem extends Item {
	public AncestralWitchGrimoireItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		AncestralWitchGrimoireRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity, itemstack);
		return InteractionResultHolder.m_19090_(itemstack);
	}

	/**
	 * Exposes the nine slots AncestralWitchGrimoireInventoryCapability keeps in the stack's tag.
	 */
	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag compound) {
		// The handler is built only when a caller first resolves this LazyOptional, and the
		// supplier captures this stack, so each provider serves one handler tied to its own stack.
		LazyOptional<ItemStackHandler> inventory = LazyOptional.of(() -> AncestralWitchGrimoireInventoryCapability.create(stack));
		return new ICapabilityProvider() {
			@Override
			public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
				// Only ITEM_HANDLER is answered, whatever the side; every other capability gets an
				// empty optional.
				return capability == ForgeCapabilities.ITEM_HANDLER ? inventory.cast() : LazyOptional.empty();
			}
		};
	}
}
