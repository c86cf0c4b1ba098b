// Stand-in for Minecraft's MobEffectInstance (not the real one): effect, duration (-1 is infinite), amplifier, flags and the hidden weaker effect; update, tick and NBT save/load as the game does them.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
	public static final int f_267403_ = -1;
	private final MobEffect effect;
	private int duration;
	private int amplifier;
	private boolean ambient;
	private boolean visible;
	private boolean showIcon;
	private MobEffectInstance hiddenEffect;

	public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
	public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { this(effect, duration, amplifier, ambient, visible, showIcon, null); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon, MobEffectInstance hidden) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.visible = visible;
		this.showIcon = showIcon;
		this.hiddenEffect = hidden;
	}
	public MobEffectInstance(MobEffectInstance other) {
		this.effect = other.effect;
		setDetailsFrom(other);
	}

	void setDetailsFrom(MobEffectInstance other) {
		this.duration = other.duration;
		this.amplifier = other.amplifier;
		this.ambient = other.ambient;
		this.visible = other.visible;
		this.showIcon = other.showIcon;
	}

	public boolean m_19558_(MobEffectInstance other) {
		boolean changed = false;
		if (other.amplifier > this.amplifier) {
			if (other.isShorterDurationThan(this)) {
				MobEffectInstance hidden = this.hiddenEffect;
				this.hiddenEffect = new MobEffectInstance(this);
				this.hiddenEffect.hiddenEffect = hidden;
			}
			this.amplifier = other.amplifier;
			this.duration = other.duration;
			changed = true;
		} else if (this.isShorterDurationThan(other)) {
			if (other.amplifier == this.amplifier) {
				this.duration = other.duration;
				changed = true;
			} else if (this.hiddenEffect == null) {
				this.hiddenEffect = new MobEffectInstance(other);
			} else {
				this.hiddenEffect.m_19558_(other);
			}
		}
		if (!other.ambient && this.ambient || changed) {
			this.ambient = other.ambient;
			changed = true;
		}
		if (other.visible != this.visible) {
			this.visible = other.visible;
			changed = true;
		}
		if (other.showIcon != this.showIcon) {
			this.showIcon = other.showIcon;
			changed = true;
		}
		return changed;
	}
	public boolean update(MobEffectInstance other) { return m_19558_(other); }

	private boolean isShorterDurationThan(MobEffectInstance other) {
		return !m_267577_() && (this.duration < other.duration || other.m_267577_());
	}

	public MobEffect m_19544_() { return effect; }
	public MobEffect getEffect() { return m_19544_(); }
	public int m_19557_() { return duration; }
	public int getDuration() { return m_19557_(); }
	public int m_19564_() { return amplifier; }
	public int getAmplifier() { return m_19564_(); }
	public boolean m_19571_() { return ambient; }
	public boolean m_19572_() { return visible; }
	public boolean isVisible() { return m_19572_(); }
	public boolean m_19575_() { return showIcon; }
	public boolean showIcon() { return m_19575_(); }
	public boolean m_267577_() { return duration == f_267403_; }
	private boolean hasRemainingDuration() { return m_267577_() || duration > 0; }
	public String m_19576_() { return effect.m_19481_(); }
	public String getDescriptionId() { return m_19576_(); }

	/**
	 * The game also ticks the instance's factor data here, which the darkness effect uses; this
	 * stub keeps no factor data.
	 */
	public boolean m_19552_(LivingEntity entity, Runnable onHiddenExpired) {
		if (hasRemainingDuration()) {
			int tick = m_267577_() ? entity.f_19797_ : duration;
			if (effect.m_6584_(tick, amplifier) && hasRemainingDuration())
				effect.m_6742_(entity, amplifier);
			tickDownDuration();
			if (duration == 0 && hiddenEffect != null) {
				setDetailsFrom(hiddenEffect);
				hiddenEffect = hiddenEffect.hiddenEffect;
				onHiddenExpired.run();
			}
		}
		return hasRemainingDuration();
	}
	private void tickDownDuration() {
		if (hiddenEffect != null)
			hiddenEffect.tickDownDuration();
		if (!m_267577_())
			duration = Math.max(duration - 1, 0);
	}

	/**
	 * This stub writes only the "forge:id" string, and load reads only that key, while the game
	 * also stores the numeric effect id under "Id" and saves factor data.
	 */
	public CompoundTag m_19555_(CompoundTag tag) {
		ResourceLocation key = effect.key();
		if (key != null)
			tag.m_128359_("forge:id", key.toString());
		writeDetails(tag);
		return tag;
	}
	public CompoundTag save(CompoundTag tag) { return m_19555_(tag); }
	private void writeDetails(CompoundTag tag) {
		tag.m_128344_("Amplifier", (byte) amplifier);
		tag.m_128405_("Duration", duration);
		tag.m_128379_("Ambient", ambient);
		tag.m_128379_("ShowParticles", visible);
		tag.m_128379_("ShowIcon", showIcon);
		if (hiddenEffect != null) {
			CompoundTag hidden = new CompoundTag();
			hiddenEffect.m_19555_(hidden);
			tag.m_128365_("HiddenEffect", hidden);
		}
	}

	public static MobEffectInstance m_19560_(CompoundTag tag) {
		if (!tag.m_128441_("forge:id"))
			return null;
		ResourceLocation key = new ResourceLocation(tag.m_128461_("forge:id"));
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(key);
		return effect == null ? null : loadSpecifiedEffect(effect, tag);
	}
	public static MobEffectInstance load(CompoundTag tag) { return m_19560_(tag); }
	private static MobEffectInstance loadSpecifiedEffect(MobEffect effect, CompoundTag tag) {
		int amplifier = tag.m_128445_("Amplifier");
		int duration = tag.m_128451_("Duration");
		boolean ambient = tag.m_128471_("Ambient");
		boolean visible = !tag.m_128425_("ShowParticles", 1) || tag.m_128471_("ShowParticles");
		boolean icon = tag.m_128425_("ShowIcon", 1) ? tag.m_128471_("ShowIcon") : visible;
		MobEffectInstance hidden = null;
		if (tag.m_128425_("HiddenEffect", 10))
			hidden = loadSpecifiedEffect(effect, tag.m_128469_("HiddenEffect"));
		return new MobEffectInstance(effect, duration, Math.max(amplifier, 0), ambient, visible, icon, hidden);
	}

	/**
	 * The game's ordering also weighs infinite duration and the effect's colour; here ambient
	 * instances sort after the others, and then longer durations come first.
	 */
	@Override
	public int compareTo(MobEffectInstance other) {
		boolean a = ambient, b = other.ambient;
		return a == b ? Integer.compare(other.duration, duration) : a ? 1 : -1;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		return o instanceof MobEffectInstance other && duration == other.duration && amplifier == other.amplifier && ambient == other.ambient && effect.equals(other.effect);
	}

	@Override
	public int hashCode() {
		return 31 * (31 * (31 * effect.hashCode() + duration) + amplifier) + (ambient ? 1 : 0);
	}

	@Override
	public String toString() {
		// The game also appends notes when particles or the icon are hidden; this stub leaves them
		// out.
		String s = m_19576_() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + (m_267577_() ? "infinite" : duration);
		return s;
	}
}
