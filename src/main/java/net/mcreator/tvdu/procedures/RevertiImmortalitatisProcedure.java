/*
 * Casts a curse-reversal rite that lowers the vampire rank of the player named by the "owner"
 * string on the caster's main-hand item. After the shared gate checks and a cooldown, one large
 * condition checks caster levels, magic of at least 25000, the CANDLE and ANCESTRAL_BLESSING
 * effects, a blood-tagged main-hand item, a specific off-hand item and five persistent ritual
 * flags. For each player in the level whose UUID matches and who has no immunity, a low enough
 * magiclock and vampire rank 8 or more, it charges the caster 25000, consumes one of each held
 * item, removes the blessing and lowers the rank. The incantation is then shown to players within
 * 4.5 blocks and a sound plays, whether or not a target matched.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RevertiImmortalitatisProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (net.mcreator.tvdu.magic.CastingEffects.blocked(entity)) return;
		net.mcreator.tvdu.magic.CastingEffects.animate(entity, false);
		if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		String spell = "";
		spell = "revertiimmortalitatis";

		// The remaining time is the persistent double stored under the spell name, divided by 20
		// and rounded to a whole number by the "##" format, so 610 shows as "30".
		if (!net.mcreator.tvdu.magic.SpellCooldowns.countdownReady(entity, spell)) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
				_player.m_5661_(
						net.mcreator.tvdu.localization.Localization.format("This spell is on cooldown for %s seconds...",
								new java.text.DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)),
						false);
			}
			return;
		}
		// The cooldown starts as soon as it is ready, before the requirement check, so a cast that
		// then fails its requirements still starts it and shows no message.
		net.mcreator.tvdu.magic.SpellCooldowns.countdownStart(entity, spell, 10000);
		// Expression casting skips the three level requirements (witch 3, dark 5, ancestral 5),
		// but magiclock, magic, effects, held items and ritual flags still apply.
		if ((net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity)
				|| ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel) >= 3)
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0)
				&& (net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity)
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 5)
				&& (net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity)
						|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevelancestral >= 5)
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 25000) && entity instanceof LivingEntity
				&& (((entity instanceof LivingEntity _livEnt15 && _livEnt15.m_21023_(TvduModMobEffects.CANDLE.get())) && entity instanceof LivingEntity _livEnt16
						&& _livEnt16.m_21023_(TvduModMobEffects.ANCESTRAL_BLESSING.get()))
						&& (entity instanceof LivingEntity _livEnt17 ? _livEnt17.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))
						&& (((entity instanceof LivingEntity _livEnt18 ? _livEnt18.m_21206_() : ItemStack.f_41583_).m_41720_() == Items.f_42437_))
						&& (entity.getPersistentData().m_128471_("amyth") && entity.getPersistentData().m_128471_("skeleton") && entity.getPersistentData().m_128471_("wither"))
						&& (entity.getPersistentData().m_128471_("bowlofblood") && entity.getPersistentData().m_128471_("pentagram")))) {
			{
				// Only players in the caster's own level are scanned, not players in other
				// dimensions.
				List<Entity> _entfound = new ArrayList<Entity>((world.m_6907_()));
				for (Entity entityiterator : _entfound) {
					// The target is found by comparing each player's UUID string with the "owner"
					// tag on the caster's main-hand item.
					if ((entityiterator.m_20149_()).equals((entity instanceof LivingEntity _entGetArmor19 ? _entGetArmor19.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("owner"))) {
						// The target must have magicimmunity 0 and magiclock at most 1.
						if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magicimmunity == 0) {
							if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock <= 1) {
								if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire >= 8) {
									// The cost is charged once for each matching target, reading
									// the current value inside the update, so 30000 becomes 5000.
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null)
												.orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 25000;
										capability.markSyncDirty();
									});
									// One item of the main-hand type and then one of the off-hand
									// type are removed by item type, from anywhere in the
									// inventory.
									if (entity instanceof Player _player) {
										ItemStack _stktoremove = (entity instanceof LivingEntity _entGetArmor20 ? _entGetArmor20.m_21205_() : ItemStack.f_41583_);
										_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
									}
									if (entity instanceof Player _player) {
										ItemStack _stktoremove = (entity instanceof LivingEntity _entGetArmor21 ? _entGetArmor21.m_21206_() : ItemStack.f_41583_);
										_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
									}
									// The blessing is used up here, so another cast needs it
									// applied again.
									if (entity instanceof LivingEntity _livEnt)
										_livEnt.m_21195_(TvduModMobEffects.ANCESTRAL_BLESSING.get());
									// Ranks 8 to 11 drop by four, e.g. 10 becomes 6; a rank of 12
									// or more passes the check above but keeps its value, though
									// it is still charged and flagged.
									if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 8) {
										entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.vampire = 4;
											capability.markSyncDirty();
										});
									} else if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 9) {
										entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.vampire = 5;
											capability.markSyncDirty();
										});
									} else if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 10) {
										entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.vampire = 6;
											capability.markSyncDirty();
										});
									} else if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).vampire == 11) {
										entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
											capability.vampire = 7;
											capability.markSyncDirty();
										});
									}
									// weaknedoriginal is set for every target that passed the rank
									// check, whichever branch above ran.
									entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.weaknedoriginal = true;
										capability.markSyncDirty();
									});
								}
							}
						}
					}
				}
			}
			{
				Vec3 _center = new Vec3(x, y, z);
				// The box grows 4.5 blocks each way from the cast point, a 9-block cube, and
				// entities are ordered nearest first; only players in it get the line.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
						.sorted(Comparator.<Entity>comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(net.mcreator.tvdu.localization.Localization.format(
								"<%s>A deo ad hominem, hanc maledictionem inverto et ex pulvere nunc redibis...", entity.m_5446_().getString()), false);
				}
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
				}
			}
		}
	}
}
