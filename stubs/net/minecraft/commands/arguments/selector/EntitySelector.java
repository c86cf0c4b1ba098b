// Stand-in for Minecraft's EntitySelector (not the real one): a parsed @p/@a/@r/@s/@e selector (options limit, sort, name, tag, type,
// distance), a player name or a UUID, resolved against the source's server.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only a few options are understood. Minecraft's other selector options, such as x, dx, level,
 * gamemode, team, scores, nbt or predicate, fail here as unknown options, and type takes no #tag
 * form.
 */
public class EntitySelector {
	public static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(Component.translatableWithFallback("argument.entity.invalid", "Invalid name or UUID"));
	public static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new DynamicCommandExceptionType(t -> Component.translatableWithFallback("argument.entity.selector.unknown", "Unknown selector type '%s'", t));
	public static final SimpleCommandExceptionType ERROR_SELECTORS_NOT_ALLOWED = new SimpleCommandExceptionType(Component.translatableWithFallback("argument.entity.selector.not_allowed", "Selector not allowed"));
	public static final SimpleCommandExceptionType ERROR_MISSING_SELECTOR_TYPE = new SimpleCommandExceptionType(Component.translatableWithFallback("argument.entity.selector.missing", "Missing selector type"));
	public static final DynamicCommandExceptionType ERROR_UNKNOWN_OPTION = new DynamicCommandExceptionType(o -> Component.translatableWithFallback("argument.entity.options.unknown", "Unknown option '%s'", o));
	public static final SimpleCommandExceptionType ERROR_EXPECTED_END_OF_OPTIONS = new SimpleCommandExceptionType(Component.translatableWithFallback("argument.entity.options.unterminated", "Expected end of options"));
	public static final DynamicCommandExceptionType ERROR_EXPECTED_OPTION_VALUE = new DynamicCommandExceptionType(o -> Component.translatableWithFallback("argument.entity.options.valueless", "Expected value for option '%s'", o));
	public static final DynamicCommandExceptionType ERROR_INVALID_TYPE = new DynamicCommandExceptionType(t -> Component.translatableWithFallback("argument.entity.options.type.invalid", "Invalid or unknown entity type '%s'", t));
	private int maxResults = Integer.MAX_VALUE;
	private boolean includesEntities = true;
	private boolean currentEntity;
	private boolean usesSelector;
	private boolean worldLimited;
	private String playerName;
	private UUID entityUUID;
	private String order = "arbitrary";
	private double minDistance = -1, maxDistance = -1;
	private final List<Predicate<Entity>> predicates = new ArrayList<>();

	public int getMaxResults() {
		return maxResults;
	}

	public boolean includesEntities() {
		return includesEntities;
	}

	public boolean isSelfSelector() {
		return currentEntity;
	}

	public boolean usesSelector() {
		return usesSelector;
	}

