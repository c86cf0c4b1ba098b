/*
 * Removes or weakens salt wards held in a level's SaltWardData. unmagic deletes wards with salt
 * near a point. blade cuts the strength of wards the player stands in or next to, then puts the
 * blade on a 200-tick cooldown. The two right-click handlers send Papa Tunde blade use to blade
 * and take the click only when a ward changed.
 */
package net.mcreator.tvdu.ward;

import java.util.ArrayList;

import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Ways to remove salt wards: unmagic near their salt, or weaken them with the Papa Tunde blade. */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class WardDisruption {
    public static void unmagic(ServerLevel level, BlockPos origin, double range) {
        SaltWardData data = SaltWardData.get(level);
        double squared = range * range;
        // Loops over a copy because data.remove changes data.wards, and one salt position within
        // range is enough to drop the whole ward.
        for (SaltWardData.Ward ward : new ArrayList<>(data.wards))
            if (ward.salt.stream().anyMatch(pos -> pos.m_123331_(origin) <= squared)) data.remove(ward);
    }

    public static boolean blade(ServerPlayer player) {
        if (!player.m_6084_() || Incapacitation.frozen(player))
            return false;
        Item blade = TvduModItems.PAPA_TUNDE_BLADE.get();
        long now = player.f_8924_.m_129783_().m_46467_();
        // There are two cooldown gates, the item cooldown and a stored game-time stamp, and if
        // either is still running the use does nothing.
        if (player.m_36335_().m_41519_(blade) || player.getPersistentData().m_128454_("tvdu_ward_blade_next") > now)
            return false;

        SaltWardData data = SaltWardData.get(player.m_284548_());
        SaltGeometry.Cell cell = new SaltGeometry.Cell(player.m_146903_(), player.m_146907_());
        boolean changed = false;
        for (SaltWardData.Ward ward : new ArrayList<>(data.wards)) {
            // A ward is hit if the player's block column is one of its region cells or if any
            // boundary edge is within 1.5 blocks horizontally.
            if (ward.region.cells().contains(cell) || ward.boundary.stream().anyMatch(edge -> {
                // Gives the gap from the player to the edge's span [x, x+1]: with edge.x 5, a
                // player at 3 gives 2, at 5.5 gives 0 and at 7 gives 1.
                double dx = Math.max(edge.x() - player.m_20185_(), Math.max(0.0, player.m_20185_() - edge.x() - 1.0));
                double dz = Math.max(edge.z() - player.m_20189_(), Math.max(0.0, player.m_20189_() - edge.z() - 1.0));
                return dx * dx + dz * dz <= 2.25;
            })) {
                // Each hit costs 5000 strength, floored at zero: 7000 drops to 2000 and the data
                // is marked changed, while 3000 hits zero and removes the ward.
                ward.strength = Math.max(0.0, ward.strength - 5000.0);
                if (ward.strength <= 0.0)
                    data.remove(ward);
                else
                    data.m_77762_();
                changed = true;
            }
        }
        // Cooldowns start only after a hit, so a miss can be tried again at once.
        if (changed) {
            player.getPersistentData().m_128356_("tvdu_ward_blade_next", now + 200L);
            player.m_36335_().m_41524_(blade, 200);
        }
        return changed;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void block(PlayerInteractEvent.RightClickBlock e) {
        ServerPlayer p = e.getEntity() instanceof ServerPlayer v ? v : null;
        if (p != null && e.getItemStack().m_150930_(TvduModItems.PAPA_TUNDE_BLADE.get()) && blade(p)) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void air(PlayerInteractEvent.RightClickItem e) {
        ServerPlayer p = e.getEntity() instanceof ServerPlayer v ? v : null;
        if (p != null && e.getItemStack().m_150930_(TvduModItems.PAPA_TUNDE_BLADE.get()) && blade(p)) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

}
