package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.procedures.SelectBloodlineBennettProcedure;
import net.mcreator.tvdu.procedures.SelectBloodlineClairProcedure;
import net.mcreator.tvdu.procedures.SelectBloodlineForbesProcedure;
import net.mcreator.tvdu.procedures.SelectBloodlineGriffithProcedure;
import net.mcreator.tvdu.procedures.SelectBloodlineLabonairProcedure;
import net.mcreator.tvdu.procedures.SelectBloodlineMikaelsonProcedure;
import net.mcreator.tvdu.procedures.SelectBloodlineParkerProcedure;
import net.mcreator.tvdu.procedures.SelectBloodlinePetrovaProcedure;
import net.mcreator.tvdu.procedures.SelectBloodlineSalvatoreProcedure;
import net.mcreator.tvdu.procedures.SelectBloodlineUnknownProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Bloodline choice: each button stores its bloodline through its SelectBloodline procedure.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SelectBloodlineGUIButtonMessage {
	private final int buttonID, x, y, z;

	public SelectBloodlineGUIButtonMessage(FriendlyByteBuf buffer) {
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
			SelectBloodlineMikaelsonProcedure.execute(entity);
		}
		if (buttonID == 1) {
			SelectBloodlineLabonairProcedure.execute(entity);
		}
		if (buttonID == 2) {
			SelectBloodlineParkerProcedure.execute(entity);
		}
		if (buttonID == 3) {
			SelectBloodlineBennettProcedure.execute(entity);
		}
		if (buttonID == 4) {
			SelectBloodlinePetrovaProcedure.execute(entity);
		}
		if (buttonID == 5) {
			SelectBloodlineSalvatoreProcedure.execute(entity);
		}
		if (buttonID == 6) {
			SelectBloodlineUnknownProcedure.execute(entity);
		}
		if (buttonID == 7) {
			SelectBloodlineForbesProcedure.execute(entity);
		}
		if (buttonID == 8) {
			SelectBloodlineClairProcedure.execute(entity);
		}
		if (buttonID == 9) {
			SelectBloodlineGriffithProcedure.execute(entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(SelectBloodlineGUIButtonMessage.class, SelectBloodlineGUIButtonMessage::buffer, SelectBloodlineGUIButtonMessage::new, SelectBloodlineGUIButtonMessage::handler);
	}
}
