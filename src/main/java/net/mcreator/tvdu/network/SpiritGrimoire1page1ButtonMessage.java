/*
 * Decodes the spirit grimoire page's button presses on the server and acts on none of them:
 * handleButtonAction returns after the loaded-chunk check whatever the id. The four-int format and
 * the setup-time registration match the other button messages, so the screen's presses decode and
 * are consumed like theirs.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Buttons 0 to 2 beside the page's entries; no action of theirs is known.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SpiritGrimoire1page1ButtonMessage {
	/**
	 * Button id and screen position, written and read in this order.
	 */
	private final int buttonID, x, y, z;

	public SpiritGrimoire1page1ButtonMessage(FriendlyByteBuf buffer) {
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public SpiritGrimoire1page1ButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(SpiritGrimoire1page1ButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	/**
	 * Queues the work on the game thread and marks the packet handled, so each press is consumed
	 * even though it changes nothing.
	 */
	public static void handler(SpiritGrimoire1page1ButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	/**
	 * Having no branches, this gives the same result for every id, including ids outside 0 to 2.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		// Ignores presses whose position lies in an unloaded chunk.
		if (!world.m_46805_(new BlockPos(x, y, z)))
			return;
		// The screen sends these ids, but nothing in the mod says what they do.
	}

	/**
	 * Registers encoder, decoder and handler with TvduMod at common setup.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(SpiritGrimoire1page1ButtonMessage.class, SpiritGrimoire1page1ButtonMessage::buffer, SpiritGrimoire1page1ButtonMessage::new, SpiritGrimoire1page1ButtonMessage::handler);
	}
}
