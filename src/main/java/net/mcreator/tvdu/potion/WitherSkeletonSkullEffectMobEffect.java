/*
 * A beneficial mob effect that stays hidden on the client and runs a procedure at two points in
 * its life. While active, every tick calls the active-tick procedure, because isDurationEffectTick
 * always returns true. When the effect is removed or expires, the listener in TvduEffectRemoval
 * finds this class through the interface and calls tvduRemoved, which runs the expires procedure.
 * The amplifier plays no part in either call.
 */
package net.mcreator.tvdu.potion;

import java.util.function.Consumer;

import net.mcreator.tvdu.procedures.WitherSkeletonSkullEffectEffectExpiresProcedure;
import net.mcreator.tvdu.procedures.WitherSkeletonSkullEffectOnEffectActiveTickProcedure;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class WitherSkeletonSkullEffectMobEffect extends MobEffect implements TvduEffectRemoval {
	public WitherSkeletonSkullEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}

	/**
	 * isDurationEffectTick makes this run every tick.
	 */
	@Override
	public void applyEffectTick(LivingEntity entity, int amplifier) {
		WitherSkeletonSkullEffectOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public void tvduRemoved(LivingEntity entity, int amplifier) {
		WitherSkeletonSkullEffectEffectExpiresProcedure.execute(entity);
	}

	@Override
	public boolean isDurationEffectTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		consumer.accept(new IClientMobEffectExtensions() {
			@Override
			public boolean isVisibleInInventory(MobEffectInstance effect) {
				return false;
			}

			@Override
			public boolean renderInventoryText(MobEffectInstance effect, EffectRenderingInventoryScreen<?> screen, GuiGraphics guiGraphics, int x, int y, int zOffset) {
				return false;
			}

			@Override
			public boolean isVisibleInGui(MobEffectInstance effect) {
				return false;
			}
		});
	}
}
