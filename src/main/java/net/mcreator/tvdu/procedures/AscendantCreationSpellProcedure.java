/*
 * Casts the "Hic mundus conservandus est" spell. It passes through the block, animation and
 * intercept hooks, then the per-spell cooldown, then a chain of requirement checks on the caster
 * and the world. If all checks pass, it starts a 10000-length cooldown and, when the caster holds
 * the global ascendant item, powers that item and spends nexus and magic. Every player near the
 * cast point then hears the incantation. If any requirement fails, the method returns silently
 * without starting the cooldown.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModEnchantments;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.NexusRituals;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AscendantCreationSpellProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, false);
		// When intercept returns true it takes over the cast, holding a callback that re-runs this
		// method with the same arguments. The null check comes after this, so blocked, animate and
		// intercept may receive a null entity.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		double playerx = 0;
		double playery = 0;
		double playerz = 0;
		boolean success = false;
		String selectedSpell = "";
		selectedSpell = "Hic mundus conservandus est";
		// The cooldown is keyed by the spell phrase. The else branch reports the remaining time
		// only when this gate fails.
		if ((SpellCooldowns.countdownReady(entity, selectedSpell))) {
			// Every condition must hold: at least 5000 magic, at least one nexus in the map
			// variables, the m_63936_ result equal to 0, m_46861_ true at the cast block, and
			// m_46461_ false when the world is a Level. If the capability is missing, the fresh
			// default PlayerVariables supplies the magic value.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 5000
					&& ((TvduModVariables.MapVariables.get(world)).nexus >= 1 && (world.m_6042_().m_63936_(world.m_8044_()) == 0 && world.m_46861_(BlockPos.m_274561_(x, y, z))) && !(world instanceof Level _level && _level.m_46461_())))) {
				// Expression casting counts in place of the witch-level requirement of 3.
				if ((ExpressionCasting.enabled(entity) || ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 3))) {
					// The cooldown starts before the held-item check, so a cast without the item
					// still uses the full cooldown and spends no magic.
					SpellCooldowns.countdownStart(entity, selectedSpell, 10000);
					if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.GLOBAL_ASCENDANT.get())) {
						(entity instanceof LivingEntity _hasEquipment ? _hasEquipment.m_21205_() : ItemStack.f_41583_).m_41663_(TvduModEnchantments.POWERED.get(), (int) 1);
						// The nexus consume and the 5000 deduction run only when the capability is
						// present, so a missing capability changes nothing here.
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							NexusRituals.consume(world);
							capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 5000;
							capability.markSyncDirty();
						});
					}
					{
						final Vec3 _center = new Vec3(x, y, z);
						// Search results are sorted ascending by m_20238_ against the cast point,
						// so players are messaged in that order.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// This line is a literal Component, not a localized one, and the
							// phrase is upper-cased: "HIC MUNDUS CONSERVANDUS EST....".
							if ((entityiterator instanceof Player _player && !_player.m_9236_().m_5776_()))
								_player.m_5661_(Component.m_237113_("<" + entity.m_5446_().getString() + ">" + "Hic mundus conservandus est....".toUpperCase()), false);
						}
					}
				}
			}
		} else {
			// The stored cooldown value under the spell key is divided by 20 and formatted with
			// "##", which rounds half-even: 130 becomes 6.5 and is shown as "6".
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(selectedSpell) / 20)), false);
		}
	}
}
