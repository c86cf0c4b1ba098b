// Stand-in for Minecraft's RandomSource (not the real one): the legacy 48-bit generator (java.util.Random's algorithm) with the host's helpers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource create() {
		return new Legacy(new Random().nextLong());
	}

	static RandomSource m_216327_() {
		return create();
	}

	static RandomSource create(long seed) {
		return new Legacy(seed);
	}

	static RandomSource m_216335_(long seed) {
		return create(seed);
	}

	RandomSource m_213769_();

	void m_188584_(long seed);

	int m_188502_();

	int m_188503_(int bound);

	long m_188505_();

	boolean m_188499_();

	float m_188501_();

	double m_188500_();

	double m_188583_();

	default RandomSource fork() {
		return m_213769_();
	}

	default void setSeed(long seed) {
		m_188584_(seed);
	}

	default int nextInt() {
		return m_188502_();
	}

	default int nextInt(int bound) {
		return m_188503_(bound);
	}

	default int m_216339_(int min, int max) {
		return m_188503_(max - min + 1) + min;
	}

	default int nextIntBetweenInclusive(int min, int max) {
		return m_216339_(min, max);
	}

	default int m_216332_(int min, int max) {
		if (min >= max)
			throw new IllegalArgumentException("bound - origin is non positive");
		return min + m_188503_(max - min);
	}

	default int nextInt(int min, int max) {
		return m_216332_(min, max);
	}

	default long nextLong() {
		return m_188505_();
	}

	default boolean nextBoolean() {
		return m_188499_();
	}

	default float nextFloat() {
		return m_188501_();
	}

	default double nextDouble() {
		return m_188500_();
	}

	default double nextGaussian() {
		return m_188583_();
	}

	default double m_216328_(double center, double deviation) {
		return center + deviation * (m_188500_() - m_188500_());
	}

	default double triangle(double center, double deviation) {
		return m_216328_(center, deviation);
	}

	class Legacy implements RandomSource {
		/**
		 * java.util.Random tolerates calls from several threads, while Minecraft's
		 * LegacyRandomSource throws when it detects concurrent use.
		 */
		private final Random random;

		Legacy(long seed) {
			this.random = new Random(seed);
		}

		public RandomSource m_213769_() {
			return new Legacy(random.nextLong());
		}

		public void m_188584_(long seed) {
			random.setSeed(seed);
		}

		public int m_188502_() {
			return random.nextInt();
		}

		public int m_188503_(int bound) {
			if (bound <= 0)
				throw new IllegalArgumentException("Bound must be positive");
			return random.nextInt(bound);
		}

		public long m_188505_() {
			return random.nextLong();
		}

		public boolean m_188499_() {
			return random.nextBoolean();
		}

		public float m_188501_() {
			return random.nextFloat();
		}

		public double m_188500_() {
			return random.nextDouble();
		}

		public double m_188583_() {
			return random.nextGaussian();
		}
	}
}
