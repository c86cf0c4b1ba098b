/*
 * Carries a species-screen button press to the server and dispatches it there. buffer writes four
 * ints, the decoding constructor reads them back in the same order, and handler queues
 * handleButtonAction on the game thread for the sending player. The position sent with the press
 * feeds the loaded-chunk check, the species procedures that take a position and every screen
 * opened from here. Ids 0, 1, 2 and 4 go to their own procedures, while 3, 5 and 7 are handled
 * inline. Id 6 and any other value do nothing.
 */
package net.mcreator.tvdu.network;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.Bloodline;
import net.mcreator.tvdu.magic.CharacterCreation;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.procedures.OpenBloodlineSelection;
import net.mcreator.tvdu.procedures.SelectPsychicProcedure;
import net.mcreator.tvdu.procedures.SelectSiphonerProcedure;
import net.mcreator.tvdu.procedures.SelectWerewitchProcedure;
import net.mcreator.tvdu.procedures.SelectWitchProcedure;
import net.mcreator.tvdu.procedures.StartPlayerInformationProcedure;
import net.mcreator.tvdu.world.inventory.DUPESHEETMenu;
import net.mcreator.tvdu.world.inventory.SelectRandomOrSpecificMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Species choice: 0 witch, 1 siphoner, 2 werewitch, 3 human, 4 psychic, 5 werewolf, 7 back to
 * random or specific.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SelectSpeciesGUIButtonMessage {
	/**
	 * Fixed after construction, so one message describes exactly one press.
	 */
	private final int buttonID, x, y, z;

	public SelectSpeciesGUIButtonMessage(FriendlyByteBuf buffer) {
		// Arguments evaluate left to right, so this read order must stay buttonID, x, y, z to
		// match buffer.
		this(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt());
	}

	public SelectSpeciesGUIButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(SelectSpeciesGUIButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(SelectSpeciesGUIButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
		context.setPacketHandled(true);
	}

	/**
	 * The id checks are independent ifs rather than else-ifs. Each compares against one value, so
	 * at most one branch runs per press, and a new id must not reuse an existing number.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		BlockPos _bpos = new BlockPos(x, y, z);
		// Ignores presses whose position lies in an unloaded chunk.
		if (!world.m_46805_(_bpos))
			return;
		if (buttonID == 0) {
			SelectWitchProcedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 1) {
			SelectSiphonerProcedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 2) {
			SelectWerewitchProcedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 3) {
			// Human has no species procedure: like the psychic choice it goes on to the bloodline
			// screen, here for the human group, and then starts the character with no species.
			if (entity instanceof ServerPlayer _ent)
				OpenBloodlineSelection.open(_ent, Bloodline.Group.HUMAN, _bpos);
			// Runs after the bloodline screen is opened, and also when the presser is not a
			// ServerPlayer. The character is therefore started whether or not the screen appeared.
			StartPlayerInformationProcedure.execute(entity);
		}
		if (buttonID == 4) {
			SelectPsychicProcedure.execute(world, x, y, z, entity);
		}
		// A chosen werewolf is rolled for the wolf group (its bloodline, traits and the Unknown
		// bloodline's name prompt), then shown the character sheet.
		if (buttonID == 5 && entity instanceof ServerPlayer _ent && !OthersideSystem.vars(_ent).started) {
			CharacterCreation.createRandom(_ent, Bloodline.Group.WOLF);
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new DUPESHEETMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("DUPESHEET")), _bpos);
		}
		// Reopens the first-join choice at the same position, so the player can step back without
		// leaving the flow.
		if (buttonID == 7 && entity instanceof ServerPlayer _ent)
			NetworkHooks.openScreen(_ent, new SimpleMenuProvider((id, inv, player) -> new SelectRandomOrSpecificMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos)),
					Localization.component("SelectRandomOrSpecific")), _bpos);
	}

	/**
	 * Registers encoder, decoder and handler with TvduMod during common setup.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TvduMod.addNetworkMessage(SelectSpeciesGUIButtonMessage.class, SelectSpeciesGUIButtonMessage::buffer, SelectSpeciesGUIButtonMessage::new, SelectSpeciesGUIButtonMessage::handler);
	}
}
