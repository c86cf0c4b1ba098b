/*
 * Converts one blood sample held in either hand into a purified blood item, for 20 magic and a lit
 * candle nearby. The checks run in order: coven readiness and casting blocks, the expression
 * intercept, the magic total, then the candle. Without lineage, a sample whose data has the
 * doppelganger flag becomes doppelganger blood. With lineage, the sample's bloodline number picks
 * Mikaelson or Bennett blood.
 */
package net.mcreator.tvdu.magic;

import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.mcreator.tvdu.utility.ItemData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.items.ItemHandlerHelper;

/** Purifies a held blood sample: doppelganger blood, or Mikaelson/Bennett lineage blood. */
public final class BloodPurification {
	/**
	 * The messages below state 20 as plain text, so they must change together with this value.
	 */
	private static final int COST = 20;
	private static final TagKey<Item> BLOOD = ItemTags.create(new ResourceLocation("forge:blood"));

	private BloodPurification() {
	}

	public static void cast(ServerPlayer player, boolean lineage) {
		if (!CovenMagic.ready(player) || CastingEffects.blocked(player))
			return;
		// When the intercept returns true it has taken the cast, given a callback that repeats
		// this call, and nothing more happens here.
		if (ExpressionCasting.intercept(player, () -> cast(player, lineage)))
			return;
		var variables = OthersideSystem.vars(player);
		if (variables.magiccurrent < COST) {
			tell(player, "Blood purification requires 20 magic.");
			return;
		}
		if (!candle(player)) {
			tell(player, "Light a candle near you before purifying blood.");
			return;
		}
		// The main hand is tried before the offhand, and only the first convertible sample is used
		// per cast.
		for (ItemStack sample : List.of(player.getMainHandItem(), player.getOffhandItem())) {
			// Samples with no item data are skipped, since product() reads all of its input from
			// that data.
			if (!sample.is(BLOOD) || !ItemData.has(sample))
				continue;
			Item product = product(ItemData.get(sample), lineage);
			// A sample that already is the product is skipped; purified Mikaelson blood tagged
			// forge:blood with bloodline 3 would otherwise turn into itself and burn 20 magic.
			if (product == null || sample.is(product))
				continue;
			// Only one item leaves the stack, so a stack of five samples needs five casts.
			sample.shrink(1);
			variables.magiccurrent -= COST;
			variables.markSyncDirty();
			ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(product));
			SpellPresentation.cast(player, lineage ? "purga hunc sanguinem linea" : "purga hunc sanguinem");
			player.serverLevel().sendParticles(ParticleTypes.CLOUD, player.getX(), player.getY() + 0.5,
					player.getZ(), 50, 1, 1, 1, 0.1);
			tell(player, "The blood has been purified.");
			return;
		}
		// This is reached when neither hand held a convertible sample; no magic is spent.
		tell(player, lineage ? "Hold a blood sample from the Mikaelson or Bennett bloodline."
				: "Hold a blood sample from a doppelganger.");
	}

	/**
	 * Returns null when nothing applies. With lineage, bloodline 3 or 4 gives Mikaelson blood (so
	 * a Hagen sample, id 4, also becomes Mikaelson blood), 5 gives Bennett blood, and any other
	 * value, including a missing one read as 0, gives null.
	 */
	private static Item product(CompoundTag data, boolean lineage) {
		if (!lineage)
			return data.getBoolean("doppelganger") ? TvduModItems.DOPPELGANGER_BLOOD.get() : null;
		double line = data.getDouble("bloodline");
		if (line == 3 || line == 4)
			return TvduModItems.MIKAELSON_BLOOD.get();
		if (line == 5)
			return TvduModItems.BENNETT_BLOOD.get();
		return null;
	}

	/**
	 * The candle effect alone is enough. Otherwise a 7×7×7 cube of 343 positions centred on the
	 * player is scanned, skipping unloaded chunks. A block passes only if it is in the candle tag
	 * or is a candle block, and has a LIT property set to true.
	 */
	private static boolean candle(ServerPlayer player) {
		if (player.hasEffect(TvduModMobEffects.CANDLE.get()))
			return true;
		ServerLevel level = player.serverLevel();
		BlockPos center = player.blockPosition();
		for (BlockPos pos : BlockPos.betweenClosed(center.offset(-3, -3, -3), center.offset(3, 3, 3))) {
			if (!level.hasChunkAt(pos))
				continue;
			BlockState state = level.getBlockState(pos);
			if ((state.is(BlockTags.CANDLES) || state.getBlock() instanceof AbstractCandleBlock)
					&& state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT))
				return true;
		}
		return false;
	}

	private static void tell(ServerPlayer player, String message) {
		// Passing true shows the message on the action bar instead of in chat.
		player.displayClientMessage(Localization.component(message), true);
	}
}
