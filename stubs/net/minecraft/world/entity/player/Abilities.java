// Stand-in for Minecraft's Abilities (not the real one): the player's ability flags and speeds, saved under "abilities".
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
	public boolean f_35934_;
	// flying and mayfly are the official names of f_35935_ and f_35936_: kept in step where the stand-in writes them, and by
	// sync() (on onUpdateAbilities, each player tick and save), where the name changed since the last sync wins.
	public boolean f_35935_, flying;
	public boolean f_35936_, mayfly;
	private boolean flyingSynced, mayflySynced;
	public boolean f_35937_;
	public boolean f_35938_ = true;
	private float flyingSpeed = 0.05F;
	private float walkingSpeed = 0.1F;

	void sync() {
		if (flying != flyingSynced)
			f_35935_ = flying;
		else
			flying = f_35935_;
		if (mayfly != mayflySynced)
			f_35936_ = mayfly;
		else
			mayfly = f_35936_;
		flyingSynced = flying;
		mayflySynced = mayfly;
	}

	public void m_35945_(CompoundTag tag) {
		sync();
		CompoundTag a = new CompoundTag();
		a.m_128379_("invulnerable", f_35934_);
		a.m_128379_("flying", f_35935_);
		a.m_128379_("mayfly", f_35936_);
		a.m_128379_("instabuild", f_35937_);
		a.m_128379_("mayBuild", f_35938_);
		a.m_128350_("flySpeed", flyingSpeed);
		a.m_128350_("walkSpeed", walkingSpeed);
		tag.m_128365_("abilities", a);
	}
	public void addSaveData(CompoundTag tag) { m_35945_(tag); }

	public void m_35950_(CompoundTag tag) {
		if (tag.m_128425_("abilities", 10)) {
			CompoundTag a = tag.m_128469_("abilities");
			f_35934_ = a.m_128471_("invulnerable");
			f_35935_ = flying = a.m_128471_("flying");
			f_35936_ = mayfly = a.m_128471_("mayfly");
			flyingSynced = flying;
			mayflySynced = mayfly;
			f_35937_ = a.m_128471_("instabuild");
			if (a.m_128425_("flySpeed", 99)) {
				flyingSpeed = a.m_128457_("flySpeed");
				walkingSpeed = a.m_128457_("walkSpeed");
			}
			if (a.m_128425_("mayBuild", 1))
				f_35938_ = a.m_128471_("mayBuild");
		}
	}
	public void loadSaveData(CompoundTag tag) { m_35950_(tag); }

}
