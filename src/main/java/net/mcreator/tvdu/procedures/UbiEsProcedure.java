/*
 * Casts "ubi es": a caster with the candle effect, holding a blood-tagged item whose "owner" value
 * equals some entity's string UUID, pays 500 magic and one blood item, and that entity's position
 * is stored as the caster's vision coordinates with the triggervision flag raised. Checks nest in
 * a fixed order: cooldown, level and magic, candle, held blood, then the target search. Every
 * failing branch except the level-and-magic check sends a red chat hint. The incantation and the
 * cast sound follow whenever blood is held, whether or not any entity matched.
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
import net.minecraft.sounds.SoundEvent;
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

public class UbiEsProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A blocked caster returns before the animation plays; the null check runs only after
		// intercept, so both helpers also receive a null entity.
		if (CastingEffects.blocked(entity)) return;

		CastingEffects.animate(entity, false);
		// A true result means ExpressionCasting has taken the call, keeping a callback that reruns
		// this method with the same arguments.
		if (ExpressionCasting.intercept(entity, () -> { execute(world, x, y, z, entity); })) return;
		if (entity == null) return;

		// The spell name is the key for both the cooldown calls and the persistent-data read in
		// the cooldown message.
		String spell = "";
		spell = "ubi es";
		if (SpellCooldowns.countdownReady(entity, spell)) {
			// The countdown starts before any requirement is checked, so an attempt that fails a
			// later check still has to wait it out.
			SpellCooldowns.countdownStart(entity, spell, 1000);

			// Expression casting stands in for witch level 3 but not for the 500 magic; if this
			// fails, the method ends without a message.
			if ((ExpressionCasting.enabled(entity)|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= (double) 3) && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= (double) 500) {
				if ((entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(TvduModMobEffects.CANDLE.get()))) {
					if (((entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_)).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
						// Looping over a copy keeps the list stable while the body runs.
						for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
							// The target is the entity whose string UUID equals the "owner" value
							// stored on the caster's held stack.
							if (entityiterator.m_20149_().equals(((entity instanceof LivingEntity _livEnt4 ? _livEnt4.m_21205_() : ItemStack.f_41583_)).m_41784_().m_128461_("owner"))) {
								// A cloaked value other than 0 hides the target and only sends the
								// "cannot find them" hint.
								if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).cloaked == 0) {
									if (ExpressionCasting.enabled(entity)|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= (double) 3) {
										{
											// The new value is read from the current one, so each
											// successful cast lowers magiccurrent by exactly 500;
											// for example, 700 becomes 200.
											double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 500;
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(cap -> {
											cap.magiccurrent = _setval;
											cap.markSyncDirty();
										});
										}
										{
											// Removes a single item of the same Item as the held
											// blood stack, matching by item type alone; non-player
											// casters lose nothing.
											ItemStack _ist = (entity instanceof LivingEntity _livEnt8 ? _livEnt8.m_21205_() : ItemStack.f_41583_);
											if (entity instanceof Player _player)
												_player.m_150109_().m_36022_(p -> _ist.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
										}
										{
										// The target's x, y and z are copied into visionx, visiony
										// and visionz, each write marking the capability for sync.
										double _setval = entityiterator.m_20185_();
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(cap -> {
											cap.visionx = _setval;
											cap.markSyncDirty();
										});
										}
										{
										double _setval = entityiterator.m_20186_();
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(cap -> {
											cap.visiony = _setval;
											cap.markSyncDirty();
										});
										}
										{
										double _setval = entityiterator.m_20189_();
										entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(cap -> {
											cap.visionz = _setval;
											cap.markSyncDirty();
										});
										}
										{
											// triggervision is raised only after all three
											// coordinates have been stored.
											final boolean _setval = true;
											entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
												capability.triggervision = _setval;
												capability.markSyncDirty();
											});
										}
									} else {
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Localization.component("\u00a74This spell is too complex....."), (false));
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Localization.component("\u00a74You cannot find them....."), (false));
								}
							}
						}
						{
							Vec3 _center = new Vec3(x, y, z);
							// The box is the cast point inflated by 4.5 on every side, a 9-block
							// cube; each player inside, nearest first by squared distance, gets
							// the incantation with the caster's display name.
							for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
								if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Localization.format("<%s>Ubi es, Animam tuam quaero, ex sanguine locus tuus cognoscitur.", (entity.m_5446_()).getString()), (false));
							}
						}
						// On the server the sound goes to nearby players with no excluded player;
						// on the client it plays locally only.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1);
							} else {
								_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, (float) 1, (float) 1, false);
							}
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("\u00a74Hold a blood item....."), (false));
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.component("\u00a74Light a candle....."), (false));
				}
			}
		} else {
			// Shows the stored count divided by 20 through the "##" pattern, so a stored 600 reads
			// as 30 seconds.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20.0)), (false));
		}
	}
}
