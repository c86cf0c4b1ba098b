/*
 * Forces entities to report as glowing on the client when they are within a vision range that the
 * local player's state grants. The head of shouldEntityAppearGlowing filters the target and asks
 * tvdu$getActiveVisionRange for the largest range among the player's sight flags and held items.
 * It returns true when the target is inside that range; otherwise the original method decides. The
 * one-time log flag is static, so every call shares it.
 */
package net.mcreator.tvdu.mixin;

import java.util.Set;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftAppleGlowMixin {
	@Unique
	private static final double TVDU$PSYCHIC_RANGE = 20.0D;

	@Unique
	private static final double TVDU$VAMPIRE_RANGE = 30.0D;

	@Unique
	private static final double TVDU$ITEM_RANGE = 10.0D;

	/**
	 * Matched against the full string form of the registry key, so each entry needs its namespace,
	 * as in tvdu:looking_glass.
	 */
	@Unique
	private static final Set<String> TVDU$VISION_ITEMS = Set.of("tvdu:looking_glass");

	/**
	 * Set after the first call so the load message is written once per class load rather than on
	 * every glow query.
	 */
	@Unique
	private static boolean tvdu$mixinMessagePrinted;

	@Inject(method = "shouldEntityAppearGlowing(Lnet/minecraft/world/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
	private void tvdu$applyLocalVisionOutline(Entity target, CallbackInfoReturnable<Boolean> cir) {
		if (!tvdu$mixinMessagePrinted) {
			TvduMod.LOGGER.info("TVDU client vision-outline mixin loaded successfully.");
			tvdu$mixinMessagePrinted = true;
		}

		Minecraft minecraft = (Minecraft) (Object) this;
		LocalPlayer player = minecraft.f_91074_;
		// Any failed check returns without setting a value, so the original glow logic runs
		// unchanged; the player never outlines itself, and only LivingEntity targets are
		// considered.
		if (minecraft.f_91073_ == null || player == null || target == null || target == player
				|| !(target instanceof LivingEntity livingTarget) || !livingTarget.m_6084_()
				|| livingTarget.m_213877_() || target.m_9236_() != minecraft.f_91073_)
			return;

		// Zero means no source of vision is active, so the original result stands.
		double activeRange = tvdu$getActiveVisionRange(player);
		if (activeRange <= 0.0D)
			return;

		// Squaring the range avoids a square root: a range of 20 gives a threshold of 400 for the
		// m_20280_ value.
		double activeRangeSquared = activeRange * activeRange;
		if (player.m_20280_(target) <= activeRangeSquared)
			cir.setReturnValue(true);
	}

	/**
	 * Takes the maximum rather than a sum: with both psychic and vampire sight on, the range is
	 * 30, not 50. The lookingglass flag and a held vision item each give 10 and do not stack.
	 */
	@Unique
	private static double tvdu$getActiveVisionRange(LocalPlayer player) {
		double range = 0.0D;
		// When the capability is absent, a new PlayerVariables instance is read instead, so the
		// lookup never fails here.
		TvduModVariables.PlayerVariables variables = player.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new);

		if (variables.psychicsight)
			range = Math.max(range, TVDU$PSYCHIC_RANGE);

		if (variables.vampiresight)
			range = Math.max(range, TVDU$VAMPIRE_RANGE);

		if (variables.lookingglass)
			range = Math.max(range, TVDU$ITEM_RANGE);

		if (tvdu$isHoldingVisionItem(player))
			range = Math.max(range, TVDU$ITEM_RANGE);

		return range;
	}

	@Unique
	private static boolean tvdu$isHoldingVisionItem(LocalPlayer player) {
		// Either of the two stacks qualifies on its own.
		return tvdu$isVisionItem(player.m_21205_()) || tvdu$isVisionItem(player.m_21206_());
	}

	@Unique
	private static boolean tvdu$isVisionItem(ItemStack stack) {
		// A true m_41619_ returns false before the registry lookup.
		if (stack.m_41619_())
			return false;

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		// An item with no registry key cannot match any entry.
		if (itemId == null) {
			return false;
		}

		return TVDU$VISION_ITEMS.contains(itemId.toString());
	}
}
