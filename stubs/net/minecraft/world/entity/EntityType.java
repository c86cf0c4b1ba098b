// Stand-in for Minecraft's EntityType (not the real one): factory, category, size, id (from the Forge registry), fire immunity, create/spawn and loading from NBT; a few vanilla types, registered under their game ids.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public static final EntityType<net.minecraft.world.entity.decoration.ArmorStand> f_20529_ = vanilla("armor_stand", net.minecraft.world.entity.decoration.ArmorStand::new, MobCategory.MISC, 0.5F, 1.975F);
	public static final EntityType<net.minecraft.world.entity.ambient.Bat> f_20549_ = vanilla("bat", net.minecraft.world.entity.ambient.Bat::new, MobCategory.AMBIENT, 0.5F, 0.9F);
	public static final EntityType<net.minecraft.world.entity.monster.Blaze> f_20551_ = fireImmune(vanilla("blaze", net.minecraft.world.entity.monster.Blaze::new, MobCategory.MONSTER, 0.6F, 1.8F));
	public static final EntityType<net.minecraft.world.entity.monster.Creeper> f_20558_ = vanilla("creeper", net.minecraft.world.entity.monster.Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F);
	public static final EntityType<ExperienceOrb> f_20570_ = vanilla("experience_orb", ExperienceOrb::new, MobCategory.MISC, 0.5F, 0.5F);
	public static final EntityType<net.minecraft.world.entity.boss.enderdragon.EnderDragon> f_20565_ = fireImmune(vanilla("ender_dragon", net.minecraft.world.entity.boss.enderdragon.EnderDragon::new, MobCategory.MONSTER, 16.0F, 8.0F));
	public static final EntityType<net.minecraft.world.entity.monster.Husk> f_20458_ = vanilla("husk", net.minecraft.world.entity.monster.Husk::new, MobCategory.MONSTER, 0.6F, 1.95F);
	public static final EntityType<net.minecraft.world.entity.animal.IronGolem> f_20460_ = vanilla("iron_golem", net.minecraft.world.entity.animal.IronGolem::new, MobCategory.MISC, 1.4F, 2.7F);
	public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = vanilla("item", net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F);
	public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F);
	public static final EntityType<net.minecraft.world.entity.monster.piglin.Piglin> f_20511_ = vanilla("piglin", net.minecraft.world.entity.monster.piglin.Piglin::new, MobCategory.MONSTER, 0.6F, 1.95F);
	public static final EntityType<net.minecraft.world.entity.monster.piglin.PiglinBrute> f_20512_ = vanilla("piglin_brute", net.minecraft.world.entity.monster.piglin.PiglinBrute::new, MobCategory.MONSTER, 0.6F, 1.95F);
	public static final EntityType<net.minecraft.world.entity.animal.Sheep> f_20520_ = vanilla("sheep", net.minecraft.world.entity.animal.Sheep::new, MobCategory.CREATURE, 0.9F, 1.3F);
	public static final EntityType<net.minecraft.world.entity.monster.Skeleton> f_20524_ = vanilla("skeleton", net.minecraft.world.entity.monster.Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F);
	public static final EntityType<net.minecraft.world.entity.projectile.Snowball> f_20477_ = vanilla("snowball", net.minecraft.world.entity.projectile.Snowball::new, MobCategory.MISC, 0.25F, 0.25F);
	public static final EntityType<net.minecraft.world.entity.npc.Villager> f_20492_ = vanilla("villager", net.minecraft.world.entity.npc.Villager::new, MobCategory.MISC, 0.6F, 1.95F);
	public static final EntityType<net.minecraft.world.entity.monster.warden.Warden> f_217015_ = fireImmune(vanilla("warden", net.minecraft.world.entity.monster.warden.Warden::new, MobCategory.MONSTER, 0.9F, 2.9F));
	public static final EntityType<net.minecraft.world.entity.monster.Witch> f_20495_ = vanilla("witch", net.minecraft.world.entity.monster.Witch::new, MobCategory.MONSTER, 0.6F, 1.95F);
	public static final EntityType<net.minecraft.world.entity.boss.wither.WitherBoss> f_20496_ = fireImmune(vanilla("wither", net.minecraft.world.entity.boss.wither.WitherBoss::new, MobCategory.MONSTER, 0.9F, 3.5F));
	public static final EntityType<net.minecraft.world.entity.monster.WitherSkeleton> f_20497_ = fireImmune(vanilla("wither_skeleton", net.minecraft.world.entity.monster.WitherSkeleton::new, MobCategory.MONSTER, 0.7F, 2.4F));
	public static final EntityType<net.minecraft.world.entity.animal.Wolf> f_20499_ = vanilla("wolf", net.minecraft.world.entity.animal.Wolf::new, MobCategory.CREATURE, 0.6F, 0.85F);
	public static final EntityType<net.minecraft.world.entity.monster.Zombie> f_20501_ = vanilla("zombie", net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F);
	public static final EntityType<net.minecraft.world.entity.monster.ZombifiedPiglin> f_20531_ = fireImmune(vanilla("zombified_piglin", net.minecraft.world.entity.monster.ZombifiedPiglin::new, MobCategory.MONSTER, 0.6F, 1.95F));
	public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F);
	public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = f_20461_;
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = f_20465_;
	public static final EntityType<net.minecraft.world.entity.npc.Villager> VILLAGER = f_20492_;
	public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = f_20532_;
	public static final EntityType<net.minecraft.world.entity.animal.Wolf> WOLF = f_20499_;

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final EntityDimensions dimensions;
	private final boolean serialize;
	private String descriptionId;
	private boolean fireImmune;

	private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, MobCategory category, float width, float height) {
		// Every type given a factory is saved with its entity in this stub, the lightning bolt
		// included; the game marks the lightning bolt and player types as never saved.
		EntityType<T> type = new EntityType<>(factory, category, EntityDimensions.m_20395_(width, height), factory != null);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
		return type;
	}

	private static <T extends Entity> EntityType<T> fireImmune(EntityType<T> type) {
		type.fireImmune = true;
		return type;
	}

	public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean serialize) {
		this.factory = factory;
		this.category = category;
		this.dimensions = dimensions;
		this.serialize = serialize;
	}

	public static ResourceLocation m_20613_(EntityType<?> type) {
		return type == null ? null : ForgeRegistries.ENTITY_TYPES.getKey(type);
	}
	public static ResourceLocation getKey(EntityType<?> type) { return m_20613_(type); }

	public static Optional<EntityType<?>> m_20632_(String id) {
		ResourceLocation key = ResourceLocation.m_135820_(id);
		return key != null && ForgeRegistries.ENTITY_TYPES.containsKey(key) ? Optional.of(ForgeRegistries.ENTITY_TYPES.getValue(key)) : Optional.empty();
	}
	public static Optional<EntityType<?>> m_20637_(CompoundTag tag) { return m_20632_(tag.m_128461_("id")); }


	public static Optional<Entity> m_20642_(CompoundTag tag, Level level) {
		return m_20637_(tag).map(type -> type.m_20615_(level)).map(entity -> {
			entity.m_20258_(tag);
			return entity;
		});
	}
	public static Optional<Entity> create(CompoundTag tag, Level level) { return m_20642_(tag, level); }
	public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> onLoad) {
		Entity entity = m_20642_(tag, level).map(onLoad).orElse(null);
		if (entity == null)
			return null;
		if (tag.m_128425_("Passengers", 9)) {
			net.minecraft.nbt.ListTag list = tag.m_128437_("Passengers", 10);
			for (int i = 0; i < list.size(); i++) {
				Entity passenger = m_20645_(list.m_128728_(i), level, onLoad);
				if (passenger != null)
					passenger.m_7998_(entity, true);
			}
		}
		return entity;
	}

	public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
	public T create(Level level) { return m_20615_(level); }
	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) { return m_262455_(level, null, null, pos, reason, false, false); }
	public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) { return m_262496_(level, pos, reason); }
	public T m_262455_(ServerLevel level, CompoundTag tag, java.util.function.Consumer<T> setup, BlockPos pos, MobSpawnType reason, boolean alignToBottom, boolean yOffset) {
		T entity = m_262451_(level, tag, setup, pos, reason, alignToBottom, yOffset);
		// Only the entity itself is added; the game adds it together with its passengers and then
		// has a mob play its ambient sound.
		if (entity != null)
			level.m_7967_(entity);
		return entity;
	}
	public T m_262451_(ServerLevel level, CompoundTag tag, java.util.function.Consumer<T> setup, BlockPos pos, MobSpawnType reason, boolean alignToBottom, boolean yOffset) {
		T entity = m_20615_(level);
		if (entity == null)
			return null;
		// The two offset flags are ignored, so the entity always stands at the block's floor
		// height; the game raises it by an offset worked out from the block's collision shape when
		// they are set.
		entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.m_213780_().m_188501_() * 360.0F, 0.0F);
		if (entity instanceof Mob mob) {
			mob.m_5616_(mob.m_146908_());
			mob.m_5618_(mob.m_146908_());
			mob.m_6518_(level, level.m_6436_(mob.m_20183_()), reason, null, tag);
		}
		if (tag != null && tag.m_128441_("EntityTag")) {
			CompoundTag data = entity.m_20240_(new CompoundTag());
			java.util.UUID uuid = entity.m_20148_();
			data.m_128391_(tag.m_128469_("EntityTag"));
			entity.m_20084_(uuid);
			entity.m_20258_(data);
		}
		if (setup != null)
			setup.accept(entity);
		return entity;
	}

	public MobCategory m_20674_() { return category; }
	public MobCategory getCategory() { return m_20674_(); }
	public EntityDimensions m_20680_() { return dimensions; }
	public EntityDimensions getDimensions() { return m_20680_(); }
	public boolean m_20584_() { return serialize; }
	public boolean m_20672_() { return fireImmune; }
	public String m_20675_() {
		if (descriptionId == null) {
			ResourceLocation key = m_20613_(this);
			// An unregistered type gives "entity.unregistered" in this stub, unlike the game,
			// which gives "entity.unregistered_sadface".
			descriptionId = key == null ? "entity.unregistered" : "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
		}
		return descriptionId;
	}
	public String getDescriptionId() { return m_20675_(); }
	public Component m_20676_() { return Component.m_237115_(m_20675_()); }
	public boolean m_204039_(TagKey<EntityType<?>> tag) { return net.minecraft.tags.TagLoader.contains(tag, m_20613_(this)); }
	public boolean is(TagKey<EntityType<?>> tag) { return m_204039_(tag); }

	@Override
	public String toString() {
		// Returns the registry key, such as minecraft:zombie; the game's toString returns the
		// description id instead.
		ResourceLocation key = m_20613_(this);
		return key == null ? "entity.unregistered" : key.toString();
	}

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
		private boolean serialize = true;
		private int trackingRange = 5;
		private int updateInterval = 3;
		private boolean velocityUpdates = true;
		private BiFunction<net.minecraftforge.network.PlayMessages.SpawnEntity, Level, T> clientFactory;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return m_20704_(factory, category); }
		public Builder<T> m_20699_(float width, float height) {
			this.dimensions = EntityDimensions.m_20395_(width, height);
			return this;
		}
		public Builder<T> sized(float width, float height) { return m_20699_(width, height); }
		public Builder<T> m_20702_(int range) {
			this.trackingRange = range;
			return this;
		}
		public Builder<T> m_20717_(int interval) {
			this.updateInterval = interval;
			return this;
		}
		public Builder<T> setTrackingRange(int range) { return m_20702_(range); }
		public Builder<T> setUpdateInterval(int interval) { return m_20717_(interval); }
		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			this.velocityUpdates = value;
			return this;
		}
		public Builder<T> setCustomClientFactory(BiFunction<net.minecraftforge.network.PlayMessages.SpawnEntity, Level, T> factory) {
			this.clientFactory = factory;
			return this;
		}
		/**
		 * The id is ignored, and the tracking range, update interval, velocity-update flag and
		 * client factory stay in the builder; serialize can't be turned off either. The game's
		 * build hands all of these to the type and, for a saved type, looks the id up in the data
		 * fixer.
		 */
		public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, dimensions, serialize); }
		public EntityType<T> build(String id) { return m_20712_(id); }
	}
}
