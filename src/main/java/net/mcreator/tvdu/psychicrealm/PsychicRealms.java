/*
 * Runs private psychic rooms for each player in a dedicated dimension: it awakens them, moves
 * players (living or ghosts) in and out as guests, links the owner's life to the room and
 * collapses the room. Shared state lives in PsychicRealmData: realms keyed by owner UUID, guests
 * keyed by guest UUID holding their host and return point, and a peace set. Each teleport here
 * goes through move, which wraps it in permit so the teleport, movement and travel guards let it
 * through. A server tick builds or clears room shells under a block budget and, once per second,
 * drains owners' energy, samples bonds and collapses failing rooms. Player tick, login and respawn
 * call guard to keep guests inside and everyone else out.
 */
package net.mcreator.tvdu.psychicrealm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.ancient.AncientBarrier;
import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class PsychicRealms {
	/**
	 * Dimension key compared with == against level keys below, which works because ResourceKey
	 * instances are interned.
	 */
	public static final ResourceKey<Level> LEVEL = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu", "psychic_realms"));
	/**
	 * Spoken phrase for blood infusion; known() matches it after trimming and lower-casing.
	 */
	public static final String INFUSION = "sanguis vinculum frange";
	/**
	 * Nesting depth of permit on the current thread; zero means no authorised transfer is running.
	 */
	private static final ThreadLocal<Integer> TRANSFER = ThreadLocal.withInitial(() -> 0);

	private PsychicRealms() {}

	public static boolean authorized() { return TRANSFER.get() > 0; }
	/**
	 * Saves the depth, runs the action one level deeper and restores it in finally even if the
	 * teleport throws. The outermost call removes the thread-local entirely rather than leaving a
	 * zero in it.
	 */
	private static void permit(Runnable action) { int old = TRANSFER.get(); TRANSFER.set(old + 1); try { action.run(); } finally { if (old == 0) TRANSFER.remove(); else TRANSFER.set(old); } }
	/**
	 * Uses the overworld's game time so cooldowns and deadlines share one clock whatever dimension
	 * the player is in.
	 */
	private static long now(ServerPlayer p) { return p.f_8924_.m_129783_().m_46467_(); }
	private static void tell(ServerPlayer p, String text) { p.m_213846_(Localization.component(text)); }

	/**
	 * Example: "  Sanguis Vinculum FRANGE " matches, because case and surrounding spaces are
	 * ignored; words must not be null.
	 */
	public static boolean known(String words) { return INFUSION.equals(words.trim().toLowerCase(Locale.ROOT)); }

	/**
	 * Returns the record of the room p owns, or null; the record may be inactive or unfinished, so
	 * callers check active or ready.
	 */
	public static PsychicRealmData.Realm owned(ServerPlayer p) { return PsychicRealmData.get(p.f_8924_).realms.get(p.m_20148_()); }

	/**
	 * True only for a dead player held as a guest in a ready room.
	 */
	public static boolean sheltered(ServerPlayer p) {
		PsychicRealmData d = PsychicRealmData.get(p.f_8924_);
		PsychicRealmData.Guest g = d.guests.get(p.m_20148_());
		PsychicRealmData.Realm r = g == null ? null : d.realms.get(g.owner);
		return g != null && r != null && r.ready() && OthersideSystem.isDead(p);
	}

	/**
	 * Any guest entry counts, including an owner resting in their own room and guests whose room
	 * is not ready.
	 */
	public static boolean confined(ServerPlayer p) { return PsychicRealmData.get(p.f_8924_).guests.containsKey(p.m_20148_()); }

	/**
	 * Inside permit everything passes. A guest may only go to a point inside their host's ready
	 * room in the realm dimension. Everyone else may go anywhere except the realm dimension, so a
	 * non-guest teleporting into it is refused.
	 */
	public static boolean allowedTeleport(ServerPlayer p, ServerLevel level, Vec3 pos) {
		if (authorized()) return true;
		PsychicRealmData d = PsychicRealmData.get(p.f_8924_);
		PsychicRealmData.Guest g = d.guests.get(p.m_20148_());
		if (g != null) {
			PsychicRealmData.Realm r = d.realms.get(g.owner);
			return r != null && r.ready() && level.m_46472_() == LEVEL && PsychicRealmRules.inside(r.slot, pos);
		}
		return level.m_46472_() != LEVEL;
	}

	/**
	 * Positions outside the realm dimension are always allowed; inside it the teleport rule
	 * decides.
	 */
	public static boolean allowedPosition(ServerPlayer p, Vec3 pos) { return p.m_9236_().m_46472_() != LEVEL || allowedTeleport(p, p.m_284548_(), pos); }

	/**
	 * Clamps a movement delta so the resulting position stays within the room box. Example with
	 * room base x of 1000: a player at 1063.5 moving +1 would reach 1064.5, is clamped to 1063.7,
	 * and the returned delta is +0.2. A player in the realm without a ready room gets a zero delta
	 * until guard moves them.
	 */
	public static Vec3 limitMove(Entity entity, Vec3 delta) {
		if (!(entity instanceof ServerPlayer p) || p.m_9236_().m_46472_() != LEVEL || authorized()) return delta;
		PsychicRealmData d = PsychicRealmData.get(p.f_8924_);
		PsychicRealmData.Guest g = d.guests.get(p.m_20148_());
		PsychicRealmData.Realm r = g == null ? null : d.realms.get(g.owner);
		if (r == null || !r.ready()) return Vec3.f_82478_;
		Vec3 q = p.m_20182_().m_82549_(delta);
		double x = Mth.m_14008_(q.f_82479_, PsychicRealmRules.x(r.slot) + 0.3D, PsychicRealmRules.x(r.slot) + 63.7D);
		double y = Mth.m_14008_(q.f_82480_, 65D, 127.2D);
		double z = Mth.m_14008_(q.f_82481_, PsychicRealmRules.z(r.slot) + 0.3D, PsychicRealmRules.z(r.slot) + 63.7D);
		return new Vec3(x, y, z).m_82546_(p.m_20182_());
	}

	/**
	 * Shared precondition for acting: alive, not spectating, not a ghost, magic not blocked, no
	 * disruption effect and not psychically bound.
	 */
	private static boolean available(ServerPlayer p) {
		return p.m_6084_() && !p.m_5833_() && !OthersideSystem.isDead(p) && !OthersideSystem.magicBlocked(p)
				&& !p.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get()) && !AncientMagic.psychicBound(p);
	}

	/**
	 * Also requires a positive psychic value; a null player is rejected.
	 */
	public static boolean canAct(ServerPlayer p) { return p != null && available(p) && OthersideSystem.vars(p).psychic > 0D; }

	/**
	 * Captures the player's current dimension id, position and rotation as a return point for
	 * exit; the caller decides whether to store it.
	 */
	private static PsychicRealmData.Guest origin(ServerPlayer p, UUID owner) {
		PsychicRealmData.Guest g = new PsychicRealmData.Guest();
		g.owner = owner;
		g.dimension = p.m_9236_().m_46472_().m_135782_().toString();
		g.x = p.m_20185_(); g.y = p.m_20186_(); g.z = p.m_20189_(); g.yaw = p.m_146908_(); g.pitch = p.m_146909_();
		return g;
	}

	/**
	 * Refuses when the level is missing or an ancient barrier covers the destination in the realm.
	 * The teleport runs under permit so the guards don't block it. Success means the player ended
	 * in the target level within 2 blocks (squared distance under 4), since the teleport can be
	 * refused or land elsewhere.
	 */
	private static boolean move(ServerPlayer p, ServerLevel level, Vec3 pos, float yaw, float pitch) {
		if (level == null) return false;
		if (level.m_46472_() == LEVEL && AncientBarrier.blocks(p, level, pos)) return false;
		p.m_6915_(); p.m_8127_(); p.m_9213_(p);
		permit(() -> p.m_8999_(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, yaw, pitch));
		p.f_19789_ = 0F;
		return p.m_9236_() == level && p.m_20182_().m_82557_(pos) < 4D;
	}

	/**
	 * Moves target into the caster's own room, with target == caster meaning the caster enters it.
	 * Checks run in order and most failures tell the caster why. Nothing is recorded unless the
	 * move succeeds.
	 */
	public static boolean send(ServerPlayer caster, ServerPlayer target) {
		PsychicRealmData d = PsychicRealmData.get(caster.f_8924_);
		PsychicRealmData.Realm r = owned(caster);
		if (!canAct(caster) || !PsychicRealmRules.compatible(OthersideSystem.vars(caster)) || r == null || !r.ready()) {
			tell(caster, "You need an awakened, completed psychic room."); return false;
		}
		PsychicRealmData.Guest ownGuest = d.guests.get(caster.m_20148_());
		// A caster held in someone else's room cannot send anyone, not even themselves.
		if (ownGuest != null && !ownGuest.owner.equals(caster.m_20148_())) { tell(caster, "Only your host can release you from this room."); return false; }
		if (target == null || !target.m_6084_() || target.m_5833_() || (target != caster && target.m_7500_())) return false;
		// Another target must share the dimension, be within 16 blocks (256 is 16 squared) and in
		// sight, and either be a ghost or be a player the caster may harm.
		if (target != caster && (target.m_9236_() != caster.m_9236_() || target.m_20280_(caster) > 256D || !caster.m_142582_(target)
				|| !OthersideSystem.isDead(target) && !caster.m_7099_(target))) {
			tell(caster, "Look at an available player within 16 blocks."); return false;
		}
		PsychicRealmData.Guest old = d.guests.get(target.m_20148_());
		if (old != null) { tell(caster, "That player is already held in a psychic room."); return false; }
		// Guests are counted by scanning all entries for this host, so the owner's own entry
		// counts toward the 128.
		if (d.guests.values().stream().filter(g -> g.owner.equals(caster.m_20148_())).count() >= 128L) {
			tell(caster, "Your room already holds 128 residents."); return false;
		}
		if (OthersideSystem.vars(target).anchor) { tell(caster, "An anchor cannot be taken into a psychic room."); return false; }
		if (SirelineSystem.hasPending(target)) { tell(caster, "A spirit already claimed by true death cannot be sheltered."); return false; }
		OthersideData.Ghost ghost = OthersideData.get(target.f_8924_).ghosts.get(target.m_20148_());
		// A ghost already marked for death is refused without a message.
		if (ghost != null && ghost.pendingDeath) return false;
		// Return point is taken before the move, while the target still stands at their origin.
		PsychicRealmData.Guest home = origin(target, caster.m_20148_());
		if (!move(target, caster.f_8924_.m_129880_(LEVEL), PsychicRealmRules.center(r.slot), target.m_146908_(), target.m_146909_())) return false;
		d.guests.put(target.m_20148_(), home);
		d.m_77762_();
		// Clearing the ghost's exit and respawn flags keeps the otherside system from pulling the
		// sheltered ghost elsewhere.
		if (ghost != null) { ghost.exit = null; ghost.needsRespawn = false; OthersideData.get(target.f_8924_).m_77762_(); }
		tell(target, target == caster ? "You entered your private psychic room." : "You have been taken into a private psychic room. Only its owner can release you.");
		return true;
	}

	/**
	 * Picks the summoner's level when summoning, else the stored home dimension, and falls back to
	 * the overworld if that level is missing or is the realm itself.
	 */
	private static boolean exit(ServerPlayer target, PsychicRealmData.Guest home, ServerPlayer summoner) {
		ServerLevel level = summoner == null ? target.f_8924_.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(home.dimension))) : summoner.m_284548_();
		if (level == null || level.m_46472_() == LEVEL) level = target.f_8924_.m_129783_();
		Vec3 preferred = summoner == null ? new Vec3(home.x, home.y, home.z) : summoner.m_20182_();
		Vec3 dest = null;
		// Searches square rings of radius 0 to 6 around the preferred point, each column rising 0
		// to 6 blocks. It takes the first spot inside the world border with a solid top face
		// below, no fluid and room for the player's box.
		for (int radius = 0; radius <= 6 && dest == null; radius++) {
			for (int dx = -radius; dx <= radius && dest == null; dx++) for (int dz = -radius; dz <= radius && dest == null; dz++) {
				for (int dy = 0; dy <= 6 && dest == null; dy++) {
					BlockPos pos = BlockPos.m_274446_(preferred).m_7918_(dx, dy, dz);
					// Loads the chunk so the block checks below read real data.
					level.m_46745_(pos);
					if (level.m_6857_().m_61937_(pos) && level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)
							&& level.m_6425_(pos).m_76178_() && level.m_45756_(target, target.m_20191_().m_82383_(Vec3.m_82539_(pos).m_82546_(target.m_20182_())))) {
						dest = Vec3.m_82539_(pos);
					}
				}
			}
		}
		// With no spot found, falls back to the overworld's shared spawn at the heightmap surface.
		if (dest == null) { level = target.f_8924_.m_129783_(); BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, level.m_220360_()); dest = Vec3.m_82539_(pos); }
		if (!move(target, level, dest, home.yaw, home.pitch)) return false;
		PsychicRealmData d = PsychicRealmData.get(target.f_8924_);
		// The guest entry is dropped only after a successful move, so a failed exit leaves the
		// player still held.
		d.guests.remove(target.m_20148_());
		d.m_77762_();
		// A ghost returned while no otherside event is active is given peace at once.
		if (OthersideSystem.isDead(target) && !OthersideSystem.active(target.f_8924_)) peace(target);
		return true;
	}

	/**
	 * Only the host may release their own guest, and only while the guest is online; the guest
	 * returns to their stored home.
	 */
	public static boolean release(ServerPlayer owner, UUID id) {
		if (!canAct(owner)) return false;
		PsychicRealmData d = PsychicRealmData.get(owner.f_8924_);
		PsychicRealmData.Guest g = d.guests.get(id);
		if (g == null || !g.owner.equals(owner.m_20148_())) return false;
		ServerPlayer target = owner.f_8924_.m_6846_().m_11259_(id);
		if (target == null) { tell(owner, "That guest is offline. Release them when they return."); return false; }
		return exit(target, g, null);
	}

	public static boolean enterOrLeave(ServerPlayer p) {
		PsychicRealmData.Guest g = PsychicRealmData.get(p.f_8924_).guests.get(p.m_20148_());
		// Not a guest: enter your own room. Guest of your own room: leave it. Guest of another
		// room: false.
		return g == null ? send(p, p) : g.owner.equals(p.m_20148_()) && release(p, p.m_20148_());
	}

	public static boolean link(ServerPlayer p) { return link(p, false); }
	/**
	 * free skips both the energy requirement and its cost. Example: maximum 25,000 and current
	 * 22,000 become 5,000 and 2,000, since both drop by 20,000.
	 */
	public static boolean link(ServerPlayer p, boolean free) {
		PsychicRealmData.Realm r = owned(p);
		var v = OthersideSystem.vars(p);
		if (r != null && r.linked) { tell(p, "Your life is already linked to your room."); return false; }
		if (!canAct(p) || !PsychicRealmRules.compatible(v) || !v.ancientbloodline || !free && (v.energymax < 20000D || v.energycurrent < 20000D)
				|| r == null || !r.ready()) {
			tell(p, "Linking requires your awakened room, Ancient Bloodline and 20,000 psychic energy."); return false;
		}
		// An owner held in someone else's room cannot link.
		if (confined(p) && !PsychicRealmData.get(p.f_8924_).guests.get(p.m_20148_()).owner.equals(p.m_20148_())) return false;
		if (!free) { v.energymax -= 20000D; v.energycurrent -= 20000D; v.markSyncDirty(); }
		r.linked = true;
		PsychicRealmData.get(p.f_8924_).m_77762_();
		tell(p, "Your life is linked to your private dimension. Your blood infused into a Hellic Bone Dagger can break it.");
		return true;
	}

	/**
	 * All conditions are rechecked on each call, so losing Ancient Bloodline or compatibility ends
	 * the protection even while linked stays set.
	 */
	public static boolean lifeLinked(ServerPlayer p) {
		PsychicRealmData.Realm r = owned(p);
		var v = OthersideSystem.vars(p);
		return r != null && r.ready() && r.linked && PsychicRealmRules.compatible(v) && v.ancientbloodline;
	}

	/**
	 * Unless the death is forced, cancels it, restores full health, resets fall distance and, if
	 * not already held somewhere, shelters the player in their own room. Returns true when the
	 * death was prevented.
	 */
	public static boolean preventDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer p) || OthersideSystem.forcedDeath(p) || SirelineSystem.forced(p)) return false;
		if (!lifeLinked(p)) return false;
		event.setCanceled(true);
		p.m_21153_(p.m_21233_());
		p.m_20095_();
		p.f_19789_ = 0F;
		if (!confined(p)) send(p, p);
		return true;
	}

	/**
	 * Clears the link without any ability or cost checks.
	 */
	public static boolean unlink(ServerPlayer p) {
		PsychicRealmData.Realm r = owned(p);
		if (r == null || !r.linked) return false;
		r.linked = false;
		PsychicRealmData.get(p.f_8924_).m_77762_();
		return true;
	}

	/**
	 * Skips the caster checks and messages. A target already held by this owner counts as success
	 * without moving. One moved from another room keeps their earlier return point, so leaving
	 * later takes them to where they first came from.
	 */
	public static boolean adminEnter(ServerPlayer target, ServerPlayer owner) {
		PsychicRealmData d = PsychicRealmData.get(target.f_8924_);
		PsychicRealmData.Realm r = d.realms.get(owner.m_20148_());
		if (r == null || !r.ready() || !target.m_6084_() || OthersideSystem.vars(target).anchor || SirelineSystem.hasPending(target)) return false;
		OthersideData.Ghost ghost = OthersideData.get(target.f_8924_).ghosts.get(target.m_20148_());
		if (ghost != null && ghost.pendingDeath) return false;
		PsychicRealmData.Guest old = d.guests.get(target.m_20148_());
		if (old != null && old.owner.equals(owner.m_20148_())) return true;
		if (d.guests.values().stream().filter(g -> g.owner.equals(owner.m_20148_())).count() >= 128L) return false;
		PsychicRealmData.Guest home = old == null ? origin(target, owner.m_20148_()) : old;
		if (!move(target, target.f_8924_.m_129880_(LEVEL), PsychicRealmRules.center(r.slot), target.m_146908_(), target.m_146909_())) return false;
		home.owner = owner.m_20148_(); d.guests.put(target.m_20148_(), home); d.m_77762_();
		if (ghost != null) { ghost.exit = null; ghost.needsRespawn = false; OthersideData.get(target.f_8924_).m_77762_(); }
		return true;
	}

	/**
	 * Non-guests inside the realm are sent by guard to overworld spawn; the result says whether
	 * they actually left.
	 */
	public static boolean adminExit(ServerPlayer target) {
		PsychicRealmData.Guest g = PsychicRealmData.get(target.f_8924_).guests.get(target.m_20148_());
		if (g != null) return exit(target, g, null);
		if (target.m_9236_().m_46472_() != LEVEL) return false;
		guard(target);
		return target.m_9236_().m_46472_() != LEVEL;
	}

	/**
	 * free skips the eligibility, cooldown and 10,000 energy cost; blast knocks back and hurts
	 * nearby creatures.
	 */
	public static boolean awaken(ServerPlayer p, boolean free, boolean blast) {
		var v = OthersideSystem.vars(p);
		PsychicRealmData d = PsychicRealmData.get(p.f_8924_);
		PsychicRealmData.Realm r = d.realm(p.m_20148_());
		if (!p.m_6084_() || p.m_5833_() || v.dead || !PsychicRealmRules.compatible(v) || !v.ancientbloodline) {
			tell(p, "Awakening requires a living mortal psychic with Ancient Bloodline. Witch, Siren and werewolf sides are allowed; vampire and immortal psychic forms are not."); return false;
		}
		if (r.active) { tell(p, "You already have a psychic room."); return false; }
		// A cursor below VOLUME means the tick has not finished clearing the last collapsed room
		// in this record.
		if (r.cursor < PsychicRealmRules.VOLUME) { tell(p, "Your previous psychic room is still being cleared."); return false; }
		if (!free && (!PsychicRealmRules.eligible(v) || r.retryAt > now(p))) { tell(p, "Awakening requires 10,000 current energy, over 10,000 maximum energy and an expired reawakening cooldown."); return false; }
		// Slots are handed out in increasing order and never reused here, capped at 1,000,000.
		if (d.nextSlot >= 1000000 || p.f_8924_.m_129880_(LEVEL) == null) return false;
		if (!free) { v.energymax -= 10000D; v.energycurrent -= 10000D; v.markSyncDirty(); }
		// Resetting cursor to 0 makes the server tick rebuild this slot's shell from the start.
		r.slot = d.nextSlot++; r.active = true; r.linked = false; r.cursor = 0; r.bonds.clear(); d.m_77762_();
		if (blast) {
			List<LivingEntity> nearby = p.m_284548_().m_6443_(LivingEntity.class, p.m_20191_().m_82400_(20D),
					e -> e != p && e.m_6084_() && (!(e instanceof Player other) || p.m_7099_(other) && !other.m_7500_() && !other.m_5833_()));
			for (LivingEntity entity : nearby) {
				Vec3 delta = entity.m_20182_().m_82546_(p.m_20182_());
				// The search box is a cube, so corners beyond a 20-block sphere (400 is 20
				// squared) are skipped.
				if (delta.m_82556_() > 400D) continue;
				// Horizontal push of 3.5 away from the caster plus a fixed 1.2 upward, followed by
				// 12 damage credited to the caster.
				Vec3 push = delta.m_82541_().m_82490_(3.5D);
				entity.m_5997_(push.f_82479_, 1.2D, push.f_82481_);
				entity.f_19864_ = true;
				entity.m_6469_(p.m_269291_().m_269104_(p, p), 12F);
			}
			p.m_284548_().m_8767_(ParticleTypes.f_235902_, p.m_20185_(), p.m_20186_() + 1D, p.m_20189_(), 12, 2D, 1D, 2D, 0.1D);
		}
		tell(p, "Your private psychic dimension is forming. Bind Psychic Sanctuary in Controls to access it.");
		return true;
	}

	/**
	 * Clears a pending peace entry and hands the player to the otherside system's findPeace.
	 */
	private static void peace(ServerPlayer p) { PsychicRealmData.get(p.f_8924_).peace.remove(p.m_20148_()); PsychicRealmData.get(p.f_8924_).m_77762_(); OthersideSystem.findPeace(p); }

	/**
	 * Handles occupants first, then resets the room, starts the reawakening cooldown of one CYCLE
	 * and drops bonds; cursor 0 makes the tick clear the shell.
	 */
	public static void collapse(MinecraftServer server, UUID owner) {
		PsychicRealmData d = PsychicRealmData.get(server);
		PsychicRealmData.Realm r = d.realms.get(owner);
		if (r == null || !r.active) return;
		RealmOccupants.collapse(server, r);
		r.unstableUntil = 0L;
		r.active = false; r.linked = false; r.cursor = 0; r.retryAt = server.m_129783_().m_46467_() + PsychicRealmRules.CYCLE; r.bonds.clear(); d.m_77762_();
		// Iterates a copy because exit removes guest entries. Offline guests keep theirs, and
		// guard on their next login finds the room inactive and sends them home.
		for (UUID id : new ArrayList<>(d.guests.keySet())) {
			PsychicRealmData.Guest g = d.guests.get(id);
			if (!owner.equals(g.owner)) continue;
			ServerPlayer p = server.m_6846_().m_11259_(id);
			if (p == null) continue;
			tell(p, "The psychic dimension has collapsed.");
			// A ghost who cannot be moved out while no otherside event runs is freed from the room
			// and queued in peace for guard to finish.
			if (!exit(p, g, null) && OthersideSystem.isDead(p) && !OthersideSystem.active(server)) { d.guests.remove(id); d.peace.add(id); d.m_77762_(); }
		}
	}

	/**
	 * Checks the main hand, then the off hand, and returns the first valid owner UUID on a tagged
	 * blood item; a missing or malformed owner string throws and falls through to the next hand.
	 */
	public static UUID bloodOwner(ServerPlayer p) {
		TagKey<Item> blood = ItemTags.create(new ResourceLocation("forge", "blood"));
		for (ItemStack sample : List.of(p.m_21205_(), p.m_21206_()))
			if (sample.m_204117_(blood) && sample.m_41782_()) try { return UUID.fromString(sample.m_41783_().m_128461_("owner")); } catch (IllegalArgumentException ignored) {}
		return null;
	}

	/**
	 * Pulls a dead guest out of any room to stand beside the summoner in the Overworld. The 20,000
	 * current energy is spent only on success, and maximum energy is untouched.
	 */
	public static boolean summon(ServerPlayer p) {
		var v = OthersideSystem.vars(p);
		UUID id = bloodOwner(p);
		if (!canAct(p) || v.energymax < 20000D || v.energycurrent < 20000D || p.m_9236_().m_46472_() != Level.f_46428_ || id == null) {
			tell(p, "Summoning a sheltered spirit requires 20,000 psychic energy, their blood and the Overworld."); return false;
		}
		PsychicRealmData d = PsychicRealmData.get(p.f_8924_);
		PsychicRealmData.Guest g = d.guests.get(id);
		ServerPlayer target = p.f_8924_.m_6846_().m_11259_(id);
		if (g == null || target == null || !OthersideSystem.isDead(target)) { tell(p, "No online sheltered spirit answers that blood."); return false; }
		if (!exit(target, g, p)) return false;
		v.energycurrent -= 20000D; v.markSyncDirty();
		return true;
	}

	public static boolean infuse(ServerPlayer p) {
		var v = OthersideSystem.vars(p);
		ItemStack dagger = p.m_21205_(), blood = p.m_21206_();
		// Hands may be in either order; if the main hand isn't the dagger, the two are swapped.
		if (!dagger.m_150930_((Item) TvduModItems.HELLIC_BONE_DAGGER.get())) { ItemStack swap = dagger; dagger = blood; blood = swap; }
		if (!p.m_6084_() || p.m_5833_() || OthersideSystem.magicBlocked(p) || v.witch < 1D || v.witchlevel < 3D || v.magiclock != 0D
				|| v.magiccurrent < 1000D || p.m_21023_((MobEffect) TvduModMobEffects.DISRUPTION.get())) {
			tell(p, "Blood infusion requires witch level 3 and 1,000 usable magic."); return false;
		}
		if (!dagger.m_150930_((Item) TvduModItems.HELLIC_BONE_DAGGER.get()) || dagger.m_41613_() != 1
				|| !blood.m_204117_(ItemTags.create(new ResourceLocation("forge", "blood"))) || !blood.m_41782_()) {
			tell(p, "Hold one Hellic Bone Dagger and player blood in opposite hands."); return false;
		}
		UUID id;
		try { id = UUID.fromString(blood.m_41783_().m_128461_("owner")); } catch (IllegalArgumentException ex) { tell(p, "This blood has no valid player owner."); return false; }
		// A dagger already carrying a hellic target may only be infused with that same person's
		// blood.
		if (dagger.m_41784_().m_128403_("tvdu_hellic_target") && !id.equals(dagger.m_41783_().m_128342_("tvdu_hellic_target"))) {
			tell(p, "This dagger is already bound to another person."); return false;
		}
		CompoundTag tag = dagger.m_41784_();
		tag.m_128362_("tvdu_psychic_blood", id);
		// Consumes one blood item and 1,000 magic once the dagger is written.
		blood.m_41774_(1); v.magiccurrent -= 1000D; v.markSyncDirty();
		tell(p, "The dagger is infused with its blood donor. It can sever only that psychic's dimensional link.");
		return true;
	}

	@SubscribeEvent
	public static void tooltip(ItemTooltipEvent e) {
		ItemStack item = e.getItemStack();
		// Shows whose blood the dagger carries.
		if (item.m_150930_((Item) TvduModItems.HELLIC_BONE_DAGGER.get()) && item.m_41782_() && item.m_41783_().m_128403_("tvdu_psychic_blood"))
			e.getToolTip().add(Localization.format("Psychic blood binding: %s", item.m_41783_().m_128342_("tvdu_psychic_blood").toString()));
	}

	@SubscribeEvent
	public static void chat(ServerChatEvent e) {
		if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText())) return;
		// Cancelling the chat event keeps the spoken phrase out of the broadcast chat.
		if (known(e.getRawText())) { e.setCanceled(true); infuse(e.getPlayer()); return; }
	}

	/**
	 * Runs first so a matching strike is cancelled before other handlers apply normal damage.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void dagger(AttackEntityEvent e) {
		if (!(e.getEntity() instanceof ServerPlayer attacker) || !(e.getTarget() instanceof ServerPlayer target) || !canStrike(attacker, target)) return;
		ItemStack dagger = attacker.m_21205_();
		PsychicRealmData.Realm r = owned(target);
		if (r == null || !r.active || !r.linked || !dagger.m_150930_((Item) TvduModItems.HELLIC_BONE_DAGGER.get()) || !dagger.m_41782_()
				|| !dagger.m_41783_().m_128403_("tvdu_psychic_blood") || !target.m_20148_().equals(dagger.m_41783_().m_128342_("tvdu_psychic_blood"))) return;
		e.setCanceled(true);
		// Removing the binding makes each infusion single-use.
		dagger.m_41783_().m_128473_("tvdu_psychic_blood");
		collapse(target.f_8924_, target.m_20148_());
		if (OthersideSystem.active(target.f_8924_)) OthersideSystem.markDeath(target);
		// The true-death flag is set only around the lethal damage and always removed in finally.
		// If the player survives the damage, health is zeroed and death is forced directly.
		target.getPersistentData().m_128379_("tvdu_otherside_true_death", true);
		try { target.m_6469_(target.m_269291_().m_287172_(), Float.MAX_VALUE); if (target.m_6084_()) { target.m_21153_(0F); target.m_6667_(target.m_269291_().m_287172_()); } } finally { target.getPersistentData().m_128473_("tvdu_otherside_true_death"); }
		tell(attacker, "The blood dagger severed the psychic's link and collapsed their dimension.");
	}

	private static boolean canStrike(ServerPlayer a, ServerPlayer t) {
		// Range is 4 blocks (16 is 4 squared); dead targets and the attacker themself are
		// excluded.
		return available(a) && a != t && a.m_9236_() == t.m_9236_() && a.m_20280_(t) <= 16D && a.m_142582_(t)
				&& a.m_7099_(t) && !t.m_7500_() && !t.m_5833_() && !OthersideSystem.isDead(t);
	}

	/**
	 * Runs last and ignores cancelled deaths, so a death already prevented elsewhere neither
	 * collapses a room nor triggers awakening.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void death(LivingDeathEvent e) {
		if (e.isCanceled() || e.getEntity().m_9236_().m_5776_()) return;
		LivingEntity victim = e.getEntity();
		MinecraftServer s = victim.m_20194_();
		if (s == null) return;
		PsychicRealmData d = PsychicRealmData.get(s);
		if (victim instanceof ServerPlayer owner) {
			PsychicRealmData.Realm r = d.realms.get(owner.m_20148_());
			if (r != null && r.active) collapse(s, owner.m_20148_());
		}
		for (ServerPlayer p : new ArrayList<>(s.m_6846_().m_11314_())) {
			// Witnesses must be living, in the victim's dimension, within 32 blocks (1024 is 32
			// squared) and eligible to awaken.
			if (p == victim || !p.m_6084_() || p.m_5833_() || p.m_9236_() != victim.m_9236_() || p.m_20280_(victim) > 1024D || !PsychicRealmRules.eligible(OthersideSystem.vars(p))) continue;
			PsychicRealmData.Realm r = d.realm(p.m_20148_());
			PsychicRealmData.Bond b = r.bonds.get(victim.m_20148_());
			// Pets count for their owner, players for members of the same group.
			boolean relation = victim instanceof OwnableEntity pet ? p.m_20148_().equals(pet.m_21805_())
					: victim instanceof ServerPlayer other && Groups.same(p, other);
			// A full bond with the fallen companion awakens the witness's room with a blast, still
			// paying the normal cost.
			if (!r.active && r.retryAt <= now(p) && b != null && b.nearby >= PsychicRealmRules.CYCLE && relation) awaken(p, false, true);
		}
	}

	/**
	 * Called once per second. Each bond gains 20 per call, capped at CYCLE, so it fills after
	 * CYCLE/20 seconds spent near the companion, and nothing here reduces it while apart.
	 */
	static void sampleBonds(ServerPlayer p) {
		var v = OthersideSystem.vars(p);
		if (!PsychicRealmRules.compatible(v) || !v.ancientbloodline || !p.m_6084_() || v.dead) return;
		PsychicRealmData d = PsychicRealmData.get(p.f_8924_);
		PsychicRealmData.Realm r = d.realm(p.m_20148_());
		if (r.active) return;
		List<LivingEntity> nearby = p.m_284548_().m_6443_(LivingEntity.class, p.m_20191_().m_82400_(32D), e -> e != p && e.m_6084_());
		for (LivingEntity other : nearby) {
			boolean pet = other instanceof OwnableEntity animal && p.m_20148_().equals(animal.m_21805_());
			if (!pet && (!(other instanceof ServerPlayer player) || OthersideSystem.isDead(player) || !Groups.same(p, player))) continue;
			// New bonds stop at 128, while existing ones keep growing.
			if (p.m_20280_(other) <= 1024D && (r.bonds.containsKey(other.m_20148_()) || r.bonds.size() < 128)) {
				PsychicRealmData.Bond b = r.bonds.computeIfAbsent(other.m_20148_(), k -> new PsychicRealmData.Bond());
				b.pet = pet;
				b.nearby = Math.min(PsychicRealmRules.CYCLE, b.nearby + 20L);
			}
		}
		// Drops player bonds whose partner no longer shares a group, looked up by UUID so offline
		// partners are checked too.
		r.bonds.entrySet().removeIf(e -> !e.getValue().pet && !Groups.same(p.f_8924_, p.m_20148_(), e.getKey()));
		d.m_77762_();
	}

	private static void upkeep(MinecraftServer s, ServerLevel level, PsychicRealmData d) {
		long now = s.m_129783_().m_46467_();
		// Occupant tracking is refreshed before counting occupants below.
		for (Entity entity : level.m_8583_()) RealmOccupants.track(entity);
		for (Map.Entry<UUID, PsychicRealmData.Realm> entry : new ArrayList<>(d.realms.entrySet())) {
			PsychicRealmData.Realm r = entry.getValue();
			if (!r.ready()) continue;
			int occupants = r.occupants.size();
			ServerPlayer owner = s.m_6846_().m_11259_(entry.getKey());
			if (owner != null) {
				var v = OthersideSystem.vars(owner);
				// Restoring 1,000 energy ends the instability before this second's drain.
				if (r.unstableUntil > 0L && v.energycurrent >= 1000D) { r.unstableUntil = 0L; tell(owner, "Your psychic dimension has stabilised."); }
				if (occupants > 0) {
					// Drains 5 energy per occupant each second, so 3 occupants cost 15 per second,
					// floored at 0.
					v.energycurrent = Math.max(0D, v.energycurrent - 5D * occupants);
					v.markSyncDirty();
				}
				// Empty energy with occupants starts a 6000-tick (five-minute) deadline, started
				// only once.
				if (occupants > 0 && v.energycurrent <= 0D && r.unstableUntil == 0L) {
					r.unstableUntil = now + 6000L;
					tell(owner, "Your psychic dimension is failing. Restore 1,000 energy within five minutes.");
				}
			} else if (occupants > 0 && r.unstableUntil == 0L) r.unstableUntil = now + 6000L;
			if (r.unstableUntil > 0L && now >= r.unstableUntil) collapse(s, entry.getKey());
		}
	}

	@SubscribeEvent
	public static void tick(TickEvent.ServerTickEvent e) {
		// Works only in the END phase, once per server tick.
		if (e.phase != TickEvent.Phase.END) return;
		MinecraftServer s = e.getServer();
		PsychicRealmData d = PsychicRealmData.get(s);
		ServerLevel level = s.m_129880_(LEVEL);
		if (level == null) return;
		// Block budget shared by all rooms in one tick; rooms earlier in map order are served
		// first and later ones continue on following ticks.
		int budget = 4096;
		// Builds the shell of active rooms or clears collapsed ones, a limited number of blocks per tick
		for (PsychicRealmData.Realm r : d.realms.values()) {
			while (r.cursor < PsychicRealmRules.VOLUME && budget-- > 0) {
				int i = r.cursor++;
				// Decodes the flat cursor into x fastest, then y, then z within the cube, offset
				// so the shell sits one block outside the room's interior.
				int x = i % PsychicRealmRules.SHELL, y = i / PsychicRealmRules.SHELL % PsychicRealmRules.SHELL, z = i / (PsychicRealmRules.SHELL * PsychicRealmRules.SHELL);
				boolean shell = x == 0 || y == 0 || z == 0 || x == 65 || y == 65 || z == 65;
				if (!r.active || shell) level.m_7731_(new BlockPos(PsychicRealmRules.x(r.slot) + x - 1, 64 + y, PsychicRealmRules.z(r.slot) + z - 1), r.active ? Blocks.f_50375_.m_49966_() : Blocks.f_50016_.m_49966_(), 2);
				// Marks the data dirty when a room's pass completes so the finished cursor is
				// saved.
				if (r.cursor == PsychicRealmRules.VOLUME) d.m_77762_();
			}
			if (budget <= 0) break;
		}
		// Once per second of overworld time.
		if (s.m_129783_().m_46467_() % 20L == 0L) {
			upkeep(s, level, d);
			d.m_77762_();
			for (ServerPlayer p : s.m_6846_().m_11314_()) {
				sampleBonds(p);
				PsychicRealmData.Realm r = owned(p);
				// A room collapses once its owner stops being compatible or loses Ancient
				// Bloodline.
				if (r != null && r.active && (!PsychicRealmRules.compatible(OthersideSystem.vars(p)) || !OthersideSystem.vars(p).ancientbloodline)) collapse(s, p.m_20148_());
			}
		}
	}

	@SubscribeEvent
	public static void playerTick(TickEvent.PlayerTickEvent e) {
		if (e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer p) guard(p);
	}

	/**
	 * Order matters: a pending peace wins; a non-guest in the realm is sent to overworld spawn; a
	 * guest of a missing or inactive room goes home; a guest outside their room is pulled back to
	 * its centre. Ghost guests are kept at full health, air and food.
	 */
	public static void guard(ServerPlayer p) {
		if (!p.m_6084_()) return;
		PsychicRealmData d = PsychicRealmData.get(p.f_8924_);
		if (d.peace.contains(p.m_20148_())) { peace(p); return; }
		PsychicRealmData.Guest g = d.guests.get(p.m_20148_());
		if (g == null) {
			if (p.m_9236_().m_46472_() == LEVEL) {
				PsychicRealmData.Guest home = origin(p, p.m_20148_());
				// The home is rewritten to overworld spawn, since a stray player's own position
				// lies inside the realm.
				home.dimension = "minecraft:overworld";
				BlockPos spawn = p.f_8924_.m_129783_().m_220360_();
				home.x = spawn.m_123341_(); home.y = spawn.m_123342_(); home.z = spawn.m_123343_();
				exit(p, home, null);
			}
			return;
		}
		PsychicRealmData.Realm r = d.realms.get(g.owner);
		if (r == null || !r.active) { exit(p, g, null); return; }
		if (p.m_9236_().m_46472_() != LEVEL || !PsychicRealmRules.inside(r.slot, p.m_20182_()))
			move(p, p.f_8924_.m_129880_(LEVEL), PsychicRealmRules.center(r.slot), p.m_146908_(), p.m_146909_());
		if (OthersideSystem.isDead(p)) { p.m_21153_(p.m_21233_()); p.m_20095_(); p.f_19789_ = 0F; p.m_20301_(p.m_6062_()); p.m_36324_().m_38705_(20); }
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void login(PlayerEvent.PlayerLoggedInEvent e) { if (e.getEntity() instanceof ServerPlayer p) guard(p); }

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void respawn(PlayerEvent.PlayerRespawnEvent e) { if (e.getEntity() instanceof ServerPlayer p) guard(p); }

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void travel(EntityTravelToDimensionEvent e) {
		// Blocks dimension travel for every guest and for anyone heading into the realm, unless a
		// permit is running.
		if (e.getEntity() instanceof ServerPlayer p && !authorized() && (confined(p) || e.getDimension() == LEVEL)) e.setCanceled(true);
	}
}
