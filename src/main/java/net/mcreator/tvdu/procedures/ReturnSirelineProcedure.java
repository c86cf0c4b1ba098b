/*
 * Gives the entity's sireline as text, cleaned by SirelineRules. An empty result becomes the
 * translated no-sireline message, and a null entity gives an empty string.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineRules;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class ReturnSirelineProcedure
{
	public static String execute(Entity entity)
	{
		if (entity == null)
			return "";
		String sireline = SirelineRules.clean(OthersideSystem.vars(entity).sireline);
		return sireline.isEmpty() ? Component.m_237115_("message.tvdu.sireline.none").getString() : sireline;
	}
}
