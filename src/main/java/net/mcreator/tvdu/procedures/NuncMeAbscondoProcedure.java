/*
 * Cloaks the entity whose UUID the held blood item records, at a cost of 1000 magic. The caster
 * must have the CANDLE effect and be holding an item tagged forge:blood. After the cooldown, level
 * and magic gates, execute scans the entities from world.m_6907_() for that owner, charges the
 * caster, removes one of the held item and sets the target's cloaked value to 1 or 2 according to
 * the caster's witch level. The chant is then sent to nearby players and the cast sound is played,
 * whether or not a target was found.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class NuncMeAbscondoProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		if (entity == null)
			return;
		String scriptPath = "";
		scriptPath = "nunc me abscondo";
		if (SpellCooldowns.countdownReady(entity, scriptPath)) {
			// The cooldown starts as soon as it is ready, before the level, magic, candle and
			// held-item checks. A cast that stops at any of those checks therefore still puts the
			// spell on its 1000 cooldown.
			SpellCooldowns.countdownStart(entity, scriptPath, 1000.0);
			// Failing this check, or the 1000 magic check below, ends the cast with no message.
			if ((ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 3)) {
				if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 1000)) {
					if ((entity instanceof LivingEntity _livEnt43 && _livEnt43.m_21023_(TvduModMobEffects.CANDLE.get()))) {
						// The held stack comes from m_21205_, or is the empty stack for a
						// non-living caster, and it must carry the forge:blood item tag.
						if (((entity instanceof LivingEntity _entGetArmor42
								? _entGetArmor42.m_21205_()
								: ItemStack.f_41583_)).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
							// The loop runs over a new ArrayList copied from the list at this
							// point, not over the list itself.
							for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
								// The held blood item stores the target's UUID under "owner".
								if (entityiterator.m_20149_()
										.equals(((entity instanceof LivingEntity _entGetArmor41
												? _entGetArmor41.m_21205_()
												: ItemStack.f_41583_)).m_41784_().m_128461_("owner"))) {
									// A target whose magicimmunity is not 0 is passed over, and
									// the caster pays nothing.
									if (((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new))
											.magicimmunity == 0)) {
										// The two branches differ only in the cloaked value.
										// Casters below witch level 3, who reach this point only
										// through ExpressionCasting.enabled, set it to 1; all
										// other casters set it to 2.
										if (!((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
												.orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 3)) {
											{
												// Magic was checked once above, so this subtraction
												// is not rechecked here. For example, a caster with
												// 1500 magic is left at 500.
												final double _varNewValue = ((entity
														.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new))
																.magiccurrent)
														- 1000;
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
													capability.magiccurrent = _varNewValue;
													capability.markSyncDirty();
												});
											}
											if (entity instanceof Player _player) {
												// _setstack is the held stack itself, and the
												// predicate removes one item whose m_41720_ matches
												// it.
												ItemStack _setstack = (entity instanceof LivingEntity _entGetArmor40
														? _entGetArmor40.m_21205_()
														: ItemStack.f_41583_);
												_player.m_150109_().m_36022_(
														p -> _setstack.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
											}
											{
												// cloaked is written on the target's capability and
												// marked for sync. A target without the capability
												// is left unchanged, but the caster has still paid.
												final double _setval = 1;
												entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
													capability.cloaked = _setval;
													capability.markSyncDirty();
												});
											}
											if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Localization.component("§4You have now been cloaked....."), false);
										} else {
											{
												final double _varNewValue = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent)
														- 1000;
												entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
													capability.magiccurrent = _varNewValue;
													capability.markSyncDirty();
												});
											}
											if (entity instanceof Player _player) {
												ItemStack _setstack = (entity instanceof LivingEntity _entGetArmor40
														? _entGetArmor40.m_21205_()
														: ItemStack.f_41583_);
												_player.m_150109_().m_36022_(
														p -> _setstack.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
											}
											{
												final double _setval = 2;
												entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
													capability.cloaked = _setval;
													capability.markSyncDirty();
												});
											}
											if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Localization.component("§4You have now been cloaked....."), false);
										}
									}
								}
							}
							Vec3 _center = new Vec3(x, y, z);
							// The chant goes to every player inside a cube 9 blocks wide around
							// the cast point, including the caster.
							for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
									.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
								if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.format("<%s>nunc me abscondo...", entity.m_5446_().getString()), false);
							}
							if (world instanceof Level levelLevel) {
								if (!levelLevel.m_5776_()) {
									levelLevel.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
											SoundSource.VOICE, (float) 1, (float) 1);
								} else {
									levelLevel.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1,
											(float) 1, false);
								}
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.component("§4Hold a blood item....."), false);
						}
					} else {
						// This prompt and the held-item prompt are sent after the cooldown started
						// above, so the spell is still on cooldown after either one.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("§4Light a candle....."), false);
					}
				}
			}
		} else {
			// Uses the same remaining-time formula as the other spells: the value read under the
			// spell name, divided by 20 and formatted with the pattern ##.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(((entity.getPersistentData().m_128459_(scriptPath)) / 20))),
						false);
		}
	}
}
