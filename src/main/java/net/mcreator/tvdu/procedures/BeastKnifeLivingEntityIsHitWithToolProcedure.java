/*
 * Handles a hit from the knife item. When the struck entity's vampire level is 8 or more, it runs
 * the stake-purging logic, wears the knife through VanillaPort.damageItem and applies instant harm
 * to the target on the server side.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.utility.VanillaPort;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class BeastKnifeLivingEntityIsHitWithToolProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null) {
			return;
		}
		// Entities without the variables capability fall back to a fresh PlayerVariables, so the
		// check then uses that object's default vampire value.
		if (TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 8) {
			StakesPurgingVampiresProcedure.execute(world, x, y, z, entity, sourceentity);
			// the knife is used up once its durability runs out
			if (VanillaPort.damageItem(itemstack, 1010)) {
				itemstack.shrink(1);
				// Damage is reset after shrinking, so if more than one knife remains in the stack,
				// the next one starts undamaged.
				itemstack.setDamageValue(0);
			}
			// Effects are added only on the server, at amplifier 10 for 60 ticks, with ambient and
			// particles both off.
			if (entity instanceof LivingEntity _livEnt0 && !_livEnt0.level().isClientSide())
				_livEnt0.addEffect(new MobEffectInstance(MobEffects.HARM, 60, 10, false, false));
			if (entity instanceof LivingEntity _livEnt1 && !_livEnt1.level().isClientSide())
				_livEnt1.addEffect(new MobEffectInstance(MobEffects.HARM, 60, 10, false, false));
		}
	}

}
