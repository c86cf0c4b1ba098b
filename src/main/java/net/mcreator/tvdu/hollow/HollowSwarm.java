/*
 * Summons eight bats that circle the caster for 60 ticks and grants the caster a 600-tick effect.
 * Each bat stores its owner, end time and index in persistent data, so tick can keep it orbiting
 * and discard it when the cast ends. clear removes the bats and strips the effect only when it
 * still looks like the one this cast granted.
 */
package net.mcreator.tvdu.hollow;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.phys.Vec3;

public final class HollowSwarm {
    static final String OWNER="tvdu_hollow_bat_owner", END="tvdu_hollow_bat_end", VEIL="tvdu_hollow_veil_until";
    static boolean cast(ServerPlayer player) {
        clearBats(player);
        long now = player.m_284548_().m_46467_();
        // The eight bats sit π/4 (45°) apart on a 1.3-block ring. Their heights cycle through 0.7,
        // 1.05 and 1.4 according to i % 3.
        for (int i = 0; i < 8; i++) {
            double angle = i * Math.PI / 4;
            Vec3 pos = player.m_20182_().m_82520_(Math.cos(angle) * 1.3, .7 + (i % 3) * .35, Math.sin(angle) * 1.3);
            var bat = EntityType.f_20549_.m_20615_(player.m_284548_());
            if (bat == null) continue;
            bat.m_146884_(pos);
            bat.m_27456_(false);
            bat.m_21557_(true);
            bat.m_20242_(true);
            bat.m_20331_(true);
            bat.m_20225_(true);
            if (player.m_284548_().m_45786_(bat)) {
                var data = bat.getPersistentData();
                data.m_128362_(OWNER, player.m_20148_());
                data.m_128356_(END, now + 60);
                data.m_128405_("tvdu_hollow_bat_index", i);
                player.m_284548_().m_7967_(bat);
            }
        }
        // The effect and its expiry marker are set only when the effect is absent, so clear never
        // strips an effect the player already had.
        if (!player.m_21023_(MobEffects.f_19609_)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 600, 0, false, false));
            player.getPersistentData().m_128356_(VEIL, now + 600);
        }
        return true;
    }

    static void tick(Bat bat) {
        var data = bat.getPersistentData();
        if (!data.m_128403_(OWNER) || bat.m_9236_().m_5776_()) return;
        var owner = bat.m_20194_().m_6846_().m_11259_(data.m_128342_(OWNER));
        long now = bat.m_9236_().m_46467_();
        // A bat is discarded when its time runs out, or when its owner is offline, dead, in
        // another level or no longer has hollow magic active.
        if (now >= data.m_128454_(END) || owner == null || owner.m_9236_() != bat.m_9236_()
                || !owner.m_6084_() || !HollowMagic.active(owner)) {
            bat.m_146870_();
            return;
        }
        // Elapsed ticks equal 60 minus the ticks remaining, and the angle advances 0.22 rad per
        // tick from the bat's slot. For example, bat 2 at 10 ticks is at 2.2 + π/2 radians.
        double elapsed = 60 - (data.m_128454_(END) - now), angle = elapsed * .22 + data.m_128451_("tvdu_hollow_bat_index") * Math.PI / 4;
        Vec3 pos = owner.m_20182_().m_82520_(Math.cos(angle) * 1.3, 1 + Math.sin(angle * 2) * .35, Math.sin(angle) * 1.3);
        bat.m_20256_(Vec3.f_82478_);
        bat.m_146884_(pos);
        bat.m_146922_((float) (-angle * 180 / Math.PI));
        bat.m_27456_(false);
    }

    static void clearBats(ServerPlayer player) {
        for (var bat : player.m_284548_().m_6443_(Bat.class, player.m_20191_().m_82400_(32),
                candidate -> candidate.getPersistentData().m_128403_(OWNER) && player.m_20148_().equals(candidate.getPersistentData().m_128342_(OWNER))))
            bat.m_146870_();
    }

    static void clear(ServerPlayer player) {
        clearBats(player);
        long expiry = player.getPersistentData().m_128454_(VEIL);
        var effect = player.m_21124_(MobEffects.f_19609_);
        // Removes the effect only if an expiry was recorded and the effect is not infinite and has
        // amplifier 0. Its remaining duration must also be no more than the ticks left until
        // expiry plus 2, so a longer effect applied since the cast is kept.
        if (expiry > 0 && effect != null && !effect.m_267577_() && effect.m_19564_() == 0
                && effect.m_19557_() <= Math.max(0, expiry - player.m_9236_().m_46467_()) + 2)
            player.m_21195_(MobEffects.f_19609_);
        player.getPersistentData().m_128473_(VEIL);
    }
}
