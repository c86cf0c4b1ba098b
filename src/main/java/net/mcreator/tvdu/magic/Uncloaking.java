/*
 * Casts the lesser or greater uncloaking spell on the owner of the blood the caster holds. Checks
 * run in a fixed order, and each failure messages the caster and returns false before anything
 * changes. Only when all pass does it clear the target's cloak, charge 2000 magic, use up one
 * blood item and start the cooldown.
 */
package net.mcreator.tvdu.magic;

import java.util.UUID;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

public final class Uncloaking {
	private Uncloaking() {}

	private static void tell(ServerPlayer p, String message) {
		p.m_5661_(Component.m_237113_(message), false);
	}

	public static boolean cast(ServerPlayer caster, boolean greater) {
		String spell = greater ? "nunc te revelabo extrmus" : "nunc te revelabo";
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(caster);
		// Blocked or locked magic fails with no message, unlike the later checks.
		if (OthersideSystem.magicBlocked(caster) || v.magiclock != 0.0) return false;
		if (!SpellCooldowns.countdownReady(caster, spell)) {
			tell(caster, "This spell is on cooldown.");
			return false;
		}
		boolean expression = ExpressionCasting.enabled(caster);
		// Expression casting skips this level check; otherwise witch level 3 is needed, and
		// greater also needs dark and ancestral levels of 5.
		if (!expression && (v.witchlevel < 3.0 || (greater && (v.witchleveldark < 5.0 || v.witchlevelancestral < 5.0)))) {
			tell(caster, "This spell is too complex.");
			return false;
		}
		if (v.magiccurrent < 2000.0) {
			tell(caster, "You need 2,000 magic.");
			return false;
		}
		if (!caster.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get())) {
			tell(caster, "Light a candle.");
			return false;
		}
		ItemStack blood = caster.m_21205_();
		// The held stack must carry the forge:blood tag and have NBT, from which SpiritRituals
		// reads the owner.
		if (!blood.m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))) || !blood.m_41782_()) {
			tell(caster, "Hold the target's blood.");
			return false;
		}
		UUID owner = SpiritRituals.owner(blood);
		ServerPlayer target = owner == null ? null : caster.f_8924_.m_6846_().m_11259_(owner);
		if (target == null || target.m_9236_() != caster.m_9236_() || !target.m_6084_() || OthersideSystem.isDead(target)) {
			tell(caster, "The blood's owner is not available in this dimension.");
			return false;
		}
		// Each axis is checked on its own: a target 1.5 blocks away on x fails even when level
		// with the caster on y and z.
		if (greater && (Math.abs(target.m_20185_() - caster.m_20185_()) > 1.0 || Math.abs(target.m_20186_() - caster.m_20186_()) > 1.0 || Math.abs(target.m_20189_() - caster.m_20189_()) > 1.0)) {
			tell(caster, "The greater uncloaking spell requires the blood's owner within one block.");
			return false;
		}
		TvduModVariables.PlayerVariables t = OthersideSystem.vars(target);
		// Lesser works only on cloak level exactly 1; greater accepts any level of 1 or more, such
		// as 2. Any magic immunity blocks both.
		if (t.magicimmunity != 0.0 || t.cloaked < 1.0 || (!greater && t.cloaked != 1.0)) {
			tell(caster, "The target is not cloaked, is protected, or needs greater uncloaking.");
			return false;
		}
		t.cloaked = 0.0;
		t.markSyncDirty();
		v.magiccurrent -= 2000.0;
		v.markSyncDirty();
		blood.m_41774_(1);
		// The cooldown is keyed by spell name, so lesser and greater cool down separately.
		SpellCooldowns.countdownStart(caster, spell, 1000.0);
		tell(target, "You have now been un-cloaked.");
		tell(caster, "You have un-cloaked the target.");
		return true;
	}
}
