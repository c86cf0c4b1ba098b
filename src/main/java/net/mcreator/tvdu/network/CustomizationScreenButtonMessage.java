/*
 * Turns presses on the customization screen into appearance changes on the server. Each message
 * carries a buttonID and the screen's block position; after the chunk check, handleButtonAction
 * maps ids 0 to 5 onto six procedures that each take only the player, and id 6 reopens the player
 * info sheet at the position it came from.
 */
package net.mcreator.tvdu.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.procedures.BackwardFangsProcedure;
import net.mcreator.tvdu.procedures.BackwardFurProcedure;
import net.mcreator.tvdu.procedures.BackwardeyesProcedure;
import net.mcreator.tvdu.procedures.ForwardFangsProcedure;
import net.mcreator.tvdu.procedures.ForwardFurProcedure;
import net.mcreator.tvdu.procedures.ForwardeyesProcedure;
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
 * Left column steps back, right column forward: eye size 0/5, fur 1/4, fangs 2/3; 6 back to the
 * sheet.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CustomizationScreenButtonMessage {
	private final int buttonID, x, y, z;

	public CustomizationScreenButtonMessage(FriendlyByteBuf buffer) {
		// Left-to-right argument evaluation keeps the reads in the order buffer writes: buttonID,
		// x, y, z.
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public CustomizationScreenButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(CustomizationScreenButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(CustomizationScreenButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		BlockPos _bpos = new BlockPos(x, y, z);
		// Ignores presses whose position lies in an unloaded chunk.
		if (!world.m_46805_(_bpos))
			return;
		// An id matches at most one of the tests below, so each press runs one procedure at most,
		// and ids below 0 or above 6 do nothing. For example, id 4 fails the tests for 0 to 3,
		// calls ForwardFurProcedure, then fails the tests for 5 and 6.
		if (buttonID == 0) {
			BackwardeyesProcedure.execute(entity);
		}
		if (buttonID == 1) {
			BackwardFurProcedure.execute(entity);
		}
		if (buttonID == 2) {
			BackwardFangsProcedure.execute(entity);
		}
		if (buttonID == 3) {
			ForwardFangsProcedure.execute(entity);
		}
		if (buttonID == 4) {
			ForwardFurProcedure.execute(entity);
		}
		if (buttonID == 5) {
			ForwardeyesProcedure.execute(entity);
		}
		// Only a ServerPlayer can be handed to NetworkHooks.openScreen; the factory builds the
		// sheet menu from a new FriendlyByteBuf made by m_130064_ with _bpos, and openScreen also
		// sends _bpos so the client menu is built for the same position.
		if (buttonID == 6 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new PlayerInfoSheetMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("PlayerInfoSheet")), _bpos);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Called once at common setup on the mod bus to register the encoder, decoder and handler.
		TvduMod.addNetworkMessage(CustomizationScreenButtonMessage.class, CustomizationScreenButtonMessage::buffer, CustomizationScreenButtonMessage::new, CustomizationScreenButtonMessage::handler);
	}
}
