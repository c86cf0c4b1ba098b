/*
 * Returns true only when Groups.name gives an empty string for the entity.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.social.Groups;
import net.minecraft.world.entity.Entity;

public class CreatecovendsiplayProcedure
{

 public static boolean execute(Entity entity)
 {
  return Groups.name(entity).isEmpty();
 }

}
