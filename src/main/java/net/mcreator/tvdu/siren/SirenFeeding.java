/*
 * Feeds siren players when they kill prey or when heart is called. A kill reward can raise the
 * player's energy maximum, then refills energy, adds food and stamps a fed-until time one day
 * ahead. agePaused reads that stamp. The death handler routes player kills into kill, and a flag
 * on the victim stops a second reward.
 */
package net.mcreator.tvdu.siren;

import net.mcreator.tvdu.aging.Immortality;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="tvdu")
public final class SirenFeeding{
    /**
     * DAY is 24000 ticks, one game day. Ticks are added to the fed-until time.
     */
    public static final long DAY=24000L; public static final int HEART_ENERGY=500,KILL_ENERGY=100,KILL_FOOD=4; public static final String FED_UNTIL="tvdu_siren_fed_until"; private static final String REWARDED="tvdu_siren_death_fed";
    private static final TagKey<EntityType<?>> PREY=TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("tvdu","siren_prey"));
    private SirenFeeding(){}
    /**
     * Only living, non-spectator, non-dead siren players can feed.
     */
    private static boolean canFeed(ServerPlayer p){return p.m_6084_()&&!p.m_5833_()&&!OthersideSystem.isDead(p)&&OthersideSystem.vars(p).siren;}
    /**
     * Prey must carry the siren_prey type tag, not be of MobType f_21641_, and have a vampire
     * value below 1. A living ghost is excluded, as is a player who passes m_7500_ or m_5833_.
     */
    public static boolean prey(LivingEntity victim){return victim.m_6095_().m_204039_(PREY)&&victim.m_6336_()!=MobType.f_21641_&&OthersideSystem.vars(victim).vampire<1.0&&(!victim.m_6084_()||!OthersideSystem.isGhost(victim))&&(!(victim instanceof Player pl)||(!pl.m_7500_()&&!pl.m_5833_()));}
    /**
     * Energy rises only if it is below the maximum and is capped there. With 950 of 1000 plus 100,
     * the result is 1000.
     */
    private static boolean feed(ServerPlayer p,int energy,int food){if(!canFeed(p))return false; TvduModVariables.PlayerVariables v=OthersideSystem.vars(p); if(v.energycurrent<v.energymax)v.energycurrent=Math.min(v.energymax,v.energycurrent+energy); if(food>0)p.m_36324_().m_38707_(food,.5F); p.getPersistentData().m_128356_(FED_UNTIL,p.f_8924_.m_129783_().m_46467_()+DAY); v.markSyncDirty(); return true;}
    public static boolean heart(ServerPlayer p){return feed(p,HEART_ENERGY,0);}
    /**
     * The maximum is raised when m_188501_ is below .4. The gain is 50 for a player, 35 for
     * MobType f_21643_ or a witch, and 25 otherwise.
     */
    public static boolean kill(ServerPlayer p,LivingEntity victim){if(victim!=p&&!victim.m_6084_()&&prey(victim)&&!victim.getPersistentData().m_128471_(REWARDED)&&canFeed(p)){if(p.m_217043_().m_188501_()<.4F){var v=OthersideSystem.vars(p);int gain=victim instanceof Player?50:(victim.m_6336_()==MobType.f_21643_||victim instanceof Witch?35:25);v.energymax+=gain;}
            // The victim is marked only after feeding succeeds, so the same corpse pays once.
            if(!feed(p,KILL_ENERGY,KILL_FOOD))return false; victim.getPersistentData().m_128379_(REWARDED,true); return true;} return false;}
    /**
     * Aging pauses while the stored time is still ahead, but not for immortals.
     */
    public static boolean agePaused(Entity e){return e instanceof ServerPlayer p&&canFeed(p)&&!Immortality.isImmortal(p)&&p.getPersistentData().m_128454_(FED_UNTIL)>p.f_8924_.m_129783_().m_46467_();}
    /**
     * Runs last and even on cancelled drops, so feeding isn't lost. Client-side events are
     * skipped.
     */
    @SubscribeEvent(priority=EventPriority.LOWEST,receiveCanceled=true) public static void death(LivingDropsEvent e){if(e.getEntity().m_9236_().m_5776_())return; if(e.getSource().m_7639_()instanceof ServerPlayer p)kill(p,e.getEntity());}
}
