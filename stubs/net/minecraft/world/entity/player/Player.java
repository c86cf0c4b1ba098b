// Stand-in for Minecraft's Player (not the real one): keeps profile, inventory, menus, food (ticked), abilities, experience, cooldowns and the messages it receives (in a list); attacks, drops items, picks up touching items and posts Forge's player tick and attack events. No movement.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu f_36095_;
	public final InventoryMenu inventoryMenu;
	// containerMenu is the official name of f_36096_: kept in step where the stand-in writes it.
	public AbstractContainerMenu f_36096_, containerMenu;
	protected net.minecraft.world.inventory.PlayerEnderChestContainer f_36094_ = new net.minecraft.world.inventory.PlayerEnderChestContainer();
	protected FoodData f_36097_ = new FoodData();
	private final Abilities abilities = new Abilities();
	public int f_36078_;
	public int f_36079_;
	public float f_36080_;
	private final ItemCooldowns cooldowns;
	private final GameProfile gameProfile;
	private final List<Component> receivedMessages = new ArrayList<>();

	public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
		super(EntityType.f_20532_, level);
		m_20084_(profile.getId());
		this.gameProfile = profile;
		this.f_36095_ = this.inventoryMenu = new InventoryMenu(this.inventory, level == null || !level.m_5776_(), this);
		this.f_36096_ = this.containerMenu = this.f_36095_;
		this.cooldowns = m_7913_();
		m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1, pos.m_123343_() + 0.5D, yRot, 0.0F);
	}

	protected ItemCooldowns m_7913_() { return new ItemCooldowns(); }

	public static AttributeSupplier.Builder m_36340_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1F).m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
	}
	public static AttributeSupplier.Builder createAttributes() { return m_36340_(); }

	// A player's eyes are at 1.62 standing, whatever its box (lower when crouching, swimming or asleep).
	@Override
	public float m_20192_() {
		return switch (m_20089_()) {
			case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4F;
			case CROUCHING -> 1.27F;
			case SLEEPING -> 0.2F;
			default -> 1.62F;
		};
	}

	public GameProfile m_36316_() { return gameProfile; }
	public GameProfile getGameProfile() { return m_36316_(); }
	@Override
	public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }
	/**
	 * Here a custom name wins over the profile name, and no team prefix, colour or hover text is
	 * added, unlike the game.
	 */
	@Override
	public Component m_5446_() { return m_7770_() != null ? m_7770_() : m_7755_(); }
	@Override
	public String m_6302_() { return gameProfile.getName(); }
	public Scoreboard m_36329_() { return m_9236_().m_6188_(); }

	// inventory and menus
	public Inventory m_150109_() { return inventory; }
	public Inventory getInventory() { return m_150109_(); }
	public void m_6915_() { this.f_36096_ = this.containerMenu = this.f_36095_; }
	public void closeContainer() { m_6915_(); }
	protected void m_6263_() {}
	public java.util.OptionalInt m_5893_(net.minecraft.world.MenuProvider provider) { return java.util.OptionalInt.empty(); }

	public net.minecraft.world.inventory.PlayerEnderChestContainer m_36327_() { return f_36094_; }
	@Override
	public Iterable<ItemStack> m_6167_() { return List.of(inventory.m_36056_(), inventory.f_35976_.get(0)); }
	@Override
	public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }
	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		if (slot == EquipmentSlot.MAINHAND)
			return inventory.m_36056_();
		if (slot == EquipmentSlot.OFFHAND)
			return inventory.f_35976_.get(0);
		return inventory.f_35975_.get(slot.m_20749_());
	}
	/**
	 * This stub only stores the stack. The game also runs its equip handling, such as the equip
	 * sound, on each change.
	 */
	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND)
			inventory.f_35974_.set(inventory.f_35977_, stack);
		else if (slot == EquipmentSlot.OFFHAND)
			inventory.f_35976_.set(0, stack);
		else
			inventory.f_35975_.set(slot.m_20749_(), stack);
	}
	/**
	 * Always the right arm here. The game reads the player's main-hand setting.
	 */
	@Override
	public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

	// drops
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
		captureDrops(new ArrayList<>());
		ItemEntity item = m_7197_(stack, false, includeThrower);
		captureDrops(null);
		if (item == null)
			return null;
		ItemTossEvent event = new ItemTossEvent(item, this);
		if (MinecraftForge.EVENT_BUS.post(event))
			return null;
		if (!m_9236_().m_5776_())
			m_9236_().m_7967_(event.getEntity());
		return event.getEntity();
	}
	public ItemEntity drop(ItemStack stack, boolean includeThrower) { return m_36176_(stack, includeThrower); }
	/**
	 * With dropAround false, the item goes straight along the look vector. It gets neither the
	 * game's random spread nor the client arm swing.
	 */
	public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrower) {
		if (stack.m_41619_())
			return null;
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
		item.m_32010_(40);
		if (includeThrower)
			item.m_266426_(m_20148_());
		if (dropAround) {
			float f = m_217043_().m_188501_() * 0.5F, f1 = m_217043_().m_188501_() * ((float) Math.PI * 2F);
			item.m_20334_(-Math.sin(f1) * f, 0.2D, Math.cos(f1) * f);
		} else {
			Vec3 look = m_20154_().m_82490_(0.3D);
			item.m_20334_(look.f_82479_, look.f_82480_ + 0.1D, look.f_82481_);
		}
		return item;
	}
	/**
	 * Items with the curse of vanishing are not destroyed before the inventory drops here, unlike
	 * the game.
	 */
	@Override
	protected void m_5907_() {
		super.m_5907_();
		if (!m_9236_().m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46133_))
			inventory.m_36071_();
	}

	// food, abilities, experience, cooldowns
	public FoodData m_36324_() { return f_36097_; }
	public FoodData getFoodData() { return m_36324_(); }
	public boolean m_36391_(boolean canAlwaysEat) { return abilities.f_35934_ || canAlwaysEat || f_36097_.m_38721_(); }
	@Override
	public ItemStack m_5584_(Level level, ItemStack food) {
		f_36097_.m_38712_(food.m_41720_(), food);
		return super.m_5584_(level, food);
	}
	public void m_36399_(float exhaustion) { causeFoodExhaustion(exhaustion); }
	public void causeFoodExhaustion(float exhaustion) {
		if (!abilities.f_35934_ && !m_9236_().m_5776_())
			f_36097_.m_38703_(exhaustion);
	}
	public Abilities m_150110_() { return abilities; }
	public Abilities getAbilities() { return m_150110_(); }
	public void m_6885_() { abilities.sync(); }
	public void onUpdateAbilities() { m_6885_(); }
	public ItemCooldowns m_36335_() { return cooldowns; }
	public ItemCooldowns getCooldowns() { return m_36335_(); }
	public int m_36323_() {
		if (f_36078_ >= 30)
			return 112 + (f_36078_ - 30) * 9;
		return f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
	}
	public void m_6756_(int levels) {
		this.f_36078_ += levels;
		if (this.f_36078_ < 0) {
			this.f_36078_ = 0;
			this.f_36080_ = 0.0F;
			this.f_36079_ = 0;
		}
	}
	/**
	 * Unlike the game, the score is not raised and Forge's experience-change event is not posted,
	 * so no listener can cancel or alter the points.
	 */
	public void m_6749_(int points) {
		this.f_36080_ += (float) points / (float) m_36323_();
		this.f_36079_ = Math.max(0, Math.min(this.f_36079_ + points, Integer.MAX_VALUE));
		while (this.f_36080_ < 0.0F) {
			float f = this.f_36080_ * (float) m_36323_();
			if (this.f_36078_ > 0) {
				m_6756_(-1);
				this.f_36080_ = 1.0F + f / (float) m_36323_();
			} else {
				m_6756_(-1);
				this.f_36080_ = 0.0F;
			}
		}
		while (this.f_36080_ >= 1.0F) {
			this.f_36080_ = (this.f_36080_ - 1.0F) * (float) m_36323_();
			m_6756_(1);
			this.f_36080_ /= (float) m_36323_();
		}
	}

	// messages
	public void m_5661_(Component message, boolean actionBar) { receivedMessages.add(message); }
	public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }
	@Override
	public void m_213846_(Component message) { receivedMessages.add(message); }
	public List<Component> receivedMessages() { return Collections.unmodifiableList(receivedMessages); }

	// game mode
	public abstract boolean m_5833_();
	public boolean isSpectator() { return m_5833_(); }
	public abstract boolean m_7500_();
	public boolean isCreative() { return m_7500_(); }
	public boolean m_36326_() { return abilities.f_35938_; }
	public boolean mayBuild() { return m_36326_(); }
	/**
	 * Only the build ability counts here. The game also lets a player without it place against
	 * blocks that the held stack's adventure-mode CanPlaceOn tag allows.
	 */
	public boolean m_36204_(BlockPos pos, net.minecraft.core.Direction direction, ItemStack stack) { return abilities.f_35938_; }
	public boolean m_36298_(net.minecraft.world.level.block.state.BlockState state) { return !state.m_60834_() || inventory.m_36056_().m_41735_(state); }
	public float m_36336_() { return (float) m_21133_(Attributes.f_22286_); }
	public boolean m_7099_(Player other) {
		net.minecraft.world.scores.Team team = m_5647_();
		net.minecraft.world.scores.Team otherTeam = other.m_5647_();
		return team == null || !team.m_83536_(otherTeam) || team.m_6260_();
	}
	public boolean canHarmPlayer(Player other) { return m_7099_(other); }
	@Override
	public boolean m_6087_() { return !m_5833_(); }

	// combat
	public void m_5706_(Entity target) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
			return;
		if (!target.m_6097_() || target.m_7313_(this))
			return;
		// The held item's modifiers count, as the game keeps them on the attribute while the item is held.
		AttributeInstance attack = m_21051_(Attributes.f_22281_);
		Collection<AttributeModifier> held = m_21205_().m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_);
		held.forEach(attack::m_22118_);
		// Damage is the bare attribute value here, with no attack-cooldown scaling, critical hit,
		// sweep or enchantment bonus as in the game.
		float damage = (float) attack.m_22135_();
		held.forEach(attack::m_22130_);
		if (damage <= 0.0F)
			return;
		boolean hurt = target.m_6469_(m_269291_().m_269075_(this), damage);
		if (!hurt)
			return;
		if (m_20142_() && target instanceof LivingEntity living) {
			living.m_147240_(0.5D, Math.sin(m_146908_() * ((float) Math.PI / 180F)), -Math.cos(m_146908_() * ((float) Math.PI / 180F)));
			m_6858_(false);
		}
		m_21335_(target);
		ItemStack stack = m_21205_();
		if (!m_9236_().m_5776_() && !stack.m_41619_() && target instanceof LivingEntity living) {
			stack.m_41720_().m_7579_(stack, living, this);
			if (stack.m_41619_())
				m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		}
		m_36399_(0.1F);
	}
	public void attack(Entity target) { m_5706_(target); }
	/**
	 * The game rules that turn off drowning, fall, fire and freeze damage are not checked here,
	 * unlike the game.
	 */
	@Override
	public boolean m_6673_(DamageSource source) {
		return super.m_6673_(source) || abilities.f_35934_ && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_) && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_286979_);
	}

	// respawn and sleep
	public static Optional<Vec3> m_36130_(ServerLevel level, BlockPos pos, float angle, boolean forced, boolean keepBlock) {
		// Any non-air block is accepted here. The game wants a bed or a charged respawn anchor and
		// finds a free stand-up spot beside it.
		if (forced || !level.m_8055_(pos).m_60795_())
			return Optional.of(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.1D, pos.m_123343_() + 0.5D));
		return Optional.empty();
	}
	/**
	 * Sleeping follows the pose here. The game tests for a recorded sleeping position.
	 */
	@Override
	public boolean m_5803_() { return m_20089_() == net.minecraft.world.entity.Pose.SLEEPING; }

	// ticking
	@Override
	public void m_8119_() {
		abilities.sync();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		if (m_5833_())
			m_20124_(net.minecraft.world.entity.Pose.STANDING);
		cooldowns.m_41518_();
		super.m_8119_();
		if (!m_9236_().m_5776_())
			f_36097_.m_38710_(this);
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
	@Override
	public void m_8107_() {
		super.m_8107_();
		if (m_21223_() > 0.0F && !m_5833_() && m_9236_() != null) {
			AABB box = m_20191_().m_82377_(1.0D, 0.5D, 1.0D);
			// Every touching experience orb is collected here. The game touches only one randomly
			// chosen orb per tick.
			for (Entity e : m_9236_().m_45933_(this, box))
				if (!e.m_213877_())
					touch(e);
		}
	}
	private void touch(Entity entity) { entity.m_6123_(this); }

	// save and load
	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128365_("Inventory", inventory.m_36026_(new net.minecraft.nbt.ListTag()));
		tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
		tag.m_128350_("XpP", f_36080_);
		tag.m_128405_("XpLevel", f_36078_);
		tag.m_128405_("XpTotal", f_36079_);
		f_36097_.m_38719_(tag);
		abilities.m_35945_(tag);
		tag.m_128365_("EnderItems", saveContainer(f_36094_));
	}
	private static net.minecraft.nbt.ListTag saveContainer(net.minecraft.world.Container container) {
		net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
		for (int i = 0; i < container.m_6643_(); ++i) {
			ItemStack stack = container.m_8020_(i);
			if (!stack.m_41619_()) {
				CompoundTag slot = new CompoundTag();
				slot.m_128344_("Slot", (byte) i);
				list.add(stack.m_41739_(slot));
			}
		}
		return list;
	}
	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		m_20084_(gameProfile.getId());
		inventory.m_36035_(tag.m_128437_("Inventory", 10));
		inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
		f_36080_ = tag.m_128457_("XpP");
		f_36078_ = tag.m_128451_("XpLevel");
		f_36079_ = tag.m_128451_("XpTotal");
		f_36097_.m_38715_(tag);
		abilities.m_35950_(tag);
		if (tag.m_128425_("EnderItems", 9)) {
			f_36094_.m_6211_();
			net.minecraft.nbt.ListTag list = tag.m_128437_("EnderItems", 10);
			for (int i = 0; i < list.size(); ++i) {
				CompoundTag slot = list.m_128728_(i);
				int index = slot.m_128445_("Slot") & 255;
				if (index < f_36094_.m_6643_())
					f_36094_.m_6836_(index, ItemStack.m_41712_(slot));
			}
		}
	}
}
