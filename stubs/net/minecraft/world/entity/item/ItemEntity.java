// Stand-in for Minecraft's ItemEntity (not the real one): keeps the stack, age, pickup delay, thrower and owner; expires after its lifespan and is picked up by a touching player (posting EntityItemPickupEvent). No merging or physics.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.Event;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;
	private int age;
	private int pickupDelay;
	private int health = 5;
	private UUID thrower;
	private UUID target;
	public int lifespan = 6000;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
		m_146922_(m_217043_().m_188501_() * 360.0F);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(level, x, y, z, stack, level.m_213780_().m_188500_() * 0.2D - 0.1D, 0.2D, level.m_213780_().m_188500_() * 0.2D - 0.1D);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
		this(EntityType.f_20461_, level);
		m_6034_(x, y, z);
		m_20334_(dx, dy, dz);
		// Forge's real constructor also takes the lifespan from the stack's own entity lifespan,
		// but here it stays at 6000.
		m_32045_(stack);
	}

	public ItemStack m_32055_() { return item; }
	public ItemStack getItem() { return m_32055_(); }
	public void m_32045_(ItemStack stack) { this.item = stack; }
	public void setItem(ItemStack stack) { m_32045_(stack); }
	public int m_32059_() { return age; }
	public int getAge() { return m_32059_(); }
	public void m_32010_(int delay) { this.pickupDelay = delay; }
	public void m_32060_() { m_32010_(10); }
	public void m_32052_(UUID target) { this.target = target; }
	public void setTarget(UUID target) { m_32052_(target); }
	public void m_266426_(UUID thrower) { this.thrower = thrower; }
	public Entity m_19749_() {
		return thrower == null || m_9236_() == null ? null : m_9236_() instanceof net.minecraft.server.level.ServerLevel server ? server.m_8791_(thrower) : null;
	}
	public Entity getOwner() { return m_19749_(); }

	@Override
	public void m_8119_() { tick(); }
	@Override
	public void tick() {
		if (item.m_41619_()) {
			m_146870_();
			return;
		}
		super.m_8119_();
		if (pickupDelay > 0 && pickupDelay != 32767)
			--pickupDelay;
		if (age != -32768)
			++age;
		// The real Forge item entity posts ItemExpireEvent here and may extend its lifespan, but
		// this stub just discards it.
		if (!m_9236_().m_5776_() && age >= lifespan)
			m_146870_();
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// This skips the real check that lets an item refuse damage, such as a nether star
		// resisting explosions.
		if (m_6673_(source) || m_9236_().m_5776_())
			return false;
		health = (int) (health - amount);
		if (health <= 0)
			m_146870_();
		return true;
	}

	public void m_6123_(Player player) {
		if (m_9236_().m_5776_() || pickupDelay > 0)
			return;
		ItemStack stack = m_32055_();
		int count = stack.m_41613_();
		EntityItemPickupEvent event = new EntityItemPickupEvent(player, this);
		if (MinecraftForge.EVENT_BUS.post(event))
			return;
		if (target != null && !target.equals(player.m_20148_()) && lifespan - age > 200)
			return;
		// The real item entity also awards the items-picked-up statistic and posts Forge's
		// after-pickup ItemPickupEvent, but this stub only calls take.
		if (event.getResult() == Event.Result.ALLOW || count <= 0 || player.m_150109_().m_36054_(stack)) {
			player.m_7938_(this, count);
			if (stack.m_41619_())
				m_146870_();
		}
	}
	public void playerTouch(Player player) { m_6123_(player); }

	@Override
	protected void m_8097_() {}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128376_("Health", (short) health);
		tag.m_128376_("Age", (short) age);
		tag.m_128376_("PickupDelay", (short) pickupDelay);
		tag.m_128405_("Lifespan", lifespan);
		if (thrower != null)
			tag.m_128362_("Thrower", thrower);
		if (target != null)
			tag.m_128362_("Owner", target);
		if (!item.m_41619_())
			tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		health = tag.m_128448_("Health");
		age = tag.m_128448_("Age");
		if (tag.m_128441_("PickupDelay"))
			pickupDelay = tag.m_128448_("PickupDelay");
		if (tag.m_128441_("Lifespan"))
			lifespan = tag.m_128451_("Lifespan");
		if (tag.m_128403_("Owner"))
			target = tag.m_128342_("Owner");
		if (tag.m_128403_("Thrower"))
			thrower = tag.m_128342_("Thrower");
		m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
		if (item.m_41619_())
			m_146870_();
	}
}
