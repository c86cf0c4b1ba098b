/*
 * Decides which bloodlines may be siphoners, and demotes a siphoner whose bloodline does not
 * qualify once the roll finishes.
 */
package net.mcreator.tvdu.magic;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.minecraft.world.entity.Entity;

public final class SiphonerBloodlines {
 private SiphonerBloodlines() {}
 /**
  * Only bloodline values 6.0 and 7.0 qualify.
  */
 public static boolean eligible(double bloodline) { return bloodline == 6.0 || bloodline == 7.0; }
 public static boolean eligible(Entity entity) { return entity != null && eligible(OthersideSystem.vars(entity).bloodline); }
 /**
  * Runs after the werewitch roll. Any entity whose witch value is 3 with another bloodline becomes
  * witch value 1, gets magic regen of at least 0.05, and has both siphoning modes turned off.
  */
 public static void finishRoll(Entity entity) {
  if (entity == null) return;
  WerewitchSystem.finishRoll(entity);
  TvduModVariables.PlayerVariables v = OthersideSystem.vars(entity);
  if (v.witch != 3.0 || eligible(v.bloodline)) return;
  v.witch = 1.0;
  v.magicregen = Math.max(0.05, v.magicregen);
  v.siphoningothers = false;
  v.siphoningself = false;
  v.markSyncDirty();
  SpeciesMagic.enforce(entity);
 }
}
