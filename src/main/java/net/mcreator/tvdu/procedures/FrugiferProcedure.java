/*
 * Spends 100 magic to feed bone meal to every growable block in a 9 by 3 by 9 box around the cast
 * point, then announces the incantation to players within 4.5 blocks. The checks run in order:
 * casting block, animation, expression intercept, null, the "frugifer" countdown, then magic;
 * failing either of the last two only sends the caster a chat message and spends nothing.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Frugifer: for 100 magic, every plant within 4 blocks of the cast point that bone meal grows is
 * fed until it stops growing (at most 8 times, a crop's 7 stages and one more). A second cast
 * waits out the "frugifer" countdown of 200 ticks.
 */
public class FrugiferProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// When the expression layer claims the cast, it is handed a callback that calls this same
		// method, and the rest of this run is skipped.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String spell = "";
		spell = "frugifer";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 100) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = capability.magiccurrent - 100;
					capability.markSyncDirty();
				});
				SpellCooldowns.countdownStart(entity, spell, 200);
				if (world instanceof Level _level) {
					// The server plays the cast sound with no player excluded, so the caster hears
					// it too; a client-side run only plays it locally.
					if (!_level.m_5776_())
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					else
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					// A plant is fed again while the last bone meal grew it, so a crop ripens while
					// grass, which grows around itself, is fed once.
					ItemStack boneMeal = new ItemStack(Items.f_42499_);
					// The corners are floored to block positions, so x 10.7 gives columns 6 to 14:
					// 9 by 3 by 9, or 243 positions, each tried in turn.
					for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274561_(x - 4, y - 1, z - 4), BlockPos.m_274561_(x + 4, y + 1, z + 4))) {
						BlockState before = null;
						// Block states are shared instances, so the identity test shows whether
						// the last feeding changed the block; before starts null, so every
						// position is fed at least once.
						for (int i = 0; i < 8 && _level.m_8055_(pos) != before; i++) {
							before = _level.m_8055_(pos);
							BoneMealItem.m_40627_(boneMeal, _level, pos);
						}
					}
				}
				Vec3 _center = new Vec3(x, y, z);
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true)) {
					if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.format("<%s>Frugifer", entity.m_5446_().getString()), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("Not enough magic!"), false);
			}
		} else {
			// The value under the spell key is divided by 20 ticks per second and rounded by the
			// two-digit pattern to a whole number, so 150 gives 7.5 and shows as 8.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20)), false);
		}
	}
}
