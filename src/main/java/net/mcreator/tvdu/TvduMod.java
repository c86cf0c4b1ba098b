/*
 * Starts the mod with id tvdu. The constructor attaches each init class's REGISTRY and the
 * villager PROFESSIONS to the mod event bus, then runs the register and initialize calls of the
 * config and network classes. One SimpleChannel, PACKET_HANDLER, carries the mod's packets. Other
 * code adds packet types through addNetworkMessage, which numbers them from a static counter, so
 * the order of those calls fixes each type's id.
 */
package net.mcreator.tvdu;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.LogManager;

import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.IEventBus;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.FriendlyByteBuf;

import net.mcreator.tvdu.sacrifice.SacrificeConfig;
import net.mcreator.tvdu.ritual.RitualNetwork;
import net.mcreator.tvdu.rework.JourneyNetwork;
import net.mcreator.tvdu.otherside.OthersideNetwork;
import net.mcreator.tvdu.network.RemoteVisionNetwork;
import net.mcreator.tvdu.init.TvduModVillagerProfessions;
import net.mcreator.tvdu.init.TvduModTabs;
import net.mcreator.tvdu.init.TvduModSounds;
import net.mcreator.tvdu.init.TvduModPotions;
import net.mcreator.tvdu.init.TvduModParticleTypes;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.init.TvduModMenus;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModFluids;
import net.mcreator.tvdu.init.TvduModFluidTypes;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModEnchantments;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.mcreator.tvdu.config.RarityConfig;
import net.mcreator.tvdu.artifact.ArtifactConfig;
import net.mcreator.tvdu.animation.AnimationNetwork;
import net.mcreator.tvdu.abilities.SpeciesAbilityNetwork;

import java.util.function.Supplier;
import java.util.function.Function;
import java.util.function.BiConsumer;

/**
 * The annotation value is the mod id and equals MODID below; Forge constructs this class when it
 * loads the mod, which is what runs every registration in the constructor.
 */
@Mod("tvdu")
public class TvduMod {
	public static final Logger LOGGER = LogManager.getLogger(TvduMod.class);
	public static final String MODID = "tvdu";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * The channel is named tvdu:tvdu, and the version supplier and both acceptance checks all
	 * compare against "1", so the two ends accept each other on this channel only when each
	 * reports exactly that string.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next id to hand out; it starts at 0 and only grows, by one for each addNetworkMessage call.
	 */
	private static int messageID = 0;

	/**
	 * Content registries are attached first, then the three config register calls, then the
	 * networks; only the last three calls receive the bus.
	 */
	public TvduMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		TvduModSounds.REGISTRY.register(bus);
		TvduModBlocks.REGISTRY.register(bus);
		TvduModFluids.REGISTRY.register(bus);
		TvduModFluidTypes.REGISTRY.register(bus);
		TvduModBlockEntities.REGISTRY.register(bus);
		TvduModItems.REGISTRY.register(bus);
		TvduModEntities.REGISTRY.register(bus);
		TvduModEnchantments.REGISTRY.register(bus);
		TvduModTabs.REGISTRY.register(bus);
		TvduModMobEffects.REGISTRY.register(bus);
		TvduModPotions.REGISTRY.register(bus);
		TvduModParticleTypes.REGISTRY.register(bus);
		TvduModMenus.REGISTRY.register(bus);
		TvduModVillagerProfessions.PROFESSIONS.register(bus);
		ArtifactConfig.register();
		RarityConfig.register();
		SacrificeConfig.register();
		SpeciesAbilityNetwork.register();
		RitualNetwork.register();
		JourneyNetwork.register();
		AnimationNetwork.initialize(bus);
		RemoteVisionNetwork.initialize(bus);
		OthersideNetwork.initialize(bus);
	}

	/**
	 * Registers one packet type under the counter's current value, for example ids 0, 1 and 2 for
	 * the first three calls. Calling it twice for the same class gives that class two ids.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		// The counter moves only after registerMessage returns, so a registration that throws does
		// not use up an id.
		messageID++;
	}
}
