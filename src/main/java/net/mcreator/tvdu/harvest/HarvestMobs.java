/*
 * Server-side bookkeeping for the mobs and players taking part in the Harvest. Witch-tagged mobs
 * get a one-time 25% roll, stored in persistent data, that decides whether they can take part.
 * Join and leave events record the last position of any mob that HarvestRitualData tracks. find
 * uses that position to request the mob's chunk when the mob is not loaded. hold and restore
 * freeze and release a mob, move teleports across levels, and attacks involving a waiting
 * participant are cancelled.
 */
package net.mcreator.tvdu.harvest;

import java.util.UUID;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class HarvestMobs {
	private static final TagKey<EntityType<?>> WITCH = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge", "witch"));
	private static final TagKey<EntityType<?>> WITCHES = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge", "witches"));
	/**
	 * A ticket keyed by member UUID with a lifetime of 60, used to pull an absent mob's chunk back
	 * in.
	 */
	private static final TicketType<UUID> RETURN_TICKET = TicketType.m_9465_("tvdu_harvest_return", UUID::compareTo, 60);

	private HarvestMobs() {}

	public static boolean witch(Entity entity) {
		return entity instanceof Mob && (entity.m_6095_().m_204039_(WITCH) || entity.m_6095_().m_204039_(WITCHES));
	}

	public static void roll(Entity entity) {
		// Skips when m_5776_ is true or when the roll flag already exists. Each mob therefore
		// rolls only once and keeps its first result.
		if (!witch(entity) || entity.m_9236_().m_5776_() || entity.getPersistentData().m_128441_("tvdu_ancestral_roll")) return;
		entity.getPersistentData().m_128379_("tvdu_ancestral_roll", true);
		entity.getPersistentData().m_128379_("tvdu_ancestral_mob", ((Mob) entity).m_217043_().m_188501_() < 0.25F);
	}

	public static boolean eligible(Entity entity) {
		// Rolling here covers mobs that are checked before their join event is seen.
		roll(entity);
		return witch(entity) && entity.m_6084_() && !entity.m_213877_()
				&& entity.getPersistentData().m_128471_("tvdu_ancestral_mob");
	}

	public static boolean protectedParticipant(Entity entity) {
		return entity instanceof Mob && !entity.m_9236_().m_5776_() && entity.m_20194_() != null
				&& HarvestRitualData.get(entity.m_20194_()).tracked(entity.m_20148_()) != null;
	}

	public static LivingEntity find(MinecraftServer server, HarvestRitualData.Member member, boolean force) {
		if (!member.mob)
			return server.m_6846_().m_11259_(member.id);
		for (ServerLevel level : server.m_129785_()) {
			var found = level.m_8791_(member.id);
			if (found instanceof Mob mob) {
				remember(mob, member);
				return mob;
			}
		}
		long now = server.m_129783_().m_46467_();
		// Needs force, a stored dimension and position, and a passed cooldown. The chunk is
		// requested but null is still returned, so the caller must retry once it loads.
		if (force && !member.mobDimension.isEmpty() && member.mobPos != null && now >= member.nextLoad) {
			var dimensionId = ResourceLocation.m_135820_(member.mobDimension);
			// An unparsable dimension string gives up for this call and leaves nextLoad unchanged.
			if (dimensionId == null) return null;
			var level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dimensionId));
			if (level != null) {
				level.m_7726_().m_8387_(RETURN_TICKET, new ChunkPos(member.mobPos), 2, member.id);
				// Allows one request per 1200 ticks of m_129783_'s game time. A request at 5000
				// allows the next at 6200.
				member.nextLoad = now + 1200;
			}
		}
		return null;
	}

	public static void remember(Entity entity, HarvestRitualData.Member member) {
		if (!member.mob || entity.m_20194_() == null) return;
		var pos = entity.m_20183_();
		var dimension = entity.m_9236_().m_46472_().m_135782_().toString();
		// m_77762_ is called only when the position or dimension actually changed. Repeated calls
		// on a mob that has not moved leave the data untouched.
		if (!pos.equals(member.mobPos) || !dimension.equals(member.mobDimension)) {
			member.mobPos = pos;
			member.mobDimension = dimension;
			HarvestRitualData.get(entity.m_20194_()).m_77762_();
		}
	}

	public static void hold(Mob mob) {
		mob.m_21573_().m_26573_();
		mob.m_6710_(null);
		// restore sets these two flags back to originalNoAi and originalNoGravity, but only when
		// member.sent is set.
		mob.m_21557_(true);
		mob.m_20242_(true);
		mob.m_20256_(Vec3.f_82478_);
		mob.m_21153_(mob.m_21233_());
		mob.m_20095_();
		mob.f_19789_ = 0;
		mob.m_20301_(mob.m_6062_());
	}

	public static LivingEntity move(LivingEntity entity, ServerLevel level, BlockPos pos) {
		entity.m_8127_();
		entity.m_20153_();
		if (entity instanceof ServerPlayer player) {
			player.m_8999_(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
			// Returns null when the player ended up in another level or at a squared distance of 1
			// or more from the target point.
			return player.m_9236_() == level && player.m_20182_().m_82557_(Vec3.m_82539_(pos)) < 1 ? player : null;
		}
		if (entity.m_9236_() == level) {
			entity.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
			return entity;
		}
		// Across levels the entity comes back as a new instance, so callers must keep the returned
		// one. The teleporter places it at pos with zero velocity and its current rotation.
		var moved = entity.changeDimension(level, new ITeleporter() {
			@Override public PortalInfo getPortalInfo(Entity target, ServerLevel destination, Function<ServerLevel, PortalInfo> defaultPortal) {
				return new PortalInfo(Vec3.m_82539_(pos), Vec3.f_82478_, target.m_146908_(), target.m_146909_());
			}

			@Override public Entity placeEntity(Entity target, ServerLevel from, ServerLevel destination, float yaw, Function<Boolean, Entity> repositioner) {
				return repositioner.apply(false);
			}
		});
		return moved instanceof LivingEntity living ? living : null;
	}

	public static void restore(Mob mob, HarvestRitualData.Member member) {
		// Without sent, the flags stay as they are. The stopping steps below run either way.
		if (member.sent) {
			mob.m_21557_(member.originalNoAi);
			mob.m_20242_(member.originalNoGravity);
		}
		mob.m_21573_().m_26573_();
		mob.m_6710_(null);
		mob.m_20256_(Vec3.f_82478_);
	}

	@SubscribeEvent public static void join(EntityJoinLevelEvent event) {
		roll(event.getEntity());
		track(event.getEntity());
	}

	@SubscribeEvent public static void leave(EntityLeaveLevelEvent event) {
		// Recording the position on leave lets find request the chunk the mob was unloaded from.
		track(event.getEntity());
	}

	private static void track(Entity entity) {
		if (!(entity instanceof Mob) || entity.m_9236_().m_5776_() || entity.m_20194_() == null) return;
		var member = HarvestRitualData.get(entity.m_20194_()).tracked(entity.m_20148_());
		if (member != null) remember(entity, member);
	}

	@SubscribeEvent public static void protectWaiting(LivingAttackEvent event) {
		// Cancels when the target or the source's m_7639_ entity is waiting in HarvestRitual.
		if (HarvestRitual.waiting(event.getEntity()) || HarvestRitual.waiting(event.getSource().m_7639_()))
			event.setCanceled(true);
	}
}
