/*
 * Handles the skin-changer screen's button on the server. The press travels as four ints (button
 * id, then x, y, z), is decoded in the same order, and handler queues handleButtonAction for the
 * sender on the game thread. Only id 0 acts: it calls TriggerGlamourProcedure with the position
 * and the player, then calls m_6915_ on the player. Every other id is ignored.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.procedures.TriggerGlamourProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * 0 casts the glamour: the presser takes the skin of the player whose blood they hold.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkinChangerButtonMessage {
	/**
	 * The position is the one the screen was opened at, and it is passed through to the glamour
	 * procedure.
	 */
	private final int buttonID, x, y, z;

	public SkinChangerButtonMessage(FriendlyByteBuf buffer) {
		// The read order must mirror buffer, because the arguments are evaluated left to right.
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public SkinChangerButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(SkinChangerButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(SkinChangerButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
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
		if (buttonID == 0) {
			TriggerGlamourProcedure.execute(x, y, z, entity);
			// Runs only after the procedure returns, so the glamour is applied before this
			// follow-up call on the same player.
			entity.m_6915_();
		}
	}

	/**
	 * Registers the message with TvduMod at common setup.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(SkinChangerButtonMessage.class, SkinChangerButtonMessage::buffer, SkinChangerButtonMessage::new, SkinChangerButtonMessage::handler);
	}
}
