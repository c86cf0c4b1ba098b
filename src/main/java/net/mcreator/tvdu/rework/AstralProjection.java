/*
 * Runs astral projection: the player leaves a floating remains entity where they stood, is moved
 * to a destination with flight, and drains magic each second until something ends it. start checks
 * the candle circle, cost and destination, then spawns the body and keeps its chunk loaded. It
 * saves the return point and flight state under KEY in the player's persistent data, then moves
 * the player. tickPlayer re-checks every condition each tick and calls stop, which removes the
 * body and ticket and restores position and flight. Event handlers block most actions while
 * projecting and pass hits on the body to its owner.
 */
package net.mcreator.tvdu.rework;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.entity.PlayerRemainsEntity;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.remains.RemainsContent;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class AstralProjection {
	/**
	 * KEY holds the projection state on the player; BODY marks a remains entity with its owner's
	 * UUID.
	 */
	public static final String KEY = "tvdu_astral", BODY = "tvdu_astral_owner";
	/**
	 * UUIDs of players in the middle of a projection teleport; transferring() lets other code tell
	 * these moves apart.
	 */
	private static final Set<UUID> TRANSFERRING = new HashSet<>();
	public static boolean transferring(ServerPlayer p) { return TRANSFERRING.contains(p.m_20148_()); }
	/**
	 * The finally block clears the flag even if the teleport throws.
	 */
	private static void travel(ServerPlayer p, ServerLevel level, Vec3 pos) {
		TRANSFERRING.add(p.m_20148_());
		try { p.m_8999_(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, p.m_146908_(), p.m_146909_()); }
		finally { TRANSFERRING.remove(p.m_20148_()); }
	}
	/**
	 * Ticket keyed by the caster's UUID, added at the body's chunk in start and removed with the
	 * same key and level 2 in stop.
	 */
	private static final TicketType<UUID> TICKET = TicketType.m_9462_("tvdu_astral_body", Comparator.comparing(UUID::toString));
	/**
	 * Records the followed player only when a projection is already active, so it must run after
	 * start succeeds.
	 */
	public static void track(ServerPlayer caster, ServerPlayer body) { if (active(caster)) caster.getPersistentData().m_128469_(KEY).m_128362_("Target", body.m_20148_()); }
	public static boolean active(Entity e) { return e != null && e.getPersistentData().m_128441_(KEY); }
	/**
	 * A block counts only when its registry id starts with tvdu:candle_circle_ and it has the
	 * checked boolean state property set to true.
	 */
	public static boolean candle(ServerLevel level, BlockPos pos) { BlockState s = level.m_8055_(pos); ResourceLocation id = ForgeRegistries.BLOCKS.getKey(s.m_60734_()); return id != null && id.toString().startsWith("tvdu:candle_circle_") && s.m_61138_(BlockStateProperties.f_61443_) && s.m_61143_(BlockStateProperties.f_61443_); }
	/**
	 * Scans a 9×5×9 box (±4 horizontally, ±2 vertically) and copies the first hit to an immutable
	 * position, since the box iterator reuses one mutable position.
	 */
	public static BlockPos circle(ServerPlayer p) { for (BlockPos pos : BlockPos.m_121940_(p.m_20183_().m_7918_(-4, -2, -4), p.m_20183_().m_7918_(4, 2, 4))) if (candle(p.m_284548_(), pos)) return pos.m_7949_(); return null; }
	/**
	 * 100 magic per chunk of the larger horizontal distance, rounded up and at least 1, plus 32
	 * chunks across dimensions; dx 40 and dz 10 give ceil(2.5) = 3 chunks, 300, or 3500 to another
	 * dimension. Height is ignored.
	 */
	public static int cost(Vec3 a, Vec3 b, boolean dimension) { int chunks = Math.max(1, (int)Math.ceil(Math.max(Math.abs(a.f_82479_ - b.f_82479_), Math.abs(a.f_82481_ - b.f_82481_)) / 16.0D) + (dimension ? 32 : 0)); return chunks * 100; }
	public static boolean destination(ServerLevel level, Vec3 pos) { return destination(level, pos, null); }
	/**
	 * Valid when all coordinates are finite, inside the world border, at or above the minimum
	 * build height and more than two blocks below the top, unprotected, and not within 16 blocks
	 * (256 squared) of a cloaked player other than destinationFor.
	 */
	public static boolean destination(ServerLevel level, Vec3 pos, ServerPlayer destinationFor) { return Double.isFinite(pos.f_82479_) && Double.isFinite(pos.f_82480_) && Double.isFinite(pos.f_82481_) && level.m_6857_().m_61937_(BlockPos.m_274446_(pos)) && pos.f_82480_ >= level.m_141937_() && pos.f_82480_ < level.m_151558_() - 2 && !MagicSpaces.blocked(level, pos) && level.m_6907_().stream().noneMatch(other -> other != destinationFor && OthersideSystem.vars(other).cloaked > 0 && other.m_20238_(pos) <= 256.0D); }
	/**
	 * Free when the player's standing hitbox moved to pos overlaps no block collision.
	 */
	public static boolean clearSpace(ServerPlayer p, ServerLevel level, Vec3 pos) { var box = p.m_6972_(Pose.STANDING).m_20393_(pos); return !level.m_186434_(p, box).iterator().hasNext(); }
	/**
	 * Repeats destination's checks in the same order to name the first that fails; if all pass,
	 * the fault must be lack of clear space.
	 */
	public static String failure(ServerPlayer p, ServerLevel level, Vec3 pos) {
		if (!Double.isFinite(pos.f_82479_) || !Double.isFinite(pos.f_82480_) || !Double.isFinite(pos.f_82481_)) return "Coordinates must be finite numbers.";
		if (!level.m_6857_().m_61937_(BlockPos.m_274446_(pos))) return "The destination is outside the world border.";
		if (pos.f_82480_ < level.m_141937_() || pos.f_82480_ >= level.m_151558_() - 2) return "The destination is outside this dimension's build height.";
		if (MagicSpaces.blocked(level, pos)) return "The destination is protected by a Totem of Unmagic.";
		if (level.m_6907_().stream().anyMatch(other -> other != p && OthersideSystem.vars(other).cloaked > 0 && other.m_20238_(pos) <= 256.0D)) return "The destination is obscured by a nearby cloaked player.";
		return "No clear block space was found near those coordinates. Use the Y coordinate at your feet, above the floor.";
	}

	/** Finds a nearby free standing position, rather than beginning the projection inside a block. */
	public static Vec3 safeArrival(ServerPlayer p, ServerLevel level, Vec3 requested) {
		if (!destination(level, requested, p)) return null;
		// Tries radius 0 first, then rings of radius 1 and 2, each at height offsets 0 to 2, and
		// returns the first valid free spot.
		for (int radius = 0; radius <= 2; radius++) for (int y = 0; y <= 2; y++) for (int x = -radius; x <= radius; x++) for (int z = -radius; z <= radius; z++) {
			// Skips inner cells so each radius visits only its square ring; radius 1 visits 8
			// cells and radius 2 visits 16.
			if (radius > 0 && Math.abs(x) != radius && Math.abs(z) != radius) continue;
			Vec3 candidate = requested.m_82520_(x, y, z);
			// Loads the chunk so the collision check sees real blocks.
			level.m_46745_(BlockPos.m_274446_(candidate));
			if (destination(level, candidate, p) && clearSpace(p, level, candidate)) return candidate;
		}
		return null;
	}
	public static boolean start(ServerPlayer p, ServerLevel origin, Vec3 destination, int millibuckets) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(p);
		if (active(p) || !CovenMagic.ready(p) || MagicSpaces.blocked(p)) return false;
		BlockPos circle = circle(p);
		if (circle == null) { ReworkSpells.tell(p, "circle"); return false; }
		int cost = cost(p.m_20182_(), destination, p.m_284548_() != origin);
		// origin is the destination level passed in by the caller; a dimension change is priced
		// when it differs from the caster's level.
		if (cost > vars.magiccurrent || !destination(origin, destination, p)) { ReworkSpells.tell(p, "destination"); return false; }
		// Load the destination chunk and check the destination again before spending magic.
		origin.m_46745_(BlockPos.m_274446_(destination));
		if (!destination(origin, destination, p) || !clearSpace(p, origin, destination)) return false;
		// The body is spawned in the caster's level at the caster's position, carrying their UUID,
		// name and profile.
		PlayerRemainsEntity body = (PlayerRemainsEntity)RemainsContent.entity().m_20615_(p.m_284548_());
		if (body == null) return false;
		CompoundTag appearance = new CompoundTag(); appearance.m_128362_("Owner", p.m_20148_()); appearance.m_128359_("Name", p.m_36316_().getName()); appearance.m_128365_("Profile", NbtUtils.m_129230_(new CompoundTag(), p.m_36316_())); body.remains(appearance);
		body.getPersistentData().m_128362_(BODY, p.m_20148_());
		body.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), 0.0F);
		// Gravity is turned off only after the body has been added to the level.
		if (!p.m_284548_().m_7967_(body)) return false; body.m_20242_(true);
		// Keeps the body's chunk loaded while the caster is away, so tickPlayer can still find the
		// body.
		p.m_284548_().m_7726_().m_8387_(TICKET, new ChunkPos(p.m_20183_()), 2, p.m_20148_());
		CompoundTag state = new CompoundTag();
		state.m_128359_("Dimension", p.m_9236_().m_46472_().m_135782_().toString()); state.m_128347_("X", p.m_20185_()); state.m_128347_("Y", p.m_20186_()); state.m_128347_("Z", p.m_20189_());
		// The circle position is stored as a packed long; the flight flags are saved so stop can
		// restore them.
		state.m_128356_("Circle", circle.m_121878_()); state.m_128362_("Body", body.m_20148_()); state.m_128405_("Upkeep", millibuckets);
		state.m_128379_("Mayfly", p.m_150110_().f_35936_); state.m_128379_("Flying", p.m_150110_().f_35935_);
		// Magic is spent only after every check and the spawn succeed, and the open menu is closed
		// before the move.
		p.getPersistentData().m_128365_(KEY, state); vars.magiccurrent -= cost; vars.markSyncDirty(); p.m_6915_();
		// Flight is switched on after the move and then sent to the client.
		travel(p, origin, destination); p.m_150110_().f_35936_ = true; p.m_150110_().f_35935_ = true; p.m_6885_();
		JourneyNetwork.state(p, true); return true;
	}
	public static void stop(ServerPlayer p) {
		if (!active(p)) return;
		// The state is copied and the key removed first, so active() is false from here on and a
		// second stop returns at once.
		CompoundTag state = p.getPersistentData().m_128469_(KEY).m_6426_(); p.getPersistentData().m_128473_(KEY);
		ServerLevel level = p.f_8924_.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(state.m_128461_("Dimension"))));
		// If the saved dimension is gone the player is not moved back, but flight is still
		// restored.
		if (level != null) {
			// Loads the return chunk so the body can be found and removed as the ticket is
			// dropped.
			level.m_46745_(BlockPos.m_274561_(state.m_128459_("X"), state.m_128459_("Y"), state.m_128459_("Z")));
			level.m_7726_().m_8438_(TICKET, new ChunkPos(BlockPos.m_274561_(state.m_128459_("X"), state.m_128459_("Y"), state.m_128459_("Z"))), 2, p.m_20148_());
			Entity body = level.m_8791_(state.m_128342_("Body")); if (body != null) body.m_146870_();
			p.m_8999_(level, state.m_128459_("X"), state.m_128459_("Y"), state.m_128459_("Z"), p.m_146908_(), p.m_146909_());
		}
		// Creative and spectator players keep flight; others get their saved flight state back.
		boolean permanentFlight = p.m_7500_() || p.m_5833_();
		p.m_150110_().f_35936_ = permanentFlight || state.m_128471_("Mayfly");
		// Flying stays on only if it was saved as on and flight is still allowed.
		p.m_150110_().f_35935_ = state.m_128471_("Flying") && p.m_150110_().f_35936_;
		// Fall distance is cleared so the player takes no fall damage on return.
		p.m_6885_(); p.f_19789_ = 0.0F; JourneyNetwork.state(p, false);
	}

	/** Returns {@code true} when the entity is an astral body; the damage goes to its owner if still projecting. */
	public static boolean bodyHit(Entity body, DamageSource source, float amount) {
		// Returns false for any entity without the BODY mark, so callers treat the hit normally.
		if (!body.getPersistentData().m_128403_(BODY)) return false;
		ServerPlayer owner = body.m_20194_().m_6846_().m_11259_(body.getPersistentData().m_128342_(BODY));
		// The owner is sent back to the body before taking the damage; a body without an active
		// owner is removed.
		if (owner != null && active(owner)) { stop(owner); owner.m_6469_(source, amount); }
		else body.m_146870_();
		return true;
	}
	/**
	 * Runs once per tick in the END phase, for server players only.
	 */
	@SubscribeEvent public static void tick(TickEvent.PlayerTickEvent event) { if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer p)) return; tickPlayer(p); }
	public static void tickPlayer(ServerPlayer p) {
		if (!active(p)) return; CompoundTag s = p.getPersistentData().m_128469_(KEY);
		ServerLevel origin = p.f_8924_.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(s.m_128461_("Dimension"))));
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(p);
		// A projection that follows a player ends once that player can no longer be followed.
		if (s.m_128403_("Target")) {
			ServerPlayer target = p.f_8924_.m_6846_().m_11259_(s.m_128342_("Target"));
			// Following also ends when the target changes dimension.
			if (target == null || !target.m_6084_() || OthersideSystem.isDead(target) || OthersideSystem.vars(target).cloaked > 0 || target.m_9236_() != p.m_9236_()) {
				stop(p); p.m_5661_(Component.m_237113_("Your projection has been obscured."), true); return;
			}
		}
		// Continues only while the return level exists, the caster is alive, not knocked out or
		// dead, the circle is lit, and the body exists. Neither the return point nor the current
		// spot may be protected, magic must be unlocked and the totem effect absent.
		boolean valid = origin != null && p.m_6084_() && !vars.knockedout && !OthersideSystem.isDead(p) && candle(origin, BlockPos.m_122022_(s.m_128454_("Circle"))) && origin.m_8791_(s.m_128342_("Body")) != null && !MagicSpaces.blocked(origin, new Vec3(s.m_128459_("X"), s.m_128459_("Y"), s.m_128459_("Z"))) && !MagicSpaces.blocked(p.m_284548_(), p.m_20182_()) && vars.magiclock == 0 && !p.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get());
		if (!valid) { stop(p); return; }
		// Any open menu other than the player's own inventory is closed each tick.
		if (p.f_36096_ != p.f_36095_) p.m_6915_();
		p.m_150110_().f_35936_ = true; p.f_19789_ = 0.0F;
		// Every 20 ticks the saved upkeep, clamped to 10–50, is charged; if too little magic is
		// left, the projection ends instead.
		if (p.f_19797_ % 20 == 0) { int upkeep = Math.max(10, Math.min(50, s.m_128451_("Upkeep"))); if (vars.magiccurrent < upkeep) { stop(p); return; } vars.magiccurrent -= upkeep; vars.markSyncDirty(); }
	}
	/**
	 * A projecting player can neither attack nor take attacks.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST) public static void attack(AttackEntityEvent e) { if (active(e.getEntity())) e.setCanceled(true); }
	@SubscribeEvent(priority = EventPriority.HIGHEST) public static void damage(LivingAttackEvent e) { if (active(e.getEntity())) e.setCanceled(true); }
	/**
	 * Mobs drop a projecting player as their target.
	 */
	@SubscribeEvent public static void target(LivingChangeTargetEvent e) { if (active(e.getNewTarget())) e.setNewTarget(null); }
	@SubscribeEvent public static void block(BlockEvent.BreakEvent e) { if (active(e.getPlayer())) e.setCanceled(true); }
	/**
	 * Item use is denied on every block; only doors, trapdoors, fence gates, buttons and levers
	 * can still be used.
	 */
	@SubscribeEvent public static void interact(PlayerInteractEvent.RightClickBlock e) {
		if (!active(e.getEntity())) return;
		e.setUseItem(Event.Result.DENY);
		Block b = e.getLevel().m_8055_(e.getPos()).m_60734_();
		if (!(b instanceof DoorBlock) && !(b instanceof TrapDoorBlock) && !(b instanceof FenceGateBlock) && !(b instanceof ButtonBlock) && !(b instanceof LeverBlock)) { e.setCanceled(true); e.setCancellationResult(InteractionResult.FAIL); }
	}
	@SubscribeEvent public static void item(PlayerInteractEvent.RightClickItem e) { if (active(e.getEntity())) e.setCanceled(true); }
	@SubscribeEvent public static void entity(PlayerInteractEvent.EntityInteract e) { if (active(e.getEntity())) e.setCanceled(true); }
	@SubscribeEvent public static void specific(PlayerInteractEvent.EntityInteractSpecific e) { if (active(e.getEntity())) e.setCanceled(true); }
	/**
	 * Logging out while projecting ends the projection and returns the player to the body.
	 */
	@SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent e) { if (e.getEntity() instanceof ServerPlayer p) stop(p); }
	/**
	 * On login any leftover projection is ended, and the client is always told projection is off.
	 */
	@SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent e) { if (e.getEntity() instanceof ServerPlayer p) { if (active(p)) stop(p); JourneyNetwork.state(p, false); } }
	/**
	 * Attacks on a body are cancelled and become 1 damage from the attacker to its owner.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST) public static void body(AttackEntityEvent e) { if (e.getTarget().getPersistentData().m_128403_(BODY)) { e.setCanceled(true); bodyHit(e.getTarget(), e.getEntity().m_269291_().m_269075_(e.getEntity()), 1.0F); } }
}
