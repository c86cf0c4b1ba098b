package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.abilities.CombatPowers;
import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The "venez" spell takes blood from bleeding entities near the cast point. Each one yields a
 * blood-clot item tagged with its owner's data, which goes to the caster.
 */
public class VenezProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		// If the expression system takes over the cast, it gets a callback that re-runs this
		// method, and this call stops here.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		Entity sourceactor = entity;
		ItemStack blood = ItemStack.f_41583_;
		String spell = "";
		if (sourceactor == null)
			return;
		// This one stack is reused for every target. Each item given out is a copy made at the
		// moment of giving.
		blood = new ItemStack(TvduModItems.BLOODCLOTT.get()).m_41777_();
		spell = "venez";
		// The cooldown starts before the magic check, so a cast without enough magic still uses up
		// the 100 ticks (5 seconds at 20 ticks per second).
		if (SpellCooldowns.countdownReady(sourceactor, spell)) {
			SpellCooldowns.countdownStart(sourceactor, spell, 100);
			// Costs 75 magic. For example, 80 drops to 5, and 74 casts nothing.
			if ((sourceactor.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 75) {
				sourceactor.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = (sourceactor.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 75;
					capability.markSyncDirty();
				});
				if (world instanceof Level _level) {
					// The server plays the sound for all nearby players. On the client it is only
					// played locally.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					// Searches a cube reaching 4.5 blocks each way from the cast point, which
					// includes the caster. Targets are handled nearest first.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_n -> _n.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The ternary binds loosest. Bleeding is only checked for unclotted living
						// entities, and anything else is skipped.
						if (!CombatPowers.clotted(entityiterator) && entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21023_(TvduModMobEffects.BLEEDING.get()) : false) {
							// A player who is a vampire and is drained gets 5 food points added to
							// their current level.
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1
									&& entityiterator instanceof Player _player)
								_player.m_36324_().m_38705_((entityiterator instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) + 5);
							((blood).m_41784_()).m_128347_("bloodline", (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).bloodline);
							((blood).m_41784_()).m_128359_("owner", entityiterator.m_20149_());
							((blood).m_41784_()).m_128359_("name", entityiterator.m_5446_().getString());
							// Witch data is recorded only while the target's magic lock is 0.
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1
									&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
								((blood).m_41784_()).m_128347_("witchtype", (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch);
								((blood).m_41784_()).m_128347_("witchlevel",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel);
								((blood).m_41784_()).m_128347_("magicleveldark",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveldark);
								((blood).m_41784_()).m_128347_("magicleveltrad",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional);
								((blood).m_41784_()).m_128347_("magiclevelancestral",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelancestral);
								((blood).m_41784_()).m_128347_("magiclevelspirit",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelspirit);
								((blood).m_41784_()).m_128347_("magiclevelsacrificial",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelsacrificial);
								((blood).m_41784_()).m_128347_("magiclevelvoodoo",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevelvoodoo);
								((blood).m_41784_()).m_128347_("magicmax",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax);
							}
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf >= 1) {
								((blood).m_41784_()).m_128347_("werewolftype", (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolf);
								((blood).m_41784_()).m_128347_("werewolflevel",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).werewolflevel);
								((blood).m_41784_()).m_128347_("venomtype",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).venomtype);
							}
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1) {
								((blood).m_41784_()).m_128347_("vampiretype", (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire);
								SirelineSystem.stamp(blood, entityiterator);
								((blood).m_41784_()).m_128347_("vampirelevel",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampirelevel);
								// Vampire types below 4 pass on their stored sireline. Type 4 and
								// above start a line under their own name.
								if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire < 4) {
									((blood).m_41784_()).m_128359_("sire", entityiterator.m_5446_().getString());
									((blood).m_41784_()).m_128359_("sireline", (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).sireline);
								} else {
									((blood).m_41784_()).m_128359_("sire", entityiterator.m_5446_().getString());
									((blood).m_41784_()).m_128359_("sireline", entityiterator.m_5446_().getString());
								}
							}
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic >= 1) {
								((blood).m_41784_()).m_128347_("psychictype", (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychic);
								((blood).m_41784_()).m_128347_("psychiclevel",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel);
								((blood).m_41784_()).m_128347_("psychicenergy",
										(entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).energymax);
							}
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).expression) {
								((blood).m_41784_()).m_128379_("expression", true);
							}
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).firstborn) {
								((blood).m_41784_()).m_128379_("firstborn", true);
							}
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).doppelganger) {
								((blood).m_41784_()).m_128379_("doppelganger", true);
							}
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).twin) {
								((blood).m_41784_()).m_128379_("twin", true);
							}
							// The cure is carried only when both flags are set. Clearing
							// activecure means a later extraction does not carry it again.
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).cured
									&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).activecure) {
								((blood).m_41784_()).m_128379_("cure", true);
								entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
									capability.activecure = false;
									capability.markSyncDirty();
								});
							}
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).augustine) {
								((blood).m_41784_()).m_128379_("augustine", true);
							}
							// Only a player caster receives an item, always a single one. For
							// other casters the tags are still written and bleeding is still
							// removed.
							if (sourceactor instanceof Player _player) {
								ItemStack _setstack = (blood).m_41777_();
								_setstack.m_41764_(1);
								ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
								CastingEffects.extraction(sourceactor, entityiterator, false);
							}
							// Targets with nonzero magic immunity keep bleeding, so a later cast
							// can drain them again.
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0
									&& entityiterator instanceof LivingEntity _entity)
								_entity.m_21195_(TvduModMobEffects.BLEEDING.get());
						}
					}
				}
				{
					// A fresh scan after extraction. Every player in range, the caster included,
					// sees the incantation under the caster's name.
					Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_n -> _n.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>Venez sanguis. Venez sanguis, Venez sanguis la force de la bête à moi.", entity.m_5446_().getString()), false);
					}
				}
			}
		} else {
			// The stored value is divided by 20 to give seconds, and "##" rounds it to a whole
			// number. For example, 60 shows as "3".
			if (sourceactor instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format((sourceactor.getPersistentData().m_128459_(spell)) / 20)),
						false);
		}
	}
}
