/*
 * Handles a spoken resuscitation spell. A chat phrase matching the normalized incantation is
 * swallowed and handed to cast, which checks the caster's state, levels, cooldown, mana and herbs,
 * then asks find for a patient. find tries, in order, an unconscious body or remains entity on the
 * caster's sight line within six blocks, remains items in either hand, and the nearest recorded
 * death in the same dimension with a clear line. Unconscious patients are woken where they lie,
 * while recorded deaths are revived, respawned when needed and moved to a free spot chosen by
 * safe.
 */
package net.mcreator.tvdu.remains;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.mcreator.tvdu.entity.PlayerRemainsEntity;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.lifecycle.TemporaryMobStasis;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.mob.OriginalWeaknesses;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="tvdu")
public final class ResuscitationSystem {

    private ResuscitationSystem() {}

    public static boolean known(String text) {
        // The raw text is normalized before the exact comparison, so any input that normalizes to
        // this phrase counts.
        return "coeur blesse battre avec mwen".equals(RemainsRules.normalize(text));
    }

    @SubscribeEvent
    public static void chat(ServerChatEvent e) {
        // Only chat that passes eligibility and matches the phrase is cancelled; every other
        // message goes through unchanged.
        if (!SpokenSpellEligibility.allows(e.getPlayer(), e.getRawText())) return;
        if (!known(e.getRawText())) return;
        // The message is cancelled even when cast later fails, so a failed incantation is still
        // not shown in chat.
        e.setCanceled(true);
        cast(e.getPlayer());
    }

    private static void tell(ServerPlayer player, String sentence) {
        player.m_5661_(Localization.component(sentence), true);
    }

    public static boolean cast(ServerPlayer p) {
        // With expression casting on, intercept gets a callback that re-enters cast; the
        // one-element array lets the lambda hand back its result. If intercept returns false, the
        // normal path below runs.
        if (ExpressionCasting.enabled(p)) {
            boolean[] handled = {false};
            if (ExpressionCasting.intercept(p,()->handled[0]=cast(p)))
                return handled[0];
        }
        // now is read once and used both for the cooldown check and for starting the cooldown.
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(p); long now = p.f_8924_.m_129783_().m_46467_();
        // These failures return false without telling the caster why.
        if (!p.m_6084_() || p.m_5833_() || OthersideSystem.isDead(p) || OthersideSystem.magicBlocked(p) || v.magiclock != 0 || v.witch < 1 || v.transformed) return false;
        if (!SpellCommitment.requireSpell(p, "coeur blesse battre avec mwen")) return false;
        // The level requirement is skipped when expression casting is enabled.
        if (!ExpressionCasting.enabled(p) && (v.witchlevel < 8 || v.witchlevelancestral < 8 || v.witchleveldark < 7)) { tell(p, "Resuscitation requires Witch 8, Ancestral 8 and Dark 7."); return false; }
        if (!SpellCooldowns.ready(p,"tvdu_resuscitation_ready",now)) { tell(p, "Resuscitation is still recovering."); return false; }
        Target target = find(p);
        if (target == null) { tell(p, "Look at a nearby unconscious body, hold recent remains, or stand close to the death location. Ash cannot be resuscitated."); return false; }
        // death is set only for recorded deaths; ashborn is a recorded death whose patient fails
        // the same liveness check that triggers a respawn below.
        LivingEntity patient = target.patient; RemainsData.Death d = target.death; boolean true_death = d != null; boolean ashborn = true_death && !patient.m_6084_();
        if (true_death && !eligible(p,d)) { tell(p, "That body is no longer within the resuscitation window."); return false; }
        // Example: waking an unconscious body costs 1500, a recorded death needing a respawn 3000,
        // and one whose owner is already alive 4500.
        int mana = !true_death ? 1500 : ashborn ? 3000 : 4500;
        if (v.magiccurrent < mana) { tell(p, "You do not have enough magic for this resuscitation."); return false; }
        // This call only checks; the herbs are taken at the end with consume set to true.
        if (!ingredients(p,false)) { tell(p, "Carry one salt, one chamomile and one mugwort."); return false; }
        // Unconscious patients stay in place, so only recorded deaths need an arrival block.
        BlockPos arrival = true_death ? safe(p.m_284548_(),patient,target.at) : null;
        if (true_death && arrival == null) { tell(p, "There is no safe space beside the body."); return false; }
        if (true_death) {
            // The patient of a recorded death is the owner's player lookup; if it is not a server
            // player, cast stops before anything is spent.
            if (!(patient instanceof ServerPlayer current)) return false;
            // The respawned player object replaces the old one, so all later effects land on the
            // player actually in the world.
            if (!current.m_6084_()) patient = p.f_8924_.m_6846_().m_11236_(current, false);
            current = (ServerPlayer) patient;
            // The death is flagged revived and its saved data marked dirty before the owner is
            // revived and moved to the centre of the arrival block.
            d.revived = true; RemainsData.get(p.f_8924_).m_77762_(); OthersideSystem.revive(current);
            current.m_8999_(p.m_284548_(),arrival.m_123341_()+0.5,arrival.m_123342_(),arrival.m_123343_()+0.5,current.m_146908_(),current.m_146909_());
            // Only the first held remains item whose stored Death id equals this death loses one
            // count.
            for (ItemStack s : List.of(p.m_21205_(),p.m_21206_())) if (RemainsItem.data(s).m_128403_("Death") && RemainsItem.data(s).m_128342_("Death").equals(d.id)) {
                s.m_41774_(1); break;
            }
        }
        wake(patient);
        // Health example: a respawned death gets 4, an alive owner 2, an unconscious body max(4, a
        // quarter of max health), always capped at max health; a body with 40 max health gets 10.
        patient.m_20095_(); patient.f_19789_ = 0; patient.m_21153_(Math.min(patient.m_21233_(), true_death ? ashborn ? 4 : 2 : Math.max(4f, patient.m_21233_() * 0.25f)));
        // Durations are in ticks: 30, 60 or 15 seconds; the stronger level 2 is only for a
        // recorded death that needed no respawn.
        int seconds = true_death ? ashborn ? 600 : 1200 : 300;
        patient.m_7292_(new MobEffectInstance(MobEffects.f_19613_, seconds, true_death && !ashborn ? 2 : 1));
        patient.m_7292_(new MobEffectInstance(MobEffects.f_19597_, seconds, true_death && !ashborn ? 2 : 0));
        if (true_death) patient.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
        if (patient instanceof Player player) {
            // Food is set to 6 or 4 for recorded deaths, and for unconscious players raised to at
            // least 4.
            player.m_36324_().m_38705_(true_death ? ashborn ? 6 : 4 : Math.max(4,player.m_36324_().m_38702_())); player.m_36324_().m_38717_(0);
        }
        // Mana, herbs and cooldown are only spent here, so every earlier return leaves them
        // untouched.
        ingredients(p,true); v.magiccurrent -= mana; v.markSyncDirty(); SpellCooldowns.start(p,"tvdu_resuscitation_ready",now,RemainsRules.COOLDOWN);
        p.m_284548_().m_8767_(ParticleTypes.f_123809_,patient.m_20185_(),patient.m_20186_()+0.5,patient.m_20189_(),35,0.5,0.5,0.5,0.1);
        tell(p, "The heart beats again.");
        return true;
    }

