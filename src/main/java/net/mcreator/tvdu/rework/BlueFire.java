/*
 * Tracks whether flame-bearing blocks and entities carry the mod's blue flame marker. ignition
 * takes a block's old and new state and sets ReworkVisuals.BLUE on the new one. It keeps the old
 * colour when the same block simply stays lit, and otherwise takes the colour from
 * ReworkVisuals.blueContext(). run, ignite and light wrap an action between
 * ReworkVisuals.beginFire(actor) and endFire, so any state change reached by that action happens
 * inside the bracket.
 */
package net.mcreator.tvdu.rework;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlueFire {
	/**
	 * Implemented by entities that store a blue-flame flag; blue(Entity) reads it and treats every
	 * other entity as not blue.
	 */
	public interface Burning { boolean tvdu$blueFlame(); void tvdu$blueFlame(boolean value); }
	/**
	 * Checked by subclass, so any block extending one of these five families counts as supported.
	 */
	public static boolean supported(Object block) { return block instanceof BaseFireBlock || block instanceof TorchBlock || block instanceof LanternBlock || block instanceof CampfireBlock || block instanceof AbstractCandleBlock; }
	/**
	 * When the state has BlockStateProperties.f_61443_, that value decides. Otherwise fire, torch
	 * and lantern blocks always count as burning, so a campfire or candle state without the
	 * property reads false.
	 */
	public static boolean burning(BlockState state) { return state.m_61138_(BlockStateProperties.f_61443_) ? state.m_61143_(BlockStateProperties.f_61443_) : state.m_60734_() instanceof BaseFireBlock || state.m_60734_() instanceof TorchBlock || state.m_60734_() instanceof LanternBlock; }
	public static boolean blue(BlockState state) { return state.m_61138_(ReworkVisuals.BLUE) && state.m_61143_(ReworkVisuals.BLUE); }
	/**
	 * Order matters: states without BLUE pass through unchanged, unlit states are forced to false,
	 * and a block that keeps its type while already burning keeps its old colour. Only a fresh
	 * ignition reads blueContext(); when both states are Blocks.f_50684_, with no blue context but
	 * a fire context, the state is first converted to Blocks.f_50683_ and then gets BLUE false.
	 */
	public static BlockState ignition(BlockState old, BlockState next) { if(!next.m_61138_(ReworkVisuals.BLUE)) return next; if(!burning(next)) return next.m_61124_(ReworkVisuals.BLUE, false); if(old.m_60734_() == next.m_60734_() && burning(old)) return next.m_61124_(ReworkVisuals.BLUE, blue(old)); if(next.m_60713_(Blocks.f_50684_) && old.m_60713_(Blocks.f_50684_) && !ReworkVisuals.blueContext() && ReworkVisuals.hasFireContext()) next = Blocks.f_50683_.m_152465_(next); return next.m_61124_(ReworkVisuals.BLUE, ReworkVisuals.blueContext()); }
	/**
	 * endFire sits in finally, so the bracket is closed even when the operation throws.
	 */
	public static void run(Entity actor, Runnable operation) { ReworkVisuals.beginFire(actor); try { operation.run(); } finally { ReworkVisuals.endFire(); } }
	public static void ignite(Entity target, int seconds, Entity actor) { run(actor, () -> target.m_20254_(seconds)); }
	/**
	 * Only a state that has f_61443_ and is currently unlit is changed; anything else is left
	 * alone, though the begin/end bracket still runs.
	 */
	public static void light(Level level, BlockPos pos, Entity actor) { run(actor, () -> { BlockState state = level.m_8055_(pos); if(state.m_61138_(BlockStateProperties.f_61443_) && !burning(state)) level.m_46597_(pos, state.m_61124_(BlockStateProperties.f_61443_, true)); }); }
	public static boolean blue(Entity entity) { return entity instanceof Burning burning && burning.tvdu$blueFlame(); }
}
