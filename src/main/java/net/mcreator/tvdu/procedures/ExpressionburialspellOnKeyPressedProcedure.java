package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ExpressionburialspellOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The targets of the burn key are sunk two blocks into the ground, unless that would put
		// them below the world.
		ExpressionSpellsSimpleProcedure.others(world, x, y, z, entity, target -> {
			if (target.m_20186_() - 2 >= world.m_141937_())
				target.m_6021_(target.m_20185_(), target.m_20186_() - 2, target.m_20189_());
		});
	}
}
