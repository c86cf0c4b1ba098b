// Stand-in for Minecraft's MutableComponent (not the real one): a component whose siblings and style can be changed.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

/**
 * Keeps fixed contents, a mutable sibling list and a replaceable style. Every append or style
 * change alters this instance and returns it, so calls can be chained.
 */
public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings;
	private Style style;

	MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
		this.contents = contents;
		this.siblings = siblings;
		this.style = style;
	}

	public static MutableComponent create(ComponentContents contents) {
		return new MutableComponent(contents, new ArrayList<>(), Style.EMPTY);
	}

	public ComponentContents m_214077_() {
		return contents;
	}

	public List<Component> m_7360_() {
		return siblings;
	}

	public Style m_7383_() {
		return style;
	}

	public MutableComponent m_6270_(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(Component sibling) {
		return m_7220_(sibling);
	}

	public MutableComponent m_130946_(String text) {
		return m_7220_(Component.literal(text));
	}

	public MutableComponent append(String text) {
		return m_130946_(text);
	}

	public MutableComponent m_130938_(UnaryOperator<Style> op) {
		return m_6270_(op.apply(style));
	}

	public MutableComponent withStyle(UnaryOperator<Style> op) {
		return m_130938_(op);
	}

	public MutableComponent m_130948_(Style s) {
		return m_6270_(s.applyTo(style));
	}

	public MutableComponent withStyle(Style s) {
		return m_130948_(s);
	}

	public MutableComponent m_130944_(ChatFormatting... formats) {
		return m_6270_(style.applyFormats(formats));
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		return m_130944_(formats);
	}

	public MutableComponent m_130940_(ChatFormatting format) {
		return m_6270_(style.applyFormat(format));
	}

	public MutableComponent withStyle(ChatFormatting format) {
		return m_130940_(format);
	}

	public boolean equals(Object o) {
		return this == o || o instanceof MutableComponent m && m.contents.equals(contents) && m.style.equals(style) && m.siblings.equals(siblings);
	}

	public int hashCode() {
		return Objects.hash(contents, style, siblings);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(contents.toString());
		boolean hasStyle = !style.isEmpty(), hasSiblings = !siblings.isEmpty();
		if (hasStyle || hasSiblings) {
			sb.append('[');
			if (hasStyle)
				sb.append("style=").append(style);
			if (hasStyle && hasSiblings)
				sb.append(", ");
			if (hasSiblings)
				sb.append("siblings=").append(siblings);
			sb.append(']');
		}
		return sb.toString();
	}
}
