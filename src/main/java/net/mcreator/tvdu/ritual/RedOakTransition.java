/*
 * Searches outward from an entity for a spot where the "tvdu:redoak" structure template fits,
 * places it there and returns the trunk position. Candidates run from distance 2 to 6 in each
 * horizontal direction, at most 20 tries, and the first spot that passes the height, border,
 * loaded-chunk, ground, entity and block checks is used. On success the trunk is saved in the
 * entity's persistent data and each muse player in that level gets a synced vision target. On
 * failure a server player gets logs instead.
 */
package net.mcreator.tvdu.ritual;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Places the red oak structure near an entity and points muse players' visions at it.
 */
public final class RedOakTransition {

    private RedOakTransition() {}

    /**
     * @return the trunk position of the placed red oak, or null if no clear spot was found
     * (a player then receives red oak logs instead).
     */
    public static BlockPos grow(Entity player) {
        // Placement needs a server level; anywhere else the method returns null at once and gives
        // no logs.
        if (!(player.m_9236_() instanceof ServerLevel level)) return null;
        StructureTemplate template = level.m_215082_()
                .m_230359_(new ResourceLocation("tvdu", "redoak"));
        StructurePlaceSettings settings = new StructurePlaceSettings().m_74392_(true);
        // Nearer rings are tried first, so if two blocks north is clear the tree goes there even
        // when farther spots would also fit.
        for (int distance = 2; distance <= 6; distance++) {
            for (var direction : Direction.Plane.HORIZONTAL) {
                BlockPos trunk = player.m_20183_().m_5484_(direction, distance);
                // The trunk sits one block in from the template's min corner on x and z, and the
                // template is placed from that corner, not from the trunk.
                BlockPos min = trunk.m_7918_(-1, 0, -1);
                Vec3i size = template.m_163801_();
                AABB footprint = new AABB(min, min.m_7918_(size.m_123341_(), size.m_123342_(), size.m_123343_()));
                // Skips spots where the template would cross the build height limits, fall outside
                // the world border at either corner, or reach into unloaded chunks.
                if (min.m_123342_() < level.m_141937_() || min.m_123342_() + size.m_123342_() > level.m_151558_()
                        || !level.m_6857_().m_61937_(min)
                        || !level.m_6857_().m_61937_(min.m_121955_(size))
                        || !level.m_46832_(min, min.m_121955_(size))) continue;
                // The block under the trunk must have a sturdy top face, so the tree is not placed
                // over air or a partial block.
                if (!level.m_8055_(trunk.m_7495_()).m_60783_(level, trunk.m_7495_(), Direction.UP)) continue;
                // Any entity inside the footprint, or the entity's own box overlapping it, skips
                // the spot.
                if (!level.m_45933_(player, footprint).isEmpty()
                        || player.m_20191_().m_82381_(footprint)) continue;
                boolean replaceable = true;
                // Scans the inclusive box of exactly the template size, so a 3x5x3 template checks
                // 45 positions; each must be replaceable and hold no fluid.
                for (BlockPos check : BlockPos.m_121940_(min, min.m_7918_(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1))) {
                    if (!level.m_8055_(check).m_247087_() || !level.m_6425_(check).m_76178_()) {
                        replaceable = false;
                        break;
                    }
                }
                // Placement uses flag 3, and a failed placement moves on to the next candidate
                // instead of giving up.
                if (!replaceable || !template.m_230328_(level, min, min, settings, level.f_46441_, 3)) continue;
                // Stored as doubles under premx, premy and premz.
                player.getPersistentData().m_128347_("premx", trunk.m_123341_());
                player.getPersistentData().m_128347_("premy", trunk.m_123342_());
                player.getPersistentData().m_128347_("premz", trunk.m_123343_());
                for (ServerPlayer witness : level.m_6907_()) {
                    if (OthersideSystem.vars(witness).muse) {
                        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(witness);
                        vars.visionx = trunk.m_123341_();
                        vars.visiony = trunk.m_123342_();
                        vars.visionz = trunk.m_123343_();
                        vars.triggervision = true;
                        vars.markSyncDirty();
                    }
                }
                return trunk;
            }
        }
        // The fallback of four logs goes only to server players; other entities just get null.
        if (player instanceof ServerPlayer sp) ItemHandlerHelper.giveItemToPlayer(sp, new ItemStack(TvduModBlocks.RED_OAK_LOG.get(), 4));
        return null;
    }
}
