/*
 * Routes a key event to KeybindpsychicmentalshutdownOnKeyPressedProcedure, passing only the
 * player. type and pressedms are written by buffer and read back by the buffer constructor in the
 * same order. handler queues pressAction for the sending player and marks the packet handled.
 * pressAction stops when the chunk check fails and runs the procedure for type 0 only.
 * registerMessage hands the three functions to TvduMod.addNetworkMessage at common setup.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.procedures.KeybindpsychicmentalshutdownOnKeyPressedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class KeybindPsychicSightMessage {
	int type, pressedms;

	public KeybindPsychicSightMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	/**
	 * Reads two ints in the order buffer wrote them: type first, then pressedms.
	 */
	public KeybindPsychicSightMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(KeybindPsychicSightMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(KeybindPsychicSightMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Defers pressAction to the context's work queue; the player is taken from
		// context.getSender() when that task runs.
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
		// The psychicsight toggle sits in KeybindpsychicmentalshutdownOnKeyPressedProcedure.
		if (type == 0) {
			KeybindpsychicmentalshutdownOnKeyPressedProcedure.execute(player);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(KeybindPsychicSightMessage.class, KeybindPsychicSightMessage::buffer, KeybindPsychicSightMessage::new, KeybindPsychicSightMessage::handler);
	}
}
