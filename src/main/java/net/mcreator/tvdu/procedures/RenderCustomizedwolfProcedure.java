/*
 * Builds the fur entity used to render a customised wolf, chosen by the given entity's furcolour
 * player variable. Values 1 to 8 each map to the matching Fur1Entity to Fur8Entity type from
 * TvduModEntities, and any other value falls back to Fur1Entity. The entity is only constructed
 * against the level and is not added to it. Null is returned when the entity is null or the world
 * is not a full Level.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.Fur1Entity;
import net.mcreator.tvdu.entity.Fur2Entity;
import net.mcreator.tvdu.entity.Fur3Entity;
import net.mcreator.tvdu.entity.Fur4Entity;
import net.mcreator.tvdu.entity.Fur5Entity;
import net.mcreator.tvdu.entity.Fur6Entity;
import net.mcreator.tvdu.entity.Fur7Entity;
import net.mcreator.tvdu.entity.Fur8Entity;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class RenderCustomizedwolfProcedure {
	/**
	 * Each branch reads the variables again. When none are attached, orElseGet supplies a new
	 * default PlayerVariables, so its furcolour decides the result.
	 */
	public static Entity execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return null;
		// A branch matches only on exact equality: furcolour 5 gives Fur5Entity, while 0, 9 or a
		// value between two integers matches no branch and reaches the final Fur1Entity fallback.
		if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).furcolour) == 1) {
			return world instanceof Level _level ? new Fur1Entity(TvduModEntities.FUR_1.get(), _level) : null;
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).furcolour) == 2) {
			return world instanceof Level _level ? new Fur2Entity(TvduModEntities.FUR_2.get(), _level) : null;
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).furcolour) == 3) {
			return world instanceof Level _level ? new Fur3Entity(TvduModEntities.FUR_3.get(), _level) : null;
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).furcolour) == 4) {
			return world instanceof Level _level ? new Fur4Entity(TvduModEntities.FUR_4.get(), _level) : null;
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).furcolour) == 5) {
			return world instanceof Level _level ? new Fur5Entity(TvduModEntities.FUR_5.get(), _level) : null;
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).furcolour) == 6) {
			return world instanceof Level _level ? new Fur6Entity(TvduModEntities.FUR_6.get(), _level) : null;
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).furcolour) == 7) {
			return world instanceof Level _level ? new Fur7Entity(TvduModEntities.FUR_7.get(), _level) : null;
		} else if ((TvduModVariables.variables(entity).orElseGet(TvduModVariables.PlayerVariables::new).furcolour) == 8) {
			return world instanceof Level _level ? new Fur8Entity(TvduModEntities.FUR_8.get(), _level) : null;
		} else
			return world instanceof Level _level ? new Fur1Entity(TvduModEntities.FUR_1.get(), _level) : null;
	}
}
