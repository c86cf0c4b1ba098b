/*
 * Creates, stores and invalidates death records. capture snapshots the player into a record,
 * finish later saves it and spawns the remains entity, and invalidate marks the owner's latest
 * record as revived. capture returns null when the Otherside is inactive or in the excluded death
 * cases, and finish ignores a null record, so the two must run in that order around a death.
 */
package net.mcreator.tvdu.remains;

import java.util.UUID;

import net.mcreator.tvdu.entity.PlayerRemainsEntity;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.sireline.SirelineSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;

public final class RemainsSystem {
	private RemainsSystem() {
	}

	public static RemainsData.Death capture(ServerPlayer p, DamageSource source) {
		if (!OthersideSystem.active(p.f_8924_) || OthersideSystem.isDead(p)
				|| OthersideSystem.forcedDeath(p) || HarvestRitual.waiting(p)) return null;
		RemainsData.Death d = new RemainsData.Death();
		d.id = UUID.randomUUID();
		d.owner = p.m_20148_();
		d.name = p.m_36316_().getName();
		d.position = p.m_20182_();
		d.dimension = p.m_9236_().m_46472_().m_135782_().toString();
		d.time = p.f_8924_.m_129783_().m_46467_();
		d.ash = source.m_269533_(DamageTypeTags.f_268745_);
		d.profile = NbtUtils.m_129230_(new CompoundTag(), p.m_36316_());
		// The full player data is kept here; publicTag leaves it out of what items and entities
		// carry.
		d.snapshot = p.m_20240_(new CompoundTag());
		return d;
	}

	public static void finish(ServerPlayer p, RemainsData.Death death) {
		if (death == null || p.m_6084_() || !OthersideSystem.active(p.f_8924_)
				|| OthersideSystem.forcedDeath(p)) return;
		OthersideData.Ghost ghost = OthersideData.get(p.f_8924_).ghosts.get(p.m_20148_());
		// A corpse is only left when the player is dead or has a pending Sireline revival.
		if (ghost == null || ghost.pendingDeath
				|| !OthersideSystem.isDead(p) && !SirelineSystem.hasPending(p)) return;
		// The record is saved before the entity is made, so it stays resolvable even if creating
		// the entity fails.
		RemainsData.get(p.f_8924_).add(death);
		PlayerRemainsEntity body = RemainsContent.entity().m_20615_(p.m_284548_());
		if (body == null) return;
		body.remains(death.publicTag());
		body.m_7678_(death.position.f_82479_, death.position.f_82480_, death.position.f_82481_, p.m_146908_(), 0);
		p.m_284548_().m_7967_(body);
	}

	public static void invalidate(ServerPlayer p) {
		RemainsData data = RemainsData.get(p.f_8924_);
		RemainsData.Death d = data.deaths.get(data.latest.get(p.m_20148_()));
		// Marking it revived stops items and current from treating it as a live death.
		if (d != null && !d.revived) {
			d.revived = true;
			data.m_77762_();
		}
	}
}
