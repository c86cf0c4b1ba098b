/*
 * Spends magic to restore the item returned by m_21205_. The cast first passes the shared gates in
 * CastingEffects and ExpressionCasting. It then checks witch, magiclock and magiccurrent in the
 * player-variables capability, the CANDLE effect and the item's m_41773_ value. On success it
 * plays a sound, reports the value in chat, deducts it from magiccurrent and sets the item's value
 * to 0.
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
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ReparusProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// When intercept returns true the cast stops here; the lambda it receives can run this
		// same execute again later with the same arguments.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		// This check comes after blocked, animate and intercept, so those calls receive the entity
		// even when it is null.
		if (entity == null)
			return;
		// The CANDLE test needs a LivingEntity, so the f_41583_ fallbacks never decide the
		// outcome. Example: magiccurrent 50 with m_41773_ 30 passes all tests. An m_41773_ of 1 or
		// 0 fails the last test, so nothing is spent.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= (entity instanceof LivingEntity _livEnt
						? _livEnt.m_21205_()
						: ItemStack.f_41583_).m_41773_()
				&& entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get())
				&& (entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_21205_() : ItemStack.f_41583_).m_41773_() > 1) {
			// m_5776_ picks the branch: when false the sound goes through m_5594_ with a null
			// player, otherwise m_7785_ plays it locally.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE,
							1, 1, false);
				}
			}
			// The chat line is sent only where m_5776_ is false; DecimalFormat "##" prints the
			// value with no fraction digits, e.g. 30.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(
						Localization.format("The item called \"%s\" for %s damage...",
								(entity instanceof LivingEntity _livEnt13 ? _livEnt13.m_21205_() : ItemStack.f_41583_).m_41611_().getString(),
								new DecimalFormat("##").format((entity instanceof LivingEntity _livEnt18
										? _livEnt18.m_21205_()
										: ItemStack.f_41583_).m_41773_())),
						false);
			// The repair costs as much magic as the held item has damage
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// This reads m_41773_ before the stack is set to 0 below; swapping the two steps
				// would subtract 0. With 50 and 30, magiccurrent becomes 20.
				capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent
						- (entity instanceof LivingEntity _livEnt25 ? _livEnt25.m_21205_() : ItemStack.f_41583_).m_41773_();
				// When the capability is absent this lambda never runs and nothing is spent, yet
				// the item's value is still set to 0 on the next statement.
				capability.markSyncDirty();
			});
			(entity instanceof LivingEntity _livEnt27 ? _livEnt27.m_21205_() : ItemStack.f_41583_).m_41721_(0);
		}
	}
}
