/*
 * Builds a Monster of the registered FUR_2 type that carries only what its base class gives it,
 * plus a Forge spawn packet. Both constructors meet in the typed one, and createAttributes sets
 * five values on top of Mob.m_21552_.
 */
package net.mcreator.tvdu.entity;

import net.mcreator.tvdu.init.TvduModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * The wolf shown for fur colour 2 (RenderCustomizedwolfProcedure); it has no goals of its own.
 */
public class Fur2Entity extends Monster {
	/**
	 * The spawn message is ignored; the entity comes from the registered FUR_2 type and the level.
	 */
	public Fur2Entity(PlayMessages.SpawnEntity packet, Level world) {
		this(TvduModEntities.FUR_2.get(), world);
	}

	public Fur2Entity(EntityType<Fur2Entity> type, Level world) {
		super(type, world);
		m_274367_(0.6F);
		this.f_21364_ = 0;
		this.m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public static void init() {
	}

	/**
	 * Sets the same five attributes as the NPC types in this package, but with 10 and 3 in place
	 * of their 200 and 5.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}
}
