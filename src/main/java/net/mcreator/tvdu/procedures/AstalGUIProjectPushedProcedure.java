/*
 * Applies the coordinates typed into the projection menu. The three menu fields "coordx", "coordy"
 * and "coordz" are copied as strings into the entity's persistent data under "x", "y" and "z".
 * Each is parsed to a double and stored in the vision fields of the player capability, then echoed
 * back to the player. The vision trigger runs only after all three values are set.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.init.TvduModMenus;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class AstalGUIProjectPushedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A non-player, or a player whose open container is not a MenuAccessor, stores "" here,
		// which later parses to 0.
		entity.getPersistentData().m_128359_("x", (entity instanceof Player _plr31 ? _plr31.f_36096_ instanceof TvduModMenus.MenuAccessor _menu ? _menu.getMenuState(0, "coordx", "") : "" : ""));
		entity.getPersistentData().m_128359_("y", (entity instanceof Player _plr33 ? _plr33.f_36096_ instanceof TvduModMenus.MenuAccessor _menu ? _menu.getMenuState(0, "coordy", "") : "" : ""));
		entity.getPersistentData().m_128359_("z", (entity instanceof Player _plr35 ? _plr35.f_36096_ instanceof TvduModMenus.MenuAccessor _menu ? _menu.getMenuState(0, "coordz", "") : "" : ""));
		{
			// The converter trims and parses the string, and any exception yields 0: " 12.5 "
			// gives 12.5, while "" or "abc" gives 0.
			double _setval = new Object() {
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(entity.getPersistentData().m_128461_("x"));
			// The vision fields change only when the capability is present.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.visionx = _setval;
				capability.markSyncDirty();
			});
		}
		{
			double _setval = new Object() {
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(entity.getPersistentData().m_128461_("y"));
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.visiony = _setval;
				capability.markSyncDirty();
			});
		}
		{
			double _setval = new Object() {
				double convert(String s) {
					try {
						return Double.parseDouble(s.trim());
					} catch (Exception e) {
					}
					return 0;
				}
			}.convert(entity.getPersistentData().m_128461_("z"));
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.visionz = _setval;
				capability.markSyncDirty();
			});
		}
		// The echo reads back from the capability with "##" half-even rounding, so 12.5 shows as
		// "12". Without the capability, the default values are shown instead.
		if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
			_player.m_5661_(Component.m_237113_(new DecimalFormat("##").format((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).visionx)), false);
		if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
			_player.m_5661_(Component.m_237113_(new DecimalFormat("##").format((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).visiony)), false);
		if ((entity instanceof Player _player && !_player.m_9236_().m_5776_()))
			_player.m_5661_(Component.m_237113_(new DecimalFormat("##").format((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElseGet(TvduModVariables.PlayerVariables::new)).visionz)), false);
		// This runs last so that the trigger sees the updated visionx, visiony and visionz.
		VisionsProcTriggerProcedure.execute(entity);
	}
}
