/*
 * When a living entity is attacked while its lifelink flag is set, its partner takes the same
 * amount of damage. A partner is any entity from the level's list whose stored linked name equals
 * the attacked entity's name, and vice versa, and which also has lifelink set, magicimmunity of 0
 * and magiclock of at most 1.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static handler on the Forge event bus.
 */
@Mod.EventBusSubscriber
public class LinkedToLifeProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null) {
			// The float amount widens to double here and is cast back to float when applied.
			execute(event, event.getEntity().m_9236_(), event.getSource(), event.getEntity(), event.getAmount());
		}
	}

	/**
	 * Lets callers run the logic without an event; the event argument is then null.
	 */
	public static void execute(LevelAccessor world, DamageSource damagesource, Entity entity, double amount) {
		execute(null, world, damagesource, entity, amount);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, DamageSource damagesource, Entity entity, double amount) {
		if (damagesource == null || entity == null)
			return;
		// An entity without the capability reads from a fresh PlayerVariables, so the lookup never
		// fails.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).lifelink
				&& !damagesource.m_276093_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:linked_damage")))) {
			{
				// The loop walks a copy, so damage dealt inside it works on a fixed snapshot of
				// the list.
				List<Entity> _entfound = new ArrayList<>(world.m_6907_());
				for (Entity entityiterator : _entfound) {
					// The name check must hold both ways: A linked to "B" and B linked to "A"
					// matches, but not if B names "C". A magiclock of 0 or 1 passes; 2 blocks.
					if (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).lifelink
							&& entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magicimmunity == 0
							&& entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock <= 1
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelinkedname
									.equals((entity.m_5446_().getString()))
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelinkedname
									.equals((entityiterator.m_5446_().getString()))) {
						// The partner takes the same amount as tvdu:linked_damage, which the check
						// above skips, so the hit is not mirrored back. The original attack is
						// neither cancelled nor reduced.
						entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:linked_damage")))), (float) amount);
					}
				}
			}
		}
	}
}
