/*
 * Draws the items hanging on a rack block entity. The whole pose is first turned about the block's
 * vertical centre line to match the FACING property. Each non-empty hook then gets its own pushed
 * pose that moves the item to its RackLayout position, flips it and scales it. Every push is
 * matched by a pop, so the caller's pose comes back unchanged. A mod-bus listener registers this
 * renderer for the hanging rack block entity type.
 */
package net.mcreator.tvdu.rack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.tvdu.block.HangingRackBlock;
import net.mcreator.tvdu.block.entity.HangingRackBlockEntity;
import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.mcreator.tvdu.rack.RackInventory;
import net.mcreator.tvdu.rack.RackLayout;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class HangingRackRenderer implements BlockEntityRenderer<HangingRackBlockEntity> {
	private final ItemRenderer itemRenderer;

	public HangingRackRenderer(BlockEntityRendererProvider.Context context) {
		this.itemRenderer = context.m_234447_();
	}

	@SubscribeEvent
	public static void register(EntityRenderersEvent.RegisterRenderers event) {
		event.registerBlockEntityRenderer(TvduModBlockEntities.HANGING_RACK.get(), HangingRackRenderer::new);
	}

	@Override
	public void m_6922_(HangingRackBlockEntity rack, float partialTick, PoseStack pose,
			MultiBufferSource buffers, int light, int overlay) {
		pose.m_85836_();
		// Translating to the centre, rotating and translating back makes the yaw turn around the
		// block's middle rather than its corner.
		pose.m_85837_(0.5D, 0.0D, 0.5D);
		pose.m_252781_(Axis.f_252436_.m_252977_(RackLayout.rotation(rack.m_58900_().m_61143_(HangingRackBlock.FACING))));
		pose.m_85837_(-0.5D, 0.0D, -0.5D);

		for (int slot = 0; slot < RackInventory.SLOTS; slot++) {
			ItemStack stack = rack.items().getStackInSlot(slot);
			if (stack.m_41619_())
				continue;
			// Seed from position and slot so model variants stay stable; 3D models and flat
			// items hang at different depths, each hook slightly offset from the last.
			int seed = rack.m_58899_().hashCode() + slot;
			BakedModel model = itemRenderer.m_174264_(stack, rack.m_58904_(), null, seed);
			// A 3D model on slot 2 sits at 0.5525 - 0.05 = 0.5025; a flat item on the same slot
			// sits at 0.8775.
			double depth = (model.m_7539_() ? 0.5525D : 0.9275D) - slot * 0.025D;
			pose.m_85836_();
			// For slot 0 this gives x = 0.1875 and y = 14.65/16 - 0.375 = 0.540625.
			pose.m_85837_(RackLayout.x(slot), RackLayout.centerY(slot), depth);
			// Turn the item half a turn around Z so it hangs upright.
			pose.m_252781_(Axis.f_252403_.m_252977_(180.0F));
			pose.m_85841_(RackLayout.ITEM_SCALE, RackLayout.ITEM_SCALE, RackLayout.ITEM_SCALE);
			itemRenderer.m_269128_(stack, ItemDisplayContext.NONE, light, OverlayTexture.f_118083_,
					pose, buffers, rack.m_58904_(), seed);
			// Popping here lets the next hook start again from the rack-rotated pose.
			pose.m_85849_();
		}
		pose.m_85849_();
	}

	@Override
	public int m_142163_() {
		// Racks farther than 48 blocks away are not drawn.
		return 48;
	}
}
