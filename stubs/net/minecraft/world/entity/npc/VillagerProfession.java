// Stand-in for Minecraft's VillagerProfession (not the real one): the record of name, job-site tests, items, blocks and work sound; lookups by name among the built ones.
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public record VillagerProfession(String f_35600_, Predicate<Holder<PoiType>> f_219625_, Predicate<Holder<PoiType>> f_219626_, ImmutableSet<Item> f_35603_, ImmutableSet<Block> f_35604_, SoundEvent f_35605_) {
	private static final Map<String, VillagerProfession> BY_NAME = new ConcurrentHashMap<>();
	public static final VillagerProfession f_35585_ = new VillagerProfession("none", holder -> false, holder -> false, ImmutableSet.of(), ImmutableSet.of(), null);
	public static final VillagerProfession NONE = f_35585_;

	public VillagerProfession {
		BY_NAME.putIfAbsent(f_35600_, this);
	}

	public String name() { return f_35600_; }

	public static VillagerProfession byName(String name) { return BY_NAME.getOrDefault(name, f_35585_); }

	@Override
	public String toString() { return f_35600_; }
}
