/*
 * Holds stateless rules for the expression ritual: which living entities count as sacrifices and
 * in which category, the level and trait requirements, the success chance, the full-moon window,
 * and the shape and centre of the three-site triangle. Callers pass in player variables, times or
 * positions.
 */
package net.mcreator.tvdu.expression;

import java.util.List;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public final class ExpressionRules {
    public static final String SPELL = "tenebris infinitis me aperio";
    public static final String[] NAMES = {"witches", "demons", "mortals"};

    /** Sacrifice category: 0 witch, 1 demon, 2 mortal, -1 not a valid sacrifice. */
    public static int category(LivingEntity e) {
        if (OthersideSystem.isDead(e)) return -1;
        if (e instanceof Player) { TvduModVariables.PlayerVariables v = OthersideSystem.vars(e);
            // Order settles overlaps: a vampire who is also a witch counts as a demon.
            if (v.vampire > 0) return 1; if (v.witch > 0) return 0;
            // Players with any of these traits are invalid; every other player counts as a mortal.
            return v.werewolf >= 2 || v.psychic >= 2 || v.phoenix || v.rulerofhell || v.darkmagicimmortality ? -1 : 2; }
        // Non-player witches are the Witch class or any type tagged forge:witch or forge:witches.
        if (e instanceof Witch || e.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge", "witch")))
                || e.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge", "witches")))) return 0;
        if (e instanceof AbstractPiglin || e instanceof ZombifiedPiglin || e instanceof WitherSkeleton || e instanceof Blaze) return 1;
        if (e instanceof AbstractVillager || e instanceof AbstractIllager) return 2;
        return -1;
    }

    public static boolean levels(TvduModVariables.PlayerVariables v) { return v.witch >= 1 && v.witchlevel >= 10 && v.witchleveldark >= 10 && v.witchleveltraditional >= 10; }

    /**
     * Tiers: vampire 8 or more gives 15, from 4 up to below 8 gives 10, and any positive value
     * below 4 gives 5.
     */
    public static int vampireBonus(TvduModVariables.PlayerVariables v) { return v.vampire >= 8 ? 15 : v.vampire >= 4 ? 10 : v.vampire > 0 ? 5 : 0; }

    /** Ritual success chance in percent, capped at 95. */
    public static int success(TvduModVariables.PlayerVariables v) {
        // The base is 25, or 50 with bloodline exactly 5, raised to 70 if also a vampire. Example:
        // bloodline 5, vampire 4 and hellcontract give 70 + 10 + 5 = 85. With every bonus the
        // total would be 115, so the cap of 95 applies.
        int base = v.bloodline == 5.0 ? (v.vampire > 0 ? 70 : 50) : 25;
        int extra = (v.darkmagicimmortality ? 5 : 0) + (v.rulerofhell ? 5 : 0) + (v.phoenix ? 5 : 0)
                + (v.psychic >= 2 ? 5 : 0) + (v.hellcontract ? 5 : 0) + (v.pwprisoner ? 5 : 0);
        return Math.min(95, base + vampireBonus(v) + extra);
    }

    public static boolean withstandsExhaustion(TvduModVariables.PlayerVariables v) {
        // Uses the six traits that add to success, plus vampire at 4 or more.
        return v.vampire >= 4 || v.darkmagicimmortality || v.rulerofhell || v.phoenix
                || v.psychic >= 2 || v.hellcontract || v.pwprisoner;
    }

    /* Night of every eighth day, between ticks 13000 and 23000. */
    public static boolean fullMoon(long time) { long day=Math.floorDiv(time, 24000L), c=Math.floorMod(time, 24000L); return Math.floorMod(day,8)==0 && c>=13000 && c<23000; }

    /* Sites must be 16 to 256 blocks apart horizontally, within 16 blocks vertically, and not nearly collinear. */
    public static boolean triangle(List<BlockPos> p) {
        if (p.size() != 3) return false;
        for (int i=0; i<3; i++) for (int j=i+1; j<3; j++) {
            double dx=p.get(i).m_123341_()-p.get(j).m_123341_(), dz=p.get(i).m_123343_()-p.get(j).m_123343_(), sq=dx*dx+dz*dz;
            // A squared horizontal distance between 256 and 65536 means 16 to 256 blocks; sites 10
            // apart give 100 and fail.
            if (sq < 256 || sq > 65536 || Math.abs(p.get(i).m_123342_()-p.get(j).m_123342_()) > 16) return false;
        }
        // The cross product of the two edges from the first site is twice the horizontal area.
        // Example: (0,0), (16,0), (0,16) in x/z give 16*16 - 0 = 256 and just pass, while three
        // points on a line give 0.
        long ax=p.get(1).m_123341_()-p.get(0).m_123341_(), az=p.get(1).m_123343_()-p.get(0).m_123343_(), bx=p.get(2).m_123341_()-p.get(0).m_123341_(), bz=p.get(2).m_123343_()-p.get(0).m_123343_();
        return Math.abs(ax*bz-az*bx) >= 256;
    }

    /**
     * Averages each axis separately, so x values 0, 30 and 60 give 30; an empty list averages to 0
     * on every axis.
     */
    public static BlockPos centre(List<BlockPos> p) { return BlockPos.m_274561_(p.stream().mapToInt(Vec3i::m_123341_).average().orElse(0), p.stream().mapToInt(Vec3i::m_123342_).average().orElse(0), p.stream().mapToInt(Vec3i::m_123343_).average().orElse(0)); }
}
