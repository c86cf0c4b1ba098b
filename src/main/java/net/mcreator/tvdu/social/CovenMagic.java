/*
 * Validates and performs spoken coven spells. cast normalises the phrase and then checks, in
 * order: readiness, coven membership, leader rights, witch level, cooldown, the salt-circle
 * requirement, the chosen target and the magic cost. It then applies one effect, deducts magic and
 * starts a cooldown. Membership and player variables come from Groups, the target comes from the
 * player's persistent data, and the link flags are written into the saved GroupData. teleport is
 * shared by the teleport and summon spells.
 */
package net.mcreator.tvdu.social;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class CovenMagic {
	/**
	 * All phrases are lowercase; known and cast strip and lowercase the input, so casing and
	 * surrounding whitespace are ignored.
	 */
	public static final String SUMMON = "veni ad me coetus meus", TELEPORT = "ad sodalem transire", SEND = "munus ad sodalem", PRESERVE = "vita covenis serva", HEAL = "salus sodalitati meae", LINK = "vitae covenis necto";
	public static final Set<String> SPELLS = Set.of(SUMMON, TELEPORT, SEND, PRESERVE, HEAL, LINK);

	public static boolean known(String spell) {
		return SPELLS.contains(spell.strip().toLowerCase(Locale.ROOT));
	}

	public static boolean living(ServerPlayer p) {
		return p.m_6084_() && !p.m_5833_() && !OthersideSystem.isDead(p);
	}

	public static boolean ready(ServerPlayer p) {
		TvduModVariables.PlayerVariables v = Groups.vars(p);
		// When any of these conditions fails, cast returns silently, with no message to the
		// player.
		return living(p) && v.witch >= 1 && v.magiclock == 0 && !v.knockedout && !v.transformed && !OthersideSystem.magicBlocked(p) && !p.m_21023_((MobEffect) TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get());
	}

	public static void cast(ServerPlayer p, String raw) {
		// intercept receives a callback that repeats this cast, so the cast may be deferred; when
		// it returns true, nothing more happens here.
		if (ExpressionCasting.intercept(p, () -> cast(p, raw)))
			return;
		// A call that is not on the server thread is requeued on the server executor and retried
		// there, so every later state change runs on that thread.
		if (!p.f_8924_.m_18695_()) {
			p.f_8924_.execute(() -> cast(p, raw));
			return;
		}
		String s = raw.strip().toLowerCase(Locale.ROOT);
		if (!known(s) || !ready(p))
			return;
		GroupData.Group g = Groups.of(p, false);
		if (g == null) {
			Groups.tell(p, "Join a coven first.");
			return;
		}
		boolean leaderOnly = s.equals(SUMMON) || s.equals(TELEPORT) || s.equals(LINK);
		if (leaderOnly && !Groups.leader(p, false)) {
			Groups.tell(p, "Only your coven leader can cast this spell.");
			return;
		}
		// Required witch level: LINK 5, PRESERVE 4, TELEPORT 3, SEND 1, HEAL and SUMMON 2. The
		// check is skipped when ExpressionCasting is enabled for the player.
		int c = s.equals(LINK) ? 5 : s.equals(PRESERVE) ? 4 : s.equals(TELEPORT) ? 3 : s.equals(SEND) ? 1 : 2;
		if (!ExpressionCasting.enabled(p) && Groups.vars(p).witchlevel < c) {
			Groups.tell(p, "This spell requires witch level " + c + ".");
			return;
		}
		long n = p.f_8924_.m_129783_().m_46467_();
		// Each spell phrase has its own cooldown key, timed against the server's main-level game
		// time.
		String k = "tvdu_coven_cast_" + s;
		if (!SpellCooldowns.ready(p, k, n)) {
			Groups.tell(p, "This coven spell is still on cooldown.");
			return;
		}
		if ((s.equals(SUMMON) || s.equals(PRESERVE) || s.equals(LINK)) && (!p.getPersistentData().m_128471_("saltcircle") || !p.m_21023_((MobEffect) TvduModMobEffects.CANDLE.get()))) {
			Groups.tell(p, "Stand in a salt circle with candlelight.");
			return;
		}
		List<ServerPlayer> members = Groups.online(p.f_8924_, g).stream().filter(CovenMagic::living).toList();
		// Reads the UUID stored by the coven target command and resolves it to an online player,
		// or null if that player is offline.
		ServerPlayer target = p.getPersistentData().m_128403_("tvdu_coven_target") ? p.f_8924_.m_6846_().m_11259_(p.getPersistentData().m_128342_("tvdu_coven_target")) : null;
		if ((s.equals(TELEPORT) || s.equals(SEND)) && (target == null || target == p || !Groups.same(p, target) || !living(target))) {
			Groups.tell(p, "Choose an online coven member with /coven target <player>.");
			return;
		}
		// SUMMON counts living members other than the caster; the other spells count every living
		// member, caster included. With 4 living members, HEAL costs 800, PRESERVE 4000, LINK 2000
		// and SUMMON 600, while TELEPORT and SEND cost a flat 500 and 100.
		int targets = s.equals(SUMMON) ? (int) members.stream().filter(m -> m != p).count() : members.size();
		double spent = s.equals(TELEPORT) ? 500 : s.equals(SEND) ? 100 : targets * (s.equals(PRESERVE) ? 1000 : s.equals(LINK) ? 500 : 200);
		TvduModVariables.PlayerVariables v = Groups.vars(p);
		// A caster summoning alone has zero targets and gets the cost message.
		if (targets == 0 || v.magiccurrent < spent) {
			Groups.tell(p, "This spell needs " + (int) spent + " magic.");
			return;
		}
		if (s.equals(SEND)) {
			ItemStack held = p.m_21205_();
			if (held.m_41619_()) {
				Groups.tell(p, "Hold the item you want to send.");
				return;
			}
			// The held stack is shrunk only after the target's inventory accepts the single copy,
			// so a failed add leaves both inventories unchanged.
			ItemStack one = held.m_41777_();
			one.m_41764_(1);
			if (!canReceive(target, one)) {
				Groups.tell(p, "That member's inventory is full.");
				return;
			}
			if (!target.m_150109_().m_36054_(one)) {
				Groups.tell(p, "The item could not be sent.");
				return;
			}
			held.m_41774_(1);
			target.f_36095_.m_38946_();
			p.f_36095_.m_38946_();
		} else if (s.equals(TELEPORT)) {
			if (!teleport(p, target)) {
				Groups.tell(p, "There is no safe place beside that member.");
				return;
			}
		} else if (s.equals(SUMMON)) {
			int moved = 0;
			for (ServerPlayer m : members)
				if (m != p && teleport(m, p))
					moved++;
			// Magic is recharged from the members actually moved: if 3 members were eligible but
			// only 2 were teleported, the cost is 400, not 600.
			spent = moved * 200;
			if (moved == 0) {
				Groups.tell(p, "No members could be summoned safely.");
				return;
			}
		} else if (s.equals(HEAL))
			for (ServerPlayer m : members)
				m.m_5634_(8);
		else if (s.equals(PRESERVE))
			for (ServerPlayer m : members) {
				// Guarantees at least one extra life without lowering a higher count.
				Groups.vars(m).extralives = Math.max(1, Groups.vars(m).extralives);
				Groups.vars(m).markSyncDirty();
			}
		else if (s.equals(LINK)) {
			g.linked = true;
			g.immortalLink = GroupEvents.immortalLeader(p);
			// Marks the saved group data dirty so the new link flags are persisted.
			GroupData.get(p.f_8924_).m_77762_();
		}
		// Magic is deducted and the cooldown started only after the effect succeeds; the cooldown
		// length is 20 for SEND and 600 for every other spell.
		v.magiccurrent -= spent;
		v.markSyncDirty();
		SpellCooldowns.start(p, k, n, s.equals(SEND) ? 20 : 600);
		Groups.tell(p, "Coven spell cast. Used " + (int) spent + " magic.");
	}

	private static boolean canReceive(ServerPlayer p, ItemStack one) {
		// Scans the first 36 slots and accepts either an empty slot or a stack of the same item
		// and tags that is below both its own maximum and the container's maximum stack size.
		for (int i = 0; i < 36; i++) {
			ItemStack s = p.m_150109_().m_8020_(i);
			if (s.m_41619_() || ItemStack.m_150942_(s, one) && s.m_41613_() < Math.min(s.m_41741_(), p.m_150109_().m_6893_()))
				return true;
		}
		return false;
	}

	/**
	 * Returns true only when the player actually ends up beside the destination player; it fails
	 * at once if either player is dead in the Otherside.
	 */
	private static boolean teleport(ServerPlayer who, ServerPlayer to) {
		if (OthersideSystem.isDead(who) || OthersideSystem.isDead(to))
			return false;
		ServerLevel level = to.m_284548_();
		// Search square rings of growing radius around the destination player for a safe spot
		for (int r = 1; r <= 3; r++) {
			for (int x = -r; x <= r; x++)
				for (int z = -r; z <= r; z++) {
					// Interior cells were already tested at a smaller radius, so each ring checks
					// only its border: 8 cells at radius 1, 16 at 2, 24 at 3.
					if (Math.abs(x) != r && Math.abs(z) != r)
						continue;
					BlockPos pos = to.m_20183_().m_7918_(x, 0, z);
					// A candidate spot must be loaded and inside the world border, have a solid
					// block beneath it, have no fluid at foot or head height, and its foot block
					// must not be in the excluded tag.
					if (!level.m_46805_(pos) || !level.m_6857_().m_61937_(pos) || !level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_()) || !level.m_6425_(pos).m_76178_() || !level.m_6425_(pos.m_7494_()).m_76178_() || level.m_8055_(pos).m_204336_(BlockTags.f_13076_))
						continue;
					Vec3 dest = Vec3.m_82539_(pos);
					// Moves the player's bounding box onto the bottom centre of the spot and
					// requires that box to be free of collisions.
					if (!level.m_45756_(who, who.m_20191_().m_82383_(dest.m_82546_(who.m_20182_()))))
						continue;
					who.m_8999_(level, dest.f_82479_, dest.f_82480_, dest.f_82481_, who.m_146908_(), who.m_146909_());
					who.f_19789_ = 0;
					// Reports success only if the player ended up in the same level within 0.1
					// blocks of the spot. It returns after the first spot tried, so no other spots
					// are attempted.
					return who.m_284548_() == level && who.m_20182_().m_82557_(dest) < 0.01;
				}
		}
		return false;
	}
}
