// Stand-in for brigadier's RootCommandNode (not the real one): the nameless root of a dispatcher.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;

public class RootCommandNode<S> extends CommandNode<S> {
	public RootCommandNode() {
		super(null, c -> true, null, s -> java.util.Collections.singleton(s.getSource()), false);
	}

	public String getName() {
		return "";
	}

	public String getUsageText() {
		return "";
	}

	public void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) {
	}

	public ArgumentBuilder<S, ?> createBuilder() {
		throw new IllegalStateException("Cannot convert root into a builder");
	}

	protected String getSortedKey() {
		return "";
	}

	public String toString() {
		return "<root>";
	}
}
