/*
 * Holds one spell wheel layout: a grid of spell texts, where an empty string means an empty slot,
 * plus the selected wheel and slot. load and save map it to the NBT keys "Wheel", "Slot" and
 * "Spell<wheel>_<slot>", and clamp and cycleSpell keep the selection inside what a level unlocks.
 */
package net.mcreator.tvdu.magic;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;

public final class SpellWheelData {
	/**
	 * Three rows of 13 entries, although slots() never exceeds 8; all entries are saved, loaded
	 * and sent.
	 */
	public final String[][] spells = new String[SpellWheelRules.MAX_WHEELS][SpellWheelRules.MAX_SLOTS + 5];
	public int wheel;
	public int slot;

	public SpellWheelData() {
		for (String[] row : spells)
			Arrays.fill(row, "");
	}

	public static SpellWheelData load(CompoundTag tag) {
		SpellWheelData data = new SpellWheelData();
		data.wheel = Math.max(0, Math.min(SpellWheelRules.MAX_WHEELS - 1, tag.m_128451_("Wheel")));
		data.slot = Math.max(0, Math.min(SpellWheelRules.MAX_SLOTS + 4, tag.m_128451_("Slot")));
		for (int wheel = 0; wheel < SpellWheelRules.MAX_WHEELS; wheel++)
			for (int slot = 0; slot < SpellWheelRules.MAX_SLOTS + 5; slot++) {
				String spell = tag.m_128461_("Spell" + wheel + "_" + slot);
				// Texts longer than MAX_TEXT are left empty rather than cut short.
				if (spell.length() <= SpellWheelRules.MAX_TEXT)
					data.spells[wheel][slot] = QuickCastSpells.normalize(spell);
			}
		return data;
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("Wheel", wheel);
		tag.m_128405_("Slot", slot);
		for (int wheel = 0; wheel < SpellWheelRules.MAX_WHEELS; wheel++)
			for (int slot = 0; slot < SpellWheelRules.MAX_SLOTS + 5; slot++)
				tag.m_128359_("Spell" + wheel + "_" + slot, spells[wheel][slot]);
		return tag;
	}

	public void clamp(double value) {
		// Only lowers the selection: level 4 gives 5 slots, so slot 7 becomes 4.
		wheel = Math.min(wheel, SpellWheelRules.wheels(value) - 1);
		slot = Math.min(slot, SpellWheelRules.slots(value) - 1);
	}

	/**
	 * Moves to the next non-empty slot, going back when round is negative and wrapping with
	 * floorMod; with 5 slots, slot 0 going back tries 4, 3, 2, 1 and then 0. If every slot is
	 * empty, the selection stays put.
	 */
	public void cycleSpell(double value, int round) {
		clamp(value);
		int count = SpellWheelRules.slots(value);
		int direction = round < 0 ? -1 : 1;
		for (int step = 1; step <= count; step++) {
			int next = Math.floorMod(slot + direction * step, count);
			if (!spells[wheel][next].isEmpty()) {
				slot = next;
				return;
			}
		}
	}
}