    public static boolean eligible(ServerPlayer viewer, RemainsData.Death d) {
        RemainsData data = RemainsData.get(viewer.f_8924_);
        // A death qualifies only if it is current, not ash, the Otherside system is active, its
        // owner is online, the owner's ghost has no pending death, the owner is known lost, and
        // the death time is recent by RemainsRules.
        if (!data.current(d) || d.ash || !OthersideSystem.active(viewer.f_8924_)) return false;
        ServerPlayer owner = viewer.f_8924_.m_6846_().m_11259_(d.owner); if (owner == null) return false;
        OthersideData.Ghost g = OthersideData.get(viewer.f_8924_).ghosts.get(d.owner);
        boolean known_lost = OthersideSystem.isDead(owner) || (!owner.m_6084_() && SirelineSystem.hasPending(owner));
        return g != null && !g.pendingDeath && known_lost && RemainsRules.recent(d.time,viewer.f_8924_.m_129783_().m_46467_(),!owner.m_6084_());
    }

    private static boolean unconscious(LivingEntity e) {
        TvduModVariables.PlayerVariables v=OthersideSystem.vars(e);
        // Remains entities never count; others must be alive, not dead by OthersideSystem, and
        // knocked out, daggered, or a mob with positive stasis ticks.
        return (!(e instanceof PlayerRemainsEntity)) && e.m_6084_() && !OthersideSystem.isDead(e)
            && (v.knockedout || v.daggered || (e instanceof Mob && e.getPersistentData().m_128451_("tvdu_stasis_ticks")>0));
    }

    private record Target(LivingEntity patient, RemainsData.Death death, Vec3 at) {}

