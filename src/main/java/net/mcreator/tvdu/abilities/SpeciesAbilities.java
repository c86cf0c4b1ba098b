/*
 * Implements four species abilities and a compulsion siphon for server players, all keyed off the
 * numeric vampire value in the player's variables. use and beginSiphon start actions after passing
 * the living, ready, targetable and pay checks. tickPlayer then advances the two ongoing states on
 * each player tick: the SIPHONS sessions held in this class and the gaze flag kept in player
 * persistent data. Eye gouge leaves a time stamp on the victim that wander and targeting read
 * until it lapses. Login, logout, death and server stop clear the stored state so nothing carries
 * over.
 */
package net.mcreator.tvdu.abilities;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.mcreator.tvdu.compulsion.CompulsionSystem;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.hollow.HollowMagic;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.AstralProjection;
import net.mcreator.tvdu.sacrifice.SacrificeSystem;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SpeciesAbilities {
    /**
     * Phrase that chat matches, ignoring case and surrounding whitespace, to toggle the gaze
     * exactly as ability 3 does.
     */
    public static final String TENEBRIS = "tenebris anima vestra";
    /**
     * Persistent-data flag on the player that keeps the gaze running; tickPlayer removes it
     * whenever the gaze can no longer continue.
     */
    private static final String GAZE = "tvdu_tribrid_gaze";
    /**
     * Persistent-data entry on the victim holding the clock value at which the eye-gouge blindness
     * ends.
     */
    private static final String BLIND = "tvdu_eye_gouge_until";
    /**
     * Target UUID plus ticks already siphoned; each tick replaces the record rather than changing
     * it.
     */
    private record Siphon(UUID target, int time) {}
    /**
     * Open siphon sessions keyed by the siphoning player's UUID; a player holds at most one, so a
     * new beginSiphon replaces the old one.
     */
    private static final Map<UUID, Siphon> SIPHONS = new HashMap<>();
    /**
     * The species tests overlap on the same value: 7 and 11 pass original, hybrid and tribrid, 6
     * passes original and heretic, and 3 passes only heretic.
     */
    public static boolean original(TvduModVariables.PlayerVariables v){return v.vampire>=4&&v.vampire<=11;}
    public static boolean hybrid(TvduModVariables.PlayerVariables v){return v.vampire==2||v.vampire==5||v.vampire==7||v.vampire==9||v.vampire==11;}
    public static boolean heretic(TvduModVariables.PlayerVariables v){return v.vampire==3||v.vampire==6||v.vampire==10;}
    public static boolean tribrid(TvduModVariables.PlayerVariables v){return v.vampire==7||v.vampire==11;}
    /**
     * Gate shared by every ability and the siphon: any one of the listed states from the other
     * systems blocks action.
     */
    private static boolean living(ServerPlayer p){var v=OthersideSystem.vars(p);return p.m_6084_()&&!p.m_5833_()&&!v.knockedout&&!OthersideSystem.isDead(p)&&!AstralProjection.active(p)&&!HarvestRitual.waiting(p)&&!SacrificeSystem.held(p)&&!Incapacitation.frozen(p);}
    /**
     * Adds the compulsion check; coven readiness is asked for only when magic is true, which use
     * passes for every ability except 0.
     */
    private static boolean ready(ServerPlayer p,boolean magic){return living(p)&&!CompulsionSystem.controlled(p)&&(!magic||CovenMagic.ready(p));}
    /**
     * Rejects self, entities that fail the liveness or removal checks or sit in another level,
     * ghosts, and harvest victims; other players must also pass the q.m_7500_, q.m_5833_, server
     * and p.m_7099_ tests.
     */
    private static boolean targetable(ServerPlayer p,Entity e){return e!=p&&e.m_6084_()&&!e.m_213877_()&&e.m_9236_()==p.m_9236_()&&!OthersideSystem.isGhost(e)&&!HarvestRitual.waiting(e)&&(!(e instanceof Player q)||(!q.m_7500_()&&!q.m_5833_()&&p.f_8924_.m_129799_()&&p.m_7099_(q)));}
    public static LivingEntity lookedAt(ServerPlayer p,double range){return lookedAt(p,range,true);}
    /**
     * Casts a ray of the given length from the eyes along the look vector, inflates each candidate
     * box by 0.15 and keeps the nearest box the ray enters, comparing squared distance against
     * range squared; an eye already inside a box counts as distance 0. Candidates must also pass
     * p.m_142582_. With harmful false, only the self, liveness and ghost checks apply, which lets
     * the siphon pick entities that targetable would refuse.
     */
    private static LivingEntity lookedAt(ServerPlayer p,double range,boolean harmful){Vec3 eye=p.m_146892_();Vec3 end=eye.m_82549_(p.m_20154_().m_82490_(range));LivingEntity best=null;double bestDist=range*range;for(LivingEntity e:p.m_284548_().m_6443_(LivingEntity.class,p.m_20191_().m_82369_(p.m_20154_().m_82490_(range)).m_82400_(1),t->harmful?targetable(p,t):(t!=p&&t.m_6084_()&&!OthersideSystem.isGhost(t)))){AABB box=e.m_20191_().m_82400_(.15);Optional<Vec3> hit=box.m_82371_(eye,end);double d=box.m_82390_(eye)?0:hit.map(eye::m_82557_).orElse(Double.POSITIVE_INFINITY);if(d<bestDist&&p.m_142582_(e)){best=e;bestDist=d;}}return best;}
    /**
     * Charges only when the cooldown under key tvdu_species_<id> is ready and the player has at
     * least cost magic. On success it starts the cooldown, deducts the cost and marks the
     * variables for sync, so callers look for targets first to avoid charging a miss.
     */
    private static boolean pay(ServerPlayer p,String id,int cooldown,int cost){long now=p.f_8924_.m_129783_().m_46467_();var persistent=p.getPersistentData();var v=OthersideSystem.vars(p);String key="tvdu_species_"+id;if(!SpellCooldowns.ready(p,key,now)||v.magiccurrent<cost)return false;SpellCooldowns.start(p,key,now,cooldown);v.magiccurrent-=cost;v.markSyncDirty();return true;}
    /**
     * A set gaze flag turns ability 3 into a release before any readiness check, so the gaze can
     * always be stopped. Ability 0 needs a target within 3 before paying, then stamps blindness
     * 200 ticks ahead and deals 16. Ability 1 pulls living and item entities toward a point 0.5
     * above the player at speed min(1.2, distance*0.25): 4 blocks gives 1.0 and 6 gives 1.2.
     * Ability 2 deals 12 within 8 blocks with horizontal knockback 1.6, then draws 8 rings of 48
     * dust points spaced π/24 apart, which closes each circle.
     */
    public static boolean use(ServerPlayer p,int ability){var v=OthersideSystem.vars(p);if(ability==3&&p.getPersistentData().m_128471_(GAZE)){p.getPersistentData().m_128473_(GAZE);tell(p,"Tenebris released.");return true;}if(!ready(p,ability!=0))return false;if(ability==0){if(!original(v))return false;var target=lookedAt(p,3);if(target!=null&&pay(p,"eyes",100,0)){target.getPersistentData().m_128356_(BLIND,p.f_8924_.m_129783_().m_46467_()+200);target.m_6469_(p.m_269291_().m_269075_(p),16);target.m_7292_(new MobEffectInstance(MobEffects.f_19610_,200,0,false,true));return true;}return false;} if(ability==1){if(!heretic(v))return false;var telekinetic=p.m_284548_().m_6249_(p,p.m_20191_().m_82400_(8),e->(e instanceof LivingEntity||e instanceof ItemEntity)&&targetable(p,e)&&p.m_20280_(e)<=64&&p.m_142582_(e));if(telekinetic.isEmpty()||!pay(p,"pull",60,100))return false;for(var e:telekinetic){var d=p.m_20182_().m_82520_(0,.5,0).m_82546_(e.m_20182_());e.m_20256_(d.m_82541_().m_82490_(Math.min(1.2,d.m_82553_()*.25)));e.f_19864_=true;}return true;} if(ability==2){if(!tribrid(v)||!pay(p,"scream",200,500))return false;for(var e:p.m_284548_().m_6443_(LivingEntity.class,p.m_20191_().m_82400_(8),t->targetable(p,t)&&p.m_20280_(t)<=64&&p.m_142582_(t))){e.m_6469_(p.m_269291_().m_269104_(p,p),12);Vec3 a=e.m_20182_().m_82546_(p.m_20182_()).m_82542_(1,0,1).m_82541_();e.m_5997_(a.f_82479_*1.6,.5,a.f_82481_*1.6);e.f_19864_=true;}var dust=light(p);for(int ring=1;ring<=8;ring++)for(int i=0;i<48;i++){double angle=i*Math.PI/24;p.m_284548_().m_8767_(dust,p.m_20185_()+Math.cos(angle)*ring,p.m_20186_()+1,p.m_20189_()+Math.sin(angle)*ring,1,.05,.4,.05,0);}return true;} if(ability==3){if(!tribrid(v)||!pay(p,"gaze",20,0))return false;p.getPersistentData().m_128379_(GAZE,true);tell(p,"Tenebris active. Keep looking directly at your target; use again to release.");return true;} return false;}
    /**
     * Blue dust while HollowMagic.active returns true and white otherwise, at size 1.3; the gaze
     * particles use it as well.
     */
    public static DustParticleOptions light(ServerPlayer p){return new DustParticleOptions(HollowMagic.active(p)?new Vector3f(.08F,.35F,1F):new Vector3f(1F,1F,1F),1.3F);}
    private static void tell(ServerPlayer p,String m){p.m_5661_(Component.m_237113_(m),true);}
    /**
     * True from beginSiphon until tickPlayer drops the session.
     */
    public static boolean removing(ServerPlayer p){return SIPHONS.containsKey(p.m_20148_());}
    /**
     * Opens a session on the player or on an entity within 3 blocks picked with the non-harmful
     * filter; the target must hold a compulsion. Setting siphoningself or siphoningothers matters
     * because tickPlayer cancels the session as soon as that flag is cleared.
     */
    public static boolean beginSiphon(ServerPlayer p,boolean self){var v=OthersideSystem.vars(p);if(!heretic(v)||!living(p)||v.magiclock!=0||p.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))return false;var t=self?p:lookedAt(p,3,false);if(t==null||!CompulsionSystem.hasCompulsion(t))return false;SIPHONS.put(p.m_20148_(),new Siphon(t.m_20148_(),0));if(self)v.siphoningself=true;else v.siphoningothers=true;v.markSyncDirty();return true;}
    /**
     * Acts only in the end phase and only for server players.
     */
    @SubscribeEvent public static void tick(TickEvent.PlayerTickEvent event){if(event.phase!=TickEvent.Phase.END||!(event.player instanceof ServerPlayer p))return;tickPlayer(p);}
    /**
     * Re-checks every start condition each tick and drops the session on any failure, including a
     * change of look target; a self session is recognised by a stored target equal to the player's
     * own UUID. Starting from time 0, ticks store 1 through 19; on the twentieth tick
     * session.time+1 reaches 20, so the compulsion is cleared and the session removed.
     */
    public static void tickPlayer(ServerPlayer p){
        // A siphon finishes after 20 uninterrupted ticks on the same target
        var v=OthersideSystem.vars(p);var session=SIPHONS.get(p.m_20148_());if(session!=null){boolean self=session.target.equals(p.m_20148_());var target=self?p:lookedAt(p,3,false);if(!living(p)||!heretic(v)||v.magiclock!=0||p.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get())||(self?!v.siphoningself:!v.siphoningothers)||target==null||!target.m_20148_().equals(session.target)||!CompulsionSystem.hasCompulsion(target))SIPHONS.remove(p.m_20148_());else if(session.time+1>=20){CompulsionSystem.clearTarget(target);SIPHONS.remove(p.m_20148_());tell(p,"Compulsion removed.");}else SIPHONS.put(p.m_20148_(),new Siphon(session.target,session.time+1));}
        // While the flag is set, each tick with a target within 16 costs 2 magic and refreshes a
        // 5-tick effect at amplifier 4; with no target nothing is spent. Damage of 8 lands when
        // the player's tick count is a multiple of 20, and particles appear every 4 ticks. The
        // flag is removed once the player is no longer a tribrid, is not ready, or has under 2
        // magic.
        if(!p.getPersistentData().m_128471_(GAZE))return;if(!tribrid(v)||!ready(p,true)){p.getPersistentData().m_128473_(GAZE);return;}var target=lookedAt(p,16);if(target==null)return;if(v.magiccurrent<2){p.getPersistentData().m_128473_(GAZE);return;}v.magiccurrent-=2;v.markSyncDirty();target.m_7292_(new MobEffectInstance(MobEffects.f_19597_,5,4,false,false));if(p.f_19797_%20==0)target.m_6469_(p.m_269291_().m_269104_(p,p),8);if(p.f_19797_%4==0)p.m_284548_().m_8767_(light(p),target.m_20185_(),target.m_20186_()+1,target.m_20189_(),8,.3,.6,.3,0);
    }
    /**
     * A blinded mob has its target cleared every tick and, every 20 ticks, is sent to a point
     * offset by m_188503_(9)-4 on each horizontal axis at speed 0.7. Once the clock passes the
     * stamp, the entry is removed and normal behaviour resumes.
     */
    @SubscribeEvent public static void wander(LivingEvent.LivingTickEvent event){if(!(event.getEntity() instanceof Mob m)||m.m_9236_().m_5776_()||!m.getPersistentData().m_128441_(BLIND))return;if(m.getPersistentData().m_128454_(BLIND)<=m.m_9236_().m_7654_().m_129783_().m_46467_()){m.getPersistentData().m_128473_(BLIND);return;}m.m_6710_(null);if(m.f_19797_%20==0){m.m_21573_().m_26573_();m.m_21573_().m_26519_(m.m_20185_()+m.m_217043_().m_188503_(9)-4,m.m_20186_(),m.m_20189_()+m.m_217043_().m_188503_(9)-4,.7);}}
    /**
     * Cancels any switch to a non-null target while the blindness stamp is still in the future;
     * dropping a target stays allowed.
     */
    @SubscribeEvent public static void targeting(LivingChangeTargetEvent event){if(event.getEntity().m_9236_().m_5776_()||event.getEntity().getPersistentData().m_128454_(BLIND)<=event.getEntity().m_20194_().m_129783_().m_46467_())return;if(event.getNewTarget()!=null)event.setCanceled(true);}
    /**
     * The gaze flag lives in persistent data and the session map is static, so both are cleared on
     * join as well as on leave.
     */
    @SubscribeEvent public static void login(PlayerEvent.PlayerLoggedInEvent e){SIPHONS.remove(e.getEntity().m_20148_());e.getEntity().getPersistentData().m_128473_(GAZE);}
    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent e){SIPHONS.remove(e.getEntity().m_20148_());e.getEntity().getPersistentData().m_128473_(GAZE);}
    /**
     * Ends the dying entity's own siphon and gaze; a siphon aimed at it stops on the next tick
     * because the look check then fails.
     */
    @SubscribeEvent public static void death(LivingDeathEvent e){SIPHONS.remove(e.getEntity().m_20148_());e.getEntity().getPersistentData().m_128473_(GAZE);}
    /**
     * The map is static, so it is emptied here to keep sessions from reaching a later server run
     * in the same process.
     */
    @SubscribeEvent public static void stop(ServerStoppedEvent e){SIPHONS.clear();}
    /**
     * The matched message is cancelled so it never reaches chat, and the toggle is handed to the
     * server thread through execute.
     */
    @SubscribeEvent public static void chat(ServerChatEvent e){if(e.getRawText().strip().equalsIgnoreCase(TENEBRIS)){e.setCanceled(true);e.getPlayer().f_8924_.execute(()->use(e.getPlayer(),3));}}
}
