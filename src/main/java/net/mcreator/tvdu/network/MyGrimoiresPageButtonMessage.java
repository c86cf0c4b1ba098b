/*
 * Turns a press on the main grimoire page into a server-side screen change for the player who
 * pressed it. buffer writes four ints in the order buttonID, x, y, z, and the buffer constructor
 * reads them back in that order. handler queues handleButtonAction on the main thread with the
 * sending player. That method checks that the position is loaded, then compares the ID against
 * each of five values in turn and opens the matching menu. registerMessage adds the encoder,
 * decoder and handler to the mod's channel during common setup.
 */
package net.mcreator.tvdu.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.world.inventory.MyGrimoiresAncestralMenu;
import net.mcreator.tvdu.world.inventory.MyGrimoiresDarkMenu;
import net.mcreator.tvdu.world.inventory.MyGrimoiresSpiritMenu;
import net.mcreator.tvdu.world.inventory.MyGrimoiresTraditionalMenu;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetSpeciesMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Covers 0 dark, 1 spirit, 2 traditional, 3 ancestral open their shelves; 4 goes back to the
 * species sheet.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MyGrimoiresPageButtonMessage {
	/**
	 * The position is rebuilt into a BlockPos and passed on unchanged to whichever of the five
	 * menus opens.
	 */
	private final int buttonID, x, y, z;

	public MyGrimoiresPageButtonMessage(FriendlyByteBuf buffer) {
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public MyGrimoiresPageButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(MyGrimoiresPageButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(MyGrimoiresPageButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// getSender gives the server player who sent the packet, and queueing opens the menu on
		// the game thread rather than the network thread.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		BlockPos _bpos = new BlockPos(x, y, z);
		// Ignores presses whose position lies in an unloaded chunk.
		if (!world.m_46805_(_bpos))
			return;
		// Each branch builds its menu from a fresh buffer holding the pressed position and titles
		// it through Localization with that menu's key. openScreen's last argument sends the same
		// position to the client. The IDs are mutually exclusive, so at most one screen opens per
		// press.
		if (buttonID == 0 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new MyGrimoiresDarkMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("MyGrimoiresDark")), _bpos);
		if (buttonID == 1 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new MyGrimoiresSpiritMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("MyGrimoiresSpirit")), _bpos);
		if (buttonID == 2 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new MyGrimoiresTraditionalMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("MyGrimoiresTraditional")), _bpos);
		// For example, buttonID 3 sent with (10, 64, -3) opens MyGrimoiresAncestralMenu built
		// around a buffer holding (10, 64, -3).
		if (buttonID == 3 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new MyGrimoiresAncestralMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("MyGrimoiresAncestral")), _bpos);
		// An ID outside 0 to 4, or a player that is not a ServerPlayer, passes every test and
		// opens nothing.
		if (buttonID == 4 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new PlayerInfoSheetSpeciesMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("PlayerInfoSheetSpecies")), _bpos);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(MyGrimoiresPageButtonMessage.class, MyGrimoiresPageButtonMessage::buffer, MyGrimoiresPageButtonMessage::new, MyGrimoiresPageButtonMessage::handler);
	}
}
