// Stand-in for Minecraft's SwordItem (not the real one): a tiered weapon with its attack damage (its main-hand modifier), wearing by 1 per hit and 2 per block broken (the break event shows nothing).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SwordItem extends TieredItem {
	private final float attackDamage;

	public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
		super(tier, properties);
		this.attackDamage = attackDamageModifier + tier.m_6631_();
	}

	@Override
	public com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> m_7167_(net.minecraft.world.entity.EquipmentSlot slot) {
		// attackSpeedModifier is not used: the main hand gets only this attack damage modifier,
		// while Minecraft's SwordItem also adds an attack speed modifier built from it.
		return slot == net.minecraft.world.entity.EquipmentSlot.MAINHAND ? com.google.common.collect.ImmutableMultimap.of(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_,
				new net.minecraft.world.entity.ai.attributes.AttributeModifier(f_41374_, "Weapon modifier", attackDamage, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION)) : super.m_7167_(slot);
	}

	@Override
	public boolean m_6777_(BlockState state, Level level, BlockPos pos, net.minecraft.world.entity.player.Player player) {
		return !player.m_7500_();
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		stack.m_41622_(1, attacker, entity -> {
		});
		return true;
	}

	@Override
	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
		if (state.m_60800_(level, pos) != 0.0F)
			stack.m_41622_(2, entity, e -> {
			});
		return true;
	}
}
