// Stand-in for Minecraft's MobEffect (not the real one): category, colour and attribute modifiers, and the vanilla tick behaviour of regeneration, poison, wither, hunger, saturation, healing and harming. Either name of the tick hooks may be overridden.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
	private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
	private final MobEffectCategory category;
	private final int color;
	private String descriptionId;

	protected MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
	}

	public ResourceLocation key() {
		return ForgeRegistries.MOB_EFFECTS.getKey(this);
	}

	public void m_6742_(LivingEntity entity, int amplifier) { applyEffectTick(entity, amplifier); }
	public void applyEffectTick(LivingEntity entity, int amplifier) {
		if (this == MobEffects.f_19605_) {
			if (entity.m_21223_() < entity.m_21233_())
				entity.m_5634_(1.0F);
		} else if (this == MobEffects.f_19614_) {
			if (entity.m_21223_() > 1.0F)
				entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
		} else if (this == MobEffects.f_19615_) {
			entity.m_6469_(entity.m_269291_().m_269251_(), 1.0F);
		} else if (this == MobEffects.f_19612_ && entity instanceof Player player) {
			player.m_36399_(0.005F * (amplifier + 1));
		} else if (this == MobEffects.f_19618_ && entity instanceof Player player) {
			if (!entity.m_9236_().m_5776_())
				player.m_36324_().m_38707_(amplifier + 1, 1.0F);
		} else if ((this != MobEffects.f_19601_ || entity.m_21222_()) && (this != MobEffects.f_19602_ || !entity.m_21222_())) {
			if (this == MobEffects.f_19602_ && !entity.m_21222_() || this == MobEffects.f_19601_ && entity.m_21222_())
				entity.m_6469_(entity.m_269291_().m_269425_(), (float) (6 << amplifier));
		} else {
			entity.m_5634_((float) Math.max(4 << amplifier, 0));
		}
	}

	public void m_19461_(net.minecraft.world.entity.Entity source, net.minecraft.world.entity.Entity indirect, LivingEntity target, int amplifier, double health) {
		if ((this != MobEffects.f_19601_ || target.m_21222_()) && (this != MobEffects.f_19602_ || !target.m_21222_())) {
			if (this == MobEffects.f_19602_ && !target.m_21222_() || this == MobEffects.f_19601_ && target.m_21222_()) {
				int damage = (int) (health * (double) (6 << amplifier) + 0.5D);
				target.m_6469_(source == null ? target.m_269291_().m_269425_() : target.m_269291_().m_269104_(source, indirect), (float) damage);
			} else {
				m_6742_(target, amplifier);
			}
		} else {
			target.m_5634_((float) (int) (health * (double) (4 << amplifier) + 0.5D));
		}
	}

	public boolean m_6584_(int duration, int amplifier) { return isDurationEffectTick(duration, amplifier); }
	public boolean isDurationEffectTick(int duration, int amplifier) {
		int interval;
		if (this == MobEffects.f_19605_)
			interval = 50 >> amplifier;
		else if (this == MobEffects.f_19614_)
			interval = 25 >> amplifier;
		else if (this == MobEffects.f_19615_)
			interval = 40 >> amplifier;
		else
			return this == MobEffects.f_19612_;
		return interval <= 0 || duration % interval == 0;
	}

	public boolean m_8093_() { return false; }

	protected String m_19480_() {
		if (descriptionId == null) {
			ResourceLocation key = key();
			// An effect with no registry key gets "effect.unregistered" here, where the game
			// builds "effect.unregistered_sadface".
			descriptionId = key == null ? "effect.unregistered" : "effect." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
		}
		return descriptionId;
	}
	public String m_19481_() { return m_19480_(); }
	public String getDescriptionId() { return m_19481_(); }
	public Component m_19482_() { return Component.m_237115_(m_19481_()); }
	public Component getDisplayName() { return m_19482_(); }
	public MobEffectCategory m_19483_() { return category; }
	public MobEffectCategory getCategory() { return m_19483_(); }
	public int m_19484_() { return color; }
	public int getColor() { return m_19484_(); }

	public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
		attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), this::m_19481_, amount, operation));
		return this;
	}
	public double m_7048_(int amplifier, AttributeModifier modifier) { return modifier.m_22218_() * (amplifier + 1); }

	public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
		for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
			AttributeInstance instance = attributes.m_22146_(e.getKey());
			if (instance != null)
				instance.m_22130_(e.getValue());
		}
	}
	public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) { m_6386_(entity, attributes, amplifier); }
	public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
		for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
			AttributeInstance instance = attributes.m_22146_(e.getKey());
			if (instance != null) {
				AttributeModifier modifier = e.getValue();
				instance.m_22130_(modifier);
				instance.m_22125_(new AttributeModifier(modifier.m_22209_(), m_19481_() + " " + amplifier, m_7048_(amplifier, modifier), modifier.m_22217_()));
			}
		}
	}

	/**
	 * Nothing in this stub calls this hook, whereas Forge's MobEffect constructor calls it on the
	 * client and keeps the extensions it receives.
	 */
	public void initializeClient(Consumer<net.minecraftforge.client.extensions.common.IClientMobEffectExtensions> consumer) {}

	@Override
	public String toString() {
		ResourceLocation key = key();
		return key == null ? super.toString() : key.toString();
	}
}
