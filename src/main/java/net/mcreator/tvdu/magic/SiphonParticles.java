/*
 * Shows red dust at both hands of a server player who is siphoning others or themselves, on every
 * sixth tick at the END phase of the player tick.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SiphonParticles {
 @SubscribeEvent
 public static void tick(TickEvent.PlayerTickEvent e) {
  if (e.phase != TickEvent.Phase.END || !(e.player instanceof ServerPlayer p) || p.f_19797_ % 6 != 0) return;
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(p); if (!v.siphoningothers && !v.siphoningself) return;
  // `right` is the look vector crossed with world up and then normalised, giving a horizontal
  // vector to the player's side.
  Vec3 look = p.m_20154_(), right = look.m_82537_(new Vec3(0,1,0)).m_82541_();
  // one red dust puff at each hand
  for (int side : new int[]{-1,1}) {
   // Each hand sits 0.4 along the look vector from the eye, 0.28 to one side (the sign comes from
   // `side`), and 0.48 lower.
   Vec3 hand = p.m_146892_().m_82549_(look.m_82490_(0.4)).m_82549_(right.m_82490_(0.28*side)).m_82520_(0,-0.48,0);
   p.m_284548_().m_8767_(new DustParticleOptions(new Vector3f(0.8F,0.015F,0.025F),0.65F), hand.f_82479_,hand.f_82480_,hand.f_82481_,1,0.045,0.045,0.045,0);
  }
 }
}
