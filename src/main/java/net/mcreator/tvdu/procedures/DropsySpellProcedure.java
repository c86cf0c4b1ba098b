/*
 * Casts the dropsy spell around a point. Nearby targets drop whatever they hold in both hands and
 * receive two short mob effects. The cast passes the casting gates, then a cooldown keyed by the
 * spell name in SpellCooldowns, then a magic cost of 150 and a level check. The cost is charged
 * once per cast, and only when at least one target qualifies; the found flag tracks this.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class DropsySpellProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A blocked caster returns before the cast animation plays. ExpressionCasting.intercept
		// receives a lambda that re-runs this method with the same arguments, and a true result
		// ends this call.
		if (net.mcreator.tvdu.magic.CastingEffects.blocked(entity)) return;
		net.mcreator.tvdu.magic.CastingEffects.animate(entity, false);
		if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		// Becomes true once the 150 cost has been taken for this cast.
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ll = 0;
		String spell = "";
		spell = "dropsy";
		if (net.mcreator.tvdu.magic.SpellCooldowns.countdownReady(entity, spell)) {
			// The 500 cooldown starts here, before the magic and level checks. A cast that then
			// fails for lack of magic or because of a magic lock still starts the cooldown.
			net.mcreator.tvdu.magic.SpellCooldowns.countdownStart(entity, spell, 500);
			// With under 150 magic, or a nonzero magiclock, the method ends with no message to the
			// caster.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 150
					&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
				// Expression casting skips the level requirement. Otherwise witchlevel must be at
				// least 3; a witchlevel of 2 falls through to the warning.
				if (net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 3) {
					if (world instanceof Level _level) {
						// The server broadcasts the sound with no excluded player, while a client
						// plays it only locally.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1,
									1, false);
						}
					}
					Vec3 _center = new Vec3(x, y, z);
					// The box is the point grown by 4 in every direction, an 8-block cube.
					// Entities in it are sorted nearest first by squared distance from the point,
					// and the caster can be among them.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4d), e -> true).stream().sorted(Comparator
							.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// A target is skipped if it is the caster, if both share the same
						// non-empty group name, or if its magicimmunity is nonzero. An empty group
						// name on either side never protects a target.
						if (entityiterator != entity && (net.mcreator.tvdu.social.Groups.name(entityiterator).isEmpty()
								|| net.mcreator.tvdu.social.Groups.name(entity).isEmpty()
								|| !net.mcreator.tvdu.social.Groups.name(entityiterator).equals(net.mcreator.tvdu.social.Groups.name(entity)))
								&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity == 0) {
							if (!found) {
								found = true;
								// The cost is taken on the first valid target only. For example,
								// 200 magic becomes 50 whether one target or five are hit.
								final double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 150;
								entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
									capability.magiccurrent = _setval;
									capability.markSyncDirty();
								});
							}
							// Both particle bursts are spawned once per target, always at the cast
							// point, with 200 particles and spreads of 4, 1 and 4.
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123777_, x, y, z, 200, 4, 1, 4, 1);
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 200, 4, 1, 4, 1);
							// Both effects last 25 ticks at amplifier 1, with the ambient and
							// visible flags false. They are applied only on the target's server
							// side.
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 25, 1, false, false));
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 25, 1, false, false));
							// A non-empty main-hand stack is dropped at the target with a 0.3
							// offset, then the slot is set to the empty stack. Empty hands are
							// skipped.
							if (entityiterator instanceof LivingEntity _entity) {
								ItemStack _mainHandSlot = _entity.m_21205_();
								if (!_mainHandSlot.m_41619_()) {
									_entity.m_5552_(_mainHandSlot.m_41777_(), 0.3f);
									_entity.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
								}
							}
							if (entityiterator instanceof LivingEntity _entity) {
								ItemStack _offHandSlot = _entity.m_21206_();
								if (!_offHandSlot.m_41619_()) {
									_entity.m_5552_(_offHandSlot.m_41777_(), 0.3f);
									_entity.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
								}
							}
							// Marks a player target's inventory as changed after its hands are
							// cleared.
							if (entityiterator instanceof Player _plrCldRem)
								_plrCldRem.m_150109_().m_6596_();
						}
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("You need magic level 3 for this spell..."), false);
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new java.text.DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))), false);
		}
	}
}
