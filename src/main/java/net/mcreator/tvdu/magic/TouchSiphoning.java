package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ward.BarrierSiphoning;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;

/**
 * Touch-siphoning: a witch draws magic from the living entity they are looking at into their own
 * reservoir, up to their storage limit. Every 10 ticks one transfer is made, its source chosen in
 * priority order by {@link #transfer}. The siphon stops when the caster is no longer ready, the
 * target is lost, the reservoir is full or the source yields nothing.
 */
public final class TouchSiphoning {
	private static final double RANGE = 3.0;
	/** Largest amount of a witch's magic taken per transfer (the caster gains half). */
	private static final double WITCH_BITE = 50.0;
	private static final double VAMPIRE_TAKE = 100.0;
	private static final double VAMPIRE_TAKE_II = 200.0;
	private static final double VAMPIRE_TAKE_III = 250.0;
	private static final double VENOM_TAKE = 50.0;
	private static final double VENOM_TAKE_II = 100.0;
	private static final double UNDEAD_STRIKE = 2.0;
	private static final double UNDEAD_MAGIC = 50.0;
	private static final double BUBBLE_TAKE = 10.0;
	private static final double CURE_TAKE = 50.0;
	private static final double PSYCHIC_TAKES_ENERGY = 15.0;
	private static final double PSYCHIC_MAGIC = 100.0;
	private static final double FOOD_MAGIC = 20.0;
	/** Werewolf level excluded from the food draw. */
	private static final double WEREWOLF_ALPHA = 5.0;

	/** Siphoning may run: a living, non-spectator witch able to cast, not frozen and not disrupted. */
	public static boolean ready(ServerPlayer player) {
		return OthersideSystem.vars(player).witch == 3.0 && DarkObjects.caster(player) && player.isAlive()
				&& !player.isSpectator() && !Incapacitation.frozen(player)
				&& !player.hasEffect(TvduModMobEffects.DISRUPTION.get());
	}

	/** Starts siphoning from whatever the caster is looking at. Already-full reservoirs start nothing. */
	public static void start(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// A full reservoir starts nothing.
		if (!ready(player) || vars.magiccurrent >= DarkObjects.storageLimit(player))
			return;
		LivingEntity target = SpeciesAbilities.lookedAt(player, RANGE);
		if (target == null || ConjunctioMagic.samePool(player, target) || ParlorSpells.repels(player, target))
			return;
		// Self-siphoning is switched off, so the two modes never run together. The zeroed counter
		// delays the first transfer by 10 ticks.
		vars.siphoningself = false;
		vars.siphonselfcounter = 0;
		vars.siphoningothers = true;
		vars.siphoncounter = 0;
		player.getPersistentData().putDouble("magicap", DarkObjects.storageLimit(player));
		vars.markSyncDirty();
	}

	public static void stop(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		vars.siphoningothers = false;
		vars.siphoncounter = 0;
		vars.markSyncDirty();
	}

	/** One tick of siphoning: re-check the target and, every 10 ticks, move one transfer into the caster. */
	public static void tick(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		if (!vars.siphoningothers)
			return;
		if (!ready(player)) {
			stop(player);
			return;
		}
		// While any of these apply, the siphon pauses without stopping and its counter does not
		// advance.
		if (ChannelBindings.siphonRelease(player))
			return;
		if (SpeciesAbilities.removing(player))
			return;
		if (BarrierSiphoning.active(player) || BarrierSiphoning.siphon(player)) {
			return;
		}
		LivingEntity target = SpeciesAbilities.lookedAt(player, RANGE);
		if (target == null || ConjunctioMagic.samePool(player, target)
				|| ParlorSpells.repels(player, target)) {
			stop(player);
			return;
		}
		// A transfer happens on every 10th tick.
		if (++vars.siphoncounter < 10.0)
			return;
		vars.siphoncounter = 0;
		double room = DarkObjects.storageLimit(player) - vars.magiccurrent;
		// A non-finite limit stops the siphon as well as a full reservoir does.
		if (!Double.isFinite(room) || room <= 0) {
			stop(player);
			return;
		}
		// Only the first source the target has is tried. If its amount does not fit the room, the
		// result is zero and the siphon stops.
		double take = transfer(player, target, room);
		if (take <= 0) {
			stop(player);
			return;
		}
		vars.magiccurrent += take;
		vars.markSyncDirty();
		// transfer debited the target, so its variables need syncing too.
		OthersideSystem.vars(target).markSyncDirty();
	}

