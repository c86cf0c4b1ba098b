/*
 * A container menu for the earth bed with four single-item offering slots, followed by the
 * player's 27 main slots and 9 hotbar slots. The offerings live in the bed's block entity when one
 * is found at the position; otherwise they live in a throwaway four-slot container that is handed
 * back to the player on close. revive and reviveBySpell both go through tryRevive. It checks the
 * caster, a once-per-harvest-epoch allowance, the four offerings and the dead player's otherside
 * state. It then spends the epoch and one of each offering, and returns that player beside the bed
 * at full health.
 */
package net.mcreator.tvdu.ritual;

import java.util.UUID;

import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.hollow.HollowRitual;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.remains.RemainsItem;
import net.mcreator.tvdu.rework.EarthBedInventory;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public final class EarthBedMenu extends AbstractContainerMenu {
	public final BlockPos pos;
	private final Container offerings;
	private final boolean persistent;
	public EarthBedMenu(int id, Inventory inventory, FriendlyByteBuf data) {
		this(id, inventory, data.m_130135_());
	}
	public EarthBedMenu(int id, Inventory inventory, BlockPos pos) {
		super(RitualContent.menu(), id);
		this.pos = pos;
		BlockEntity entity = inventory.f_35978_.m_9236_().m_7702_(pos);
		// Whichever side builds the menu, the same test against its own level picks the backing
		// container.
		persistent = entity instanceof EarthBedInventory;
		offerings = persistent ? (Container) entity : new SimpleContainer(4);
		// Menu slots 0 to 3 are the offerings, in the order soil, treasure, remains and heart that
		// tryRevive reads them, laid out 24 pixels apart.
		for (int offer = 0; offer < 4; offer++)
			m_38897_(new Slot(offerings, offer, 44 + offer * 24, 42) {
				public int m_6641_() {
					// Each offering slot holds one item, which is also the count tryRevive takes
					// from each slot.
					return 1;
				}
			});
		// Inventory indices 9 to 35 fill menu slots 4 to 30. For row 1, col 2 the index is 2 + 2 *
		// 9 = 20.
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				m_38897_(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 100 + row * 18));
		// Hotbar inventory indices 0 to 8 become menu slots 31 to 39.
		for (int col = 0; col < 9; col++)
			m_38897_(new Slot(inventory, col, 8 + col * 18, 158));
	}
	public boolean m_6875_(Player player) {
		// Stays valid while an earth bed remains at the position and the player is within 8 blocks
		// of its centre, since 64 is compared against the squared distance.
		return player.m_9236_().m_8055_(pos).m_60713_(RitualContent.block("earth_bed"))
				&& player.m_20275_(pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5) <= 64;
	}
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = f_38839_.get(index);
		if (!slot.m_6657_())
			return ItemStack.f_41583_;
		ItemStack stack = slot.m_7993_(), copy = stack.m_41777_();
		// Shift-clicking an offering moves it into player slots 4 onward, filling from the end, so
		// the hotbar comes first. Anything shift-clicked from the player side goes into offering
		// slots 0 to 3. Returning empty when nothing moved tells the caller to stop repeating the
		// move.
		if (!m_38903_(stack, index < 4 ? 4 : 0, index < 4 ? f_38839_.size() : 4, index < 4))
			return ItemStack.f_41583_;
		if (stack.m_41619_())
			slot.m_5852_(ItemStack.f_41583_);
		else
			slot.m_6654_();
		slot.m_142406_(player, stack);
		return copy;
	}
	public void m_6877_(Player player) {
		super.m_6877_(player);
		// Only the temporary container needs emptying here, because a block entity keeps its
		// items; this runs on the server side only.
		if (!player.m_9236_().m_5776_() && !persistent)
			m_150411_(player, offerings);
	}
	public void revive(ServerPlayer player) {
		tryRevive(player, false);
	}
	public void reviveBySpell(ServerPlayer player) {
		tryRevive(player, true);
	}
	private void tryRevive(ServerPlayer player, boolean natural) {
		// The menu path requires this menu to be the player's open one, while the spell path skips
		// that check. Both paths need the bed in reach, the caster able to cast and the regent
		// flag set.
		if ((!natural && player.f_36096_ != this) || !m_6875_(player)
				|| !CovenMagic.ready(player) || !OthersideSystem.vars(player).regent) {
			HollowRitual.tell(player, "earth");
			return;
		}
		HollowRitual.State state = HollowRitual.State.get(player.f_8924_);
		// A revival is allowed only while harvestSpent is below harvestEpoch, and an epoch of 0
		// means none has started. Success sets the two equal, so each epoch grants one revival for
		// the whole server.
		if (state.harvestEpoch == 0 || state.harvestSpent >= state.harvestEpoch) {
			HollowRitual.tell(player, "used");
			return;
		}
		ItemStack soil = offerings.m_8020_(0), treasure = offerings.m_8020_(1),
				remains = offerings.m_8020_(2), heart = offerings.m_8020_(3);
		// The remains name the spirit to bring back, and the heart must be tagged with that same
		// owner. A null spirit fails the check below even when the heart has no owner either.
		UUID spirit = SpiritRituals.owner(remains), soulOwner = SpiritRituals.taggedOwner(heart);
		if (!soil.m_150930_(TvduModItems.CONCECRATED_SOIL.get()) || !treasure.m_150930_(Items.f_42747_)
				|| !(remains.m_41720_() instanceof RemainsItem || SpiritRituals.blood(remains))
				|| !heart.m_150930_(TvduModItems.PLAYER_HEART.get()) || spirit == null || !spirit.equals(soulOwner)) {
			HollowRitual.tell(player, "earth");
			return;
		}
		ServerPlayer returning = player.f_8924_.m_6846_().m_11259_(spirit);
		OthersideData spiritData = OthersideData.get(player.f_8924_);
		OthersideData.Ghost ghost = spiritData.ghosts.get(spirit);
		// The spirit's player must be online and alive as an entity, and the otherside must be
		// active. The player also needs a ghost record not awaiting death, must be counted as
		// dead, and must be free of a pending harvest or sireline step.
		if (returning == null || !returning.m_6084_() || !spiritData.active || ghost == null || ghost.pendingDeath
				|| !OthersideSystem.isDead(returning) || HarvestRitual.waiting(returning)
				|| SirelineSystem.hasPending(returning)) {
			HollowRitual.tell(player, "spirit");
			return;
		}
		// First spot around the bed with solid ground, no fluid and room for the returning player
		BlockPos destination = null;
		// The box spans 5 by 3 by 5 positions, from the bed's level up two, for 75 in all; the
		// first match in iteration order wins.
		for (BlockPos candidate : BlockPos.m_121940_(pos.m_7918_(-2, 0, -2), pos.m_7918_(2, 2, 2))) {
			// The ground below needs a sturdy top and the spot must hold no fluid. The returning
			// player's box, moved so its feet sit at the candidate's bottom centre, must collide
			// with nothing.
			if (player.m_9236_().m_8055_(candidate.m_7495_()).m_60783_(player.m_9236_(), candidate.m_7495_(), Direction.UP)
					&& player.m_9236_().m_6425_(candidate).m_76178_() && player.m_9236_().m_45756_(returning,
					returning.m_20191_().m_82383_(Vec3.m_82539_(candidate).m_82546_(returning.m_20182_())))) {
				// The iterator reuses one mutable position, so an immutable copy is kept before
				// breaking out.
				destination = candidate.m_7949_();
				break;
			}
		}
		if (destination == null) {
			HollowRitual.tell(player, "magic");
			return;
		}
		// Every check has passed by this point, so the epoch is marked spent and the saved data
		// flagged dirty before the offerings are taken.
		state.harvestSpent = state.harvestEpoch;
		state.m_77762_();
		for (int offer = 0; offer < 4; offer++)
			offerings.m_7407_(offer, 1);
		OthersideSystem.revive(returning);
		SpiritRituals.tick(returning);
		// The teleport goes to the caster's level at the block's horizontal centre and keeps the
		// spirit's own look angles.
		returning.m_8999_(player.m_284548_(),
				destination.m_123341_() + .5, destination.m_123342_(), destination.m_123343_() + .5, returning.m_146908_(), returning.m_146909_());
		returning.m_21153_(returning.m_21233_());
		HollowRitual.tell(player, "revived");
		// Sends the reduced offering slots to the viewing client.
		m_38946_();
	}
}
