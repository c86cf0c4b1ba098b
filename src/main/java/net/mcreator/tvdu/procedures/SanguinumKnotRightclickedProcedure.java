/*
 * Handles a right-click with a knot item by breaking the user's pair bonds stored in the
 * PLAYER_VARIABLES capability: a life link, a magic link and an immortality link. For each bond,
 * the code scans a copy of world.m_6907_() for a partner whose stored identifier points back at
 * the user while the user's identifier points at it. On a mutual match, both sides have that
 * bond's flags cleared and identifiers reset. Each player side is sent a message, particles appear
 * at both positions on a ServerLevel, and a player user has the m_36022_ call run once. The later
 * check of each bond also clears the user's own flag when no partner is found.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Stateless holder for the single static procedure; all state it reads or writes lives in each
 * entity's PLAYER_VARIABLES capability.
 */
public class SanguinumKnotRightclickedProcedure {
	/**
	 * Effects run in a fixed order: life link, magic link, then the two immortality checks. Each
	 * later check reads flags that the earlier ones may already have cleared on the user.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		// A null entity returns at once, before any capability is read.
		if (entity == null)
			return;
		// Reads go through orElse with a fresh PlayerVariables, so an entity lacking the
		// capability is judged by that object's default values. The writes below go through
		// ifPresent and change nothing for such an entity.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelink) {
			{
				// The result of m_6907_ is copied into a new ArrayList before iterating, so the
				// loop walks a snapshot while capabilities change inside it.
				List<Entity> _entfound = (new ArrayList<>(world.m_6907_()));
				for (Entity entityiterator : _entfound) {
					// A match needs all three: the candidate's own lifelink set, the user's
					// lifelinkedname equal to the candidate's m_5446_().getString(), and the
					// candidate's lifelinkedname equal to the user's. For example, if A stores B
					// and B stores A with both flags true, the pair matches; if B stores C
					// instead, neither is touched.
					if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelink
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelinkedname
									.equals((entityiterator.m_5446_().getString()))
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
									.lifelinkedname.equals((entity.m_5446_().getString()))) {
						{
							// Flags are cleared before the names further down, and each write is
							// followed by markSyncDirty on the same capability.
							boolean _setval = (boolean) (false);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.lifelink = _setval;
								capability.markSyncDirty();
							});
						}
						{
							// The partner's flag is written through its own capability; if it has
							// none, ifPresent skips the write.
							boolean _setval = (boolean) (false);
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.lifelink = _setval;
								capability.markSyncDirty();
							});
						}
						// Each message is sent only when that player's m_9236_().m_5776_() is
						// false; a non-player side gets no message.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a weight lift off your shoulders..."), false);
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a weight lift off your shoulders..."), false);
						// Particles need a ServerLevel; any other LevelAccessor skips both bursts,
						// while the capability changes still happen.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (x), (y), (z), 50, 0.5, 1.7, 0.5, 1);
						// The second burst uses coordinates read from the partner rather than the
						// passed x, y, z.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 50, 0.5, 1.7, 0.5,
									1);
						// The predicate compares m_41720_ results with ==, so any stack of the
						// same item as itemstack matches whatever its count; non-player users keep
						// their items.
						if (entity instanceof Player _player)
							_player.m_150109_().m_36022_(s -> itemstack.m_41720_() == s.m_41720_(), (int) (1), _player.f_36095_.m_39730_());
						{
							// Names are cleared last, after flags, messages and particles; once
							// the user's lifelinkedname changes, later candidates in this loop are
							// compared against the new value.
							String _setval = (String) ("");
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.lifelinkedname = _setval;
								capability.markSyncDirty();
							});
						}
						{
							String _setval = (String) ("");
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.lifelinkedname = _setval;
								capability.markSyncDirty();
							});
						}
					}
				}
			}
		}
		// Runs with lifelink still set only if the first search found no mutual partner. It clears
		// the user's flag up front, so the flag ends false even when no partner is found, though
		// lifelinkedname is kept.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelink) {
			{
				boolean _setval = (boolean) (false);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.lifelink = _setval;
					capability.markSyncDirty();
				});
			}
			{
				// Same snapshot pattern, taken after the user's flag was cleared.
				List<Entity> _entfound = (new ArrayList<>(world.m_6907_()));
				for (Entity entityiterator : _entfound) {
					// The test never reads the user's own lifelink, which was just cleared, so a
					// partner can still match here with the same three-way check.
					if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelink
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).lifelinkedname
									.equals((entityiterator.m_5446_().getString()))
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
									.lifelinkedname.equals((entity.m_5446_().getString()))) {
						{
							boolean _setval = (boolean) (false);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.lifelink = _setval;
								capability.markSyncDirty();
							});
						}
						{
							boolean _setval = (boolean) (false);
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.lifelink = _setval;
								capability.markSyncDirty();
							});
						}
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a weight lift off your shoulders..."), false);
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a weight lift off your shoulders..."), false);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (x), (y), (z), 50, 0.5, 1.7, 0.5, 1);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 50, 0.5, 1.7, 0.5,
									1);
						if (entity instanceof Player _player)
							_player.m_150109_().m_36022_(s -> itemstack.m_41720_() == s.m_41720_(), (int) (1), _player.f_36095_.m_39730_());
						{
							String _setval = (String) ("");
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.lifelinkedname = _setval;
								capability.markSyncDirty();
							});
						}
						{
							String _setval = (String) ("");
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.lifelinkedname = _setval;
								capability.markSyncDirty();
							});
						}
					}
				}
			}
		}
		// Magic links use magiclink and playermagiclink in place of the life-link fields, with the
		// same mutual match on m_5446_().getString() and the same sequence of effects.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclink) {
			{
				List<Entity> _entfound = (new ArrayList<>(world.m_6907_()));
				for (Entity entityiterator : _entfound) {
					if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclink
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).playermagiclink
									.equals((entityiterator.m_5446_().getString()))
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
									.playermagiclink.equals((entity.m_5446_().getString()))) {
						{
							boolean _setval = (boolean) (false);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.magiclink = _setval;
								capability.markSyncDirty();
							});
						}
						{
							boolean _setval = (boolean) (false);
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.magiclink = _setval;
								capability.markSyncDirty();
							});
						}
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a magical knott break..."), false);
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a magical knott break..."), false);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (x), (y), (z), 50, 0.5, 1.7, 0.5, 1);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 50, 0.5, 1.7, 0.5,
									1);
						if (entity instanceof Player _player)
							_player.m_150109_().m_36022_(s -> itemstack.m_41720_() == s.m_41720_(), (int) (1), _player.f_36095_.m_39730_());
						{
							// The user's name is reset before the partner's here, the reverse of
							// the life-link blocks; both end reset either way.
							String _setval = (String) ("");
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.playermagiclink = _setval;
								capability.markSyncDirty();
							});
						}
						{
							String _setval = (String) ("");
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.playermagiclink = _setval;
								capability.markSyncDirty();
							});
						}
					}
				}
			}
		}
		// Reached only when magiclink survived the search above; it clears the flag first and then
		// repeats the search, leaving playermagiclink unchanged if no partner matches.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclink) {
			{
				boolean _setval = (boolean) (false);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.magiclink = _setval;
					capability.markSyncDirty();
				});
			}
			{
				List<Entity> _entfound = (new ArrayList<>(world.m_6907_()));
				for (Entity entityiterator : _entfound) {
					if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclink
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).playermagiclink
									.equals((entityiterator.m_5446_().getString()))
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
									.playermagiclink.equals((entity.m_5446_().getString()))) {
						{
							boolean _setval = (boolean) (false);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.magiclink = _setval;
								capability.markSyncDirty();
							});
						}
						{
							boolean _setval = (boolean) (false);
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.magiclink = _setval;
								capability.markSyncDirty();
							});
						}
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a magical knott break..."), false);
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a magical knott break..."), false);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (x), (y), (z), 50, 0.5, 1.7, 0.5, 1);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 50, 0.5, 1.7, 0.5,
									1);
						if (entity instanceof Player _player)
							_player.m_150109_().m_36022_(s -> itemstack.m_41720_() == s.m_41720_(), (int) (1), _player.f_36095_.m_39730_());
						{
							String _setval = (String) ("");
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.playermagiclink = _setval;
								capability.markSyncDirty();
							});
						}
						{
							String _setval = (String) ("");
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.playermagiclink = _setval;
								capability.markSyncDirty();
							});
						}
					}
				}
			}
		}
		// Immortality uses two roles: a user with darkmagicimmortality looks for a partner whose
		// immortallinked is set, and the next check handles the reverse. Pairs are matched on
		// m_20149_ rather than the m_5446_ string used for the other bonds.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).darkmagicimmortality) {
			{
				// The user's darkmagicimmortality is cleared before the search, so it ends false
				// whether or not a partner is found.
				boolean _setval = (boolean) (false);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.darkmagicimmortality = _setval;
					capability.markSyncDirty();
				});
			}
			{
				List<Entity> _entfound = (new ArrayList<>(world.m_6907_()));
				for (Entity entityiterator : _entfound) {
					// Both immortallinkname values must equal the other side's m_20149_ result; a
					// one-sided link leaves the partner untouched.
					if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortallinked
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortallinkname
									.equals((entityiterator.m_20149_()))
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
									.immortallinkname.equals((entity.m_20149_()))) {
						{
							// A match clears both immortality flags on both sides, so a user who
							// held both is skipped by the next check.
							boolean _setval = (boolean) (false);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinked = _setval;
								capability.darkmagicimmortality = _setval;
								capability.markSyncDirty();
							});
						}
						{
							boolean _setval = (boolean) (false);
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.darkmagicimmortality = _setval;
								capability.immortallinked = _setval;
								capability.markSyncDirty();
							});
						}
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a magical knott break..."), false);
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a magical knott break..."), false);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (x), (y), (z), 50, 0.5, 1.7, 0.5, 1);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 50, 0.5, 1.7, 0.5,
									1);
						if (entity instanceof Player _player)
							_player.m_150109_().m_36022_(s -> itemstack.m_41720_() == s.m_41720_(), (int) (1), _player.f_36095_.m_39730_());
						{
							String _setval = (String) ("");
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinkname = _setval;
								capability.markSyncDirty();
							});
						}
						{
							String _setval = (String) ("");
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinkname = _setval;
								capability.markSyncDirty();
							});
						}
					}
				}
			}
		}
		// Also reached when the previous check cleared darkmagicimmortality without finding a
		// partner but the user holds immortallinked. The partner must now have
		// darkmagicimmortality set, the mirror of the test above.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortallinked) {
			{
				// Cleared before the search, so it ends false even when no partner matches;
				// immortallinkname is kept in that case.
				boolean _setval = (boolean) (false);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.immortallinked = _setval;
					capability.markSyncDirty();
				});
			}
			{
				List<Entity> _entfound = (new ArrayList<>(world.m_6907_()));
				for (Entity entityiterator : _entfound) {
					if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).darkmagicimmortality
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).immortallinkname
									.equals((entityiterator.m_20149_()))
							&& (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables()))
									.immortallinkname.equals((entity.m_20149_()))) {
						{
							boolean _setval = (boolean) (false);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinked = _setval;
								capability.darkmagicimmortality = _setval;
								capability.markSyncDirty();
							});
						}
						{
							boolean _setval = (boolean) (false);
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.darkmagicimmortality = _setval;
								capability.immortallinked = _setval;
								capability.markSyncDirty();
							});
						}
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a magical knott break..."), false);
						if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("You feel a magical knott break..."), false);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (x), (y), (z), 50, 0.5, 1.7, 0.5, 1);
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_175830_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 50, 0.5, 1.7, 0.5,
									1);
						// As in every block, the m_36022_ call runs once per matched partner, so
						// several matches in one loop would each make their own call.
						if (entity instanceof Player _player)
							_player.m_150109_().m_36022_(s -> itemstack.m_41720_() == s.m_41720_(), (int) (1), _player.f_36095_.m_39730_());
						{
							// Clearing immortallinkname on both sides ends the last block; the
							// method returns no value, and all results are the capability writes
							// and side effects above.
							String _setval = (String) ("");
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinkname = _setval;
								capability.markSyncDirty();
							});
						}
						{
							String _setval = (String) ("");
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
								capability.immortallinkname = _setval;
								capability.markSyncDirty();
							});
						}
					}
				}
			}
		}
	}
}
