/*
 * Casts a spell that spends 100 magic and starts a 100-unit "fecundare_cd" cooldown. It then makes
 * 40 bone meal attempts at random blocks around the cast point, plays the "tvdu:spell_casted"
 * sound, and announces an incantation to players near that point. The checks run in order:
 * CastingEffects.blocked, the animation, ExpressionCasting.intercept, then the cooldown, magiclock
 * and magic cost. Only after all of them pass is anything charged.
 */
package net.mcreator.tvdu.procedures;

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
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class FecundareProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (CastingEffects.blocked(entity)) return;
		CastingEffects.animate(entity, false);
		// Intercept gets a callback that re-enters execute with the same arguments. When it
		// returns true, the cast stops here.
		if (ExpressionCasting.intercept(entity, () -> FecundareProcedure.execute(world, x, y, z, entity))) return;
		if (entity == null)
			return;
		if (world instanceof Level _level && !_level.m_5776_()) {
			// This game-time value is the clock passed to both SpellCooldowns.ready and
			// SpellCooldowns.start, so both calls share one time base.
			long gameTime = _level.m_7654_().m_129783_().m_46467_();
			if (!SpellCooldowns.ready(entity, "fecundare_cd", gameTime)) {
				if (entity instanceof Player player && !player.m_9236_().m_5776_())
					player.m_5661_(Localization.component("This spell is on cooldown, wait 5 seconds..."), false);
				return;
			}
			TvduModVariables.PlayerVariables vars = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null);
			if (vars == null)
				return;
			// A nonzero magiclock cancels silently, with no message and no charge.
			if (vars.magiclock != 0)
				return;
			// Exactly 100 magic is enough, and it leaves 0 after the charge.
			if (vars.magiccurrent < 100) {
				if (entity instanceof Player player && !player.m_9236_().m_5776_())
					player.m_5661_(Localization.component("Not enough magic!"), false);
				return;
			}
			// Cost and cooldown are taken before any bone meal attempt, so a cast that grows
			// nothing still costs 100 and starts the cooldown.
			vars.magiccurrent -= 100;
			vars.markSyncDirty();
			SpellCooldowns.start(entity, "fecundare_cd", gameTime, 100L);
			// Try bone meal on random blocks around the cast position
			RandomSource rand = _level.m_213780_();
			ItemStack boneMeal = new ItemStack(Items.f_42499_);
			// The 40 draws are independent, so the same block can be picked more than once. The
			// offsets use m_216271_ with bounds -5 to 5 on x and z and -2 to 2 on y.
			for (int i = 0; i < 40; i++) {
				BlockPos pos = BlockPos.m_274561_(x + Mth.m_216271_(rand, -5, 5), y + Mth.m_216271_(rand, -2, 2), z + Mth.m_216271_(rand, -5, 5));
				// The second BoneMealItem call is tried only when the first returns false. Level
				// event 2005 fires at the position whenever either call succeeds.
				if ((BoneMealItem.m_40627_(boneMeal, _level, pos) || BoneMealItem.m_40631_(boneMeal, _level, pos, null)) && !_level.m_5776_())
					_level.m_46796_(2005, pos, 0);
			}
			SoundEvent sound = (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted"));
			// If the sound id is not registered, the cast still completes, just without sound.
			if (sound != null) {
				if (!_level.m_5776_())
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), sound, SoundSource.PLAYERS, 1, 1);
				else
					_level.m_7785_(x, y, z, sound, SoundSource.PLAYERS, 1, 1, false);
			}
			Vec3 center = new Vec3(x, y, z);
			// A zero-size box at the cast point, grown by 9.0, selects the listeners. The caster
			// gets the line too if inside it.
			List<Player> nearby = _level.m_45976_(Player.class, new AABB(center, center).m_82400_(9.0));
			for (Player player : nearby) {
				if (!player.m_9236_().m_5776_())
					player.m_5661_(Localization.format("<%s> Pavimentum, in quo sto, stercora", entity.m_5446_().getString()), false);
			}
		}
	}
}
