/*
 * Builds item stacks from a living target and tags them with data about it. heart gives
 * non-players a plain item; players get a different item whose tag records each active stat group,
 * read from the PLAYER_VARIABLES capability. head picks a skull item by entity type and tags it
 * with owner, name and registry id. Both set a hover name through Localization.format. heart also
 * marks cured players from OthersideSystem.vars, then hands the stack to SirelineSystem.stamp
 * last.
 */
package net.mcreator.tvdu.vampire;

import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class RipTrophies {
    private RipTrophies() {
    }

    /**
     * Non-players return at once with no tag or name; only player targets get any of the keys
     * below.
     */
    public static ItemStack heart(LivingEntity target) {
        if (!(target instanceof Player)) {
            return new ItemStack((ItemLike) TvduModItems.ANIMAL_HEART.get());
        }

        ItemStack drop = new ItemStack((ItemLike) TvduModItems.PLAYER_HEART.get());
        // Each read queries the capability again; a target without it falls back to a fresh
        // PlayerVariables, so the tag gets that object's values rather than failing.
        drop.m_41784_().m_128347_("bloodline",
                target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                        .orElseGet(TvduModVariables.PlayerVariables::new).bloodline);
        // The owner string comes from the target itself; name here uses m_5446_, while the hover
        // name below uses m_7755_.
        drop.m_41784_().m_128359_("owner", target.m_20149_());
        drop.m_41784_().m_128359_("name", target.m_5446_().getString());

        // Witch data is copied only when witch is 1 or more and magiclock is exactly 0, so any
        // nonzero magiclock gives a heart with no witch keys at all.
        if (target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1
                && target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                        .orElseGet(TvduModVariables.PlayerVariables::new).magiclock == 0) {
            drop.m_41784_().m_128347_("witchtype",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).witch);
            drop.m_41784_().m_128347_("witchlevel",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).witchlevel);
            // Tag keys differ from the field names: witchleveldark is stored as magicleveldark,
            // and the other five kinds below follow the same pattern, so code that reads these
            // tags must use the key names.
            drop.m_41784_().m_128347_("magicleveldark",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).witchleveldark);
            drop.m_41784_().m_128347_("magicleveltrad",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).witchleveltraditional);
            drop.m_41784_().m_128347_("magiclevelancestral",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).witchlevelancestral);
            drop.m_41784_().m_128347_("magiclevelspirit",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).witchlevelspirit);
            drop.m_41784_().m_128347_("magiclevelsacrificial",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).witchlevelsacrificial);
            drop.m_41784_().m_128347_("magiclevelvoodoo",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).witchlevelvoodoo);
            drop.m_41784_().m_128347_("magicmax",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).magicmax);
        }

        // venomtype is saved only inside the werewolf block, so a player with werewolf below 1
        // loses it.
        if (target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .orElseGet(TvduModVariables.PlayerVariables::new).werewolf >= 1) {
            drop.m_41784_().m_128347_("werewolftype",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).werewolf);
            drop.m_41784_().m_128347_("werewolflevel",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).werewolflevel);
            drop.m_41784_().m_128347_("venomtype",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).venomtype);
        }

        // Vampire, werewolf and psychic blocks are independent, so a player with several stat
        // groups gets every matching set of keys.
        if (target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .orElseGet(TvduModVariables.PlayerVariables::new).vampire >= 1) {
            drop.m_41784_().m_128347_("vampiretype",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).vampire);
            drop.m_41784_().m_128347_("vampirelevel",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).vampirelevel);
        }

        if (target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .orElseGet(TvduModVariables.PlayerVariables::new).psychic >= 1) {
            drop.m_41784_().m_128347_("psychictype",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).psychic);
            drop.m_41784_().m_128347_("psychiclevel",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).psychiclevel);
            // The psychicenergy key holds energymax, the maximum, not a current energy value.
            drop.m_41784_().m_128347_("psychicenergy",
                    target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                            .orElseGet(TvduModVariables.PlayerVariables::new).energymax);
        }

        // Each flag is written only when true, so a false flag shows up as a missing key.
        if (target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .orElseGet(TvduModVariables.PlayerVariables::new).expression) {
            drop.m_41784_().m_128379_("expression", true);
        }

        if (target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .orElseGet(TvduModVariables.PlayerVariables::new).firstborn) {
            drop.m_41784_().m_128379_("firstborn", true);
        }

        if (target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .orElseGet(TvduModVariables.PlayerVariables::new).doppelganger) {
            drop.m_41784_().m_128379_("doppelganger", true);
        }

        if (target.getCapability(TvduModVariables.PLAYER_VARIABLES)
                .orElseGet(TvduModVariables.PlayerVariables::new).twin) {
            drop.m_41784_().m_128379_("twin", true);
        }

        // Read through OthersideSystem.vars, unlike the capability reads above; cure needs both
        // cured and activecure to be true.
        TvduModVariables.PlayerVariables logos = OthersideSystem.vars(target);
        if (logos.cured && logos.activecure) {
            drop.m_41784_().m_128379_("cure", true);
        }

        // Runs after all tags are written, so the hover name is set once on the finished stack.
        drop.m_41714_(Localization.format("%s's Heart", target.m_7755_().getString()));
        // stamp gets the stack only after the tags and name are set.
        SirelineSystem.stamp(drop, target);
        return drop;
    }

    /**
     * Starts from a default skull item and swaps it for players and for five type checks, the last
     * matching either of two types; any other type keeps the default.
     */
    public static ItemStack head(LivingEntity target) {
        Item skullBlock = Items.f_42678_;
        EntityType<?> type = target.m_6095_();
        if (target instanceof Player) {
            skullBlock = Items.f_42680_;
        } else if (type == EntityType.f_20501_) {
            skullBlock = Items.f_42681_;
        } else if (type == EntityType.f_20558_) {
            skullBlock = Items.f_42682_;
        } else if (type == EntityType.f_20497_) {
            skullBlock = Items.f_42679_;
        } else if (type == EntityType.f_20565_) {
            skullBlock = Items.f_42683_;
        } else if (type == EntityType.f_20511_ || type == EntityType.f_20512_) {
            skullBlock = Items.f_260451_;
        }

        ItemStack drop = new ItemStack(skullBlock);
        // Only players get a SkullOwner compound, written by NbtUtils from player.m_36316_().
        if (target instanceof Player player) {
            drop.m_41784_().m_128365_("SkullOwner",
                    NbtUtils.m_129230_(new CompoundTag(), player.m_36316_()));
        }
        // Unlike heart, the name tag here uses m_7755_, the same text as the hover name.
        drop.m_41784_().m_128359_("owner", target.m_20149_());
        drop.m_41784_().m_128359_("name", target.m_7755_().getString());
        // Stores the entity type's registry key as a namespace:path string, so the head keeps its
        // source type even when the default skull is used.
        drop.m_41784_().m_128359_("tvdu_entity_type", ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
        drop.m_41714_(Localization.format("%s's Head", target.m_7755_().getString()));
        return drop;
    }
}
