package net.mcreator.tvdu.procedures;

import java.util.function.Consumer;

import net.mcreator.tvdu.expression.ExpressionSystem;
import net.mcreator.tvdu.ritual.StakeCinders;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * QuickCastBook hands this the text of each QuickCastSpells route naming it; the text, matched
 * exactly, picks the spell procedure to run. A text with no case here does nothing.
 */
public class ExpressionSpellsSimpleProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String text) {
		if (entity == null || text == null)
			return;
		switch (text) {
			case "burn" -> ExpressionFireOnKeyPressedProcedure.execute(world, x, y, z, entity);
			case "raise" -> ExpressionFloatOthersOnKeyPressedProcedure.execute(world, x, y, z, entity);
			case "blind" -> others(world, x, y, z, entity, target -> target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1, false, false)));
			case "drown" -> others(world, x, y, z, entity, target -> target.m_6469_(target.m_269291_().m_269063_(), 4));
			// Sent down as raise sends them up.
			case "fall" -> others(world, x, y, z, entity, target -> {
				target.m_20334_(target.m_20184_().f_82479_, -2, target.m_20184_().f_82481_);
				target.f_19864_ = true;
			});
			// Pushed away from the caster.
			case "move" -> others(world, x, y, z, entity, target -> {
				target.m_147240_(2, x - target.m_20185_(), z - target.m_20189_());
				target.f_19864_ = true;
			});
			case "pain" -> others(world, x, y, z, entity, target -> target.m_6469_(target.m_269291_().m_269425_(), 4));
			case "rot" -> others(world, x, y, z, entity, target -> target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1, false, false)));
			case "starve" -> others(world, x, y, z, entity, target -> target.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 100, 4, false, false)));
		}
	}

	/**
	 * Targets as the burn key does: every living entity within 4 blocks but the caster and its
	 * allies, after the expression eyes.
	 */
	public static void others(LevelAccessor world, double x, double y, double z, Entity entity, Consumer<LivingEntity> effect) {
		if (!ExpressionSystem.canUse(entity))
			return;
		ExpressionEyeStuffProcedure.execute(world, entity);
		Vec3 _center = new Vec3(x, y, z);
		for (LivingEntity entityiterator : world.m_6443_(LivingEntity.class, new AABB(_center, _center).m_82400_(4), e -> true)) {
			if (!StakeCinders.allied(entity, entityiterator) && !entityiterator.m_9236_().m_5776_())
				effect.accept(entityiterator);
		}
	}
}
