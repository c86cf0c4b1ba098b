// Stand-in for Minecraft's ItemStack (not the real one): keeps item, count and tag (damage, name, enchantments live in the tag as in the game) and routes uses to the item; no rendering.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
	public static final ItemStack EMPTY = f_41583_;
	private final Item item;
	private int count;
	private CompoundTag tag;
	private ICapabilityProvider capabilities;
	private boolean capabilitiesRead;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this(item, count, null);
	}

	public ItemStack(ItemLike item, int count, CompoundTag capNBT) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
		if (this.item != null && this.item.m_41463_())
			this.m_41721_(this.m_41773_());
	}

	private ItemStack(CompoundTag saved) {
		this.item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
		this.count = saved.m_128445_("Count");
		if (saved.m_128425_("tag", 10))
			this.tag = saved.m_128469_("tag").m_6426_();
	}

	public static ItemStack m_41712_(CompoundTag saved) {
		try {
			return new ItemStack(saved);
		} catch (RuntimeException e) {
			return f_41583_;
		}
	}

	public static ItemStack of(CompoundTag saved) {
		return m_41712_(saved);
	}

	public boolean m_41619_() {
		return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
	}

	public boolean isEmpty() {
		return m_41619_();
	}

	public Item m_41720_() {
		return m_41619_() ? Items.f_41852_ : item;
	}

	public Item getItem() {
		return m_41720_();
	}

	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	public void m_41764_(int count) {
		this.count = count;
	}

	public void setCount(int count) {
		m_41764_(count);
	}

	public void m_41769_(int amount) {
		m_41764_(this.count + amount);
	}

	public void grow(int amount) {
		m_41769_(amount);
	}

	public void m_41774_(int amount) {
		m_41769_(-amount);
	}

	public void shrink(int amount) {
		m_41774_(amount);
	}

	public ItemStack m_41620_(int amount) {
		int taken = Math.min(amount, m_41613_());
		ItemStack part = m_255036_(taken);
		m_41774_(taken);
		return part;
	}

	public ItemStack split(int amount) {
		return m_41620_(amount);
	}

	public boolean m_150930_(Item other) {
		return m_41720_() == other;
	}

	public boolean is(Item other) {
		return m_150930_(other);
	}

	public boolean m_204117_(TagKey<Item> tag) {
		return Item.isIn(m_41720_(), tag);
	}

	public boolean is(TagKey<Item> tag) {
		return m_204117_(tag);
	}

	public ItemStack m_41777_() {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		if (tag != null)
			copy.tag = tag.m_6426_();
		return copy;
	}

	public ItemStack copy() {
		return m_41777_();
	}

	public ItemStack m_255036_(int count) {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = m_41777_();
		copy.m_41764_(count);
		return copy;
	}

	public ItemStack copyWithCount(int count) {
		return m_255036_(count);
	}

	public static boolean m_41728_(ItemStack a, ItemStack b) {
		if (a.m_41619_() && b.m_41619_())
			return true;
		return !a.m_41619_() && !b.m_41619_() && a.m_41613_() == b.m_41613_() && m_150942_(a, b);
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return m_41728_(a, b);
	}

	public static boolean m_41656_(ItemStack a, ItemStack b) {
		return a.m_150930_(b.m_41720_());
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return m_41656_(a, b);
	}

	public static boolean m_150942_(ItemStack a, ItemStack b) {
		if (!a.m_150930_(b.m_41720_()))
			return false;
		if (a.m_41619_() && b.m_41619_())
			return true;
		return java.util.Objects.equals(a.tag, b.tag);
	}

	public CompoundTag m_41739_(CompoundTag out) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
		out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
		out.m_128344_("Count", (byte) count);
		if (tag != null)
			out.m_128365_("tag", tag.m_6426_());
		return out;
	}

	public CompoundTag save(CompoundTag out) {
		return m_41739_(out);
	}

	public CompoundTag serializeNBT() {
		return m_41739_(new CompoundTag());
	}

	public int m_41741_() {
		return m_41720_().getMaxStackSize(this);
	}

	public int getMaxStackSize() {
		return m_41741_();
	}

	public boolean m_41753_() {
		return m_41741_() > 1 && (!m_41763_() || !m_41768_());
	}

	public boolean m_41763_() {
		return !m_41619_() && m_41720_().isDamageable(this) && (tag == null || !tag.m_128471_("Unbreakable"));
	}

	public boolean isDamageableItem() {
		return m_41763_();
	}

	public boolean m_41768_() {
		return m_41763_() && m_41773_() > 0;
	}

	public int m_41773_() {
		return tag == null ? 0 : tag.m_128451_("Damage");
	}

	public int getDamageValue() {
		return m_41773_();
	}

	public void m_41721_(int damage) {
		m_41784_().m_128405_("Damage", Math.max(0, damage));
	}

	public void setDamageValue(int damage) {
		m_41721_(damage);
	}

	public int m_41776_() {
		return m_41720_().getMaxDamage(this);
	}

	public int getMaxDamage() {
		return m_41776_();
	}

	public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
		if (!m_41763_())
			return false;
		if (amount > 0) {
			int unbreaking = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this);
			int ignored = 0;
			for (int i = 0; unbreaking > 0 && i < amount; i++)
				if (!(m_41720_() instanceof ArmorItem && random.m_188501_() < 0.6F) && random.m_188503_(unbreaking + 1) > 0)
					ignored++;
			amount -= ignored;
			if (amount <= 0)
				return false;
		}
		int damage = m_41773_() + amount;
		m_41721_(damage);
		return damage >= m_41776_();
	}

	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (entity.m_9236_().m_5776_() || entity instanceof Player player && player.m_150110_().f_35937_ || !m_41763_())
			return;
		if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
			onBroken.accept(entity);
			m_41774_(1);
			m_41721_(0);
		}
	}

	public boolean m_41782_() {
		return !m_41619_() && tag != null && !tag.m_128456_();
	}

	public boolean hasTag() {
		return m_41782_();
	}

	public CompoundTag m_41783_() {
		return tag;
	}

	public CompoundTag getTag() {
		return m_41783_();
	}

	public CompoundTag m_41784_() {
		if (tag == null)
			m_41751_(new CompoundTag());
		return tag;
	}

	public CompoundTag getOrCreateTag() {
		return m_41784_();
	}

	public void m_41751_(CompoundTag tag) {
		this.tag = tag;
		if (m_41720_().m_41463_())
			m_41721_(m_41773_());
	}

	public void setTag(CompoundTag tag) {
		m_41751_(tag);
	}

	public CompoundTag m_41698_(String key) {
		if (tag != null && tag.m_128425_(key, 10))
			return tag.m_128469_(key);
		CompoundTag element = new CompoundTag();
		m_41700_(key, element);
		return element;
	}

	public CompoundTag m_41737_(String key) {
		return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
	}

	public void m_41749_(String key) {
		if (tag != null && tag.m_128441_(key)) {
			tag.m_128473_(key);
			if (tag.m_128456_())
				tag = null;
		}
	}

	public void m_41700_(String key, net.minecraft.nbt.Tag value) {
		m_41784_().m_128365_(key, value);
	}

	public Component m_41786_() {
		CompoundTag display = m_41737_("display");
		if (display != null && display.m_128425_("Name", 8)) {
			Component name = Component.Serializer.m_130701_(display.m_128461_("Name"));
			if (name != null)
				return name;
		}
		return m_41720_().m_7626_(this);
	}

	public Component getHoverName() {
		return m_41786_();
	}

	public ItemStack m_41714_(Component name) {
		CompoundTag display = m_41698_("display");
		if (name != null)
			display.m_128359_("Name", Component.Serializer.m_130703_(name));
		else
			display.m_128473_("Name");
		return this;
	}

	public ItemStack setHoverName(Component name) {
		return m_41714_(name);
	}

	public boolean m_41788_() {
		CompoundTag display = m_41737_("display");
		return display != null && display.m_128425_("Name", 8);
	}

	public boolean hasCustomHoverName() {
		return m_41788_();
	}

	public Component m_41611_() {
		return Component.m_237113_("[").m_7220_(m_41786_()).m_130946_("]");
	}

	public Component getDisplayName() {
		return m_41611_();
	}

	public Rarity m_41791_() {
		return m_41720_().m_41460_(this);
	}

	public Rarity getRarity() {
		return m_41791_();
	}

	public boolean m_41792_() {
		return m_41720_().m_8120_(this) && !m_41793_();
	}

	public boolean m_41793_() {
		return tag != null && tag.m_128425_("Enchantments", 9) && !tag.m_128437_("Enchantments", 10).isEmpty();
	}

	public ListTag m_41785_() {
		return tag != null ? tag.m_128437_("Enchantments", 10) : new ListTag();
	}

	public void m_41663_(Enchantment enchantment, int level) {
		CompoundTag t = m_41784_();
		if (!t.m_128425_("Enchantments", 9))
			t.m_128365_("Enchantments", new ListTag());
		t.m_128437_("Enchantments", 10).add(EnchantmentHelper.m_182443_(EnchantmentHelper.m_182432_(enchantment), level));
	}

	public void enchant(Enchantment enchantment, int level) {
		m_41663_(enchantment, level);
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		return m_41720_().getEnchantmentLevel(this, enchantment);
	}

	public InteractionResult m_41661_(UseOnContext context) {
		return m_41720_().m_6225_(context);
	}

	public InteractionResult useOn(UseOnContext context) {
		return m_41661_(context);
	}

	public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) {
		return m_41720_().m_6880_(this, player, target, hand);
	}

	public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
		return m_41720_().m_7203_(level, player, hand);
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return m_41682_(level, player, hand);
	}

	public ItemStack m_41671_(Level level, LivingEntity entity) {
		return m_41720_().m_5922_(this, level, entity);
	}

	public UseAnim m_41780_() {
		return m_41720_().m_6164_(this);
	}

	public boolean m_41735_(BlockState state) {
		return m_41720_().isCorrectToolForDrops(this, state);
	}

	public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
		m_41720_().m_6883_(this, level, entity, slot, selected);
	}

	public boolean m_41614_() {
		return m_41720_().isEdible();
	}

	public boolean isEdible() {
		return m_41614_();
	}

	public net.minecraft.world.food.FoodProperties getFoodProperties(LivingEntity entity) {
		return m_41720_().getFoodProperties(this, entity);
	}

	public ItemStack getCraftingRemainingItem() {
		return m_41720_().getCraftingRemainingItem(this);
	}

	public boolean hasCraftingRemainingItem() {
		return m_41720_().hasCraftingRemainingItem(this);
	}

	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
		if (!capabilitiesRead && !m_41619_()) {
			capabilitiesRead = true;
			capabilities = m_41720_().initCapabilities(this, null);
		}
		return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability, side);
	}

	public <T> LazyOptional<T> getCapability(Capability<T> capability) {
		return getCapability(capability, null);
	}

	@Override
	public String toString() {
		return m_41613_() + " " + m_41720_();
	}
}
