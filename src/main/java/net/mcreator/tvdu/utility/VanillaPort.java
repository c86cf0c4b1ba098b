/*
 * Small static adapters around game calls: step height on living entities, float-to-packed colour
 * conversion, interaction result mapping, cancelling player interaction events with a result,
 * reading a legacy X/Y/Z position, applying item damage, and reading and writing a game profile as
 * NBT. None of them keep state between calls.
 */
package net.mcreator.tvdu.utility;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.util.FastColor;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public final class VanillaPort {
	private VanillaPort() {}

	public static void setStepHeight(Entity entity, float height) {
		// Non-living entities are left unchanged.
		if (entity instanceof LivingEntity living)
			living.setMaxUpStep(height);
	}

	public static int color(float red, float green, float blue, float alpha) {
		// Each channel is scaled by 255 and truncated, so 1.0 gives 255 and 0.5 gives 127; the
		// packed order is alpha, red, green, blue.
		return FastColor.ARGB32.color((int) (alpha * 255.0F), (int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F));
	}

	public static InteractionResult itemInteraction(InteractionResult result) {
		// SUCCESS, CONSUME, CONSUME_PARTIAL and FAIL map to themselves; any other constant becomes
		// PASS.
		return switch (result) {
			case SUCCESS -> InteractionResult.SUCCESS;
			case CONSUME -> InteractionResult.CONSUME;
			case CONSUME_PARTIAL -> InteractionResult.CONSUME_PARTIAL;
			case FAIL -> InteractionResult.FAIL;
			default -> InteractionResult.PASS;
		};
	}

	public static void cancelInteraction(PlayerInteractEvent event, InteractionResult result) {
		// Only these four event types carry a cancellation result; other events skip this step and
		// are just cancelled below.
		if (event instanceof PlayerInteractEvent.RightClickBlock rightClickBlock) rightClickBlock.setCancellationResult(result);
		else if (event instanceof PlayerInteractEvent.RightClickItem rightClickItem) rightClickItem.setCancellationResult(result);
		else if (event instanceof PlayerInteractEvent.EntityInteract entityInteract) entityInteract.setCancellationResult(result);
		else if (event instanceof PlayerInteractEvent.EntityInteractSpecific entityInteractSpecific) entityInteractSpecific.setCancellationResult(result);
		// Events that cannot be cancelled keep running, though their result may still have been
		// set.
		if (event.isCancelable())
			event.setCanceled(true);
	}

	public static BlockPos legacyPosition(CompoundTag tag) {
		// Missing keys read as 0, so an empty tag gives the origin.
		return new BlockPos(tag.getInt("X"), tag.getInt("Y"), tag.getInt("Z"));
	}

	public static boolean damageItem(ItemStack stack, int damage) {
		// A stack that cannot take damage is left untouched and never reports breaking.
		if (!stack.isDamageableItem())
			return false;
		stack.setDamageValue(stack.getDamageValue() + damage);
		// True means the damage has reached the maximum, for example 95 plus 5 on a maximum of
		// 100; the stack itself is not removed here.
		return stack.getDamageValue() >= stack.getMaxDamage();
	}

	public static Tag writeProfile(GameProfile profile) {
		return NbtUtils.writeGameProfile(new CompoundTag(), profile);
	}

	public static GameProfile readProfile(CompoundTag tag) {
		return NbtUtils.readGameProfile(tag);
	}
}
