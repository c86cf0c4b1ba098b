/*
 * Empty procedure: execute takes no arguments and has no statements.
 */
package net.mcreator.tvdu.procedures;

public class SurvivingAttackBACKUPProcedure {
	public static void execute() {
	}
}
