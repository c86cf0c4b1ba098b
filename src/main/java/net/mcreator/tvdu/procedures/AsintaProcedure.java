/*
 * Casts the "asinta" spell. After the shared block, animation and intercept hooks, a ready
 * cooldown is restarted at 100 and 50 magic is spent if available. The cast then plays a sound,
 * toggles clotted blood for one fixed entity id, applies effects scaled by the effective witch
 * level, and sends the incantation to nearby players. A cooldown that is not ready only reports
 * the time left.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class AsintaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) {
			return;
		}
		CastingEffects.animate(entity, false);
		// When intercept returns true it keeps a callback that re-runs this cast with the same
		// arguments, and this call stops here.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String selectedSpell = "";
		selectedSpell = "asinta";
		if ((SpellCooldowns.countdownReady(entity, selectedSpell))) {
			// The cooldown restarts before the magic check, so a cast with under 50 magic still
			// uses the cooldown and does nothing else.
			SpellCooldowns.countdownStart(entity, selectedSpell, 100);
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 50)) {
				{
					// The new value is computed once, outside the lambda. If the capability is
					// absent, the subtraction uses the default instance and ifPresent writes
					// nothing.
					final double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 50;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magiccurrent = _setval;
						capability.markSyncDirty();
					});
				}
				// The sound is played through m_5594_ when m_5776_ is false, and through m_7785_
				// at (x, y, z) otherwise. Both use the "tvdu:spell_casted" sound at volume 1 and
				// pitch 1.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				// The toggle runs only when the m_20149_ string equals this exact literal. Each
				// such cast flips clottedblood, and m_5661_ shows the matching message.
				if (entity.m_20149_().equals("00000000-0000-4000-8000-000000000000")) {
					if (!(entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).clottedblood) {
						{
							boolean _setval = true;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.clottedblood = _setval;
								capability.markSyncDirty();
							});
						}
						if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
							_player.m_5661_(Localization.component("\u00A74The blood stops..."), false);
					} else {
						{
							boolean _setval = false;
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.clottedblood = _setval;
								capability.markSyncDirty();
							});
						}
						if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
							_player.m_5661_(Localization.component("\u00A74The blood flows..."), false);
					}
				}
				// Each branch calls witchLevel again with the stored witchlevel. A result of 0 or
				// below matches no branch and grants no effect.
				if (ExpressionCasting.witchLevel(entity, ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel)) == 1) {
					// Durations are in ticks and the amplifier is zero-based. Levels 1 to 4 give
					// f_19606_ for 1200/0, 1200/1, 2400/2 and 3600/3 (duration/amplifier), all
					// without ambient particles or icons.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1200, (int) 0, false, false));
				} else if (ExpressionCasting.witchLevel(entity, ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel)) == 2) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 1200, (int) 1, false, false));
				} else if (ExpressionCasting.witchLevel(entity, ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel)) == 3) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 2400, (int) 2, false, false));
				} else if (ExpressionCasting.witchLevel(entity, ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel)) == 4) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 3600, (int) 3, false, false));
				} else if (ExpressionCasting.witchLevel(entity, ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel)) >= 5) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (int) 6000, (int) 3, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, (int) 3000, (int) 1, false, false));
				}
				{
					final Vec3 _center = new Vec3(x, y, z);
					// Nearby entities are sorted ascending by m_20238_ to the cast point. Only
					// players whose level has m_5776_ false get the line.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if ((entityiterator instanceof Player _player && !_player.m_9236_().m_5776_()))
							_player.m_5661_(Localization.format("<%s>Asinta Mulaf Hinto, Sho Bala.", (entity.m_5446_().getString())), false);
					}
				}
			}
		} else {
			// The stored value under "asinta" is divided by 20 and shown with "##" half-even
			// rounding: 150 gives 7.5, shown as "8".
			if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", (new DecimalFormat("##").format(entity.getPersistentData().m_128459_(selectedSpell) / 20))), false);
		}
	}
}
