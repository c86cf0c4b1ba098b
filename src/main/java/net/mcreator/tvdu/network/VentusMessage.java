/*
 * Handles a spell key on the server. A type 0 press casts a VentusProjectileEntity when the
 * cooldown is ready and the player holds enough magic; while the cooldown runs, it reports the
 * seconds left instead. The two ints pass through buffer and the buffer constructor in a matching
 * order, and handler queues pressAction on the main server thread. Cooldown state is kept through
 * SpellCooldowns and magic through the player's TvduModVariables.
 */
package net.mcreator.tvdu.network;

import java.text.DecimalFormat;
import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.entity.VentusProjectileEntity;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class VentusMessage {
	int type, pressedms;

	public VentusMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public VentusMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(VentusMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	/**
	 * getSender must be a real player, since pressAction dereferences it immediately. The packet
	 * is marked handled as soon as the work is queued.
	 */
	public static void handler(VentusMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player player, int type, int pressedms) {
		Level world = player.m_9236_();
		double x = player.m_20185_();
		double y = player.m_20186_();
		double z = player.m_20189_();
		// Ignores presses while the player's chunk is not loaded.
		if (!world.m_46805_(player.m_20183_()))
			return;
		// As for the other key attack spells, the 100-tick cooldown starts before the magic check.
		if (type == 0 && !world.m_5776_() && !CastingEffects.blocked(player)) {
			// A non-zero type, a true m_5776_ result or a caster that CastingEffects.blocked
			// rejects never gets this far, and gets no message.
			if (SpellCooldowns.countdownReady(player, "ventus")) {
				SpellCooldowns.countdownStart(player, "ventus", 100);
				// When variables(player) yields nothing, a new PlayerVariables is used instead, so
				// the check and the deduction act on that fresh instance.
				TvduModVariables.PlayerVariables vars = TvduModVariables.variables(player).orElseGet(TvduModVariables.PlayerVariables::new);
				// Example: 120 magic passes and drops to 45, and markSyncDirty then flags the
				// change. With 74 magic nothing is spent and nothing is fired.
				if (vars.magiccurrent >= 75) {
					vars.magiccurrent -= 75;
					vars.markSyncDirty();
					CastingEffects.animate(player, false);
					// Animates first, then fires one projectile; the final argument is 1.
					VentusProjectileEntity.shoot(world, player, world.m_213780_(), 1);
				}
			} else {
				// The value stored under "ventus" in persistent data is divided by 20 ticks per
				// second. DecimalFormat "##" then shows whole numbers with half-even rounding, so
				// 100 gives "5" and 50, which is 2.5, shows "2".
				player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(player.getPersistentData().m_128459_("ventus") / 20.0)), false);
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(VentusMessage.class, VentusMessage::buffer, VentusMessage::new, VentusMessage::handler);
	}
}
