/*
 * Casts the light blood reading. It sits behind a per-spell cooldown and a 150 magic cost, and
 * needs a forge:blood item in hand under the CANDLE effect. On success the cast sound plays,
 * nearby players see the incantation, and the caster sees only the item's stored name on the
 * action bar. A call during cooldown only tells a player caster the time left.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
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

public class OperationemHuiusSanguinisProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (net.mcreator.tvdu.magic.CastingEffects.blocked(entity)) return;net.mcreator.tvdu.magic.CastingEffects.animate(entity,false);if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity,()->execute(world,x,y,z,entity))) return;
		if (entity == null)
			return;
		double NX = 0;
		double NY = 0;
		double NZ = 0;
		boolean NRE = false;
		String spell = "";
		spell = "operationemhuiussanguinis";
		// The cooldown is checked and started before magic, item and effect are checked, so a call
		// that fails those still starts the cooldown.
		if (net.mcreator.tvdu.magic.SpellCooldowns.countdownReady(entity, spell)) {
			net.mcreator.tvdu.magic.SpellCooldowns.countdownStart(entity, spell, 100);
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 150 == true
					&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))
							&& (entity instanceof LivingEntity _entity && _entity.m_21023_(TvduModMobEffects.CANDLE.get())))) {
				{
					// The cost is 150, e.g. 150 magic leaves 0; there is no magiclock check here.
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 150;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magiccurrent = _setval;
						capability.markSyncDirty();
					});
				}
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				{
					Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("<%s>demonstra mihi operationem huius sanguinis...", entity.m_5446_().getString() ), false);
					}
				}
				// Passing true shows the name on the action bar instead of in chat.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Localization.format("Name - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("name")), true);
			}
		} else {
			// The time left is read from persistent data under the spell key and divided by 20.
			// The ## pattern rounds half to even, so 100 shows 5 and 50 (2.5) shows 2.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Localization.format("This spell is on cooldown for %s seconds...", new java.text.DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20)), false);
		}
	}
}
