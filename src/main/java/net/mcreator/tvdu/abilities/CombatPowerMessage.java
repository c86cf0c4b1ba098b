/*
 * Carries one action number from client to server. Common setup registers the encode, decode and
 * handle methods. On arrival, the handler queues CombatPowers.action with the sending player for
 * the main server thread and marks the packet handled.
 */
package net.mcreator.tvdu.abilities;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD)
public record CombatPowerMessage(int action) {

    public static void encode(CombatPowerMessage message, FriendlyByteBuf buf) {
        // Must stay paired with the read in decode; changing one side alone corrupts every
        // message.
        buf.m_130130_(message.action);
    }

    public static CombatPowerMessage decode(FriendlyByteBuf buf) {
        return new CombatPowerMessage(buf.m_130242_());
    }

    public static void handle(CombatPowerMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The network callback runs off the main thread, so game state changes only inside the
        // queued task; a null sender is ignored by action.
        context.enqueueWork(() -> CombatPowers.action(context.getSender(), message.action));
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        TvduMod.addNetworkMessage(CombatPowerMessage.class, CombatPowerMessage::encode,
                CombatPowerMessage::decode, CombatPowerMessage::handle);
    }
}
