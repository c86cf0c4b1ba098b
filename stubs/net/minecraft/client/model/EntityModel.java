// Stand-in for Minecraft's EntityModel (not the real one): attack time, riding and young flags (copied to another model); posing hooks are the SRG
// names the mod overrides (the official names call them); nothing is drawn.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> extends Model {
	public float f_102608_;
	public boolean f_102609_;
	public boolean f_102610_ = true;
	public boolean young = true;
	private boolean syncedYoung = true;

	protected EntityModel() {
		this(RenderType::m_110458_);
	}

	protected EntityModel(Function<ResourceLocation, RenderType> renderType) {
		super(renderType);
	}

	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	public final void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
	}

	public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
	}

	public final void prepareMobModel(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
		m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
	}

	public void m_102624_(EntityModel<T> other) {
		other.f_102608_ = f_102608_;
		other.f_102609_ = f_102609_;
		other.young = other.f_102610_ = other.syncedYoung = isYoung();
	}

	// young and f_102610_ are one flag: the one written since the last read wins.
	private boolean isYoung() {
		boolean value = f_102610_ != syncedYoung ? f_102610_ : young;
		young = f_102610_ = syncedYoung = value;
		return value;
	}

	public final void copyPropertiesTo(EntityModel<T> other) {
		m_102624_(other);
	}
}
