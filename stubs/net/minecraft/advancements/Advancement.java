// Stand-in for Minecraft's Advancement (not the real one): an id, its parent, its criterion names and the requirement groups over them; no display or rewards.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;
	private final Advancement parent;
	private final Set<String> criteria;
	private final String[][] requirements;

	public Advancement(ResourceLocation id, Advancement parent, Set<String> criteria, String[][] requirements) {
		this.id = id;
		this.parent = parent;
		this.criteria = Set.copyOf(criteria);
		this.requirements = requirements;
	}

	public Set<String> m_138325_() {
		return criteria;
	}

	public String[][] m_138329_() {
		return requirements;
	}

	@Override
	public String toString() {
		return "SimpleAdvancement{id=" + id + "}";
	}
}
