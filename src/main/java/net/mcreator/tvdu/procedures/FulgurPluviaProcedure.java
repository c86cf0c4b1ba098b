/*
 * Casts a lightning spell that needs 100 magic and uses a 300-tick cooldown keyed "fulgur pluvia".
 * It gathers every entity within 5 blocks of the cast point. For each one that is not the caster,
 * not in the caster's non-empty group and has zero magicimmunity, it spawns a lightning bolt at
 * the target and deals 5 damage credited to the caster. Unlike the other spells here, the cooldown
 * starts before the magic check. So a cast refused for lack of magic still locks the spell for 15
 * seconds.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class FulgurPluviaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;

		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;

		if (entity == null)
			return;


		String spell = "";

		// The spell name doubles as the cooldown key and as the persistent-data key read for the
		// remaining time.
		spell = "fulgur pluvia";


		if (SpellCooldowns.countdownReady(entity, spell)) {

			// 300 ticks is 15 seconds at 20 ticks per second.
			SpellCooldowns.countdownStart(entity, spell, 300);

		} else {
			// Remaining time is the persistent value under the spell key divided by 20 and shown
			// with "##", so 260 prints as "13".
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...",
						new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))), false);

			return;
		}


		// The cost check reads the capability, or a freshly built default when it is absent;
		// ifPresent then deducts only when a real capability exists.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 100) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 100;
				capability.markSyncDirty();
			});
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.component("100 magic is needed..."), false);

			return;
		}

		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS
								.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE,
						1, 1);
			} else {
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS
								.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE,
						1, 1, false);
			}
		}

		Vec3 _center = new Vec3(x, y, z);
		// The box extends 5 in each direction, a 10-block cube, and the list is sorted nearest
		// first, so nearer targets are struck first.
		List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream()
				.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
		for (Entity entityiterator : _entfound) {
			// This burst at the cast point runs before the skip checks, so it repeats once per
			// found entity, the caster included.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_175830_, x, y, z, 100, 0.8, 1.8, 0.8, 1);

			// An empty group name never matches, so ungrouped casters hit everyone but themselves.
			if (!Groups.name(entity).isEmpty() && Groups.name(entity).equals(Groups.name(entityiterator))
					|| entityiterator == entity)
				continue;

			// Targets without the capability are read through a default object, so its
			// magicimmunity value decides for them.
			if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity != 0)
				continue;

			if (world.m_5776_())
				continue;

			if (world instanceof ServerLevel _level) {
				// The bolt is placed on the target's block position, not its exact coordinates.
				LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(_level);
				entityToSpawn.m_20219_(Vec3.m_82539_(
						BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_())));
				entityToSpawn.m_20874_(true);

				_level.m_7967_(entityToSpawn);
			}

			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_175830_, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 100, 0.8, 1.8,
						0.8, 1);

			// Damage of 5 comes from a damage type looked up in the world's registry, with the
			// caster as the source entity.
			entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268450_), entity), (float) 5);
		}
	}
}
