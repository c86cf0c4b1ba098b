/*
 * Builds a heart item that records the entity's name, id and supernatural stats, then drops it at
 * the given coordinates. Every stat is read through getCapability with a fresh PlayerVariables as
 * the fallback, so an entity without the capability yields that default object's values. No heart
 * is built while ripping is in progress, while SirelineSystem reports the entity as forced, or
 * when clottedblood is set. SirelineSystem.stamp adds its vampire-line data to the same stack
 * before the drop.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.vampire.VampireRipping;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class DropHumanoidHeartProcedure {

	// Drops the entity's heart, tagged with its supernatural data
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
     // Both guards run before the null check and get the entity as passed in. If either returns
     // true, the call ends with no heart.
     if (VampireRipping.inProgress(entity)) return;
		 if (SirelineSystem.forced(entity)) return;
		if (entity == null)
			return;
		// The heart stays the empty stack unless the entity is not clotted. Because the spawn is
		// inside that same branch, a clotted entity never drops anything.
		ItemStack heart = ItemStack.f_41583_;
		if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).clottedblood) {
			heart = new ItemStack(TvduModItems.PLAYER_HEART.get()).m_41777_();
			// Each value is stored under its own string key. Owner holds the entity's string id
			// and name holds its display name as plain text, so the heart still says whose it was
			// after the entity is gone.
			heart.m_41784_().m_128347_("bloodline", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).bloodline);
			heart.m_41784_().m_128359_("owner", entity.m_20149_());
			heart.m_41784_().m_128359_("name", entity.m_5446_().getString());
			// Witch stats are written only when witch is at least 1 and magiclock is 0. For
			// example, a witch with witch 2 and magiclock 1 drops a heart with no witchtype key
			// and no magic level keys.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
				heart.m_41784_().m_128347_("witchtype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch);
				heart.m_41784_().m_128347_("witchlevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel);
				heart.m_41784_().m_128347_("magicleveldark", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark);
				heart.m_41784_().m_128347_("magicleveltrad", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveltraditional);
				heart.m_41784_().m_128347_("magiclevelancestral", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelancestral);
				heart.m_41784_().m_128347_("magiclevelspirit", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelspirit);
				heart.m_41784_().m_128347_("magiclevelsacrificial", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelsacrificial);
				heart.m_41784_().m_128347_("magiclevelvoodoo", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelvoodoo);
				heart.m_41784_().m_128347_("magicmax", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicmax);
			}
			// The werewolf, vampire and psychic blocks are checked separately, so a hybrid with
			// werewolf 1 and vampire 1 gets both sets of keys on one heart.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 1) {
				heart.m_41784_().m_128347_("werewolftype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolf);
				heart.m_41784_().m_128347_("werewolflevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).werewolflevel);
				heart.m_41784_().m_128347_("venomtype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).venomtype);
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 1) {
				heart.m_41784_().m_128347_("vampiretype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire);
				// Sireline data is stamped between vampiretype and vampirelevel, on the same stack
				// that is later dropped.
				net.mcreator.tvdu.sireline.SirelineSystem.stamp(heart, entity);
				heart.m_41784_().m_128347_("vampirelevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampirelevel);
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic >= 1) {
				heart.m_41784_().m_128347_("psychictype", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychic);
				heart.m_41784_().m_128347_("psychiclevel", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).psychiclevel);
				heart.m_41784_().m_128347_("psychicenergy", (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).energymax);
			}
			// Each flag is written only when it is true. An entity without the flag leaves no key
			// at all, not a false value.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).expression) {
				heart.m_41784_().m_128379_("expression", true);
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).firstborn) {
				heart.m_41784_().m_128379_("firstborn", true);
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).doppelganger) {
				heart.m_41784_().m_128379_("doppelganger", true);
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).twin) {
				heart.m_41784_().m_128379_("twin", true);
			}
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).muse) {
				heart.m_41784_().m_128379_("muse", true);
			}
			// Bleeding is removed only from living entities whose magicimmunity is 0. This happens
			// whatever kind of world is passed, even when no heart is spawned below.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity == 0
					&& entity instanceof LivingEntity _livingEntity)
				_livingEntity.m_21195_(TvduModMobEffects.BLEEDING.get());
			// The hover name is formatted through Localization, with the entity's display name
			// filling the %s.
			heart.m_41714_(Localization.format("%s's Heart", entity.m_5446_()));
			// The heart is spawned only on a ServerLevel. On any other LevelAccessor it is built
			// but never placed in the world.
			if (world instanceof ServerLevel _level) {
				ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, heart);
				// Sets a pickup delay of 10 on the dropped heart before it is added to the level.
				entityToSpawn.m_32010_(10);
				_level.m_7967_(entityToSpawn);
			}
		}
	}
}
