/*
 * Carries a menu number and an action code from client to server, then runs the matching ritual
 * step for the sending player. register supplies the encoder and decoder, which write and read the
 * two ints in the same order, and handle queues the work onto the server thread.
 */
package net.mcreator.tvdu.ritual;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.hollow.HollowRitual;
import net.mcreator.tvdu.rework.ReworkSpells;
import net.mcreator.tvdu.world.inventory.HollowTreeInventoryMenu;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record RitualNetwork(int menu, int action) {
   public static void register() {
      TvduMod.addNetworkMessage(
         RitualNetwork.class,
         (m, b) -> {
            b.m_130130_(m.menu);
            b.m_130130_(m.action);
         },
         b -> new RitualNetwork(b.m_130242_(), b.m_130242_()),
         RitualNetwork::handle
      );
   }

   static void handle(RitualNetwork m, Supplier<NetworkEvent.Context> ctx) {
      NetworkEvent.Context c = ctx.get();
      c.enqueueWork(
         () -> {
            ServerPlayer p = c.getSender();
            // Nothing runs unless a sender exists and the f_38840_ of its f_36096_ equals m.menu;
            // action 0 then also requires a HollowTreeInventoryMenu and action 1 an EarthBedMenu,
            // and any other pairing is ignored.
            if (p != null && p.f_36096_.f_38840_ == m.menu()) {
               if (m.action() == 0 && p.f_36096_ instanceof HollowTreeInventoryMenu menu) {
                  HollowRitual.commune(p, menu);
               }

               if (m.action() == 1 && p.f_36096_ instanceof EarthBedMenu menu) {
                  p.m_6915_();
                  ReworkSpells.tell(p, "earth_incantation");
               }
            }
         }
      );
      // Marked handled at once, before the queued work runs.
      c.setPacketHandled(true);
   }
}
