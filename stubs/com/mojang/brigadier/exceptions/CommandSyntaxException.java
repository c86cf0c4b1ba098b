// Stand-in for brigadier's CommandSyntaxException (not the real one): an error with its message, input and cursor.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
	public static final int CONTEXT_AMOUNT = 10;
	public static boolean ENABLE_COMMAND_STACK_TRACES = true;
	public static BuiltInExceptionProvider BUILT_IN_EXCEPTIONS = new BuiltInExceptions();
	private final CommandExceptionType type;
	private final Message message;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(CommandExceptionType type, Message message) {
		super(message.getString(), null, ENABLE_COMMAND_STACK_TRACES, ENABLE_COMMAND_STACK_TRACES);
		this.type = type;
		this.message = message;
		this.input = null;
		this.cursor = -1;
	}

	public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
		super(message.getString(), null, ENABLE_COMMAND_STACK_TRACES, ENABLE_COMMAND_STACK_TRACES);
		this.type = type;
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	public String getMessage() {
		String m = message.getString();
		String context = getContext();
		return context == null ? m : m + " at position " + cursor + ": " + context;
	}

	public Message getRawMessage() {
		return message;
	}

	public String getContext() {
		if (input == null || cursor < 0)
			return null;
		StringBuilder sb = new StringBuilder();
		int c = Math.min(input.length(), cursor);
		if (c > CONTEXT_AMOUNT)
			sb.append("...");
		sb.append(input, Math.max(0, c - CONTEXT_AMOUNT), c);
		sb.append("<--[HERE]");
		return sb.toString();
	}

	public CommandExceptionType getType() {
		return type;
	}

	public String getInput() {
		return input;
	}

	public int getCursor() {
		return cursor;
	}
}
