/*
 * Runs the spell procedure whose name equals records. First, magic must not be blocked and the
 * entity and records must be non-null. Then the caster needs witch of at least 1 and magic lock 0,
 * and the grimoire's "spell" tag string must equal records. After that, groups of name checks add
 * their own requirements, such as muse, ancestral or dark levels. Names are compared with exact,
 * case-sensitive String.equals, so a given records string matches at most one name.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class PersonalGrimoireRightclickedquickdupeProcedure {
	// Casts the given spell if it matches the grimoire's "spell" tag and the
	// caster meets its requirements.
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack, String records) {
		// magicBlocked is only asked when there is an entity. The null guard follows it.
		if (entity != null && OthersideSystem.magicBlocked(entity))
			return;
		if (entity == null || records == null)
			return;
		// The stack's "spell" string must equal records exactly, so a grimoire only casts the one
		// spell written into it. The itemstack itself has no null check here.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0)
				&& itemstack.m_41784_().m_128461_("spell").equals(records)) {
			// These three spells also need muse to be true. The repeated lock and witch tests were
			// already passed at the outer gate.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).muse == true
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0
							&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1)) {
				if (records.equals("idoti"))
					IdotiProcedure.execute(world, x, y, z, entity);
				if (records.equals("nisiyi"))
					WaSiMiNisiyiProcedure.execute(world, x, y, z, entity);
				if (records.equals("sinu"))
					SinuAgbaraOpoloProcedure.execute(entity);
			}
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0
					&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1) {
				// soute needs nothing beyond the outer gate.
				if (records.equals("soute"))
					PhasmatosInvisiqueProcedure.execute(world, x, y, z, entity);
			}
			// These two spells need an ancestral level of at least 1.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0
					&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1)
					&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchlevelancestral >= 1) {
				if (records.equals("serva animam meam"))
					ServaProcedure.execute(world, x, y, z, entity);
				if (records.equals("sanguines vinciant"))
					SanguinesVinciantProcedure.execute(world, x, y, z, entity);
			}
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0
					&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1) {
				// These seven spells need a dark level of at least 1.
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchleveldark >= 1) {
					if (records.equals("resistus"))
						ResistusProcedure.execute(world, x, y, z, entity);
					if (records.equals("corum spiritus"))
						CorumSpiritusProhiberaProcedure.execute(world, x, y, z, entity);
					if (records.equals("viribus"))
						ViribusProcedure.execute(world, x, y, z, entity);
					if (records.equals("ohun"))
						OhunPadaProcedure.execute(world, x, y, z, entity);
					if (records.equals("bloo vek ek"))
						BlooVekEkProcedure.execute(world, x, y, z, entity);
					if (records.equals("filia maximo"))
						FiliaMaximoProcedure.execute(world, x, y, z, entity);
					if (records.equals("operationem huius sanguinis maximo"))
						OperationemHuiusSanguinisInDepthSpellProcedure.execute(world, x, y, z, entity);
				}
				// The hashi, lupus and hashi minit spells sit outside the dark-level-1 block, but
				// their own thresholds are higher anyway. For example, dark 7 with traditional 5
				// casts hashi but not lupus or hashi minit, which need dark 8.
				if (records.equals("hashi")
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchleveldark >= 7
								&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchleveltraditional >= 5)) {
					HashiNvgidgiaNvasdiProcedure.execute(entity);
				}
				if (records.equals("lupus")
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchleveldark >= 8
								&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchleveltraditional >= 5)) {
					EiiceLupusProcedure.execute(entity);
				}
				if (records.equals("hashi minit")
						&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchleveldark >= 8
								&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witchleveltraditional >= 5)) {
					HashiNvgidgiaNvasdiMinitProcedure.execute(entity);
				}
			}
			// Spells in this group need only the outer gate.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).magiclock == 0
					&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()).witch >= 1) {
				if (records.equals("asinta"))
					AsintaProcedure.execute(world, x, y, z, entity);
				if (records.equals("coagulum"))
					CoagulumProcedure.execute(world, x, y, z, entity);
				if (records.equals("immotus"))
					ImmotusProcedure.execute(world, x, y, z, entity);
				if (records.equals("fecundare"))
					FecundareProcedure.execute(world, x, y, z, entity);
				if (records.equals("frugifer"))
					FrugiferProcedure.execute(world, x, y, z, entity);
				if (records.equals("venez"))
					VenezProcedure.execute(world, x, y, z, entity);
				if (records.equals("provectior"))
					ProvectiorProcedure.execute(world, x, y, z, entity);
				// This name differs from "operationem huius sanguinis maximo" above. With exact
				// matching, each string reaches only its own procedure.
				if (records.equals("operationem huius sanguinis"))
					OperationemHuiusSanguinisProcedure.execute(world, x, y, z, entity);
				if (records.equals("ostende mihi maleficas"))
					OstendeMihiMaleficasProcedure.execute(world, x, y, z, entity);
				if (records.equals("igneare"))
					IgneareProcedure.execute(world, x, y, z, entity);
				if (records.equals("ignearo"))
					IgnearoProcedure.execute(world, x, y, z, entity);
				if (records.equals("igini"))
					IginiProcedure.execute(world, x, y, z, entity);
				if (records.equals("phasmatos igneare"))
					PhasmatosIgneareProcedure.execute(world, x, y, z, entity);
				if (records.equals("phasmatos ignearo"))
					PhasmatosIgnearoProcedure.execute(world, x, y, z, entity);
				if (records.equals("revelio lunaris"))
					RevelioLunarisProcedure.execute(world, x, y, z, entity);
				if (records.equals("fractos"))
					FractosProcedure.execute(world, x, y, z, entity);
				if (records.equals("aranea"))
					FractosAraneaProcedure.execute(world, x, y, z, entity);
				if (records.equals("purga hunc sanguinem linea"))
					PurgaHuncSanguinemLineaProcedure.execute(world, x, y, z, entity);
				// An unmatched records value falls through every check and the method does
				// nothing.
				if (records.equals("immortalis nax"))
					ImmortalisNaxProcedure.execute(world, x, y, z, entity);
			}
		}
	}
}
