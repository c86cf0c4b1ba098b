/*
 * Clears the capability state that LocTerraSentuProcedure sets: each entity in a box around (x, y,
 * z) that passes the group and magicimmunity filters gets entrapment1 set to false and kox, koy
 * and koz set to 0. The caster first passes a fixed chain of gates: casting hooks, identity and
 * magiclock, witch levels, then magiccurrent. A failed level or magic check sends a red chat
 * message, while an identity or magiclock failure ends without one.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class LocTerraSentuElivaProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// These hooks run before the null check on entity; intercept gets a callback that
		// re-enters this method with the same arguments, and a true result ends this call.
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (!SpellCommitment.requireProcedure(entity, "LocTerraSentuElivaProcedure")) return;
		if (entity == null) return;
		String spell = "";
		// Only an entity whose m_20149_ string equals this literal and whose magiclock is exactly
		// 0 continues; any other caster gets no feedback.
		if ((entity.m_20149_()).equals("12345678-1234-4abc-8def-123456789abc") && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
			// ExpressionCasting.enabled skips both level checks; otherwise witchlevel must be at
			// least 8 and witchleveltraditional at least 10. For example, levels 8 and 9 pass the
			// first check and fail the second with the traditional-level message.
			if (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 8) {
				if (ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional >= 10) {
					// magiccurrent must be at least 1000; this check only reads the value.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 1000) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								// The tvdu:spell_casted sound from the Forge registry plays at the
								// cast point with volume and pitch 1, through m_5594_ when m_5776_
								// is false and through m_7785_ otherwise.
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1,
										1);
							} else {
								_level.m_7785_(x, y, z,
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1,
										1, false);
							}
						}
						{
							Vec3 _center = new Vec3(x, y, z);
							// Candidates come from a zero-size box at the cast point widened by
							// m_82400_(5), sorted ascending by m_20238_ to the centre; each target
							// gets identical writes, so the order does not change the result.
							List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// The caster is skipped. When its group name is empty, every other
								// entity qualifies; otherwise entities with the same group name
								// are skipped, and only targets with magicimmunity 0 are changed.
								if (entityiterator != entity
										&& (((Groups.name(entity).equals("")) || (!(Groups.name(entity).equals(Groups.name(entityiterator))))))
										&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0) {
									// ifPresent passes over entities without the capability, even
									// though the filter above read them as defaults.
									entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.entrapment1 = false;
										capability.kox = 0;
										capability.koy = 0;
										capability.koz = 0;
										capability.markSyncDirty();
									});
								}
							}
						}
					} else {
						// Each failure message goes only to a Player, and only where m_5776_ is
						// false on that player's level.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("\u00A74You need 35k magic to perform this spell....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("\u00A74Your traditional level is simply too low......"), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.component("\u00A74This spell is too complex for you......"), false);
			}
		}
	}
}
