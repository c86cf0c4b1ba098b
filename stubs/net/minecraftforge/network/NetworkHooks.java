// Stand-in for Forge's NetworkHooks (not the real one): openScreen builds the menu on the server from the provider, writes the extra
// data, and (on the player's client, as NetworkRegistry.toClient delivers) builds the client menu from that data and opens its registered screen.
// No spawn packet is made (no sockets).
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.function.Consumer;

public class NetworkHooks {
	private static int containerCounter;

	/**
	 * This stub always returns null, unlike Forge, which builds a spawn packet carrying the entity
	 * and its extra spawn data for clients.
	 */
	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		return null;
	}

	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
		openScreen(player, containerSupplier, buf -> {
		});
	}

	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
		openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
	}

	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
		if (player.m_9236_().m_5776_())
			return;
		if (player.f_36096_ != player.f_36095_)
			player.m_6915_();
		// This stub keeps one counter shared by every player, whereas the game keeps one per
		// ServerPlayer; the ids still run from 1 to 100 and wrap, so 100 becomes 1.
		containerCounter = containerCounter % 100 + 1;
		int id = containerCounter;
		FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
		extraDataWriter.accept(extraData);
		if (extraData.readableBytes() > 32600)
			throw new IllegalArgumentException("Invalid PacketBuffer for openGui, found " + extraData.readableBytes() + " bytes");
		AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
		if (menu == null)
			return;
		Component title = containerSupplier.m_5446_();
		player.f_36096_ = player.containerMenu = menu;
		NetworkRegistry.toClient(player, () -> openClientScreen(menu.m_6772_(), id, title, extraData));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void openClientScreen(MenuType type, int id, Component title, FriendlyByteBuf extraData) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		MenuScreens.getScreenFactory(type, mc, id, title).ifPresent(factory -> {
			AbstractContainerMenu menu = type.create(id, mc.f_91074_.m_150109_(), extraData);
			mc.f_91074_.f_36096_ = mc.f_91074_.containerMenu = menu;
			mc.m_91152_(((MenuScreens.ScreenConstructor) factory).create(menu, mc.f_91074_.m_150109_(), title));
		});
	}
}
