/*
 * Client-side handling for accessory items: it applies two kinds of network messages and draws
 * equipped accessories on players. study keeps the latest study compound in the shared static
 * studyData, and equipment copies a synced item list into the AccessoryEquipment handler of the
 * player the message names. When renderers are built, layers attaches one Accessories layer to
 * each player skin renderer. That layer reads the same handler every frame, putting slots 0 to 2
 * on the torso and later slots on the fingers.
 */
package net.mcreator.tvdu.artifact.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.tvdu.artifact.AccessoryEquipment;
import net.mcreator.tvdu.artifact.ArtifactNetwork;
import net.mcreator.tvdu.client.model.Modeldaylightnecklace;
import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ArtifactClient {
    /**
     * Replaced wholesale by study; it starts empty, so readers get an empty compound before any
     * message arrives.
     */
    public static CompoundTag studyData = new CompoundTag();

    public static void study(ArtifactNetwork.Study message) {
        // A null payload is ignored, which keeps the previous data rather than clearing it.
        if (message.data() != null) studyData = message.data();
    }

    public static void equipment(ArtifactNetwork.Equipment message) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Does nothing if no level is loaded, the id does not resolve to a player on this client,
        // or the item list is null; otherwise the handler's contents are overwritten from the tag.
        if (level != null && level.m_6815_(message.entity()) instanceof Player p && message.items() != null)
            AccessoryEquipment.get(p).deserializeNBT(message.items());
    }

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.AddLayers e) {
        for (String skin : e.getSkins()) {
            LivingEntityRenderer<? extends Player, ? extends EntityModel<? extends Player>> renderer = e.getSkin(skin);
            // Only PlayerRenderer instances get the layer; the skin name "slim" marks the
            // narrow-armed model, which changes the finger offset in render.
            if ((Object) renderer instanceof PlayerRenderer p)
                p.m_115326_(new Accessories(p, skin.equals("slim")));
        }
    }

    private static final class Accessories extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
        private final boolean slim;
        private final ModelPart daylightNecklace;

        Accessories(PlayerRenderer renderer, boolean slim) {
            super((RenderLayerParent) renderer);
            this.slim = slim;
            this.daylightNecklace = new Modeldaylightnecklace<AbstractClientPlayer>(Minecraft.m_91087_().m_167973_().m_171103_(Modeldaylightnecklace.LAYER_LOCATION)).torso;
            // Zeroes the part's own offset so it is drawn relative to the body transform applied
            // in render, not from its modelled position.
            this.daylightNecklace.m_104227_(0.0F, 0.0F, 0.0F);
        }

        @Override
        public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer p, float swing, float amount, float partial, float age, float yaw, float pitch) {
            // Invisible and spectator players show no accessories.
            if (p.m_20145_() || p.m_5833_()) return;

            ItemStackHandler h = AccessoryEquipment.get(p);

            for (int i = 0; i < h.getSlots(); i++) {
                ItemStack item = h.getStackInSlot(i);

                if (!item.m_41619_()) {
                    // Each item gets its own pushed pose, popped at the end, so its transforms do
                    // not carry into the next slot.
                    pose.m_85836_();

                    // Slots 0-2 hang from the body, the rest sit on the fingers of either hand
                    if (i < 3) {
                        this.m_117386_().f_102810_.m_104299_(pose);
                        // Body slots 0, 1 and 2 are shifted by 0, 0.025 and 0.05 so their items do
                        // not sit exactly on top of each other.
                        pose.m_85837_(0, i * 0.025, 0);
                    } else {
                        int index = i - 3;
                        boolean dominant = index < 3;
                        // Slots 3 to 5 go on the main arm and later slots on the other one; for a
                        // right-handed player slot 3 sits on the right arm and slot 6 on the left.
                        boolean left = (p.m_5737_() == HumanoidArm.LEFT) == dominant;

                        (left ? this.m_117386_().f_102812_ : this.m_117386_().f_102811_).m_104299_(pose);
                        // Main-hand slots use fingers 0, 1 and 2, while off-hand slots spread out
                        // as 0, 2, 4; for example slot 7 gives (7-3-3)*2 = 2.
                        int finger = dominant ? index : (index - 3) * 2;
                        // The sideways offset is 1.5/16 on slim arms and 2.5/16 on wide ones,
                        // mirrored by arm side; finger f is placed at (f-1)*1.2/16, so finger 0
                        // sits at -0.075 and finger 2 at 0.075.
                        pose.m_85837_((left ? 1 : -1) * (this.slim ? 1.5 : 2.5) / 16, 0.5625, (finger - 1) * 1.2 / 16);
                    }

                    Minecraft mc = Minecraft.m_91087_();
                    int overlay = OverlayTexture.f_118083_;

                    // In a body slot the daylight necklace is drawn with its own model part and
                    // texture instead of the item renderer, after a -0.01875 shift on z.
                    if (i < 3 && item.m_150930_((Item) TvduModItems.DAYLIGHT_NECKLACE.get())) {
                        pose.m_85837_(0, 0, -0.01875);
                        this.daylightNecklace.m_104301_(pose, buffers.m_6299_(RenderType.m_110452_(new ResourceLocation("tvdu:textures/entities/daylightnecklace.png"))), light, overlay);
                    } else {
                        if (i >= 3) {
                            // Finger items are turned 90 degrees about the x axis and enlarged 1.6
                            // times.
                            pose.m_252781_(Axis.f_252529_.m_252977_(90.0F));
                            pose.m_85841_(1.6F, 1.6F, 1.6F);
                        } else {
                            boolean locket = item.m_150930_((Item) TvduModItems.IRON_LOCKET.get());
                            // The iron locket is offset 1/16 on y with no z shift; other body
                            // items use 1.2/16 and -0.134375. Both are then turned 180 degrees.
                            pose.m_85837_(0, (locket ? 1.0 : 1.2) / 16, locket ? 0 : -0.134375);
                            pose.m_252781_(Axis.f_252403_.m_252977_(180.0F));
                        }

                        // The model is resolved for this stack and player with seed 0, so per-item
                        // model overrides apply.
                        BakedModel actualModel = mc.m_91291_().m_174264_(item, p.m_9236_(), p, 0);
                        mc.m_91291_().m_115143_(item, ItemDisplayContext.NONE, false, pose, buffers, light, overlay, actualModel);
                    }

                    pose.m_85849_();
                }
            }
        }
    }
}
