// Stand-in for Forge's ForgeConfigSpec (not the real one): the builder records each value's path, default and validator; a value holds its
// default until set (no file is read or written); isLoaded turns true when ConfigTracker loads the spec.
package net.minecraftforge.common;

import net.minecraftforge.fml.config.IConfigSpec;

import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
	private final List<ConfigValue<?>> values;
	private boolean loaded;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public List<ConfigValue<?>> getValues() {
		return values;
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public Builder push(String name) {
			path.addAll(Arrays.asList(name.split("\\.")));
			return this;
		}

		public Builder pop() {
			return pop(1);
		}

		public Builder pop(int count) {
			if (count > path.size())
				throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + path);
			for (int i = 0; i < count; i++)
				path.remove(path.size() - 1);
			return this;
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = null;
			return value;
		}

		private List<String> path(String name) {
			List<String> full = new ArrayList<>(path);
			full.addAll(Arrays.asList(name.split("\\.")));
			return full;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue) {
			return define(path, defaultValue, o -> o != null && defaultValue.getClass().isInstance(o));
		}

		public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
			return add(new ConfigValue<>(path(path), defaultValue, validator, comment));
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(path(path), defaultValue, comment));
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(path(path), defaultValue, o -> o instanceof Integer i && i >= min && i <= max, comment));
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
			return add(new DoubleValue(path(path), defaultValue, o -> o instanceof Double d && d >= min && d <= max, comment));
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(new ArrayList<>(values));
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final T defaultValue;
		private final Predicate<Object> validator;
		private final String comment;
		private T value;
		private boolean set;

		ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.validator = validator;
			this.comment = comment;
		}

		public List<String> getPath() {
			return new ArrayList<>(path);
		}

		@Override
		public T get() {
			// This returns the default until set is called, even before the spec is loaded, unlike
			// Forge, which throws IllegalStateException when a value is read before its config is
			// loaded.
			return set ? value : defaultValue;
		}

		public void set(T value) {
			// The value is kept only in this object, whereas Forge writes it into the loaded
			// config and clears its cached value.
			this.value = value;
			this.set = true;
		}

		public boolean isValid(Object value) {
			return validator.test(value);
		}

		/**
		 * This does nothing here, while Forge's save writes the config out to its file.
		 */
		public void save() {
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(List<String> path, boolean defaultValue, String comment) {
			super(path, defaultValue, o -> o instanceof Boolean, comment);
		}
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(List<String> path, int defaultValue, Predicate<Object> validator, String comment) {
			super(path, defaultValue, validator, comment);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(List<String> path, double defaultValue, Predicate<Object> validator, String comment) {
			super(path, defaultValue, validator, comment);
		}
	}
}
