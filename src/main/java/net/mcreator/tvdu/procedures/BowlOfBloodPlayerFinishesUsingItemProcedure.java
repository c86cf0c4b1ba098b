/*
 * Holds one static procedure that takes no arguments and whose body performs no action.
 */
package net.mcreator.tvdu.procedures;

public class BowlOfBloodPlayerFinishesUsingItemProcedure {
	public static void execute() {

	}
}
