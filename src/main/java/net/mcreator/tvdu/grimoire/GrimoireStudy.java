/*
 * Handles studying grimoire items, either instantly by right-click or as a timed job at a sigil
 * table, and turns a finished study into a learned volume or stat gains. Tags split items into
 * spell books, which are learned once through GrimoireCollection or the CUSTOM record, and
 * training books, which are consumed for rewards from a GrimoireStudyProfiles profile or from
 * running the item's own use and rescaling what it gave. begin stores a table study as a compound
 * under JOB in KemiyaResearch data, and repeated tick calls count it down one step per 20 game
 * ticks before finishing with learn or reward. A thread-local flag set during invokeOriginal makes
 * use and rightClick do nothing while the item's own use runs.
 */
package net.mcreator.tvdu.grimoire;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.tvdu.artifact.KemiyaResearch;
import net.mcreator.tvdu.hollow.HollowBookCycle;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.magic.WerewitchSystem;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.world.inventory.SigilTableGUIMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class GrimoireStudy {
	/**
	 * A stack in either spell tag counts as a spell book even if it also carries the TRAINING tag.
	 */
	public static final TagKey<Item> SPELL = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge:spellgrmoire"));
	public static final TagKey<Item> SPELL_ALIAS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge:spellgrimoire"));
	public static final TagKey<Item> TRAINING = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge:grimoire"));
	/**
	 * JOB keys the running table study inside KemiyaResearch data; CUSTOM names a compound in the
	 * player's persistent data that records studied spell books without a library volume, keyed by
	 * item id.
	 */
	public static final String JOB = "grimoire_study", CUSTOM = "tvdu_studied_custom_grimoires";
	/**
	 * True only while invokeOriginal is calling an item's use on this thread; its finally block
	 * removes the value.
	 */
	private static final ThreadLocal<Boolean> CALLBACK = ThreadLocal.withInitial(() -> false);

	public static boolean spell(ItemStack stack) {
		return stack.m_204117_(SPELL) || stack.m_204117_(SPELL_ALIAS);
	}

	public static boolean training(ItemStack stack) {
		// Excluding spell books means a stack is never both kinds at once.
		return !spell(stack) && stack.m_204117_(TRAINING);
	}

	public static boolean book(ItemStack stack) {
		return !stack.m_41619_() && (spell(stack) || training(stack));
	}

	public static int firstBook(SigilTableGUIMenu menu) {
		// Only the first five menu slots are study inputs; -1 means none of them holds a book.
		for (int index = 0; index < 5; index++)
			if (book(menu.getSlots().get(index).m_7993_()))
				return index;
		return -1;
	}

	/**
	 * Same scan as firstBook but from start onward and only for books the player can still study,
	 * so tick can chain to later slots.
	 */
	private static int nextBook(ServerPlayer player, SigilTableGUIMenu menu, int start) {
		for (int index = start; index < 5; index++) {
			ItemStack stack = menu.getSlots().get(index).m_7993_();
			// A training book qualifies whenever HollowBookCycle allows it; a spell book also
			// needs to be unlearned, and book_of_shadows further needs a creative player.
			if (book(stack) && HollowBookCycle.usable(stack, player.f_8924_) && (!spell(stack) || !learned(player, stack) && (!"book_of_shadows".equals(volume(stack)) || player.m_7500_())))
				return index;
		}
		return -1;
	}

	// First slot with a book that can still be studied, otherwise the first slot holding any book.
	public static int inputSlot(ServerPlayer player, SigilTableGUIMenu menu) {
		int next = nextBook(player, menu, 0);
		// The fallback still picks a slot with a book, so beginAt can answer with a specific
		// message such as already learned.
		return next >= 0 ? next : firstBook(menu);
	}

	public static String volume(ItemStack stack) {
		GrimoireStudyProfiles.Profile profile = GrimoireStudyProfiles.get(stack);
		// A profile with a non-empty volume overrides identification; otherwise
		// GrimoireLibrary.identify decides, and a null result sends callers down the per-item
		// CUSTOM path.
		return profile != null && !profile.volume().isEmpty() ? GrimoireLibrary.canonical(profile.volume()) : GrimoireLibrary.identify(stack);
	}

	public static int seconds(ItemStack stack) {
		GrimoireStudyProfiles.Profile profile = GrimoireStudyProfiles.get(stack);
		// Training books take 10 to 30 seconds, 20 without a profile; a profile value of 45 gives
		// 30 and 5 gives 10.
		if (training(stack))
			return Math.max(10, Math.min(30, profile == null ? 20 : profile.seconds()));
		// Spell books start from a per-volume base; a null volume uses the default of 120.
		int base = switch (volume(stack) == null ? "" : volume(stack)) {
			case "original_witch_grimoire", "inadu_grimorie", "ancient_grimoire_1", "book_of_shadows" -> 300;
			case "coven_grimoire", "restoration_grimoire", "genevieve_grimoire", "davina_grimoire" -> 180;
			case "black_grimoire", "expression_grimoire" -> 240;
			case "locator_grimoire", "ancestral_tome", "spirit_tome", "dark_grimoire" -> 120;
			case "traditional_tome" -> 60;
			default -> 120;
		};
		// A profile's seconds replace the base and are clamped to 60–300, so a profile of 20 on a
		// spell book still gives 60.
		return Math.max(60, Math.min(300, profile == null ? base : profile.seconds()));
	}

	public static boolean ready(ServerPlayer player) {
		// Every study action checks this gate; tick keeps an existing job while it fails but does
		// not count it down.
		return player.m_6084_() && !player.m_5833_() && !Incapacitation.knockedOut(player) && !OthersideSystem.magicBlocked(player) && OthersideSystem.vars(player).magiclock == 0;
	}

	public static void use(PlayerInteractEvent.RightClickItem event) {
		// The event is cancelled with SUCCESS for any book, even client-side, so the item's normal
		// use never runs there.
		if (!CALLBACK.get() && book(event.getItemStack())) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.SUCCESS);
			if (event.getEntity() instanceof ServerPlayer player)
				rightClick(player, event.getItemStack());
		}
	}

	public static void rightClick(Entity entity, ItemStack stack) {
		if (CALLBACK.get() || !(entity instanceof ServerPlayer player) || !book(stack) || !ready(player))
			return;
		if (spell(stack)) {
			// Creative players learn a spell book at once without consuming it and get the library
			// opened; others may only reopen a learned volume and are otherwise told the study
			// time.
			if (player.m_7500_())
				learn(player, stack, false, true);
			else if (learned(player, stack))
				GrimoireLibrary.open(player, volume(stack));
			else
				player.m_5661_(Component.m_237110_("message.tvdu.grimoire.study_required", seconds(stack)), true);
			return;
		}
		Item book = stack.m_41720_();
		// An item cooldown blocks repeated training-book clicks.
		if (player.m_36335_().m_41519_(book))
			return;
		// Unstudied reward: profile rates are reduced and without a profile the item's own use
		// runs only on a coin flip.
		reward(player, stack, false);
		// A 10-tick cooldown is set unless the item's own use already applied one.
		if (!player.m_36335_().m_41519_(book))
			player.m_36335_().m_41524_(book, 10);
		// Resends the player's inventory menu so the consumed stack shows on the client.
		player.f_36095_.m_38946_();
	}

	/**
	 * Returns true only when something new was recorded; consume shrinks the stack by one only in
	 * that case.
	 */
	public static boolean learn(ServerPlayer player, ItemStack stack, boolean consume, boolean open) {
		if (!HollowBookCycle.usable(stack, player.f_8924_))
			return false;
		String volume = volume(stack);
		if ("book_of_shadows".equals(volume) && !player.m_7500_()) {
			feedback(player, "message.tvdu.grimoire.creative_only");
			return false;
		}
		if (volume != null) {
			// HollowBookCycle marking and consumption follow only a new collection, while open
			// shows the volume regardless.
			boolean collected = GrimoireCollection.award(player, volume);
			if (collected)
				HollowBookCycle.learned(player, stack);
			if (collected && consume)
				stack.m_41774_(1);
			if (open)
				GrimoireLibrary.open(player, volume);
			return collected;
		}
		// Without a volume the study is tracked by registry id in the CUSTOM compound.
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		CompoundTag custom = player.getPersistentData().m_128469_(CUSTOM);
		if (custom.m_128471_(id.toString()))
			return false; // Already studied.
		// Runs the item's own use at multiplier 1 with no coin flip on level gains.
		invokeOriginal(player, stack, 1, false);
		custom.m_128379_(id.toString(), true);
		// getCompound returns a new detached compound when the key is missing, so it must be
		// stored back for the flag to persist.
		player.getPersistentData().m_128365_(CUSTOM, custom);
		if (consume)
			stack.m_41774_(1);
		feedback(player, "message.tvdu.grimoire.custom_learned", stack.m_41786_());
		return true;
	}

	public static boolean learned(ServerPlayer player, ItemStack stack) {
		String volume = volume(stack);
		// Uses the same split as learn: collection by volume, otherwise the CUSTOM flag under the
		// item id.
		return volume != null ? GrimoireCollection.learned(player, volume) : player.getPersistentData().m_128469_(CUSTOM).m_128471_(String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
	}

	public static void begin(ServerPlayer player, SigilTableGUIMenu menu) {
		int index = inputSlot(player, menu);
		if (index < 0)
			feedback(player, "message.tvdu.grimoire.input");
		else
			beginAt(player, menu, index);
	}

	private static void beginAt(ServerPlayer player, SigilTableGUIMenu menu, int index) {
		ItemStack stack = menu.getSlots().get(index).m_7993_();
		// An unusable book ends the attempt without any message.
		if (!HollowBookCycle.usable(stack, player.f_8924_))
			return;
		if (!book(stack))
			feedback(player, "message.tvdu.grimoire.input");
		else if (!ready(player))
			return;
		else if (spell(stack) && "book_of_shadows".equals(volume(stack)) && !player.m_7500_())
			feedback(player, "message.tvdu.grimoire.creative_only");
		else if (spell(stack) && learned(player, stack))
			feedback(player, "message.tvdu.grimoire.already");
		else {
			CompoundTag root = KemiyaResearch.data(player);
			// Type 10 is a compound tag; only one grimoire job and no running kemiya study or page
			// study are allowed per player.
			if (root.m_128425_(JOB, 10))
				feedback(player, "message.tvdu.grimoire.busy");
			else if (root.m_128425_("study", 10) || root.m_128425_("page_study", 10))
				feedback(player, "message.tvdu.kemiya.study_busy"); // Another study is already running.
			else {
				CompoundTag job = new CompoundTag();
				job.m_128405_("slot", index);
				// A one-item copy of the input is kept so tick can tell if the slot's stack was
				// swapped.
				job.m_128365_("material", stack.m_255036_(1).m_41739_(new CompoundTag()));
				// remaining and duration both start at the focus-adjusted time, while the start
				// message reports the unadjusted seconds.
				job.m_128405_("remaining", StudyFocus.duration(player, seconds(stack)));
				job.m_128405_("duration", StudyFocus.duration(player, seconds(stack)));
				// The packed table position and dimension let tick advance the job only at the
				// same table.
				job.m_128356_("table", new BlockPos(menu.x, menu.y, menu.z).m_121878_());
				job.m_128359_("dimension", player.m_9236_().m_46472_().m_135782_().toString());
				// The first countdown step happens 20 game ticks after starting.
				job.m_128356_("next_tick", player.f_8924_.m_129783_().m_46467_() + 20);
				root.m_128365_(JOB, job);
				feedback(player, "message.tvdu.grimoire.started", stack.m_41786_(), seconds(stack));
			}
		}
	}

	// Counts the running study down by one every 20 game ticks while the table and input stay unchanged.
	public static boolean tick(ServerPlayer player, SigilTableGUIMenu menu, BlockPos pos) {
		if (!ready(player))
			return KemiyaResearch.data(player).m_128425_(JOB, 10);
		CompoundTag root = KemiyaResearch.data(player);
		CompoundTag job = root.m_128469_(JOB);
		if (job.m_128456_())
			return false;
		// At a different table or dimension the job stays intact and waits.
		if (job.m_128454_("table") != pos.m_121878_() || !job.m_128461_("dimension").equals(player.m_9236_().m_46472_().m_135782_().toString()))
			return true;
		int index = job.m_128451_("slot");
		if (index < 0 || index >= 5) {
			root.m_128473_(JOB);
			feedback(player, "message.tvdu.grimoire.changed");
			return true;
		}
		Slot slot = menu.getSlots().get(index);
		ItemStack stack = slot.m_7993_();
		ItemStack material = ItemStack.m_41712_(job.m_128469_("material"));
		// The stored copy is compared by item and tags, ignoring count; any mismatch or an emptied
		// slot cancels the job.
		if (!HollowBookCycle.usable(stack, player.f_8924_) || !ItemStack.m_150942_(stack, material) || stack.m_41619_() || !book(stack)) {
			root.m_128473_(JOB);
			feedback(player, "message.tvdu.grimoire.changed");
			return true;
		}
		long now = player.f_8924_.m_129783_().m_46467_();
		// Calls between steps only wait; each step re-arms next_tick 20 ticks ahead.
		if (now < job.m_128454_("next_tick"))
			return true;
		job.m_128356_("next_tick", now + 20);
		// With a duration of 60, the job finishes on the 60th step, about 1200 game ticks after it
		// started.
		int remaining = Math.max(0, job.m_128451_("remaining") - 1);
		job.m_128405_("remaining", remaining);
		if (remaining > 0)
			return true;
		// The job is removed before finishing, which leaves beginAt free to start the next book
		// below.
		root.m_128473_(JOB);
		if (spell(stack)) {
			// The finished spell book is consumed by learn only if it was not learned meanwhile.
			if (!learned(player, stack))
				learn(player, stack, true, false);
		} else
			reward(player, stack, true);
		// Marks the slot changed and broadcasts the menu so the consumed book updates for the
		// client.
		slot.m_6654_();
		menu.m_38946_();
		feedback(player, "message.tvdu.grimoire.finished");
		// From witch level 5 the table chains to the next studyable book at this slot or later, so
		// a remaining training stack in the same slot continues.
		if (OthersideSystem.vars(player).witchlevel >= 5) {
			int next = nextBook(player, menu, index);
			if (next >= 0)
				beginAt(player, menu, next);
		}
		return true;
	}

	public static double chance(double original, boolean studied) {
		// Unstudied rolls use half the chance, clamped to [0,1]; 0.1 becomes 0.05.
		return Math.max(0, Math.min(1, original * (studied ? 1 : 0.5)));
	}

	public static double rounded(ServerPlayer player, double value) {
		double floor = Math.floor(value);
		// Stochastic rounding: 2.3 gives 3 with 30% chance and 2 otherwise, so the expected result
		// equals value.
		return floor + (player.m_217043_().m_188500_() < value - floor ? 1 : 0);
	}

	// Without a profile the item's own use runs; with one, its magic range and rolls are applied.
	public static void reward(ServerPlayer player, ItemStack stack, boolean studied) {
		if (!ready(player) || stack.m_41619_())
			return;
		GrimoireStudyProfiles.Profile profile = GrimoireStudyProfiles.get(stack);
		// Magic max gains are scaled 1.5 when studied and 0.5 when not.
		double productivity = studied ? 1.5 : 0.5;
		double acceleration = WerewitchSystem.learningMultiplier(player);
		if (profile == null) {
			// Without a profile an unstudied book runs its own use only half the time, but the
			// stack is consumed either way.
			if (studied || player.m_217043_().m_188499_())
				invokeOriginal(player, stack, studied ? 1.5 : 1, false);
			stack.m_41774_(1);
		} else {
			TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
			double oldWitch = vars.witchlevel;
			// magic is uniform over magicMin..magicMax inclusive; with 5..10, a roll of 8 studied
			// at acceleration 1 adds 12 magic max.
			int magic = profile.magicMin() + player.m_217043_().m_188503_(profile.magicMax() - profile.magicMin() + 1);
			vars.magicmax += magic * productivity * acceleration;
			for (GrimoireStudyProfiles.Roll roll : profile.rolls())
				if (player.m_217043_().m_188500_() < chance(roll.chance(), studied))
					try {
						// Roll fields are looked up by name among the public fields; a missing one
						// is silently skipped.
						Field field = vars.getClass().getField(roll.field());
						double old = field.getDouble(vars);
						// Studied gains are 1.5 times the roll amount, times the species
						// multiplier, and level fields are stochastically rounded.
						double amount = roll.amount() * (studied ? 1.5 : 1.0) * acceleration;
						if (roll.field().contains("level"))
							amount = rounded(player, amount);
						// The result never drops below the old value nor rises above cap; old 9.5
						// plus 1 with cap 10 gives 10, and old 12 stays 12.
						field.setDouble(vars, Math.max(old, Math.min(roll.cap(), old + amount)));
					} catch (ReflectiveOperationException ignored) {
					}
			// Each witch level gained from the base grimoire adds 0.01 magic regeneration, halved when unstudied.
			if (stack.m_150930_(TvduModItems.GRIMOIRE.get()))
				vars.magicregen += (vars.witchlevel - oldWitch) * 0.01 * (studied ? 1.0 : 0.5);
			vars.markSyncDirty();
			stack.m_41774_(1);
		}
		if (studied) {
			if (acceleration > 1)
				feedback(player, "message.tvdu.grimoire.species_learning", acceleration);
			else
				feedback(player, profile == null ? "message.tvdu.grimoire.training_studied_custom" : "message.tvdu.grimoire.training_studied");
		}
	}

	// Runs the item's own use, then rescales the stat gains it made. With randomChance, level gains are
	// kept unscaled on a coin flip instead of being multiplied.
	public static void invokeOriginal(ServerPlayer player, ItemStack source, double multiplier, boolean randomChance) {
		multiplier *= WerewitchSystem.learningMultiplier(player);
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		// A snapshot of all variables before the call lets gains be measured afterwards.
		CompoundTag before = vars.serializeNBT();
		Inventory inventory = player.m_150109_();
		int selected = inventory.f_35977_;
		ItemStack oldHand = player.m_21205_();
		// Other stacks of the same item outside the selected slot are emptied during the call and
		// put back afterwards, leaving only the one-item copy in hand.
		HashMap<Integer, ItemStack> hidden = new HashMap<>();
		for (int i = 0; i < inventory.m_6643_(); i++)
			if (i != selected && inventory.m_8020_(i).m_150930_(source.m_41720_())) {
				hidden.put(i, inventory.m_8020_(i));
				inventory.m_6836_(i, ItemStack.f_41583_);
			}
		// A one-item copy is placed in the main hand; the source stack itself is not handed to the
		// item's use.
		player.m_21008_(InteractionHand.MAIN_HAND, source.m_255036_(1));
		ItemStack remainder = ItemStack.f_41583_;
		try {
			CALLBACK.set(true);
			InteractionResultHolder<ItemStack> result = source.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
			remainder = result.m_19095_();
		} finally {
			// The finally block restores the flag, selected slot, held item and hidden stacks even
			// if the item's use throws.
			CALLBACK.remove();
			inventory.f_35977_ = selected;
			player.m_21008_(InteractionHand.MAIN_HAND, oldHand);
			for (Map.Entry<Integer, ItemStack> entry : hidden.entrySet())
				inventory.m_6836_(entry.getKey(), entry.getValue());
		}
		// A returned remainder of a different item goes into the inventory, or is dropped when it
		// does not fit.
		if (!remainder.m_41619_() && !remainder.m_150930_(source.m_41720_()) && !inventory.m_36054_(remainder))
			player.m_36176_(remainder, false);
		// Only these fields are rescaled, and only increases that are finite.
		for (String name : List.of("witchlevel", "witchleveltraditional", "witchleveldark", "witchlevelspirit", "witchlevelancestral", "psychiclevel", "magicmax", "magicregen"))
			try {
				Field field = vars.getClass().getField(name);
				double old = before.m_128459_(name);
				double delta = field.getDouble(vars) - old;
				if (delta <= 0 || !Double.isFinite(delta))
					continue;
				// Non-level fields are scaled by the multiplier without rounding or a cap.
				if (name.contains("level")) {
					// With randomChance the whole gain is kept or dropped on a coin flip;
					// otherwise gain 1 at multiplier 1.5 rounds to 1 or 2, each half the time.
					delta = randomChance ? (player.m_217043_().m_188499_() ? delta : 0) : rounded(player, delta * multiplier);
					double cap = name.equals("witchlevel") ? Math.max(old, 10) : Math.max(old, 10);
					// The new level stays between the old value and a cap of 10, or the old value
					// if it is already higher.
					field.setDouble(vars, Math.max(old, Math.min(cap, old + delta)));
				} else
					field.setDouble(vars, old + delta * multiplier);
			} catch (ReflectiveOperationException ignored) {
			}
		vars.markSyncDirty();
	}

	public static void feedback(ServerPlayer player, String key, Object... args) {
		KemiyaResearch.feedback(player, key, args);
	}

	public static void tooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();
		// Only training books get the gold tooltip line, picked by whether a profile exists and
		// showing their study seconds.
		if (book(stack) && !spell(stack))
			event.getToolTip().add(Component.m_237110_(spell(stack) ? "tooltip.tvdu.grimoire.spell_study" : GrimoireStudyProfiles.get(stack) == null ? "tooltip.tvdu.grimoire.custom_training_study" : "tooltip.tvdu.grimoire.training_study", seconds(stack)).m_130940_(ChatFormatting.GOLD));
	}
}
