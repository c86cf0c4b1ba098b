/*
 * Applies rank-based stake and dagger rules to vampire mobs using the vampire value in
 * PlayerVariables. fatalOak and validWeapon map each rank to the oak type, damage type or item
 * that affects it. dagger stores a single copy of a white oak dagger in persistent data and saves
 * the prior m_21557_ flag, then calls hold. hold reasserts the freeze each time it runs. remove
 * and release reverse the embedding, restore the saved flag and clear the stored keys, with extra
 * care when a stasis record (tvdu_stasis_ticks) is also present.
 */
package net.mcreator.tvdu.mob;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.RitualStakeItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public final class OriginalWeaknesses {
	private OriginalWeaknesses() {}

	/*
	 * Returns whether the damage is the stake type fatal to the victim's vampire rank.
	 */
	public static boolean fatalOak(Entity victim, DamageSource source) {
		double vampire = OthersideSystem.vars(victim).vampire;
		// Ranks from 1 up to below 7 die to white oak stake damage, and rank 7 dies only to red
		// oak damage; every other rank returns false.
		return vampire >= 1 && vampire < 7
				&& source.m_276093_(ResourceKey.m_135785_(Registries.f_268580_,
				new ResourceLocation("tvdu:white_oak_stake_damage")))
				|| vampire == 7 && source.m_276093_(ResourceKey.m_135785_(Registries.f_268580_,
				new ResourceLocation("tvdu:red_oak_stake_damage")));
	}

	/*
	 * Decides whether the held item satisfies the original vulnerability.
	 */
	public static boolean validWeapon(double vampire, ItemStack held) {
		// Ranks below 4 accept any item. Rank 7 needs red oak, rank 8 or higher needs the beast
		// knife, and the remaining ranks (4 up to below 7, other than 7) need white oak.
		if (vampire < 4) return true;
		if (vampire == 7)
			return held.m_150930_(TvduModItems.RED_OAK_STAKE.get()) || RitualStakeItem.wood(held, "red_oak");
		if (vampire >= 8) return held.m_150930_(TvduModItems.BEAST_KNIFE.get());
		return held.m_150930_(TvduModItems.WHITE_OAK_STAKE.get()) || RitualStakeItem.wood(held, "white_oak");
	}

	/*
	 * Embeds one white oak dagger in an eligible vampire mob.
	 */
	public static void dagger(Mob victim, Entity attacker, ItemStack dagger) {
		if (victim.m_9236_().m_5776_() || attacker == null || dagger == null || dagger.m_41619_()
				|| !victim.m_6084_()) return;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(victim);
		// Ranks 2, 5 and 7, werewolves above 1, and mobs that are already daggered are refused, as
		// is any dagger without a true whiteoak tag.
		if (v.daggered || v.vampire < 1 || v.vampire >= 8 || v.werewolf > 1 || v.vampire == 2
				|| v.vampire == 5 || v.vampire == 7 || !dagger.m_41782_()
				|| !dagger.m_41783_().m_128471_("whiteoak")) return;
		CompoundTag data = victim.getPersistentData();
		ItemStack stored = dagger.m_41777_();
		// Stores a single item while the held stack loses exactly one, so a stack of 3 leaves 2 in
		// the attacker's hand.
		stored.m_41764_(1);
		data.m_128365_("tvdu_embedded_dagger", stored.m_41739_(new CompoundTag()));
		// While stasis is active, the flag stasis saved is recorded instead, because the current
		// flag may be stasis's own freeze.
		data.m_128379_("tvdu_dagger_previous_no_ai",
				data.m_128441_("tvdu_stasis_ticks") ? data.m_128471_("tvdu_stasis_original_no_ai") : victim.m_21525_());
		v.daggered = true;
		v.weaknedoriginal = true;
		v.markSyncDirty();
		dagger.m_41774_(1);
		hold(victim);
	}

	/*
	 * Keeps a daggered mob immobilized.
	 */
	public static void hold(Mob mob) {
		if (!OthersideSystem.vars(mob).daggered) return;
		mob.m_21557_(true);
		mob.m_6710_(null);
		mob.m_21573_().m_26573_();
		// Keeps the vertical motion component, so a frozen mob can still fall.
		mob.m_20334_(0, mob.m_20184_().f_82480_, 0);
	}

	/*
	 * Gives the stored dagger to a sneaking player.
	 */
	public static boolean remove(Mob victim, Player player) {
		if (victim.m_9236_().m_5776_() || !player.m_6144_()
				|| !OthersideSystem.vars(victim).daggered) return false;
		ItemHandlerHelper.giveItemToPlayer(player, release(victim));
		return true;
	}

	/*
	 * Returns and removes the stored dagger and original AI state.
	 */
	public static ItemStack release(Mob victim) {
		if (victim.m_9236_().m_5776_() || !OthersideSystem.vars(victim).daggered) return ItemStack.f_41583_;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(victim);
		CompoundTag data = victim.getPersistentData();
		ItemStack stored = ItemStack.m_41712_(data.m_128469_("tvdu_embedded_dagger"));
		// When the stored entry yields a stack that fails m_41619_, a silver dagger is returned
		// instead.
		if (stored.m_41619_()) stored = new ItemStack(TvduModItems.SILVER_DAGGER.get());
		v.daggered = false;
		v.weaknedoriginal = false;
		v.markSyncDirty();
		// Writes the pre-dagger flag back into the stasis record, so the value restored when
		// stasis ends is not the dagger's freeze.
		if (data.m_128441_("tvdu_stasis_ticks"))
			data.m_128379_("tvdu_stasis_original_no_ai", data.m_128471_("tvdu_dagger_previous_no_ai"));
		mobResume(victim, data.m_128471_("tvdu_dagger_previous_no_ai"));
		data.m_128473_("tvdu_embedded_dagger");
		data.m_128473_("tvdu_dagger_previous_no_ai");
		return stored;
	}

	/*
	 * Restores the AI state captured before the weakness, unless stasis or mindlessness still hold the mob.
	 */
	private static void mobResume(Mob mob, boolean previous) {
		// The mob stays frozen if it was frozen before, if stasis ticks remain, or if the MINDLESS
		// effect is present.
		mob.m_21557_(previous || mob.getPersistentData().m_128451_("tvdu_stasis_ticks") > 0
				|| mob.m_21023_(TvduModMobEffects.MINDLESS.get()));
	}
}
