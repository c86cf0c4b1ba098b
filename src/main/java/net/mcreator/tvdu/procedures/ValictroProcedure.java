/*
 * Casts a ritual spell that puts level-1 SORROWING on the main-hand item at a cost of 4000 magic.
 * Control passes three guard calls and a null check, then one compound gate on caster, magic
 * state, effect, held items and the block underfoot. On success it deducts magic, marks the
 * capability for sync, plays tvdu:spell_casted and sends particles.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModEnchantments;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class ValictroProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// intercept is given a lambda that re-runs this whole method with every check; when it
		// returns true the cast stops here.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (!SpellCommitment.requireProcedure(entity, "ValictroProcedure"))
			return;
		// Gate: magiclock must be 0 and magiccurrent at least 4000, and ExpressionCasting.enabled
		// waives both witchlevelancestral ≥ 7 and witchlevel ≥ 4. The caster also needs the CANDLE
		// effect, KNIFE in one hand and a vanilla block's item in the other (either way round),
		// and CONCECRATED_SOIL one block below y.
		if (entity == null)
			return;
		// only the player with this UUID can cast this spell
		if (entity.m_20149_().equals("11111111-2222-4333-8444-555555555555")
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 0
				&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral >= 7)
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 4000
				&& (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 4)
				&& entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get())
				&& ((entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get()
						&& (entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21206_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50310_.m_5456_()
						|| (entity instanceof LivingEntity _livEnt4 ? _livEnt4.m_21205_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50310_.m_5456_()
								&& (entity instanceof LivingEntity _livEnt5 ? _livEnt5.m_21206_() : ItemStack.f_41583_).m_41720_() == TvduModItems.KNIFE.get())
				&& world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_60734_() == TvduModBlocks.CONCECRATED_SOIL.get()) {
			(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_).m_41663_((Enchantment) TvduModEnchantments.SORROWING.get(), (int) 1.0);
			// The enchantment lands on whichever item is in the main hand, the knife or the block
			// item. The 4000 gate keeps the new total non-negative, e.g. 4500 becomes 500.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent - 4000;
				capability.markSyncDirty();
			});
			// A server level plays the sound to nearby players, while a client level plays it
			// locally; volume and pitch are both 1.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"))), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z,
							(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"))), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Particles go out only from a ServerLevel: 100 of them, spread 0.5 by 1 by 0.5, speed
			// 1.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_175829_, x, y, z, 100, 0.5, 1, 0.5, 1);
		}
	}
}
