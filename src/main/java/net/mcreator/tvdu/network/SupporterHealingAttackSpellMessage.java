/*
 * Delivers the healing-attack spell key press to the server and casts it there. The two-int body
 * (type, pressedms) is decoded in write order, and handler defers pressAction to the game thread.
 * Type 0 calls SanatioATabeProcedure with the world, the player's position at handling time and
 * the player. Other types, including a release, are ignored.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.procedures.SanatioATabeProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SupporterHealingAttackSpellMessage {
	/**
	 * type selects the action. Both fields are mutable and package-private.
	 */
	int type, pressedms;

	public SupporterHealingAttackSpellMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public SupporterHealingAttackSpellMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(SupporterHealingAttackSpellMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	/**
	 * The sender is taken from the network context inside the queued task, so the action is tied
	 * to whoever sent the packet.
	 */
	public static void handler(SupporterHealingAttackSpellMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	/**
	 * The message carries no coordinates, so the chunk check uses the player's own block position.
	 */
	public static void pressAction(Player player, int type, int pressedms) {
		Level world = player.m_9236_();
		double x = player.m_20185_();
		double y = player.m_20186_();
		double z = player.m_20189_();
		// Ignores presses while the player's chunk is not loaded.
		if (!world.m_46805_(player.m_20183_()))
			return;
		if (type == 0) {
			SanatioATabeProcedure.execute(world, x, y, z, player);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(SupporterHealingAttackSpellMessage.class, SupporterHealingAttackSpellMessage::buffer, SupporterHealingAttackSpellMessage::new, SupporterHealingAttackSpellMessage::handler);
	}
}
