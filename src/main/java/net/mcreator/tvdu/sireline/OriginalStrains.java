/*
 * Follows serum-made Originals and what happens to them, using OriginalStrainData as shared state.
 * A serum stack records the witch's UUID; drank stores that witch as pending for an eligible
 * drinker, and transformed turns the pending entry into a settled link once the player reaches
 * vampire level 4. staked flags the other players linked to the same witch, and reverse marks
 * whole bloodlines for reversal. apply consumes those flags one player at a time, on login and at
 * the end of every server tick, so a flag set for an offline player takes effect when they are
 * next online.
 */
package net.mcreator.tvdu.sireline;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class OriginalStrains {
	public static final String CREATOR = "tvdu_original_witch";
	public static final String DOSES = "tvdu_serum_doses";

	/**
	 * Builds a full serum: 4 doses, the witch's UUID under CREATOR and the witch's display name
	 * under CREATOR + "_name".
	 */
	public static ItemStack serum(Entity witch) {
		ItemStack stack = new ItemStack(TvduModItems.ORIGINAL_SERUM.get());
		CompoundTag tag = stack.m_41784_();
		tag.m_128362_(CREATOR, witch.m_20148_());
		tag.m_128359_(CREATOR + "_name", witch.m_7755_().getString());
		tag.m_128405_(DOSES, 4);
		return stack;
	}

	public static int doses(ItemStack stack) {
		// A stack with no tag or no DOSES key counts as full (4); a stored value is clamped into
		// 0..4, so 7 reads as 4 and -2 as 0.
		return stack.m_41782_() && stack.m_41783_().m_128441_(DOSES) ? Math.max(0, Math.min(4, stack.m_41783_().m_128451_(DOSES))) : 4;
	}

	public static boolean upgrading(Entity entity) {
		if (entity == null)
			return false;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(entity);
		// True for vampire levels 1..3 with blood state 2, or levels 1..7 with blood state 4; for
		// example, level 5 with blood state 2 gives false.
		return vars.vampire >= 1 && (vars.vampire <= 3 && vars.vampirebloodinsystem == 2 || vars.vampire <= 7 && vars.vampirebloodinsystem == 4);
	}

	public static void drank(ServerPlayer player, ItemStack stack) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// Only players below level 4 with blood state 2 are recorded; for anyone else the stored
		// data is left untouched.
		if (vars.vampire >= 4 || vars.vampirebloodinsystem != 2)
			return;
		OriginalStrainData data = OriginalStrainData.get(player.f_8924_);
		// A serum without a creator UUID removes any earlier pending witch instead of keeping it.
		if (stack.m_41782_() && stack.m_41783_().m_128403_(CREATOR))
			data.pendingSerum.put(player.m_20148_(), stack.m_41783_().m_128342_(CREATOR));
		else
			data.pendingSerum.remove(player.m_20148_());
		data.m_77762_();
	}

	public static void transformed(Entity entity) {
		if (!(entity instanceof ServerPlayer player))
			return;
		OriginalStrainData data = OriginalStrainData.get(player.f_8924_);
		// The level check comes before the pending entry is removed, so a call made before the
		// player reaches level 4 keeps the pending witch for a later call.
		if (!(OthersideSystem.vars(player).vampire >= 4))
			return;
		UUID witch = data.pendingSerum.remove(player.m_20148_());
		if (witch != null)
			data.originals.put(player.m_20148_(), witch);
		data.m_77762_();
	}

	public static void reset(ServerPlayer player) {
		OriginalStrainData data = OriginalStrainData.get(player.f_8924_);
		data.originals.remove(player.m_20148_());
		data.pendingSerum.remove(player.m_20148_());
		data.reversed.remove(player.m_20148_());
		data.stakeDeaths.remove(player.m_20148_());
		data.m_77762_();
	}

	public static void staked(ServerPlayer player) {
		OriginalStrainData data = OriginalStrainData.get(player.f_8924_);
		UUID witch = data.originals.get(player.m_20148_());
		// Does nothing when the player has no settled link or the witch is in the unlinked set.
		if (witch == null || data.unlinked.contains(witch))
			return;
		// Flags every other player linked to the same witch, never the staked player; apply acts
		// on the flags later.
		for (Map.Entry<UUID, UUID> entry : data.originals.entrySet()) {
			if (witch.equals(entry.getValue()) && !player.m_20148_().equals(entry.getKey()))
				data.stakeDeaths.add(entry.getKey());
		}
		data.m_77762_();
	}

	public static void reverse(ServerPlayer caster, UUID witch) {
		OriginalStrainData data = OriginalStrainData.get(caster.f_8924_);
		// Starts with every player directly linked to the witch.
		Set<UUID> roots = new HashSet<>();
		data.originals.forEach((id, owner) -> {
			if (owner.equals(witch))
				roots.add(id);
		});
		SirelineData lines = SirelineData.get(caster.f_8924_);
		boolean added;
		// Repeats full passes over the sireline members until a pass adds nobody. For example, if
		// B's root is A and C's root is B, B is added in one pass, C in the same or the next pass,
		// and a final pass adds nothing and stops.
		do {
			added = false;
			for (Map.Entry<UUID, SirelineData.Member> entry : lines.members.entrySet())
				if (entry.getValue().root != null && roots.contains(entry.getValue().root))
					added |= roots.add(entry.getKey());
		} while (added);
		data.reversed.addAll(roots);
		// The links and pending serums for the witch are removed only after the roots are
		// collected, because the collection step reads the originals map.
		data.originals.entrySet().removeIf(entry -> entry.getValue().equals(witch));
		data.pendingSerum.entrySet().removeIf(entry -> entry.getValue().equals(witch));
		data.m_77762_();
		// Walks a copy of the online player list so that each online player is handled at once;
		// offline players wait for their login.
		for (ServerPlayer player : List.copyOf(caster.f_8924_.m_6846_().m_11314_()))
			apply(player);
	}

	public static void apply(ServerPlayer player) {
		OriginalStrainData data = OriginalStrainData.get(player.f_8924_);
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// A player with vampire level, blood state and transition all at zero loses any pending
		// serum; the data is marked dirty only when an entry was actually removed.
		if (vars.vampire == 0 && vars.vampirebloodinsystem == 0 && vars.vampireintransition == 0 && data.pendingSerum.remove(player.m_20148_()) != null)
			data.m_77762_();
		// Reversal clears the member's queued outcome and candidacy, drains vampirism, marks the
		// player's own root as broken, and drops any stake flag the player holds.
		if (data.reversed.remove(player.m_20148_())) {
			SirelineData.Member member = SirelineData.get(player.f_8924_).members.get(player.m_20148_());
			if (member != null) {
				member.pending = 0;
				member.candidate = false;
			}
			SirelineSystem.drainVampirism(player);
			SirelineData.Root root = SirelineData.get(player.f_8924_).roots.get(player.m_20148_());
			if (root != null)
				root.broken = true;
			SirelineData.get(player.f_8924_).m_77762_();
			data.stakeDeaths.remove(player.m_20148_());
			data.m_77762_();
		}
		if (data.stakeDeaths.contains(player.m_20148_())) {
			// A flagged player who is not alive keeps the flag, and a later tick retries once they
			// are alive.
			if (!player.m_6084_())
				return;
			data.stakeDeaths.remove(player.m_20148_());
			data.m_77762_();
			// The flag is consumed before this check, so a player below level 4, or one dead in
			// the otherside, loses the flag with no effect.
			if (OthersideSystem.vars(player).vampire >= 4 && !OthersideSystem.isDead(player))
				SirelineSystem.forceLinkedOriginal(player);
		}
	}

	@SubscribeEvent
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			apply(player);
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// apply runs for each online player at the end of every tick, so its cost is paid on every
		// tick.
		for (ServerPlayer player : List.copyOf(event.getServer().m_6846_().m_11314_()))
			apply(player);
	}
}
