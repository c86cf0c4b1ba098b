/*
 * Runs six spoken Traditional magic spells typed in chat. A matching chat message is cancelled,
 * and cast is queued on the server thread. cast checks eligibility, a per-spell cooldown channel
 * and the magic pool, then runs the spell's effect. Magic, cooldown and presentation apply only
 * when that effect reports success. The effects share a radius derived from witch level and the
 * mayPlace permission check, which runs before any block is placed.
 */
package net.mcreator.tvdu.magic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.mcreator.tvdu.abilities.CombatPowers;
import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.mcreator.tvdu.social.Groups;
import net.mcreator.tvdu.utility.EnchantmentAccess;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.AbstractGlassBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class HopeSpells {
	/**
	 * The tables below compare normalize output with these keys, so a key can only match when it
	 * equals the normalized form of the typed text.
	 */
	public static final String FLOWERS = "magiea flamme";
	public static final String FREEZE = "glace solidatur";
	public static final String WAVE = "adflictos";
	public static final String SONIC = "ictu";
	public static final String FIRE = "ignis ubique";
	public static final String TREE = "a frutice ad quercum magnam";
	private static final Set<String> SPELLS = Set.of(FLOWERS, FREEZE, WAVE, SONIC, FIRE, TREE);

	private HopeSpells() {
	}

	public static String normalize(String text) {
		// The regex removes only a run of '.' or '!' at the very end of the string, and trim runs
		// after it. Punctuation followed by spaces is therefore kept unless the shared
		// normalization has already removed those spaces.
		return QuickCastSpells.normalize(text).replaceAll("[.!]+$", "").trim();
	}

	public static boolean known(String text) {
		return SPELLS.contains(normalize(text));
	}

	/**
	 * Text that is not a known incantation gets a cost of 0.
	 */
	public static int cost(String text) {
		return switch (normalize(text)) {
			case FLOWERS -> 100;
			case FREEZE -> 150;
			case WAVE -> 250;
			case SONIC -> 1500;
			case FIRE -> 500;
			case TREE -> 200;
			default -> 0;
		};
	}

	/**
	 * This is the minimum traditional witch level needed, and eligible uses it unless expression
	 * casting is enabled. Unknown text gives 0.
	 */
	public static int level(String text) {
		return switch (normalize(text)) {
			case FLOWERS -> 2;
			case FREEZE, TREE -> 3;
			case WAVE -> 4;
			case FIRE -> 5;
			case SONIC -> 6;
			default -> 0;
		};
	}

	/**
	 * The result is passed to SpellCooldowns.start together with the overworld game time, so it is
	 * counted in the same units as that time.
	 */
	public static int cooldown(String text) {
		return switch (normalize(text)) {
			case FLOWERS, FREEZE, WAVE -> 400;
			case FIRE -> 600;
			case SONIC -> 900;
			case TREE -> 300;
			default -> 0;
		};
	}

	/**
	 * The witch level is clamped to 0..20, and NaN or infinite values count as 0, so the result is
	 * always between 5 and 25. For example, a level of 7.5 gives 12.5, 30 gives 25, and positive
	 * infinity gives 5.
	 */
	public static double radius(double witchLevel) {
		return 5.0 + Math.max(0.0, Math.min(20.0, Double.isFinite(witchLevel) ? witchLevel : 0.0));
	}

	public static boolean eligible(ServerPlayer player, String text) {
		// Expression casting skips the level requirement, but the coven, blocked and known checks
		// still apply.
		return known(text) && CovenMagic.ready(player) && !CastingEffects.blocked(player)
				&& (ExpressionCasting.enabled(player) || OthersideSystem.vars(player).witchleveltraditional >= level(text));
	}

	private static void tell(ServerPlayer player, String text) {
		player.displayClientMessage(Localization.component(text), true);
	}

	public static boolean cast(ServerPlayer player, String text) {
		String key = normalize(text);
		if (!eligible(player, key)) {
			tell(player, "Your Traditional magic level or condition does not allow this spell.");
			return false;
		}
		TvduModVariables.PlayerVariables state = OthersideSystem.vars(player);
		long now = player.server.overworld().getGameTime();
		// Each spell has its own channel, so casting one spell does not put the others on
		// cooldown.
		String channel = "tvdu_hope_" + key;
		if (!SpellCooldowns.ready(player, channel, now)) {
			tell(player, "This spell is on cooldown.");
			return false;
		}
		// Magic is only checked here; it is deducted later, and only if the effect succeeds.
		if (state.magiccurrent < cost(key)) {
			tell(player, "You do not have enough magic.");
			return false;
		}
		// Flowers need at least one placed block, and freeze and tree report their own results.
		// Wave and sonic always count as successes and are charged even when they hit nothing.
		boolean success = switch (key) {
			case FLOWERS -> flowers(player) > 0;
			case FREEZE -> freeze(player);
			case WAVE -> {
				wave(player);
				yield true;
			}
			case SONIC -> {
				sonic(player);
				yield true;
			}
			case FIRE -> {
				LivingEntity target = SpeciesAbilities.lookedAt(player, 16.0);
				// Fire needs a living entity that the caster is looking at within 16 blocks and
				// whose magic immunity is exactly zero.
				yield target != null && OthersideSystem.vars(target).magicimmunity == 0.0 && FlameCircle.create(player, target);
			}
			case TREE -> grow(player);
			default -> false;
		};
		if (!success) {
			tell(player, "The spell found no suitable target or space. No magic was spent.");
			return false;
		}
		// markSyncDirty flags the changed magic value, following the deduction.
		state.magiccurrent -= cost(key);
		state.markSyncDirty();
		SpellCooldowns.start(player, channel, now, cooldown(key));
		CastingEffects.animate(player, false);
		SpellPresentation.cast(player, key);
		return true;
	}

	public static boolean mayPlace(ServerPlayer player, BlockPos position) {
		// Every condition must hold. onBlockPlace returns true when a listener cancels the
		// placement, which is why its result is negated.
		return player.mayBuild() && player.level().hasChunkAt(position)
				&& player.level().getWorldBorder().isWithinBounds(position)
				&& player.serverLevel().mayInteract(player, position)
				&& !ForgeEventFactory.onBlockPlace(player, BlockSnapshot.create(player.level().dimension(), player.level(), position), Direction.UP);
	}

	// Picks a flower from the biome's flower features, starting at a random entry.
	public static BlockState biomeFlower(ServerPlayer player, BlockPos position) {
		// The method returns null when the biome has no flower features or none of them yields a
		// block in the flowers tag.
		List<ConfiguredFeature<?, ?>> features = player.level().getBiome(position).value()
				.getGenerationSettings().getFlowerFeatures();
		if (features.isEmpty())
			return null;
		// Starting from a random index and wrapping with modulo tries each feature once. With
		// three features and a start of 2, the order is 2, 0, 1.
		int start = player.getRandom().nextInt(features.size());
		for (int offset = 0; offset < features.size(); offset++) {
			// Only random patches that wrap a simple-block feature are used, and each nested
			// holder is unwrapped to reach that block's state provider.
			if (features.get((start + offset) % features.size()).config() instanceof RandomPatchConfiguration patch
					&& patch.feature().value().feature().value().config() instanceof SimpleBlockConfiguration simple) {
				BlockState state = simple.toPlace().getState(player.getRandom(), position);
				if (state.is(net.minecraft.tags.BlockTags.FLOWERS))
					return state;
			}
		}
		return null;
	}

	public static int flowers(ServerPlayer player) {
		double radius = radius(OthersideSystem.vars(player).witchlevel);
		int range = (int) Math.ceil(radius);
		int placed = 0;
		BlockPos center = player.blockPosition();
		for (int x = -range; x <= range; x++) {
			for (int z = -range; z <= range; z++) {
				// Columns outside the horizontal disc are skipped, and each remaining column is
				// kept with about a 60% chance.
				if (x * x + z * z > radius * radius || player.getRandom().nextFloat() > 0.6F)
					continue;
				// Scan the column from the top; the first empty block above grass ends it.
				for (int y = range; y >= -range; y--) {
					// This limits the positions to a sphere, so columns near the edge scan fewer
					// heights.
					if (x * x + y * y + z * z > radius * radius)
						continue;
					BlockPos position = center.offset(x, y, z);
					// Positions that are loaded, empty and directly above a grass block stop the
					// scan at the break below. Other positions keep the scan going downward.
					if (!player.level().hasChunkAt(position) || !player.level().isEmptyBlock(position)
							|| !player.level().getBlockState(position.below()).is(Blocks.GRASS_BLOCK))
						continue;
					BlockState state = biomeFlower(player, position);
					if (state != null && state.canSurvive(player.level(), position)
							&& mayPlace(player, position)) {
						boolean placedFlower = false;
						// A tall flower also needs its upper half to be inside the sphere, empty
						// and permitted. If it is not, nothing is placed in this column.
						if (state.getBlock() instanceof DoublePlantBlock) {
							if (position.above().distSqr(center) <= radius * radius
									&& player.level().isEmptyBlock(position.above())
									&& mayPlace(player, position.above())) {
								DoublePlantBlock.placeAt(player.level(), state, position, 3);
								placedFlower = true;
							}
						} else {
							// setBlockAndUpdate reports whether the block actually changed, so
							// failed placements are not counted.
							placedFlower = player.level().setBlockAndUpdate(position, state);
						}
						if (placedFlower) {
							placed++;
							player.serverLevel().sendParticles(ParticleTypes.HAPPY_VILLAGER,
									position.getX() + 0.5, position.getY() + 0.3, position.getZ() + 0.5,
									1, 0.0, 0.0, 0.0, 0.0);
						}
					}
					// Only the highest valid grass surface in the column is tried, whether or not
					// a flower was placed there.
					break;
				}
			}
		}
		return placed;
	}

	public static boolean freeze(ServerPlayer player) {
		ItemStack boots = player.getMainHandItem();
		// Boots held in the main hand switch the spell to enchanting them, and no water is frozen
		// in that case.
		if (boots.getItem() instanceof ArmorItem armor && armor.getEquipmentSlot() == net.minecraft.world.entity.EquipmentSlot.FEET) {
			Map<net.minecraft.world.item.enchantment.Enchantment, Integer> enchantments = EnchantmentAccess.get(boots);
			int current = enchantments.entrySet().stream()
					.filter(entry -> entry.getKey() == Enchantments.FROST_WALKER)
					.mapToInt(Map.Entry::getValue).max().orElse(0);
			// Boots that already have Frost Walker make the spell fail, so the cast is not
			// charged.
			if (current > 0)
				return false;
			for (net.minecraft.world.item.enchantment.Enchantment existing : enchantments.keySet()) {
				// The enchantment is added only if Frost Walker is compatible with every existing
				// enchantment. Otherwise the spell fails and the boots are left unchanged.
				if (!Enchantments.FROST_WALKER.isCompatibleWith(existing))
					return false;
			}
			enchantments.put(Enchantments.FROST_WALKER, 1);
			EnchantmentAccess.set(enchantments, boots);
			// This pushes the changed stack to the client's inventory view.
			player.inventoryMenu.broadcastChanges();
			return true;
		}

		// The clamped level is cut to an int before halving, so a level of 9.7 becomes 9, then 4,
		// giving a range of 8 and a maximum of 24 at level 20.
		int range = 4 + (int) Math.max(0.0, Math.min(20.0, OthersideSystem.vars(player).witchlevel)) / 2;
		int ice = 0;
		BlockPos center = player.blockPosition();
		for (int x = -range; x <= range; x++) {
			for (int z = -range; z <= range; z++) {
				if (x * x + z * z > range * range)
					continue;
				// Freeze the topmost water source with air above it in this column.
				for (int y = 1; y >= -2; y--) {
					BlockPos position = center.offset(x, y, z);
					if (!player.level().hasChunkAt(position))
						continue;
					BlockState state = player.level().getBlockState(position);
					if (state.is(Blocks.WATER) && state.getFluidState().isSource()
							&& player.level().isEmptyBlock(position.above())
							&& !player.getBoundingBox().intersects(new net.minecraft.world.phys.AABB(position))
							&& mayPlace(player, position)) {
						player.level().setBlockAndUpdate(position, Blocks.ICE.defaultBlockState());
						ice++;
						break;
					}
				}
			}
		}
		return ice > 0;
	}

	private static boolean hostile(ServerPlayer caster, LivingEntity entity) {
		// Ghosts, entities with any magic immunity, members of the same group and allies are
		// excluded. Players also have to be outside creative and spectator mode, with PvP allowed
		// and canHarmPlayer true.
		return entity != caster && entity.isAlive() && !OthersideSystem.isGhost(entity)
				&& OthersideSystem.vars(entity).magicimmunity == 0.0 && !Groups.same(caster, entity)
				&& !caster.isAlliedTo(entity)
				&& (!(entity instanceof Player target) || (!target.isCreative() && !target.isSpectator()
						&& caster.server.isPvpAllowed() && caster.canHarmPlayer(target)));
	}

	/**
	 * The method returns the number of entities pushed, but cast ignores this value.
	 */
	public static int wave(ServerPlayer player) {
		double radius = radius(OthersideSystem.vars(player).witchlevel);
		double strength = MotusMagic.strength(OthersideSystem.vars(player).witchlevel);
		int hit = 0;
		int range = (int) Math.ceil(radius);
		// Shatter glass in range wherever breaking it is permitted.
		for (BlockPos position : BlockPos.betweenClosed(player.blockPosition().offset(-range, -range, -range), player.blockPosition().offset(range, range, range))) {
			// Distance is measured from each block's centre to the caster's exact position, which
			// turns the cube into a sphere.
			if (!player.level().hasChunkAt(position) || position.getCenter().distanceToSqr(player.position()) > radius * radius)
				continue;
			BlockState state = player.level().getBlockState(position);
			if ((state.getBlock() instanceof AbstractGlassBlock || state.getBlock() instanceof StainedGlassBlock
					|| state.getBlock() instanceof StainedGlassPaneBlock || state.is(Blocks.GLASS_PANE))
					&& player.mayBuild() && player.serverLevel().mayInteract(player, position)
					&& !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.level(), position, state, player)))
				player.level().destroyBlock(position, false, player);
		}
		// The box query is narrowed to the true sphere and to entities the caster can see.
		for (LivingEntity entity : player.serverLevel().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(radius),
				living -> hostile(player, living) && player.distanceToSqr(living) <= radius * radius && player.hasLineOfSight(living))) {
			Vec3 from = entity.position().subtract(player.position()).multiply(1.0, 0.0, 1.0);
			// An entity standing at the caster's exact x and z has no outward direction, so the
			// horizontal look direction is used instead.
			if (from.lengthSqr() < 0.001)
				from = player.getLookAngle().multiply(1.0, 0.0, 1.0);
			Vec3 direction = from.normalize();
			CombatPowers.interrupt(entity);
			// Lift is 0.35 plus 0.06 times strength, capped at 0.8. A strength of 5 gives 0.65,
			// and 10 or more gives 0.8.
			entity.push(direction.x * strength, 0.35 + Math.min(0.45, strength * 0.06), direction.z * strength);
			// Setting hurtMarked makes the new velocity reach the client.
			entity.hurtMarked = true;
			hit++;
		}
		for (int ring = 1; ring <= range; ring++) {
			for (int sample = 0; sample < 24; sample++) {
				// Each ring has 24 puffs spaced pi/12, or 15 degrees, apart, with one ring per
				// whole block out to the range.
				double angle = sample * Math.PI / 12.0;
				player.serverLevel().sendParticles(ParticleTypes.CLOUD, player.getX() + ring * Math.cos(angle),
						player.getY() + 0.7, player.getZ() + ring * Math.sin(angle), 1, 0.0, 0.1, 0.0, 0.01);
			}
		}
		return hit;
	}

	public static void sonic(ServerPlayer player) {
		Vec3 eye = player.getEyePosition();
		Vec3 direction = player.getLookAngle().normalize();
		Vec3 end = eye.add(direction.scale(20.0));
		LivingEntity target = null;
		// 400 is the square of the 20-block ray length, so any box the segment clips can become
		// the target, and the nearest hit wins.
		double best = 400.0;
		for (LivingEntity living : player.serverLevel().getEntitiesOfClass(LivingEntity.class,
				player.getBoundingBox().expandTowards(direction.scale(20.0)).inflate(1.0), candidate -> hostile(player, candidate))) {
			// Inflating the boxes by 0.3 makes small or thin targets easier to hit.
			Optional<Vec3> hit = living.getBoundingBox().inflate(0.3).clip(eye, end);
			if (hit.isPresent() && eye.distanceToSqr(hit.get()) < best) {
				best = eye.distanceToSqr(hit.get());
				target = living;
			}
		}
		for (int step = 1; step <= 20; step++) {
			Vec3 point = eye.add(direction.scale(step));
			player.serverLevel().sendParticles(ParticleTypes.SONIC_BOOM, point.x, point.y, point.z, 1, 0.0, 0.0, 0.0, 0.0);
		}
		// The particles and sound play even when no target is found.
		player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 2.0F, 1.0F);
		if (target != null && target.hurt(new DamageSource(
				player.level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.SONIC_BOOM), player), 10.0F)) {
			// Knockback is scaled by one minus resistance. A resistance of 0.6 leaves 0.4, which
			// gives a horizontal push of 1.0, while full resistance gives no push at all.
			double remaining = 1.0 - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
			target.push(direction.x * 2.5 * remaining, 0.5 * remaining, direction.z * 2.5 * remaining);
			target.hurtMarked = true;
		}
	}

	/**
	 * The four 2x2 squares that contain the origin are checked, using corners at offsets -1..0 in
	 * x and z, each extending east and south. For an origin at (10,10), the corners are (9,9),
	 * (9,10), (10,9) and (10,10).
	 */
	public static boolean square(ServerPlayer player, BlockPos origin, Block block) {
		for (int x = -1; x <= 0; x++) {
			for (int z = -1; z <= 0; z++) {
				BlockPos corner = origin.offset(x, 0, z);
				if (player.level().getBlockState(corner).is(block)
						&& player.level().getBlockState(corner.east()).is(block)
						&& player.level().getBlockState(corner.south()).is(block)
						&& player.level().getBlockState(corner.east().south()).is(block))
					return true;
			}
		}
		return false;
	}

	public static boolean grow(ServerPlayer player) {
		// The pick ignores fluids, so only the first solid block within 8 blocks can be chosen.
		var ray = player.pick(8.0, 1.0F, false);
		if (!(ray instanceof net.minecraft.world.phys.BlockHitResult block) || ray.getType() != net.minecraft.world.phys.HitResult.Type.BLOCK)
			return false;
		BlockPos position = block.getBlockPos();
		BlockState state = player.level().getBlockState(position);
		if (!state.is(net.minecraft.tags.BlockTags.SAPLINGS) || !(state.getBlock() instanceof BonemealableBlock growable)
				|| !mayPlace(player, position))
			return false;
		if (state.is(Blocks.DARK_OAK_SAPLING) && !square(player, position, state.getBlock())) {
			tell(player, "Dark oak requires four matching saplings in a two-by-two square.");
			return false;
		}
		// A hanging sapling is rejected, and the cast is not charged.
		if (state.hasProperty(BlockStateProperties.HANGING) && state.getValue(BlockStateProperties.HANGING))
			return false;
		// Remember the neighbouring saplings so they can be restored if no tree grows.
		Map<BlockPos, BlockState> saplings = new HashMap<>();
		for (BlockPos near : BlockPos.betweenClosed(position.offset(-1, 0, -1), position.offset(1, 0, 1))) {
			if (player.level().getBlockState(near).is(state.getBlock())) {
				// If any neighbouring same-type sapling may not be edited, the whole spell aborts
				// before anything changes.
				if (!mayPlace(player, near))
					return false;
				// immutable is needed because betweenClosed reuses a single mutable position for
				// every step.
				saplings.put(near.immutable(), player.level().getBlockState(near));
			}
		}
		player.serverLevel().sendParticles(new DustParticleOptions(new Vector3f(0.2F, 1.0F, 0.3F), 1.5F),
				position.getX() + 0.5, position.getY() + 0.5, position.getZ() + 0.5, 30, 0.4, 0.5, 0.4, 0.0);
		// Saplings jump straight to their final stage; other plants are bonemealed.
		if (state.getBlock() instanceof SaplingBlock sapling)
			sapling.advanceTree(player.serverLevel(), position, state.setValue(SaplingBlock.STAGE, 1), player.getRandom());
		else
			growable.performBonemeal(player.serverLevel(), player.getRandom(), position, state);
		// The spell counts as grown when the targeted position no longer holds the sapling block.
		boolean grown = !player.level().getBlockState(position).is(state.getBlock());
		if (!grown) {
			// Every remembered sapling, including the targeted one, is written back with update
			// flags 3 when no tree grew.
			for (Map.Entry<BlockPos, BlockState> original : saplings.entrySet())
				player.level().setBlock(original.getKey(), original.getValue(), 3);
		}
		return grown;
	}

	@SubscribeEvent
	public static void chat(ServerChatEvent event) {
		if (known(event.getRawText()) && eligible(event.getPlayer(), event.getRawText())) {
			// Cancelling the event keeps the incantation from being broadcast as a chat message.
			event.setCanceled(true);
			// The cast is deferred to the server thread, and cast repeats all checks when it runs,
			// since state may have changed by then.
			event.getPlayer().server.execute(() -> cast(event.getPlayer(), event.getRawText()));
		}
	}
}
