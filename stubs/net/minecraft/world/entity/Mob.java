// Stand-in for Minecraft's Mob (not the real one): keeps goals (run by its server tick unless it has no AI: the target selector, then the goal selector), target (posting LivingChangeTargetEvent), hand and armour items, no-AI and persistence flags, brain memories; navigation and look control do nothing.
package net.minecraft.world.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
	public final GoalSelector f_21345_ = new GoalSelector();
	public final GoalSelector f_21346_ = new GoalSelector();
	protected int f_21364_;
	protected PathNavigation f_21344_;
	protected LookControl f_21365_;
	private final Brain<?> brain = new Brain<>();
	private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
	private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
	protected final float[] f_21347_ = new float[2];
	protected final float[] f_21348_ = new float[4];
	private LivingEntity target;
	private boolean persistenceRequired;
	private boolean noAi;
	private boolean leftHanded;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_21344_ = new PathNavigation(this, level);
		this.f_21365_ = new LookControl(this);
		Arrays.fill(f_21347_, 0.085F);
		Arrays.fill(f_21348_, 0.085F);
		if (level != null && !level.m_5776_())
			m_8099_();
	}

	protected void m_8099_() {}

	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
	}

	public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
		BlockPos below = pos.m_7495_();
		// The real rule asks whether the block below is a valid spawn for this type; this stub
		// accepts any block that is not air, or any spawn by a spawner.
		return reason == MobSpawnType.SPAWNER || !level.m_8055_(below).m_60795_();
	}

	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
		// The real method also adds a random permanent follow-range modifier; this stub only rolls
		// handedness.
		leftHanded = level.m_213780_().m_188501_() < 0.05F;
		return data;
	}
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) { return m_6518_(level, difficulty, reason, data, tag); }

	public PathNavigation m_21573_() { return f_21344_; }
	public PathNavigation getNavigation() { return m_21573_(); }
	public LookControl m_21563_() { return f_21365_; }
	@SuppressWarnings("unchecked")
	public Brain<?> m_6274_() { return brain; }

	public LivingEntity m_5448_() { return target; }
	public LivingEntity getTarget() { return m_5448_(); }
	public void m_6710_(LivingEntity target) {
		LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
		if (!MinecraftForge.EVENT_BUS.post(event))
			this.target = event.getNewTarget();
	}
	public void setTarget(LivingEntity target) { m_6710_(target); }
	public boolean m_21525_() { return noAi; }
	public void m_21557_(boolean noAi) { this.noAi = noAi; }
	public void m_21530_() { this.persistenceRequired = true; }
	public void checkDespawn() {
		if (m_9236_().m_46791_() == net.minecraft.world.Difficulty.PEACEFUL && m_8028_())
			m_146870_();
	}
	protected boolean m_8028_() { return false; }
	@Override
	public HumanoidArm m_5737_() { return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT; }

	@Override
	public final InteractionResult m_6096_(Player player, InteractionHand hand) {
		if (!m_6084_())
			return InteractionResult.PASS;
		return m_6071_(player, hand);
	}
	protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

	@Override
	public boolean m_7327_(Entity target) {
		// Damage here is the attack-damage attribute alone; the real attack also adds enchantment
		// bonus, knockback and fire aspect.
		float damage = (float) m_21133_(Attributes.f_22281_);
		boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
		if (hurt)
			m_21335_(target);
		return hurt;
	}

	@Override
	public Iterable<ItemStack> m_6167_() { return handItems; }
	@Override
	public Iterable<ItemStack> m_6168_() { return armorItems; }
	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems.get(slot.m_20749_()) : armorItems.get(slot.m_20749_());
	}
	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		if (slot.m_20743_() == EquipmentSlot.Type.HAND)
			handItems.set(slot.m_20749_(), stack);
		else
			armorItems.set(slot.m_20749_(), stack);
	}
	@Override
	protected void m_5907_() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = m_6844_(slot);
			float chance = slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21347_[slot.m_20749_()] : f_21348_[slot.m_20749_()];
			// This stub drops only stacks whose chance is above 1; the real Mob also rolls the
			// chance, scaled by looting, when recently hit, and skips vanishing-cursed items.
			if (!stack.m_41619_() && chance > 1.0F) {
				m_19983_(stack);
				m_8061_(slot, ItemStack.f_41583_);
			}
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		if (m_6084_() && !m_21525_() && m_9236_() != null && !m_9236_().m_5776_())
			m_6140_();
	}
	/**
	 * The real step also ticks sensing, navigation and the move, look and jump controls.
	 */
	protected void m_6140_() {
		f_21346_.m_25373_();
		f_21345_.m_25373_();
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("PersistenceRequired", persistenceRequired);
		tag.m_128365_("ArmorItems", saveItems(armorItems));
		tag.m_128365_("HandItems", saveItems(handItems));
		tag.m_128379_("LeftHanded", leftHanded);
		if (noAi)
			tag.m_128379_("NoAI", true);
	}
	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		persistenceRequired = tag.m_128471_("PersistenceRequired");
		loadItems(tag.m_128437_("ArmorItems", 10), armorItems);
		loadItems(tag.m_128437_("HandItems", 10), handItems);
		leftHanded = tag.m_128471_("LeftHanded");
		noAi = tag.m_128471_("NoAI");
	}
	private static ListTag saveItems(NonNullList<ItemStack> items) {
		ListTag list = new ListTag();
		for (ItemStack stack : items)
			list.add(stack.m_41739_(new CompoundTag()));
		return list;
	}
	private static void loadItems(ListTag list, NonNullList<ItemStack> items) {
		for (int i = 0; i < Math.min(list.size(), items.size()); i++)
			items.set(i, ItemStack.m_41712_(list.m_128728_(i)));
	}
}
