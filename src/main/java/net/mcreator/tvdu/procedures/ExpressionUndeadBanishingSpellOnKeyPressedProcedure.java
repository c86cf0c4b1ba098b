package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.LevelAccessor;

public class ExpressionUndeadBanishingSpellOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Undead among the targets of the burn key are removed, as the totem of unmagic removes
		// them.
		ExpressionSpellsSimpleProcedure.others(world, x, y, z, entity, target -> {
			if (target.m_6336_() == MobType.f_21641_)
				target.m_146870_();
		});
	}
}
