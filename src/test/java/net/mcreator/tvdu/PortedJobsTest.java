/*
 * Checks the mod's registrations, setup hooks and event handlers, along with chat spells, key
 * messages and player ticks, by booting the Launcher and inspecting registries, player variables,
 * effects and persistent data. player() boots on each call, and vars(), sneak(), spell() and
 * reset() all reach the player through it. reset() restores default variables, health, food and
 * screens, and most gameplay tests call it at both ends so their changes stay inside the test.
 * spell() says a line and checks that it never reached the chat as a plain message. spawn() reads
 * the new entity's id from the spawn command's output.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import net.mcreator.tvdu.ancient.SpiritSight;
import net.mcreator.tvdu.block.WhiteOakTrapdoorBlock;
import net.mcreator.tvdu.block.entity.SageBlockEntity;
import net.mcreator.tvdu.block.entity.SageStage1BlockEntity;
import net.mcreator.tvdu.block.entity.SageStage2BlockEntity;
import net.mcreator.tvdu.block.entity.SageStage3BlockEntity;
import net.mcreator.tvdu.grimoire.CommitmentReset;
import net.mcreator.tvdu.init.*;
import net.mcreator.tvdu.magic.Bloodline;
import net.mcreator.tvdu.magic.FlameCircle;
import net.mcreator.tvdu.magic.MuseMagic;
import net.mcreator.tvdu.magic.SpiritBubble;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.world.inventory.Openancestralgrimoire1Menu;
import net.mcreator.tvdu.world.inventory.PlayerInfoSheetMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.network.NetworkHooks;

import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

class PortedJobsTest {
	static ServerPlayer player() {
		// Booting on each lookup lets a test call player() without its own boot step.
		Launcher.boot();
		return Launcher.player();
	}

	static TvduModVariables.PlayerVariables vars() {
		return TvduModVariables.variables(player()).orElse(null);
	}

	static ResourceLocation id(String path) {
		return new ResourceLocation("tvdu", path);
	}

	// The stand-in has no way to sneak (the game sets it from the client's input): set the entity's flag.
	static void sneak(boolean down) {
		try {
			// The flag is set by its field name on Entity; a reflection failure becomes an
			// AssertionError so the test fails instead of erroring out.
			Field f = Entity.class.getDeclaredField("shiftKeyDown");
			f.setAccessible(true);
			f.setBoolean(player(), down);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	// Says a chat line and checks it never reached the chat (a spell the mod took).
	static String spell(String text) {
		// Records how many messages existed, so only messages sent after the spell are searched.
		int seen = Launcher.server.messages.size();
		String out = Launcher.run(text) + Launcher.run("tick");
		// A line the mod did not take would appear as "<Dev> " followed by the text.
		assertFalse(Launcher.server.messages.subList(seen, Launcher.server.messages.size()).stream().anyMatch(m -> m.getString().equals("<Dev> " + text)), out);
		return out;
	}

	// Runs a "spawn" line and returns the entity it made.
	static LivingEntity spawn(String what) {
		String out = Launcher.run("spawn " + what);
		// Reads the number after the first '#' in the output, so "... #42" gives entity 42;
		// without a '#' the whole output is parsed and throws NumberFormatException.
		return (LivingEntity) player().level().getEntity(Integer.parseInt(out.substring(out.indexOf('#') + 1).trim()));
	}

	static void reset() {
		TvduModVariables.PlayerVariables v = vars();
		// Overwrites the variables with a default object's NBT, the same reset join() uses in the
		// menu tests.
		v.deserializeNBT(new TvduModVariables.PlayerVariables().serializeNBT());
		player().m_21219_();
		player().setHealth(player().getMaxHealth());
		player().getFoodData().setFoodLevel(20);
		// Closes any open menu on the server side and then clears the client screen, so the next
		// test starts with no menu open.
		player().closeContainer();
		Minecraft.getInstance().setScreen(null);
	}

	@Test
	void registryEventsFillTheMovedRegistries() {
		// The boot output is passed as the failure message so registry errors show up beside the
		// assertion.
		String boot = Launcher.boot();
		assertSame(TvduModSounds.SPELL_CASTED.get(), BuiltInRegistries.SOUND_EVENT.get(id("spell_casted")), boot);
		// Checks that each potion's first effect is the mod's registered effect instance, not only
		// an effect with the same name.
		assertSame(TvduModMobEffects.WOLFSBANE_EFFECT.get(), BuiltInRegistries.POTION.get(id("wolfsbane_potion")).m_43488_().get(0).getEffect());
		assertSame(TvduModMobEffects.VERVAIN_POTION_EFFECT.get(), BuiltInRegistries.POTION.get(id("vervain_potion")).m_43488_().get(0).getEffect());
		Holder<PoiType> poi = BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolderOrThrow(ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, id("witch_trader")));
		// The witch trader POI must match the salt circle block's default state.
		assertTrue(poi.value().matchingStates().contains(TvduModBlocks.SALT_CIRCLE.get().defaultBlockState()));
		assertTrue(BuiltInRegistries.VILLAGER_PROFESSION.get(id("witch_trader")).f_219626_().test(poi), "the job site accepts the POI registered after it");
		for (String part : List.of("trunk", "fruit", "leave"))
			assertTrue(BuiltInRegistries.TREE_DECORATOR_TYPE.containsKey(id("psychic_hell_tree_" + part + "_decorator")), part);
		assertTrue(BuiltInRegistries.RECIPE_SERIALIZER.containsKey(id("stake_crafting")));
	}

	@Test
	void commonSetupAddsCompostablesAndBrewingRecipes() {
		Launcher.boot();
		assertEquals(1.0F, ComposterBlock.COMPOSTABLES.getFloat(TvduModItems.ASHES.get()));
		// Starts from an awkward splash potion so the test can also check that the output stays a
		// splash potion.
		ItemStack awkward = PotionUtils.setPotion(new ItemStack(Items.SPLASH_POTION), Potions.AWKWARD);
		ItemStack vervain = BrewingRecipeRegistry.getOutput(awkward, new ItemStack(TvduModBlocks.VERVAIN.get()));
		assertSame(TvduModPotions.VERVAIN_POTION.get(), PotionUtils.getPotion(vervain));
		// The brewing output keeps the input's item type.
		assertSame(Items.SPLASH_POTION, vervain.getItem());
		assertSame(TvduModPotions.WOLFSBANE_POTION.get(), PotionUtils.getPotion(BrewingRecipeRegistry.getOutput(awkward, new ItemStack(TvduModBlocks.WOLFSBANE.get()))));
	}

	@Test
	void clientSetupRegistersSkyEffectsAndPhoenixKeys() {
		String boot = Launcher.boot();
		// Each of these four dimensions needs its own sky effect registered on the client.
		for (String dimension : List.of("ancestral_plane", "mind_scape", "otherside", "the_garden"))
			assertNotNull(Launcher.SKY_EFFECTS.get(id(dimension)), dimension + "\n" + boot);
		for (String key : List.of("muse_inspiration", "phoenix_punch", "phoenix_heal", "phoenix_wings", "phoenix_wing_mode", "phoenix_blast"))
			assertTrue(Launcher.KEYS.containsKey("key.tvdu." + key), key);
	}

	@Test
	void hellSkyEffectHasItsFogEverywhere() {
		Launcher.boot();
		DimensionSpecialEffects hell = Launcher.SKY_EFFECTS.get(id("hell"));
		// Fog is expected at coordinate (0, 0) as well, the origin.
		assertTrue(hell.isFoggyAt(0, 0));
		// Given a white input colour at full brightness, the fog colour's first component comes
		// out as 0.2.
		assertEquals(0.2, hell.getBrightnessDependentFogColor(new Vec3(1, 1, 1), 1).f_82479_);
	}

	@Test
	void phoenixWingsKeyStartsFlightAndPlayerTicksEndIt() {
		reset();
		vars().phoenix = true;
		// The wings key turns on the persistent flight flag and both flying abilities at once.
		String out = Launcher.run("key key.tvdu.phoenix_wings");
		assertTrue(player().getPersistentData().getBoolean("tvdu_phoenix_flight"), out);
		assertTrue(player().getAbilities().mayfly && player().getAbilities().flying, out);
		// With food at 0, the next player tick must end the flight and take away the ability to
		// fly.
		player().getFoodData().setFoodLevel(0);
		Launcher.run("tick");
		assertFalse(player().getPersistentData().getBoolean("tvdu_phoenix_flight"));
		assertFalse(player().getAbilities().mayfly);
		reset();
	}

	@Test
	void bloodlineNameCommandNamesAnUnknownBloodline() {
		reset();
		vars().started = true;
		vars().bloodline = Bloodline.UNKNOWN.id;
		// Naming is allowed here because the character has started and holds the Unknown
		// bloodline.
		String out = Launcher.run("/bloodlinename Night Owl");
		assertEquals("Night Owl", vars().bloodlinedisplayname, out);
		assertTrue(out.contains("Your bloodline now displays as Night Owl."), out);
		reset();
	}

	@Test
	void museInspirationIsCastFromChatAndClearedOnLogout() {
		reset();
		vars().muse = true;
		vars().magiccurrent = 1000;
		// The inspiration spell is cast while sneaking, so the flag is set only around the spell
		// call.
		sneak(true);
		String out = spell("supernatural inspiration");
		sneak(false);
		assertTrue(MuseMagic.inspired(player()), out);
		assertTrue(player().hasEffect(MobEffects.LUCK), out);
		// Logging out must clear the inspiration marker from persistent data.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player()));
		assertFalse(player().getPersistentData().contains(MuseMagic.INSPIRE));
		reset();
	}

	@Test
	void parlorChatRaisesASpiritBubbleThatServerTicksExpire() {
		reset();
		vars().witch = 1;
		vars().witchlevelspirit = 3;
		vars().magiccurrent = 1000;
		String out = spell("spiritus bulla");
		assertTrue(SpiritBubble.bubbles().stream().anyMatch(b -> b.owner.equals(player().getUUID())), out);
		// The bubble costs 300 magic, so 1000 drops to 700.
		assertEquals(700, vars().magiccurrent, out);
		// After 200 server ticks every bubble is expected to be gone.
		Launcher.run("tick 200");
		assertTrue(SpiritBubble.bubbles().isEmpty());
		reset();
	}

	@Test
	void hopeChatLightsAFlameCircleThatServerTicksExpire() {
		reset();
		vars().witch = 1;
		vars().witchleveltraditional = 5;
		vars().magiccurrent = 1000;
		player().teleportTo(100.5, 64, 100.5);
		// Facing yaw 0 and pitch 0 points the player toward the zombie, which stands 4 blocks away
		// in z.
		player().m_146922_(0);
		player().m_146926_(0);
		String out = Launcher.run("spawn minecraft:zombie 100.5 64 104.5") + spell("ignis ubique");
		assertTrue(FlameCircle.circles().stream().anyMatch(c -> c.owner().equals(player().getUUID())), out);
		// After 100 ticks every circle is expected to have expired.
		Launcher.run("tick 100");
		assertTrue(FlameCircle.circles().isEmpty());
		reset();
	}

	@Test
	void playerTicksDriveTheAstralTimerAndMagicFlight() {
		reset();
		TvduModVariables.PlayerVariables v = vars();
		player().teleportTo(200.5, 64, 200.5);
		v.astralprojecting = true;
		// One tick short of 1200, so the first tick brings the timer to 1200 and the second ends
		// the projection.
		v.astralprojectiontimer = 1199;
		v.apx = 210.5;
		v.apy = 70;
		v.apz = 210.5;
		v.magicflight = true;
		// 100 magic is enough for one tick of flight, which drains some of it and applies
		// levitation.
		v.magiccurrent = 100;
		Launcher.run("tick");
		assertEquals(1200, vars().astralprojectiontimer);
		assertTrue(vars().magiccurrent < 100 && player().hasEffect(MobEffects.LEVITATION));
		Launcher.run("tick");
		assertFalse(vars().astralprojecting);
		// Ending the projection returns the player to the stored position, x 210.5.
		assertEquals(210.5, player().getX());
		// At 10 magic the next tick ends magic flight and applies slow falling.
		vars().magiccurrent = 10;
		Launcher.run("tick");
		assertFalse(vars().magicflight);
		assertTrue(player().hasEffect(MobEffects.SLOW_FALLING));
		reset();
	}

	@Test
	void anAttackDuringAstralProjectionReturnsThePlayer() {
		reset();
		player().teleportTo(300.5, 64, 300.5);
		vars().astralprojecting = true;
		vars().apx = 310.5;
		vars().apy = 64;
		vars().apz = 310.5;
		Launcher.run("spawn minecraft:zombie 301.5 64 300.5");
		// Takes the first mob within 3 blocks of the player, the zombie one block away.
		Mob zombie = (Mob) player().level().getEntitiesOfClass(Mob.class, player().getBoundingBox().inflate(3)).get(0);
		zombie.m_7327_(player());
		// The attack ends the projection and returns the player to the stored z of 310.5.
		assertFalse(vars().astralprojecting);
		assertEquals(310.5, player().getZ());
		reset();
	}

	@Test
	void aCloneNotFromDeathCopiesPersistentDataAndVariables() {
		reset();
		player().getPersistentData().putInt("tvdu_t_ports", 7);
		vars().magiccurrent = 1234;
		// As on leaving the End.
		ServerPlayer clone = Launcher.server.getPlayerList().respawn(player(), true);
		// Both the persistent data and the variables must reach the new player object.
		assertEquals(7, clone.getPersistentData().getInt("tvdu_t_ports"));
		assertEquals(1234, TvduModVariables.variables(clone).orElse(null).magiccurrent);
		reset();
	}

	@Test
	void commitmentResetOfferEndsOnLogoutAndServerStop() {
		reset();
		BlockPos pos = new BlockPos(400, 64, 400);
		player().teleportTo(400.5, 64, 401.5);
		Launcher.run("setblock 400 64 400 hand_of_glory");
		vars().witch = 1;
		vars().traditionalwitch = true;
		vars().magiccurrent = 20000;
		CommitmentReset.open(player(), pos);
		// Logging out withdraws the open offer, so confirming afterwards fails.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player()));
		assertFalse(CommitmentReset.confirm(player()));
		CommitmentReset.open(player(), pos);
		// A server stop also withdraws offers.
		MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(Launcher.server));
		assertFalse(CommitmentReset.confirm(player()));
		CommitmentReset.open(player(), pos);
		// With neither event in between, the same offer can be confirmed.
		assertTrue(CommitmentReset.confirm(player()), "an offer left alone is taken");
		reset();
	}

	// Using the Hand of Glory offers the reset; its Reset button halves the school levels, rounded down.
	@Test
	void commitmentResetAtTheHandOfGloryHalvesLevelsRoundedDown() {
		reset();
		player().teleportTo(400.5, 64, 401.5);
		Launcher.run("setblock 400 64 400 hand_of_glory");
		vars().witch = 1;
		vars().traditionalwitch = true;
		// 6000 magic with level 7: the reset leaves level 3 (7 halved, rounded down) and 1000
		// magic.
		vars().magiccurrent = 6000;
		vars().witchleveltraditional = 7;
		String out = Launcher.run("useon 400 64 400") + Launcher.run("click 0");
		assertEquals(3, vars().witchleveltraditional, out);
		assertEquals(1000, vars().magiccurrent, out);
		reset();
	}

	@Test
	void effectsRunTheirProceduresEachTickAndOnRemoval() {
		reset();
		vars().werewolf = 1;
		vars().vampire = 1;
		player().addEffect(new MobEffectInstance(TvduModMobEffects.WOLFSBANE_EFFECT.get(), 100));
		player().addEffect(new MobEffectInstance(TvduModMobEffects.VERVAIN_POTION_EFFECT.get(), 100));
		player().addEffect(new MobEffectInstance(TvduModMobEffects.WITHER_SKELETON_SKULL_EFFECT.get(), 100));
		float health = player().getHealth();
		// An effect added while effects tick ends that pass (as in the game), so give each effect a turn.
		String out = Launcher.run("tick 3");
		assertTrue(player().getHealth() < health, out);
		assertTrue(player().hasEffect(MobEffects.f_19597_) && player().hasEffect(MobEffects.f_19610_), out);
		// The skull effect marks the player with a "wither" flag while it runs.
		assertTrue(player().getPersistentData().getBoolean("wither"), out);
		// Removing the effect runs its removal step, which must clear the flag.
		player().removeEffect(TvduModMobEffects.WITHER_SKELETON_SKULL_EFFECT.get());
		assertFalse(player().getPersistentData().getBoolean("wither"));
		reset();
	}

	@Test
	void registriesBuildTheTrapdoorAndSageBlockEntities() {
		Launcher.boot();
		String out = Launcher.run("setblock 500 64 500 white_oak_trapdoor");
		// The trapdoor id must build the mod's own trapdoor class.
		assertInstanceOf(WhiteOakTrapdoorBlock.class, player().level().getBlockState(new BlockPos(500, 64, 500)).getBlock(), out);
		List<Class<?>> types = List.of(SageBlockEntity.class, SageStage1BlockEntity.class, SageStage2BlockEntity.class, SageStage3BlockEntity.class);
		List<String> names = List.of("sage", "sage_stage_1", "sage_stage_2", "sage_stage_3");
		// Each sage stage is placed in its own z column and checked for its class and its "tvdu:"
		// id in the update tag.
		for (int i = 0; i < 4; i++) {
			out = Launcher.run("setblock 502 64 " + (500 + i) + " " + names.get(i));
			var entity = player().level().getBlockEntity(new BlockPos(502, 64, 500 + i));
			assertInstanceOf(types.get(i), entity, out);
			assertEquals("tvdu:" + names.get(i), entity.getUpdateTag().getString("id"));
		}
	}

	@Test
	void playerInformationKeyOpensTheInfoSheetMenu() {
		reset();
		String out = Launcher.run("key PLAYER_INFORMATION");
		assertInstanceOf(PlayerInfoSheetMenu.class, player().containerMenu, out);
		// The open menu must use the registered info sheet menu type.
		assertSame(TvduModMenus.PLAYER_INFO_SHEET.get(), player().containerMenu.m_6772_());
		reset();
	}

	@Test
	void tossingTheAncestralGrimoireClosesItsMenu() {
		reset();
		ServerPlayer p = player();
		// The menu's buffer carries a block position, which the grimoire menu constructor reads
		// back.
		NetworkHooks.openScreen(p, new SimpleMenuProvider((id, inv, pl) -> new Openancestralgrimoire1Menu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(p.blockPosition())), Component.literal("grimoire")), p.blockPosition());
		assertInstanceOf(Openancestralgrimoire1Menu.class, p.containerMenu);
		p.drop(new ItemStack(TvduModItems.ANCESTRAL_WITCH_GRIMOIRE.get()), true);
		// Dropping the grimoire is expected to close its menu and return the player to the
		// inventory menu.
		assertSame(p.inventoryMenu, p.containerMenu);
		reset();
	}

	@Test
	void spellsThatOnlyOpenedTheCastNowActAndTheirCooldownRefusesASecondCast() {
		reset();
		vars().witch = 1;
		vars().magiccurrent = 1000;
		String out = Launcher.run("tick 5") + spell("phasmatos invisique");
		assertTrue(player().hasEffect(MobEffects.f_19609_), out);
		// The first cast costs 75 magic, so 1000 leaves 925.
		assertEquals(925, vars().magiccurrent, out);
		player().m_21219_();
		// The Voodoo word casts the same procedure, under the same deadline.
		out = Launcher.run("tick 5") + spell("soute");
		assertTrue(out.contains("| This spell is on cooldown for 20 seconds..."), out);
		assertFalse(player().hasEffect(MobEffects.f_19609_), out);
		// A refused cast takes no magic.
		assertEquals(925, vars().magiccurrent, out);
		// Removes the cooldown timestamp so later tests can cast again.
		player().getPersistentData().remove("tvdu_invisique_next");
		reset();
	}

	@Test
	void routedWordsWithoutACaseNowReachTheirProcedures() {
		reset();
		vars().witch = 1;
		vars().witchlevel = 5;
		vars().magiccurrent = 1000;
		player().teleportTo(800.5, 64, 800.5);
		String out = Launcher.run("tick 5") + spell("phasmatos oculacs");
		assertTrue(SpiritSight.has(player()), out);
		// The sight spell costs 100 magic.
		assertEquals(900, vars().magiccurrent, out);
		// "igni" is Incendia's fire, "manus aperi" the dropsy spell that empties the hands.
		LivingEntity zombie = spawn("minecraft:zombie 802.5 64 800.5");
		// Gives the zombie an item so the emptying spell has something to remove.
		zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42499_));
		out = Launcher.run("tick 5") + spell("igni");
		assertTrue(zombie.m_20094_() > 0, out);
		out = Launcher.run("tick 5") + spell("manus aperi");
		assertTrue(zombie.getMainHandItem().isEmpty(), out);
		// Clears the markers these spells leave in persistent data before the next test.
		for (String key : List.of("tvdu_spirit_sight", "incendia", "dropsy"))
			player().getPersistentData().remove(key);
		zombie.discard();
		reset();
	}

	// Manus aperi costs its 150 magic once a cast, however many it empties the hands of.
	@Test
	void manusAperiCostsItsMagicOnceWhateverTheTargets() {
		reset();
		vars().witch = 1;
		vars().witchlevel = 3;
		vars().magiccurrent = 200;
		player().teleportTo(850.5, 64, 850.5);
		List<LivingEntity> zombies = List.of(spawn("minecraft:zombie 852.5 64 850.5"), spawn("minecraft:zombie 850.5 64 852.5"), spawn("minecraft:zombie 848.5 64 850.5"));
		// Three zombies stand 2 blocks from the player on different sides, so the spell hits all
		// of them.
		String out = Launcher.run("tick 5") + spell("manus aperi");
		player().getPersistentData().remove("dropsy");
		zombies.forEach(LivingEntity::discard);
		// 200 minus one 150 cost leaves 50; a cost per target would leave less.
		assertEquals(50, vars().magiccurrent, 0.1, out);
		reset();
	}

	@Test
	void expressionWordsActOnTheOthersAround() {
		reset();
		vars().witch = 1;
		vars().expression = true;
		player().teleportTo(900.5, 64, 900.5);
		LivingEntity zombie = spawn("minecraft:zombie 902.5 64 900.5");
		String out = Launcher.run("tick 5") + spell("blind");
		// Expression words act on the others nearby and not on the speaker.
		assertTrue(zombie.hasEffect(MobEffects.f_19610_), out);
		assertFalse(player().hasEffect(MobEffects.f_19610_), out);
		float health = zombie.getHealth();
		out = Launcher.run("tick 5") + spell("drown");
		assertTrue(zombie.getHealth() < health, out);
		// After the two words, exhaustion is expected to be 20.
		assertEquals(20, vars().expressionexhaustion, out);
		zombie.discard();
		reset();
	}

	@Test
	void expressionKeysBanishTheUndeadAndBuryTheOthers() {
		reset();
		vars().witch = 1;
		vars().expression = true;
		player().teleportTo(1000.5, 64, 1000.5);
		LivingEntity skeleton = spawn("minecraft:skeleton 1002.5 64 1000.5");
		// the villager stands on a stone column, so the burial sinks it into the stone
		for (int y = 61; y <= 63; y++)
			Launcher.run("setblock 1000 " + y + " 1002 minecraft:stone");
		LivingEntity villager = spawn("minecraft:villager 1000.5 64 1002.5");
		String out = Launcher.run("key EXPRESSION_UNDEAD_BANISHING_SPELL");
		// The banishing key removes the undead skeleton and leaves the villager.
		assertTrue(skeleton.isRemoved(), out);
		assertFalse(villager.isRemoved(), out);
		out = Launcher.run("tick 5") + Launcher.run("key EXPRESSIONBURIALSPELL");
		// The burial moves the villager from y 64 down to 62 and leaves the player at 64.
		assertEquals(62, villager.getY(), out);
		assertEquals(64, player().getY(), out);
		out = Launcher.run("tick 5") + Launcher.run("key EXPRESSION_STARVATION");
		// The starvation key gives the others nearby hunger.
		assertTrue(villager.hasEffect(MobEffects.HUNGER), out);
		villager.discard();
		reset();
	}

	@Test
	void sirenKeysLureAndBurnTheAimedTarget() {
		reset();
		vars().siren = true;
		vars().psychic = 1;
		vars().psychiclevel = 4;
		player().teleportTo(1100.5, 64, 1100.5);
		player().m_146922_(0);
		player().m_146926_(0);
		// The zombie stands 6 blocks ahead along z, where the player is aimed.
		LivingEntity zombie = spawn("minecraft:zombie 1100.5 64 1106.5");
		String out = Launcher.run("key KEYBIND_PYRO_SIREN");
		assertTrue(zombie.m_20094_() > 0, out);
		// Each siren key costs one food point: 20 becomes 19 here and 18 after the next key.
		assertEquals(19, player().getFoodData().getFoodLevel(), out);
		out = Launcher.run("key KEYBIND_SIREN_SPELL");
		// The lure pulls the zombie toward the player, whose z is smaller, so its z velocity turns
		// negative.
		assertTrue(zombie.getDeltaMovement().z < 0, out);
		assertEquals(18, player().getFoodData().getFoodLevel(), out);
		zombie.discard();
		reset();
	}
}
