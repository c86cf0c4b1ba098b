/*
 * execute takes no input and has an empty body.
 */
package net.mcreator.tvdu.procedures;

// Does nothing.
public class HarvestCounterProcedure {
	public static void execute() {
	}
}
