/*
 * Carries a button index and a block position from the client to the server, where index 0 reopens
 * TraditionalWitchGrimoire1Page1Menu at that position for the sender. buffer writes four ints, the
 * buffer constructor reads them back in the same order, and handler queues handleButtonAction onto
 * the server thread, so decoding and acting stay apart.
 */
package net.mcreator.tvdu.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.world.inventory.TraditionalWitchGrimoire1Page1Menu;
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
 * 0 turns back to page 1; the entry buttons 1 to 5 have no known action.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TraditionalWitchGrimoire1Page2ButtonMessage {
	/**
	 * Set once in the constructor and never changed. x, y and z are the block position that is
	 * checked for loading and passed on to the reopened menu.
	 */
	private final int buttonID, x, y, z;

	public TraditionalWitchGrimoire1Page2ButtonMessage(FriendlyByteBuf buffer) {
		// Reads in the order buffer writes: button, then x, y, z. Changing the order on one side
		// alone would shift every field by one.
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public TraditionalWitchGrimoire1Page2ButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(TraditionalWitchGrimoire1Page2ButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	/**
	 * enqueueWork moves the action off the network thread onto the main server thread. getSender
	 * gives the sending ServerPlayer on a client-to-server message; it must be non-null, because
	 * handleButtonAction calls m_9236_ on it first. The packet is marked handled at once, before
	 * the queued work has run.
	 */
	public static void handler(TraditionalWitchGrimoire1Page2ButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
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
		// Only a ServerPlayer can be sent a screen, so other Player types do nothing, and so does
		// any index but 0. The menu factory gets a fresh buffer filled by m_130064_(_bpos).
		// openScreen sends the same position to the client as extra data, so both sides build the
		// menu from one position.
		if (buttonID == 0 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new TraditionalWitchGrimoire1Page1Menu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("TraditionalWitchGrimoire1Page1")), _bpos);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Runs on the mod bus at common setup. It pairs buffer as the encoder, the buffer
		// constructor as the decoder and handler as the receiver.
		TvduMod.addNetworkMessage(TraditionalWitchGrimoire1Page2ButtonMessage.class, TraditionalWitchGrimoire1Page2ButtonMessage::buffer, TraditionalWitchGrimoire1Page2ButtonMessage::new, TraditionalWitchGrimoire1Page2ButtonMessage::handler);
	}
}
