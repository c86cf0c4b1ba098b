/*
 * Hands loot in the mod's own loot-table containers over to Lootr, when that mod is loaded, so
 * each player gets a separate inventory. Lootr is reached only by reflection: its API class and
 * interfaces are looked up by name and implemented with dynamic proxies, so nothing here links
 * against it. A successful open stores an inventory id and a managed flag in the block entity's
 * persistent data, which managed then reports. A failed lookup sets a bypass flag instead, and
 * managed checks that flag first.
 */
package net.mcreator.tvdu.artifact;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.UUID;
import java.util.function.IntSupplier;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class LootrCompatibility {
	/**
	 * Set on the first failure, so the warning is logged once per run rather than once per
	 * container.
	 */
	private static boolean reported;

	/* Whether this container's loot is handed out per player by Lootr. */
	public static boolean managed(RandomizableContainerBlockEntity be) {
		if (!ModList.get().isLoaded("lootr")) return false;
		if (be.getPersistentData().m_128471_("tvdu_lootr_bypass")) return false;
		if (be.getPersistentData().m_128471_("tvdu_lootr_managed")) return true;
		if (!be.m_58900_().m_204336_(BlockTags.create(new ResourceLocation("tvdu:lootr_containers")))) return false;
		var saved = be.m_187480_();
		var table = ResourceLocation.m_135820_(saved.m_128461_("LootTable"));
		// A container only qualifies while its loot is unrolled: it needs a tvdu-namespace table
		// and an empty saved Items list of compounds (type 10).
		return table != null && table.m_135827_().equals("tvdu") && saved.m_128437_("Items", 10).isEmpty();
	}
	/**
	 * Highest priority, so this runs before other right-click handlers can open the vanilla
	 * container.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void open(PlayerInteractEvent.RightClickBlock e) {
		if (!ModList.get().isLoaded("lootr") || !(e.getEntity() instanceof ServerPlayer p)) return;
		// Sneaking with an item in either hand is left alone, so that item can be used on the
		// block.
		if (p.m_6144_() && (!p.m_21205_().m_41619_() || !p.m_21206_().m_41619_())) return;
		var tile = p.m_9236_().m_7702_(e.getPos());
		if (!(tile instanceof RandomizableContainerBlockEntity be)) return;
		var blockId = ForgeRegistries.BLOCKS.getKey(be.m_58900_().m_60734_());
		if (blockId == null || !blockId.m_135827_().equals("tvdu")) return;
		if (!be.m_58900_().m_204336_(BlockTags.create(new ResourceLocation("tvdu:lootr_containers")))) return;
		var nbt = be.m_187480_();
		var table = ResourceLocation.m_135820_(nbt.m_128461_("LootTable"));
		if (table == null || !table.m_135827_().equals("tvdu") || !nbt.m_128437_("Items", 10).isEmpty()) return;
		int slots = be.m_6643_();
		// Only one to six rows of nine are handled. size rounds up to whole rows: 5 slots gives
		// (5+8)/9*9 = 9, and 27 stays 27. Any difference between size and slots means padding is
		// needed.
		if (slots < 1 || slots > 54) return;
		int size = ((slots + 8) / 9) * 9;
		try {
			var api = Class.forName("noobanidus.mods.lootr.api.LootrAPI");
			var fillerType = Class.forName("noobanidus.mods.lootr.api.LootFiller");
			// Filler proxy: when Lootr asks for loot, it rolls the table into the player's
			// container. The block centre is the origin, the player is the entity and supplies
			// luck, and the seed is the one Lootr derives from the stored seed. The Object methods
			// are answered so the proxy behaves in hash-based collections, and every other call
			// returns null.
			var filler = Proxy.newProxyInstance(fillerType.getClassLoader(), new Class[] {fillerType}, (proxy, method, args) -> {
				if (method.getName().equals("unpackLootTable")) {
					var player = (ServerPlayer) args[0];
					var inventory = (Container) args[1];
					var loot = (ResourceLocation) args[2];
					long seed = (Long) args[3];
					var params = new LootParams.Builder(player.m_284548_()).m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(be.m_58899_())).m_287286_(LootContextParams.f_81455_, player).m_287239_(player.m_36336_()).m_287235_(LootContextParamSets.f_81411_);
					long personalSeed = (Long) api.getMethod("getLootSeed", Long.TYPE).invoke(null, seed);
					player.f_8924_.m_278653_().m_278676_(loot).m_287188_(inventory, params, personalSeed);
					return null;
				}
				if (method.getName().equals("toString")) return "TVDU Lootr filler";
				if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
				if (method.getName().equals("equals")) return proxy == args[0];
				return null;
			});
			var persistent = be.getPersistentData();
			// The id is reused once stored, so reopening finds the same per-player inventories; a
			// fresh UUID is saved only after Lootr returns a menu.
			var id = persistent.m_128403_("tvdu_lootr_id") ? persistent.m_128342_("tvdu_lootr_id") : UUID.randomUUID();
			// Argument order is level, id, position, player, slot count, title, filler, table,
			// seed; the suppliers capture values read at this click.
			Object[] arguments = new Object[] {p.m_9236_(), id, be.m_58899_(), p, (IntSupplier) () -> slots, (Supplier<Component>) be::m_5446_, filler, (Supplier<ResourceLocation>) () -> table, (LongSupplier) () -> nbt.m_128454_("LootTableSeed")};
			// With a partial last row, a tenth argument supplies a MenuBuilder whose build call
			// returns LootrMenus.padded.
			if (size != slots) {
				var builderType = Class.forName("noobanidus.mods.lootr.api.MenuBuilder");
				var builder = Proxy.newProxyInstance(builderType.getClassLoader(), new Class[] {builderType}, (proxy, method, args) -> {
					if (method.getName().equals("build")) return LootrMenus.padded((Integer) args[0], (Inventory) args[1], (Container) args[2]);
					if (method.getName().equals("toString")) return "TVDU Lootr padded menu";
					if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
					if (method.getName().equals("equals")) return proxy == args[0];
					return null;
				});
				arguments = Arrays.copyOf(arguments, 10);
				arguments[9] = builder;
			}
			int argumentCount = arguments.length;
			// The overload is chosen by argument count and by an IntSupplier fifth parameter,
			// matching the arrays built above.
			var factory = Arrays.stream(api.getMethods())
				.filter(m -> m.getName().equals("getInventory") && m.getParameterCount() == argumentCount && m.getParameterTypes()[4] == IntSupplier.class)
				.findFirst().orElseThrow();
			var inventory = factory.invoke(null, arguments);
			if (!(inventory instanceof MenuProvider provider)) throw new ReflectiveOperationException("Lootr did not return a menu provider");
			persistent.m_128362_("tvdu_lootr_id", id);
			persistent.m_128379_("tvdu_lootr_managed", true);
			// Marks the block entity changed so the stored id and flag are saved.
			be.m_6596_();
			p.m_5893_(provider);
			e.setCanceled(true);
			e.setCancellationResult(InteractionResult.SUCCESS);
		} catch (ReflectiveOperationException | LinkageError failure) {
			/* Leave this container to vanilla handling from now on. */
			be.getPersistentData().m_128379_("tvdu_lootr_bypass", true);
			be.m_6596_();
			if (!reported) {
				reported = true;
				TvduMod.LOGGER.warn("TVDU Lootr API unavailable; retaining normal containers", failure);
			}
		}
	}
}
