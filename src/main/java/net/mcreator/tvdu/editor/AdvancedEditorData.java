/*
 * Handles editor requests on the server. It checks permission, the session token and expiry, then
 * applies an optional edit to one of four stores: public variable fields via reflection, mod
 * records, persistent data, or the player's full saved NBT. It then lists that store, filters it
 * by the search text, sorts it and sends back one page. Any exception while editing or listing
 * becomes a "Not saved" status, and the reply is still sent. After edits, sync pushes the changed
 * player state back out to clients.
 */
package net.mcreator.tvdu.editor;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.artifact.AccessoryEquipment;
import net.mcreator.tvdu.grimoire.GrimoireNetwork;
import net.mcreator.tvdu.magic.SpellWheelData;
import net.mcreator.tvdu.magic.SpellWheelNetwork;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundRemoveMobEffectPacket;
import net.minecraft.network.protocol.game.ClientboundSetExperiencePacket;
import net.minecraft.network.protocol.game.ClientboundSetHealthPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.PacketDistributor;

public final class AdvancedEditorData {
	/**
	 * open is echoed in the reply so that the client builds a new screen instead of updating one.
	 */
	public static void handle(ServerPlayer actor, DataEditorNetwork.Request request, boolean open) {
		if (!DataEditorService.permitted(actor)) {
			// A player who loses permission also loses their session, so a later request cannot
			// reuse it.
			if (actor != null)
				DataEditorService.SESSIONS.remove(actor.m_20148_());
			return;
		}
		DataEditorService.Session session = DataEditorService.SESSIONS.get(actor.m_20148_());
		// A missing, mismatched or expired session gets a chat message and no reply.
		if (session == null || !session.token().equals(request.token())
				|| session.expires() < System.currentTimeMillis()) {
			actor.m_213846_(Component.m_237113_("Editor expired. Open it again with /tvdu."));
			return;
		}
		// Invalid tabs or operations are dropped silently with no reply.
		if (request.tab() < 0 || request.tab() > (session.target() == null ? 2 : 3)
				|| !Set.of("set", "add", "delete").contains(request.operation()))
			return;
		ArrayList<DataEditorNetwork.Entry> entries = new ArrayList<>();
		String status = "";
		try {
			// A session with a target edits that online player; a session without one edits the
			// session's dimension.
			ServerPlayer target = session.target() == null ? null
					: actor.f_8924_.m_6846_().m_11259_(session.target());
			if (session.target() != null && target == null)
				throw new IllegalArgumentException("Target is offline");
			ServerLevel level = target == null ? actor.f_8924_.m_129880_(session.dimension()) : target.m_284548_();
			if (level == null)
				throw new IllegalArgumentException("Dimension unavailable");
			// Variable tabs are 0 for players and 0 or 1 for world sessions; on a player, tab 1 is
			// persistent data and tab 3 is the full saved NBT.
			boolean variables = request.tab() == 0 || target == null && request.tab() == 1;
			Object vars = target != null ? OthersideSystem.vars(target)
					: request.tab() == 0 ? TvduModVariables.MapVariables.get(level)
					: TvduModVariables.WorldVariables.get(level);
			if (request.edit()) {
				if (request.name().length() > EditorTags.PATH_LIMIT || request.value().length() > EditorTags.VALUE_LIMIT)
					throw new IllegalArgumentException("Input too long");
				if (variables) {
					// getField finds only public fields; an unknown name throws
					// NoSuchFieldException, which is reported as "Unknown variable".
					Field field = vars.getClass().getField(request.name());
					if (!DataEditorService.editable(field))
						throw new IllegalArgumentException("Not an editable variable");
					if (request.operation().equals("add"))
						throw new IllegalArgumentException("Player variables have fixed names; use Extra Data to add records");
					// Deleting resets the field to the value of a freshly constructed instance
					Object value = request.operation().equals("delete")
							? field.get(vars.getClass().getDeclaredConstructor().newInstance())
							: DataEditorService.convert(field.getType(), request.value());
					// EditorBindings.change runs before the field is written, while the old value
					// is still in place.
					if (target != null)
						EditorBindings.change(target, request.name(), value);
					field.set(vars, value);
					if (vars instanceof TvduModVariables.PlayerVariables playerVars)
						playerVars.markSyncDirty();
					if (vars instanceof TvduModVariables.MapVariables mapVars)
						mapVars.markSyncDirty();
					if (vars instanceof TvduModVariables.WorldVariables worldVars)
						worldVars.markSyncDirty();
				} else if (request.tab() == 2)
					EditorRecords.edit(level, request.name(), request.value(), request.operation(), request.type());
				else if (request.tab() == 1) {
					// The edited tag is copied back into the persistent tag through replace, which
					// keeps the same tag object in place.
					CompoundTag changed = EditorTags.change(target.getPersistentData(), request.name(), request.value(),
							request.operation(), request.type());
					replace(target.getPersistentData(), changed);
				} else
					writePlayer(target, request);
				if (target != null)
					sync(target);
				// Mod records are shared, so every other online player is synced too; any target
				// was already synced just above.
				if (request.tab() == 2) {
					for (ServerPlayer player : actor.f_8924_.m_6846_().m_11314_())
						if (player != target)
							sync(player);
				}
				// Example: deleting variable "mana" gives "Reset mana", deleting anywhere else
				// gives "Removed ...", and any other operation gives "Saved ...".
				status = (request.operation().equals("delete") ? variables ? "Reset " : "Removed " : "Saved ")
						+ request.name();
				LogUtils.getLogger().info("TVDU editor: {} {} {} / {}", actor.m_36316_().getName(),
						request.operation(), session.title(), request.name());
			}
			if (variables)
				for (Field field : vars.getClass().getFields()) {
					if (DataEditorService.editable(field))
						entries.add(new DataEditorNetwork.Entry(field.getName(),
								field.getType() == boolean.class ? "boolean"
										: field.getType() == String.class ? "string" : field.getType().getSimpleName(),
								String.valueOf(field.get(vars))));
				}
			else
				entries.addAll(EditorTags.entries(request.tab() == 2 ? EditorRecords.snapshot(level)
						: request.tab() == 1 ? target.getPersistentData() : target.m_20240_(new CompoundTag())));
		} catch (Exception ex) {
			// On failure, whatever entries were gathered before the exception are still sent along
			// with the message.
			status = "Not saved: " + (ex instanceof NoSuchFieldException ? "Unknown variable" : ex.getMessage());
		}
		// The normalized query goes back in the reply so that the client can match it against its
		// own search text.
		String query = request.query().strip().toLowerCase(Locale.ROOT);
		entries.removeIf(entry -> !entry.name().toLowerCase(Locale.ROOT).contains(query));
		entries.sort(Comparator.comparing(DataEditorNetwork.Entry::name, String.CASE_INSENSITIVE_ORDER));
		// Example: 45 entries at 20 rows give (45 + 19) / 20 = 3 pages; a requested page 7 clamps
		// to 2 and sends entries 40 to 44. An empty list still yields one page with no rows.
		int rows = Math.max(3, Math.min(EditorTags.ROWS, request.rows()));
		int pages = Math.max(1, (entries.size() + rows - 1) / rows);
		int page = Math.max(0, Math.min(request.page(), pages - 1));
		int from = page * rows;
		// Status is cut to 512 characters before sending.
		DataEditorNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> actor),
				new DataEditorNetwork.Reply(session.token(), request.serial(), session.title(),
						session.target() == null, request.tab(), page, pages, query, open,
						status.substring(0, Math.min(status.length(), 512)),
						List.copyOf(entries.subList(from, Math.min(entries.size(), from + rows)))));
	}

	/**
	 * Empties target and then merges value into it, keeping the same tag object. Keys are copied
	 * first because removing them while iterating the live key set could fail.
	 */
	static void replace(CompoundTag target, CompoundTag value) {
		for (String key : new ArrayList<>(target.m_128431_()))
			target.m_128473_(key);
		target.m_128391_(value);
	}

	/**
	 * Loads the player from an edited copy of their saved NBT; UUID and Dimension are forced back
	 * to current values so an edit cannot change them.
	 */
	private static void writePlayer(ServerPlayer player, DataEditorNetwork.Request request) {
		CompoundTag next = EditorTags.change(player.m_20240_(new CompoundTag()), request.name(), request.value(),
				request.operation(), request.type());
		next.m_128362_("UUID", player.m_20148_());
		next.m_128359_("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
		ListTag pos = next.m_128437_("Pos", 6);
		// Reject malformed positions and positions outside the horizontal world limit
		if (pos.size() != 3 || !Double.isFinite(pos.m_128772_(0)) || !Double.isFinite(pos.m_128772_(1))
				|| !Double.isFinite(pos.m_128772_(2)) || Math.abs(pos.m_128772_(0)) > 2.9999984E7
				|| Math.abs(pos.m_128772_(2)) > 2.9999984E7)
			throw new IllegalArgumentException("Invalid player position");
		// Effects present before the load but missing after it are removed on the client
		// explicitly, then every current effect is sent again.
		List<MobEffectInstance> oldEffects = List.copyOf(player.m_21220_());
		player.m_20258_(next);
		// Applies the position from the edited tag in the player's current level, keeping their
		// rotation.
		player.m_8999_(player.m_284548_(), pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2),
				player.m_146908_(), player.m_146909_());
		for (MobEffectInstance effect : oldEffects)
			if (!player.m_21023_(effect.m_19544_()))
				player.f_8906_.m_9829_(new ClientboundRemoveMobEffectPacket(player.m_19879_(), effect.m_19544_()));
		for (MobEffectInstance effect : player.m_21220_())
			player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(player.m_19879_(), effect));
	}

	/**
	 * Sends a player's state after an edit: variables to the player and to anyone tracking them,
	 * menus, health, food, experience and several mod features. The open container menu is
	 * refreshed separately only when it is not the player's own menu.
	 */
	public static void sync(ServerPlayer player) {
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(player);
		v.markSyncDirty();
		TvduMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new TvduModVariables.PlayerVariablesSyncMessage(v, player.m_19879_()));
		player.m_6885_();
		player.f_36095_.m_182423_();
		if (player.f_36096_ != player.f_36095_)
			player.f_36096_.m_182423_();
		player.f_8906_.m_9829_(new ClientboundSetHealthPacket(player.m_21223_(), player.m_36324_().m_38702_(),
				player.m_36324_().m_38722_()));
		player.f_8906_.m_9829_(new ClientboundSetExperiencePacket(player.f_36080_, player.f_36079_,
				player.f_36078_));
		Groups.sync(player);
		GrimoireNetwork.sync(player);
		// Spell wheels are rebuilt from the tvdu_spell_wheels compound in persistent data.
		SpellWheelNetwork.send(player, SpellWheelData.load(player.getPersistentData().m_128469_("tvdu_spell_wheels")),
				0.0, false);
		AccessoryEquipment.sync(player);
		// The last message carries the persistent data, which AdvancedEditorClient.sync uses to
		// replace the client's own tag.
		DataEditorNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
				new DataEditorNetwork.PlayerData(player.m_20148_(), player.getPersistentData().m_6426_()));
	}
}
