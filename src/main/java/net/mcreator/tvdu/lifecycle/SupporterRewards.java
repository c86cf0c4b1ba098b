/*
 * Stores which reward keys each player has claimed, as "uuid:key" strings in saved data named
 * tvdu_supporter_rewards, and writes them as a sorted "claims" string list. claim() records a key
 * and sets the matching player flags. grantConfigured() combines a per-UUID reroll count, the
 * permission flags and a one-time "supporter" claim, so reroll items are handed out only once per
 * player.
 */
package net.mcreator.tvdu.lifecycle;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.items.ItemHandlerHelper;

public final class SupporterRewards extends SavedData {
    private final Set<String> claims = new HashSet<>();

    public static SupporterRewards get(ServerPlayer player) {
        return player.f_8924_.m_129783_().m_8895_().m_164861_(
                SupporterRewards::load,
                SupporterRewards::new, "tvdu_supporter_rewards");
    }

    /**
     * Player flags are set and marked dirty on every call, even a repeat, while the saved data is
     * flagged changed only when the set grew. The result is true only for a new claim that the
     * caller says was not already claimed.
     */
    public static boolean claim(Entity entity, String key, boolean previouslyClaimed) {
        if (!(entity instanceof ServerPlayer player))
            return false;
        SupporterRewards data = get(player);
        // A repeated "uuid:key" pair makes HashSet.add return false, so claiming a key twice has
        // no effect on the set.
        boolean added = data.claims.add(player.m_20148_() + ":" + key);
        if (added)
            data.m_77762_();
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
        if (key.equals("starter"))
            v.sttarterkit = true;
        if (key.equals("supporter"))
            v.supporter = true;
        v.markSyncDirty();
        return added && !previouslyClaimed;
    }

    /**
     * Compares the entity's UUID string with two fixed values that give 2 or 4; any other value
     * gives 0, which also means "no configured grant".
     */
    private static int configuredRerolls(Entity entity) {
        return switch (entity.m_20149_()) {
            case "00000000-0000-4000-8000-000000000001" -> 2;
            case "00000000-0000-4000-8000-000000000002" -> 4;
            default -> 0;
        };
    }

    public static void applyConfiguredPermissions(Entity entity) {
        if (!(entity instanceof ServerPlayer) || configuredRerolls(entity) == 0)
            return;
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity);
        v.supporter = true;
        v.supporterdropsyspell = true;
        v.supportercloudwalking = true;
        // The count-4 tier adds seven more flags on top of the three that every configured player
        // gets.
        if (configuredRerolls(entity) == 4) {
            v.supporterheal = true;
            v.supporterattackheal = true;
            v.supporterteamheal = true;
            v.supporterpostionswapper = true;
            v.supporterarmourspell = true;
            v.supportermentalfryspell = true;
            v.supporterprotectionspell = true;
        }
        v.markSyncDirty();
    }

    /**
     * Permissions are applied on every call, but items are given only on a fresh "supporter"
     * claim. A count-4 player receives 4 reroll items on the first call and none afterwards, yet
     * both calls return true.
     */
    public static boolean grantConfigured(Entity entity) {
        if (!(entity instanceof ServerPlayer player))
            return false;
        int count = configuredRerolls(player);
        if (count == 0)
            return false;
        applyConfiguredPermissions(player);
        if (claim(player, "supporter", false))
            ItemHandlerHelper.giveItemToPlayer(player,
                    new ItemStack(TvduModItems.REROLL_ITEM.get(), count));
        return true;
    }

    public static SupporterRewards load(CompoundTag tag) {
        SupporterRewards data = new SupporterRewards();
        // Rebuilds the set from the "claims" list that m_7176_ writes.
        for (Tag claim : tag.m_128437_("claims", 8))
            data.claims.add(claim.m_7916_());
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        // Sorting gives the same list order on every save, whatever the HashSet iteration order.
        claims.stream().sorted().forEach(claim -> list.add(StringTag.m_129297_(claim)));
        tag.m_128365_("claims", list);
        return tag;
    }
}
