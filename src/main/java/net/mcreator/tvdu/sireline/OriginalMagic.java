/*
 * Runs on the server to handle the Original creation ritual and five sireline and strain spells.
 * Each step is checked with require, which throws IllegalArgumentException with a message for the
 * player. The catch at the end of create and cast turns that message into chat. Because all checks
 * run before the first change, a refused cast spends nothing. create makes a serum through
 * OriginalStrains. cast either edits OriginalStrainData, breaks a line through SirelineSystem, or
 * relinks a vampire to its Original.
 */
package net.mcreator.tvdu.sireline;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.expression.ExpressionCasting;
import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.mcreator.tvdu.grimoire.SpellCommitment;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.NexusRituals;
import net.mcreator.tvdu.magic.RitualCyclone;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.magic.SpellPresentation;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.social.CovenMagic;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;

public final class OriginalMagic {
	public static final String LINK = "sanguinem originis necto", UNLINK = "sanguinem originis solvo",
			REVERSE = "originem vitae revoco", BREAK = "sanguinem stirpis solvo", REMAKE = "sanguinem stirpis necto";
	public static final Set<String> SPELLS = Set.of(LINK, UNLINK, REVERSE, BREAK, REMAKE);

	/**
	 * The Latin alias is compared in its SpiritRituals-normalized form, and a null phrase is
	 * normalized as an empty string. Every other phrase must match one of the five spell strings
	 * after trimming and lower-casing.
	 */
	public static boolean known(String words) {
		if (SpiritRituals.normalize(words == null ? "" : words).equals("nemo unus animabus carnem"))
			return true;
		return words != null && SPELLS.contains(words.trim().toLowerCase(Locale.ROOT));
	}

	private static void require(boolean pass, String text) { if (!pass) throw new IllegalArgumentException(text); }

	private static void tell(ServerPlayer p, String text) { p.m_213846_(Localization.component(text)); }

	/**
	 * Returns null unless the stack carries the forge:blood tag and has NBT. The owner may be
	 * stored either as a UUID value or as a UUID string. A string that does not parse also yields
	 * null.
	 */
	public static UUID owner(ItemStack blood) {
		if (!blood.m_204117_(ItemTags.create(new ResourceLocation("forge:blood"))) || !blood.m_41782_()) return null;
		CompoundTag t = blood.m_41783_();
		if (t.m_128403_("owner")) return t.m_128342_("owner");
		try { return UUID.fromString(t.m_128461_("owner")); } catch (IllegalArgumentException ex) { return null; }
	}

	/**
	 * Allowed when the caster is the witch, or holds blood owned by the witch in either hand. The
	 * caller must pass a non-null witch.
	 */
	private static boolean authorized(ServerPlayer p, UUID witch) {
		return p.m_20148_().equals(witch) || witch.equals(owner(p.m_21205_())) || witch.equals(owner(p.m_21206_()));
	}

