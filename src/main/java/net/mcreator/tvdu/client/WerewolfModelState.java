package net.mcreator.tvdu.client;

import net.minecraft.client.model.EntityModel;

// shared holder for the werewolf entity model
public final class WerewolfModelState {
	/**
	 * One static model shared by all callers; null until something assigns it.
	 */
	public static EntityModel<?> model;

	private WerewolfModelState() {
	}
}
