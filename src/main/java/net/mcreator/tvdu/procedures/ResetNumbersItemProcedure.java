/*
 * Zeroes the numeric fields of an entity's player-variables capability, then flags it for sync. It
 * covers the witch, werewolf, vampire and psychic values and their levels, the magic and energy
 * pools, timers, stored x/y/z coordinates, kill and grimoire counts, and stat values. It neither
 * calls PlayerReset nor touches boolean flags or advancements, which ResetLogicItemProcedure
 * handles.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class ResetNumbersItemProcedure {
	public static void execute(Entity entity) {
		// A null entity returns at once with nothing changed.
		if (entity == null)
			return;
		// If the capability is absent the lambda never runs and no field changes.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.failedmergedecay = 0;
			capability.hellfirescar = 0;
			capability.visionz = 0;
			capability.visiony = 0;
			capability.visionx = 0;
			capability.exhaustiontimer = 0;
			capability.sorrowingtimer = 0;
			capability.koz = 0;
			capability.koy = 0;
			capability.kox = 0;
			capability.knockedouttimer = 0;
			capability.apz = 0;
			capability.apy = 0;
			capability.apx = 0;
			capability.astralprojectiontimer = 0;
			capability.cloaked = 0;
			capability.magicaddup = 0;
			capability.mboost = 0;
			capability.weakendoriginaltimer = 0;
			// With witch at 0, ReparusProcedure's witch >= 1 test fails until the value is raised
			// again.
			capability.witch = 0;
			capability.werewolf = 0;
			capability.vampire = 0;
			capability.psychic = 0;
			capability.witchlevel = 0;
			capability.werewolflevel = 0;
			capability.vampirelevel = 0;
			capability.psychiclevel = 0;
			capability.witchleveldark = 0;
			capability.witchleveltraditional = 0;
			capability.witchlevelancestral = 0;
			capability.witchlevelspirit = 0;
			capability.witchlevelsacrificial = 0;
			capability.witchlevelvoodoo = 0;
			capability.furcolour = 0;
			capability.venomtype = 0;
			capability.fangtype = 0;
			capability.eyetype = 0;
			capability.magicmax = 0;
			// With magiccurrent 0, ReparusProcedure's magiccurrent >= m_41773_ test passes only
			// for a value of 0, which its > 1 test then rejects.
			capability.magiccurrent = 0;
			capability.energymax = 0;
			capability.energycurrent = 0;
			capability.bloodline = 0;
			capability.magicregen = 0;
			capability.vampirebloodinsystem = 0;
			capability.vampireintransition = 0;
			capability.magiclock = 0;
			capability.killswitches = 0;
			capability.killsdemons = 0;
			capability.killshumans = 0;
			capability.expressionexhaustion = 0;
			capability.magicimmunity = 0;
			capability.vemoninbody = 0;
			capability.venominbodycounter = 0;
			capability.pc = 0;
			capability.magicshield = 0;
			capability.siphoncounter = 0;
			capability.siphonselfcounter = 0;
			capability.paininflictioncounter = 0;
			capability.extralives = 0;
			capability.age = 0;
			capability.agetimer = 0;
			capability.kills = 0;
			capability.darkgrimoires = 0;
			capability.tradgrimoires = 0;
			capability.spiritgrimires = 0;
			capability.ancestralgrimoires = 0;
			capability.sacrificialgrimoires = 0;
			capability.hp = 0;
			capability.dmg = 0;
			capability.arm = 0;
			capability.speed = 0;
			capability.desx = 0;
			capability.desy = 0;
			capability.desz = 0;
			capability.psychickills = 0;
			capability.vampirefeedingtick = 0;
			capability.immortalage = 0;
			capability.weakenedoriginaltimer = 0;
			capability.psychicpaininflictiontimer = 0;
			capability.transformCooldown = 0;
			capability.witchexhaustion = 0;
			capability.vampireyouneedtofeedmessage = 0;
			capability.siphonermagicdrop = 0;
			capability.transisitioncounter = 0;
			// Called after the last write so the sync carries every zeroed field.
			capability.markSyncDirty();
		});
	}
}
