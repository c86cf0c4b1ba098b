/*
 * Turns five short incantations typed in chat into minor spells. The chat handler normalizes the
 * message, checks eligibility and queues cast on the server thread; cast checks cooldown and
 * magic, runs the effect, and deducts cost and starts the cooldown only when the effect succeeds.
 * The burning-skin and sleep spells leave expiry ticks, plus the caster's UUID for sleep, in
 * entity persistent data. The tick, attack, death and login handlers read those keys to pose and
 * wake sleepers, block their attacks, ignite unarmed attackers of a burning player and restore the
 * lying animation, always against overworld game time.
 */
package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.animation.PlayerAnimations;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.lifecycle.TemporaryMobStasis;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class ParlorSpells {
	public static final String FIREWORKS = "tuo pericullum";
	public static final String BUBBLE = "spiritus bulla";
	public static final String COLOR = "coloer magicae";
	public static final String HOT = "corpus igni temp";
	public static final String SLEEP = "ad somnum";
	/**
	 * Persistent-data keys; the two UNTIL keys hold an absolute overworld game tick at which the
	 * effect ends, and SLEEP_OWNER holds the caster's UUID.
	 */
	public static final String HOT_UNTIL = "tvdu_corpus_igni_until";
	public static final String SLEEP_UNTIL = "tvdu_ad_somnum_until";
	public static final String SLEEP_OWNER = "tvdu_ad_somnum_owner";
	/**
	 * Matches only lowercase text with optional apostrophes and either a comma (spaces allowed
	 * around it) or one space between the clauses, so "i cant help it, im hot" and "i can't help
	 * it i'm hot" both become HOT.
	 */
	private static final Pattern HOT_ALIAS = Pattern.compile(
			"i can'?t help it(?: *, *| )i'?m hot");

	private ParlorSpells() {
	}

	/**
	 * Straightens curly apostrophes, collapses whitespace runs and strips trailing periods and
	 * exclamation marks one at a time, trimming after each: "ad somnum !." becomes "ad somnum !",
	 * then "ad somnum".
	 */
	public static String normalize(String text) {
		String word = QuickCastSpells.normalize(text)
				.replace('\u2019', '\'').replaceAll("\\s+", " ");
		while (word.endsWith(".") || word.endsWith("!"))
			word = word.substring(0, word.length() - 1).trim();
		if (HOT_ALIAS.matcher(word).matches())
			return HOT;
		return word;
	}

	/**
	 * Normalizes first, so trailing punctuation and the HOT alias still count as known.
	 */
	public static boolean known(String text) {
		return Set.of(FIREWORKS, BUBBLE, COLOR, HOT, SLEEP).contains(normalize(text));
	}

	/**
	 * Magic points deducted on a successful cast; unrecognized text costs 0.
	 */
	public static int cost(String text) {
		return switch (normalize(text)) {
			case FIREWORKS -> 35;
			case BUBBLE -> 300;
			case COLOR -> 20;
			case HOT -> 500;
			case SLEEP -> 900;
			default -> 0;
		};
	}

	/**
	 * Cooldown length passed to SpellCooldowns.start, on the same game-tick clock as the 1000-tick
	 * burning charm that is announced as 50 seconds; 160 is therefore 8 seconds.
	 */
	public static int cooldown(String text) {
		return switch (normalize(text)) {
			case FIREWORKS -> 160;
			case BUBBLE -> 700;
			case COLOR -> 200;
			case HOT -> 700;
			case SLEEP -> 900;
			default -> 0;
		};
	}

	/**
	 * Bubble and sleep are gated by spirit level and the rest by traditional level; expression
	 * casting skips the level test but never the commitment check.
	 */
	public static boolean eligible(ServerPlayer player, String text) {
		String spell = normalize(text);
		if (!known(spell) || !CovenMagic.ready(player)
				|| CastingEffects.blocked(player))
			return false;
		var vars = OthersideSystem.vars(player);
		double required = (spell.equals(BUBBLE) || spell.equals(SLEEP))
				? vars.witchlevelspirit
				: vars.witchleveltraditional;
		// The final 5 applies only to SLEEP, because unknown spells already returned false above.
		int needed = spell.equals(FIREWORKS) ? 2
				: spell.equals(BUBBLE) ? 3
						: spell.equals(COLOR) ? 1
								: spell.equals(HOT) ? 8 : 5;
		return (ExpressionCasting.enabled(player) || required >= needed)
				&& SpellCommitment.allows(player, spell);
	}

	private static void tell(ServerPlayer player, String text) {
		player.displayClientMessage(Localization.component(text), true);
	}

	/**
	 * Order matters: a silenced caster fails without a message, HOT must be committed before
	 * eligibility is tested, and cooldown and magic are checked before any effect runs, so a
	 * refused cast spends nothing.
	 */
	public static boolean cast(ServerPlayer player, String text) {
		String spell = normalize(text);
		if (MuseMagic.silenced(player))
			return false;
		if (spell.equals(HOT)
				&& !SpellCommitment.requireSpell(player, HOT))
			return false;
		if (!eligible(player, spell)) {
			tell(player, spell.equals(HOT)
					? "The Burning Skin Charm requires Traditional level 8 and usable witch magic."
					: "You cannot cast this spell at your current magic level or condition.");
			return false;
		}
		var vars = OthersideSystem.vars(player);
		long now = player.server.overworld().getGameTime();
		// One cooldown timer per spell, so different parlor spells do not block each other.
		String timerKey = "tvdu_parlor_" + spell;
		if (!SpellCooldowns.ready(player, timerKey, now)) {
			tell(player, "This spell is on cooldown.");
			return false;
		}
		if (vars.magiccurrent < cost(spell)) {
			tell(player, "You do not have enough magic.");
			return false;
		}
		boolean ok;
		switch (spell) {
			case FIREWORKS -> {
				fireworks(player);
				ok = true;
			}
			case BUBBLE -> {
				ok = SpiritBubble.create(player);
				if (!ok)
					tell(player, "Another spirit bubble is too close, or too many bubbles are active.");
			}
			case COLOR -> ok = recolor(player);
			case HOT -> {
				// Expiry is now plus 1000 ticks; the tick and attack handlers compare against it.
				player.getPersistentData().putLong(HOT_UNTIL, now + 1000);
				tell(player, "Burning Skin Charm active for 50 seconds.");
				ok = true;
			}
			case SLEEP -> ok = sleep(player);
			default -> ok = false;
		}
		// A failed effect returns before spending magic or starting the cooldown, so the player
		// can retry at once.
		if (!ok)
			return false;
		vars.magiccurrent -= cost(spell);
		vars.markSyncDirty();
		SpellCooldowns.start(player, timerKey, now, cooldown(spell));
		CastingEffects.animate(player, false);
		SpellPresentation.cast(player, spell);
		return true;
	}

	/**
	 * Schedules five bursts 6 ticks apart, starting one tick after the cast, around a point 9
	 * blocks above where the caster stood when casting.
	 */
	private static void fireworks(ServerPlayer player) {
		ServerLevel level = player.serverLevel();
		Vec3 origin = player.position().add(0, 9, 0);
		for (int index = 0; index < 5; index++) {
			final int burst = index;
			SpellCleanup.schedule(player, 1 + index * 6, () -> {
				// The burst index spreads the bursts over a small grid: x steps through -2, 0, 2,
				// y alternates 0 and 2, and z becomes 2 from the fourth burst; burst 4 lands at
				// (0, 0, 2).
				Vec3 point = origin.add((burst % 3 - 1) * 2,
						(burst % 2) * 2, (burst / 3) * 2);
				float[] color = DyeColor.byId(player.getRandom().nextInt(16))
						.getTextureDiffuseColors();
				var dust = new DustParticleOptions(new Vector3f(
						color[0],
						color[1],
						color[2]), 1.5F);
				// Sparks spread evenly over a sphere using the golden angle
				for (int spark = 0; spark < 40; spark++) {
					// y runs evenly from 0.975 down to -0.975 in steps of 0.05, and ring is the
					// sphere's horizontal radius at that height, giving a shell of radius 2.
					double y = 1.0D - 2.0D * (spark + 0.5D) / 40.0D;
					double ring = Math.sqrt(1.0D - y * y);
					double angle = spark * 2.3999632297D;
					level.sendParticles(dust, point.x + 2.0D * ring * Math.cos(angle),
							point.y + 2.0D * y, point.z + 2.0D * ring * Math.sin(angle),
							1, 0.05, 0.05, 0.05, 0);
				}
				level.sendParticles(ParticleTypes.FIREWORK, point.x, point.y, point.z,
						30, 1.0, 1.0, 1.0, 0.15);
				level.playSound(null, BlockPos.containing(point),
						SoundEvents.FIREWORK_ROCKET_BLAST,
						SoundSource.PLAYERS, 0.8F, 1.0F);
			});
		}
	}

	/**
	 * A sheep within 8 blocks takes priority; failing that, the looked-at block must be a candle
	 * or candle cake, which is swapped for a different variant.
	 */
	public static boolean recolor(ServerPlayer player) {
		if (SpeciesAbilities.lookedAt(player, 8.0) instanceof Sheep sheep) {
			// Adding 1 plus a random 0 to 14 modulo 16 never gives the current colour: white (0)
			// plus 1 plus 14 gives 15.
			sheep.setColor(DyeColor.byId(
					(sheep.getColor().getId() + 1
							+ player.getRandom().nextInt(15)) % 16));
			return true;
		}
		HitResult view = player.pick(8.0, 1.0F, false);
		if (view instanceof BlockHitResult hit && view.getType() == HitResult.Type.BLOCK) {
			BlockPos pos = hit.getBlockPos();
			BlockState source = player.level().getBlockState(pos);
			boolean candleCake = source.getBlock() instanceof CandleCakeBlock;
			if (!(source.getBlock() instanceof CandleBlock) && !candleCake) {
				tell(player, "Look at a sheep or a colored candle.");
				return false;
			}
			// Build permission and a posted right-click event let claim or protection handlers
			// refuse the change, just as they would for a real click.
			if (!player.mayBuild()
					|| !player.serverLevel().mayInteract(player, pos))
				return false;
			var preview = new PlayerInteractEvent.RightClickBlock(
					player, InteractionHand.MAIN_HAND, pos, hit);
			MinecraftForge.EVENT_BUS.post(preview);
			if (preview.isCanceled() || preview.getUseBlock() == Event.Result.DENY)
				return false;
			ResourceLocation sourceName = BuiltInRegistries.BLOCK.getKey(source.getBlock());
			String path = sourceName.getPath();
			// Candles whose path starts with a bundle or circle prefix are swapped only within
			// that prefix and namespace; all others are swapped among the game's own candles or
			// candle cakes, matched by name.
			String family = path.startsWith("candle_bundle_") ? "candle_bundle_"
					: path.startsWith("candle_circle_") ? "candle_circle_" : null;
			List<Block> candles = new ArrayList<>();
			for (Block block : BuiltInRegistries.BLOCK) {
				ResourceLocation name = BuiltInRegistries.BLOCK.getKey(block);
				// The source block itself is excluded, so the result always differs from the
				// current block.
				if (!(block == source.getBlock()) && (block instanceof CandleBlock || block instanceof CandleCakeBlock)
						&& (family != null ? name.getNamespace().equals(sourceName.getNamespace())
								&& name.getPath().startsWith(family)
								: name.getNamespace().equals("minecraft")
										&& (candleCake ? name.getPath().equals("candle_cake")
												|| name.getPath().endsWith("_candle_cake")
												: name.getPath().equals("candle") || name.getPath().endsWith("_candle"))))
					candles.add(block);
			}
			// No alternative candle exists, so the cast fails and costs nothing.
			if (candles.isEmpty())
				return false;
			BlockState result = candles.get(player.getRandom().nextInt(candles.size())).defaultBlockState();
			// Copies every property the new block also has, such as its lit state, so the swap
			// changes only the colour.
			for (var property : source.getProperties())
				if (result.hasProperty(property))
					result = copyProperty(result, source, property);
			return player.level().setBlockAndUpdate(pos, result);
		}
		tell(player, "Look at a sheep or a colored candle.");
		return false;
	}

	/**
	 * Binding T lets the value read from source go straight into setValue; the wildcard properties
	 * from getProperties could not be passed directly.
	 */
	private static <T extends Comparable<T>> BlockState copyProperty(
			BlockState target, BlockState source, Property<T> property) {
		return target.setValue(property, source.getValue(property));
	}

	/**
	 * Returns 0 when the target resists: magic immunity, a witch holding more current magic than
	 * the caster, or a psychic with at least 1000 energy. Otherwise 100 ticks when
	 * SpeciesAbilities.original is true, else 260.
	 */
	public static int sleepDuration(ServerPlayer caster, LivingEntity target) {
		var caster_vars = OthersideSystem.vars(caster);
		var target_vars = OthersideSystem.vars(target);
		if (target_vars.magicimmunity != 0
				|| (target_vars.witch > 0 && target_vars.magiccurrent > caster_vars.magiccurrent)
				|| (target_vars.psychic > 0 && target_vars.energycurrent >= 1000))
			return 0;
		return SpeciesAbilities.original(target_vars) ? 100 : 260;
	}

	private static boolean sleep(ServerPlayer caster) {
		LivingEntity target = SpeciesAbilities.lookedAt(caster, 16.0);
		// Frozen targets and those already in stasis are refused, so sleep does not stack on
		// another hold.
		if (target == null || Incapacitation.frozen(target)
				|| target.getPersistentData().getInt("tvdu_stasis_ticks") > 0) {
			tell(caster, "Look at an awake target within sixteen blocks.");
			return false;
		}
		int duration = sleepDuration(caster, target);
		if (duration == 0) {
			tell(caster, "Their power resists this sleep spell.");
			return false;
		}
		var tag = target.getPersistentData();
		tag.putLong(SLEEP_UNTIL, caster.server.overworld().getGameTime() + duration);
		tag.putUUID(SLEEP_OWNER, caster.getUUID());
		// Players lose any concentration and are shown the lying animation for the full duration;
		// mobs get the sleeping pose and a stasis owned by the caster.
		if (target instanceof ServerPlayer player)
			Concentration.interrupt(player);
		target.stopUsingItem();
		target.stopRiding();
		target.setDeltaMovement(Vec3.ZERO);
		if (target instanceof ServerPlayer player) {
			PlayerAnimations.play(player,
					"tvdu:dagger_lying", duration);
		} else if (target instanceof Mob mob) {
			// The prior pose name is stored so wake can restore it.
			tag.putString("tvdu_ad_somnum_pose", mob.getPose().name());
			mob.setPose(Pose.SLEEPING);
			TemporaryMobStasis.apply(mob, caster, duration);
		}
		return true;
	}

	/**
	 * A missing key reads as 0, so entities that were never put to sleep are not sleeping.
	 */
	public static boolean sleeping(Entity entity) {
		return entity != null && entity.getServer() != null
				&& entity.getPersistentData().getLong(SLEEP_UNTIL)
				> entity.getServer().overworld().getGameTime();
	}

	public static void wake(LivingEntity entity) {
		var tag = entity.getPersistentData();
		if (!tag.contains(SLEEP_UNTIL))
			return;
		if (entity instanceof Mob mob) {
			// Stasis is released only if the same caster owns it, so a stasis from another source
			// is left running.
			if (tag.hasUUID(SLEEP_OWNER) && tag.hasUUID("tvdu_stasis_owner")
					&& tag.getUUID(SLEEP_OWNER).equals(tag.getUUID("tvdu_stasis_owner")))
				TemporaryMobStasis.wake(mob);
			try {
				mob.setPose(Pose.valueOf(
						tag.getString("tvdu_ad_somnum_pose")));
			} catch (IllegalArgumentException ignored) {
				mob.setPose(Pose.STANDING);
			}
			tag.remove("tvdu_ad_somnum_pose");
		}
		tag.remove(SLEEP_UNTIL);
		tag.remove(SLEEP_OWNER);
		if (entity instanceof ServerPlayer player) {
			var state = PlayerAnimations.state(player);
			// Only the sleep animation is stopped, so other animations are not cut off.
			if (state != null && state.animation()
					.getPath().equals("dagger_lying"))
				PlayerAnimations.stop(player);
		}
	}

	/**
	 * Repels only a living, alive attacker other than the victim, in the same level and within 3
	 * blocks (9 squared), when the victim is a player whose charm has not expired and whose magic
	 * is not blocked; the attacker burns for 4 seconds.
	 */
	public static boolean repels(Entity attacker, Entity victim) {
		if (!(attacker instanceof LivingEntity source)
				|| !(victim instanceof ServerPlayer player)
				|| source == victim || !source.isAlive()
				|| source.level() != player.level()
				|| source.distanceToSqr(player) > 9.0D
				|| player.getPersistentData().getLong(HOT_UNTIL)
						<= player.server.overworld().getGameTime()
				|| OthersideSystem.magicBlocked(player))
			return false;
		source.setSecondsOnFire(4);
		return true;
	}

	/**
	 * Runs first so a sleeper's attack is cancelled before other handlers see it.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void contact(LivingAttackEvent event) {
		DamageSource source = event.getSource();
		if (source.getEntity() != null && sleeping(source.getEntity())) {
			event.setCanceled(true);
			return;
		}
		boolean melee = source.is(DamageTypes.PLAYER_ATTACK)
				|| source.is(DamageTypes.MOB_ATTACK)
				|| source.is(DamageTypes.MOB_ATTACK_NO_AGGRO)
				|| source.is(DamageTypes.STING);
		// Matching direct and causing entities rules out projectiles, and only empty-handed melee
		// is repelled and cancelled.
		if (melee && source.getDirectEntity() == source.getEntity()
				&& source.getEntity() instanceof LivingEntity attacker
				&& attacker.getMainHandItem().isEmpty()
				&& repels(attacker, event.getEntity()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void tick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.level().isClientSide() || entity.getServer() == null)
			return;
		var tag = entity.getPersistentData();
		long now = entity.getServer().overworld().getGameTime();
		// Dead or expired sleepers are woken; live sleeping mobs get the sleeping pose again every
		// tick in case something changed it.
		if (tag.contains(SLEEP_UNTIL)
				&& (!entity.isAlive() || tag.getLong(SLEEP_UNTIL) <= now))
			wake(entity);
		else if (sleeping(entity)
				&& entity instanceof Mob mob)
			mob.setPose(Pose.SLEEPING);
		// The charm also ends on death or when the totem-of-unmagic effect is present.
		if (tag.contains(HOT_UNTIL)
				&& (!entity.isAlive() || tag.getLong(HOT_UNTIL) <= now
						|| entity.hasEffect(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())))
			tag.remove(HOT_UNTIL);
		// Once the key is removed it reads as 0, so this returns; the aura otherwise runs every
		// fourth tick.
		if (!(entity instanceof ServerPlayer player)
				|| tag.getLong(HOT_UNTIL) <= now || now % 4 != 0)
			return;
		for (LivingEntity nearby : player.serverLevel().getEntitiesOfClass(
				LivingEntity.class, player.getBoundingBox().inflate(3.0),
				other -> other != player)) {
			// Mobs targeting the player and overlapping its box are ignited and pushed 0.4
			// horizontally away and 0.1 upward.
			if (nearby instanceof Mob mob
					&& mob.getTarget() == player
					&& mob.getBoundingBox().intersects(player.getBoundingBox())
					&& repels(mob, player)) {
				Vec3 push = mob.position().subtract(player.position()).normalize();
				mob.push(push.x * 0.4D, 0.1D, push.z * 0.4D);
			}
			// A player siphoning while looking at the burning player within 3 blocks is ignited
			// and has concentration interrupted.
			if (nearby instanceof ServerPlayer siphon
					&& OthersideSystem.vars(siphon).siphoningothers
					&& SpeciesAbilities.lookedAt(siphon, 3.0) == player
					&& repels(siphon, player))
				Concentration.interrupt(siphon);
		}
	}

	/**
	 * Clears the charm and any spirit bubble or flame circle the player owns.
	 */
	public static void clearSelf(ServerPlayer player) {
		player.getPersistentData().remove(HOT_UNTIL);
		SpiritBubble.clear(player.getUUID());
		FlameCircle.clear(player.getUUID());
	}

	@SubscribeEvent
	public static void death(LivingDeathEvent event) {
		// Sleep keys are removed directly without wake, so a respawned player does not wake into
		// an old sleep.
		if (event.getEntity() instanceof ServerPlayer player && !event.isCanceled()) {
			clearSelf(player);
			var tag = player.getPersistentData();
			tag.remove(SLEEP_UNTIL);
			tag.remove(SLEEP_OWNER);
		}
	}

	@SubscribeEvent
	public static void login(PlayerEvent.PlayerLoggedInEvent event) {
		// Replays the lying animation for the remaining ticks: expiry 5000 at tick 4900 gives 100.
		if (event.getEntity() instanceof ServerPlayer player && sleeping(player))
			PlayerAnimations.play(player,
					"tvdu:dagger_lying", (int) (
							player.getPersistentData().getLong(SLEEP_UNTIL)
							- player.server.overworld().getGameTime()));
	}

	@SubscribeEvent
	public static void chat(ServerChatEvent event) {
		String spell = normalize(event.getRawText());
		ServerPlayer player = event.getPlayer();
		// Eligible incantations are hidden from chat and cast on the server thread, where cast
		// checks everything again. An ineligible HOT stays in chat but is still cast so the player
		// sees why it failed; other ineligible spells pass as ordinary chat.
		if (!known(spell) || MuseMagic.silenced(player))
			return;
		if (eligible(player, spell)) {
			event.setCanceled(true);
			player.server.execute(() -> cast(player, spell));
		} else if (spell.equals(HOT)) {
			player.server.execute(() -> cast(player, spell));
		}
	}
}
