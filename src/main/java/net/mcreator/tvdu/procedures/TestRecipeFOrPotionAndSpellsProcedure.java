/*
 * Tests the five input slots of a player's open mod menu against three fixed recipes and crafts a
 * result into its output slot. The recipes run one after another within a single call, and each
 * one starts regardless of how the previous one ended. Inside a recipe the ingredients are tested
 * in a fixed order, and the first one absent from slots 0 to 4 is named in a chat message sent
 * only on the server side, which ends that recipe. When all are present, outputFits must accept
 * slot 5; the craft then removes ingredients, putResult merges the new item into slot 5, and the
 * menu's changes are broadcast.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMenus;
import net.mcreator.tvdu.localization.Localization;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/**
 * Holds only static methods: execute drives the recipes, and the three private helpers share its
 * slot layout, where slots 0 to 4 are inputs and slot 5 is the output.
 */
public class TestRecipeFOrPotionAndSpellsProcedure {
	/**
	 * Reads the slots fresh on every call and keeps no state between calls. An entity that is not
	 * a player, or a player with no MenuAccessor menu open, sees every slot as the empty stack, so
	 * each recipe stops at its first ingredient; only the player case then gets messages.
	 */
	public static void execute(Entity entity) {
		// A null entity ends the call before any slot is read or any message is sent.
		if (entity == null)
			return;
		// Recipie always holds the ingredient currently under test. Each "Missing" message reads
		// its display name, so the text names the first ingredient, in recipe order, that no input
		// slot holds.
		ItemStack Recipie = ItemStack.f_41583_;
		// Original Serum
		Recipie = new ItemStack(TvduModItems.WHITE_OAK_STAKE.get()).m_41777_();
		// Each operand reads one input slot when the entity is a player whose open menu implements
		// MenuAccessor, and the empty stack otherwise. Only the item is compared, so any count of
		// one or more passes, and the slot's position doesn't matter. The negation sends control
		// to the message branch only when none of slots 0 to 4 holds the stake; for example, a
		// stake in slot 3 makes the fourth operand true and moves on to wolfsbane.
		if (!((entity instanceof Player _plrCldCheck1 && _plrCldCheck1.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck1
				? _slotCldCheck1.getSlots().get(Integer.valueOf(0)).m_7993_()
				: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck2 && _plrCldCheck2.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck2
						? _slotCldCheck2.getSlots().get(Integer.valueOf(1)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck3 && _plrCldCheck3.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck3
						? _slotCldCheck3.getSlots().get(Integer.valueOf(2)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck4 && _plrCldCheck4.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck4
						? _slotCldCheck4.getSlots().get(Integer.valueOf(3)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck5 && _plrCldCheck5.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck5
						? _slotCldCheck5.getSlots().get(Integer.valueOf(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
			// Messages go out only from the server side, and the false flag puts them in chat
			// rather than the action bar. A player with no MenuAccessor menu open also lands here,
			// since every slot reads as empty, and sees the stake named as missing.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
		} else {
			// Reached only when the stake was found. Each deeper level likewise needs every
			// earlier ingredient, so this recipe sends at most one "Missing" message.
			Recipie = new ItemStack(TvduModBlocks.WOLFSBANE.get()).m_41777_();
			// Wolfsbane is a block, so the slots are compared against the item its ItemStack
			// resolves to, because slots hold items rather than blocks.
			if (!((entity instanceof Player _plrCldCheck2 && _plrCldCheck2.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck2
					? _slotCldCheck2.getSlots().get(Integer.valueOf(0)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck3 && _plrCldCheck3.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck3
							? _slotCldCheck3.getSlots().get(Integer.valueOf(1)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck4 && _plrCldCheck4.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck4
							? _slotCldCheck4.getSlots().get(Integer.valueOf(2)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck5 && _plrCldCheck5.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck5
							? _slotCldCheck5.getSlots().get(Integer.valueOf(3)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck6 && _plrCldCheck6.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck6
							? _slotCldCheck6.getSlots().get(Integer.valueOf(4)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
				// Names wolfsbane; the stake, already found, is not mentioned.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
			} else {
				// Third serum ingredient, tested with the same five-slot scan as the two before
				// it.
				Recipie = new ItemStack(TvduModItems.DOPPELGANGER_BLOOD.get()).m_41777_();
				if (!((entity instanceof Player _plrCldCheck3 && _plrCldCheck3.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck3
						? _slotCldCheck3.getSlots().get(Integer.valueOf(0)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck4 && _plrCldCheck4.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck4
								? _slotCldCheck4.getSlots().get(Integer.valueOf(1)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck5 && _plrCldCheck5.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck5
								? _slotCldCheck5.getSlots().get(Integer.valueOf(2)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck6 && _plrCldCheck6.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck6
								? _slotCldCheck6.getSlots().get(Integer.valueOf(3)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck7 && _plrCldCheck7.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck7
								? _slotCldCheck7.getSlots().get(Integer.valueOf(4)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
				} else {
					// Last serum ingredient; passing this test enters the craft branch.
					Recipie = new ItemStack(TvduModItems.MIKAELSON_BLOOD.get()).m_41777_();
					if (!((entity instanceof Player _plrCldCheck4 && _plrCldCheck4.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck4
							? _slotCldCheck4.getSlots().get(Integer.valueOf(0)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck5 && _plrCldCheck5.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck5
									? _slotCldCheck5.getSlots().get(Integer.valueOf(1)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck6 && _plrCldCheck6.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck6
									? _slotCldCheck6.getSlots().get(Integer.valueOf(2)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck7 && _plrCldCheck7.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck7
									? _slotCldCheck7.getSlots().get(Integer.valueOf(3)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck8 && _plrCldCheck8.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck8
									? _slotCldCheck8.getSlots().get(Integer.valueOf(4)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
						// All three earlier ingredients were found, so MIKAELSON_BLOOD is the one
						// named here.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
					} else {
						// The menu test always holds when reached, because the ingredient checks
						// can only pass for a player whose open menu is a MenuAccessor. It is
						// needed to bind _menu. Nothing is crafted when slot 5 holds another item
						// or a full stack.
						if (entity instanceof Player _player && _player.f_36096_ instanceof TvduModMenus.MenuAccessor _menu
								&& outputFits(_menu, TvduModItems.ORIGINAL_SERUM.get())) {
							// Each of the four ingredients loses exactly one item, however large
							// its stack. Any other item in the input slots is left alone. For
							// example, with 3 of each ingredient, one call leaves 2 of each and
							// makes one serum. A second call is needed for a second serum.
							consumeOnce(_menu, TvduModItems.WHITE_OAK_STAKE.get());
							// consumeOnce compares Items, so wolfsbane is turned into its item in
							// the same way as in its check. This keeps the removal aimed at the
							// stack that check found.
							consumeOnce(_menu, new ItemStack(TvduModBlocks.WOLFSBANE.get()).m_41720_());
							consumeOnce(_menu, TvduModItems.DOPPELGANGER_BLOOD.get());
							consumeOnce(_menu, TvduModItems.MIKAELSON_BLOOD.get());
							// The output stack is built only after all four removals, and its
							// count is pinned to one.
							ItemStack _setstack = new ItemStack(TvduModItems.ORIGINAL_SERUM.get()).m_41777_();
							_setstack.m_41764_(1);
							// The result is added to whatever matching result already sits in
							// slot 5.
							putResult(_menu, _setstack);
							// Sends the changed input and output slots to the listening client, so
							// its screen matches the server's contents.
							_player.f_36096_.m_38946_();
						}
					}
				}
			}
		}
		// Wolf Anti-Venom
		Recipie = new ItemStack(TvduModItems.ASHES.get()).m_41777_();
		// The Wolf Anti-Venom check starts again from slot 0, whatever the serum part did, on
		// slots that a serum craft may just have reduced; a slot emptied by that craft now reads
		// as missing. Its ingredients are ASHES, WOLFSBANE, the vanilla Blocks.f_50129_, MUGWORT
		// and LAVENDER, in that order.
		if (!((entity instanceof Player _plrCldCheck6 && _plrCldCheck6.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck6
				? _slotCldCheck6.getSlots().get(Integer.valueOf(0)).m_7993_()
				: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck7 && _plrCldCheck7.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck7
						? _slotCldCheck7.getSlots().get(Integer.valueOf(1)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck8 && _plrCldCheck8.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck8
						? _slotCldCheck8.getSlots().get(Integer.valueOf(2)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck9 && _plrCldCheck9.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck9
						? _slotCldCheck9.getSlots().get(Integer.valueOf(3)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck10 && _plrCldCheck10.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck10
						? _slotCldCheck10.getSlots().get(Integer.valueOf(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
			// Names ASHES. This message is sent even when the serum part has just crafted or sent
			// its own message, so one call can produce one message per recipe.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
		} else {
			// Wolfsbane serves in both this recipe and the serum, and each test simply looks for
			// it anywhere in slots 0 to 4.
			Recipie = new ItemStack(TvduModBlocks.WOLFSBANE.get()).m_41777_();
			if (!((entity instanceof Player _plrCldCheck7 && _plrCldCheck7.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck7
					? _slotCldCheck7.getSlots().get(Integer.valueOf(0)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck8 && _plrCldCheck8.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck8
							? _slotCldCheck8.getSlots().get(Integer.valueOf(1)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck9 && _plrCldCheck9.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck9
							? _slotCldCheck9.getSlots().get(Integer.valueOf(2)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck10 && _plrCldCheck10.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck10
							? _slotCldCheck10.getSlots().get(Integer.valueOf(3)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck11 && _plrCldCheck11.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck11
							? _slotCldCheck11.getSlots().get(Integer.valueOf(4)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
			} else {
				// A vanilla block, compared through its item form like wolfsbane.
				Recipie = new ItemStack(Blocks.f_50129_).m_41777_();
				if (!((entity instanceof Player _plrCldCheck8 && _plrCldCheck8.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck8
						? _slotCldCheck8.getSlots().get(Integer.valueOf(0)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck9 && _plrCldCheck9.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck9
								? _slotCldCheck9.getSlots().get(Integer.valueOf(1)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck10 && _plrCldCheck10.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck10
								? _slotCldCheck10.getSlots().get(Integer.valueOf(2)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck11 && _plrCldCheck11.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck11
								? _slotCldCheck11.getSlots().get(Integer.valueOf(3)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck12 && _plrCldCheck12.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck12
								? _slotCldCheck12.getSlots().get(Integer.valueOf(4)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
				} else {
					Recipie = new ItemStack(TvduModItems.MUGWORT.get()).m_41777_();
					if (!((entity instanceof Player _plrCldCheck9 && _plrCldCheck9.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck9
							? _slotCldCheck9.getSlots().get(Integer.valueOf(0)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck10 && _plrCldCheck10.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck10
									? _slotCldCheck10.getSlots().get(Integer.valueOf(1)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck11 && _plrCldCheck11.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck11
									? _slotCldCheck11.getSlots().get(Integer.valueOf(2)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck12 && _plrCldCheck12.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck12
									? _slotCldCheck12.getSlots().get(Integer.valueOf(3)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck13 && _plrCldCheck13.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck13
									? _slotCldCheck13.getSlots().get(Integer.valueOf(4)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
						// Names MUGWORT only after ASHES, wolfsbane and the vanilla block were all
						// found.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
					} else {
						// Fifth and last wolf ingredient; once it is found, the five checks have
						// located five ingredients in five slots.
						Recipie = new ItemStack(TvduModBlocks.LAVENDER.get()).m_41777_();
						if (!((entity instanceof Player _plrCldCheck10 && _plrCldCheck10.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck10
								? _slotCldCheck10.getSlots().get(Integer.valueOf(0)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
								|| (entity instanceof Player _plrCldCheck11 && _plrCldCheck11.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck11
										? _slotCldCheck11.getSlots().get(Integer.valueOf(1)).m_7993_()
										: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
								|| (entity instanceof Player _plrCldCheck12 && _plrCldCheck12.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck12
										? _slotCldCheck12.getSlots().get(Integer.valueOf(2)).m_7993_()
										: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
								|| (entity instanceof Player _plrCldCheck13 && _plrCldCheck13.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck13
										? _slotCldCheck13.getSlots().get(Integer.valueOf(3)).m_7993_()
										: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
								|| (entity instanceof Player _plrCldCheck14 && _plrCldCheck14.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck14
										? _slotCldCheck14.getSlots().get(Integer.valueOf(4)).m_7993_()
										: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
						} else {
							// As with Original Serum, the menu test always holds here and only
							// binds _menu, and the output check skips the craft when slot 5 is taken.
							if (entity instanceof Player _player && _player.f_36096_ instanceof TvduModMenus.MenuAccessor _menu
									&& outputFits(_menu, TvduModItems.WOLF_ANTI_VENOM.get())) {
								// Takes one item from every input slot without looking at what it
								// holds. This works because five different ingredients were found
								// among exactly five slots, so each slot holds one of them. With 2
								// of each, every slot drops to 1 and one anti-venom is made.
								_menu.getSlots().get(0).m_6201_(1);
								_menu.getSlots().get(1).m_6201_(1);
								_menu.getSlots().get(2).m_6201_(1);
								_menu.getSlots().get(3).m_6201_(1);
								_menu.getSlots().get(4).m_6201_(1);
								// A single anti-venom stack, built after the removals as in the
								// serum craft.
								ItemStack _setstack = new ItemStack(TvduModItems.WOLF_ANTI_VENOM.get()).m_41777_();
								_setstack.m_41764_(1);
								// Adds to a matching result already in slot 5.
								putResult(_menu, _setstack);
								// Syncs the changed slots to the client, as after the serum craft.
								_player.f_36096_.m_38946_();
							}
						}
					}
				}
			}
		}
		// Beast Anti-Venom
		Recipie = new ItemStack(TvduModItems.WHITE_OAK_ASH.get()).m_41777_();
		// Beast Anti-Venom runs after the wolf part on the same terms, needing WHITE_OAK_ASH,
		// VERVAIN, HYBRID_BLOOD_IN_BOWL, PLAYER_HEART and BEAST_ASHES in that order.
		if (!((entity instanceof Player _plrCldCheck13 && _plrCldCheck13.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck13
				? _slotCldCheck13.getSlots().get(Integer.valueOf(0)).m_7993_()
				: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck14 && _plrCldCheck14.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck14
						? _slotCldCheck14.getSlots().get(Integer.valueOf(1)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck15 && _plrCldCheck15.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck15
						? _slotCldCheck15.getSlots().get(Integer.valueOf(2)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck16 && _plrCldCheck16.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck16
						? _slotCldCheck16.getSlots().get(Integer.valueOf(3)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
				|| (entity instanceof Player _plrCldCheck17 && _plrCldCheck17.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck17
						? _slotCldCheck17.getSlots().get(Integer.valueOf(4)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
			// Names WHITE_OAK_ASH. A player with no MenuAccessor menu gets this as the third
			// message of the call, after the stake message and the ASHES message.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
		} else {
			// VERVAIN comes from the block registry, so its item form is what gets compared.
			Recipie = new ItemStack(TvduModBlocks.VERVAIN.get()).m_41777_();
			if (!((entity instanceof Player _plrCldCheck14 && _plrCldCheck14.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck14
					? _slotCldCheck14.getSlots().get(Integer.valueOf(0)).m_7993_()
					: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck15 && _plrCldCheck15.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck15
							? _slotCldCheck15.getSlots().get(Integer.valueOf(1)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck16 && _plrCldCheck16.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck16
							? _slotCldCheck16.getSlots().get(Integer.valueOf(2)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck17 && _plrCldCheck17.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck17
							? _slotCldCheck17.getSlots().get(Integer.valueOf(3)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
					|| (entity instanceof Player _plrCldCheck18 && _plrCldCheck18.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck18
							? _slotCldCheck18.getSlots().get(Integer.valueOf(4)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
			} else {
				// Only the item type is compared, so any number of these in one slot is enough.
				Recipie = new ItemStack(TvduModItems.HYBRID_BLOOD_IN_BOWL.get()).m_41777_();
				if (!((entity instanceof Player _plrCldCheck15 && _plrCldCheck15.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck15
						? _slotCldCheck15.getSlots().get(Integer.valueOf(0)).m_7993_()
						: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck16 && _plrCldCheck16.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck16
								? _slotCldCheck16.getSlots().get(Integer.valueOf(1)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck17 && _plrCldCheck17.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck17
								? _slotCldCheck17.getSlots().get(Integer.valueOf(2)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck18 && _plrCldCheck18.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck18
								? _slotCldCheck18.getSlots().get(Integer.valueOf(3)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
						|| (entity instanceof Player _plrCldCheck19 && _plrCldCheck19.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck19
								? _slotCldCheck19.getSlots().get(Integer.valueOf(4)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
				} else {
					Recipie = new ItemStack(TvduModItems.PLAYER_HEART.get()).m_41777_();
					// PLAYER_HEART is the fourth beast ingredient, still tested by item type
					// alone.
					if (!((entity instanceof Player _plrCldCheck16 && _plrCldCheck16.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck16
							? _slotCldCheck16.getSlots().get(Integer.valueOf(0)).m_7993_()
							: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck17 && _plrCldCheck17.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck17
									? _slotCldCheck17.getSlots().get(Integer.valueOf(1)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck18 && _plrCldCheck18.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck18
									? _slotCldCheck18.getSlots().get(Integer.valueOf(2)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck19 && _plrCldCheck19.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck19
									? _slotCldCheck19.getSlots().get(Integer.valueOf(3)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
							|| (entity instanceof Player _plrCldCheck20 && _plrCldCheck20.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck20
									? _slotCldCheck20.getSlots().get(Integer.valueOf(4)).m_7993_()
									: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
					} else {
						// Last beast ingredient; passing this test leads into the craft.
						Recipie = new ItemStack(TvduModItems.BEAST_ASHES.get()).m_41777_();
						if (!((entity instanceof Player _plrCldCheck17 && _plrCldCheck17.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck17
								? _slotCldCheck17.getSlots().get(Integer.valueOf(0)).m_7993_()
								: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
								|| (entity instanceof Player _plrCldCheck18 && _plrCldCheck18.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck18
										? _slotCldCheck18.getSlots().get(Integer.valueOf(1)).m_7993_()
										: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
								|| (entity instanceof Player _plrCldCheck19 && _plrCldCheck19.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck19
										? _slotCldCheck19.getSlots().get(Integer.valueOf(2)).m_7993_()
										: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
								|| (entity instanceof Player _plrCldCheck20 && _plrCldCheck20.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck20
										? _slotCldCheck20.getSlots().get(Integer.valueOf(3)).m_7993_()
										: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_()
								|| (entity instanceof Player _plrCldCheck21 && _plrCldCheck21.f_36096_ instanceof TvduModMenus.MenuAccessor _slotCldCheck21
										? _slotCldCheck21.getSlots().get(Integer.valueOf(4)).m_7993_()
										: ItemStack.f_41583_).m_41720_() == Recipie.m_41720_())) {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.format("Missing %s.....", Recipie.m_41611_().getString()), false);
						} else {
							// As with the earlier recipes, the menu test always holds here and
							// only binds _menu, and the output check skips the craft when slot 5 is taken.
							if (entity instanceof Player _player && _player.f_36096_ instanceof TvduModMenus.MenuAccessor _menu
									&& outputFits(_menu, TvduModItems.BEAST_ANTI_VENOM.get())) {
								// As in the wolf recipe, five different ingredients found in five
								// slots fill every slot, so one removal per slot uses exactly one
								// of each. A slot at count 1 becomes empty.
								_menu.getSlots().get(0).m_6201_(1);
								_menu.getSlots().get(1).m_6201_(1);
								_menu.getSlots().get(2).m_6201_(1);
								_menu.getSlots().get(3).m_6201_(1);
								_menu.getSlots().get(4).m_6201_(1);
								// One anti-venom, built after the removals.
								ItemStack _setstack = new ItemStack(TvduModItems.BEAST_ANTI_VENOM.get()).m_41777_();
								_setstack.m_41764_(1);
								// Adds to a matching result already in slot 5.
								putResult(_menu, _setstack);
								// Syncs the changed slots to the client.
								_player.f_36096_.m_38946_();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Decides whether one more result can go into slot 5 without displacing anything. For example,
	 * with a maximum stack size of 64, a slot holding 63 of the same result passes and one holding
	 * 64 fails, as does any slot holding a different item.
	 */
	private static boolean outputFits(TvduModMenus.MenuAccessor menu, Item result) {
		ItemStack current = menu.getSlots().get(5).m_7993_();
		// An empty slot always fits. Otherwise only the item type is compared, not its tag, and
		// the count must be below that stack's own maximum.
		return current.m_41619_() || (current.m_41720_() == result && current.m_41613_() < current.m_41741_());
	}

	/**
	 * Callers reach here only after outputFits returned true, so slot 5 is empty or holds the same
	 * item below its maximum, and adding one never exceeds it. For example, a slot 5 holding 3
	 * serums gets a new stack whose count is 1 + 3 = 4.
	 */
	private static void putResult(TvduModMenus.MenuAccessor menu, ItemStack result) {
		ItemStack current = menu.getSlots().get(5).m_7993_();
		// With an empty slot, the result keeps its own count of one.
		if (!current.m_41619_())
			result.m_41764_(current.m_41613_() + result.m_41613_());
		// The slot receives the new stack as a whole, instead of the old stack being grown in
		// place.
		menu.getSlots().get(5).m_5852_(result);
	}

	/**
	 * Removes one of an ingredient from the first input slot, scanning 0 to 4, whose item matches,
	 * and does nothing if none matches. For example, with stakes in slots 1 and 3, slot 1 goes
	 * down by one and slot 3 is left untouched.
	 */
	private static void consumeOnce(TvduModMenus.MenuAccessor menu, Item ingredient) {
		for (int i = 0; i < 5; i++) {
			// An identity comparison works because each item is a single registered instance;
			// count and tag are ignored.
			if (menu.getSlots().get(i).m_7993_().m_41720_() == ingredient) {
				// Removing the last item leaves the slot empty, and later checks read it as
				// missing.
				menu.getSlots().get(i).m_6201_(1);
				// Returning here limits the removal to one item, even when the ingredient fills
				// several slots.
				return;
			}
		}
	}
}
