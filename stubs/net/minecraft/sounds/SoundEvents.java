// Stand-in for Minecraft's SoundEvents (not the real one): the vanilla sounds the mod names, each one object under both its names; f_11886_ keeps its SRG name as id (its vanilla meaning is not worked out; sounds are not played).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent BEACON_ACTIVATE = register("block.beacon.activate");
	public static final SoundEvent f_11736_ = BEACON_ACTIVATE;
	public static final SoundEvent EVOKER_CAST_SPELL = register("entity.evoker.cast_spell");
	public static final SoundEvent f_11862_ = EVOKER_CAST_SPELL;
	public static final SoundEvent f_11886_ = register("f_11886_");
	public static final SoundEvent FIREWORK_ROCKET_BLAST = register("entity.firework_rocket.blast");
	public static final SoundEvent GENERIC_EXPLODE = register("entity.generic.explode");
	public static final SoundEvent f_11913_ = GENERIC_EXPLODE;
	public static final SoundEvent ITEM_BREAK = register("entity.item.break");
	public static final SoundEvent f_12018_ = ITEM_BREAK;
	public static final SoundEvent TOTEM_USE = register("item.totem.use");
	public static final SoundEvent f_12513_ = TOTEM_USE;
	public static final SoundEvent WARDEN_SONIC_BOOM = register("entity.warden.sonic_boom");

	private static SoundEvent register(String name) {
		return SoundEvent.createVariableRangeEvent(new ResourceLocation(name));
	}
}
