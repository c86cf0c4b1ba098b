// Stand-in for Minecraft's LevelAccessor (not the real one): a level that can be read and written: blocks, entities, ticks, time, sounds and particles (the last two do nothing).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.LevelData;

/**
 * Gives read and write access to a level, with each named helper forwarding to an m_ method.
 * Unlike Minecraft, a fluid tick scheduled through m_186469_ is dropped, because that default body
 * is empty.
 */
public interface LevelAccessor extends LevelReader, EntityGetter {
	long m_8044_();

	default long dayTime() {
		return m_8044_();
	}

	default float m_46942_(float partial) {
		return m_6042_().m_63904_(m_8044_());
	}

	default int m_46941_() {
		return m_6042_().m_63936_(m_8044_());
	}

	LevelData m_6106_();

	MinecraftServer m_7654_();

	default MinecraftServer getServer() {
		return m_7654_();
	}

	default Difficulty m_46791_() {
		return m_6106_().m_5472_();
	}

	default Difficulty getDifficulty() {
		return m_46791_();
	}

	/**
	 * Minecraft passes the chunk's inhabited time and the moon brightness when the chunk is
	 * loaded. Here the inhabited time is always 0L and the last argument is m_46941_() / 8, so 6
	 * gives 0.75F.
	 */
	default DifficultyInstance m_6436_(BlockPos pos) {
		return new DifficultyInstance(m_46791_(), m_8044_(), 0L, m_46941_() / 8.0F);
	}

	void m_186460_(BlockPos pos, Block block, int delay);

	default void scheduleTick(BlockPos pos, Block block, int delay) {
		m_186460_(pos, block, delay);
	}

	default void m_186469_(BlockPos pos, Fluid fluid, int delay) {
	}

	default void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
		m_186469_(pos, fluid, delay);
	}

	RandomSource m_213780_();

	default RandomSource getRandom() {
		return m_213780_();
	}

	void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

	default void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_5594_(except, pos, sound, source, volume, pitch);
	}

	default void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source) {
		m_5594_(except, pos, sound, source, 1.0F, 1.0F);
	}

	void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

	void m_5898_(Player except, int type, BlockPos pos, int data);

	default void m_46796_(int type, BlockPos pos, int data) {
		m_5898_(null, type, pos, data);
	}

	default void levelEvent(int type, BlockPos pos, int data) {
		m_46796_(type, pos, data);
	}

	default void levelEvent(Player except, int type, BlockPos pos, int data) {
		m_5898_(except, type, pos, data);
	}

	boolean m_7731_(BlockPos pos, BlockState state, int flags, int recursion);

	default boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		return m_7731_(pos, state, flags, 512);
	}

	default boolean setBlock(BlockPos pos, BlockState state, int flags) {
		return m_7731_(pos, state, flags);
	}

	default boolean setBlock(BlockPos pos, BlockState state, int flags, int recursion) {
		return m_7731_(pos, state, flags, recursion);
	}

	boolean m_7471_(BlockPos pos, boolean moving);

	boolean m_7740_(BlockPos pos, boolean drop, Entity entity, int recursion);

	default boolean m_46953_(BlockPos pos, boolean drop, Entity entity) {
		return m_7740_(pos, drop, entity, 512);
	}

	default boolean destroyBlock(BlockPos pos, boolean drop, Entity entity) {
		return m_46953_(pos, drop, entity);
	}

	default boolean m_46961_(BlockPos pos, boolean drop) {
		return m_7740_(pos, drop, null, 512);
	}

	default boolean destroyBlock(BlockPos pos, boolean drop) {
		return m_46961_(pos, drop);
	}

	boolean m_7967_(Entity entity);

	final class DimensionMoon {
		static final float[] BRIGHTNESS = { 1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F };
	}
}
