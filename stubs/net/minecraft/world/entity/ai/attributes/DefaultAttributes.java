// Stand-in for Minecraft's DefaultAttributes (not the real one): the attribute suppliers of the vanilla types here, and those put in by the launcher from EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	static {
		SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
		SUPPLIERS.put(EntityType.f_20529_, LivingEntity.m_21183_().m_22265_());
		AttributeSupplier mob = Mob.m_21552_().m_22265_();
		for (EntityType<?> type : new EntityType<?>[] { EntityType.f_20549_, EntityType.f_20565_, EntityType.f_20520_, EntityType.f_20492_, EntityType.f_20460_, EntityType.f_20499_ })
			put(type, mob);
		AttributeSupplier monster = Monster.m_33035_().m_22265_();
		for (EntityType<?> type : new EntityType<?>[] { EntityType.f_20551_, EntityType.f_20558_, EntityType.f_20458_, EntityType.f_20511_, EntityType.f_20512_, EntityType.f_20524_, EntityType.f_217015_, EntityType.f_20495_,
				EntityType.f_20496_, EntityType.f_20497_, EntityType.f_20501_, EntityType.f_20531_ })
			put(type, monster);
	}

	@SuppressWarnings("unchecked")
	public static void put(EntityType<?> type, AttributeSupplier supplier) {
		SUPPLIERS.put((EntityType<? extends LivingEntity>) type, supplier);
	}

	/**
	 * A type not put here gives null, whereas Minecraft's table covers every vanilla living entity
	 * type.
	 */
	public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) { return SUPPLIERS.get(type); }
}
