/*
 * Moves a player between two levels on a key press. The type and pressedms ints are encoded by
 * buffer and decoded by the buffer constructor, and handler queues pressAction with the sender.
 * pressAction requires four things before it calls HellSystem.transport: the chunk check must
 * pass, type must be 0, the player must be a ServerPlayer and HellSystem.usable must allow it.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.hell.HellSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HellTravelMessage {
	int type, pressedms;

	public HellTravelMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public HellTravelMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(HellTravelMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(HellTravelMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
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
		// The instanceof pattern binds _player only when the cast succeeds, and HellSystem.usable
		// is checked last, so it is never called for a player that is not a ServerPlayer.
		if (type == 0 && player instanceof ServerPlayer _player && HellSystem.usable(_player)) {
			// The target toggles: if the current level key equals HellSystem.HELL the player goes
			// to Level.f_46428_, otherwise to HELL.
			HellSystem.transport(_player, world.m_46472_() == HellSystem.HELL ? Level.f_46428_ : HellSystem.HELL);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(HellTravelMessage.class, HellTravelMessage::buffer, HellTravelMessage::new, HellTravelMessage::handler);
	}
}
