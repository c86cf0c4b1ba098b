/*
 * Casts a repair spell in which a witch with magiclock 0 pays 10 magic per point of the held
 * item's m_41773_ value, which the message calls damage, and that value is then set to 0. The cast
 * needs magiccurrent of at least ten times the value and a value above 1: for example, a value of
 * 25 costs 250. The cast first goes through CastingEffects.blocked, CastingEffects.animate and
 * ExpressionCasting.intercept. On success a sound plays, a server-side player gets a chat message,
 * the magic is deducted and the item value is reset.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ReparusNitProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;

		CastingEffects.animate(entity,false);

		// When intercept returns true the cast ends here. intercept is given a runnable that
		// repeats this same call with the same arguments.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;

		// The three calls above run before this null check, so they receive the entity even when
		// it is null.
		if (entity == null)
			return;
		// A non-living entity reads ItemStack.f_41583_ instead of a held stack. A value of 0 or 1
		// does nothing, and with magiccurrent 240 a value of 25 fails because 240 < 250.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41773_() * 10
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41773_() > 1) {
			// The server side plays the sound with no excluded player, while the client side plays
			// it only locally.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
							SoundSource.VOICE, 1, 1);
				} else {
					_level.m_7785_(x, y, z,
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
							SoundSource.VOICE, 1, 1, false);
				}
			}
			// The message is sent only on the server side, and it reads the value before the reset
			// below.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format(
						"Reforged the item called \"%s\" for %s damage...",
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString(),
						new DecimalFormat("##").format((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41773_())),
						false);
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// Reads magiccurrent again and subtracts ten times the value. This must come
				// before the reset to 0 that follows, or the cost would be 0.
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41773_() * 10;
				capability.markSyncDirty();
			});
			(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41721_(0);
		}
	}
}
