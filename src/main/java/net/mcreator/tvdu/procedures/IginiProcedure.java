/*
 * Casts the "igini" spell. The shared blocking and animation hooks run first, then the body is
 * handed to BlueFire.run. executeOwned checks and starts a 100-unit cooldown; with at least 100
 * magic it spends the cost and plays the cast sound. It then requires three persistent boolean
 * flags on the caster: "amyth", "skeleton" and "wither". With all three set, each Monster within
 * the 12-inflated box, other than the caster, gets m_20254_(120), and Mob instances also get
 * m_21557_(true). A missing flag only sends the caster a message.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.BlueFire;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class IginiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// The spell body is passed as a callback, so BlueFire.run controls whether and when it
		// runs.
		BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
	}

	private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The replay callback targets execute, not executeOwned, so an intercepted cast goes
		// through blocked, animate and BlueFire again.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		// The spell name is both the cooldown key and the persistent-data key read back for the
		// remaining time.
		String spell = "";
		spell = "igini";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The cooldown starts before the magic check, so a cast with too little magic still
			// waits out the full cooldown.
			SpellCooldowns.countdownStart(entity, spell, (100));
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent >= (100))) {
				// Magic is spent before the flag checks, so a cast missing a flag still costs 100
				// and the cooldown.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new).magiccurrent - (100);
					capability.markSyncDirty();
				});
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				// "amyth" is checked first and gives the crystal message. A missing "skeleton" or
				// "wither" gives the same skull message.
				if (entity.getPersistentData().m_128471_("amyth")) {
					if ((entity).getPersistentData().m_128471_("skeleton")) {
						if ((entity).getPersistentData().m_128471_("wither")) {
							{
								Vec3 _center = new Vec3(x, y, z);
								for (Entity currentEntity : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_((12)), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
										.toList()) {
									if (currentEntity != entity) {
										if (currentEntity instanceof Monster) {
											// The message is sent once per Monster found, so five
											// monsters produce five identical lines.
											if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Localization.component("The monsters are frozen..."), false);
											if (currentEntity instanceof Mob _entity)
												_entity.m_21557_(true);
											// This call reaches every Monster in the box,
											// including any that are not Mob instances.
											currentEntity.m_20254_(120);
										}
									}
								}
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("§4Infused skull neds to be placed....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("§4The crystal cluster is missing....."), false);
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))), false);
		}
	}
}
