// Stand-in for Minecraft's CommandBuildContext (not the real one): the registry view commands are built with; nothing is kept.
package net.minecraft.commands;

public interface CommandBuildContext {
	CommandBuildContext EMPTY = new CommandBuildContext() {
	};
}
