/*
 * A harmful mob effect whose only behaviour is to pass the entity's level and the entity to
 * WolfsbaneEffectOnEffectActiveTickProcedure on each tick it is active. Its client extension hides
 * it from the in-game HUD. The inventory hooks are not overridden, so the inventory screen uses
 * the default display.
 */
package net.mcreator.tvdu.potion;

import java.util.function.Consumer;

import net.mcreator.tvdu.procedures.WolfsbaneEffectOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class WolfsbaneEffectMobEffect extends MobEffect {
	public WolfsbaneEffectMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}

	/**
	 * Runs every tick because isDurationEffectTick is always true.
	 */
	@Override
	public void applyEffectTick(LivingEntity entity, int amplifier) {
		// The level comes from the entity itself, so the procedure acts in whichever dimension the
		// entity is currently in.
		WolfsbaneEffectOnEffectActiveTickProcedure.execute(entity.level(), entity);
	}

	@Override
	public boolean isDurationEffectTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		consumer.accept(new IClientMobEffectExtensions() {
			@Override
			public boolean isVisibleInGui(MobEffectInstance effect) {
				return false;
			}
		});
	}
}
