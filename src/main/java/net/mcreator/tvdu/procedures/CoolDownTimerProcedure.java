/*
 * Counts spell cooldowns down one tick at a time, where each cooldown is an integer stored under
 * its own key in an entity's persistent data. A Forge event subscriber passes the END phase of
 * every player tick to SpellCooldowns.tick. The static execute method walks a fixed list of key
 * names and lowers each positive value by one. The class holds no fields, and execute needs no
 * call order among its keys: each block touches only its own key, so blocks can be reordered or
 * added without affecting the others.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.magic.SpellCooldowns;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CoolDownTimerProcedure {
	/**
	 * Forge routes events to this handler by its parameter type, so changing that type to another
	 * event class would change which events reach it.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so each key drops once per tick instead of twice.
		// SpellCooldowns.tick counts every countdown key, including those this class's list misses.
		if (event.phase == TickEvent.Phase.END) {
			// The player handed on is the one the event fired for; this handler keeps no count or
			// state of its own and only forwards the call.
			SpellCooldowns.tick(event.player);
		}
	}

	// Counts each spell cooldown stored in the persistent data down by one tick on the server
	public static void execute(Entity entity) {
		// A null entity ends the call before any persistent data is read, so a caller may pass an
		// entity that could be absent.
		if (entity == null)
			return;
		// This guard is what keeps the countdown to the server: when the check on the entity's
		// level is true, the method returns with every key untouched.
		if (entity.m_9236_().m_5776_())
			return;
		// Each block reads the integer under one key and, only when it is above zero, writes it
		// back one lower. A key at zero or below is left as it is, so a positive count stops at
		// zero. Example: asinta at 3 becomes 2 after one call and 0 after three, then stays 0 on
		// every later call.
		if ((entity.getPersistentData().m_128451_("asinta")) > 0) {
			// The value is read a second time rather than reused from the test; nothing runs
			// between the two reads, so both reads see the same number.
			entity.getPersistentData().m_128405_("asinta", (entity.getPersistentData().m_128451_("asinta") - 1));
		}
		if ((entity.getPersistentData().m_128451_("immotus")) > 0) {
			entity.getPersistentData().m_128405_("immotus", (entity.getPersistentData().m_128451_("immotus") - 1));
		}
		if ((entity.getPersistentData().m_128451_("incendia")) > 0) {
			entity.getPersistentData().m_128405_("incendia", (entity.getPersistentData().m_128451_("incendia") - 1));
		}
		// Blocks are independent of one another, so a cooldown on motus running out has no effect
		// on any other key's count.
		if ((entity.getPersistentData().m_128451_("motus")) > 0) {
			entity.getPersistentData().m_128405_("motus", (entity.getPersistentData().m_128451_("motus") - 1));
		}
		if ((entity.getPersistentData().m_128451_("coagulum")) > 0) {
			entity.getPersistentData().m_128405_("coagulum", (entity.getPersistentData().m_128451_("coagulum") - 1));
		}
		if ((entity.getPersistentData().m_128451_("frugifer")) > 0) {
			entity.getPersistentData().m_128405_("frugifer", (entity.getPersistentData().m_128451_("frugifer") - 1));
		}
		// fecundare and fecundare_cd, further down, are separate keys. Each is lowered by one per
		// call, so an entity holding both loses one tick on each.
		if ((entity.getPersistentData().m_128451_("fecundare")) > 0) {
			entity.getPersistentData().m_128405_("fecundare", (entity.getPersistentData().m_128451_("fecundare") - 1));
		}
		if ((entity.getPersistentData().m_128451_("venez")) > 0) {
			entity.getPersistentData().m_128405_("venez", (entity.getPersistentData().m_128451_("venez") - 1));
		}
		if ((entity.getPersistentData().m_128451_("operationemhuiussanguinis")) > 0) {
			entity.getPersistentData().m_128405_("operationemhuiussanguinis", (entity.getPersistentData().m_128451_("operationemhuiussanguinis") - 1));
		}
		if ((entity.getPersistentData().m_128451_("provectior")) > 0) {
			entity.getPersistentData().m_128405_("provectior", (entity.getPersistentData().m_128451_("provectior") - 1));
		}
		if ((entity.getPersistentData().m_128451_("ostendemihimaleficas")) > 0) {
			entity.getPersistentData().m_128405_("ostendemihimaleficas", (entity.getPersistentData().m_128451_("ostendemihimaleficas") - 1));
		}
		if ((entity.getPersistentData().m_128451_("igini")) > 0) {
			entity.getPersistentData().m_128405_("igini", (entity.getPersistentData().m_128451_("igini") - 1));
		}
		if ((entity.getPersistentData().m_128451_("resistus")) > 0) {
			entity.getPersistentData().m_128405_("resistus", (entity.getPersistentData().m_128451_("resistus") - 1));
		}
		if ((entity.getPersistentData().m_128451_("viribus")) > 0) {
			entity.getPersistentData().m_128405_("viribus", (entity.getPersistentData().m_128451_("viribus") - 1));
		}
		if ((entity.getPersistentData().m_128451_("corumspiritus")) > 0) {
			entity.getPersistentData().m_128405_("corumspiritus", (entity.getPersistentData().m_128451_("corumspiritus") - 1));
		}
		// hashinvgif and hashinvgifminit, further down, are also two separate counters; only an
		// exact key match is ever read, never a prefix.
		if ((entity.getPersistentData().m_128451_("hashinvgif")) > 0) {
			entity.getPersistentData().m_128405_("hashinvgif", (entity.getPersistentData().m_128451_("hashinvgif") - 1));
		}
		if ((entity.getPersistentData().m_128451_("serva")) > 0) {
			entity.getPersistentData().m_128405_("serva", (entity.getPersistentData().m_128451_("serva") - 1));
		}
		if ((entity.getPersistentData().m_128451_("vados")) > 0) {
			entity.getPersistentData().m_128405_("vados", (entity.getPersistentData().m_128451_("vados") - 1));
		}
		if ((entity.getPersistentData().m_128451_("ossox")) > 0) {
			entity.getPersistentData().m_128405_("ossox", (entity.getPersistentData().m_128451_("ossox") - 1));
		}
		if ((entity.getPersistentData().m_128451_("fecundare_cd")) > 0) {
			entity.getPersistentData().m_128405_("fecundare_cd", (entity.getPersistentData().m_128451_("fecundare_cd") - 1));
		}
		if ((entity.getPersistentData().m_128451_("fractos")) > 0) {
			entity.getPersistentData().m_128405_("fractos", (entity.getPersistentData().m_128451_("fractos") - 1));
		}
		if ((entity.getPersistentData().m_128451_("fractosaranea")) > 0) {
			entity.getPersistentData().m_128405_("fractosaranea", (entity.getPersistentData().m_128451_("fractosaranea") - 1));
		}
		if ((entity.getPersistentData().m_128451_("lupus")) > 0) {
			entity.getPersistentData().m_128405_("lupus", (entity.getPersistentData().m_128451_("lupus") - 1));
		}
		// annosdetineo, annosdetineonox, annosdetineonos and annosdetineonas are four independent
		// counters, each with its own block and each lowered separately.
		if ((entity.getPersistentData().m_128451_("annosdetineo")) > 0) {
			entity.getPersistentData().m_128405_("annosdetineo", (entity.getPersistentData().m_128451_("annosdetineo") - 1));
		}
		if ((entity.getPersistentData().m_128451_("hashinvgifminit")) > 0) {
			entity.getPersistentData().m_128405_("hashinvgifminit", (entity.getPersistentData().m_128451_("hashinvgifminit") - 1));
		}
		if ((entity.getPersistentData().m_128451_("annosdetineonox")) > 0) {
			entity.getPersistentData().m_128405_("annosdetineonox", (entity.getPersistentData().m_128451_("annosdetineonox") - 1));
		}
		if ((entity.getPersistentData().m_128451_("exterramortuorum")) > 0) {
			entity.getPersistentData().m_128405_("exterramortuorum", (entity.getPersistentData().m_128451_("exterramortuorum") - 1));
		}
		// lupusnox is counted apart from lupus above; setting one of them leaves the other's
		// countdown unchanged.
		if ((entity.getPersistentData().m_128451_("lupusnox")) > 0) {
			entity.getPersistentData().m_128405_("lupusnox", (entity.getPersistentData().m_128451_("lupusnox") - 1));
		}
		if ((entity.getPersistentData().m_128451_("sinu")) > 0) {
			entity.getPersistentData().m_128405_("sinu", (entity.getPersistentData().m_128451_("sinu") - 1));
		}
		if ((entity.getPersistentData().m_128451_("revertiimmortalitatis")) > 0) {
			entity.getPersistentData().m_128405_("revertiimmortalitatis", (entity.getPersistentData().m_128451_("revertiimmortalitatis") - 1));
		}
		if ((entity.getPersistentData().m_128451_("hoccinisdebilitat")) > 0) {
			entity.getPersistentData().m_128405_("hoccinisdebilitat", (entity.getPersistentData().m_128451_("hoccinisdebilitat") - 1));
		}
		if ((entity.getPersistentData().m_128451_("saturus")) > 0) {
			entity.getPersistentData().m_128405_("saturus", (entity.getPersistentData().m_128451_("saturus") - 1));
		}
		if ((entity.getPersistentData().m_128451_("nocturna")) > 0) {
			entity.getPersistentData().m_128405_("nocturna", (entity.getPersistentData().m_128451_("nocturna") - 1));
		}
		if ((entity.getPersistentData().m_128451_("annosdetineonos")) > 0) {
			entity.getPersistentData().m_128405_("annosdetineonos", (entity.getPersistentData().m_128451_("annosdetineonos") - 1));
		}
		if ((entity.getPersistentData().m_128451_("annosdetineonas")) > 0) {
			entity.getPersistentData().m_128405_("annosdetineonas", (entity.getPersistentData().m_128451_("annosdetineonas") - 1));
		}
		if ((entity.getPersistentData().m_128451_("igninoxkinto")) > 0) {
			entity.getPersistentData().m_128405_("igninoxkinto", (entity.getPersistentData().m_128451_("igninoxkinto") - 1));
		}
		if ((entity.getPersistentData().m_128451_("celeritas")) > 0) {
			entity.getPersistentData().m_128405_("celeritas", (entity.getPersistentData().m_128451_("celeritas") - 1));
		}
		// Keys may contain spaces, as this one does. The string must match the key used when the
		// cooldown was set character for character, spaces included, or this block reads a
		// different entry.
		if ((entity.getPersistentData().m_128451_("aqua respiratio")) > 0) {
			entity.getPersistentData().m_128405_("aqua respiratio", (entity.getPersistentData().m_128451_("aqua respiratio") - 1));
		}
		if ((entity.getPersistentData().m_128451_("gravibus traditur")) > 0) {
			entity.getPersistentData().m_128405_("gravibus traditur", (entity.getPersistentData().m_128451_("gravibus traditur") - 1));
		}
		if ((entity.getPersistentData().m_128451_("retexamus sanguinem maledictum")) > 0) {
			entity.getPersistentData().m_128405_("retexamus sanguinem maledictum", (entity.getPersistentData().m_128451_("retexamus sanguinem maledictum") - 1));
		}
		if ((entity.getPersistentData().m_128451_("ventus")) > 0) {
			entity.getPersistentData().m_128405_("ventus", (entity.getPersistentData().m_128451_("ventus") - 1));
		}
		if ((entity.getPersistentData().m_128451_("fulgur pluvia")) > 0) {
			entity.getPersistentData().m_128405_("fulgur pluvia", (entity.getPersistentData().m_128451_("fulgur pluvia") - 1));
		}
		if ((entity.getPersistentData().m_128451_("sine air")) > 0) {
			entity.getPersistentData().m_128405_("sine air", (entity.getPersistentData().m_128451_("sine air") - 1));
		}
		if ((entity.getPersistentData().m_128451_("veni ad me coetus meus")) > 0) {
			entity.getPersistentData().m_128405_("veni ad me coetus meus", (entity.getPersistentData().m_128451_("veni ad me coetus meus") - 1));
		}
		if ((entity.getPersistentData().m_128451_("bloovekek")) > 0) {
			entity.getPersistentData().m_128405_("bloovekek", (entity.getPersistentData().m_128451_("bloovekek") - 1));
		}
		if ((entity.getPersistentData().m_128451_("filia maximo")) > 0) {
			entity.getPersistentData().m_128405_("filia maximo", (entity.getPersistentData().m_128451_("filia maximo") - 1));
		}
		// Keys are case-sensitive, so this capitalised key is a different entry from any lowercase
		// spelling of the same words.
		if ((entity.getPersistentData().m_128451_("Lanuae Tibi")) > 0) {
			entity.getPersistentData().m_128405_("Lanuae Tibi", (entity.getPersistentData().m_128451_("Lanuae Tibi") - 1));
		}
		if ((entity.getPersistentData().m_128451_("Volare")) > 0) {
			entity.getPersistentData().m_128405_("Volare", (entity.getPersistentData().m_128451_("Volare") - 1));
		}
		if ((entity.getPersistentData().m_128451_("Non Vitalis")) > 0) {
			entity.getPersistentData().m_128405_("Non Vitalis", (entity.getPersistentData().m_128451_("Non Vitalis") - 1));
		}
		if ((entity.getPersistentData().m_128451_("Menedek Qual Suurenta")) > 0) {
			entity.getPersistentData().m_128405_("Menedek Qual Suurenta", (entity.getPersistentData().m_128451_("Menedek Qual Suurenta") - 1));
		}
		if ((entity.getPersistentData().m_128451_("nunc me abscondo")) > 0) {
			entity.getPersistentData().m_128405_("nunc me abscondo", (entity.getPersistentData().m_128451_("nunc me abscondo") - 1));
		}
		// nunc te revelabo and nunc te revelabo extrmus, below, are distinct keys, and both are
		// written exactly as spelled here.
		if ((entity.getPersistentData().m_128451_("nunc te revelabo")) > 0) {
			entity.getPersistentData().m_128405_("nunc te revelabo", (entity.getPersistentData().m_128451_("nunc te revelabo") - 1));
		}
		// veni ad me is a separate key from veni ad me coetus meus above, even though one name
		// starts with the other.
		if ((entity.getPersistentData().m_128451_("veni ad me")) > 0) {
			entity.getPersistentData().m_128405_("veni ad me", (entity.getPersistentData().m_128451_("veni ad me") - 1));
		}
		if ((entity.getPersistentData().m_128451_("nunc te revelabo extrmus")) > 0) {
			entity.getPersistentData().m_128405_("nunc te revelabo extrmus", (entity.getPersistentData().m_128451_("nunc te revelabo extrmus") - 1));
		}
		// To have this method count down a new spell, add a block of the same form after this one.
		// The list is the only place this method learns key names, so a key not written here is
		// never lowered by it.
		if ((entity.getPersistentData().m_128451_("vitam bestiae tollere")) > 0) {
			entity.getPersistentData().m_128405_("vitam bestiae tollere", (entity.getPersistentData().m_128451_("vitam bestiae tollere") - 1));
		}
	}
}
