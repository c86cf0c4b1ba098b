/*
 * Carries a key press from client to server and runs the grimoire-cycling procedure for the
 * sender. buffer writes type then pressedms, and the buffer constructor reads them back in that
 * order. handler queues pressAction for the sending player, and registerMessage registers the
 * codec and handler during common setup.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.procedures.CycleGrimoireOnKeyPressedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CycleGrimoireMessage {

	int type, pressedms;

	public CycleGrimoireMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public CycleGrimoireMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		// Must stay in the same order as buffer's writes, or the two ints swap.
		this.pressedms = buffer.readInt();
	}

	public static void buffer(CycleGrimoireMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(CycleGrimoireMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork runs the action later on the main thread instead of the network thread;
		// getSender gives the sending player.
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player player, int type, int pressedms) {
		Level world = player.level();
		double x = player.getX();
		double y = player.getY();
		double z = player.getZ();
		// A press is dropped when the player's block position is not in a loaded chunk.
		if (!world.hasChunkAt(player.blockPosition()))
			return;
		if (type == 0) {
			CycleGrimoireOnKeyPressedProcedure.execute(player);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(CycleGrimoireMessage.class, CycleGrimoireMessage::buffer, CycleGrimoireMessage::new, CycleGrimoireMessage::handler);
	}
}
