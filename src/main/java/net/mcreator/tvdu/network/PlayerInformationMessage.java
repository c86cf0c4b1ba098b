/*
 * Opens the player info sheet when its key message arrives with type 0, placing the menu at the
 * sender's own block position. The message carries a type and a hold time as two ints, written by
 * buffer and read back by the FriendlyByteBuf constructor in that order. handler queues
 * pressAction on the main thread. registerMessage registers the class during common setup.
 */
package net.mcreator.tvdu.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlayerInformationMessage {
	/**
	 * Eight-byte body: type, then pressedms.
	 */
	int type, pressedms;

	public PlayerInformationMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public PlayerInformationMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(PlayerInformationMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(PlayerInformationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The sender is fetched when the queued task runs on the main thread.
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player player, int type, int pressedms) {
		Level world = player.m_9236_();
		double x = player.m_20185_();
		double y = player.m_20186_();
		double z = player.m_20189_();
		// Ignores presses while the player's chunk is not loaded.
		if (!world.m_46805_(player.m_20183_()))
			return;
		// Only type 0 from a ServerPlayer opens the sheet; any other type, or a non-ServerPlayer
		// sender, does nothing.
		if (type == 0 && player instanceof ServerPlayer _ent) {
			// The position comes from the player's x, y and z, so the sheet is tied to where the
			// player stands rather than to a block.
			BlockPos _bpos = BlockPos.m_274561_(x, y, z);
			// An anonymous MenuProvider is used here in place of SimpleMenuProvider; it supplies
			// the same title and menu factory.
			NetworkHooks.openScreen(_ent, new MenuProvider() {
				// Returns the component for the PlayerInfoSheet key, the same key the species
				// sheet uses when it reopens this menu.
				@Override
				public Component m_5446_() {
					return Localization.component("PlayerInfoSheet");
				}

				// Builds the menu with a new buffer holding _bpos, captured from pressAction,
				// while openScreen receives the same _bpos.
				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					return new PlayerInfoSheetMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
	}

	/**
	 * Registers encoder, decoder and handler once, at common setup.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(PlayerInformationMessage.class, PlayerInformationMessage::buffer, PlayerInformationMessage::new, PlayerInformationMessage::handler);
	}
}
