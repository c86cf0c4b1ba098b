// Stand-in for Minecraft's Style (not the real one): colour, bold/italic/underline/strikethrough/obfuscated, click/hover events, insertion and font; kept, never rendered.
package net.minecraft.network.chat;

import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public class Style {
	public static final Style EMPTY = new Style(null, null, null, null, null, null, null, null, null, null);
	public static final Style f_131099_ = EMPTY;
	final TextColor color;
	final Boolean bold;
	final Boolean italic;
	final Boolean underlined;
	final Boolean strikethrough;
	final Boolean obfuscated;
	final ClickEvent clickEvent;
	final HoverEvent hoverEvent;
	final String insertion;
	final ResourceLocation font;

	Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, ClickEvent clickEvent, HoverEvent hoverEvent, String insertion, ResourceLocation font) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.strikethrough = strikethrough;
		this.obfuscated = obfuscated;
		this.clickEvent = clickEvent;
		this.hoverEvent = hoverEvent;
		this.insertion = insertion;
		this.font = font;
	}

	public TextColor getColor() { return color; }
	/**
	 * Minecraft's isEmpty checks identity with EMPTY only; this stub also answers true for any
	 * other Style whose ten fields are all null, through equals.
	 */
	public boolean isEmpty() { return this == EMPTY || equals(EMPTY); }

	public Style withColor(TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withColor(ChatFormatting f) { return withColor(f == null ? null : TextColor.fromLegacyFormat(f)); }
	public Style m_131140_(ChatFormatting f) { return withColor(f); }
	public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
	public Style withBold(Boolean v) { return new Style(color, v, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withItalic(Boolean v) { return new Style(color, bold, v, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withUnderlined(Boolean v) { return new Style(color, bold, italic, v, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withStrikethrough(Boolean v) { return new Style(color, bold, italic, underlined, v, obfuscated, clickEvent, hoverEvent, insertion, font); }
	public Style withObfuscated(Boolean v) { return new Style(color, bold, italic, underlined, strikethrough, v, clickEvent, hoverEvent, insertion, font); }
	public Style withClickEvent(ClickEvent e) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, e, hoverEvent, insertion, font); }
	public Style m_131142_(ClickEvent e) { return withClickEvent(e); }
	public Style withHoverEvent(HoverEvent e) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, e, insertion, font); }
	public Style withInsertion(String s) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, s, font); }
	public Style withFont(ResourceLocation f) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, f); }

	public Style applyFormat(ChatFormatting f) {
		switch (f) {
			case OBFUSCATED: return withObfuscated(true);
			case BOLD: return withBold(true);
			case STRIKETHROUGH: return withStrikethrough(true);
			case UNDERLINE: return withUnderlined(true);
			case ITALIC: return withItalic(true);
			case RESET: return EMPTY;
			default: return withColor(f);
		}
	}

	public Style applyFormats(ChatFormatting... fs) {
		Style s = this;
		for (ChatFormatting f : fs)
			s = s.applyFormat(f);
		return s;
	}

	public Style applyTo(Style other) {
		if (this == EMPTY)
			return other;
		if (other == EMPTY)
			return this;
		return new Style(color != null ? color : other.color, bold != null ? bold : other.bold, italic != null ? italic : other.italic, underlined != null ? underlined : other.underlined, strikethrough != null ? strikethrough : other.strikethrough, obfuscated != null ? obfuscated : other.obfuscated, clickEvent != null ? clickEvent : other.clickEvent, hoverEvent != null ? hoverEvent : other.hoverEvent, insertion != null ? insertion : other.insertion, font != null ? font : other.font);
	}

	public Style withStyle(UnaryOperator<Style> op) {
		return op.apply(this);
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Style s))
			return false;
		return Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated) && Objects.equals(clickEvent, s.clickEvent) && Objects.equals(hoverEvent, s.hoverEvent) && Objects.equals(insertion, s.insertion) && Objects.equals(font, s.font);
	}

	public int hashCode() {
		return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		if (color != null) sb.append("color=").append(color).append(',');
		if (bold != null) sb.append("bold=").append(bold).append(',');
		if (italic != null) sb.append("italic=").append(italic).append(',');
		if (underlined != null) sb.append("underlined=").append(underlined).append(',');
		if (strikethrough != null) sb.append("strikethrough=").append(strikethrough).append(',');
		if (obfuscated != null) sb.append("obfuscated=").append(obfuscated).append(',');
		if (clickEvent != null) sb.append("clickEvent=").append(clickEvent).append(',');
		if (hoverEvent != null) sb.append("hoverEvent=").append(hoverEvent).append(',');
		if (insertion != null) sb.append("insertion=").append(insertion).append(',');
		if (font != null) sb.append("font=").append(font).append(',');
		if (sb.length() > 1) sb.setLength(sb.length() - 1);
		return sb.append('}').toString();
	}
}
