/*
 * Plays server-chosen keyframe clips on player models while the client renders them. receive
 * records, per player UUID, the clip id, the local clock value at arrival, the total duration and
 * the ticks already elapsed. tick advances that shared clock, drops finished entries and clears
 * everything when the client level object changes. Around each player render, render saves twelve
 * model parts into the shared pose buffer and apply adds sampled clip values on top, then rendered
 * writes the saved values back. The nested Reload listener rebuilds the clip table from JSON under
 * player_animations on every resource reload.
 */
package net.mcreator.tvdu.animation.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.animation.AnimationClip;
import net.mcreator.tvdu.animation.AnimationNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class AnimationClient {
    /**
     * Progress is clock - received + elapsed; e.g. received 100, elapsed 20 and clock 130 give 50
     * ticks toward duration.
     */
    private record Playing(ResourceLocation id, long received, int duration, int elapsed) {}
    /**
     * Insertion-ordered so receive can evict the earliest entry at the 2048 cap; a put on an
     * existing key keeps its old position.
     */
    private static final Map<UUID, Playing> ACTIVE = new LinkedHashMap<>();
    /**
     * Replaced as a whole by the reload listener with an immutable copy; empty until the first
     * reload, so every lookup misses before then.
     */
    private static Map<ResourceLocation, AnimationClip> clips = Map.of();
    /**
     * Only differences against Playing.received matter; logout resets it to 0 together with
     * ACTIVE.
     */
    private static long clock;
    /**
     * Compared by reference, so any new ClientLevel instance clears ACTIVE.
     */
    private static Object currentLevel;

    /**
     * True only while the id strings match and progress is under duration; e.g. duration 40,
     * elapsed 10, received 100 stays true through clock 129. Unlike apply, no fractional tick is
     * added.
     */
    public static boolean playing(LivingEntity entity, String id) {
        Playing state = ACTIVE.get(entity.m_20148_());
        return state != null && state.id.toString().equals(id)
                        && clock - state.received + state.elapsed < state.duration;
    }

    /**
     * Ids already warned about; add is tried only below 256 entries, so each id is logged at most
     * once and the set stays bounded.
     */
    private static final Set<ResourceLocation> MISSING = new HashSet<>();

    public static void receive(AnimationNetwork.State s) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Checked here as well as in tick so a packet arriving before the next tick under a new
        // level is not wiped by that tick's reset.
        if (currentLevel != level) {
            ACTIVE.clear();
            currentLevel = level;
        }
        // A duration of 0 means stop: the player's entry is removed.
        if (s.duration() == 0) {
            ACTIVE.remove(s.player());
            return;
        }
        // Durations above 72000 ticks and elapsed values outside [0, duration) are ignored, so a
        // stored entry has at least one tick left.
        if (s.duration() < 0 || s.duration() > 72000 || s.elapsed() < 0
                        || s.elapsed() >= s.duration()) {
            return;
        }
        // An update for a player already present needs no eviction.
        if (ACTIVE.size() >= 2048 && !ACTIVE.containsKey(s.player())) {
            ACTIVE.remove(ACTIVE.keySet().iterator().next());
        }
        // received is the current clock, so progress resumes from s.elapsed.
        ACTIVE.put(s.player(), new Playing(s.animation(), clock, s.duration(), s.elapsed()));
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent e) {
        // Only END counts, so the clock advances once per client tick.
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (currentLevel != mc.f_91073_) {
            ACTIVE.clear();
            currentLevel = mc.f_91073_;
        }
        // While m_91104_() is true the clock holds still, freezing progress and expiry.
        if (mc.m_91104_()) return;
        clock++;
        // Same formula as playing, so an entry disappears exactly when playing would turn false.
        ACTIVE.values().removeIf(p -> clock - p.received + p.elapsed >= p.duration);
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut e) {
        // received values only mean something against this clock, so both reset together.
        ACTIVE.clear();
        MISSING.clear();
        currentLevel = null;
        clock = 0;
    }

    @SubscribeEvent
    public static void leave(EntityLeaveLevelEvent e) {
        if (e.getLevel().m_5776_()) ACTIVE.remove(e.getEntity().m_20148_());
    }

    /**
     * Shared 12x9 buffer: per part three offsets, three rotations, three scales, in parts() order;
     * allocated by the first save and reused, so each Pre must get its Post before the next Pre.
     */
    private static float[][] pose;

    /**
     * LOWEST priority: a render another handler cancels never reaches here, so every saved pose
     * gets its Post.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void render(RenderPlayerEvent.Pre e) {
        // Saved before apply changes anything, so rendered undoes every change, including the
        // dagger reset.
        pose = save(e.getRenderer().m_7200_(), pose);
        apply(e.getRenderer().m_7200_(), e.getEntity());
    }

    @SubscribeEvent
    public static void rendered(RenderPlayerEvent.Post e) {
        // restore does nothing on a null pose, which can only happen before the first Pre.
        restore(e.getRenderer().m_7200_(), pose);
    }

    @Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Reload {
        @SubscribeEvent
        public static void register(RegisterClientReloadListenersEvent e) {
            // Reads every JSON file under player_animations and rebuilds the table on each
            // resource reload.
            e.registerReloadListener(new SimpleJsonResourceReloadListener(new Gson(), "player_animations") {
                @Override
                protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
                    Map<ResourceLocation, AnimationClip> loaded = new HashMap<>();
                    // Sorted by file id so the first of two duplicates wins and the 4096 cap falls
                    // on the same clips each reload.
                    files.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(file -> {
                        // The outer try skips a whole unreadable file; the inner one skips a
                        // single bad clip. Both are logged.
                        try {
                            JsonObject animations = file.getValue().getAsJsonObject().getAsJsonObject("animations");
                            if (animations == null) throw new IllegalArgumentException("Expected Blockbench export with an animations object");
                            for (var entry : animations.entrySet()) {
                                try {
                                    // A key with a colon is a full id; otherwise
                                    // file.getKey().m_135827_() is the namespace, e.g. key wave in
                                    // namespace tvdu becomes tvdu:wave.
                                    ResourceLocation id = entry.getKey().contains(":") ? new ResourceLocation(entry.getKey()) : new ResourceLocation(file.getKey().m_135827_(), entry.getKey());
                                    // Only clips that parsed count toward the cap.
                                    if (loaded.size() >= 4096) throw new IllegalArgumentException("Maximum 4096 animation clips");
                                    if (loaded.containsKey(id)) throw new IllegalArgumentException("Duplicate animation ID " + id);
                                    loaded.put(id, AnimationClip.parse(entry.getValue().getAsJsonObject()));
                                } catch (RuntimeException error) {
                                    TvduMod.LOGGER.error("Invalid player animation {} in {}: {}", entry.getKey(), file.getKey(), error.getMessage());
                                }
                            }
                        } catch (RuntimeException error) {
                            TvduMod.LOGGER.error("Invalid player animation file {}: {}", file.getKey(), error.getMessage());
                        }
                    });
                    // MISSING is cleared so ids still absent after a reload are warned about
                    // again.
                    clips = Map.copyOf(loaded);
                    MISSING.clear();
                    TvduMod.LOGGER.info("Loaded {} TVDU player animations", clips.size());
                }
            });
        }
    }

    /**
     * The six main parts come first, then the six that apply passes them to through m_104315_;
     * save and restore rely on this fixed order.
     */
    public static ModelPart[] parts(PlayerModel<?> m) { return new ModelPart[]{m.f_102808_, m.f_102810_, m.f_102811_, m.f_102812_, m.f_102813_, m.f_102814_, m.f_102809_, m.f_103378_, m.f_103375_, m.f_103374_, m.f_103377_, m.f_103376_}; }

    public static float[][] save(PlayerModel<?> model, float[][] result) {
        ModelPart[] parts = parts(model);
        // An existing array is overwritten in place and must have at least parts.length rows of 9.
        if (result == null) result = new float[parts.length][9];
        for (int i = 0; i < parts.length; i++) {
            ModelPart p = parts[i]; float[] s = result[i];
            s[0] = p.f_104200_; s[1] = p.f_104201_; s[2] = p.f_104202_; s[3] = p.f_104203_; s[4] = p.f_104204_; s[5] = p.f_104205_; s[6] = p.f_233553_; s[7] = p.f_233554_; s[8] = p.f_233555_;
        }
        return result;
    }

    /**
     * Position and rotation go back through the two setter calls, scale through direct fields,
     * with the same layout save used.
     */
    public static void restore(PlayerModel<?> model, float[][] saved) {
        if (saved == null) return;
        ModelPart[] parts = parts(model);
        for (int i = 0; i < parts.length; i++) {
            ModelPart p = parts[i]; float[] s = saved[i];
            p.m_104227_(s[0], s[1], s[2]); p.m_171327_(s[3], s[4], s[5]); p.f_233553_ = s[6]; p.f_233554_ = s[7]; p.f_233555_ = s[8];
        }
    }

    public static void apply(PlayerModel<?> model, LivingEntity entity) {
        Playing p = ACTIVE.get(entity.m_20148_());
        if (p == null) return;
        AnimationClip clip = clips.get(p.id);
        if (clip == null) {
            // The size check runs first, so ids past the 256 cap are never recorded or warned
            // about.
            if (MISSING.size() < 256 && MISSING.add(p.id)) {
                TvduMod.LOGGER.warn("Missing player animation {}. Install matching animation resources on every client.", p.id);
            }
            return;
        }
        // Adds m_91296_() from Minecraft; e.g. received 100, elapsed 10, clock 120 and 0.5 give
        // 30.5 ticks, which is 1.525 seconds at 20 ticks per second.
        double ticks = clock - p.received + p.elapsed + Minecraft.m_91087_().m_91296_();
        double seconds = ticks / 20;
        // Nothing is applied once duration is reached, or once a non-looping clip's length has
        // passed.
        if (ticks >= p.duration || (!clip.loop() && seconds >= clip.length())) return;
        // Looping clips wrap; e.g. a 2 second clip at 5.5 seconds samples 1.5.
        double time = clip.loop() ? seconds % clip.length() : seconds;
        boolean daggerPose = p.id.m_135827_().equals("tvdu")
                && (p.id.m_135815_().equals("dagger_falling") || p.id.m_135815_().equals("dagger_lying"));
        // Ramps over the first and last 4 ticks of duration; e.g. tick 2 or tick 38 of 40 gives
        // 0.5, and tick 10 gives 1.
        double fade = Math.min(1, ticks / 4) * Math.min(1, (p.duration - ticks) / 4);
        // Non-looping clips also fade over their last 0.2 seconds; e.g. 0.1 seconds left
        // multiplies fade by 0.5.
        if (!clip.loop()) fade *= Math.min(1, (clip.length() - seconds) * 5);
        // These two clips skip fading and call m_233569_() on every part, so keyframes add to that
        // rather than to the current pose.
        if (daggerPose) {
            fade = 1;
            for (ModelPart part : parts(model)) part.m_233569_();
        }
        // Zeroes the head rotation so this clip's rotation keyframes start from zero.
        if (p.id.toString().equals("tvdu:pain_reaction")) {
            model.f_102808_.f_104203_ = 0; model.f_102808_.f_104204_ = 0; model.f_102808_.f_104205_ = 0;
        }
        // Clip bone names are matched against these six keys.
        Map<String, ModelPart> partMap = Map.of("head", model.f_102808_, "body", model.f_102810_,
                "right_arm", model.f_102811_, "left_arm", model.f_102812_,
                "right_leg", model.f_102813_, "left_leg", model.f_102814_);
        for (var bone : clip.bones().entrySet()) {
            ModelPart part = partMap.get(bone.getKey());
            for (var channel : bone.getValue().entrySet()) {
                AnimationClip.Vec v = channel.getValue().sample(time);
                if (channel.getKey().equals("position")) v = v.modelPosition();
                float x = (float) v.x(), y = (float) v.y(), z = (float) v.z();
                switch (channel.getKey()) {
                    case "rotation" -> {
                        // Keyframe degrees times pi/180 and fade; e.g. 90 at fade 0.5 adds about
                        // 0.785 radians.
                        part.f_104203_ += x * 0.017453292F * (float) fade;
                        part.f_104204_ += y * 0.017453292F * (float) fade;
                        part.f_104205_ += z * 0.017453292F * (float) fade;
                    }
                    case "position" -> { part.f_104200_ += x * (float) fade; part.f_104201_ += y * (float) fade; part.f_104202_ += z * (float) fade; }
                    case "scale" -> {
                        // Blends from 1 toward the keyframe, so fade 0 leaves scale as is; e.g. x
                        // 2 at fade 0.5 multiplies by 1.5.
                        part.f_233553_ *= 1 + (x - 1) * (float) fade;
                        part.f_233554_ *= 1 + (y - 1) * (float) fade;
                        part.f_233555_ *= 1 + (z - 1) * (float) fade;
                    }
                }
            }
        }
        // Runs after all channels, so each outer part receives its counterpart's final values.
        model.f_102809_.m_104315_(model.f_102808_);
        model.f_103378_.m_104315_(model.f_102810_);
        model.f_103375_.m_104315_(model.f_102811_);
        model.f_103374_.m_104315_(model.f_102812_);
        model.f_103377_.m_104315_(model.f_102813_);
        model.f_103376_.m_104315_(model.f_102814_);
    }
}
