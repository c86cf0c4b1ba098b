/*
 * Runs a repeating offer of the Inadu grimoire to one online player, saved in the overworld's data
 * storage. Once the harvest epoch has started, tick opens a week-long window with one roll per
 * day. Each roll has a 5% chance to hand a weighted random eligible player a book stamped with a
 * fresh offer id. The offer lasts a week and is followed by a week of rest. usable checks a
 * stamped book against the current offer, learned marks it used, and purge empties stamped books
 * that no longer pass usable.
 */
package net.mcreator.tvdu.hollow;

import java.util.List;
import java.util.UUID;

import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.items.ItemHandlerHelper;

public final class HollowBookCycle extends SavedData {
    public static final long DAY = 24000L;
    public static final long WEEK = 7 * DAY;
    public static final String OFFER = "tvdu_hollow_offer";

    /**
     * -1 means no window is open; tick sets it to the current time when it opens one.
     */
    public long opened = -1L;
    public long nextRoll;
    public long expires;
    public long restUntil;
    public UUID offer, recipient, previousRecipient;
    public boolean used;

    public static HollowBookCycle get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(HollowBookCycle::load,
                HollowBookCycle::new, "tvdu_hollow_book_cycle");
    }

    public static boolean eligible(ServerPlayer p) {
        var v = OthersideSystem.vars(p);
        return p.m_6084_() && !p.m_5833_() && !OthersideSystem.isDead(p) && v.witch >= 1.0D
                && v.witchleveldark >= 7.0D
                && v.kills >= 1000.0D
                && !GrimoireCollection.learned(p, "inadu_grimorie")
                && !HollowRitual.possessed(p);
    }

    /**
     * Base weight 1 plus 3 for each matching case, so a player meeting two of them weighs 7.
     */
    public static int weight(ServerPlayer p) {
        var v = OthersideSystem.vars(p);
        return 1 + (v.witch == 2.0D && v.werewolf >= 1.0D ? 3 : 0)
                + (v.vampire == 7.0D || v.vampire == 11.0D ? 3 : 0)
                + (v.bloodline == 2.0D ? 3 : 0);
    }

    public static boolean usable(ItemStack stack, MinecraftServer server) {
        // Books without the stamp are always usable. A stamped one is usable only while it matches
        // the current offer, is unused, and the game time is before expires.
        if (!stack.m_41782_() || !stack.m_41783_().m_128403_(OFFER)) return true;
        var cycle = get(server);
        return !cycle.used && cycle.offer != null
                && cycle.offer.equals(stack.m_41783_().m_128342_(OFFER))
                && server.m_129783_().m_46467_() < cycle.expires;
    }

    public static void learned(ServerPlayer p, ItemStack stack) {
        if (!stack.m_41782_() || !stack.m_41783_().m_128403_(OFFER)) return;
        var cycle = get(p.f_8924_);
        if (cycle.offer != null && cycle.offer.equals(stack.m_41783_().m_128342_(OFFER))) {
            cycle.used = true;
            cycle.m_77762_();
        }
    }

    public void tick(MinecraftServer server) {
        // No offers are made before the first harvest epoch.
        if (HollowRitual.State.get(server).harvestEpoch < 1L) return;
        long now = server.m_129783_().m_46467_();
        // Once an offer is learned, used stays set, and nothing in this class clears it, so tick
        // does nothing from then on.
        if (used) return;
        if (offer != null) {
            if (now < expires) return;
            // On expiry, stamped books are removed from online players, the recipient is excluded
            // from the next draw, and a week of rest begins.
            for (ServerPlayer p : server.m_6846_().m_11314_()) purge(p);
            offer = null;
            previousRecipient = recipient;
            recipient = null;
            restUntil = now + WEEK;
            opened = -1L;
            m_77762_();
            return;
        }
        if (now < restUntil) return;
        if (opened < 0L) {
            opened = now;
            nextRoll = now;
            m_77762_();
        }
        // A window that runs a week without an offer closes and rests for another week.
        if (now - opened >= WEEK) {
            restUntil = now + WEEK;
            opened = -1L;
            m_77762_();
            return;
        }
        if (now < nextRoll) return;
        // The next roll is booked and saved before the draw, so a failed 5% roll still waits a
        // full day.
        nextRoll = now + DAY;
        m_77762_();
        var candidates = server.m_6846_().m_11314_().stream()
                .filter(HollowBookCycle::eligible)
                .filter(p -> !p.m_20148_().equals(previousRecipient)).toList();
        if (candidates.isEmpty() || server.m_129783_().f_46441_.m_188501_() >= 0.05F) return;
        // Weighted draw: with weights 1 and 4, choice is 0 to 4. A choice of 0 drops below zero on
        // the first player, and 1 to 4 only on the second.
        int choice = server.m_129783_().f_46441_
                .m_188503_(candidates.stream().mapToInt(HollowBookCycle::weight).sum());
        ServerPlayer selected = candidates.get(0);
        for (ServerPlayer p : candidates) {
            choice -= weight(p);
            if (choice < 0) {
                selected = p;
                break;
            }
        }
        offer = UUID.randomUUID();
        recipient = selected.m_20148_();
        expires = now + WEEK;
        var book = new ItemStack(TvduModItems.INADU_GRIMORIE.get());
        book.m_41784_().m_128362_(OFFER, offer);
        ItemHandlerHelper.giveItemToPlayer(selected, book);
        m_77762_();
        HollowRitual.tell(selected, "book");
    }

    public static void purge(ServerPlayer p) {
        // Checks the main inventory and the ender chest, clearing each stamped stack that is no
        // longer usable.
        for (Container container : List.of(p.m_150109_(), p.m_36327_()))
            for (int i = 0; i < container.m_6643_(); i++) {
                var stack = container.m_8020_(i);
                if (stack.m_41782_() && stack.m_41783_().m_128403_(OFFER)
                        && !usable(stack, p.f_8924_))
                    container.m_6836_(i, ItemStack.f_41583_);
            }
    }

    public static HollowBookCycle load(CompoundTag t) {
        var cycle = new HollowBookCycle();
        // A missing Opened key loads as -1, so no window is taken as open.
        cycle.opened = t.m_128441_("Opened") ? t.m_128454_("Opened") : -1L;
        cycle.nextRoll = t.m_128454_("NextRoll");
        cycle.expires = t.m_128454_("Expires");
        cycle.restUntil = t.m_128454_("RestUntil");
        cycle.used = t.m_128471_("Used");
        if (t.m_128403_("Offer")) cycle.offer = t.m_128342_("Offer");
        if (t.m_128403_("Recipient")) cycle.recipient = t.m_128342_("Recipient");
        if (t.m_128403_("PreviousRecipient"))
            cycle.previousRecipient = t.m_128342_("PreviousRecipient");
        return cycle;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag t) {
        t.m_128356_("Opened", opened);
        t.m_128356_("NextRoll", nextRoll);
        t.m_128356_("Expires", expires);
        t.m_128356_("RestUntil", restUntil);
        t.m_128379_("Used", used);
        if (offer != null) t.m_128362_("Offer", offer);
        if (recipient != null) t.m_128362_("Recipient", recipient);
        if (previousRecipient != null)
            t.m_128362_("PreviousRecipient", previousRecipient);
        return t;
    }
}
