// Stand-in for Minecraft's SpawnEggItem (not the real one): places its entity type (or the one named in EntityTag) on the clicked block face, finalizing a mob's spawn first.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SpawnEggItem extends Item {
	private final EntityType<?> defaultType;
	private final int backgroundColor;
	private final int highlightColor;

	public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
		super(properties);
		this.defaultType = defaultType;
		this.backgroundColor = backgroundColor;
		this.highlightColor = highlightColor;
	}

	/**
	 * Unlike Minecraft's SpawnEggItem, this does not set a clicked spawner's entity type, does not
	 * load EntityTag data beyond the id into the entity, and emits no placement game event.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		if (level.m_5776_())
			return InteractionResult.SUCCESS;
		ItemStack stack = context.m_43722_();
		BlockPos clicked = context.m_8083_();
		BlockPos pos = level.m_8055_(clicked).m_60812_(level, clicked).m_83281_() ? clicked : clicked.m_121945_(context.m_43719_());
		EntityType<?> type = m_43228_(stack.m_41783_());
		Entity entity = type == null ? null : type.m_20615_(level);
		if (entity != null) {
			entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
			if (stack.m_41788_())
				entity.m_6593_(stack.m_41786_());
			// As the real egg does (through EntityType.spawn), a mob is finalized before it is added.
			if (entity instanceof Mob mob && level instanceof ServerLevel server)
				mob.m_6518_(server, server.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, stack.m_41783_());
			level.m_7967_(entity);
			if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_)
				stack.m_41774_(1);
		}
		return InteractionResult.CONSUME;
	}

	public EntityType<?> m_43228_(CompoundTag tag) {
		if (tag != null && tag.m_128425_("EntityTag", 10)) {
			CompoundTag entityTag = tag.m_128469_("EntityTag");
			if (entityTag.m_128425_("id", 8)) {
				EntityType<?> named = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_(entityTag.m_128461_("id")));
				if (named != null)
					return named;
			}
		}
		return defaultType;
	}
}
