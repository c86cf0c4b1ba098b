/*
 * On use, puts the item on a 500-tick cooldown for a player, then gives Disruption at amplifier 1
 * for 500 ticks to every living entity within 6 blocks of the click point whose variables mark it
 * as a witch or psychic.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TuningForkRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof Player _player)
			_player.getCooldowns().addCooldown(itemstack.getItem(), (int) 500);
		Vec3 _center = new Vec3(x, y, z);
		// The box reaches 6 blocks from the point along each axis; matches are sorted nearest
		// first, though each one is handled the same way.
		List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(6), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
		for (Entity entityiterator : _entfound) {
			// Entities without attached variables are tested against a fresh PlayerVariables; the
			// effect is added only on the server side.
			if ((TvduModVariables.variables(entityiterator).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1 || (TvduModVariables.variables(entityiterator).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
				if (entityiterator instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(TvduModMobEffects.DISRUPTION.get(), 500, (int) 1, (false), (false)));
			}
		}
	}
}
