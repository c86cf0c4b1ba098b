/*
 * Casts an area spell for a caster whose display name is exactly "SampleMage". If that caster has
 * magiclock 0 and at least 250 magic, it spends 250 magic once, then walks every entity within 5
 * blocks of the cast point, nearest first. Each target outside the caster's group with
 * magicimmunity 0 and magiclock 0 triggers the cast sound and a "weather thunder" command. That
 * target then gets magiclock 1 and, if it is a player, a food level of 0.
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
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class NexaPortiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A blocked caster stops here, before any animation, interception or cost.
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, false);
		// Lets ExpressionCasting take over the cast, handing it this procedure to run again.
		if (ExpressionCasting.intercept(entity, () -> NexaPortiProcedure.execute(world, x, y, z, entity)))
			return;
		double xdir = 0;
		double ydir = 0;
		double zdir = 0;
		boolean autoTrigger = false;
		if (entity == null)
			return;
		if (entity.m_5446_().getString().equals("SampleMage") && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 250) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// Reads the balance again and subtracts 250, so 300 becomes 50. This is spent once
				// per cast even when no target qualifies.
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 250;
				capability.markSyncDirty();
			});
			{
				Vec3 _center = new Vec3(x, y, z);
				// The box reaches 5 blocks in every direction from the point, and sorting by
				// squared distance handles nearer targets first.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5.0), e -> true).stream().sorted(Comparator.comparingDouble(_ent -> _ent.m_20238_(_center)))
						.toList();
				for (Entity entityiterator : _entfound) {
					// When the caster has an empty group name, every other entity passes this
					// test; otherwise entities sharing the caster's group name are spared.
					if (entityiterator != entity && (Groups.name(entity).equals("") || !Groups.name(entity).equals(Groups.name(entityiterator)))
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
						if (world instanceof Level _level) {
							// On the server the sound is played at the point for nearby players;
							// on the client it plays locally.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
							}
						}
						// Runs once per qualifying target, so three targets issue the command
						// three times.
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"weather thunder");
						// Once its magiclock is 1, this target fails the magiclock test of any
						// later cast until something resets it.
						entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.magiclock = 1;
							capability.markSyncDirty();
						});
						if (entityiterator instanceof Player _player)
							_player.m_36324_().m_38705_(0);
					}
				}
			}
		}
	}
}
