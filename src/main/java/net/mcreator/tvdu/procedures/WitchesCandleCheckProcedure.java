/*
 * On player ticks where m_5776_ is false and f_19797_ is a multiple of 20, scans a 7 by 7 by 7
 * cube around the player for a block in the forge:candles tag whose f_61443_ property is true. On
 * the first match it applies the mod's CANDLE effect for 60 ticks. It acts only for players whose
 * capability has magiclock 0 and witch at least 1.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WitchesCandleCheckProcedure {
	private static final TagKey<Block> CANDLES = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "candles"));

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// Limiting the scan to multiples of 20 keeps its 343 block reads from running on every
			// tick.
			if (!event.player.m_9236_().m_5776_() && event.player.f_19797_ % 20 == 0) {
				execute(event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
			}
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity instanceof LivingEntity _entity && !world.m_5776_()) {
			// ifPresent skips entities without the capability entirely, rather than reading a
			// default object.
			_entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				TvduModVariables.PlayerVariables _playerCap = capability;
				if (_playerCap.magiclock == 0 && !(_playerCap.witch < 1)) {
					// the first lit candle found nearby grants the effect
					for (int sx = -3; sx <= 3; sx++) {
						for (int sy = -3; sy <= 3; sy++) {
							for (int sz = -3; sz <= 3; sz++) {
								BlockPos _bp = BlockPos.m_274561_(x + sx, y + sy, z + sz);
								// Positions that fail m_46805_ are skipped before any block state
								// is read.
								if (world.m_46805_(_bp)) {
									BlockState _bs = world.m_8055_(_bp);
									if (_bs.m_204336_(CANDLES)) {
										// m_61138_ confirms the state has the f_61443_ property
										// before m_61143_ reads it, because candle-tagged blocks
										// need not all carry that property.
										if (_bs.m_61138_(BlockStateProperties.f_61443_)) {
											if (_bs.m_61143_(BlockStateProperties.f_61443_) == true) {
												_entity.m_7292_(new MobEffectInstance(TvduModMobEffects.CANDLE.get(), 60, 0, false, false));
												// return leaves the whole lambda and ends all three
												// loops, so the effect is applied at most once per
												// call.
												return;
											}
										}
									}
								}
							}
						}
					}
				}
			});
		}
	}
}
