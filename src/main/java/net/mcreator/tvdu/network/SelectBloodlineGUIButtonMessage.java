/*
 * Applies the bloodline a player picks on the bloodline selection screen. The choice arrives as a
 * button id plus the screen's block position. handler queues handleButtonAction on the main
 * thread. That method drops the press if the position's chunk is unloaded, then maps the id to one
 * Bloodline constant and passes it to BloodlineInheritance.select with the player. The four ints
 * are written by buffer and read by the FriendlyByteBuf constructor in the same order.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.magic.Bloodline;
import net.mcreator.tvdu.magic.BloodlineInheritance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Bloodline choice: each button applies its bloodline through BloodlineInheritance.select (the
 * bloodline's traits and halved magic bonus), which also closes the menu.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SelectBloodlineGUIButtonMessage {
	/**
	 * 16-byte body. The position is used only for the loaded-chunk check, and buttonID picks the
	 * bloodline.
	 */
	private final int buttonID, x, y, z;

	public SelectBloodlineGUIButtonMessage(FriendlyByteBuf buffer) {
		// Reads occur left to right, matching the order in buffer.
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public SelectBloodlineGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(SelectBloodlineGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(SelectBloodlineGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The selection runs on the main thread, where player data is changed.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		BlockPos _bpos = new BlockPos(x, y, z);
		// Ignores presses whose position lies in an unloaded chunk.
		if (!world.m_46805_(_bpos))
			return;
		// Ids 0 to 9 each map to one constant, so at most one select call runs per press. An id
		// such as 10 or -1 matches nothing and nothing changes.
		if (buttonID == 0) {
			BloodlineInheritance.select(entity, Bloodline.MIKAELSON);
		}
		if (buttonID == 1) {
			BloodlineInheritance.select(entity, Bloodline.LABONAIR);
		}
		if (buttonID == 2) {
			BloodlineInheritance.select(entity, Bloodline.PARKER);
		}
		if (buttonID == 3) {
			BloodlineInheritance.select(entity, Bloodline.BENNETT);
		}
		if (buttonID == 4) {
			BloodlineInheritance.select(entity, Bloodline.PETROVA);
		}
		if (buttonID == 5) {
			BloodlineInheritance.select(entity, Bloodline.SALVATORE);
		}
		if (buttonID == 6) {
			// Id 6 selects the UNKNOWN constant, which goes through select like the named
			// bloodlines.
			BloodlineInheritance.select(entity, Bloodline.UNKNOWN);
		}
		if (buttonID == 7) {
			BloodlineInheritance.select(entity, Bloodline.FORBES);
		}
		if (buttonID == 8) {
			BloodlineInheritance.select(entity, Bloodline.CLAIRE);
		}
		// Id 9 is the last id handled; the screen's ten buttons use ids 0 to 9 in the order listed
		// here.
		if (buttonID == 9) {
			BloodlineInheritance.select(entity, Bloodline.GRIFFITH);
		}
	}

	/**
	 * Registered at common setup on the mod bus with the encoder, decoder and handler.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(SelectBloodlineGUIButtonMessage.class, SelectBloodlineGUIButtonMessage::buffer, SelectBloodlineGUIButtonMessage::new, SelectBloodlineGUIButtonMessage::handler);
	}
}
