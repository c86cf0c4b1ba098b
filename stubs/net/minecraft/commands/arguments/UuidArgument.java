// Stand-in for Minecraft's UuidArgument (not the real one): a UUID in its text form.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

/**
 * Parses a UUID from the command text; this stub keeps Brigadier's empty example list, whereas the
 * game's argument offers a sample UUID.
 */
public class UuidArgument implements ArgumentType<UUID> {
	public static final SimpleCommandExceptionType ERROR_INVALID_UUID = new SimpleCommandExceptionType(Component.translatableWithFallback("argument.uuid.invalid", "Invalid UUID"));
	private static final Pattern ALLOWED_CHARACTERS = Pattern.compile("^([-A-Fa-f0-9]+)");

	public static UuidArgument uuid() {
		return new UuidArgument();
	}

	public static UuidArgument m_113850_() {
		return uuid();
	}

	public static UUID getUuid(CommandContext<CommandSourceStack> context, String name) {
		return context.getArgument(name, UUID.class);
	}

	public static UUID m_113853_(CommandContext<CommandSourceStack> context, String name) {
		return getUuid(context, name);
	}

	public UUID parse(StringReader reader) throws CommandSyntaxException {
		Matcher m = ALLOWED_CHARACTERS.matcher(reader.getRemaining());
		if (m.find()) {
			String s = m.group(1);
			try {
				UUID id = UUID.fromString(s);
				reader.setCursor(reader.getCursor() + s.length());
				return id;
			} catch (IllegalArgumentException e) {
			}
		}
		throw ERROR_INVALID_UUID.create();
	}
}
