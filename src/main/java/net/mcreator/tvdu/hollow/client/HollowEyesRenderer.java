/*
 * Draws hollow-eye overlay textures on players just before their model renders, picking one of six
 * shapes and a muse or expression variant from synced player variables. A client-side handler on
 * the default event bus reads those variables, takes a cached render type bound to a custom
 * shader, and passes a vertex buffer and a pulse value to the humanoid rendering procedure. A
 * nested mod-bus subscriber registers the shader into a shared static field, and the handler falls
 * back to a stock render type until that field is set.
 */
package net.mcreator.tvdu.hollow.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.mcreator.tvdu.hollow.HollowEyes;
import net.mcreator.tvdu.init.TvduModHumanoidModels;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.procedures.RenderFlashingEyesProcedure;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT)
public final class HollowEyesRenderer extends RenderType {
    private static ShaderInstance shader;
    private static final Map<ResourceLocation, RenderType> TYPES = new HashMap<>();
    /**
     * Index order matters, because texture() maps eye type 1 to "low" and eye type 6 to "2x2high".
     */
    private static final String[] SHAPES = { "low", "mid", "high", "2x2low", "2x2mid", "2x2high" };

    /**
     * Extending RenderType lets type() reach its protected state constants, and the private
     * constructor keeps outside code from creating instances.
     */
    private HollowEyesRenderer() {
        super("hollow_eyes", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true, () -> {
        }, () -> {
        });
    }

    public static ResourceLocation texture(double eye, boolean muse) {
        // The value is truncated and then shifted to a zero-based index clamped to 0..5, so eye
        // 3.7 gives 2 ("high"), 0 gives 0 and 9 gives 5.
        int i = Math.max(0, Math.min(5, (int) eye - 1));
        return new ResourceLocation("tvdu", "textures/entities/" + SHAPES[i] + "hollow_" + (muse ? "muse" : "expression") + ".png");
    }

    /**
     * One render type is built per texture and cached. The shader shard reads the static field
     * through a supplier, so a shader replaced by a later registration is used without rebuilding
     * the cache.
     */
    public static RenderType type(ResourceLocation texture) {
        return TYPES.computeIfAbsent(texture, t -> RenderType.m_173215_("hollow_eyes", DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS, 256, false, true, RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(() -> shader))
                        .m_173290_(new RenderStateShard.TextureStateShard(t, false, false)).m_110685_(f_110139_)
                        .m_110661_(f_110110_).m_110687_(f_110115_).m_110691_(false)));
    }

    @SubscribeEvent
    public static void render(RenderPlayerEvent.Pre e) {
        Player p = e.getEntity();
        TvduModVariables.PlayerVariables v = HollowEyes.vars(p);
        // Drawing is skipped when hollow eyes are off, when the player is transformed, or when
        // either of the two player-state checks is true.
        if (!v.holloweyes || v.transformed || p.m_20145_() || p.m_5833_())
            return;
        ResourceLocation texture = texture(v.eyetype, v.museeyes);
        // shader stays null until the registration callback runs, so a stock render type for the
        // same texture is used until then.
        var renderType = shader == null ? RenderType.m_110488_(texture) : type(texture);
        RenderFlashingEyesProcedure.renderHumanoid(e, TvduModHumanoidModels.VAMPHEADMOD, e.getMultiBufferSource().m_6299_(renderType),
                HollowEyes.pulse(v.holloweyesflash, e.getPartialTick()));
    }

    /**
     * Shader registration fires on the mod bus, so it needs its own subscriber apart from the
     * outer class's default bus.
     */
    @Mod.EventBusSubscriber(modid = "tvdu", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void shaders(RegisterShadersEvent e) throws IOException {
            e.registerShader(new ShaderInstance(e.getResourceProvider(), new ResourceLocation("tvdu:hollow_eyes"),
                    DefaultVertexFormat.f_85812_), s -> shader = s);
        }
    }
}
