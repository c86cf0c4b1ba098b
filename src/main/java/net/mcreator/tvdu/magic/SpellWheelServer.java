/*
 * Handles server-side spell wheel requests from a player. Each action loads the player's wheel
 * layout from persistent NBT, clamps it to their witch level, applies the change, writes it back
 * and sends the result to the client through SpellWheelNetwork. When no layout is stored yet,
 * wheel 0 is seeded from the player's quick-cast book slots. On player clone the stored layout is
 * copied to the new entity.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class SpellWheelServer {
    public static final String KEY = "tvdu_spell_wheels";
    /**
     * Action codes sent by the client; action drops any code outside OPEN to PREVIOUS_SPELL, so a
     * new code must also widen that range check.
     */
    public static final int OPEN = 0;
    public static final int SELECT = 1;
    public static final int SAVE = 2;
    public static final int CAST = 3;
    public static final int NEXT = 4;
    public static final int PREVIOUS = 5;
    public static final int NEXT_SPELL = 6;
    public static final int PREVIOUS_SPELL = 7;

    private SpellWheelServer() {
    }

    /**
     * Returns the stored wheels if present; otherwise builds a fresh layout whose first wheel
     * takes book tags slot1 to slot5, skipping text longer than MAX_TEXT or not a known spell.
     * With no book every slot stays default. The seeded layout is not saved here; action saves it.
     */
    private static SpellWheelData load(ServerPlayer p) {
        if (p.getPersistentData().m_128441_(KEY)) return SpellWheelData.load(p.getPersistentData().m_128469_(KEY));
        SpellWheelData data = new SpellWheelData();
        ItemStack book = QuickCastBook.findBook(p);
        if (!book.m_41619_()) for (int i = 0; i < 5; i++) {
            String spell = book.m_41784_().m_128461_("slot" + (i + 1));
            if (spell.length() <= SpellWheelRules.MAX_TEXT && QuickCastBook.isKnownSpell(spell)) data.spells[0][i] = QuickCastSpells.normalize(spell);
        }
        return data;
    }

    public static void action(ServerPlayer p, int action, int wheel, int slot, String value) {
        if (p == null || action < OPEN || action > PREVIOUS_SPELL) return;
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(p);
        if (vars.witch < 1.0) {
            p.m_5661_(Component.m_237115_("message.tvdu.wheel.witch_only"), true);
            return;
        }
        SpellWheelData data = load(p);
        // Clamped against the current witch level before the wheel and slot indexes below read the
        // spells array.
        data.clamp(vars.witchlevel);
        if (action == SELECT || action == SAVE) {
            if (!SpellWheelRules.accessible(vars.witchlevel, wheel, slot)) return;
            data.wheel = wheel;
            data.slot = slot;
            if (action == SAVE) {
                // Null or oversized text returns without saving or replying, so the wheel and slot
                // just set above are lost as well.
                if (value == null || value.length() > SpellWheelRules.MAX_TEXT) return;
                String spell = QuickCastSpells.normalize(value);
                // Channel binding phrases are refused silently without channel permission. A
                // phrase that is neither a known spell nor a permitted binding is reported, the
                // new selection is saved and the client refreshed, but the slot keeps its old
                // spell. Empty text passes both checks and clears the slot.
                if (ChannelBindings.index(spell) >= 0 && !ChannelBindings.allowed(p)) return;
                if (!spell.isEmpty() && !QuickCastBook.isKnownSpell(spell) && (!ChannelBindings.allowed(p) || ChannelBindings.index(spell) < 0)) {
                    p.m_5661_(Component.m_237110_("message.tvdu.wheel.unknown", spell), true);
                    p.getPersistentData().m_128365_(KEY, data.save());
                    SpellWheelNetwork.send(p, data, vars.witchlevel, false);
                    return;
                }
                data.spells[wheel][slot] = spell;
            }
        } else if (action == NEXT || action == PREVIOUS) {
            // floorMod wraps both ways: with 3 unlocked wheels, PREVIOUS from wheel 0 gives
            // floorMod(-1, 3) = 2.
            data.wheel = Math.floorMod(data.wheel + (action == NEXT ? 1 : -1), SpellWheelRules.wheels(vars.witchlevel));
        } else if (action == NEXT_SPELL || action == PREVIOUS_SPELL) {
            data.cycleSpell(vars.witchlevel, action == NEXT_SPELL ? 1 : -1);
        }
        // Only navigation actions echo the selection, shown 1-based, so wheel 0 slot 2 appears as
        // 1 and 3.
        if (action == NEXT || action == PREVIOUS || action == NEXT_SPELL || action == PREVIOUS_SPELL) p.m_5661_(Component.m_237110_("message.tvdu.wheel.selected", data.wheel + 1, data.slot + 1, data.spells[data.wheel][data.slot].isEmpty() ? Component.m_237115_("gui.tvdu.wheel.empty") : Component.m_237113_(data.spells[data.wheel][data.slot])), true);
        // Every action that gets here is saved before any cast runs, including OPEN and CAST,
        // which change nothing themselves.
        p.getPersistentData().m_128365_(KEY, data.save());
        if (action == CAST) {
            String spell = data.spells[data.wheel][data.slot];
            if (spell.isEmpty()) p.m_5661_(Component.m_237115_("message.tvdu.wheel.empty"), true);
            else QuickCastBook.castSpell(p, spell);
        }
        // The last argument is true only for OPEN.
        SpellWheelNetwork.send(p, data, vars.witchlevel, action == OPEN);
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone e) {
        // A copy of the stored tag goes to the new entity; without it the new player would rebuild
        // the wheels from their book.
        if (e.getOriginal().getPersistentData().m_128441_(KEY))
            e.getEntity().getPersistentData().m_128365_(KEY, e.getOriginal().getPersistentData().m_128469_(KEY).m_6426_());
    }
}
