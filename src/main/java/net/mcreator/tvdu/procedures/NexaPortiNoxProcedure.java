/*
 * Spell handler that takes 250 magic from one named caster and then sets magiclock from 1 to 0 on
 * nearby entities outside the caster's group. It first defers to CastingEffects.blocked and to
 * ExpressionCasting.intercept, which is given a callback that re-runs this same method. Each
 * qualifying target also triggers the spell sound, a server "weather thunder" command and a zero
 * passed to m_38705_ on its m_36324_ result.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class NexaPortiNoxProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// When intercept returns true the cast is handed off and nothing below runs now. The
		// lambda lets execute run again later with the same arguments.
		if (ExpressionCasting.intercept(entity, () -> NexaPortiNoxProcedure.execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		// Only an entity whose display name equals this fixed string can cast; any other entity
		// returns with no cost and no effect.
		if ((entity.m_5446_().getString()).equals("Quillbrook")) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
				// The caster needs at least 250 current magic. The cost is taken before the level
				// check, so a caster with witchlevel below 8 and expression casting off still pays
				// 250 with no effect.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 250) {
					{
						double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 250;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.magiccurrent = _setval;
							capability.markSyncDirty();
						});
					}
					if (ExpressionCasting.enabled(entity)
							|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 8) {
						// Collects entities in the box built from the cast point with m_82400_(5)
						// and sorts them nearest first. The caster is in this list and is filtered
						// out below.
						for (Entity entityiterator : (List<Entity>) world
								.m_6443_(Entity.class, new AABB(new Vec3(x, y, z), new Vec3(x, y, z)).m_82400_((5)), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(new Vec3(x, y, z)))).toList()) {
							// A target qualifies when it is not the caster, the caster's group
							// name is empty or differs from the target's, its magicimmunity is 0
							// and its magiclock is exactly 1. Targets without the capability read
							// default values.
							if ((entityiterator != entity) && ((Groups.name(entity).equals("")) || !(Groups.name(entity).equals(Groups.name(entityiterator))))
									&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0
									&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 1) {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
									} else {
										_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
												SoundSource.VOICE, 1, 1, false);
									}
								}
								if (world instanceof ServerLevel _level) {
									// Runs at the cast point with permission level 4, once for
									// each qualifying target.
									_level.m_7654_().m_129892_().m_230957_(
											new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
													_level.m_7654_(), null).m_81324_(),
											("weather thunder"));
								}
								{
									// Once magiclock is 0, a later cast skips this target until
									// something sets it back to 1.
									double _setval = 0;
									entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
										capability.magiclock = _setval;
										capability.markSyncDirty();
									});
								}
								if (entityiterator instanceof Player _player)
									_player.m_36324_().m_38705_(0);
							}
						}
					}
				}
			}
		}
	}
}
