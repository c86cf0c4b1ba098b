/*
 * Decides whether a ward rule's target covers a living entity. It uses class checks for players,
 * mobs and hostiles, and entity-type tags plus stored player variables for vampires, witches and
 * werewolves.
 */
package net.mcreator.tvdu.ward;

import net.mcreator.tvdu.entity.VampireEntity;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;

public final class WardTargets {
    private static final TagKey<EntityType<?>> VAMPIRES = tag("ward_vampires");
    private static final TagKey<EntityType<?>> WITCHES = tag("ward_witches");
    private static final TagKey<EntityType<?>> WOLVES = tag("ward_werewolves");
    private static final TagKey<EntityType<?>> HOSTILE = tag("ward_hostile");

    /**
     * Builds entity-type tags in the "tvdu" namespace, so data packs can add entity types to each
     * ward group.
     */
    private static TagKey<EntityType<?>> tag(String path) {
        return TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("tvdu", path));
    }

    public static boolean matches(WardRule rule, LivingEntity entity) {
        // Unrestricted entities match no rule, not even ALL.
        if (SaltWards.unrestricted(entity)) return false;
        return switch (rule.target) {
            case ALL -> true;
            case PLAYERS -> entity instanceof Player;
            case MOBS -> entity instanceof Mob;
            case HOSTILE -> entity instanceof Enemy || entity.m_6095_().m_204039_(HOSTILE);
            // Reached only for VAMPIRES, WITCHES and WEREWOLVES. An entity counts as a vampire or
            // witch at a variable of 1 or more, as a werewolf at 2 or more or when a VampireEntity
            // has DATA_Hybrid set, and a type tag also counts. Without the capability, only tags
            // and the hybrid flag decide.
            default -> {
                TvduModVariables.PlayerVariables vars = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null);
                boolean vampire = entity.m_6095_().m_204039_(VAMPIRES) || vars != null && vars.vampire >= 1.0;
                boolean witch = entity.m_6095_().m_204039_(WITCHES) || vars != null && vars.witch >= 1.0;
                boolean wolf = entity.m_6095_().m_204039_(WOLVES) || vars != null && vars.werewolf >= 2.0
                        || entity instanceof VampireEntity v && v.m_20088_().m_135370_(VampireEntity.DATA_Hybrid);
                yield rule.matches(entity instanceof Player, entity instanceof Mob,
                        entity instanceof Enemy || entity.m_6095_().m_204039_(HOSTILE), vampire, witch, wolf);
            }
        };
    }
}
