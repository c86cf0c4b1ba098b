/*
 * Routes the species sheet's four buttons, received as an id plus the sheet's block position, to
 * the screen each one opens. handler queues handleButtonAction on the main thread, which drops the
 * press when the position is in an unloaded chunk. Otherwise it opens one of four menus for a
 * ServerPlayer, each built at that same position and titled from its localization key. Encoding
 * and decoding must keep the order buttonID, x, y, z.
 */
package net.mcreator.tvdu.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.world.inventory.CovenMenuMenu;
import net.mcreator.tvdu.world.inventory.MyGrimoiresPageMenu;
import net.mcreator.tvdu.world.inventory.PersonGrimoireGUISetSpellsMenu;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetMenu;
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
 * Species sheet buttons: 0 my grimoires, 1 the pen that writes a grimoire, 2 the coven menu, 3
 * back to the sheet.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlayerInfoSheetSpeciesButtonMessage {
	/**
	 * Four ints, 16 bytes. The position is handed on unchanged to whichever menu opens.
	 */
	private final int buttonID, x, y, z;

	public PlayerInfoSheetSpeciesButtonMessage(FriendlyByteBuf buffer) {
		// The left-to-right reads match the write order in buffer.
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public PlayerInfoSheetSpeciesButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(PlayerInfoSheetSpeciesButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(PlayerInfoSheetSpeciesButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The queued task runs on the main thread, where opening screens for the sender is done.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		BlockPos _bpos = new BlockPos(x, y, z);
		// Ignores presses whose position lies in an unloaded chunk.
		if (!world.m_46805_(_bpos))
			return;
		// Every branch opens a screen, so a sender that is not a ServerPlayer gets nothing. The
		// ids are distinct, so at most one screen opens per press.
		if (buttonID == 0 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new MyGrimoiresPageMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("MyGrimoiresPage")), _bpos);
		// The pen button opens the spell-setting screen, whose own message class handles its
		// buttons and can return here.
		if (buttonID == 1 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new PersonGrimoireGUISetSpellsMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("PersonGrimoireGUISetSpells")), _bpos);
		// Opens the same coven menu as button 2 of the main sheet.
		if (buttonID == 2 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new CovenMenuMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("CovenMenu")), _bpos);
		// Id 3 returns to the main sheet. Any id outside 0 to 3 has no effect.
		if (buttonID == 3 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new PlayerInfoSheetMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("PlayerInfoSheet")), _bpos);
	}

	/**
	 * Common-setup registration through TvduMod.addNetworkMessage.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(PlayerInfoSheetSpeciesButtonMessage.class, PlayerInfoSheetSpeciesButtonMessage::buffer, PlayerInfoSheetSpeciesButtonMessage::new, PlayerInfoSheetSpeciesButtonMessage::handler);
	}
}
