/*
 * Lets a qualifying witch spend 5000 current magic to clear her commitment and halve her school
 * levels, in two steps. open records a per-player offer tied to a Hand of Glory block and asks the
 * client to show a prompt. confirm takes that offer back and applies the reset only if every check
 * still holds. OFFERS holds at most one offer per player; a player's offer is dropped on logout
 * and all offers are dropped when the server stops.
 */
package net.mcreator.tvdu.grimoire;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.magic.ConjunctioMagic;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class CommitmentReset {
	/**
	 * Where an offer is valid and until when; until is an overworld game time in ticks.
	 */
	private record Offer(BlockPos pos, String dimension, long until) {}
	private static final Map<UUID, Offer> OFFERS = new HashMap<>();

	/**
	 * True only for a live non-spectator whose witch value is above zero and who is not
	 * magic-blocked, frozen or linked. It is checked again at confirm because any of these can
	 * change while the prompt is open.
	 */
	public static boolean ready(ServerPlayer p) {
		return p != null && p.isAlive() && !p.isSpectator() && OthersideSystem.vars(p).witch > 0 && !OthersideSystem.magicBlocked(p) && !Incapacitation.frozen(p) && !ConjunctioMagic.linked(p);
	}

	public static void open(ServerPlayer p, BlockPos pos) {
		if (!ready(p))
			return;
		// A new open replaces any earlier offer. 1200 ticks is one minute at 20 ticks a second, so
		// an offer opened at game time 5000 is still honoured at 6200.
		OFFERS.put(p.getUUID(), new Offer(pos.immutable(), p.level().dimension().location().toString(), p.server.overworld().getGameTime() + 1200));
		GrimoireNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new GrimoireNetwork.ResetPrompt());
	}

	public static boolean confirm(ServerPlayer p) {
		if (p == null)
			return false;
		// The offer is removed before any check, so every confirm, successful or not, uses it up
		// and the player must open again.
		Offer offer = OFFERS.remove(p.getUUID());
		// 36 is six blocks squared, measured to the block centre. The chunk check comes before the
		// block lookup, so an unloaded position is rejected rather than read.
		if (offer == null || !ready(p) || offer.until < p.server.overworld().getGameTime() || !offer.dimension.equals(p.level().dimension().location().toString()) || p.distanceToSqr(Vec3.atCenterOf(offer.pos)) > 36 || !p.serverLevel().hasChunkAt(offer.pos) || !p.level().getBlockState(offer.pos).is((Block) TvduModBlocks.HAND_OF_GLORY.get()))
			return false;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		// A specialization of zero means there is no commitment to reset.
		if (WitchSpecialization.current(p) == 0 || v.magiccurrent < 5000) {
			p.sendSystemMessage(Component.literal("You need a commitment and 5000 current magic to reset it."));
			return false;
		}
		v.magiccurrent -= 5000;
		// Halved and rounded down: 7 becomes 3, and 1 becomes 0.
		v.witchleveltraditional = Math.floor(v.witchleveltraditional / 2);
		v.witchlevelancestral = Math.floor(v.witchlevelancestral / 2);
		v.witchleveldark = Math.floor(v.witchleveldark / 2);
		v.witchlevelspirit = Math.floor(v.witchlevelspirit / 2);
		v.witchlevelsacrificial = Math.floor(v.witchlevelsacrificial / 2);
		v.witchlevelvoodoo = Math.floor(v.witchlevelvoodoo / 2);
		p.getPersistentData().remove("tvdu_witch_specialization");
		v.traditionalwitch = false;
		v.ancestralwitch = false;
		v.darkwitch = false;
		v.spiritwitch = false;
		v.markSyncDirty();
		GrimoireNetwork.sync(p);
		p.sendSystemMessage(Component.literal("Commitment reset for 5,000 current magic. Magic school levels were halved. You kept your Kemiya progress, enchantments and other skills."));
		return true;
	}

	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Drops the offer so it cannot be confirmed after the player rejoins.
		OFFERS.remove(event.getEntity().getUUID());
	}

	@SubscribeEvent
	public static void stop(ServerStoppedEvent event) {
		// The static map outlives a single server in the same JVM, so clearing it keeps offers
		// from carrying over into the next world.
		OFFERS.clear();
	}
}