	/**
	 * Casts a ray 16 blocks along the look direction and cuts it short at the first solid block.
	 * It then picks the nearest living, non-spectator, not-dead player whose box, grown by 0.2,
	 * crosses that ray.
	 */
	private static ServerPlayer aim(ServerPlayer p) {
		Vec3 start = p.m_146892_(), end = start.m_82549_(p.m_20154_().m_82490_(16D));
		end = p.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE, p)).m_82450_();
		// Starting closest at the block hit's squared distance means a player behind a wall is
		// never chosen. For example, with a wall at 5 blocks (25 squared), a player at 9 blocks
		// (81) fails the test.
		ServerPlayer best = null; double closest = start.m_82557_(end);
		for (ServerPlayer q : p.m_284548_().m_8795_(other -> other != p && other.m_6084_() && !other.m_5833_()
				&& !OthersideSystem.isDead(other))) {
			Optional<Vec3> hit = q.m_20191_().m_82400_(.2D).m_82371_(start, end);
			if (hit.isPresent() && hit.get().m_82557_(start) < closest) {
				closest = hit.get().m_82557_(start); best = q;
			}
		}
		return best;
	}

	private static boolean has(Player p, Item item) { return p.m_150109_().m_36063_(new ItemStack(item)); }

	/**
	 * Removes at most one stack entry matching the item.
	 */
	private static void consume(Player p, Item item) {
		p.m_150109_().m_36022_(s -> s.m_150930_(item), 1, p.f_36095_.m_39730_());
	}

	public static void create(ServerPlayer p) {
		// Returns at once while a cyclone is already active, so the ritual cannot start twice.
		if (RitualCyclone.active(p)) return;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		try {
			require(CovenMagic.ready(p), "You cannot cast in your present state.");
			require(SpellCommitment.requireProcedure(p, "BlooVekEkProcedure"), "Commit to Dark magic first.");
			boolean expression = ExpressionCasting.enabled(p);
			// Precedence makes this expression OR (level 8 AND dark 10), so expression casting
			// skips both level checks.
			require(expression || v.witchlevel >= 8D && v.witchleveldark >= 10D, "Requires witch level 8 and Dark magic level 10.");
			// Overworld game time is the clock used for every cooldown here.
			long now = p.f_8924_.m_129783_().m_46467_();
			require(SpellCooldowns.ready(p, "tvdu_original_creation", now), "The Original ritual is still recovering.");
			TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(p.m_9236_());
			require(map.nexus >= 1D, "An active Nexus is required.");
			require(p.m_9236_().m_46461_() && p.m_9236_().m_46861_(p.m_20183_()), "Perform this ritual by day beneath the open sky.");
			require(v.magiccurrent >= 15000D, "You need 15,000 current magic.");
			require(p.m_9236_().m_8055_(p.m_20183_()).m_60713_((Block) TvduModBlocks.BLOOD_CIRCLE.get()), "Stand in a blood circle.");
			require(has(p, (Item) TvduModItems.WHITE_OAK_STAKE.get()) && has(p, (Item) TvduModItems.DOPPELGANGER_BLOOD.get()),
					"Carry a White Oak Stake and Doppelganger Blood.");
			require(has(p, (Item) TvduModItems.ORIGINAL_CREATION_SPELL_PAGE.get())
					|| has(p, (Item) TvduModItems.ORIGINAL_WITCH_GRIMOIRE.get()) || GrimoireCollection.learned(p, "original_witch_grimoire"),
					"You need the Original Creation page or the Original Witch Grimoire.");
			boolean skeleton = false, wither = false; BlockPos bowl = null;
			// Scans a 13×13×13 cube around the player, which is 2,197 positions, skipping unloaded
			// chunks. Each skull flag accepts either of two block variants.
			for (BlockPos pos : BlockPos.m_121940_(p.m_20183_().m_7918_(-6, -6, -6), p.m_20183_().m_7918_(6, 6, 6))) {
				if (!p.m_284548_().m_46805_(pos)) continue;
				BlockState state = p.m_9236_().m_8055_(pos);
				skeleton |= state.m_60713_(Blocks.f_50310_) || state.m_60713_(Blocks.f_50311_);
				wither |= state.m_60713_(Blocks.f_50312_) || state.m_60713_(Blocks.f_50313_);
				// Only the first bowl is kept. It is stored as an immutable copy because the
				// iterator reuses one mutable position.
				if (bowl == null && state.m_60713_((Block) TvduModBlocks.BOWL_OF_BLOOD_BLOCK.get())) bowl = pos.m_7949_();
			}
			require(skeleton && wither && bowl != null, "Place a skeleton skull, a wither skeleton skull and a bowl of blood within six blocks.");
			// When stage returns true the method stops here, passing a callback that runs create
			// again. That later run re-checks every requirement before anything is spent.
			if (RitualCyclone.stage(p, bowl, () -> create(p))) return;
			SpellPresentation.cast(p, "bloo vek ek"); SpellCooldowns.start(p, "tvdu_original_creation", now, 1000L);
			// The Nexus is used up on every attempt, whether the ritual succeeds or fails.
			map.nexus = 0D; map.markSyncDirty();
			// 80% chance of success. A failure costs 7,500 magic instead of 15,000, and has a
			// further 30% chance to also use up the stake and the blood.
			boolean success = p.m_217043_().m_188501_() < .80F;
			v.magiccurrent -= success ? 15000D : 7500D; v.markSyncDirty();
			if (success) {
				consume(p, (Item) TvduModItems.WHITE_OAK_STAKE.get()); consume(p, (Item) TvduModItems.DOPPELGANGER_BLOOD.get());
				// The bowl of blood becomes an empty bowl block.
				p.m_284548_().m_46597_(bowl, ((Block) TvduModBlocks.BOWL.get()).m_49966_());
				ItemHandlerHelper.giveItemToPlayer(p, OriginalStrains.serum(p));
				tell(p, "The serum holds four doses, bound to your bloodline of Originals.");
			} else {
				if (p.m_217043_().m_188501_() < .30F) { consume(p, (Item) TvduModItems.WHITE_OAK_STAKE.get()); consume(p, (Item) TvduModItems.DOPPELGANGER_BLOOD.get()); }
				tell(p, "The Original ritual failed. The Nexus and 7,500 magic were spent.");
			}
		} catch (IllegalArgumentException ex) { tell(p, ex.getMessage()); }
	}

	public static void cast(ServerPlayer p, String words) {
		// The Latin alias always maps to BREAK. Other words are trimmed and lower-cased so they
		// match the constants.
		String spell = SpiritRituals.normalize(words).equals("nemo unus animabus carnem") ? BREAK
				: words.trim().toLowerCase(Locale.ROOT);
		if (!known(spell)) return;
		TvduModVariables.PlayerVariables v = OthersideSystem.vars(p);
		try {
			require(CovenMagic.ready(p), "You cannot cast in your present state.");
			require(ExpressionCasting.enabled(p) || v.witchlevel >= 7D && v.witchleveldark >= 7D,
					"Requires witch level 7 and Dark magic level 7.");
			require(SpellCommitment.darkRitual(p), "Commit to Dark magic first.");
			// Each spell has its own cooldown key, so one spell's cooldown does not block the
			// others.
			long now = p.f_8924_.m_129783_().m_46467_(); String cd = "tvdu_original_spell_" + spell;
			require(SpellCooldowns.ready(p, cd, now), "This spell is still recovering.");
			// REVERSE costs 25,000, BREAK and REMAKE cost 15,000, and LINK and UNLINK cost 10,000.
			int cost = spell.equals(REVERSE) ? 25000 : spell.equals(BREAK) || spell.equals(REMAKE) ? 15000 : 10000;
			require(v.magiccurrent >= cost, "You need " + cost + " current magic.");
			SirelineData lines = SirelineData.get(p.f_8924_);
			// Sireline state is pushed to every online player before it is read or changed.
			for (ServerPlayer online : p.f_8924_.m_6846_().m_11314_()) SirelineSystem.sync(online);
			OriginalStrainData strains = OriginalStrainData.get(p.f_8924_);
			if (spell.equals(REMAKE)) {
				UUID a = owner(p.m_21205_()), b = owner(p.m_21206_());
				require(a != null && b != null && !a.equals(b), "Hold the vampire's blood in one hand and their Original's blood in the other.");
				ServerPlayer one = p.f_8924_.m_6846_().m_11259_(a), two = p.f_8924_.m_6846_().m_11259_(b);
				require(one != null && two != null, "Both blood donors must be online.");
				// The first donor counts as the Original if their vampire value is 4 or more;
				// otherwise the second does. For example, with values 1 and 4, the second donor is
				// the Original. The next require confirms both roles.
				ServerPlayer original = OthersideSystem.vars(one).vampire >= 4D ? one : two;
				ServerPlayer vampire = original == one ? two : one;
				require(OthersideSystem.vars(original).vampire >= 4D && OthersideSystem.vars(vampire).vampire >= 1D
						&& !OthersideSystem.isDead(original) && !OthersideSystem.isDead(vampire), "The blood must belong to a living vampire and their Original.");
				require(TvduModVariables.MapVariables.get(p.m_9236_()).nexus >= 1D, "An active Nexus is required.");
				require(SirelineSystem.relink(vampire, original), "These donors must belong to the same broken sireline.");
				// REMAKE uses up the Nexus, while BREAK below raises it.
				NexusRituals.consume(p);
			} else {
				ServerPlayer target = aim(p);
				require(target != null, "Look directly at an Original within sixteen blocks.");
				require(OthersideSystem.vars(target).vampire >= 4D, "That player is not an Original.");
				if (spell.equals(BREAK)) {
					List<ServerPlayer> choir = SpiritRituals.coven(p);
					require(choir.size() >= 3, "Gather at least three coven witches within eight blocks.");
					ItemStack unsired = ItemStack.f_41583_;
					// Takes the first heart from a vampire (vampiretype ≥ 1) whose sireline key is
					// present but blank and that has no sireline_uuid.
					for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
						ItemStack heart = p.m_150109_().m_8020_(i);
						if (heart.m_150930_((Item) TvduModItems.PLAYER_HEART.get()) && heart.m_41782_()
								&& heart.m_41783_().m_128459_("vampiretype") >= 1D && heart.m_41783_().m_128441_("sireline")
								&& heart.m_41783_().m_128461_("sireline").isBlank() && !heart.m_41783_().m_128403_("sireline_uuid")) { unsired = heart; break; }
					}
					require(!unsired.m_41619_(), "Carry a heart from a vampire with no sireline.");
					require(target.m_20069_(), "The Original must be standing in water.");
					SirelineData.Root r = lines.roots.get(target.m_20148_());
					// The line must be recorded, not broken, not dead, and have at least one
					// member rooted at this Original with a vampire value of 1 or more.
					require(r != null && !r.broken && !r.dead && lines.members.values().stream().anyMatch(m ->
							target.m_20148_().equals(m.root) && m.vampire >= 1D), "That Original needs an intact sireline with descendants.");
					unsired.m_41774_(1);
					String chant = "Nemo unus animabus carnem et sanguinem de ista duo. Sanquinatum venetus barkael meh.";
					for (ServerPlayer singer : choir) SpellPresentation.cast(singer, chant);
					SirelineSystem.breakLine(target);
					TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(p.m_9236_());
					// Raises the Nexus to at least 10,000 without ever lowering a larger value.
					map.nexus = Math.max(map.nexus, 10_000D); map.markSyncDirty();
				} else {
					UUID witch = strains.originals.get(target.m_20148_());
					require(witch != null, "This Original has no recorded creating witch.");
					require(authorized(p, witch), "Only the creating witch, or a caster holding their blood, can change this strain.");
					if (spell.equals(REVERSE)) OriginalStrains.reverse(p, witch);
					else if (spell.equals(LINK)) strains.unlinked.remove(witch); else strains.unlinked.add(witch);
					// Marks the saved strain data as changed so it is written out.
					strains.m_77762_();
				}
			}
			// Magic is charged only after the spell has taken effect, and is clamped so it never
			// goes below zero.
			v.magiccurrent = Math.max(0D, v.magiccurrent - cost); v.markSyncDirty();
			// A 600-tick cooldown starts under this spell's own key.
			SpellCooldowns.start(p, cd, now, 600L); SpellPresentation.cast(p, spell); tell(p, "The spell is complete.");
		} catch (IllegalArgumentException ex) { tell(p, ex.getMessage()); }
	}
}
