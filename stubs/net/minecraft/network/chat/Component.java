// Stand-in for Minecraft's Component (not the real one): literal and translatable text with siblings and style; getString() formats translations and arguments; JSON via Serializer.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.Message;

import java.util.List;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;

/**
 * Text is built from own contents plus a list of siblings under one style, and getString() joins
 * the contents' text with each sibling's string in order. Serializer turns a component into JSON
 * and back, reading siblings from "extra" and arguments from "with".
 */
public interface Component extends Message, FormattedText {
	Style m_7383_();

	ComponentContents m_214077_();

	List<Component> m_7360_();

	default String getString() {
		StringBuilder sb = new StringBuilder(m_214077_().text());
		for (Component c : m_7360_())
			sb.append(c.getString());
		return sb.toString();
	}

	default String getString(int limit) {
		String s = getString();
		return s.length() > limit ? s.substring(0, limit) : s;
	}

	default MutableComponent copy() {
		MutableComponent c = new MutableComponent(m_214077_(), new java.util.ArrayList<>(m_7360_()), m_7383_());
		return c;
	}

	static MutableComponent literal(String text) {
		return MutableComponent.create(new LiteralContents(text));
	}

	static MutableComponent m_237113_(String text) {
		return literal(text);
	}

	static MutableComponent translatable(String key) {
		return MutableComponent.create(new TranslatableContents(key, null, TranslatableContents.NO_ARGS));
	}

	static MutableComponent m_237115_(String key) {
		return translatable(key);
	}

	static MutableComponent translatable(String key, Object... args) {
		return MutableComponent.create(new TranslatableContents(key, null, args));
	}

	static MutableComponent m_237110_(String key, Object... args) {
		return translatable(key, args);
	}

	static MutableComponent translatableWithFallback(String key, String fallback) {
		return MutableComponent.create(new TranslatableContents(key, fallback, TranslatableContents.NO_ARGS));
	}

	static MutableComponent m_264568_(String key, String fallback) {
		return translatableWithFallback(key, fallback);
	}

