/*
 * Draws an extra copy of a player's model with a siphoning render type whenever that player is
 * about to be rendered on the client and their capability flags show them siphoning others or
 * themselves. The render hook feeds execute, which skips players with one effect or in spectator
 * mode and picks one of two TvduModVariables resources by the model's flag. renderHumanoid then
 * recomputes the player's interpolated pose and applies a small offset to every model part with
 * offsetScale. It runs any queued cape tasks, draws, and reverses the offset so the shared model
 * is left as it was for the normal render that follows.
 */
package net.mcreator.tvdu.procedures;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class RenderSiphoningProcedure {
	@SubscribeEvent
	public static void onPlayerRendered(RenderPlayerEvent.Pre event) {
		// The same event is passed both as the generic event and as the player-render event, and
		// the model is whatever the event's renderer holds at this moment.
		execute(event, event.getEntity(), event.getRenderer().m_7200_(), (RenderPlayerEvent) event);
	}

	// Scales the model parts by the given offset; head and hat are also shifted vertically
	public static void offsetScale(PlayerModel m, Vector3f scale) {
		m.f_102808_.m_253072_(scale);
		// The shift follows the sign of scale.x, so a call with 0.015 adds 0.05 and the later call
		// with -0.015 subtracts it, restoring the value; an x of zero would subtract 0.05 both
		// times.
		m.f_102808_.f_104201_ += (scale.x() > 0 ? 0.05 : -0.05);
		m.f_102810_.m_253072_(scale);
		m.f_102812_.m_253072_(scale);
		m.f_102811_.m_253072_(scale);
		m.f_102814_.m_253072_(scale);
		m.f_102813_.m_253072_(scale);
		m.f_102809_.m_253072_(scale);
		m.f_102809_.f_104201_ += (scale.x() > 0 ? 0.05 : -0.05);
		m.f_103378_.m_253072_(scale);
		m.f_103374_.m_253072_(scale);
		m.f_103375_.m_253072_(scale);
		m.f_103376_.m_253072_(scale);
		m.f_103377_.m_253072_(scale);
	}

	/**
	 * A concurrent queue, so tasks may be added from any thread; renderHumanoid runs and then
	 * clears what it holds during its next draw.
	 */
	public static Collection<Runnable> capes = new ConcurrentLinkedQueue<>();

	public static void renderHumanoid(RenderPlayerEvent r, PlayerModel m, VertexConsumer vb) {
		var ps = r.getPoseStack();
		((HumanoidModel) r.getRenderer().m_7200_()).m_102872_(m);
		AbstractClientPlayer player = (AbstractClientPlayer) r.getEntity();
		float partialTick = r.getPartialTick();

		m.f_102608_ = player.m_21324_(partialTick);

		float limbSwing = player.f_267362_.m_267590_(partialTick);
		float limbSwingAmount = player.f_267362_.m_267711_(partialTick);
		// Worked example: a tick count of 100 with partialTick 0.25 gives 100.25.
		float ageInTicks = player.f_19797_ + partialTick;
		float yRotO = Mth.m_14189_(partialTick, player.f_20884_, player.f_20883_);
		float yRot = Mth.m_14189_(partialTick, player.f_20886_, player.f_20885_);
		// Head yaw is relative to body yaw: a body of 30 and a head of 45 give 15.
		float headYRot = yRot - yRotO;
		float headXRot = Mth.m_14179_(partialTick, player.f_19860_, player.m_146909_());

		ps.m_85836_();

		r.getRenderer().m_7523_(player, ps, ageInTicks, yRotO, partialTick);

		// The same constants appear in renderEntity.
		ps.m_85841_(-0.938f, -0.938f, 0.938f);
		ps.m_85837_(0, -1.501, 0);

		Vector3f scale = new Vector3f(0.015f);

		m.m_6839_(player, limbSwing, limbSwingAmount, partialTick);
		m.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, headYRot, headXRot);

		offsetScale(m, scale);

		// Queued tasks run after the offset and before the draw, so they see the model in its
		// offset state.
		if (!capes.isEmpty()) {
			capes.forEach(Runnable::run);
			capes.clear();
		}

		m.m_7695_(ps, vb, r.getPackedLight(), LivingEntityRenderer.m_115338_(player, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);

		// Negating and applying again undoes the offset, leaving the shared player model unchanged
		// for the render that follows this Pre event.
		scale.negate();
		offsetScale(m, scale);

		ps.m_85849_();
	}

	/**
	 * Follows the same posing path as renderHumanoid for any EntityModel, but without the offset,
	 * the cape queue or the value set on the model's field.
	 */
	public static void renderEntity(RenderPlayerEvent r, EntityModel m, VertexConsumer vb) {
		var ps = r.getPoseStack();
		((PlayerModel) r.getRenderer().m_7200_()).m_102624_(m);
		AbstractClientPlayer player = (AbstractClientPlayer) r.getEntity();
		float partialTick = r.getPartialTick();
		float limbSwing = player.f_267362_.m_267590_(partialTick);
		float limbSwingAmount = player.f_267362_.m_267711_(partialTick);
		float ageInTicks = player.f_19797_ + partialTick;
		float yRotO = Mth.m_14189_(partialTick, player.f_20884_, player.f_20883_);
		float yRot = Mth.m_14189_(partialTick, player.f_20886_, player.f_20885_);
		float headYRot = yRot - yRotO;
		float headXRot = Mth.m_14179_(partialTick, player.f_19860_, player.m_146909_());

		ps.m_85836_();

		r.getRenderer().m_7523_(player, ps, ageInTicks, yRotO, partialTick);

		ps.m_85841_(-0.938f, -0.938f, 0.938f);
		ps.m_85837_(0, -1.501, 0);

		m.m_6839_(player, limbSwing, limbSwingAmount, partialTick);
		m.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, headYRot, headXRot);

		m.m_7695_(ps, vb, r.getPackedLight(), LivingEntityRenderer.m_115338_(player, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);

		ps.m_85849_();
	}

	/**
	 * Entry point for callers without a generic event; it passes null in that slot.
	 */
	public static void execute(Entity entity, EntityModel entityModel, RenderPlayerEvent event) {
		execute(null, entity, entityModel, event);
	}

	private static void execute(@Nullable Event event, Entity entity, EntityModel entityModel,
			@Nullable RenderPlayerEvent playerRenderEvent) {
		if (entity == null || entityModel == null || playerRenderEvent == null)
			return;
		// Players with this effect, and spectators, get no overlay; a null game type is not
		// SPECTATOR, so an unknown mode still renders.
		if ((entity instanceof LivingEntity _livingEntity && _livingEntity.m_21023_(MobEffects.f_19609_))
				|| getEntityGameType(entity) == GameType.SPECTATOR)
			return;
		// A missing capability yields fresh PlayerVariables, so the check reads their default
		// flags instead of failing.
		if ((((entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElseGet(TvduModVariables.PlayerVariables::new)).siphoningothers
				|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElseGet(TvduModVariables.PlayerVariables::new)).siphoningself))) {
			// The model must be a PlayerModel or the cast fails; its flag selects siphonslim when
			// true and siphoning otherwise, so exactly one branch runs.
			if (((PlayerModel) entityModel).f_103380_) {
				RenderType rt = RenderType.m_234338_(TvduModVariables.siphonslim);
				renderHumanoid(playerRenderEvent,
						((PlayerModel) entityModel),
						playerRenderEvent.getMultiBufferSource().m_6299_(rt));
			} else if (!((PlayerModel) entityModel).f_103380_) {
				RenderType rt = RenderType.m_234338_(TvduModVariables.siphoning);
				renderHumanoid(playerRenderEvent,
						((PlayerModel) entityModel),
						playerRenderEvent.getMultiBufferSource().m_6299_(rt));
			}
		}
	}

	/**
	 * Server players read the mode from their own field; client-side players look it up by profile
	 * id, giving null if no entry is found; any other entity gives null.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			PlayerInfo _npi = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			return _npi != null ? _npi.m_105325_() : null;
		}
		return null;
	}
}