    private static Target find(ServerPlayer p) {
        // The six-block ray matches the six-block search box and the squared-distance limit of 36.
        Vec3 eye=p.m_146892_(), end=eye.m_82549_(p.m_20154_().m_82490_(6));
        // Candidates are sorted nearest first, so the closest qualifying body wins.
        for (LivingEntity e : p.m_9236_().m_6443_(LivingEntity.class,p.m_20191_().m_82400_(6),x->x!=p&&p.m_20280_(x)<=36).stream().sorted(Comparator.comparingDouble(p::m_20280_)).toList()) {
            // A candidate must be in sight and its box, grown by 0.3, must cross the eye ray.
            if (!p.m_142582_(e) || e.m_20191_().m_82400_(0.3).m_82371_(eye,end).isEmpty()) continue;
            if (unconscious(e) && !(e instanceof Player player && (player.m_7500_()||player.m_5833_()))) return new Target(e,null,e.m_20182_());
            // A remains entity yields its owner as patient, with the entity's position as the
            // arrival origin.
            if (e instanceof PlayerRemainsEntity remains) { RemainsData.Death d=RemainsData.get(p.f_8924_).resolve(remains.remains()); if (d!=null&&eligible(p,d)) return new Target(p.f_8924_.m_6846_().m_11259_(d.owner),d,remains.m_20182_()); }
        }
        RemainsData data=RemainsData.get(p.f_8924_);
        // Held remains use the caster's own position as the arrival origin.
        for (ItemStack hand : List.of(p.m_21205_(),p.m_21206_())) if (hand.m_41720_() instanceof RemainsItem) { RemainsData.Death d=data.resolve(RemainsItem.data(hand)); if (d!=null&&eligible(p,d)) return new Target(p.f_8924_.m_6846_().m_11259_(d.owner),d,p.m_20182_()); }
        // score starts at a squared distance of 36, so only deaths within six blocks qualify; the
        // <= comparison lets a later equal-distance death replace an earlier one.
        RemainsData.Death best=null; double score=36;
        for (UUID id : data.latest.values()) {
            RemainsData.Death d=data.deaths.get(id);
            if (d==null||!d.dimension.equals(p.m_9236_().m_46472_().m_135782_().toString())||!eligible(p,d)) continue;
            double distance=p.m_20182_().m_82557_(d.position);
            // A block ray to half a block above the death point must hit nothing.
            if (distance<=score && p.m_9236_().m_45547_(new ClipContext(eye,d.position.m_82520_(0,0.5,0),ClipContext.Block.COLLIDER,ClipContext.Fluid.NONE,p)).m_6662_()==HitResult.Type.MISS) { best=d; score=distance; }
        }
        return best==null?null:new Target(p.f_8924_.m_6846_().m_11259_(best.owner),best,best.position);
    }

    private static BlockPos safe(ServerLevel level, LivingEntity e, Vec3 at) {
        BlockPos origin=BlockPos.m_274446_(at);
        // Rings grow from 0 to 2 and each ring rescans its whole square, so inner cells are
        // checked again; each column is tried from the origin's height up two blocks.
        for (int r=0;r<=2;r++) for (int x=-r;x<=r;x++) for (int z=-r;z<=r;z++) for (int y=0;y<=2;y++) {
            BlockPos p=origin.m_7918_(x,y,z);
            if (level.m_46805_(p) && level.m_6857_().m_61937_(p) && level.m_8055_(p.m_7495_()).m_60783_(level,p.m_7495_(),Direction.UP) && level.m_6425_(p).m_76178_() && level.m_6425_(p.m_7494_()).m_76178_()) {
                // The spot must also fit a box 0.6 wide and 1.8 tall with no collisions.
                AABB box=new AABB(p.m_123341_()+0.2,p.m_123342_(),p.m_123343_()+0.2,p.m_123341_()+0.8,p.m_123342_()+1.8,p.m_123343_()+0.8);
                if (level.m_45772_(box)) return p;
            }
        }
        return null;
    }

    private static boolean ingredients(ServerPlayer p, boolean consume) {
        var needed = List.<Item>of(TvduModItems.SALT.get(),TvduModItems.CHAMOMILE.get(),TvduModItems.MUGWORT.get());
        for (Item item : needed) if (p.m_150109_().m_18947_(item)<1) return false;
        // One item of each kind is removed from the first slot that holds it.
        if (consume) for (Item item : needed) for (int i=0;i<p.m_150109_().m_6643_();i++) if (p.m_150109_().m_8020_(i).m_150930_(item)) { p.m_150109_().m_8020_(i).m_41774_(1); break; }
        return true;
    }

    public static void wake(LivingEntity target) {
        TvduModVariables.PlayerVariables v = OthersideSystem.vars(target);
        v.knockedout = false; v.knockedouttimer = 0;
        if (v.daggered) {
            // A mob gets back the dagger released by OriginalWeaknesses; any other target gets a
            // new silver dagger. A non-empty dagger is tagged whiteoak and spawned at the target.
            ItemStack dagger = target instanceof Mob m ? OriginalWeaknesses.release(m) : new ItemStack(TvduModItems.SILVER_DAGGER.get());
            if (!dagger.m_41619_()) { dagger.m_41784_().m_128379_("whiteoak", true); target.m_19983_(dagger); }
        }
        v.daggered = false; v.weaknedoriginal = false; v.markSyncDirty();
        // Mobs also leave temporary stasis.
        if (target instanceof Mob m) TemporaryMobStasis.wake(m);
    }
}
