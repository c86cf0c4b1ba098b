/*
 * Applies group-based multipliers to healing and to damage. Each bonus counts living members of
 * the actor's coven or pack who are in the same level and within RADIUS blocks, capped at
 * MAX_NEARBY. Pack size and nearby pack wolves raise melee attacks by wolves, while nearby coven
 * members raise healing and magic damage. The damage hook picks which bonus applies from the
 * damage type.
 */
package net.mcreator.tvdu.social;

import net.mcreator.tvdu.magic.MaintainedMagic;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class GroupBonuses {
	private static final int RADIUS = 24;
	private static final int MAX_NEARBY = 4;

	private GroupBonuses() {}

	public static double regeneration(Entity entity, double amount) {
		// Each nearby living coven member adds 5%, up to 20%. For example, 2.0 healing with three
		// members nearby becomes 2.3. Non-players, amounts of zero or less, and players who are
		// not living are left unchanged.
		return !(entity instanceof ServerPlayer player) || amount <= 0 || !CovenMagic.living(player)
			? amount : amount * (1 + .05 * nearby(player, Groups.of(player, false), false));
	}

	public static double packPower(ServerPlayer player) {
		if (!Groups.wolf(player) || !CovenMagic.living(player)) return 0;
		GroupData.Group pack = Groups.of(player, true);
		if (pack == null) return 0;
		// Each other pack member adds 1%, capped at 5%, and each nearby wolf packmate adds 2%,
		// capped at 8%. A pack of four with two wolves nearby gives .03 + .04 = .07.
		return .01 * Math.min(pack.members.size() - 1, 5) + .02 * nearby(player, pack, true);
	}

	private static int nearby(ServerPlayer player, GroupData.Group group, boolean wolves) {
		// A group of one has no one else to count.
		if (group == null || group.members.size() < 2) return 0;
		int count = 0;
		for (var other : player.serverLevel().players()) {
			if (other == player || !group.members.containsKey(other.getUUID())) continue;
			if (!CovenMagic.living(other) || wolves && !Groups.wolf(other)) continue;
			// Distance is compared squared (576 for 24 blocks). The loop stops as soon as the cap
			// is reached.
			if (player.distanceToSqr(other) <= RADIUS * RADIUS && ++count == MAX_NEARBY) break;
		}
		return count;
	}

	@SubscribeEvent
	public static void damage(LivingHurtEvent event) {
		var source = event.getSource();
		// Damage counts as magic if its type is in the tvdu namespace or is a vanilla magic type.
		boolean magic = source.typeHolder().unwrapKey().map(key -> key.location().getNamespace().equals("tvdu")).orElse(false)
			|| source.is(DamageTypes.MAGIC) || source.is(DamageTypes.INDIRECT_MAGIC);
		boolean attack = source.is(DamageTypes.PLAYER_ATTACK);
		if (!magic && !attack) return;
		// Magic with no causing entity is credited to the current MaintainedMagic caster.
		ServerPlayer actor = source.getEntity() instanceof ServerPlayer player ? player
			: source.getEntity() == null && magic ? MaintainedMagic.caster() : null;
		// Hurting oneself gets no bonus.
		if (actor == null || actor == event.getEntity() || !CovenMagic.living(actor)) return;
		// Player attacks take the pack bonus even when they also count as magic. Other magic gets
		// 2.5% per nearby coven member, up to 10%.
		double bonus = attack ? packPower(actor) : .025 * nearby(actor, Groups.of(actor, false), false);
		if (bonus > 0) event.setAmount((float) (event.getAmount() * (1 + bonus)));
	}
}
