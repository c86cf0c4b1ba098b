/*
 * Declares an empty final class with no members or behaviour.
 */
package net.mcreator.tvdu.command;

public final class TvduCovenCommandsCommand {
}
