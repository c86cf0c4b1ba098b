/*
 * Wraps each handler passed as the second BiConsumer to TvduMod.addNetworkMessage, so a message
 * received on the server runs only if Incapacitation.packetAllowed accepts it for the sender.
 */
package net.mcreator.tvdu.mixin;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = TvduMod.class, remap = false)
public abstract class IncapacitationNetworkMixin {
	@ModifyVariable(method = "addNetworkMessage", at = @At("HEAD"), argsOnly = true, ordinal = 1, remap = false)
	private static BiConsumer<Object, Supplier<NetworkEvent.Context>> tvdu$guard(BiConsumer<Object, Supplier<NetworkEvent.Context>> original) {
		// On the server the check and the original handler run later inside enqueueWork, so the
		// packet is marked handled at once; client-side messages go straight to the original.
		return (message, supplier) -> {
			var context = supplier.get();
			if (context.getDirection().getReceptionSide().isServer()) {
				context.enqueueWork(() -> {
					if (Incapacitation.packetAllowed(context.getSender(), message))
						original.accept(message, supplier);
				});
				context.setPacketHandled(true);
			} else {
				original.accept(message, supplier);
			}
		};
	}
}
