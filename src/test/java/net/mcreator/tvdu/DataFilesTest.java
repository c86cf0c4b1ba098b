/*
 * Each test boots the Launcher and then checks that one kind of data loads and gives the expected
 * answers. The kinds covered are localization, the spell catalog, lang names, shaders, block
 * drops, spoken requirements, grimoire study profiles, player animation clips, remains meshes,
 * item and entity tags, damage types and dimensions. Where the string returned by Launcher.boot is
 * kept, it becomes the failure message, so boot output shows why a load check failed. Private
 * static fields with no accessor are read through read(). Tests that change player variables,
 * persistent data or the inventory set them back before returning.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.mcreator.tvdu.animation.client.AnimationClient;
import net.mcreator.tvdu.artifact.DarkObjects;
import net.mcreator.tvdu.artifact.LocketStorage;
import net.mcreator.tvdu.grimoire.GrimoireCollection;
import net.mcreator.tvdu.grimoire.GrimoireLibrary;
import net.mcreator.tvdu.grimoire.GrimoireStudyProfiles;
import net.mcreator.tvdu.grimoire.SpellCatalog;
import net.mcreator.tvdu.hollow.client.HollowEyesRenderer;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.QuickCastBook;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.remains.client.RemainsMesh;
import net.mcreator.tvdu.ward.WardRule;
import net.mcreator.tvdu.ward.WardTargets;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class DataFilesTest {
	/**
	 * Reads a static field by name through reflection; setAccessible lets it reach private fields,
	 * f.get(null) works only because the field is static, and a wrong name throws
	 * NoSuchFieldException, which fails the calling test.
	 */
	static Object read(Class<?> owner, String field) throws ReflectiveOperationException {
		Field f = owner.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	@Test
	void localizationIndexLoads() {
		Launcher.boot();
		// The English sentence is its own lookup key, so getting the same text back shows the
		// index loaded and maps that entry.
		assertEquals("Join a coven first.", Localization.text("Join a coven first."));
	}

	@Test
	void spellCatalogLoads() {
		Launcher.boot();
		// The negative case: a phrase the catalog does not list for book_of_shadows must not be
		// reported as contained.
		assertFalse(SpellCatalog.contains("book_of_shadows", "no such words"));
		// Every catalog entry must name a volume the library resolves and words QuickCastBook
		// recognises; the entry's words are the failure message, so a broken entry is named.
		for (SpellCatalog.Entry e : SpellCatalog.all())
			assertTrue(GrimoireLibrary.volume(e.volume()) != null && QuickCastBook.isKnownSpell(e.words()), e.words());
		// A learned volume lists its spells and casts one through the grimoire's cast.
		ServerPlayer p = Launcher.player();
		// orElse(null) means a player without attached variables makes the next line throw, which
		// fails the test rather than skipping it.
		TvduModVariables.PlayerVariables v = TvduModVariables.variables(p).orElse(null);
		// The player is made a witch with level 5 and 500 magic before learning and casting; the
		// same three fields are zeroed at the end of the test.
		v.witch = 1;
		v.witchlevel = 5;
		v.magiccurrent = 500;
		GrimoireCollection.award(p, "alchemy_grimoire");
		assertTrue(SpellCatalog.entries("alchemy_grimoire").stream().anyMatch(e -> e.words().equals("celeritas")));
		GrimoireLibrary.cast(p, "alchemy_grimoire", "celeritas");
		assertTrue(p.m_21023_(MobEffects.f_19596_));
		// Removing GrimoireCollection.KEY from persistent data undoes the award made above.
		p.getPersistentData().m_128473_(GrimoireCollection.KEY);
		p.m_21219_();
		v.witch = 0;
		v.witchlevel = 0;
		v.magiccurrent = 0;
	}

	@Test
	void langNamesItemsKeysAndLabels() {
		Launcher.boot();
		// All three compare against English text, so they depend on the English lang file: an
		// item's display name, the name key of the key mapping registered as SIPHON, and a GUI
		// label key.
		assertEquals("Debug Witch", new ItemStack(TvduModItems.DEBUG_WITCH.get()).m_41786_().getString());
		assertEquals("Siphon", Component.m_237115_(Launcher.KEYS.get("SIPHON").getName()).getString());
		assertEquals("Name", Component.m_237115_("gui.tvdu.player_info_sheet.label_name").getString());
	}

	@Test
	void shadersLoadAtTheClientStartAndForAGhost() throws ReflectiveOperationException {
		String boot = Launcher.boot();
		// The private shader field of HollowEyesRenderer must be non-null once boot finishes; boot
		// output is the message, so a shader load error is visible.
		assertNotNull(read(HollowEyesRenderer.class, "shader"), boot);
		// A ghost's client loads the Otherside post effect.
		OthersideSystem.vars(Launcher.player()).dead = OthersideSystem.vars(Minecraft.getInstance().player).dead = true;
		Launcher.run("tick 1");
		// The active post effect is identified by the path of its JSON under the mod's namespace.
		assertEquals("tvdu:shaders/post/otherside.json", Minecraft.getInstance().gameRenderer.currentEffect().getName());
		// Both flags are cleared and one more tick is run, so the client reacts to the change
		// before the test ends.
		OthersideSystem.vars(Launcher.player()).dead = OthersideSystem.vars(Minecraft.getInstance().player).dead = false;
		Launcher.run("tick 1");
	}

	@Test
	void brokenBlocksDropThemselves() {
		Launcher.boot();
		ServerPlayer p = Launcher.player();
		// Each block is placed at 0, -63, 1 and broken, with an emptied inventory first; after 12
		// ticks the main hand must hold the item registered under the block's own id, e.g.
		// tvdu:vervain for vervain.
		for (String block : List.of("vervain", "red_oak_planks")) {
			p.m_150109_().m_6211_();
			Launcher.run("setblock 0 -63 1 tvdu:" + block);
			Launcher.run("break 0 -63 1");
			Launcher.run("tick 12");
			assertEquals(new ResourceLocation("tvdu", block), ForgeRegistries.ITEMS.getKey(p.m_21205_().m_41720_()));
		}
		// The inventory is emptied again so the last dropped item does not stay with the player.
		p.m_150109_().m_6211_();
	}

	@Test
	void spokenRequirementsLoadAndChatPassesThem() {
		Launcher.boot();
		// A chat line goes through the spoken spell check: the echo must appear as "<Dev> good
		// evening" with no "failed" in the output, and the eligibility check must agree for the
		// same phrase.
		String out = Launcher.run("good evening");
		assertTrue(out.contains("<Dev> good evening") && !out.contains("failed"), out);
		assertTrue(SpokenSpellEligibility.allows(Launcher.player(), "good evening"));
	}

	@Test
	void grimoireStudyProfilesLoadOnTheDataReload() throws ReflectiveOperationException {
		String boot = Launcher.boot();
		// Five study profiles must be loaded after boot, and the one matched for DARK_GRIMOIRE_2
		// must give 30 seconds.
		assertEquals(5, ((Map<?, ?>) read(GrimoireStudyProfiles.class, "profiles")).size(), boot);
		assertEquals(30, GrimoireStudyProfiles.get(new ItemStack(TvduModItems.DARK_GRIMOIRE_2.get())).seconds());
	}

	@Test
	void playerAnimationsLoadOnTheClientReload() throws ReflectiveOperationException {
		String boot = Launcher.boot();
		// The clips map is keyed by ResourceLocation; 22 entries must be present, including
		// tvdu:dagger_lying.
		Map<?, ?> clips = (Map<?, ?>) read(AnimationClient.class, "clips");
		assertEquals(22, clips.size(), boot);
		assertTrue(clips.containsKey(new ResourceLocation("tvdu", "dagger_lying")));
	}

	@Test
	void remainsMeshesLoad() {
		Launcher.boot();
		// Both variants of the mesh, for true and for false, must load.
		assertNotNull(RemainsMesh.get(true));
		assertNotNull(RemainsMesh.get(false));
	}

	@Test
	void itemTagsAnswerMembership() {
		Launcher.boot();
		// The forge:blood tag must hold the bottle of blood but not salt, and tvdu:blood must hold
		// it too; TagLoader.contains checks that the siren_food tag lists minecraft:cod by id.
		assertTrue(new ItemStack(TvduModItems.BOTTLE_OF_BLOOD.get()).is(ItemTags.create(new ResourceLocation("forge", "blood"))));
		assertFalse(new ItemStack(TvduModItems.SALT.get()).is(ItemTags.create(new ResourceLocation("forge", "blood"))));
		assertTrue(new ItemStack(TvduModItems.BOTTLE_OF_BLOOD.get()).is(ItemTags.create(new ResourceLocation("tvdu", "blood"))));
		assertTrue(TagLoader.contains(ItemTags.create(new ResourceLocation("tvdu", "siren_food")), new ResourceLocation("minecraft", "cod")));
		// A vampire's own blood in a bowl does not complete a transition.
		ServerPlayer p = Launcher.player();
		TvduModVariables.PlayerVariables v = TvduModVariables.variables(p).orElse(null);
		// With a transition in progress, using vampire_blood_in_bowl must leave vampire at 0; the
		// transition flag and the inventory are reset afterwards.
		v.vampireintransition = 1;
		p.m_150109_().m_6211_();
		Launcher.run("give vampire_blood_in_bowl");
		Launcher.run("use");
		assertEquals(0, v.vampire);
		v.vampireintransition = 0;
		p.m_150109_().m_6211_();
	}

	@Test
	void entityTagsNameTheNpcsSpecies() {
		Launcher.boot();
		// Elijah is built from his registered entity type in the player's level, and his entity
		// tags must place him under VAMPIRES_OUT but not WITCHES_OUT.
		LivingEntity elijah = TvduModEntities.ELIJAH_MIKAELSON.get().m_20615_(Launcher.player().m_9236_());
		assertTrue(WardTargets.matches(WardRule.VAMPIRES_OUT, elijah));
		assertFalse(WardTargets.matches(WardRule.WITCHES_OUT, elijah));
	}

	@Test
	void verbenaDispergoBurstsFromADarkLocket() {
		Launcher.boot();
		ServerPlayer p = Launcher.player();
		TvduModVariables.PlayerVariables v = TvduModVariables.variables(p).orElse(null);
		v.witch = 1;
		p.m_150109_().m_6211_();
		Launcher.run("give iron_locket");
		ItemStack locket = p.m_21205_();
		// Vervain goes into slot 0 of the locket's storage (false means the insert is not
		// simulated), and 300 magic is written into the locket's dark object data.
		LocketStorage.get(locket).insertItem(0, new ItemStack(TvduModItems.VERVAIN.get()), false);
		DarkObjects.data(locket).m_128347_("magic", 300);
		Launcher.run("spawn vampire 2 -63 0");
		String out = Launcher.run("verbena dispergo");
		// Magic must fall from 300 to 50, so the spell drew 250; a vampire spawned 2 blocks away
		// gives the burst a target within the 8-block box searched below.
		assertEquals(50, DarkObjects.magic(locket), out);
		assertTrue(p.m_9236_().m_45976_(LivingEntity.class, p.m_20191_().m_82400_(8)).stream().anyMatch(e -> e.m_21023_(TvduModMobEffects.VERVAIN_POTION_EFFECT.get())));
		v.witch = 0;
		p.m_150109_().m_6211_();
	}

	@Test
	void damageTypesLoad() {
		Launcher.boot();
		// registryOrThrow throws if the damage type registry is absent; each listed name must then
		// resolve, with the name as the failure message.
		Registry<DamageType> types = Launcher.player().level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE);
		for (String name : List.of("ancient_heartstop", "compulsion", "head_rip", "heart_rip", "hollow_cull", "linked_damage", "nature_magic", "potent_magic", "red_oak_stake_damage",
				"weak_magic", "white_oak_stake_damage"))
			assertNotNull(types.get(new ResourceLocation("tvdu", name)), name);
		// Concentration knows magic damage by these message ids.
		assertEquals("weak_magic", types.get(new ResourceLocation("tvdu", "weak_magic")).msgId());
		assertEquals("potent_magic", types.get(new ResourceLocation("tvdu", "potent_magic")).msgId());
	}

	@Test
	void dimensionsBecomeLevels() {
		String boot = Launcher.boot();
		// Each dimension key under the tvdu namespace must resolve to a server level; the name and
		// boot output form the message.
		for (String name : List.of("ancestral_plane", "hell", "mind_scape", "otherside", "prison_world", "psychic_realms", "the_garden"))
			assertNotNull(Launcher.server.getLevel(ResourceKey.create(Registries.DIMENSION, new ResourceLocation("tvdu", name))), name + "\n" + boot);
	}
}
