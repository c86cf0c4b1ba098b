/*
 * Server-side menu for starting an astral projection, holding one sample slot plus the player's 27
 * main and 9 hotbar inventory slots. project finds a destination by mode: 0 follows the player
 * whose blood is in the sample slot, 1 follows a player named in the text, and 2 reads typed X Y Z
 * coordinates. It then asks AstralProjection for a free arrival point and to start. One blood item
 * is taken before starting and given back if the start fails, and each refusal is reported through
 * feedback.
 */
package net.mcreator.tvdu.rework;

import java.util.UUID;

import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;

public final class AstralMenu extends AbstractContainerMenu {
	/**
	 * Single-slot container for the blood sample; on the server its content goes back to the
	 * player when the menu closes.
	 */
	public final SimpleContainer sample = new SimpleContainer(1);
	public AstralMenu(int id, Inventory inv, FriendlyByteBuf ignored) { this(id, inv); }
	public AstralMenu(int id, Inventory inv) {
		super(JourneyContent.astralMenu(), id);
		m_38897_(new Slot(sample, 0, 80, 22));
		// Main inventory indices 9–35 come from c + (r + 1) * 9, so row 0 column 0 is index 9;
		// slots are 18 pixels apart from y 145, with hotbar indices 0–8 below at y 203.
		for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c + (r + 1) * 9, 8 + c * 18, 145 + r * 18));
		for (int c = 0; c < 9; c++) m_38897_(new Slot(inv, c, 8 + c * 18, 203));
	}
	/**
	 * The menu stays valid only while the player is alive and not projecting, so a started
	 * projection invalidates this screen.
	 */
	@Override public boolean m_6875_(Player p) { return !AstralProjection.active(p) && p.m_6084_(); }
	/**
	 * Shift-clicking moves nothing, because an empty stack is returned for every slot.
	 */
	@Override public ItemStack m_7648_(Player p, int slot) { return ItemStack.f_41583_; }
	@Override public void m_6877_(Player p) { super.m_6877_(p); if (!p.m_9236_().m_5776_()) m_150411_(p, sample); }
	public void project(ServerPlayer p, int mode, String destination) {
		// Refuses requests for a menu the player no longer has open or can no longer use.
		if (p.f_36096_ != this || !m_6875_(p)) { feedback(p, "Close this menu and cast the projection spell again."); return; }
		if (!CovenMagic.ready(p)) { feedback(p, "Your magic is currently blocked."); return; }
		ServerLevel level = p.m_284548_();
		// Mode 1 is charged 50 upkeep per second and every other mode 10.
		int upkeep = mode == 1 ? 50 : 10;
		ServerPlayer body = null;
		Vec3 destinationPos;
		if (mode == 0 || mode == 1) {
			if (mode == 0) {
				if (!SpiritRituals.blood(sample.m_8020_(0))) { feedback(p, "Place player blood in the sample slot first."); return; }
				UUID owner = SpiritRituals.owner(sample.m_8020_(0));
				// A sample with no recorded owner, or whose owner is offline, leaves body null and
				// fails the check below.
				body = owner == null ? null : p.f_8924_.m_6846_().m_11259_(owner);
			} else body = p.f_8924_.m_6846_().m_11255_(destination.strip());
			if (body == null || !body.m_6084_() || OthersideSystem.isDead(body) || OthersideSystem.vars(body).cloaked > 0 || MagicSpaces.blocked(body)) { feedback(p, "That player is offline or protected from projection."); return; }
			level = body.m_284548_();
			// Arrival is one block toward +X from the followed player, in that player's level.
			destinationPos = body.m_20182_().m_82520_(1.0D, 0.0D, 0.0D);
		} else if (mode == 2) {
			// Commas and whitespace both split values, so "120, 70, -300" and "120 70 -300" each
			// give three parts.
			String[] parts = destination.strip().split("[,\\s]+");
			if (parts.length != 3) { feedback(p, "Enter coordinates as X Y Z, for example: 120 70 -300."); return; }
			try { destinationPos = new Vec3(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2])); }
			catch (NumberFormatException e) { feedback(p, "Coordinates must be three numbers: X Y Z."); return; }
		} else return;
		Vec3 destinationVec = AstralProjection.safeArrival(p, level, destinationPos);
		if (destinationVec == null) { feedback(p, AstralProjection.failure(p, level, destinationPos)); return; }
		// The blood is taken only after a free arrival spot is found, so earlier refusals leave
		// the sample untouched.
		ItemStack charge = mode == 0 ? sample.m_7407_(0, 1) : ItemStack.f_41583_;
		boolean started = false;
		// Worked out here only for the failure message; start computes and charges its own cost.
		int cost = AstralProjection.cost(p.m_20182_(), destinationVec, p.m_284548_() != level);
		try {
			started = AstralProjection.start(p, level, destinationVec, upkeep);
			if (started && body != null) AstralProjection.track(p, body);
		} finally {
			// On failure the blood returns to the empty slot or merges onto a matching stack; it
			// goes to the player's inventory if the slot holds something else or the menu was
			// closed.
			if (!started && !charge.m_41619_()) {
				if (p.f_36096_ == this) {
					ItemStack current = sample.m_8020_(0);
					if (current.m_41619_()) sample.m_6836_(0, charge);
					else if (ItemStack.m_150942_(current, charge)) { current.m_41769_(charge.m_41613_()); sample.m_6596_(); }
					else ItemHandlerHelper.giveItemToPlayer(p, charge);
				} else ItemHandlerHelper.giveItemToPlayer(p, charge);
			}
		}
		if (!started) feedback(p, "Projection failed. Check your candle circle and available magic (" + cost + " required).");
	}
	/**
	 * Results are sent to the player tagged with this menu's container id.
	 */
	private void feedback(ServerPlayer p, String message) { JourneyNetwork.result(p, f_38840_, message); }
}
