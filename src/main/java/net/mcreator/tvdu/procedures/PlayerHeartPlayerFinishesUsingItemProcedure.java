/*
 * Holds one static, argument-free execute hook whose body performs no action.
 */
package net.mcreator.tvdu.procedures;

public class PlayerHeartPlayerFinishesUsingItemProcedure {
	public static void execute() {}
}
