/*
 * Attaches a serializable PlayerVariables instance to qualifying mobs, so mob code can read witch
 * and vampire stats through the same PLAYER_VARIABLES capability used for players. attach uses the
 * same test as supports: the entity must be a Mob that is either a Witch or has the "tvdu"
 * namespace. It then registers the provider and ties its LazyOptional to the entity's
 * invalidation. Saving and loading pass straight through to the stats object.
 */
package net.mcreator.tvdu.mob;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Witch;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class MobSupernaturalStats implements ICapabilitySerializable<CompoundTag> {
	/**
	 * Each provider owns exactly one stats object, created together with the provider.
	 */
	private final TvduModVariables.PlayerVariables stats = new TvduModVariables.PlayerVariables();
	/**
	 * Hands out that same stats object, so edits made through the capability persist through
	 * serializeNBT.
	 */
	private final LazyOptional<TvduModVariables.PlayerVariables> value = LazyOptional.of(() -> stats);

	/**
	 * The mobs attach gives stats to: Mobs that are Witches or whose entity type id has the "tvdu"
	 * namespace.
	 */
	public static boolean supports(Entity entity) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return entity instanceof Mob && (entity instanceof Witch || id != null && id.m_135827_().equals("tvdu"));
	}

	@SubscribeEvent
	public static void attach(AttachCapabilitiesEvent<Entity> event) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(event.getObject().m_6095_());
		if (!(event.getObject() instanceof Mob) || !(event.getObject() instanceof Witch
				|| id != null && id.m_135827_().equals("tvdu"))) return;
		MobSupernaturalStats provider = new MobSupernaturalStats();
		event.addCapability(new ResourceLocation("tvdu:mob_supernatural_stats"), provider);
		// Invalidates the optional when the entity's capabilities are invalidated, so no stale
		// handle keeps returning these stats.
		event.addListener(provider.value::invalidate);
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		// Any capability other than PLAYER_VARIABLES gets an empty optional.
		return cap == TvduModVariables.PLAYER_VARIABLES ? value.cast() : LazyOptional.empty();
	}

	@Override
	public CompoundTag serializeNBT() {
		return stats.serializeNBT();
	}

	@Override
	public void deserializeNBT(CompoundTag tag) {
		stats.deserializeNBT(tag);
	}
}