	/** One transfer from the target, taking from the first source it has, in priority order.
	 * Returns the magic gained, already debited from its source, or zero when nothing fits or remains. */
	private static double transfer(ServerPlayer player,
			LivingEntity target, double room) {
		TvduModVariables.PlayerVariables their = OthersideSystem.vars(target);
		// 1. A magic shield is skimmed at half value.
		if (their.magicshield > 0) {
			// A shield of 6 is skimmed whole, and the caster gains 3.
			double skim = Math.min(BUBBLE_TAKE, their.magicshield);
			if (room < skim / 2)
				return 0;
			their.magicshield -= skim;
			return skim / 2;
		}
		// 2. An active cure is taken whole.
		if (their.activecure) {
			if (room < CURE_TAKE)
				return 0;
			their.activecure = false;
			return CURE_TAKE;
		}
		// 3. Venom and vampire blood are taken whole, all at once.
		if (their.vemoninbody > 0 || their.vampirebloodinsystem > 0) {
			// Venom of 2 or more yields 100. All three fields are cleared, even when only one was
			// set.
			double bite = their.vemoninbody >= 2 ? VENOM_TAKE_II : VENOM_TAKE;
			if (room < bite)
				return 0;
			their.vemoninbody = 0;
			their.venominbodycounter = 0;
			their.vampirebloodinsystem = 0;
			return bite;
		}
		// 4. A witch yields magic at half value.
		if (their.witch > 0 && their.magiccurrent > 0) {
			// Capped at twice the room, so the half gained always fits. With room 10 and 80 magic,
			// 20 is taken and 10 gained.
			double offer = Math.min(WITCH_BITE, Math.min(their.magiccurrent, room * 2));
			their.magiccurrent -= offer;
			return offer / 2;
		}
		// 5. A vampire player loses one food point for 100/200/250 magic by level.
		if (their.vampire > 0 && target instanceof Player hungry) {
			// Level 8 or more gives 250, level 4 or more gives 200, otherwise 100.
			double take = their.vampire >= 8 ? VAMPIRE_TAKE_III : their.vampire >= 4 ? VAMPIRE_TAKE_II : VAMPIRE_TAKE;
			if (room < take || hungry.getFoodData().getFoodLevel() < 1)
				return 0;
			hungry.getFoodData().setFoodLevel(hungry.getFoodData().getFoodLevel() - 1);
			return take;
		}
		// 6. A psychic loses 15 energy for 100 magic.
		if (their.psychic > 0) {
			if (their.energycurrent < PSYCHIC_TAKES_ENERGY || room < PSYCHIC_MAGIC)
				return 0;
			their.energycurrent -= PSYCHIC_TAKES_ENERGY;
			return PSYCHIC_MAGIC;
		}
		// 7. A werewolf or phoenix player loses one food point for 20 magic.
		if (((their.werewolf >= 2 && their.werewolf != WEREWOLF_ALPHA) || their.phoenix)
				&& target instanceof Player meal) {
			if (room < FOOD_MAGIC || meal.getFoodData().getFoodLevel() < 1)
				return 0;
			meal.getFoodData().setFoodLevel(meal.getFoodData().getFoodLevel() - 1);
			return FOOD_MAGIC;
		}
		// 8. Undead and witch mobs are struck; a landed hit yields 50 magic.
		if (target.getMobType() != MobType.UNDEAD && !(target instanceof Witch))
			return 0;
		if (room < UNDEAD_MAGIC)
			return 0;
		// When hurt reports the hit did not land, nothing is gained and the siphon stops.
		return target.hurt(player.damageSources().indirectMagic(player, player), (float) UNDEAD_STRIKE) ? UNDEAD_MAGIC : 0;
	}
}
