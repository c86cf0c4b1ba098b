/*
 * Raises the Otherside by binding an online player, identified by the owner tag on held blood, as
 * its anchor. execute runs a fixed chain of gates, and each one reports its reason through tell
 * and returns. ingredient locates the two extra items, and the three stacks, held blood included,
 * are shrunk only after OthersideSystem has both bound the anchor and raised the realm. On success
 * the map's Nexus marker is cleared, and sound and particles play at (x, y, z).
 */
package net.mcreator.tvdu.procedures;

import java.util.UUID;

import net.mcreator.tvdu.ancient.AncientAccess;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.registries.ForgeRegistries;

public class SupernoAnimaAucepsProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, true);
		// An intercepted cast reruns execute later, so every check below is evaluated again at
		// that time.
		if (ExpressionCasting.intercept(entity,
				() -> execute(world, x, y, z, entity)))
			return;
		// These two gates give no message here and come before the ServerPlayer test.
		if (!AncientAccess.require(entity))
			return;
		if (!SpellCommitment.requireProcedure(entity, "SupernoAnimaAucepsProcedure"))
			return;
		if (!(entity instanceof ServerPlayer caster))
			return;
		var vars = OthersideSystem.vars(caster);
		var data = OthersideData.get(caster.f_8924_);
		var map = TvduModVariables.MapVariables.get(world);
		// A nonzero collapseAt is treated as a collapse still pending, which blocks raising just
		// as an active Otherside does.
		if (data.active || data.collapseAt != 0L) {
			tell(caster, "The Otherside already exists or is collapsing.");
			return;
		}
		if (OthersideSystem.magicBlocked(caster) || vars.magiclock != 0 || vars.witch < 1
				|| vars.knockedout || vars.transformed) {
			tell(caster, "You cannot perform witch magic right now.");
			return;
		}
		// When ExpressionCasting is enabled, both level requirements are skipped; otherwise witch
		// level 8 and traditional level 10 are both needed.
		if (!ExpressionCasting.enabled(caster) && vars.witchlevel < 8) {
			tell(caster, "You need witch level 8.");
			return;
		}
		if (!ExpressionCasting.enabled(caster) && vars.witchleveltraditional < 10) {
			tell(caster, "You need traditional magic level 10.");
			return;
		}
		if (map.nexus < 1) {
			tell(caster, "There is no Nexus event present.");
			return;
		}
		if (vars.magiccurrent < 45000) {
			tell(caster, "You need at least 45,000 current magic.");
			return;
		}
		if (!world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60713_(TvduModBlocks.PENTAGRAM.get())) {
			tell(caster, "Stand on a pentagram.");
			return;
		}
		ItemStack blood = caster.m_21205_();
		if (!blood.m_204117_(TagKey.m_203882_(Registries.f_256913_,
				new ResourceLocation("forge:blood"))) || !blood.m_41782_()) {
			tell(caster, "Hold the intended anchor's blood in your main hand (forge:blood).");
			return;
		}
		// An owner string that UUID.fromString cannot parse is reported as having no valid owner,
		// instead of throwing out of execute.
		UUID owner;
		try {
			owner = UUID.fromString(blood.m_41783_().m_128461_("owner"));
		} catch (IllegalArgumentException ex) {
			tell(caster, "This blood has no valid player owner.");
			return;
		}
		ServerPlayer anchor = caster.f_8924_.m_6846_().m_11259_(owner);
		// The owner must be a real online player; a null lookup means the owner is offline.
		if (anchor == null || anchor instanceof FakePlayer) {
			tell(caster, "The player whose blood you are holding must be online.");
			return;
		}
		if (!anchor.m_6084_() || OthersideSystem.isDead(anchor)
				|| HarvestRitual.waiting(anchor)) {
			tell(caster, "The anchor must be a living player, not a ghost or a sacrificed Harvest participant.");
			return;
		}
		// The held blood is passed as reserved so one stack cannot serve twice. A held single
		// Doppelganger Blood is skipped, while a held stack of 2 counts and then loses 2 at
		// consumption.
		ItemStack doppelganger = ingredient(caster, TvduModItems.DOPPELGANGER_BLOOD.get(), blood);
		ItemStack tablet = ingredient(caster, TvduModItems.TESSA_BLOOD_TABLET.get(), blood);
		if (doppelganger.m_41619_()) {
			tell(caster, "You need Doppelganger Blood.");
			return;
		}
		if (tablet.m_41619_()) {
			tell(caster, "You need Tessa's Blood Tablet.");
			return;
		}
		// Because of short-circuiting, raise is only attempted after bindAnchor succeeds, and no
		// stack is touched on either failure.
		if (!OthersideSystem.bindAnchor(anchor) || !OthersideSystem.raise(caster.f_8924_)) {
			tell(caster, "The Otherside could not be raised. No ingredients were consumed.");
			return;
		}
		blood.m_41774_(1);
		doppelganger.m_41774_(1);
		tablet.m_41774_(1);
		caster.m_150109_().m_6596_();
		caster.f_36096_.m_38946_();
		// Clearing nexus means a later ritual needs a new Nexus event.
		map.nexus = 0;
		map.markSyncDirty();
		tell(caster, anchor.m_36316_().getName() + " is now the anchor of the Otherside.");
		tell(anchor, "Your blood has bound you as the anchor. Your witch magic is sealed; this does not grant immortality.");
		ServerLevel level = caster.m_284548_();
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"));
		// An unregistered sound id yields null, and only the sound is skipped.
		if (sound != null)
			level.m_5594_(null, BlockPos.m_274561_(x, y, z), sound, SoundSource.VOICE, 1f, 1f);
		level.m_8767_(ParticleTypes.f_123778_, x, y, z, 100, 3.0, 0.1, 3.0, 1.0);
		level.m_8767_(ParticleTypes.f_123796_, x, y, z, 100, 3.0, 0.1, 3.0, 1.0);
	}

	/** Finds an inventory stack of the item; the held blood stack only counts if it has a spare. */
	private static ItemStack ingredient(ServerPlayer player, Item item, ItemStack reservedBlood) {
		// Slots are scanned in order, and the first matching, non-empty stack wins.
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			ItemStack stack = player.m_150109_().m_8020_(i);
			if (!stack.m_41619_() && stack.m_150930_(item)
					&& (stack != reservedBlood || stack.m_41613_() >= 2))
				return stack;
		}
		return ItemStack.f_41583_;
	}

	private static void tell(ServerPlayer player, String message) {
		player.m_213846_(Localization.component(message));
	}
}
