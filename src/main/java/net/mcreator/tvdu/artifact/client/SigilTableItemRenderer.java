/*
 * Renders the items in a salt sigil table's display slots lying flat on its top face. The renderer
 * is registered for the table's block entity type on the mod bus. Each frame it turns all of the
 * table's contents by the block's facing. For every non-empty slot it then looks up or measures
 * the item model's bounds and scales the model so its wider flat extent matches that slot's size
 * from SigilTableDisplay. Bounds are cached per baked model in a weak map, so a model is measured
 * once while it stays referenced.
 */
package net.mcreator.tvdu.artifact.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.tvdu.artifact.SigilTableDisplay;
import net.mcreator.tvdu.block.SaltSigilTableBlock;
import net.mcreator.tvdu.block.entity.SaltSigilTableBlockEntity;
import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SigilTableItemRenderer implements BlockEntityRenderer<SaltSigilTableBlockEntity> {
    private final ItemRenderer items;
    private final Map<BakedModel, Bounds> bounds = new WeakHashMap<>();

    public SigilTableItemRenderer(BlockEntityRendererProvider.Context context) {
        this.items = context.m_234447_();
    }

    @SubscribeEvent
    public static void register(EntityRenderersEvent.RegisterRenderers e) {
        e.registerBlockEntityRenderer((BlockEntityType) TvduModBlockEntities.SALT_SIGIL_TABLE.get(), SigilTableItemRenderer::new);
    }

    @Override
    public void m_6922_(SaltSigilTableBlockEntity table, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // Without a level there is no light or model context, so nothing is drawn.
        if (table.m_58904_() == null) return;
        // Light is sampled from the block above, where the items appear to lie, replacing the
        // value passed in.
        light = LevelRenderer.m_109541_(table.m_58904_(), table.m_58899_().m_7494_());

        pose.m_85836_();
        // Rotating between these two translations turns the slots about the block's centre instead
        // of its corner.
        pose.m_85837_(0.5, 0.0, 0.5);
        pose.m_252781_(Axis.f_252436_.m_252977_(SigilTableDisplay.rotation(table.m_58900_().m_61143_(SaltSigilTableBlock.FACING))));
        pose.m_85837_(-0.5, 0.0, -0.5);

        for (int slot = 0; slot < SigilTableDisplay.SLOTS; slot++) {
            ItemStack stack = table.m_8020_(slot);

            if (!stack.m_41619_()) {
                // Seeding with the position hash plus the slot keeps any random model variant
                // stable for each spot from frame to frame.
                BakedModel model = this.items.m_174264_(stack, table.m_58904_(), null, table.m_58899_().hashCode() + slot);
                Bounds box = this.bounds.computeIfAbsent(model, SigilTableItemRenderer::measure);
                // The scale is the slot size divided by the wider of the x and y extents, with a
                // floor of 1/16. For example, a size of 0.25 gives 0.25 for a model 1.0 wide,
                // while a model 0.02 wide counts as 0.0625 and is scaled by 4.
                float fit = SigilTableDisplay.size(slot) / (float) Math.max(0.0625, Math.max(box.maxX - box.minX, box.maxY - box.minY));

                // Lay the item flat on the table, centred and scaled to fit its spot
                pose.m_85836_();
                pose.m_85837_(SigilTableDisplay.x(slot), SigilTableDisplay.SURFACE, SigilTableDisplay.z(slot));
                pose.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
                pose.m_85841_(fit, fit, fit);
                // Because it comes after scaling, this moves the measured x/y centre onto the spot
                // and puts the model's lowest z at the surface, so the item rests on the table.
                pose.m_252880_(-(box.minX + box.maxX) / 2, -(box.minY + box.maxY) / 2, -box.minZ);

                this.items.m_115143_(stack, ItemDisplayContext.FIXED, false, pose, buffers, light,
                    OverlayTexture.f_118083_, model);
                pose.m_85849_();
            }
        }

        pose.m_85849_();
    }

    @Override
    public int m_142163_() {
        // Distance in blocks within which the table's items are drawn.
        return 48;
    }

    /**
     * Only the extents that render uses are kept; the maximum z is never needed.
     */
    private record Bounds(float minX, float minY, float minZ, float maxX, float maxY) {}

    private static Bounds measure(BakedModel model) {
        RandomSource random = RandomSource.m_216335_(42L);
        // Unculled quads are collected first, then each face's quads, reseeding before every face
        // so each call yields the same set.
        ArrayList<BakedQuad> quads = new ArrayList<>(model.m_213637_(null, null, random));

        for (Direction side : Direction.values()) {
            random.m_188584_(42L);
            quads.addAll(model.m_213637_(null, side, random));
        }

        if (quads.isEmpty()) {
            // Models with no quads fall back to a unit square centred on the origin with a thin
            // depth.
            return new Bounds(-0.5F, -0.5F, -0.05F, 0.5F, 0.5F);
        }

        // Bounds are measured under the same FIXED display transform used when drawing, so the fit
        // matches what actually appears.
        ItemTransform transform = model.m_7442_().m_269404_(ItemDisplayContext.FIXED);
        float radians = (float) Math.PI / 180.0F;
        Quaternionf rotation = new Quaternionf().rotationXYZ(transform.f_111755_.x() * radians,
                transform.f_111755_.y() * radians, transform.f_111755_.z() * radians);
        float minX = Float.POSITIVE_INFINITY;
        float minY = Float.POSITIVE_INFINITY;
        float minZ = Float.POSITIVE_INFINITY;
        float maxX = Float.NEGATIVE_INFINITY;
        float maxY = Float.NEGATIVE_INFINITY;

        for (BakedQuad quad : quads) {
            int[] data = quad.m_111303_();
            // A quad holds four vertices, so each one takes a quarter of the int array.
            int stride = data.length / 4;

            // Each vertex starts with its x, y, z position stored as float bits
            for (int i = 0; i < 4; i++) {
                int j = i * stride;
                Vector3f v = new Vector3f(Float.intBitsToFloat(data[j]) - 0.5F,
                        Float.intBitsToFloat(data[j + 1]) - 0.5F, Float.intBitsToFloat(data[j + 2]) - 0.5F);
                // The position is centred by the 0.5 subtracted above, then scaled, rotated by the
                // transform's degrees converted to radians, and translated.
                v.mul(transform.f_111757_).rotate(rotation).add(transform.f_111756_);
                minX = Math.min(minX, v.x());
                minY = Math.min(minY, v.y());
                minZ = Math.min(minZ, v.z());
                maxX = Math.max(maxX, v.x());
                maxY = Math.max(maxY, v.y());
            }
        }

        return new Bounds(minX, minY, minZ, maxX, maxY);
    }
}
