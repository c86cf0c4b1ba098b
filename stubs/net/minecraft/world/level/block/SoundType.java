// Stand-in for Minecraft's SoundType (not the real one): a block's volume, pitch and sounds; the vanilla ones carry no sound events (sound is not played).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
	public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType WOOD = f_56736_;
	public static final SoundType f_56739_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType GRAVEL = f_56739_;
	public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType GRASS = f_56740_;
	public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType STONE = f_56742_;
	public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F, null, null, null, null, null);
	public static final SoundType METAL = f_56743_;
	public static final SoundType f_56744_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType GLASS = f_56744_;
	public static final SoundType f_56745_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType WOOL = f_56745_;
	public static final SoundType f_56746_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType SAND = f_56746_;
	public static final SoundType f_56747_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType SNOW = f_56747_;
	public static final SoundType f_154653_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType CANDLE = f_154653_;
	public static final SoundType CROP = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType LANTERN = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType AMETHYST_CLUSTER = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType BONE_BLOCK = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	public static final SoundType AZALEA_LEAVES = new SoundType(1.0F, 1.0F, null, null, null, null, null);
	/**
	 * These are public fields only; Minecraft also has getVolume and getPitch.
	 */
	public final float f_56726_;
	public final float f_56727_;
	/**
	 * These five have no getters, unlike Minecraft's getBreakSound and the rest, so nothing can
	 * read them.
	 */
	private final SoundEvent breakSound;
	private final SoundEvent stepSound;
	private final SoundEvent placeSound;
	private final SoundEvent hitSound;
	private final SoundEvent fallSound;

	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
		this.f_56726_ = volume;
		this.f_56727_ = pitch;
		this.breakSound = breakSound;
		this.stepSound = stepSound;
		this.placeSound = placeSound;
		this.hitSound = hitSound;
		this.fallSound = fallSound;
	}
}
