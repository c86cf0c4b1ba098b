/*
 * Turns a bleeding target's blood into a blood clot item for the caster, writing the target's
 * traits into the item's data. It runs only on the server. A caster may extract from themselves
 * even when clotted, but a different target that is clotted blocks the extraction. Witch,
 * werewolf, vampire and psychic data are written only for the kinds the target has, and a pending
 * cure flag is moved from the target into the clot.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.abilities.CombatPowers;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.utility.ItemData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public final class BloodExtraction {
	private BloodExtraction() {
	}

	/**
	 * Returns true only when a clot was given. It returns false on the client, for a clotted
	 * target other than the caster, or when the target is not bleeding.
	 */
	public static boolean extract(Player caster, LivingEntity target) {
		if (caster.level().isClientSide() || caster != target && CombatPowers.clotted(target)
				|| !target.hasEffect(TvduModMobEffects.BLEEDING.get()))
			return false;
		var targetVariables = OthersideSystem.vars(target);
		ItemStack clot = new ItemStack(TvduModItems.BLOODCLOTT.get());
		CompoundTag data = ItemData.edit(clot);
		data.putDouble("bloodline", targetVariables.bloodline);
		data.putString("owner", target.getStringUUID());
		data.putString("name", target.getDisplayName().getString());
		// Witch data is recorded only when the target's magic is not locked.
		if (targetVariables.witch >= 1 && targetVariables.magiclock == 0) {
			data.putDouble("witchtype", targetVariables.witch);
			data.putDouble("witchlevel", targetVariables.witchlevel);
			data.putDouble("magicleveldark", targetVariables.witchleveldark);
			data.putDouble("magicleveltrad", targetVariables.witchleveltraditional);
			data.putDouble("magiclevelancestral", targetVariables.witchlevelancestral);
			data.putDouble("magiclevelspirit", targetVariables.witchlevelspirit);
			data.putDouble("magiclevelsacrificial", targetVariables.witchlevelsacrificial);
			data.putDouble("magiclevelvoodoo", targetVariables.witchlevelvoodoo);
			data.putDouble("magicmax", targetVariables.magicmax);
		}
		if (targetVariables.werewolf >= 1) {
			data.putDouble("werewolftype", targetVariables.werewolf);
			data.putDouble("werewolflevel", targetVariables.werewolflevel);
			data.putDouble("venomtype", targetVariables.venomtype);
		}
		if (targetVariables.vampire >= 1) {
			if (target instanceof Player player) {
				// The target pays in food: for example, 18 plus 5 is capped at 20.
				player.getFoodData().setFoodLevel(Math.min(20, player.getFoodData().getFoodLevel() + 5));
			}
			data.putDouble("vampiretype", targetVariables.vampire);
			SirelineSystem.stamp(clot, target);
			data.putDouble("vampirelevel", targetVariables.vampirelevel);
			data.putString("sire", target.getDisplayName().getString());
			// Vampire types below 4 pass on their stored sireline. Type 4 and above start one
			// under their own display name.
			data.putString("sireline", targetVariables.vampire < 4 ? targetVariables.sireline : target.getDisplayName().getString());
		}
		if (targetVariables.psychic >= 1) {
			data.putDouble("psychictype", targetVariables.psychic);
			data.putDouble("psychiclevel", targetVariables.psychiclevel);
			data.putDouble("psychicenergy", targetVariables.energymax);
		}
		if (targetVariables.expression)
			data.putBoolean("expression", true);
		if (targetVariables.firstborn)
			data.putBoolean("firstborn", true);
		if (targetVariables.doppelganger)
			data.putBoolean("doppelganger", true);
		if (targetVariables.twin)
			data.putBoolean("twin", true);
		if (targetVariables.augustine)
			data.putBoolean("augustine", true);
		// The cure is consumed: activecure is cleared, so the next extraction from this target
		// carries no cure flag.
		if (targetVariables.cured && targetVariables.activecure) {
			data.putBoolean("cure", true);
			targetVariables.activecure = false;
			targetVariables.markSyncDirty();
		}
		// giveItemToPlayer drops the clot at the caster's position if the inventory has no room.
		ItemHandlerHelper.giveItemToPlayer(caster, clot);
		CastingEffects.extraction(caster, target, false);
		// A target with nonzero magicimmunity keeps bleeding and can be extracted from again.
		if (targetVariables.magicimmunity == 0)
			target.removeEffect(TvduModMobEffects.BLEEDING.get());
		return true;
	}
}
