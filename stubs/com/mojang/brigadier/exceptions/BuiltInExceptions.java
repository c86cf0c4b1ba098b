// Stand-in for brigadier's BuiltInExceptions (not the real one): the default English messages.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public class BuiltInExceptions implements BuiltInExceptionProvider {
	private static final Dynamic2CommandExceptionType DOUBLE_TOO_SMALL = new Dynamic2CommandExceptionType((found, min) -> new LiteralMessage("Double must not be less than " + min + ", found " + found));
	private static final Dynamic2CommandExceptionType DOUBLE_TOO_BIG = new Dynamic2CommandExceptionType((found, max) -> new LiteralMessage("Double must not be more than " + max + ", found " + found));
	private static final Dynamic2CommandExceptionType FLOAT_TOO_SMALL = new Dynamic2CommandExceptionType((found, min) -> new LiteralMessage("Float must not be less than " + min + ", found " + found));
	private static final Dynamic2CommandExceptionType FLOAT_TOO_BIG = new Dynamic2CommandExceptionType((found, max) -> new LiteralMessage("Float must not be more than " + max + ", found " + found));
	private static final Dynamic2CommandExceptionType INTEGER_TOO_SMALL = new Dynamic2CommandExceptionType((found, min) -> new LiteralMessage("Integer must not be less than " + min + ", found " + found));
	private static final Dynamic2CommandExceptionType INTEGER_TOO_BIG = new Dynamic2CommandExceptionType((found, max) -> new LiteralMessage("Integer must not be more than " + max + ", found " + found));
	private static final Dynamic2CommandExceptionType LONG_TOO_SMALL = new Dynamic2CommandExceptionType((found, min) -> new LiteralMessage("Long must not be less than " + min + ", found " + found));
	private static final Dynamic2CommandExceptionType LONG_TOO_BIG = new Dynamic2CommandExceptionType((found, max) -> new LiteralMessage("Long must not be more than " + max + ", found " + found));
	private static final DynamicCommandExceptionType LITERAL_INCORRECT = new DynamicCommandExceptionType(expected -> new LiteralMessage("Expected literal " + expected));
	private static final SimpleCommandExceptionType READER_EXPECTED_START_OF_QUOTE = new SimpleCommandExceptionType(new LiteralMessage("Expected quote to start a string"));
	private static final SimpleCommandExceptionType READER_EXPECTED_END_OF_QUOTE = new SimpleCommandExceptionType(new LiteralMessage("Unclosed quoted string"));
	private static final DynamicCommandExceptionType READER_INVALID_ESCAPE = new DynamicCommandExceptionType(c -> new LiteralMessage("Invalid escape sequence '" + c + "' in quoted string"));
	private static final DynamicCommandExceptionType READER_INVALID_BOOL = new DynamicCommandExceptionType(v -> new LiteralMessage("Invalid bool, expected true or false but found '" + v + "'"));
	private static final DynamicCommandExceptionType READER_INVALID_INT = new DynamicCommandExceptionType(v -> new LiteralMessage("Invalid integer '" + v + "'"));
	private static final SimpleCommandExceptionType READER_EXPECTED_INT = new SimpleCommandExceptionType(new LiteralMessage("Expected integer"));
	private static final DynamicCommandExceptionType READER_INVALID_LONG = new DynamicCommandExceptionType(v -> new LiteralMessage("Invalid long '" + v + "'"));
	private static final SimpleCommandExceptionType READER_EXPECTED_LONG = new SimpleCommandExceptionType(new LiteralMessage("Expected long"));
	private static final DynamicCommandExceptionType READER_INVALID_DOUBLE = new DynamicCommandExceptionType(v -> new LiteralMessage("Invalid double '" + v + "'"));
	private static final SimpleCommandExceptionType READER_EXPECTED_DOUBLE = new SimpleCommandExceptionType(new LiteralMessage("Expected double"));
	private static final DynamicCommandExceptionType READER_INVALID_FLOAT = new DynamicCommandExceptionType(v -> new LiteralMessage("Invalid float '" + v + "'"));
	private static final SimpleCommandExceptionType READER_EXPECTED_FLOAT = new SimpleCommandExceptionType(new LiteralMessage("Expected float"));
	private static final SimpleCommandExceptionType READER_EXPECTED_BOOL = new SimpleCommandExceptionType(new LiteralMessage("Expected bool"));
	private static final DynamicCommandExceptionType READER_EXPECTED_SYMBOL = new DynamicCommandExceptionType(s -> new LiteralMessage("Expected '" + s + "'"));
	private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown command"));
	private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
	private static final SimpleCommandExceptionType DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));
	private static final DynamicCommandExceptionType DISPATCHER_PARSE_EXCEPTION = new DynamicCommandExceptionType(m -> new LiteralMessage("Could not parse command: " + m));

	public Dynamic2CommandExceptionType doubleTooLow() { return DOUBLE_TOO_SMALL; }
	public Dynamic2CommandExceptionType doubleTooHigh() { return DOUBLE_TOO_BIG; }
	public Dynamic2CommandExceptionType floatTooLow() { return FLOAT_TOO_SMALL; }
	public Dynamic2CommandExceptionType floatTooHigh() { return FLOAT_TOO_BIG; }
	public Dynamic2CommandExceptionType integerTooLow() { return INTEGER_TOO_SMALL; }
	public Dynamic2CommandExceptionType integerTooHigh() { return INTEGER_TOO_BIG; }
	public Dynamic2CommandExceptionType longTooLow() { return LONG_TOO_SMALL; }
	public Dynamic2CommandExceptionType longTooHigh() { return LONG_TOO_BIG; }
	public DynamicCommandExceptionType literalIncorrect() { return LITERAL_INCORRECT; }
	public SimpleCommandExceptionType readerExpectedStartOfQuote() { return READER_EXPECTED_START_OF_QUOTE; }
	public SimpleCommandExceptionType readerExpectedEndOfQuote() { return READER_EXPECTED_END_OF_QUOTE; }
	public DynamicCommandExceptionType readerInvalidEscape() { return READER_INVALID_ESCAPE; }
	public DynamicCommandExceptionType readerInvalidBool() { return READER_INVALID_BOOL; }
	public DynamicCommandExceptionType readerInvalidInt() { return READER_INVALID_INT; }
	public SimpleCommandExceptionType readerExpectedInt() { return READER_EXPECTED_INT; }
	public DynamicCommandExceptionType readerInvalidLong() { return READER_INVALID_LONG; }
	public SimpleCommandExceptionType readerExpectedLong() { return READER_EXPECTED_LONG; }
	public DynamicCommandExceptionType readerInvalidDouble() { return READER_INVALID_DOUBLE; }
	public SimpleCommandExceptionType readerExpectedDouble() { return READER_EXPECTED_DOUBLE; }
	public DynamicCommandExceptionType readerInvalidFloat() { return READER_INVALID_FLOAT; }
	public SimpleCommandExceptionType readerExpectedFloat() { return READER_EXPECTED_FLOAT; }
	public SimpleCommandExceptionType readerExpectedBool() { return READER_EXPECTED_BOOL; }
	public DynamicCommandExceptionType readerExpectedSymbol() { return READER_EXPECTED_SYMBOL; }
	public SimpleCommandExceptionType dispatcherUnknownCommand() { return DISPATCHER_UNKNOWN_COMMAND; }
	public SimpleCommandExceptionType dispatcherUnknownArgument() { return DISPATCHER_UNKNOWN_ARGUMENT; }
	public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR; }
	public DynamicCommandExceptionType dispatcherParseException() { return DISPATCHER_PARSE_EXCEPTION; }
}
