// Stand-in for Minecraft's MenuType (not the real one): a menu factory (Forge's IContainerFactory takes the extra data), with the six vanilla chest types.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuType<T extends AbstractContainerMenu> {
	public static final MenuType<ChestMenu> f_39957_ = m_39988_("generic_9x1", (id, inventory) -> new ChestMenu(MenuType.f_39957_, id, inventory, new SimpleContainer(9), 1));
	public static final MenuType<ChestMenu> f_39958_ = m_39988_("generic_9x2", (id, inventory) -> new ChestMenu(MenuType.f_39958_, id, inventory, new SimpleContainer(18), 2));
	public static final MenuType<ChestMenu> f_39959_ = m_39988_("generic_9x3", (id, inventory) -> new ChestMenu(MenuType.f_39959_, id, inventory, new SimpleContainer(27), 3));
	public static final MenuType<ChestMenu> f_39960_ = m_39988_("generic_9x4", (id, inventory) -> new ChestMenu(MenuType.f_39960_, id, inventory, new SimpleContainer(36), 4));
	public static final MenuType<ChestMenu> f_39961_ = m_39988_("generic_9x5", (id, inventory) -> new ChestMenu(MenuType.f_39961_, id, inventory, new SimpleContainer(45), 5));
	public static final MenuType<ChestMenu> f_39962_ = m_39988_("generic_9x6", (id, inventory) -> new ChestMenu(MenuType.f_39962_, id, inventory, new SimpleContainer(54), 6));
	private final MenuType.MenuSupplier<T> constructor;

	private static <T extends AbstractContainerMenu> MenuType<T> m_39988_(String name, MenuType.MenuSupplier<T> constructor) {
		MenuType<T> type = new MenuType<>(constructor);
		ForgeRegistries.MENU_TYPES.register(new ResourceLocation(name), type);
		return type;
	}

	/**
	 * Takes only the supplier in this stub, while Minecraft's MenuType constructor also takes the
	 * set of feature flags the menu type needs.
	 */
	public MenuType(MenuType.MenuSupplier<T> constructor) {
		this.constructor = constructor;
	}

	public T m_39985_(int id, Inventory inventory) {
		return constructor.m_39994_(id, inventory);
	}

	public T create(int id, Inventory inventory, FriendlyByteBuf extraData) {
		if (constructor instanceof IContainerFactory<T> factory)
			return factory.create(id, inventory, extraData);
		return m_39985_(id, inventory);
	}

	public interface MenuSupplier<T extends AbstractContainerMenu> {
		T m_39994_(int id, Inventory inventory);
	}
}
