// Stand-in for Minecraft's ResourceLocation (not the real one): namespace:path ids with the host's checks, parsing, ordering and text.
package net.minecraft.resources;

import com.mojang.brigadier.StringReader;
import net.minecraft.ResourceLocationException;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.network.chat.Component;

public class ResourceLocation implements Comparable<ResourceLocation> {
	public static final char NAMESPACE_SEPARATOR = ':';
	public static final String DEFAULT_NAMESPACE = "minecraft";
	/**
	 * Vanilla builds this error message with Component.translatable and no fallback, while this
	 * stub adds the fallback text "Invalid ID" for when the argument.id.invalid key has no
	 * translation.
	 */
	private static final SimpleCommandExceptionType ERROR_INVALID = new SimpleCommandExceptionType(Component.translatableWithFallback("argument.id.invalid", "Invalid ID"));
	protected final String namespace;
	protected final String path;

	protected ResourceLocation(String namespace, String path, Object dummy) {
		this.namespace = namespace;
		this.path = path;
	}

	public ResourceLocation(String namespace, String path) {
		this(assertValidNamespace(namespace, path), assertValidPath(namespace, path), null);
	}

	private ResourceLocation(String[] parts) {
		this(parts[0], parts[1]);
	}

	public ResourceLocation(String id) {
		this(decompose(id, ':'));
	}

	public static ResourceLocation of(String id, char separator) {
		return new ResourceLocation(decompose(id, separator));
	}

	public static ResourceLocation tryParse(String id) {
		try {
			return new ResourceLocation(id);
		} catch (ResourceLocationException e) {
			return null;
		}
	}

	public static ResourceLocation m_135820_(String id) {
		return tryParse(id);
	}

	public static ResourceLocation tryBuild(String namespace, String path) {
		try {
			return new ResourceLocation(namespace, path);
		} catch (ResourceLocationException e) {
			return null;
		}
	}

	protected static String[] decompose(String id, char separator) {
		String[] parts = new String[]{DEFAULT_NAMESPACE, id};
		int i = id.indexOf(separator);
		if (i >= 0) {
			parts[1] = id.substring(i + 1);
			if (i >= 1)
				parts[0] = id.substring(0, i);
		}
		return parts;
	}

	public String getPath() {
		return path;
	}

	public String m_135815_() {
		return path;
	}

	public String getNamespace() {
		return namespace;
	}

	public String m_135827_() {
		return namespace;
	}

	public String toString() {
		return namespace + ":" + path;
	}

	public boolean equals(Object o) {
		return this == o || o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
	}

	public int hashCode() {
		return 31 * namespace.hashCode() + path.hashCode();
	}

	public int compareTo(ResourceLocation o) {
		int i = path.compareTo(o.path);
		return i == 0 ? namespace.compareTo(o.namespace) : i;
	}

	public String toLanguageKey() {
		return namespace + "." + path;
	}

	public String toLanguageKey(String type) {
		return type + "." + toLanguageKey();
	}

	public static ResourceLocation read(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && isAllowedInResourceLocation(reader.peek()))
			reader.skip();
		String s = reader.getString().substring(start, reader.getCursor());
		try {
			return new ResourceLocation(s);
		} catch (ResourceLocationException e) {
			reader.setCursor(start);
			throw ERROR_INVALID.createWithContext(reader);
		}
	}

	public static boolean isAllowedInResourceLocation(char c) {
		return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
	}

	public static boolean isValidPath(String path) {
		for (int i = 0; i < path.length(); i++)
			if (!validPathChar(path.charAt(i)))
				return false;
		return true;
	}

	public static boolean isValidNamespace(String namespace) {
		for (int i = 0; i < namespace.length(); i++)
			if (!validNamespaceChar(namespace.charAt(i)))
				return false;
		return true;
	}

	private static String assertValidNamespace(String namespace, String path) {
		if (!isValidNamespace(namespace))
			throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
		return namespace;
	}

	private static String assertValidPath(String namespace, String path) {
		if (!isValidPath(path))
			throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
		return path;
	}

	public static boolean validPathChar(char c) {
		return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.';
	}

	private static boolean validNamespaceChar(char c) {
		return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.';
	}
}
