/*
 * Casts the "venez" spell. It stops early when CastingEffects blocks the caster or
 * ExpressionCasting intercepts the cast. Otherwise it starts a 100-tick cooldown and, if the
 * caster holds at least 75 magic, spends that magic, plays the cast sound and passes each living
 * entity within 4.5 blocks to BloodExtraction.extract for a player caster. It then sends the
 * incantation to nearby players. While the cooldown is still running, the caster is told the
 * seconds left instead.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.BloodExtraction;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class VenezProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// When intercept returns true, this call ends here; the lambda lets it run execute again
		// later with the same arguments.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		Entity sourceactor = entity;
		String spell = "";
		if (sourceactor == null)
			return;
		spell = "venez";
		if (SpellCooldowns.countdownReady(sourceactor, spell)) {
			// The cooldown starts before the magic check, so a cast with too little magic still
			// uses up the cooldown.
			SpellCooldowns.countdownStart(sourceactor, spell, 100);
			if ((sourceactor.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 75) {
				sourceactor.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					// The new value comes from a fresh read of the capability, so 80 magic becomes
					// 5; markSyncDirty flags the change for syncing.
					capability.magiccurrent = (sourceactor.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 75;
					capability.markSyncDirty();
				});
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					// The box reaches 4.5 blocks from the point along each axis, making a cube 9
					// blocks wide, and the hits are sorted nearest first by squared distance.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_n -> _n.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Each bleeding target gives the caster a blood clot of its own, tagged with
						// its owner's data.
						if (sourceactor instanceof Player _player && entityiterator instanceof LivingEntity _livEnt)
							BloodExtraction.extract(_player, _livEnt);
					}
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_n -> _n.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Only players inside the same box get the chant, and the caster's display
						// name is shown in angle brackets.
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>Venez sanguis. Venez sanguis, Venez sanguis la force de la bête à moi.", entity.m_5446_().getString()), false);
					}
				}
			}
		} else {
			// The ticks left are read from persistent data under the spell name and divided by 20,
			// so 60 ticks prints "3".
			if (sourceactor instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((sourceactor.getPersistentData().m_128459_(spell)) / 20)),
						false);
		}
	}
}
