/*
 * Parses a JSON player-animation description into an immutable clip of per-bone, per-channel
 * keyframe tracks, and samples those tracks at a given time. parse checks the top-level properties
 * and normalizes each bone name against the six allowed player bones. It sorts each channel's keys
 * by time through a TreeMap, then derives the clip length from the latest key or checks a given
 * length against it. frame, vec and number turn individual JSON values into frames and vectors,
 * and reject anything non-numeric or out of range. Track.sample finds the pair of keys around a
 * time and fills the gap by step, linear or Catmull-Rom interpolation.
 */
package net.mcreator.tvdu.animation;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * bones maps a normalized bone name to its channels (rotation, position or scale), and each
 * channel holds one Track.
 */
public record AnimationClip(double length, boolean loop, Map<String, Map<String, Track>> bones) {
	/**
	 * Accepted bone names after normalization; parse rejects any other name, so a clip never holds
	 * more than these six bones.
	 */
	private static final Set<String> BONES = Set.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg");

	public record Vec(double x, double y, double z) {
		/**
		 * Linear interpolation where t=0 gives this vector and t=1 gives b; e.g. (0,0,0) mixed
		 * with (2,4,6) at t=0.25 gives (0.5,1,1.5).
		 */
		public Vec mix(Vec b, double t) {
			return new Vec(x + (b.x - x) * t, y + (b.y - y) * t, z + (b.z - z) * t);
		}

		/**
		 * Returns a copy with only y negated, e.g. (1,2,3) becomes (1,-2,3).
		 */
		public Vec modelPosition() {
			return new Vec(x, -y, z);
		}
	}

	/**
	 * pre is the value arriving at this key and post the value leaving it, so a key can jump;
	 * interpolation decides how the segment from this key to the next one is filled.
	 */
	public record Frame(double time, Vec pre, Vec post, String interpolation) {
	}

	public record Track(List<Frame> frames) {
		/**
		 * Expects a non-empty list sorted by ascending time, as parse builds it. Before the first
		 * key it returns that key's pre, after the last key it returns the last post, and in
		 * between the earlier key's mode picks the blend.
		 */
		public Vec sample(double time) {
			if (time < frames.get(0).time) {
				return frames.get(0).pre;
			}

			// Finds the first key later than time; a time equal to a key falls into the segment
			// that starts at that key, where t is 0.
			for (int i = 1; i < frames.size(); i++) {
				Frame b = frames.get(i);
				Frame a = frames.get(i - 1);
				if (time < b.time) {
					// Fraction through the segment, e.g. keys at 1.0 and 3.0 with time 1.5 give t
					// = 0.25.
					double t = (time - a.time) / (b.time - a.time);
					if (a.interpolation.equals("step")) {
						return a.post;
					}
					if (a.interpolation.equals("catmullrom")) {
						// The outer control points come from the keys beyond the segment; at
						// either end of the track the segment's own endpoint is used in their
						// place.
						Vec p = i > 1 ? frames.get(i - 2).post : a.post;
						Vec q = i + 1 < frames.size() ? frames.get(i + 1).pre : b.pre;
						return new Vec(cat(p.x, a.post.x, b.pre.x, q.x, t), cat(p.y, a.post.y, b.pre.y, q.y, t),
								cat(p.z, a.post.z, b.pre.z, q.z, t));
					}
					return a.post.mix(b.pre, t);
				}
			}
			return frames.get(frames.size() - 1).post;
		}
	}

	/**
	 * Uniform Catmull-Rom curve through a and b with p and q as outer control points: t=0 returns
	 * a and t=1 returns b; e.g. p=0, a=0, b=1, q=1 at t=0.5 gives 0.5.
	 */
	private static double cat(double p, double a, double b, double q, double t) {
		return 0.5 * (2 * a + (-p + b) * t + (2 * p - 5 * a + 4 * b - q) * t * t + (-p + 3 * a - 3 * b + q) * t * t * t);
	}

