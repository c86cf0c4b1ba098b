/*
 * Sets up a network channel with three message types: a projection request from client to server,
 * and an active flag and a result text from server to client. The client calls project(). On the
 * server, the handler runs on the game thread and passes the request to the sender's open
 * AstralMenu. If the menu does not match or the call throws, the player gets a reply through
 * result(). The server pushes the active flag into JourneyClient with state(). register() must run
 * before any send, because it is where the message ids 0, 1 and 2 are assigned.
 */
package net.mcreator.tvdu.rework;

import java.util.Optional;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class JourneyNetwork {
   /**
    * Both the client and the server must report version "1", or the connection is refused.
    */
   private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
      new ResourceLocation("tvdu", "astral_projection"), () -> "1", version -> "1".equals(version), version -> "1".equals(version)
   );

   public static void register() {
      CHANNEL.registerMessage(
         0,
         JourneyNetwork.Project.class,
         (msg, buf) -> {
            // The writer order must match the decoder's read order on the next statement. The same
            // 128-character limit is passed to both the writer and the reader.
            buf.m_130130_(msg.menu);
            buf.m_130130_(msg.mode);
            buf.m_130072_(msg.text, 128);
         },
         buf -> new JourneyNetwork.Project(buf.m_130242_(), buf.m_130242_(), buf.m_130136_(128)),
         (msg, supplier) -> {
            NetworkEvent.Context ctx = supplier.get();
            // enqueueWork moves the menu check and the call onto the main thread, so the player's
            // menu is not touched from the network thread.
            ctx.enqueueWork(() -> {
               ServerPlayer p = ctx.getSender();
               if (p != null) {
                  // This catches stale requests. If the player closed or swapped the menu after
                  // the client sent the packet, the menu number no longer matches or the menu is
                  // no longer an AstralMenu, and the player is told the menu has expired.
                  if (p.f_36096_.f_38840_ == msg.menu && p.f_36096_ instanceof AstralMenu) {
                     try {
                        ((AstralMenu)p.f_36096_).project(p, msg.mode, msg.text);
                     } catch (RuntimeException error) {
                        // A failed projection is logged and answered here rather than thrown back
                        // into the queued task.
                        TvduMod.LOGGER.error("Astral projection request failed for {}", p.m_20148_(), error);
                        result(p, msg.menu, "Projection could not complete. Close the menu and try again.");
                     }
                  } else {
                     result(p, msg.menu, "This projection menu has expired. Close it and cast the spell again.");
                  }
               }
            });
            // The packet is marked handled at once, even though the queued work runs later.
            ctx.setPacketHandled(true);
         },
         Optional.of(NetworkDirection.PLAY_TO_SERVER)
      );
      CHANNEL.registerMessage(
         1,
         JourneyNetwork.State.class,
         (msg, buf) -> buf.writeBoolean(msg.active),
         buf -> new JourneyNetwork.State(buf.readBoolean()),
         (msg, supplier) -> {
            NetworkEvent.Context ctx = supplier.get();
            // unsafeRunWhenOn limits the flag write to the client side, so a dedicated server
            // never loads JourneyClient.
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> JourneyClient.active = msg.active));
            ctx.setPacketHandled(true);
         },
         Optional.of(NetworkDirection.PLAY_TO_CLIENT)
      );
      CHANNEL.registerMessage(
         2,
         JourneyNetwork.Result.class,
         (msg, buf) -> {
            buf.m_130130_(msg.menu);
            // Results allow up to 512 characters, while requests allow only 128.
            buf.m_130072_(msg.text, 512);
         },
         buf -> new JourneyNetwork.Result(buf.m_130242_(), buf.m_130136_(512)),
         (msg, supplier) -> {
            NetworkEvent.Context ctx = supplier.get();
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> JourneyClient.feedback(msg.menu, msg.text)));
            ctx.setPacketHandled(true);
         },
         Optional.of(NetworkDirection.PLAY_TO_CLIENT)
      );
   }

   public static void project(int menu, int mode, String text) {
      CHANNEL.sendToServer(new JourneyNetwork.Project(menu, mode, text));
   }

   /**
    * Sends the text both as a packet for the menu and as a chat message, so the player still sees
    * it after closing the menu.
    */
   public static void result(ServerPlayer p, int menu, String text) {
      CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new JourneyNetwork.Result(menu, text));
      p.m_5661_(Component.m_237113_(text), false);
   }

   public static void state(ServerPlayer p, boolean active) {
      CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new JourneyNetwork.State(active));
   }

   public record Project(int menu, int mode, String text) {
   }

   public record Result(int menu, String text) {
   }

   public record State(boolean active) {
   }
}
