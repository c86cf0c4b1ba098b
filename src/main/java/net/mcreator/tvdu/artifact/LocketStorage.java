/*
 * Gives locket items a small item inventory and opens their screen when one is right-clicked. get
 * prefers a handler the stack already exposes. Otherwise it builds a three-slot handler whose
 * contents live in the stack's own tag data, so each call returns a fresh view over the same saved
 * state. use checks the stack, then on the server opens LocketGUIMenu with the player's position
 * and the hand that was used.
 */
package net.mcreator.tvdu.artifact;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.world.inventory.LocketGUIMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class LocketStorage {
	public static boolean eligible(ItemStack s) {return s.m_204117_(ItemTags.create(new ResourceLocation("forge:locket")));}
	public static IItemHandler get(ItemStack s) {
		var nativeHandler = s.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve();
		if (nativeHandler.isPresent()) return nativeHandler.get();
		// Fallback handler: three slots of one item each, accepting only items tagged
		// tvdu:locket_ingredients. Every change rewrites the whole serialized handler under
		// tvdu_locket, so nothing is lost when this object is dropped.
		var h = new ItemStackHandler(3) {
			@Override public int getSlotLimit(int slot) {return 1;}
			@Override public boolean isItemValid(int slot, ItemStack item) {return item.m_204117_(ItemTags.create(new ResourceLocation("tvdu:locket_ingredients")));}
			@Override protected void onContentsChanged(int slot) {s.m_41784_().m_128365_("tvdu_locket", serializeNBT());}
		};
		// Type 10 is the NBT compound type; a missing or differently typed entry leaves all three
		// slots empty.
		if (s.m_41782_() && s.m_41783_().m_128425_("tvdu_locket", 10)) h.deserializeNBT(s.m_41783_().m_128469_("tvdu_locket"));
		return h;
	}
	@SubscribeEvent
	public static void use(PlayerInteractEvent.RightClickItem e) {
		var stack = e.getItemStack();
		// Iron lockets and stacked lockets (count other than one) fall through to normal item use.
		if (!eligible(stack) || stack.m_150930_(TvduModItems.IRON_LOCKET.get()) || stack.m_41613_() != 1) return;
		if (e.getEntity() instanceof ServerPlayer p) {
			var hand = e.getHand();
			// The server-side menu factory and the client-bound consumer both write the same
			// layout, position then a hand byte (0 main hand, 1 off hand), so both sides build
			// LocketGUIMenu from identical data.
			NetworkHooks.openScreen(p, new MenuProvider() {
				public Component m_5446_() {return stack.m_41786_();}
				public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
					var buf = new FriendlyByteBuf(Unpooled.buffer());
					buf.m_130064_(p.m_20183_());
					buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
					return new LocketGUIMenu(id, inv, buf);
				}
			}, (Consumer<FriendlyByteBuf>) buf -> buf.m_130064_(p.m_20183_()).writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1));
		}
		// Cancelling on the client as well as the server stops the item's normal use on both
		// sides.
		e.setCanceled(true);
		e.setCancellationResult(InteractionResult.SUCCESS);
	}
}
