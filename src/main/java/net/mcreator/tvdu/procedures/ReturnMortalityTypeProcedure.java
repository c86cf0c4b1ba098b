package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.aging.Immortality;
import net.minecraft.world.entity.Entity;

public class ReturnMortalityTypeProcedure
{
	// Returns whether the entity counts as immortal or mortal.
	public static String execute(Entity entity)
	{
		// A null entity gives an empty string, not "Mortal".
		if (entity == null)
			return "";
		if (Immortality.isImmortal(entity))
		{
			return "Immortal";
		}
		return "Mortal";
	}
}
