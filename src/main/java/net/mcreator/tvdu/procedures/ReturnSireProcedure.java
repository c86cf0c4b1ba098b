/*
 * Gives the entity's sire as text, cleaned by SirelineRules. An empty result becomes the
 * translated unknown-sire message, and a null entity gives an empty string.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineRules;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class ReturnSireProcedure
{
	public static String execute(Entity entity)
	{
		if (entity == null)
			return "";
		String sire = SirelineRules.clean(OthersideSystem.vars(entity).sire);
		return sire.isEmpty() ? Component.m_237115_("message.tvdu.sire.unknown").getString() : sire;
	}
}
