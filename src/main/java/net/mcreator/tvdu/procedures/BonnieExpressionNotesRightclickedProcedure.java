/*
 * Holds one static execute method that takes no arguments and changes nothing when called.
 */
package net.mcreator.tvdu.procedures;

public class BonnieExpressionNotesRightclickedProcedure {
	public static void execute() {
	}
}