	public static EntitySelector parse(StringReader reader, boolean allowSelectors) throws CommandSyntaxException {
		EntitySelector s = new EntitySelector();
		int start = reader.getCursor();
		if (allowSelectors && reader.canRead() && reader.peek() == '@') {
			reader.skip();
			s.usesSelector = true;
			if (!reader.canRead())
				throw ERROR_MISSING_SELECTOR_TYPE.createWithContext(reader);
			char c = reader.read();
			switch (c) {
				case 'p': s.maxResults = 1; s.includesEntities = false; s.order = "nearest"; s.worldLimited = true; break;
				case 'a': s.includesEntities = false; break;
				case 'r': s.maxResults = 1; s.includesEntities = false; s.order = "random"; break;
				case 's': s.maxResults = 1; s.currentEntity = true; break;
				case 'e': s.predicates.add(Entity::m_6084_); break;
				default:
					reader.setCursor(reader.getCursor() - 1);
					throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "@" + c);
			}
			if (reader.canRead() && reader.peek() == '[') {
				reader.skip();
				s.parseOptions(reader);
			}
		} else {
			String text = reader.readString();
			try {
				s.entityUUID = UUID.fromString(text);
				s.includesEntities = true;
			} catch (IllegalArgumentException e) {
				if (text.isEmpty() || text.length() > 16) {
					reader.setCursor(start);
					throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
				}
				s.includesEntities = false;
				s.playerName = text;
			}
			s.maxResults = 1;
		}
		return s;
	}

	private void parseOptions(StringReader reader) throws CommandSyntaxException {
		reader.skipWhitespace();
		while (reader.canRead() && reader.peek() != ']') {
			reader.skipWhitespace();
			int start = reader.getCursor();
			String key = reader.readString();
			reader.skipWhitespace();
			if (!reader.canRead() || reader.peek() != '=') {
				reader.setCursor(start);
				throw ERROR_EXPECTED_OPTION_VALUE.createWithContext(reader, key);
			}
			reader.skip();
			reader.skipWhitespace();
			boolean not = reader.canRead() && reader.peek() == '!';
			switch (key) {
				case "limit": {
					// Minecraft rejects a limit below 1 with an error; here any int is stored as
					// maxResults.
					int limit = reader.readInt();
					maxResults = limit;
					break;
				}
				case "sort":
					// Minecraft accepts only nearest, furthest, random and arbitrary and rejects
					// any other word; here an unknown word is stored, and sortAndLimit then leaves
					// the list in its found order.
					order = reader.readUnquotedString();
					break;
				case "name": {
					if (not)
						reader.skip();
					String name = reader.readString();
					predicates.add(e -> e.m_7755_().getString().equals(name) != not);
					break;
				}
				case "tag": {
					if (not)
						reader.skip();
					String tag = reader.readUnquotedString();
					predicates.add(e -> (tag.isEmpty() ? e.m_19880_().isEmpty() : e.m_19880_().contains(tag)) != not);
					break;
				}
				case "type": {
					if (not)
						reader.skip();
					int at = reader.getCursor();
					ResourceLocation id = ResourceLocation.read(reader);
					EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
					if (type == null || !ForgeRegistries.ENTITY_TYPES.containsKey(id)) {
						reader.setCursor(at);
						throw ERROR_INVALID_TYPE.createWithContext(reader, id.toString());
					}
					if (type == EntityType.f_20532_ && !not)
						includesEntities = false;
					predicates.add(e -> (e.m_6095_() == type) != not);
					break;
				}
				case "distance": {
					// Minecraft rejects negative bounds. Here a negative bound counts as no bound,
					// so distance=-3 sets both bounds to -3, matches skips the distance test, and
					// only the same-level limit remains.
					String range = reader.readUnquotedString();
					int dots = range.indexOf("..");
					try {
						if (dots < 0) {
							minDistance = maxDistance = Double.parseDouble(range);
						} else {
							if (dots > 0)
								minDistance = Double.parseDouble(range.substring(0, dots));
							if (dots + 2 < range.length())
								maxDistance = Double.parseDouble(range.substring(dots + 2));
						}
					} catch (NumberFormatException e) {
						reader.setCursor(start);
						throw ERROR_UNKNOWN_OPTION.createWithContext(reader, key);
					}
					worldLimited = true;
					break;
				}
				default:
					reader.setCursor(start);
					throw ERROR_UNKNOWN_OPTION.createWithContext(reader, key);
			}
			reader.skipWhitespace();
			if (reader.canRead() && reader.peek() == ',') {
				reader.skip();
				continue;
			}
			if (!reader.canRead() || reader.peek() != ']')
				throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
		}
		if (!reader.canRead())
			throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
		reader.skip();
	}

	private void checkPermissions(CommandSourceStack source) throws CommandSyntaxException {
		if (usesSelector && !source.hasPermission(2))
			throw ERROR_SELECTORS_NOT_ALLOWED.create();
	}

	private boolean matches(Entity e, CommandSourceStack source) {
		if (worldLimited && e.m_9236_() != source.m_81372_())
			return false;
		if (minDistance >= 0 || maxDistance >= 0) {
			double d = Math.sqrt(e.m_20238_(source.m_81371_()));
			if (minDistance >= 0 && d < minDistance || maxDistance >= 0 && d > maxDistance)
				return false;
		}
		for (Predicate<Entity> p : predicates)
			if (!p.test(e))
				return false;
		return true;
	}

	private <T extends Entity> List<T> sortAndLimit(List<T> list, CommandSourceStack source) {
		Vec3 pos = source.m_81371_();
		switch (order) {
			case "nearest": list.sort(Comparator.comparingDouble(e -> e.m_20238_(pos))); break;
			case "furthest": list.sort(Comparator.comparingDouble((T e) -> e.m_20238_(pos)).reversed()); break;
			case "random": Collections.shuffle(list); break;
			default:
		}
		return list.size() > maxResults ? list.subList(0, maxResults) : list;
	}

	public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
		checkPermissions(source);
		if (!includesEntities)
			return findPlayers(source);
		List<Entity> result = new ArrayList<>();
		if (playerName != null) {
			ServerPlayer p = source.getServer().getPlayerList().getPlayerByName(playerName);
			if (p != null)
				result.add(p);
			return result;
		}
		if (entityUUID != null) {
			for (ServerLevel level : source.getServer().getAllLevels()) {
				Entity e = level.m_8791_(entityUUID);
				if (e != null) {
					result.add(e);
					break;
				}
			}
			return result;
		}
		if (currentEntity) {
			Entity e = source.m_81373_();
			if (e != null && matches(e, source))
				result.add(e);
			return result;
		}
		for (ServerLevel level : source.getServer().getAllLevels())
			for (Entity e : level.m_8583_())
				if (matches(e, source))
					result.add(e);
		return sortAndLimit(result, source);
	}

	public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
		checkPermissions(source);
		List<? extends Entity> list = findEntities(source);
		if (list.isEmpty())
			throw EntityArgument.NO_ENTITIES_FOUND.create();
		if (list.size() > 1)
			throw EntityArgument.ERROR_NOT_SINGLE_ENTITY.create();
		return list.get(0);
	}

	public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
		checkPermissions(source);
		List<ServerPlayer> result = new ArrayList<>();
		if (playerName != null) {
			ServerPlayer p = source.getServer().getPlayerList().getPlayerByName(playerName);
			if (p != null)
				result.add(p);
			return result;
		}
		if (entityUUID != null) {
			ServerPlayer p = source.getServer().getPlayerList().getPlayer(entityUUID);
			if (p != null)
				result.add(p);
			return result;
		}
		if (currentEntity) {
			if (source.m_81373_() instanceof ServerPlayer p && matches(p, source))
				result.add(p);
			return result;
		}
		for (ServerPlayer p : source.getServer().getPlayerList().getPlayers())
			if (matches(p, source))
				result.add(p);
		return sortAndLimit(result, source);
	}

	public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
		checkPermissions(source);
		List<ServerPlayer> list = findPlayers(source);
		if (list.size() != 1)
			throw EntityArgument.NO_PLAYERS_FOUND.create();
		return list.get(0);
	}
}
