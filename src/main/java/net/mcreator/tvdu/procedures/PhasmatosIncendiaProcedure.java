/*
 * Fire spell that, after the casting checks and BlueFire wrapping, either hands mobs to
 * MobCombatSpells or lets a ready caster with at least 75 magic ignite nearby entities. Targets
 * within 4 blocks are taken nearest first, and each burned target costs 75 magic and restarts the
 * "incendia" cooldown. The spell then emits two particle bursts and shows the spell name to
 * players within 4.5 blocks. When the cooldown is running, the caster instead gets a
 * remaining-time message read from persistent data under the same key.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.Comparator;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.CastingEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.mob.MobCombatSpells;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.rework.BlueFire;
import net.mcreator.tvdu.rework.ReworkVisuals;
import net.mcreator.tvdu.ritual.StakeCinders;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PhasmatosIncendiaProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity))
			return;
		CastingEffects.animate(entity, false);
		BlueFire.run(entity, () -> executeOwned(world, x, y, z, entity));
	}

	private static void executeOwned(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The intercept replays execute, which repeats the blocked check and the animation.
		if (ExpressionCasting.intercept(entity, () -> execute(world, x, y, z, entity)))
			return;
		// Mobs skip the cooldown and magic checks here.
		if (entity instanceof Mob living) {
			MobCombatSpells.cast(living, "incendia");
			return;
		}
		if (entity == null)
			return;
		double ll = 0;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		boolean found = false;
		String spell = "";
		spell = "incendia";
		// The 100 cooldown starts as soon as it is ready, before the magic check, so a cast with
		// too little magic still waits it out.
		if (SpellCooldowns.countdownReady(entity, spell)) {
			SpellCooldowns.countdownStart(entity, spell, 100);
			// orElseGet supplies a fresh PlayerVariables when the capability is absent.
			if (((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 75)) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_())
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.PLAYERS, 1, 1);
					else
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")),
								SoundSource.PLAYERS, 1, 1, false);
				}
				Vec3 _center = new Vec3(x, y, z);
				// The box is the point inflated by 4 in each direction. Sorting by squared
				// distance makes the nearest targets burn first if magic runs out partway.
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4), e -> true).stream()
						.sorted(Comparator.comparingDouble(entityiterator -> entityiterator.m_20238_(_center))).toList()) {
					// The caster and anyone StakeCinders counts as allied are never touched.
					if (entityiterator != entity && !StakeCinders.allied(entity, entityiterator)) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent < 75)
							break;
						// burn is called before the group check, so same-group targets still get
						// this call but no fire and no magic cost.
						StakeCinders.burn(entity, entityiterator);
						// An empty caster group name never matches, so ungrouped casters burn
						// everyone who is not allied.
						if (!Groups.name(entity).isEmpty() && Groups.name(entity).equals(Groups.name(entityiterator)))
							continue;
						// Both branches charge 75 magic and set 15 seconds of fire for each
						// target. Magic is checked again before each target, so the spell stops
						// once less than 75 remains.
						if (((entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != TvduModItems.WHITE_OAK_STAKE.get()
								&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != TvduModItems.RED_OAK_STAKE.get()
								&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != TvduModItems.WOODEN_STAKE.get()
								&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
										.m_41720_() != TvduModBlocks.STRIPPED_WHITE_OAK_LOG.get().m_5456_()
								&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
										.m_41720_() != TvduModBlocks.WHITE_OAK_PLANKS.get().m_5456_()
								&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
										.m_41720_() != TvduModBlocks.STRIPPED_WHITE_OAK_WOOD.get().m_5456_()
								&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
										.m_41720_() != TvduModBlocks.WHITE_OAK_WOOD.get().m_5456_()
								&& (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
										.m_41720_() != TvduModBlocks.WHITE_OAK_LOG.get().m_5456_())) {
							// The cooldown restarts for each burned target, so it counts from the
							// last one.
							SpellCooldowns.countdownStart(entity, "incendia", 100);
							(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
									.orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 75);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> capability.markSyncDirty());
							entityiterator.m_20254_(15);
						} else {
							// This branch handles a main-hand item that is one of the three stakes
							// or a listed white oak block. Non-living entities count as holding an
							// empty stack and take the first branch.
							SpellCooldowns.countdownStart(entity, "incendia", 100);
							(entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
									.orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent - 75);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> capability.markSyncDirty());
							entityiterator.m_20254_(15);
							// Players holding a stake or white oak lose some of the held item to the fire
							if (entityiterator instanceof Player _player) {
								// Removal matches by item type, so matching items anywhere in the
								// inventory and crafting grid can be taken, not only the held
								// stack.
								ItemStack _stktoremove = (entityiterator instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
								// The count is a random integer from 1 to 10 inclusive.
								_player.m_150109_()
										.m_36022_((p) -> _stktoremove.m_41720_() == p.m_41720_(),
												(int) Mth.m_216271_(RandomSource.m_216327_(), 1, 10),
												_player.f_36095_.m_39730_());
							}
						}
					}
				}
				// Each burst has 100 particles spread 5 horizontally and 0.1 vertically, and both
				// are server only. ReworkVisuals.fire picks the first particle type from the
				// caster.
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ReworkVisuals.fire(entity), x, y, z, 100, 5, 0.1, 5, 1);
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 100, 5, 0.1, 5, 1);
				Vec3 _center1 = new Vec3(x, y, z);
				// The caster is included when within 4.5 blocks, and each player sees
				// "<name>incendia".
				for (Entity entityiterator : world.m_6443_(Entity.class, new AABB(_center1, _center1).m_82400_(4.5), e -> true).stream()
						.sorted(Comparator.comparingDouble(entityiterator -> entityiterator.m_20238_(_center1))).toList()) {
					// Only the server side sends, so each player gets the message once.
					if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("<" + entity.m_5446_().getString() + ">" + spell), false);
				}
			}
		} else {
			// The stored value is divided by 20 and formatted with "##". For example, 60 shows
			// "3".
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...",
						new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell) / 20))),
						false);
		}
	}

}
