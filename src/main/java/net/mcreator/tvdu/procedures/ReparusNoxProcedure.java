/*
 * Casts a partial repair spell in which a witch with magiclock 0, at least 100 magiccurrent and
 * the CANDLE effect pays a flat 100 magic. The held item's value is then set through m_41721_ to
 * half its m_41776_ value. The cast first goes through CastingEffects.blocked,
 * CastingEffects.animate and ExpressionCasting.intercept. On success a sound plays, the magic is
 * deducted, the item is changed and a server-side player gets a chat message.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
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

public class ReparusNoxProcedure {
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
		// A non-living entity fails the CANDLE check, so only living entities can cast.
		// magiccurrent of exactly 100 is enough and leaves 0.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 100
				&& (entity instanceof LivingEntity _entity1 && _entity1.m_21023_(TvduModMobEffects.CANDLE.get()))) {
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
			// Subtracts a fixed 100 whatever the item's state, so magiccurrent 130 becomes 30. The
			// item change and the message come after this.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 100;
				capability.markSyncDirty();
			});

			(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
					.m_41721_((int) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41776_() * 0.5));
			// The message is built after the item was changed, so it shows the new value. For
			// example, an m_41776_ of 251 sets (int) 125.5 = 125, and the message shows 125.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format(
						"The item called \"%s\" for %s damage...",
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString(),
						new DecimalFormat("##").format((entity instanceof LivingEntity _livEnt_1 ? _livEnt_1.m_21205_() : ItemStack.f_41583_).m_41773_())),
						false);
		}
	}
}
