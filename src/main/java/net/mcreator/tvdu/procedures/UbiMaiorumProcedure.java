/*
 * Tells a qualified witch the well coordinates kept in the world's map variables, as three chat
 * lines for x, y and z. It has no magic cost and no cooldown. A failed requirement ends the call
 * silently, with no sound or message.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class UbiMaiorumProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;

		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> { execute(world, x, y, z, entity); })) return;
		if (entity == null) return;

		// Needs ancestral level 1 or expression casting, plus witch at least 1 and magiclock
		// exactly 0; expression casting does not stand in for the witch or magiclock checks.
		if ((ExpressionCasting.enabled(entity)|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelancestral >= (double) 1) && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= (double) 1
		 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == (double) 0) {
			// The sound plays before the coordinates are sent, server-side to nearby players or
			// locally on a client.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1, false);
				}
			}
			// Each line reads the map variables again and is sent only on the server side, so a
			// client-side call only plays the sound.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("x - " + (TvduModVariables.MapVariables.get(world).wellx)), (false));
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("y - " + (TvduModVariables.MapVariables.get(world).welly)), (false));
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("z - " + (TvduModVariables.MapVariables.get(world).wellz)), (false));
		}
	}
}
