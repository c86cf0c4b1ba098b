/*
 * Client screen that shows the server-provided spell wheel: one round button per slot on a ring,
 * an incantation box with up to three suggestions, and wheel navigation, cast and close buttons.
 * Each control sends a SpellWheelNetwork.Request with a numeric action code and never edits the
 * state locally. The screen waits for the server to send a new State through receive, which swaps
 * it in and rebuilds the widgets. SpellWheelRules sets the slot and wheel counts from the level.
 */
package net.mcreator.tvdu.magic.client;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.mcreator.tvdu.magic.QuickCastSpells;
import net.mcreator.tvdu.magic.SpellWheelChoices;
import net.mcreator.tvdu.magic.SpellWheelNetwork;
import net.mcreator.tvdu.magic.SpellWheelRules;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class SpellWheelScreen extends Screen {
    private SpellWheelNetwork.State state;
    private EditBox spell;
    private final Button[] suggestions = new Button[3];
    private int centerX, centerY, radius;

    public SpellWheelScreen(final SpellWheelNetwork.State state) {
        super(Component.m_237115_("gui.tvdu.wheel.title"));
        this.state = state;
    }

    /**
     * Does nothing without a client player and world. An open wheel takes the new state and
     * rebuilds; otherwise a screen is opened only if the state asks to be open.
     */
    public static void receive(final SpellWheelNetwork.State state) {
        final Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        if (mc.f_91080_ instanceof final SpellWheelScreen screen) {
            screen.state = state;
            screen.m_232761_();
        } else if (state.open()) {
            mc.m_91152_(new SpellWheelScreen(state));
        }
    }

    /**
     * Action codes come from the buttons: 1 slot nodes, 2 save and clear (empty text), 3 cast, 4
     * next, 5 previous.
     */
    private void request(final int action, final int wheel, final int slot, final String text) {
        SpellWheelNetwork.CHANNEL.sendToServer(
                new SpellWheelNetwork.Request(action, wheel, slot, text));
    }

    /**
     * The centre sits 35 pixels above mid-height to leave room for the controls. The radius is
     * (height - 145) / 2 clamped to 24..100, so a height of 240 gives 47. Node size is 70% of each
     * slot's arc clamped to 14..30; with radius 100 and 8 slots that is about 55, so 30.
     */
    @Override
    protected void m_7856_() {
        final int slots = SpellWheelRules.slots(state.level());
        centerX = f_96543_ / 2;
        centerY = (f_96544_ - 35) / 2;
        radius = Math.max(24, Math.min(100, (f_96544_ - 145) / 2));
        final int size = Math.max(14, Math.min(30, (int) (2 * Math.PI * radius / slots * 0.7)));
        for (int i = 0; i < slots; i++) {
            final int slot = i;
            // Starts at minus a quarter turn so slot 1 sits at the top; with screen y pointing
            // down, later slots run clockwise.
            final double angle = -Math.PI / 2 + 2 * Math.PI * i / slots;
            final String name = state.data().spells[state.data().wheel][i];
            final MutableComponent label = Component.m_237110_("gui.tvdu.wheel.slot", i + 1,
                    name.isEmpty() ? Component.m_237115_("gui.tvdu.wheel.empty") : Component.m_237113_(name));
            final Button node = new Button(centerX + (int) (Math.cos(angle) * radius) - size / 2,
                    centerY + (int) (Math.sin(angle) * radius) - size / 2, size, size, label,
                    b -> request(1, state.data().wheel, slot, ""),
                    narration -> narration.get()) {
                @Override
                protected void m_87963_(final GuiGraphics graphics, final int mouseX,
                        final int mouseY, final float partialTick) {
                    // Fill colour priority is selected slot, then hovered, then empty, then
                    // filled. The disc is drawn row by row, each row half-width sqrt(r² - y²).
                    final int fill = slot == state.data().slot ? 0xFFBA944E
                            : this.m_198029_() ? 0xFF526B73 : name.isEmpty() ? 0xFF343A40 : 0xFF305958;
                    final int r = this.m_5711_() / 2;
                    for (int y = -r; y <= r; y++) {
                        final int x = (int) Math.sqrt(Math.max(0, r * r - y * y));
                        graphics.m_280509_(this.m_252754_() + r - x, this.m_252907_() + r + y,
                                this.m_252754_() + r + x + 1, this.m_252907_() + r + y + 1, fill);
                    }
                    graphics.m_280137_(SpellWheelScreen.this.f_96547_, Integer.toString(slot + 1),
                            this.m_252754_() + r, this.m_252907_() + r - 4, -1);
                }
            };
            node.m_257544_(Tooltip.m_257550_(label));
            m_142416_(node);
        }

        // The width leaves room for the save and clear buttons on the right; the box holds up to
        // 96 characters and starts with the selected slot's text.
        spell = new EditBox(f_96547_, 14, f_96544_ - 69, Math.max(60, f_96543_ - 170),
                20, Component.m_237115_("gui.tvdu.wheel.incantation"));
        spell.m_94199_(96);
        spell.m_257771_(Component.m_237115_("gui.tvdu.wheel.incantation"));
        spell.m_94144_(state.data().spells[state.data().wheel][state.data().slot]);
        m_142416_(spell);
        m_142416_(Button.m_253074_(Component.m_237115_("gui.tvdu.wheel.save"),
                b -> request(2, state.data().wheel, state.data().slot, spell.m_94155_()))
                .m_252987_(f_96543_ - 150, f_96544_ - 69, 66, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.tvdu.wheel.clear"),
                b -> request(2, state.data().wheel, state.data().slot, ""))
                .m_252987_(f_96543_ - 80, f_96544_ - 69, 66, 20).m_253136_());
        for (int i = 0; i < 3; i++) {
            // Each suggestion copies its own label into the box; updateSuggestions controls
            // whether it is shown.
            suggestions[i] = m_142416_(Button.m_253074_(Component.m_237119_(),
                    b -> spell.m_94144_(b.m_6035_().getString()))
                    .m_252987_(14 + i * (f_96543_ - 28) / 3, f_96544_ - 45,
                            (f_96543_ - 34) / 3, 18).m_253136_());
        }
        // The box and all three suggestion buttons must exist before this, because
        // updateSuggestions reads both.
        spell.m_94151_(text -> updateSuggestions());
        updateSuggestions();

        final int total = SpellWheelRules.wheels(state.level());
        final int width = (f_96543_ - 28) / 4;
        final Button prev = m_142416_(Button.m_253074_(Component.m_237115_("gui.tvdu.wheel.previous"),
                b -> request(5, 0, 0, ""))
                .m_252987_(14, f_96544_ - 23, width - 4, 20).m_253136_());
        // Previous and next are enabled only when the level allows more than one wheel.
        prev.f_93623_ = total > 1;
        final Button next = m_142416_(Button.m_253074_(Component.m_237115_("gui.tvdu.wheel.next"),
                b -> request(4, 0, 0, ""))
                .m_252987_(14 + width, f_96544_ - 23, width - 4, 20).m_253136_());
        next.f_93623_ = total > 1;
        m_142416_(Button.m_253074_(Component.m_237115_("gui.tvdu.wheel.cast"), b -> {
            // The screen closes before the cast request is sent.
            this.m_7379_();
            request(3, 0, 0, "");
        }).m_252987_(14 + width * 2, f_96544_ - 23, width - 4, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_())
                .m_252987_(14 + width * 3, f_96544_ - 23, width - 4, 20).m_253136_());
    }

    /**
     * Player-specific choices come before the shared list. A match must contain the normalized
     * query without equalling it, so an empty query or exact text shows nothing. Unused buttons
     * are hidden, and only visible ones get new labels.
     */
    private void updateSuggestions() {
        final String query = QuickCastSpells.normalize(spell.m_94155_());
        final List<String> matches = Stream.concat(state.privateChoices().stream(),
                Arrays.stream(SpellWheelChoices.SPELLS))
                .filter(value -> !query.isEmpty() && value.contains(query) && !value.equals(query))
                .limit(3).toList();
        for (int i = 0; i < 3; i++) {
            suggestions[i].f_93624_ = i < matches.size();
            if (i < matches.size()) {
                suggestions[i].m_93666_(Component.m_237113_(matches.get(i)));
                suggestions[i].m_257544_(Tooltip.m_257550_(Component.m_237113_(matches.get(i))));
            }
        }
    }

    @Override
    public void m_88315_(final GuiGraphics graphics, final int mouseX, final int mouseY,
            final float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 8, 0xFFE8CF9C);
        graphics.m_280653_(f_96547_, Component.m_237110_("gui.tvdu.wheel.progress",
                state.level(), SpellWheelRules.slots(state.level()), SpellWheelRules.wheels(state.level())),
                f_96543_ / 2, 21, 0xFFB5C8CD);
        // 180 one-pixel dots, two degrees apart, trace the ring the slot nodes sit on.
        for (int i = 0; i < 180; i++) {
            final double angle = i * Math.PI / 90.0;
            final int x = centerX + (int) (Math.cos(angle) * radius);
            final int y = centerY + (int) (Math.sin(angle) * radius);
            graphics.m_280509_(x, y, x + 1, y + 1, 0xFF657071);
        }
        graphics.m_280653_(f_96547_, Component.m_237110_("gui.tvdu.wheel.number", state.data().wheel + 1),
                centerX, centerY - 15, 0xFFE8CF9C);
        final String current = state.data().spells[state.data().wheel][state.data().slot];
        // Long incantations are cut to fit inside the ring, at least 40 pixels wide.
        graphics.m_280653_(f_96547_, current.isEmpty() ? Component.m_237115_("gui.tvdu.wheel.empty")
                : Component.m_237113_(f_96547_.m_92834_(current, Math.max(40, radius * 2 - 34))),
                centerX, centerY + 1, -1);
        // Called last so the buttons draw over the ring and text.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        // Always false, so having the wheel open never pauses the game.
        return false;
    }
}
