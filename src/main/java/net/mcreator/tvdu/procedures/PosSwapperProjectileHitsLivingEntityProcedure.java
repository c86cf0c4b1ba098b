/*
 * Swaps the positions and facing angles of a hit entity and the entity credited with the hit,
 * unless the hit entity's magicimmunity is nonzero or world.m_5776_() is true. The hit entity's
 * values are first saved into the t* locals. It is then moved and turned to match the source.
 * Finally the source is moved and turned to the saved values.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class PosSwapperProjectileHitsLivingEntityProcedure {
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		double tx = 0;
		double ty = 0;
		double tz = 0;
		double tyaw = 0;
		double tpitch = 0;
		// An entity without the capability is read through a freshly built PlayerVariables, so the
		// gate then depends on that default instance's magicimmunity.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicimmunity == 0 && !world.m_5776_()) {
			// Saving must come before the first move; otherwise the source would be sent back to
			// the spot it was already standing on.
			tx = entity.m_20185_();
			ty = entity.m_20186_();
			tz = entity.m_20189_();
			tpitch = entity.m_146909_();
			tyaw = entity.m_146908_();
			{
				Entity _ent = entity;
				_ent.m_6021_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()));
				// Players also receive the coordinates through f_8906_.m_9774_, which is passed
				// the angles as they are before the swap, because the turn happens in the next
				// block.
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_((sourceentity.m_20185_()), (sourceentity.m_20186_()), (sourceentity.m_20189_()), _ent.m_146908_(), _ent.m_146909_());
			}
			{
				Entity _ent = entity;
				_ent.m_146922_((sourceentity.m_146908_()));
				_ent.m_146926_((sourceentity.m_146909_()));
				// The other angle fields are set to the new values so every stored copy matches,
				// including the two LivingEntity fields.
				_ent.m_5618_(_ent.m_146908_());
				_ent.m_5616_(_ent.m_146908_());
				_ent.f_19859_ = _ent.m_146908_();
				_ent.f_19860_ = _ent.m_146909_();
				if (_ent instanceof LivingEntity _entity) {
					_entity.f_20884_ = _entity.m_146908_();
					_entity.f_20886_ = _entity.m_146908_();
				}
			}
			{
				Entity _ent = sourceentity;
				_ent.m_6021_(tx, ty, tz);
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_(tx, ty, tz, _ent.m_146908_(), _ent.m_146909_());
			}
			{
				Entity _ent = sourceentity;
				_ent.m_146922_((float) tyaw);
				_ent.m_146926_((float) tpitch);
				_ent.m_5618_(_ent.m_146908_());
				_ent.m_5616_(_ent.m_146908_());
				_ent.f_19859_ = _ent.m_146908_();
				_ent.f_19860_ = _ent.m_146909_();
				if (_ent instanceof LivingEntity _entity) {
					_entity.f_20884_ = _entity.m_146908_();
					_entity.f_20886_ = _entity.m_146908_();
				}
			}
		}
	}
}
