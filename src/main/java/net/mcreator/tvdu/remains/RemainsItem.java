/*
 * Item for a player's remains, shown as a body or as ash and bone depending on the flag fixed at
 * construction. The remains data is a compound under the stack's Remains key, built by stack and
 * read back by data. It drives the item's name and tooltip. On use it is matched against the saved
 * death records before a remains entity carrying that record's public tag is spawned.
 */
package net.mcreator.tvdu.remains;

import java.util.List;
import java.util.function.Consumer;

import net.mcreator.tvdu.entity.PlayerRemainsEntity;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.remains.client.RemainsItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class RemainsItem extends Item {
	private final boolean ash;

	public RemainsItem(boolean ash) {
		super(new Properties().m_41487_(1).m_41486_());
		this.ash = ash;
	}

	public static ItemStack stack(CompoundTag data, boolean ash) {
		ItemStack s = new ItemStack(ash ? RemainsContent.ash() : RemainsContent.body());
		s.m_41784_().m_128365_("Remains", data.m_6426_());
		return s;
	}

	/**
	 * The fallback is a fresh empty compound, so missing data reads as empty values.
	 */
	public static CompoundTag data(ItemStack stack) {
		return stack.m_41782_() ? stack.m_41783_().m_128469_("Remains") : new CompoundTag();
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		// An empty Name keeps the default item name; otherwise the name fills the pattern, so a
		// Name of Sam gives Sam's Body.
		String name = data(stack).m_128461_("Name");
		return name.isEmpty() ? super.m_7626_(stack) : Component.m_264642_(
				ash ? "item.tvdu.bone_and_ash.named" : "item.tvdu.player_body.named",
				ash ? "%s's Ash and Bone" : "%s's Body", name);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		CompoundTag d = data(stack);
		if (d.m_128403_("Owner"))
			tooltip.add(Component.m_264642_("item.tvdu.remains.owner", "Player UUID: %s",
					d.m_128342_("Owner").toString()));
		tooltip.add(Component.m_264568_("item.tvdu.remains.place", "Right-click the ground to lay down these remains."));
	}

	@Override
	public int getEntityLifespan(ItemStack stack, Level level) {
		return Integer.MAX_VALUE;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext c) {
		if (c.m_43723_() == null || OthersideSystem.isGhost(c.m_43723_())) return InteractionResult.FAIL;
		if (c.m_43725_().m_5776_()) return InteractionResult.SUCCESS;
		// The stack's data must resolve to a stored death with a matching owner, and a revived
		// record is refused, so a stale item cannot place a body.
		RemainsData.Death record = RemainsData.get(c.m_43725_().m_7654_())
				.resolve(data(c.m_43722_()));
		if (record == null || record.revived) return InteractionResult.FAIL;
		BlockPos pos = c.m_8083_().m_121945_(c.m_43719_());
		if (!c.m_43723_().m_36204_(pos, c.m_43719_(), c.m_43722_())) return InteractionResult.FAIL;
		PlayerRemainsEntity body = RemainsContent.entity().m_20615_(c.m_43725_());
		if (body == null) return InteractionResult.FAIL;
		// Only the public tag goes to the entity, and x and z are offset by 0.5 to centre it in
		// the block.
		body.remains(record.publicTag());
		body.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
				c.m_43723_().m_146908_(), 0);
		if (!c.m_43725_().m_45786_(body) || !c.m_43725_().m_7967_(body)) return InteractionResult.FAIL;
		// Reached only once every check above has passed and the entity was added.
		c.m_43722_().m_41774_(1);
		return InteractionResult.CONSUME;
	}

	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return new RemainsItemRenderer();
			}
		});
	}
}
