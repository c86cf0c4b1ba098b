// Stand-in for brigadier's ParsedCommandNode (not the real one): a node matched in the input.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

public class ParsedCommandNode<S> {
	private final CommandNode<S> node;
	private final StringRange range;

	public ParsedCommandNode(CommandNode<S> node, StringRange range) {
		this.node = node;
		this.range = range;
	}

	public StringRange getRange() {
		return range;
	}
}
