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

public interface LevelAccessor extends LevelReader, EntityGetter {
	long m_8044_();

	default long dayTime() {
		return m_8044_();
	}

	default float m_46942_(float partial) {
		return m_6042_().m_63904_(m_8044_());
	}

	default float getTimeOfDay(float partial) {
		return m_46942_(partial);
	}

	default int m_46941_() {
		return m_6042_().m_63936_(m_8044_());
	}

	default int getMoonPhase() {
		return m_46941_();
	}

	default float m_46940_() {
		return DimensionMoon.BRIGHTNESS[m_46941_()];
	}

	default float getMoonBrightness() {
		return m_46940_();
	}

	LevelData m_6106_();

	default LevelData getLevelData() {
		return m_6106_();
	}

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

	default DifficultyInstance m_6436_(BlockPos pos) {
		return new DifficultyInstance(m_46791_(), m_8044_(), 0L, m_46941_() / 8.0F);
	}

	default DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		return m_6436_(pos);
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

	default void m_6289_(BlockPos pos, Block block) {
	}

	default void blockUpdated(BlockPos pos, Block block) {
		m_6289_(pos, block);
	}

	void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

	default void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_5594_(except, pos, sound, source, volume, pitch);
	}

	default void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source) {
		m_5594_(except, pos, sound, source, 1.0F, 1.0F);
	}

	void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

	default void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		m_7106_(particle, x, y, z, dx, dy, dz);
	}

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

	default void m_220400_(Entity entity, net.minecraft.world.level.gameevent.GameEvent event, BlockPos pos) {
	}

	default void gameEvent(Entity entity, net.minecraft.world.level.gameevent.GameEvent event, BlockPos pos) {
		m_220400_(entity, event, pos);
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

	default boolean removeBlock(BlockPos pos, boolean moving) {
		return m_7471_(pos, moving);
	}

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

	default boolean addFreshEntity(Entity entity) {
		return m_7967_(entity);
	}

	final class DimensionMoon {
		static final float[] BRIGHTNESS = { 1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F };
	}
}