	/**
	 * Throws IllegalArgumentException on an unsupported property, a malformed value or an
	 * out-of-range number; the bone and channel maps it returns are immutable copies.
	 */
	public static AnimationClip parse(JsonObject json) {
		for (String key : json.keySet()) {
			if (!Set.of("animation_length", "loop", "bones").contains(key)) {
				throw new IllegalArgumentException("Unsupported animation property: " + key);
			}
		}

		boolean loop = false;
		if (json.has("loop")) {
			if (!json.get("loop").isJsonPrimitive() || !json.getAsJsonPrimitive("loop").isBoolean()) {
				throw new IllegalArgumentException("loop must be true or false");
			}
			loop = json.get("loop").getAsBoolean();
		}

		Map<String, Map<String, Track>> bones = new LinkedHashMap<>();
		double end = 0;
		// A missing bones property yields null here, and the check below rejects it along with an
		// empty or oversized bone set.
		JsonObject raw = json.getAsJsonObject("bones");
		if (raw == null || raw.size() == 0 || raw.size() > 6) {
			throw new IllegalArgumentException("Use 1–6 player bones");
		}

		for (var bone : raw.entrySet()) {
			// Normalizes spelling so that "Right Arm", "right arm" and "rightArm" all become
			// right_arm; two keys that normalize to the same bone are rejected as duplicates.
			String name = bone.getKey().trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", "_")
					.replace("rightarm", "right_arm").replace("leftarm", "left_arm").replace("rightleg", "right_leg")
					.replace("leftleg", "left_leg");
			if (!BONES.contains(name) || bones.containsKey(name)) {
				throw new IllegalArgumentException("Unknown or duplicate player bone: " + bone.getKey());
			}

			Map<String, Track> channels = new LinkedHashMap<>();
			for (var channel : bone.getValue().getAsJsonObject().entrySet()) {
				if (!Set.of("rotation", "position", "scale").contains(channel.getKey())) {
					throw new IllegalArgumentException("Unsupported channel: " + channel.getKey());
				}

				// The TreeMap orders keys by time, so the frame list passed to Track is ascending,
				// which sample relies on.
				TreeMap<Double, Frame> keys = new TreeMap<>();
				// An object maps time strings to key values; any other value is a constant, stored
				// as a single key at time 0.
				if (channel.getValue().isJsonObject()) {
					JsonObject keyframes = channel.getValue().getAsJsonObject();
					if (keyframes.size() > 4096) {
						throw new IllegalArgumentException("Maximum 4096 keys per channel");
					}
					for (var key : keyframes.entrySet()) {
						// A key name that is not a number throws NumberFormatException, which is
						// itself an IllegalArgumentException.
						double t = Double.parseDouble(key.getKey());
						if (!Double.isFinite(t) || t < 0 || t > 3600) {
							throw new IllegalArgumentException("Key time outside 0–3600 seconds");
						}
						Frame frame = frame(t, key.getValue());
						if (keys.put(t, frame) != null) {
							throw new IllegalArgumentException("Duplicate key time");
						}
					}
				} else {
					keys.put(0.0, frame(0.0, channel.getValue()));
				}
				// This can only happen when the keyframe object is empty.
				if (keys.isEmpty()) {
					throw new IllegalArgumentException("Empty keyframe track");
				}
				// end holds the latest key time across every channel of every bone; it is used
				// below to default or check the clip length.
				end = Math.max(end, keys.lastKey());
				channels.put(channel.getKey(), new Track(List.copyOf(keys.values())));
			}
			bones.put(name, Map.copyOf(channels));
		}

		// Without an explicit length, the clip ends at the last key but is never shorter than 0.05
		// seconds; e.g. a single key at time 0 gives 0.05.
		double length = json.has("animation_length") ? number(json.get("animation_length")) : Math.max(end, 0.05);
		if (length <= 0 || length > 3600 || length < end) {
			throw new IllegalArgumentException("animation_length must cover all keys and be within (0,3600]");
		}
		return new AnimationClip(length, loop, Map.copyOf(bones));
	}

	/**
	 * A bare number or array becomes a linear key with equal pre and post. In object form, a
	 * missing pre falls back to post and a missing post falls back to pre, so one side alone gives
	 * a continuous key; with neither side, vec receives null and throws.
	 */
	private static Frame frame(double time, JsonElement value) {
		if (!value.isJsonObject()) {
			Vec v = vec(value);
			return new Frame(time, v, v, "linear");
		}
		JsonObject o = value.getAsJsonObject();
		for (String k : o.keySet()) {
			if (!Set.of("pre", "post", "lerp_mode").contains(k)) {
				throw new IllegalArgumentException("Unsupported key property: " + k);
			}
		}
		JsonElement pre = o.has("pre") ? o.get("pre") : o.get("post");
		JsonElement post = o.has("post") ? o.get("post") : pre;
		String mode = o.has("lerp_mode") ? o.get("lerp_mode").getAsString() : "linear";
		if (!Set.of("linear", "step", "catmullrom").contains(mode)) {
			throw new IllegalArgumentException("Unsupported interpolation: " + mode);
		}
		return new Frame(time, vec(pre), vec(post), mode);
	}

	/**
	 * A single number or a one-element array gives a uniform vector, e.g. 2 or [2] gives (2,2,2);
	 * a three-element array gives x, y and z.
	 */
	private static Vec vec(JsonElement e) {
		if (e == null) {
			throw new IllegalArgumentException("Missing pre/post keyframe value");
		}
		if (e.isJsonArray()) {
			JsonArray a = e.getAsJsonArray();
			if (a.size() == 1) {
				double v = number(a.get(0));
				return new Vec(v, v, v);
			}
			if (a.size() != 3) {
				throw new IllegalArgumentException("Vector needs 1 or 3 numbers");
			}
			return new Vec(number(a.get(0)), number(a.get(1)), number(a.get(2)));
		}
		double v = number(e);
		return new Vec(v, v, v);
	}

	/**
	 * Rejects strings and other non-numbers, NaN or infinite values, and magnitudes above 100000.
	 */
	private static double number(JsonElement e) {
		if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) {
			throw new IllegalArgumentException("Only numeric values are supported; bake Molang expressions to keyframes");
		}
		double n = e.getAsDouble();
		if (!Double.isFinite(n) || Math.abs(n) > 100000) {
			throw new IllegalArgumentException("Non-finite or excessive numeric value");
		}
		return n;
	}
}
