/*
 * Carries one action number from client to server as a varint and dispatches it on the server. The
 * common setup handler registers the encoder, decoder and handler through
 * TvduMod.addNetworkMessage. The handler drops packets received on the client side. It defers the
 * work to the server thread and routes action 0 to MuseMagic.inspire and every other number to
 * PhoenixPowers.action.
 */
package net.mcreator.tvdu.abilities;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.magic.MuseMagic;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public record PhoenixMessage(int action) {
    public static void encode(PhoenixMessage message, FriendlyByteBuf buffer) {
        buffer.writeVarInt(message.action);
    }

    public static PhoenixMessage decode(FriendlyByteBuf buffer) {
        return new PhoenixMessage(buffer.readVarInt());
    }

    public static void handle(PhoenixMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Only the server acts on this message.
        if (!context.getDirection().getReceptionSide().isServer()) return;
        // enqueueWork runs the lambda on the main server thread, where touching the player and
        // world is allowed.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // Action 0 skips PhoenixPowers.ready here. Any other number, including unknown ones,
            // goes through action, which checks readiness itself.
            if (message.action == 0) MuseMagic.inspire(player);
            else PhoenixPowers.action(player, message.action);
        });
        // The packet is marked handled at once, while the queued work runs later.
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        TvduMod.addNetworkMessage(PhoenixMessage.class, PhoenixMessage::encode, PhoenixMessage::decode, PhoenixMessage::handle);
    }
}
