package net.mcreator.tvdu.abilities;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.magic.MuseMagic;
import net.mcreator.tvdu.network.PayloadChannel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(modid = "tvdu")
public record PhoenixMessage(int action) {
    public static void encode(PhoenixMessage message, FriendlyByteBuf buffer) {
        buffer.writeVarInt(message.action);
    }

    public static PhoenixMessage decode(FriendlyByteBuf buffer) {
        return new PhoenixMessage(buffer.readVarInt());
    }

    public static void handle(PhoenixMessage message, IPayloadContext context) {
        // Only client-to-server messages are acted on.
        if (context.flow() != PacketFlow.SERVERBOUND) return;
        // Player state is changed on the server thread through enqueueWork.
        context.enqueueWork(() -> {
            ServerPlayer player = PayloadChannel.sender(context);
            if (player == null) return;
            // Action 0 goes straight to MuseMagic.inspire and skips PhoenixPowers.ready; every
            // other value, even an unknown one, goes to PhoenixPowers.action.
            if (message.action == 0) MuseMagic.inspire(player);
            else PhoenixPowers.action(player, message.action);
        });
    }

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        TvduMod.addNetworkMessage(PhoenixMessage.class, PhoenixMessage::encode, PhoenixMessage::decode, PhoenixMessage::handle);
    }
}
