// Stand-in for Minecraft's ServerPlayerGameMode (not the real one): the player's game mode and its previous one; using an item in the air or on a block as the game does it (Forge's right-click events, the block's use, the item's useOn/use); finishing a block break. No block breaking progress.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerPlayerGameMode {
	protected final ServerPlayer f_9245_;
	private GameType gameModeForPlayer = GameType.SURVIVAL;
	private GameType previousGameModeForPlayer;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.f_9245_ = player;
	}

	public boolean m_143473_(GameType type) {
		if (type == gameModeForPlayer)
			return false;
		previousGameModeForPlayer = gameModeForPlayer;
		gameModeForPlayer = type;
		updateAbilities(type, f_9245_.m_150110_());
		return true;
	}
	static void updateAbilities(GameType type, Abilities abilities) {
		abilities.f_35936_ = abilities.mayfly = type == GameType.CREATIVE || type == GameType.SPECTATOR;
		abilities.f_35937_ = type == GameType.CREATIVE;
		abilities.f_35934_ = abilities.f_35936_;
		abilities.f_35935_ = abilities.flying = type == GameType.SPECTATOR || type == GameType.CREATIVE && abilities.f_35935_;
		abilities.f_35938_ = type == GameType.SURVIVAL || type == GameType.CREATIVE;
	}
	public GameType m_9290_() { return gameModeForPlayer; }
	/**
	 * Does nothing here, unlike the game, whose tick also advances the player's tick count and any
	 * block being broken.
	 */
	public void m_7712_() {}

	public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (gameModeForPlayer == GameType.SPECTATOR)
			return InteractionResult.PASS;
		if (player.m_36335_().m_41519_(stack.m_41720_()))
			return InteractionResult.PASS;
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		// Unlike the game, the early returns below ignore damage and use duration, and creative
		// mode never gets its count or damage restored. The inventory is also not resent to the
		// client afterwards.
		int count = stack.m_41613_();
		InteractionResultHolder<ItemStack> holder = stack.m_41682_(level, player, hand);
		ItemStack result = holder.m_19095_();
		if (result == stack && result.m_41613_() == count)
			return holder.m_19089_();
		if (holder.m_19089_() == InteractionResult.FAIL)
			return holder.m_19089_();
		if (stack != result)
			player.m_21008_(hand, result);
		if (result.m_41619_())
			player.m_21008_(hand, ItemStack.f_41583_);
		return holder.m_19089_();
	}
	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) { return m_6261_(player, level, stack, hand); }

	// destroyBlock, as the game finishes a break: Forge's break event, the block's onDestroyedByPlayer and destroy, then playerDestroy when harvested.
	public boolean m_9280_(BlockPos pos) {
		Level level = f_9245_.m_9236_();
		BlockState state = level.m_8055_(pos);
		BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, f_9245_);
		// Unlike Forge, which pre-cancels the break for an adventure-mode player only when the
		// held tool may not break this block (and always for a spectator), this cancels it for
		// every restricted mode.
		event.setCanceled(gameModeForPlayer.isBlockPlacingRestricted());
		if (MinecraftForge.EVENT_BUS.post(event) || event.isCanceled())
			return false;
		BlockEntity be = level.m_7702_(pos);
		// Unlike the game, the held tool takes no wear from the break and no experience is
		// dropped.
		ItemStack tool = f_9245_.m_21205_().m_41777_();
		boolean harvest = gameModeForPlayer != GameType.CREATIVE && f_9245_.m_36298_(state);
		if (!state.onDestroyedByPlayer(level, pos, f_9245_, harvest, level.m_6425_(pos)))
			return gameModeForPlayer == GameType.CREATIVE;
		state.m_60734_().m_6786_(level, pos, state);
		if (harvest)
			state.m_60734_().m_6240_(level, f_9245_, pos, state, be, tool);
		return true;
	}

	public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		BlockPos pos = hit.m_82425_();
		BlockState state = level.m_8055_(pos);
		// Unlike the game, a spectator gets PASS even on a block that would open a menu. The
		// item's onItemUseFirst hook is never called before the block is used.
		if (gameModeForPlayer == GameType.SPECTATOR)
			return InteractionResult.PASS;
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		UseOnContext context = new UseOnContext(player, hand, hit);
		boolean skipBlock = (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_()) && player.m_6144_();
		if (event.getUseBlock() == Event.Result.ALLOW || event.getUseBlock() != Event.Result.DENY && !skipBlock) {
			InteractionResult used = state.m_60664_(level, player, hand, hit);
			if (used != InteractionResult.PASS && used != InteractionResult.FAIL)
				return used;
		}
		if (!stack.m_41619_() && event.getUseItem() != Event.Result.DENY && !player.m_36335_().m_41519_(stack.m_41720_())) {
			if (gameModeForPlayer == GameType.CREATIVE) {
				int count = stack.m_41613_();
				InteractionResult result = stack.m_41661_(context);
				stack.m_41764_(count);
				return result;
			}
			return stack.m_41661_(context);
		}
		return InteractionResult.PASS;
	}
}
