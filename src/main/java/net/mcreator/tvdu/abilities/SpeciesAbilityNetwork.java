/*
 * Defines the Use packet carrying one int and routes it on the server thread: 4 cycles self
 * siphoning, 0 to 3 call SpeciesAbilities.use, and any other value or a missing sender is ignored.
 */
package net.mcreator.tvdu.abilities;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.magic.SelfSiphoning;
import net.minecraft.server.level.ServerPlayer;

public final class SpeciesAbilityNetwork {
    public record Use(int ability) {}
    public static void register() {
        TvduMod.addNetworkMessage(Use.class, (m, b) -> b.m_130130_(m.ability),
                b -> new Use(b.m_130242_()), (m, ctx) -> {
                    var context = ctx.get();
                    context.enqueueWork(() -> {ServerPlayer p = context.getSender(); if (p == null) return; if (m.ability == 4) SelfSiphoning.cycle(p); else if (m.ability >= 0 && m.ability <= 3) SpeciesAbilities.use(p, m.ability);});
                    context.setPacketHandled(true);
                });
    }
}
