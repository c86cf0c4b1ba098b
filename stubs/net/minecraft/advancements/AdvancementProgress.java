// Stand-in for Minecraft's AdvancementProgress (not the real one): which criteria of an advancement are obtained and when; done once every requirement group has one.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Criteria map to grant times, null meaning not obtained; m_8198_ replaces the names and
 * requirement groups, keeping times of names still listed and dropping the rest.
 */
public class AdvancementProgress {
	private final Map<String, Date> criteria = new LinkedHashMap<>();
	private String[][] requirements = new String[0][];

	public void m_8198_(Collection<String> names, String[][] requirements) {
		Map<String, Date> kept = new LinkedHashMap<>();
		for (String name : names)
			kept.put(name, criteria.get(name));
		criteria.clear();
		criteria.putAll(kept);
		this.requirements = requirements;
	}

	public boolean m_8193_() {
		if (requirements.length == 0)
			return false;
		for (String[] group : requirements) {
			boolean any = false;
			for (String name : group)
				if (criteria.get(name) != null) {
					any = true;
					break;
				}
			if (!any)
				return false;
		}
		return true;
	}

	public boolean m_8196_(String name) {
		if (!criteria.containsKey(name) || criteria.get(name) != null)
			return false;
		criteria.put(name, new Date());
		return true;
	}

	public boolean m_8209_(String name) {
		if (criteria.get(name) == null)
			return false;
		criteria.put(name, null);
		return true;
	}

	public Iterable<String> m_8219_() {
		List<String> remaining = new ArrayList<>();
		criteria.forEach((name, obtained) -> {
			if (obtained == null)
				remaining.add(name);
		});
		return remaining;
	}

	public Iterable<String> getRemainingCriteria() {
		return m_8219_();
	}

	public Iterable<String> m_8220_() {
		List<String> done = new ArrayList<>();
		criteria.forEach((name, obtained) -> {
			if (obtained != null)
				done.add(name);
		});
		return done;
	}
}
