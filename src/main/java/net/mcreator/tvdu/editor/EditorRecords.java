/*
 * Reads and edits the mod's saved-data records as NBT, using each record's own save method to
 * produce tags and its static load method to rebuild it. snapshot gathers every record's tag under
 * its key. edit rebuilds one record from a changed tag, checks that the edited path survives a
 * load and save, then copies the rebuilt fields into the instance held by storage. Records are
 * located through DEFINITIONS and fetched or created by data.
 */
package net.mcreator.tvdu.editor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** Typed editing for mod-owned saved records through their own load and save methods. */
public final class EditorRecords {
	/**
	 * key names the record in edit paths and snapshots; storage is the saved-data name; type is
	 * the class name after "net.mcreator.tvdu."; dimension selects the per-level store.
	 */
	private record Definition(String key, String storage, String type, boolean dimension) {
	}

	/**
	 * Sixteen records are listed; only "dimension" and "salt_wards" are stored per level.
	 */
	private static final List<Definition> DEFINITIONS = List.of(new Definition("global", "tvdu_mapvars",
			"network.TvduModVariables$MapVariables", false),
			new Definition("dimension", "tvdu_worldvars", "network.TvduModVariables$WorldVariables", true),
			new Definition("ancient", "tvdu_ancient_magic", "ancient.AncientData", false),
			new Definition("expression", "tvdu_expression", "expression.ExpressionData", false),
			new Definition("harvest", "tvdu_harvest_ritual", "harvest.HarvestRitualData", false),
			new Definition("harvest_theft", "tvdu_harvest_theft", "rework.HarvestTheft$Ledger", false),
			new Definition("hollow", "tvdu_hollow_ritual", "hollow.HollowRitual$State", false),
			new Definition("otherside", "tvdu_otherside_v2", "otherside.OthersideData", false),
			new Definition("psychic_realms", "tvdu_psychic_realms_v1", "psychicrealm.PsychicRealmData", false),
			new Definition("remains", "tvdu_player_remains", "remains.RemainsData", false),
			new Definition("sacrifices", "tvdu_sacrifices", "sacrifice.SacrificeData", false),
			new Definition("groups", "tvdu_groups", "social.GroupData", false),
			new Definition("sirelines", "tvdu_sirelines", "sireline.SirelineData", false),
			new Definition("original_strains", "tvdu_original_strains", "sireline.OriginalStrainData", false),
			new Definition("salt_wards", "tvdu_salt_wards", "ward.SaltWardData", true),
			new Definition("harvest_clock", "tvdu_harvest_clock", "lifecycle.HarvestClock", false));

	private static SavedData create(Definition def, CompoundTag tag) {
		try {
			// Any reflective failure, including an exception thrown inside load, is rethrown with
			// the record's key.
			Class<?> type = Class.forName("net.mcreator.tvdu." + def.type);
			if (tag != null) {
				Method load = type.getDeclaredMethod("load", CompoundTag.class);
				load.setAccessible(true);
				return (SavedData) load.invoke(null, tag);
			}
			// With no tag, the no-argument constructor produces an empty record.
			Constructor<?> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			return (SavedData) ctor.newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException("Cannot load " + def.key, ex);
		}
	}

	private static SavedData data(ServerLevel level, Definition def) {
		// Records marked dimension come from the given level's store; all others come from the
		// level reached through m_7654_().m_129783_(), so every call shares one copy whichever
		// level is passed.
		DimensionDataStorage store = (def.dimension ? level : level.m_7654_().m_129783_()).m_8895_();
		// Both the loader and the factory are keyed by the storage name, and create serves both.
		return store.m_164861_(tag -> create(def, tag), () -> create(def, null), def.storage);
	}

	public static CompoundTag snapshot(ServerLevel level) {
		CompoundTag root = new CompoundTag();
		for (Definition def : DEFINITIONS)
			root.m_128365_(def.key, data(level, def).m_7176_(new CompoundTag()).m_6426_());
		return root;
	}

	public static void edit(ServerLevel level, String path, String raw, String action, String type) {
		// The first path segment selects the record; for example, "groups/…" selects the groups
		// record, and EditorTags handles the rest of the path.
		String key = path.split("/", 2)[0];
		Definition def = DEFINITIONS.stream().filter(d -> d.key.equals(key)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Choose a mod record, then edit its fields"));
		SavedData current = data(level, def);
		CompoundTag root = new CompoundTag();
		// Wrapping the record under its key gives EditorTags the same root shape that snapshot
		// produces.
		root.m_128365_(key, current.m_7176_(new CompoundTag()).m_6426_());
		CompoundTag changed = EditorTags.change(root, path, raw, action, type);
		// Loading through the record's own load method lets its schema decide what is kept. A load
		// failure throws before current is touched.
		SavedData fresh = create(def, changed.m_128469_(key));
		// A field that load ignores would vanish silently, so for any action other than delete the
		// fresh record is saved again and the edited path must still be present.
		if (!action.equals("delete")) {
			CompoundTag canonical = new CompoundTag();
			canonical.m_128365_(key, fresh.m_7176_(new CompoundTag()));
			if (EditorTags.value(canonical, path) == null)
				throw new IllegalArgumentException("Record schema rejected this field; include required IDs and values");
		}
		// Copying into current, rather than replacing it, keeps the instance that storage holds,
		// so its next save includes the change.
		copy(current, fresh);
		current.m_77762_();
		if (current instanceof TvduModVariables.MapVariables v)
			v.markSyncDirty();
		if (current instanceof TvduModVariables.WorldVariables v)
			v.markSyncDirty();
	}

	/**
	 * Copies every instance field from the freshly loaded record into the
	 * registered one, so the registered instance stays in place. Final maps and
	 * collections are refilled instead of replaced.
	 */
	private static void copy(SavedData target, SavedData source) {
		try {
			// The walk stops before SavedData, so that class's own fields are left untouched.
			for (Class<?> type = target.getClass(); type != SavedData.class; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers()))
						continue;
					// Needed so that private record fields can be read and written.
					field.setAccessible(true);
					Object value = field.get(source);
					Object old = field.get(target);
					if (Modifier.isFinal(field.getModifiers()) && old instanceof Map<?, ?> map) {
						((Map<Object, Object>) map).clear();
						((Map<Object, Object>) map).putAll((Map<?, ?>) value);
					} else if (Modifier.isFinal(field.getModifiers()) && old instanceof Collection<?> list) {
						((Collection<Object>) list).clear();
						((Collection<Object>) list).addAll((Collection<?>) value);
					} else {
						field.set(target, value);
					}
				}
			}
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException("Cannot update saved record", ex);
		}
	}
}
