/*
 * Forwards a key press to the server and runs the ExpressionSleepSpell procedure from the sender's
 * level and coordinates. type and pressedms go out through buffer and come back through the buffer
 * constructor in the same order. handler runs pressAction on the main thread via the work queue,
 * and registerMessage registers the message during common setup.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.procedures.ExpressionSleepSpellOnKeyPressedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ExpressionSleepSpellMessage {

	int type, pressedms;

	public ExpressionSleepSpellMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public ExpressionSleepSpellMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		// Order must match buffer: type first, pressedms second.
		this.pressedms = buffer.readInt();
	}

	public static void buffer(ExpressionSleepSpellMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(ExpressionSleepSpellMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		// The packet is marked handled now; the queued action runs afterwards.
		context.setPacketHandled(true);
	}

	public static void pressAction(Player player, int type, int pressedms) {
		Level world = player.level();
		double x = player.getX();
		double y = player.getY();
		// x, y and z are taken when the queued work runs.
		double z = player.getZ();
		if (!world.hasChunkAt(player.blockPosition()))
			return;
		// Only type 0 triggers the spell.
		if (type == 0) {
			ExpressionSleepSpellOnKeyPressedProcedure.execute(world, x, y, z, player);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(ExpressionSleepSpellMessage.class, ExpressionSleepSpellMessage::buffer, ExpressionSleepSpellMessage::new, ExpressionSleepSpellMessage::handler);
	}
}
