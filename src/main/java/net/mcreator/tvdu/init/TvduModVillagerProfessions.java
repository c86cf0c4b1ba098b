/*
 * Registers the witch_trader villager profession and the point-of-interest type that lets
 * villagers claim it. registerProfession records the job-site block in POI_TYPES and defers
 * creating the profession. When the POI registry fires, a PoiType is built from that block and its
 * holder is stored back into the same entry. The profession's job-site predicate reads that holder
 * each time it is tested, so it matches nothing until the POI registration has run.
 */
package net.mcreator.tvdu.init;

import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TvduModVillagerProfessions {
	/**
	 * Must be declared before WITCH_TRADER: static initialisers run top to bottom, and
	 * registerProfession writes to this map.
	 */
	private static final Map<String, ProfessionPoiType> POI_TYPES = new HashMap<>();

	public static final DeferredRegister<VillagerProfession> PROFESSIONS = DeferredRegister.create(Registries.VILLAGER_PROFESSION, "tvdu");

	public static final RegistryObject<VillagerProfession> WITCH_TRADER = registerProfession("witch_trader", () -> TvduModBlocks.SALT_CIRCLE.get(), () -> BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("entity.villager.work_librarian")));

	private static RegistryObject<VillagerProfession> registerProfession(String name, Supplier<Block> poiTypeBlock, Supplier<SoundEvent> workSound) {
		// The holder starts null and is filled in by registerProfessionPointsOfInterest.
		POI_TYPES.put(name, new ProfessionPoiType(poiTypeBlock, null));

		return PROFESSIONS.register(name, () -> {
			// This one predicate serves as both the held and the acquirable job-site check. If the
			// POI was skipped, poiType stays null and the predicate is always false.
			Predicate<Holder<PoiType>> heldJobSiteCheck = poiHolder -> POI_TYPES.get(name).poiType != null && poiHolder.value() == POI_TYPES.get(name).poiType.value();
			return new VillagerProfession("tvdu:" + name, heldJobSiteCheck, heldJobSiteCheck, ImmutableSet.of(), ImmutableSet.of(), workSound.get());
		});
	}

	@SubscribeEvent
	public static void registerProfessionPointsOfInterest(RegisterEvent event) {
		event.register(Registries.POINT_OF_INTEREST_TYPE, helper -> {
			// RegisterEvent fires once per registry; event.register runs this callback only for
			// the POI type registry.
			for (Map.Entry<String, ProfessionPoiType> entry : POI_TYPES.entrySet()) {
				Block poiBlock = entry.getValue().block.get();
				String profName = entry.getKey();

				Optional<Holder<PoiType>> existingPoiType = PoiTypes.forState(poiBlock.defaultBlockState());
				// A block state can back only one POI type, so a block already claimed elsewhere
				// is logged and skipped instead of registered twice.
				if (existingPoiType.isPresent()) {
					TvduMod.LOGGER.error("Skipping villager profession " + profName + " that uses POI block " + poiBlock + " that is already in use by " + existingPoiType);
					continue;
				}

				// Covers every state of the block, with one ticket (one villager per site) and a
				// search range of 1.
				PoiType poiType = new PoiType(ImmutableSet.copyOf(poiBlock.getStateDefinition().getPossibleStates()), 1, 1);
				helper.register(new ResourceLocation("tvdu", profName), poiType);
				entry.getValue().poiType = BuiltInRegistries.POINT_OF_INTEREST_TYPE.wrapAsHolder(poiType);
			}
		});
	}

	private static class ProfessionPoiType {
		final Supplier<Block> block;
		Holder<PoiType> poiType;

		ProfessionPoiType(Supplier<Block> poiTypeBlock, Holder<PoiType> poiType) {
			this.block = poiTypeBlock;
			this.poiType = poiType;
		}
	}
}
