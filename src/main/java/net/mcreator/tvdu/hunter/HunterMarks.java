/*
 * Lets a hunter who has completed their mark bind a compass to a cure tomb. Kills raise a
 * per-player counter kept in AncientData, and the spoken spell is caught from chat and checked
 * step by step. A found or remembered target is then written both to the player's data and to the
 * compass. The compass and the player's data share a random claim UUID, and tickCompass consumes
 * any bound compass whose claim no longer matches. It also consumes the compass and records
 * arrival once the holder comes within 16 blocks in the Overworld, after which no new location can
 * be bound.
 */
package net.mcreator.tvdu.hunter;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.mcreator.tvdu.ancient.AncientData;
import net.mcreator.tvdu.ancient.AncientMagic;
import net.mcreator.tvdu.ancient.AncientRules;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * known() normalizes the text before comparing, so "  Allocatre  SANGUINES\tcuranturam " matches.
 * A mark is complete after one Original kill or 100 kills. recordKill clamps the counter to
 * 0..100, so a stored -5 becomes 1 and 100 stays 100. Completion is checked before the edit, so
 * the completion message goes out only on the kill that first completes the mark.
 */
@Mod.EventBusSubscriber(modid="tvdu") public final class HunterMarks{public static final String SPELL="allocatre sanguines curanturam",COMPASS="tvdu_hunter_cure_compass";public static final int REQUIRED_KILLS=100,ARRIVAL_DISTANCE=16;private static final String TARGET="HunterCureTarget",CLAIM="HunterCureClaim",REACHED="HunterCureReached";private static final TagKey<EntityType<?>>ORIGINALS=TagKey.m_203882_(Registries.f_256939_,new ResourceLocation("tvdu","hunter_originals"));private HunterMarks(){}public static boolean known(String s){return s!=null&&SPELL.equals(s.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+"," "));}public static boolean original(LivingEntity e){return OthersideSystem.vars(e).vampire>=4||e.m_6095_().m_204039_(ORIGINALS);}public static boolean complete(CompoundTag t){return t.m_128471_("HunterOriginalKilled")||t.m_128451_("HunterKills")>=REQUIRED_KILLS;}public static boolean complete(ServerPlayer p){return AncientMagic.hunter(p)&&complete(AncientData.get(p.f_8924_).read(p.m_20148_()));}public static void recordKill(ServerPlayer p,boolean original){var d=AncientData.get(p.f_8924_);var t=d.edit(p.m_20148_());boolean before=complete(t);int kills=Math.min(REQUIRED_KILLS,Math.max(0,t.m_128451_("HunterKills"))+1);t.m_128405_("HunterKills",kills);if(original)t.m_128379_("HunterOriginalKilled",true);t.m_128405_("HunterLives",AncientRules.charges(t.m_128451_("HunterLives")));AncientMagic.tell(p,"The hunter's mark grows: "+kills+"/"+REQUIRED_KILLS+" vampires. Stored death protections: "+t.m_128451_("HunterLives")+".");if(!before&&complete(t))AncientMagic.tell(p,"Your hunter's mark is complete. Hold one compass and say Allocatre Sanguines Curanturam in the Overworld to seek the cure.");}
/**
 * clear removes eight keys, among them the search cooldown and the cure claim, and without the
 * claim any compass bound to it is consumed on its next tick. require turns a failed check into an
 * exception whose message cast shows to the player.
 */
public static void clear(CompoundTag t){for(String k:List.of("HunterKills","HunterLives","VampiresKilled","HunterOriginalKilled","HunterCureTarget","HunterCureClaim","HunterCureReached","HunterCureSearchUntil"))t.m_128473_(k);}public static boolean bound(ItemStack s){return s.m_41782_()&&s.m_41783_().m_128425_(COMPASS,10);}private static void require(boolean ok,String m){if(!ok)throw new IllegalArgumentException(m);}
/**
 * The main hand is checked first, and the empty stack is returned when neither hand holds a
 * compass.
 */
private static ItemStack heldCompass(ServerPlayer p){if(p.m_21205_().m_150930_(Items.f_42522_))return p.m_21205_();if(p.m_21206_().m_150930_(Items.f_42522_))return p.m_21206_();return ItemStack.f_41583_;}
/**
 * The chat message is cancelled only when the phrase matches and eligibility allows it, so all
 * other chat passes through. Checks run in order, and cast tells the player the message of the
 * first one that fails and returns false. An unbound compass skips the ownership check, but a
 * bound one must name the caster.
 */
@SubscribeEvent public static void chat(ServerChatEvent e){if(!known(e.getRawText())||!SpokenSpellEligibility.allows(e.getPlayer(),e.getRawText()))return;e.setCanceled(true);cast(e.getPlayer());}public static boolean cast(ServerPlayer p){try{require(p.m_6084_()&&!p.m_5833_()&&!OthersideSystem.isDead(p),"You must be alive to use the hunter's mark.");require(AncientMagic.hunter(p),"Only a hunter can use this spell.");require(complete(p),"Complete your mark by killing "+REQUIRED_KILLS+" vampires or one Original first.");var state=AncientData.get(p.f_8924_).read(p.m_20148_());require(!state.m_128471_(REACHED),"Your mark has already led you to the cure. It will not reveal another location.");var stack=heldCompass(p);require(!stack.m_41619_()&&stack.m_41613_()==1,"Hold a single compass in either hand.");require(!stack.m_41782_()||!stack.m_41783_().m_128441_("tvdu_locator_compass"),"Use a compass without an active locator spell.");require(p.m_9236_().m_46472_()==Level.f_46428_,"Cast this spell in the Overworld.");if(bound(stack)){var t=stack.m_41783_().m_128469_(COMPASS);require(t.m_128403_("Owner")&&t.m_128342_("Owner").equals(p.m_20148_()),"That compass belongs to another hunter's mark.");}
// When a target and claim are already stored, cast goes straight to rebinding without searching or
// starting a cooldown. Otherwise the cooldown is written before the search, so a failed search
// still forces the wait. Tomb block coordinates are shifted right by 4 to get chunk coordinates (x
// = -17 gives -2), which loads the chunk holding the structure start.
if(state.m_128425_(TARGET,10)&&state.m_128403_(CLAIM))return bind(p,stack,NbtUtils.m_129239_(state.m_128469_(TARGET)));long now=p.f_8924_.m_129783_().m_46467_();if(SpellCooldowns.free(p))AncientData.get(p.f_8924_).edit(p.m_20148_()).m_128473_("HunterCureSearchUntil");require(state.m_128454_("HunterCureSearchUntil")<=now,"Wait before searching this region again.");AncientData.get(p.f_8924_).edit(p.m_20148_()).m_128356_("HunterCureSearchUntil",now+SpellCooldowns.duration(p,2400L));ServerLevel level=p.f_8924_.m_129783_();BlockPos tomb=level.m_215011_(TagKey.m_203882_(Registries.f_256944_,new ResourceLocation("tvdu","silas_tomb_structure")),p.m_20183_(),32,false);require(tomb!=null,"No Silas tomb could be found in this region. Travel farther and try again.");Structure structure=level.m_9598_().m_175515_(Registries.f_256944_).m_7745_(new ResourceLocation("tvdu","silas_tomb_structure"));require(structure!=null,"Silas's tomb is unavailable in this world.");ChunkAccess chunk=level.m_46819_(tomb.m_123341_()>>4,tomb.m_123343_()>>4,ChunkStatus.f_62315_);StructureStart start=level.m_215010_().m_220512_(SectionPos.m_175562_(chunk),structure,chunk);require(start!=null&&start.m_73603_(),"The tomb could not be located. Travel farther and try again.");return bind(p,stack,start.m_73601_().m_162394_());}catch(IllegalArgumentException x){AncientMagic.tell(p,x.getMessage());return false;}}
/**
 * Only the first target is ever stored, so a later candidate is ignored and the compass points at
 * the saved target. The owner and claim copied onto the compass let tickCompass tell a current
 * binding from a stale one.
 */
static boolean bind(ServerPlayer p,ItemStack stack,BlockPos candidate){var t=AncientData.get(p.f_8924_).edit(p.m_20148_());if(t.m_128471_(REACHED))return false;if(!t.m_128425_(TARGET,10)){t.m_128365_(TARGET,NbtUtils.m_129224_(candidate));t.m_128362_(CLAIM,UUID.randomUUID());}if(!t.m_128403_(CLAIM))t.m_128362_(CLAIM,UUID.randomUUID());var b=new CompoundTag();b.m_128362_("Owner",p.m_20148_());b.m_128362_("Claim",t.m_128342_(CLAIM));stack.m_41784_().m_128365_(COMPASS,b);point(stack,NbtUtils.m_129239_(t.m_128469_(TARGET)));stack.m_41714_(Component.m_237113_("Hunter's Cure Compass"));AncientMagic.tell(p,"Your compass is bound to Silas's tomb. It will shatter when you are within "+ARRIVAL_DISTANCE+" blocks, and will never seek a different location.");return true;}
/**
 * point writes the lodestone keys that vanilla compasses read, with tracking off so no lodestone
 * block is needed. tickCompass runs only on the server. It compares the squared distance to the
 * target's block centre against 16*16 = 256, and otherwise re-points the compass every 20 game
 * ticks.
 */
private static void point(ItemStack s,BlockPos pos){CompoundTag t=s.m_41784_();t.m_128365_("LodestonePos",NbtUtils.m_129224_(pos));t.m_128359_("LodestoneDimension",Level.f_46428_.m_135782_().toString());t.m_128379_("LodestoneTracked",false);}public static void tickCompass(ItemStack stack,Level level,Entity holder){if(!(level instanceof ServerLevel sl)||!bound(stack))return;var own=stack.m_41783_().m_128469_(COMPASS);if(!own.m_128403_("Owner")||!own.m_128403_("Claim")){stack.m_41774_(stack.m_41613_());return;}var data=AncientData.get(sl.m_7654_());var t=data.read(own.m_128342_("Owner"));if(!t.m_128403_(CLAIM)||!t.m_128342_(CLAIM).equals(own.m_128342_("Claim"))||!t.m_128425_(TARGET,10)||t.m_128471_(REACHED)){stack.m_41774_(stack.m_41613_());return;}BlockPos target=NbtUtils.m_129239_(t.m_128469_(TARGET));if(level.m_46472_()==Level.f_46428_&&holder.m_20182_().m_82557_(Vec3.m_82512_(target))<=ARRIVAL_DISTANCE*ARRIVAL_DISTANCE){t.m_128379_(REACHED,true);data.m_77762_();stack.m_41774_(stack.m_41613_());level.m_5594_(null,holder.m_20183_(),SoundEvents.f_12018_,SoundSource.PLAYERS,1,1);if(holder instanceof ServerPlayer sp)AncientMagic.tell(sp,"The compass shatters. The cure's resting place is close; your mark will not reveal another.");return;}if(level.m_46467_()%20L==0L)point(stack,target);}}
