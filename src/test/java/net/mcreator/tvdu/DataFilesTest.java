package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.mcreator.tvdu.animation.client.AnimationClient;
import net.mcreator.tvdu.grimoire.GrimoireStudyProfiles;
import net.mcreator.tvdu.grimoire.SpellCatalog;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.magic.SpokenSpellEligibility;
import net.mcreator.tvdu.remains.client.RemainsMesh;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.launcher.Launcher;

import org.junit.jupiter.api.Test;

class DataFilesTest {
	static Object read(Class<?> owner, String field) throws ReflectiveOperationException {
		Field f = owner.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	@Test
	void localizationIndexLoads() {
		Launcher.boot();
		assertEquals("Join a coven first.", Localization.text("Join a coven first."));
	}

	@Test
	void spellCatalogLoads() {
		Launcher.boot();
		assertNotNull(SpellCatalog.all());
		assertFalse(SpellCatalog.contains("book_of_shadows", "no such words"));
	}

	@Test
	void spokenRequirementsLoadAndChatPassesThem() {
		Launcher.boot();
		String out = Launcher.run("good evening");
		assertTrue(out.contains("<Dev> good evening") && !out.contains("failed"), out);
		assertTrue(SpokenSpellEligibility.allows(Launcher.player(), "good evening"));
	}

	@Test
	void grimoireStudyProfilesLoadOnTheDataReload() throws ReflectiveOperationException {
		String boot = Launcher.boot();
		assertEquals(5, ((Map<?, ?>) read(GrimoireStudyProfiles.class, "profiles")).size(), boot);
		assertEquals(30, GrimoireStudyProfiles.get(new ItemStack(TvduModItems.DARK_GRIMOIRE_2.get())).seconds());
	}

	@Test
	void playerAnimationsLoadOnTheClientReload() throws ReflectiveOperationException {
		String boot = Launcher.boot();
		Map<?, ?> clips = (Map<?, ?>) read(AnimationClient.class, "clips");
		assertEquals(22, clips.size(), boot);
		assertTrue(clips.containsKey(new ResourceLocation("tvdu", "dagger_lying")));
	}

	@Test
	void remainsMeshesLoad() {
		Launcher.boot();
		assertNotNull(RemainsMesh.get(true));
		assertNotNull(RemainsMesh.get(false));
	}

	@Test
	void itemTagsAnswerMembership() {
		Launcher.boot();
		assertTrue(new ItemStack(TvduModItems.BOTTLE_OF_BLOOD.get()).is(ItemTags.create(new ResourceLocation("forge", "blood"))));
		assertFalse(new ItemStack(TvduModItems.SALT.get()).is(ItemTags.create(new ResourceLocation("forge", "blood"))));
	}

	@Test
	void damageTypesLoad() {
		Launcher.boot();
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
		for (String name : List.of("ancestral_plane", "hell", "mind_scape", "otherside", "prison_world", "psychic_realms", "the_garden"))
			assertNotNull(Launcher.server.getLevel(ResourceKey.create(Registries.DIMENSION, new ResourceLocation("tvdu", name))), name + "\n" + boot);
	}
}
