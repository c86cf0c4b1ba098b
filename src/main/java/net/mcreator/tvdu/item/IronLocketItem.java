/*
 * initCapabilities gives each stack its own inventory through IronLocketInventoryCapability. A
 * right-click by a ServerPlayer opens LocketGUIMenu through NetworkHooks.openScreen. The server
 * fills a buffer for its own menu, while the lambda writes the same fields for the client, so both
 * ends construct the menu from the same values. No screen opens for a player that is not a
 * ServerPlayer, and the base result is returned as is.
 */
package net.mcreator.tvdu.item;

import io.netty.buffer.Unpooled;

import javax.annotation.Nullable;

import net.mcreator.tvdu.item.inventory.IronLocketInventoryCapability;
import net.mcreator.tvdu.world.inventory.LocketGUIMenu;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.network.NetworkHooks;

/**
 * Right-click opens LocketGUIMenu on the stack's own item handler. The menu reads the player's position and
 * then the hand (byte 0 main, 1 off) from its buffer.
 */
public class IronLocketItem extends Item {
	public IronLocketItem() {
		super(new Item.Properties().m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The base holder supplies the stack used for the screen title and is also the value
		// returned.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		if (entity instanceof ServerPlayer serverPlayer) {
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return ar.m_19095_().m_41786_();
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					FriendlyByteBuf packetBuffer = new FriendlyByteBuf(Unpooled.buffer());
					packetBuffer.m_130064_(entity.m_20183_());
					// These writes must mirror the lambda's exactly, in order and in encoding, or
					// the two sides' menus would diverge. The hand is encoded as 0 for MAIN_HAND
					// and 1 otherwise.
					packetBuffer.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
					return new LocketGUIMenu(id, inventory, packetBuffer);
				}
			}, buf -> {
				buf.m_130064_(entity.m_20183_());
				buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
			});
		}
		return ar;
	}

	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag compound) {
		// Only the stack is used to build the capability, and the compound argument is ignored.
		return new IronLocketInventoryCapability(stack);
	}
}
