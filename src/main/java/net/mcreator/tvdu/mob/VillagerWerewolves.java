/*
 * Turns chosen villagers into werewolves while the level reports a full moon, and turns them back
 * afterwards. tick acts on the server once every 20 ticks. A villager gets a one-time carrier roll
 * and transforms if it is flagged. A werewolf that holds a stored villager snapshot is restored
 * once the full moon ends. transform saves the whole villager into the wolf's persistent data, and
 * restore rebuilds the villager from that copy, carrying over its share of health and its baby
 * age.
 */
package net.mcreator.tvdu.mob;

import net.mcreator.tvdu.entity.WerewolfEntity;
import net.mcreator.tvdu.init.TvduModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;

public final class VillagerWerewolves {
	public static final String CARRIER = "tvdu_villager_werewolf";
	public static final String SNAPSHOT = "tvdu_original_villager";
	private VillagerWerewolves() {}
	public static boolean fullMoon(ServerLevel level) { return MobRules.fullMoon(level.m_6042_().f_223549_(), level.m_46941_(), level.m_46468_()); }
	/**
	 * The tvdu_wolf_rolled flag makes the chance draw happen once per villager, so later ticks
	 * keep the first result instead of rolling again.
	 */
	public static void roll(Villager villager) { CompoundTag d = villager.getPersistentData(); if (!d.m_128471_("tvdu_wolf_rolled")) { d.m_128379_("tvdu_wolf_rolled", true); d.m_128379_(CARRIER, villager.m_217043_().m_188500_() < MobRules.VILLAGER_WOLF_CHANCE); } }
	public static void tick(LivingEntity entity) {
		// Skips non-server levels and any tick where f_19797_ is not a multiple of 20.
		if (!(entity.m_9236_() instanceof ServerLevel level) || !entity.m_6084_() || entity.f_19797_ % 20 != 0) return;
		if (entity instanceof Villager villager) {
			roll(villager);
			if (villager.getPersistentData().m_128471_(CARRIER) && fullMoon(level)) transform(villager);
		} else if (entity instanceof WerewolfEntity wolf && wolf.getPersistentData().m_128441_(SNAPSHOT) && !fullMoon(level)) {
			restore(wolf);
		}
	}
	public static boolean transform(Villager villager) {
		if (!(villager.m_9236_() instanceof ServerLevel level) || villager.m_20159_() || villager.m_20160_()) return false;
		WerewolfEntity wolf = TvduModEntities.WEREWOLF.get().m_20615_(level);
		if (wolf == null) return false;
		CompoundTag snapshot = new CompoundTag();
		villager.m_20223_(snapshot);
		wolf.getPersistentData().m_128365_(SNAPSHOT, snapshot);
		wolf.getPersistentData().m_128356_("tvdu_villager_changed_at", level.m_46467_());
		wolf.m_7678_(villager.m_20185_(), villager.m_20186_(), villager.m_20189_(), villager.m_146908_(), villager.m_146909_());
		wolf.m_6593_(villager.m_7770_()); wolf.m_20340_(villager.m_20151_()); wolf.m_20331_(villager.m_20147_()); wolf.m_20225_(villager.m_20067_());
		wolf.m_21530_(); wolf.m_21557_(villager.m_21525_());
		wolf.m_20088_().m_135381_(WerewolfEntity.DATA_skin, 1 + villager.m_217043_().m_188503_(7));
		// The health share is taken before spawning. For example, a villager at 10 of 20 gives
		// 0.5, so a wolf with 40 max health starts at 20, and never below 1.
		float fraction = villager.m_21223_() / villager.m_21233_();
		// If the wolf cannot be added, the villager is left in place.
		if (!level.m_7967_(wolf)) return false;
		wolf.m_21153_(Math.max(1.0F, wolf.m_21233_() * fraction)); villager.m_146870_(); return true;
	}
	public static boolean restore(WerewolfEntity wolf) {
		if (!(wolf.m_9236_() instanceof ServerLevel level) || !wolf.getPersistentData().m_128441_(SNAPSHOT)) return false;
		CompoundTag snapshot = wolf.getPersistentData().m_128469_(SNAPSHOT).m_6426_();
		// When the snapshot's UUID already resolves to an entity in this level, restoring would
		// duplicate it, so the wolf is kept.
		if (snapshot.m_128403_("UUID") && level.m_8791_(snapshot.m_128342_("UUID")) != null) return false;
		Entity entity = EntityType.m_20645_(snapshot, level, created -> created);
		if (!(entity instanceof Villager villager)) return false;
		villager.m_7678_(wolf.m_20185_(), wolf.m_20186_(), wolf.m_20189_(), wolf.m_146908_(), wolf.m_146909_());
		long elapsed = Math.max(0L, level.m_46467_() - wolf.getPersistentData().m_128454_("tvdu_villager_changed_at"));
		// baby villagers keep growing up while transformed
		if (villager.m_146764_() < 0) villager.m_146762_((int) Math.min(0L, villager.m_146764_() + elapsed));
		villager.m_21153_(Math.max(1.0F, villager.m_21233_() * wolf.m_21223_() / wolf.m_21233_()));
		// The wolf is discarded only after the villager joins the level, so a failed add keeps the
		// wolf and its snapshot for a later tick.
		if (!level.m_7967_(villager)) return false;
		wolf.m_146870_(); return true;
	}
}
