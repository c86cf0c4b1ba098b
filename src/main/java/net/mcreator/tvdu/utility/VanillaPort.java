package net.mcreator.tvdu.utility;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.util.FastColor;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ResolvableProfile;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class VanillaPort {
	private VanillaPort() {}

	public static void setStepHeight(Entity entity, float height) {
		// Non-living entities, and living ones without a step height attribute, are left
		// unchanged.
		if (entity instanceof LivingEntity living && living.getAttribute(Attributes.STEP_HEIGHT) != null)
			living.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(height);
	}

	public static int color(float red, float green, float blue, float alpha) {
		// Channels from 0 to 1 are scaled and truncated, so 0.5 gives 127 and 1.0 gives 255; alpha
		// goes first for ARGB.
		return FastColor.ARGB32.color((int) (alpha * 255.0F), (int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F));
	}

	public static ItemInteractionResult itemInteraction(InteractionResult result) {
		return switch (result) {
			case SUCCESS, SUCCESS_NO_ITEM_USED -> ItemInteractionResult.SUCCESS;
			case CONSUME -> ItemInteractionResult.CONSUME;
			case CONSUME_PARTIAL -> ItemInteractionResult.CONSUME_PARTIAL;
			case FAIL -> ItemInteractionResult.FAIL;
			// Any other result, such as PASS, lets the block's default interaction run.
			default -> ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		};
	}

	public static void cancelInteraction(PlayerInteractEvent event, InteractionResult result) {
		// Only these four event types take a cancellation result; the others are still canceled
		// below.
		switch (event) {
			case PlayerInteractEvent.RightClickBlock rightClickBlock -> rightClickBlock.setCancellationResult(result);
			case PlayerInteractEvent.RightClickItem rightClickItem -> rightClickItem.setCancellationResult(result);
			case PlayerInteractEvent.EntityInteract entityInteract -> entityInteract.setCancellationResult(result);
			case PlayerInteractEvent.EntityInteractSpecific entityInteractSpecific -> entityInteractSpecific.setCancellationResult(result);
			default -> {
			}
		}
		if (event instanceof ICancellableEvent cancellable)
			cancellable.setCanceled(true);
	}

	public static BlockPos legacyPosition(CompoundTag tag) {
		// Missing keys read as 0.
		return new BlockPos(tag.getInt("X"), tag.getInt("Y"), tag.getInt("Z"));
	}

	public static boolean damageItem(ItemStack stack, int damage) {
		if (!stack.isDamageableItem())
			return false;
		stack.setDamageValue(stack.getDamageValue() + damage);
		// True means the damage has reached or passed the maximum; the stack itself is not removed
		// here.
		return stack.getDamageValue() >= stack.getMaxDamage();
	}

	public static Tag writeProfile(GameProfile profile) {
		// Throws if the profile cannot be encoded.
		return ResolvableProfile.CODEC.encodeStart(NbtOps.INSTANCE, new ResolvableProfile(profile)).getOrThrow();
	}

	public static GameProfile readProfile(CompoundTag tag) {
		// Returns null when the tag does not parse as a profile.
		return ResolvableProfile.CODEC.parse(NbtOps.INSTANCE, tag).result().map(ResolvableProfile::gameProfile).orElse(null);
	}
}
