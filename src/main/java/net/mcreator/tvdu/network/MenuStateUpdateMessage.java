package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.init.TvduModMenus;
import net.mcreator.tvdu.init.TvduModScreens;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * One widget value of the open menu, sent both ways: the receiving side stores it in its own copy
 * of the menu state, and a client also hands it to the open screen.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MenuStateUpdateMessage {
	private final int elementType;
	private final String name;
	private final Object elementState;

	public MenuStateUpdateMessage(int elementType, String name, Object elementState) {
		this.elementType = elementType;
		this.name = name;
		this.elementState = elementState;
	}

	public MenuStateUpdateMessage(FriendlyByteBuf buffer) {
		this.elementType = buffer.readInt();
		this.name = buffer.m_130277_();
		// Text boxes (type 0) carry a string, check boxes (type 1) a boolean.
		this.elementState = elementType == 0 ? buffer.m_130277_() : elementType == 1 ? (Object) buffer.readBoolean() : null;
	}

	public static void buffer(MenuStateUpdateMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.elementType);
		buffer.m_130070_(message.name);
		if (message.elementType == 0)
			buffer.m_130070_((String) message.elementState);
		else if (message.elementType == 1)
			buffer.writeBoolean((Boolean) message.elementState);
	}

	public static void handler(MenuStateUpdateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			boolean client = context.getDirection().getReceptionSide().isClient();
			Player player = client ? Minecraft.m_91087_().f_91074_ : context.getSender();
			// A value for a menu that is no longer open is dropped.
			if (player != null && player.f_36096_ instanceof TvduModMenus.MenuAccessor menu) {
				menu.getMenuState().put(message.elementType + ":" + message.name, message.elementState);
				if (client && Minecraft.m_91087_().f_91080_ instanceof TvduModScreens.ScreenAccessor accessor)
					accessor.updateMenuState(message.elementType, message.name, message.elementState);
			}
		});
		context.setPacketHandled(true);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(MenuStateUpdateMessage.class, MenuStateUpdateMessage::buffer, MenuStateUpdateMessage::new, MenuStateUpdateMessage::handler);
	}
}