	static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
		return MutableComponent.create(new TranslatableContents(key, fallback, args));
	}

	static MutableComponent m_264642_(String key, String fallback, Object... args) {
		return translatableWithFallback(key, fallback, args);
	}

	static MutableComponent empty() {
		return MutableComponent.create(ComponentContents.EMPTY);
	}

	static MutableComponent m_237119_() {
		return empty();
	}

	class Serializer {
		private Serializer() {
		}

		public static String toJson(Component c) {
			return serialize(c).toString();
		}

		public static String m_130703_(Component c) {
			return toJson(c);
		}

		public static MutableComponent fromJson(String json) {
			if (json == null)
				return null;
			// Malformed JSON gives null here, whereas Minecraft's Component.Serializer.fromJson
			// throws a JsonParseException.
			try {
				return deserialize(JsonParser.parseString(json));
			} catch (RuntimeException e) {
				return null;
			}
		}

		public static MutableComponent m_130701_(String json) {
			return fromJson(json);
		}

		public static MutableComponent fromJson(JsonElement json) {
			return json == null ? null : deserialize(json);
		}

		private static JsonObject serialize(Component c) {
			JsonObject o = new JsonObject();
			Style s = c.m_7383_();
			if (!s.isEmpty()) {
				if (s.bold != null) o.addProperty("bold", s.bold);
				if (s.italic != null) o.addProperty("italic", s.italic);
				if (s.underlined != null) o.addProperty("underlined", s.underlined);
				if (s.strikethrough != null) o.addProperty("strikethrough", s.strikethrough);
				if (s.obfuscated != null) o.addProperty("obfuscated", s.obfuscated);
				if (s.color != null) o.addProperty("color", s.color.serialize());
				if (s.insertion != null) o.addProperty("insertion", s.insertion);
				if (s.clickEvent != null) {
					JsonObject e = new JsonObject();
					e.addProperty("action", s.clickEvent.getAction().getName());
					e.addProperty("value", s.clickEvent.getValue());
					o.add("clickEvent", e);
				}
				// Only show_text hover events are written or read, so in this stub Minecraft's
				// show_item and show_entity hovers are dropped.
				if (s.hoverEvent != null && s.hoverEvent.getAction() == HoverEvent.Action.SHOW_TEXT) {
					JsonObject e = new JsonObject();
					e.addProperty("action", "show_text");
					e.add("contents", serialize(s.hoverEvent.getValue(HoverEvent.Action.SHOW_TEXT)));
					o.add("hoverEvent", e);
				}
				if (s.font != null) o.addProperty("font", s.font.toString());
			}
			if (!c.m_7360_().isEmpty()) {
				JsonArray extra = new JsonArray();
				for (Component sib : c.m_7360_())
					extra.add(serialize(sib));
				o.add("extra", extra);
			}
			ComponentContents contents = c.m_214077_();
			if (contents == ComponentContents.EMPTY) {
				o.addProperty("text", "");
			} else if (contents instanceof LiteralContents l) {
				o.addProperty("text", l.text());
			} else if (contents instanceof TranslatableContents t) {
				o.addProperty("translate", t.getKey());
				if (t.getFallback() != null)
					o.addProperty("fallback", t.getFallback());
				if (t.getArgs().length > 0) {
					JsonArray with = new JsonArray();
					for (Object arg : t.getArgs())
						with.add(arg instanceof Component ac ? serialize(ac) : new JsonPrimitive(String.valueOf(arg)));
					o.add("with", with);
				}
			}
			return o;
		}

		private static MutableComponent deserialize(JsonElement json) {
			if (json.isJsonPrimitive())
				return Component.literal(json.getAsString());
			if (json.isJsonArray()) {
				// An empty JSON array leaves result null and returns null, whereas Minecraft
				// throws for an empty array of components.
				MutableComponent result = null;
				for (JsonElement e : json.getAsJsonArray()) {
					MutableComponent c = deserialize(e);
					if (result == null)
						result = c;
					else
						result.m_7220_(c);
				}
				return result;
			}
			JsonObject o = json.getAsJsonObject();
			MutableComponent c;
			if (o.has("text")) {
				String text = o.get("text").getAsString();
				c = text.isEmpty() ? Component.empty() : Component.literal(text);
			} else if (o.has("translate")) {
				String key = o.get("translate").getAsString();
				String fallback = o.has("fallback") ? o.get("fallback").getAsString() : null;
				Object[] args = TranslatableContents.NO_ARGS;
				if (o.has("with")) {
					JsonArray with = o.getAsJsonArray("with");
					args = new Object[with.size()];
					for (int i = 0; i < args.length; i++) {
						MutableComponent a = deserialize(with.get(i));
						args[i] = a.m_7383_().isEmpty() && a.m_7360_().isEmpty() && a.m_214077_() instanceof LiteralContents l ? l.text() : a;
					}
				}
				c = Component.translatableWithFallback(key, fallback, args);
			} else {
				c = Component.empty();
			}
			Style s = Style.EMPTY;
			if (o.has("bold")) s = s.withBold(o.get("bold").getAsBoolean());
			if (o.has("italic")) s = s.withItalic(o.get("italic").getAsBoolean());
			if (o.has("underlined")) s = s.withUnderlined(o.get("underlined").getAsBoolean());
			if (o.has("strikethrough")) s = s.withStrikethrough(o.get("strikethrough").getAsBoolean());
			if (o.has("obfuscated")) s = s.withObfuscated(o.get("obfuscated").getAsBoolean());
			if (o.has("color")) s = s.withColor(TextColor.parseColor(o.get("color").getAsString()));
			if (o.has("insertion")) s = s.withInsertion(o.get("insertion").getAsString());
			if (o.has("clickEvent")) {
				JsonObject e = o.getAsJsonObject("clickEvent");
				ClickEvent.Action a = ClickEvent.Action.getByName(e.get("action").getAsString());
				if (a != null && e.has("value"))
					s = s.withClickEvent(new ClickEvent(a, e.get("value").getAsString()));
			}
			if (o.has("hoverEvent")) {
				JsonObject e = o.getAsJsonObject("hoverEvent");
				if ("show_text".equals(e.get("action").getAsString()) && e.has("contents"))
					s = s.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, deserialize(e.get("contents"))));
			}
			if (o.has("font")) s = s.withFont(new ResourceLocation(o.get("font").getAsString()));
			c.m_6270_(s);
			if (o.has("extra"))
				for (JsonElement e : o.getAsJsonArray("extra"))
					c.m_7220_(deserialize(e));
			return c;
		}
	}
}
