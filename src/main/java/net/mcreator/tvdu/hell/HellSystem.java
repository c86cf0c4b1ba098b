/*
 * Runs a King of Hell mechanic on the server: one stored king can mark players with hellfire,
 * offer daily kill contracts, and have marked or defaulting players imprisoned in the Hell
 * dimension. Persistent state lives in named CompoundTag tables of HellData (Prisoners, Release,
 * Punish, Contracts, Offers, Marks), keyed by player UUID string, and player-facing flags are
 * mirrored into synced player variables. Deaths are recorded at the lowest event priority and only
 * acted on in the end-of-tick pass, where kills are credited, a dead king's throne passes on, and
 * captures happen. The same pass enforces imprisonment, applies punishments, processes pending
 * releases, and runs the daily contract check every 20 ticks.
 */
package net.mcreator.tvdu.hell;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.mcreator.tvdu.entity.HellfireProjectileEntity;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.magic.SpellCooldowns;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideData;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.psychic.PsychicSuppression;
import net.mcreator.tvdu.psychicrealm.PsychicRealms;
import net.mcreator.tvdu.social.Groups;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Subscribes its static handlers to Forge events for the tvdu mod. State is held either in
 * HellData or in the two static collections below, which the server-stopped handler empties.
 */
@Mod.EventBusSubscriber(modid = "tvdu")
public final class HellSystem {
    public static final ResourceKey<Level> HELL = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:hell"));
    /**
     * Ticks of game time the king may stay offline before tick retires him; at 20 ticks per
     * second, 5,184,000 ticks is 72 hours.
     */
    public static final long ABSENCE = 5184000L;
    /**
     * Pairs a death event with a snapshot of selected player variables taken when the event fired,
     * so the snapshot reflects the player before any later respawn handling.
     */
    private record DeathTicket(LivingDeathEvent event, CompoundTag body) {}
    /**
     * Deaths waiting for tick to confirm them; filled by death, then copied and cleared at the
     * start of each tick.
     */
    private static final List<DeathTicket> DEATHS = new ArrayList<>();
    /**
     * UUIDs of players currently inside transport's teleport call; travel and allowedTeleport let
     * these through so that a prisoner can still be moved by this code.
     */
    private static final Set<UUID> TRANSIT = new HashSet<>();

    private static CompoundTag table(MinecraftServer server, String name) { return HellData.get(server).table(name); }
    private static void dirty(MinecraftServer server) { HellData.get(server).m_77762_(); }

    /**
     * Returns the stored king, filling it once from the currentruler map variable when no King
     * UUID is stored yet.
     */
    public static UUID king(MinecraftServer server) {
        HellData data = HellData.get(server);
        CompoundTag state = data.state;
        if (!state.m_128403_("King")) {
            String legacy = TvduModVariables.MapVariables.get(server.m_129783_()).currentruler;
            // An empty or malformed currentruler string makes UUID.fromString throw, and the
            // exception is swallowed, so the result is simply no king; null is mapped to "" so it
            // takes the same path.
            try {
                state.m_128362_("King", UUID.fromString(legacy == null ? "" : legacy));
                // Seeding LastSeen here keeps tick from retiring an offline king at once, since a
                // missing LastSeen would read as tick 0.
                state.m_128356_("LastSeen", server.m_129783_().m_46467_());
                data.m_77762_();
            } catch (IllegalArgumentException ignored) {}
        }
        return state.m_128403_("King") ? state.m_128342_("King") : null;
    }
    /**
     * With no king, equals(null) is false, so nobody counts as king.
     */
    public static boolean isKing(Entity entity) { return entity instanceof ServerPlayer p && p.m_20148_().equals(king(p.f_8924_)); }
    public static boolean usable(ServerPlayer player) {
        // The king's powers apply only while he is alive and not blocked by the Otherside or by
        // psychic suppression; cast, hit, offer and revoke all gate on this.
        return isKing(player) && player.m_6084_() && !OthersideSystem.magicBlocked(player) && !PsychicSuppression.blocked(player);
    }
    public static boolean prisoner(Entity entity) {
        // Membership in the Prisoners table, keyed by the player's UUID string, is what makes a
        // player a prisoner.
        return entity instanceof ServerPlayer player && table(player.f_8924_, "Prisoners").m_128441_(player.m_20149_());
    }
    public static boolean allowedTeleport(ServerPlayer player, ServerLevel destination) {
        // A prisoner may only teleport into Hell, unless transport is moving them.
        return TRANSIT.contains(player.m_20148_()) || !prisoner(player) || destination.m_46472_() == HELL;
    }

    /**
     * Sets the king, or clears him on null, and resets the absence clock. It writes the same value
     * to currentruler so that king's fallback path agrees, then refreshes each online player's
     * rulerofhell flag; players who log in later get theirs from the per-player sync in tick.
     */
    public static void claim(MinecraftServer server, UUID uuid) {
        HellData data = HellData.get(server);
        if (uuid == null) data.state.m_128473_("King"); else data.state.m_128362_("King", uuid);
        data.state.m_128356_("LastSeen", server.m_129783_().m_46467_());
        TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(server.m_129783_());
        map.currentruler = uuid == null ? "" : uuid.toString();
        map.markSyncDirty();
        data.m_77762_();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
            vars.rulerofhell = player.m_20148_().equals(uuid);
            vars.markSyncDirty();
        }
    }

    /**
     * Fires one hellfire projectile from a usable king. SpellCooldowns.ready is checked first, and
     * then the "hellfire" entry is set to now plus 200 ticks, which is 10 seconds at 20 ticks per
     * second.
     */
    public static boolean cast(ServerPlayer player) {
        if (!usable(player)) return false;
        long time = player.f_8924_.m_129783_().m_46467_();
        if (!SpellCooldowns.ready(player, "hellfire", time)) return false;
        player.getPersistentData().m_128356_("hellfire", time + 200L);
        HellfireProjectileEntity.shoot(player.m_9236_(), player, player.m_217043_(), 1.0F, 0.0, 0);
        return true;
    }

    /**
     * Applies one hellfire hit from the king to another player, building up to five marks per
     * victim.
     */
    public static void hit(Entity source, Entity target) {
        if (!(source instanceof ServerPlayer caster) || !(target instanceof ServerPlayer victim) || caster == victim || !usable(caster)) return;
        // Hitting a prisoner who is already in Hell frees them instead of marking them.
        if (prisoner(victim) && victim.m_9236_().m_46472_() == HELL) { release(victim); return; }
        if (Groups.same(caster, victim) || caster.m_7307_(victim) || victim.m_7500_() || victim.m_5833_() || OthersideSystem.isGhost(victim)) return;
        if (!caster.f_8924_.m_129799_() || !caster.m_7099_(victim)) return;
        CompoundTag marks = table(caster.f_8924_, "Marks");
        CompoundTag entry = marks.m_128469_(victim.m_20149_());
        // Marks left by a different king are discarded, so the count restarts from zero for the
        // current one.
        if (!(entry.m_128403_("King") && caster.m_20148_().equals(entry.m_128342_("King")))) entry = new CompoundTag();
        entry.m_128362_("King", caster.m_20148_());
        // The count is capped at 5. For example, a count of 4 becomes 5 and sets boundtohell, and
        // further hits keep it at 5.
        int hits = Math.min(5, entry.m_128451_("Hits") + 1);
        entry.m_128405_("Hits", hits);
        marks.m_128365_(victim.m_20149_(), entry);
        dirty(caster.f_8924_);
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(victim);
        vars.hellfirescar = hits;
        vars.boundtohell = hits == 5;
        vars.markSyncDirty();
        caster.m_213846_(Component.m_237113_("Hellfire marks: " + hits + "/5 on " + victim.m_36316_().getName() + "."));
        if (hits == 5) victim.m_213846_(Component.m_237113_("Hell has marked your soul. Your next true death will take you there."));
        victim.m_284548_().m_8767_(ParticleTypes.f_123745_, victim.m_20185_(), victim.m_20186_() + 1.0, victim.m_20189_(), 24, 0.4, 0.7, 0.4, 0.02);
    }

    /**
     * Removes the player from the Otherside ghost set and resets the dead, templiving and
     * knockedout flags, so that a captured or released player is treated as living again.
     */
    private static void clearGhost(ServerPlayer player) {
        OthersideData otherside = OthersideData.get(player.f_8924_);
        otherside.ghosts.remove(player.m_20148_());
        otherside.m_77762_();
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        vars.dead = false;
        vars.templiving = false;
        vars.knockedout = false;
        vars.markSyncDirty();
        player.m_20095_();
        player.f_19789_ = 0.0F;
    }

    /**
     * Moves a player to the given dimension at the x and z of the server's spawn position,
     * choosing a y from that level's heightmap.
     */
    public static void transport(ServerPlayer player, ResourceKey<Level> dimension) {
        ServerLevel level = player.f_8924_.m_129880_(dimension);
        // An unknown dimension leaves the player where they are.
        if (level == null) return;
        PsychicRealms.adminExit(player);
        BlockPos spawn = player.f_8924_.m_129783_().m_220360_();
        int x = spawn.m_123341_();
        int z = spawn.m_123343_();
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        // The clamp keeps the target 4 blocks inside the level's build limits; for example, a
        // heightmap value at the top limit becomes the top limit minus 4.
        y = Math.max(level.m_141937_() + 4, Math.min(level.m_151558_() - 4, y));
        BlockPos floor = new BlockPos(x, y, z);
        // No safe standing spot: build a small platform with headroom
        if (!level.m_8055_(floor.m_7495_()).m_280296_() || !level.m_8055_(floor).m_60795_() || !level.m_8055_(floor.m_7494_()).m_60795_()) {
            // Hell always gets its platform at y 100, and other dimensions at y 80 or higher. A
            // 5x5 floor is laid one block below, and a 5x5x3 space is cleared above it.
            y = dimension == HELL ? 100 : Math.max(y, 80);
            floor = new BlockPos(x, y, z);
            for (BlockPos pos : BlockPos.m_121940_(floor.m_7918_(-2, -1, -2), floor.m_7918_(2, -1, 2))) level.m_46597_(pos, Blocks.f_50080_.m_49966_());
            for (BlockPos pos : BlockPos.m_121940_(floor.m_7918_(-2, 0, -2), floor.m_7918_(2, 2, 2))) level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
        // The UUID is added before the teleport so that travel does not cancel it for a prisoner.
        // Removing it in finally means the pass cannot stick if the teleport throws.
        TRANSIT.add(player.m_20148_());
        try {
            player.m_8999_(level, x + 0.5, y, z + 0.5, player.m_146908_(), 0.0F);
        } finally {
            TRANSIT.remove(player.m_20148_());
        }
        player.f_19789_ = 0.0F;
        player.m_20095_();
    }

    /**
     * Frees a player. The record is taken from Prisoners, or, after the king died or retired, from
     * the copy that was moved into Release.
     */
    public static void release(ServerPlayer player) {
        CompoundTag entry = table(player.f_8924_, "Prisoners").m_128469_(player.m_20149_());
        if (entry.m_128456_()) entry = table(player.f_8924_, "Release").m_128469_(player.m_20149_());
        CompoundTag body = entry.m_128469_("Body");
        if (!body.m_128456_()) {
            TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
            // The saved magicaddup may exceed the current value, and the difference is added back
            // to magicmax and to magiccurrent, capped at the new max. For example, saved 30,
            // current 10, max 50 and current magic 45 give a strippedBonus of 20, max 70 and
            // current magic 65.
            double strippedBonus = Math.max(0.0, body.m_128459_("magicaddup") - vars.magicaddup);
            CompoundTag restored = vars.serializeNBT();
            // Merging the saved keys over a full serialization restores just those keys and leaves
            // every other variable at its present value.
            restored.m_128391_(body);
            vars.deserializeNBT(restored);
            vars.magicmax += strippedBonus;
            vars.magiccurrent = Math.min(vars.magicmax, vars.magiccurrent + strippedBonus);
            vars.markSyncDirty();
        }
        // Removing the player from all four tables ends the imprisonment, the pending punishment,
        // the pending release and the marks together.
        table(player.f_8924_, "Prisoners").m_128473_(player.m_20149_());
        table(player.f_8924_, "Punish").m_128473_(player.m_20149_());
        table(player.f_8924_, "Release").m_128473_(player.m_20149_());
        table(player.f_8924_, "Marks").m_128473_(player.m_20149_());
        dirty(player.f_8924_);
        clearGhost(player);
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        vars.boundtohell = false;
        vars.hellfirescar = 0;
        vars.markSyncDirty();
        player.m_21219_();
        player.m_21153_(player.m_21233_());
        player.m_36324_().m_38705_(20);
        transport(player, Level.f_46428_);
        player.m_213846_(Component.m_237113_("You have been released from Hell and returned to life."));
    }

    /**
     * Snapshots whichever of the six listed variables are present, so release can later restore
     * them.
     */
    private static CompoundTag body(ServerPlayer player) {
        CompoundTag persisted = new CompoundTag();
        CompoundTag complete = OthersideSystem.vars(player).serializeNBT();
        for (String key : List.of("vampire", "vampirelevel", "sire", "sireline", "immortalage", "magicaddup")) {
            if (complete.m_128441_(key)) persisted.m_128365_(key, complete.m_128423_(key).m_6426_());
        }
        return persisted;
    }

    /**
     * Records the player as a prisoner from the current game time, with the body snapshot. It
     * drops their contract, marks and pending punishment, because imprisonment settles all three.
     */
    private static void capture(ServerPlayer player, CompoundTag body) {
        CompoundTag entry = new CompoundTag();
        entry.m_128356_("Since", player.f_8924_.m_129783_().m_46467_());
        entry.m_128365_("Body", body);
        table(player.f_8924_, "Prisoners").m_128365_(player.m_20149_(), entry);
        table(player.f_8924_, "Contracts").m_128473_(player.m_20149_());
        table(player.f_8924_, "Marks").m_128473_(player.m_20149_());
        table(player.f_8924_, "Punish").m_128473_(player.m_20149_());
        dirty(player.f_8924_);
    }

    /**
     * A prisoner cannot die: the death is cancelled and health set to 2, unless punish has set the
     * forced flag. Returns whether it intervened.
     */
    public static boolean protectedDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !prisoner(player) || player.getPersistentData().m_128471_("tvdu_hell_forced")) return false;
        event.setCanceled(true);
        player.m_21153_(2.0F);
        return true;
    }

    /**
     * Sets the player on fire, spawns particles, and kills them with maximal damage. The two
     * persistent flags exist only during the damage call, so death handlers can see them, and
     * finally clears them even if the damage call throws.
     */
    private static void punish(ServerPlayer player) {
        player.m_20254_(8);
        player.m_284548_().m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 80, 0.5, 1.0, 0.5, 0.05);
        player.getPersistentData().m_128379_("tvdu_hell_forced", true);
        player.getPersistentData().m_128379_("tvdu_otherside_true_death", true);
        try { player.m_6469_(player.m_269291_().m_287172_(), Float.MAX_VALUE); } finally {
            player.getPersistentData().m_128473_("tvdu_hell_forced");
            player.getPersistentData().m_128473_("tvdu_otherside_true_death");
        }
    }

    /**
     * Queues the death at the lowest priority, so handlers that cancel it run first. The body
     * snapshot is taken now, and confirmed checks for cancellation again at the end of the tick.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void death(LivingDeathEvent event) {
        if (!event.isCanceled())
            DEATHS.add(new DeathTicket(event, event.getEntity() instanceof ServerPlayer p ? body(p) : new CompoundTag()));
    }

    /**
     * Acts only when the dead player is the current king. Prisoners are copied into Release so
     * tick can free them, this king's contracts turn into punishments, marks and offers are
     * dropped, and the throne passes to successor when one is given and differs from the dead
     * king.
     */
    public static void kingDied(MinecraftServer server, UUID dead, UUID successor) {
        if (!Objects.equals(dead, king(server))) return;
        CompoundTag prisoners = table(server, "Prisoners");
        for (String key : new HashSet<>(prisoners.m_128431_()))
            table(server, "Release").m_128365_(key, prisoners.m_128469_(key).m_6426_());
        prisoners.m_128431_().clear();
        CompoundTag contracts = table(server, "Contracts");
        // Iterates a copy of the keys because matching contracts are removed inside the loop.
        for (String key : new HashSet<>(contracts.m_128431_())) {
            CompoundTag contract = contracts.m_128469_(key);
            if (contract.m_128403_("King") && dead.equals(contract.m_128342_("King"))) {
                contracts.m_128473_(key);
                table(server, "Punish").m_128379_(key, true);
            }
        }
        table(server, "Marks").m_128431_().clear();
        table(server, "Offers").m_128431_().clear();
        // Clearing the king first resets LastSeen and each online player's rulerofhell flag, even
        // when a successor is claimed right after.
        claim(server, null);
        dirty(server);
        if (successor != null && !dead.equals(successor)) claim(server, successor);
    }

    /**
     * Acts on a queued death only if no later handler cancelled it and the entity is actually
     * dead.
     */
    private static void confirmed(DeathTicket ticket, MinecraftServer server) {
        LivingDeathEvent event = ticket.event();
        if (event.isCanceled() || event.getEntity().m_6084_()) return;
        Entity attacker = event.getSource().m_7639_();
        // Credit falls back from the direct damage source to the player credited with the kill,
        // and then from a tamed pet to its player owner.
        if (!(attacker instanceof ServerPlayer) && event.getEntity().m_21232_() instanceof ServerPlayer credited) attacker = credited;
        if (attacker instanceof TamableAnimal pet && pet.m_269323_() instanceof ServerPlayer owner) attacker = owner;
        // Only kills of players, villagers and illagers count toward a contract, and a player
        // killing himself never counts.
        if (attacker instanceof ServerPlayer killer && event.getEntity() != killer && (event.getEntity() instanceof ServerPlayer || event.getEntity() instanceof Villager || event.getEntity() instanceof AbstractIllager))
            credit(killer, event.getEntity().m_20148_());
        if (event.getEntity() instanceof ServerPlayer dead) {
            String key = dead.m_20149_();
            CompoundTag mark = table(server, "Marks").m_128469_(key);
            // Hellfire is judged against the king as he was at the moment of death, before
            // kingDied below can replace him. It needs five hits recorded by that king.
            boolean hellfire = mark.m_128451_("Hits") >= 5 && mark.m_128403_("King") && mark.m_128342_("King").equals(king(server));
            if (dead.m_20148_().equals(king(server)))
                kingDied(server, dead.m_20148_(), attacker instanceof ServerPlayer p ? p.m_20148_() : null);
            // Capture uses the body snapshot from the death event, not the variables as they are
            // now.
            if (hellfire || table(server, "Punish").m_128441_(key)) capture(dead, ticket.body());
        }
    }

    /**
     * Counts a kill toward the killer's contract, but only if that contract is held with the
     * current king. Each victim UUID counts once until dawn clears Victims, and Kills never
     * exceeds Quota.
     */
    public static void credit(ServerPlayer player, UUID victim) {
        CompoundTag contract = table(player.f_8924_, "Contracts").m_128469_(player.m_20149_());
        if (contract.m_128456_() || !contract.m_128403_("King") || !contract.m_128342_("King").equals(king(player.f_8924_))) return;
        CompoundTag seen = contract.m_128469_("Victims");
        if (seen.m_128441_(victim.toString())) return;
        seen.m_128379_(victim.toString(), true);
        contract.m_128365_("Victims", seen);
        contract.m_128405_("Kills", Math.min(contract.m_128451_("Quota"), contract.m_128451_("Kills") + 1));
        dirty(player.f_8924_);
        player.m_213846_(Component.m_237113_("Hell contract: " + contract.m_128451_("Kills") + "/" + contract.m_128451_("Quota") + " souls today."));
    }

    /**
     * Records an offer keyed by the receiver, replacing any earlier offer to them. It expires
     * after 24,000 ticks of game time, and its quota is 1 to 3, because the random draw of 0 to 2
     * has 1 added. The paper carries the offer token and the recipient, so acceptItem can match
     * the paper to the offer.
     */
    public static boolean offer(ServerPlayer giver, ServerPlayer receiver) {
        if (!usable(giver) || receiver == giver || table(giver.f_8924_, "Contracts").m_128441_(receiver.m_20149_())) return false;
        CompoundTag offer = new CompoundTag();
        offer.m_128362_("King", giver.m_20148_());
        offer.m_128362_("Offer", UUID.randomUUID());
        offer.m_128356_("Expires", giver.f_8924_.m_129783_().m_46467_() + 24000L);
        offer.m_128405_("Quota", 1 + giver.m_217043_().m_188503_(3));
        table(giver.f_8924_, "Offers").m_128365_(receiver.m_20149_(), offer);
        dirty(giver.f_8924_);
        ItemStack paper = new ItemStack(TvduModItems.HELL_CONTRACT.get());
        CompoundTag token = paper.m_41784_();
        token.m_128362_("HellOffer", offer.m_128342_("Offer"));
        token.m_128362_("Recipient", receiver.m_20148_());
        token.m_128359_("KingName", giver.m_36316_().getName());
        token.m_128405_("Quota", offer.m_128451_("Quota"));
        ItemHandlerHelper.giveItemToPlayer(receiver, paper);
        receiver.m_213846_(Component.m_237113_(giver.m_36316_().getName() + " offers a Hell contract: kill " + offer.m_128451_("Quota") + " villagers, pillagers or players before the next morning. A new quota is set each morning. Failure, or the King's death, sends you to Hell. Use /tvduhellcontract accept or reject."));
        return true;
    }

    /**
     * Turns a pending offer into an active contract for a living player who is not a spectator.
     */
    public static boolean accept(ServerPlayer player) {
        if (!player.m_6084_() || player.m_5833_()) return false;
        CompoundTag offer = table(player.f_8924_, "Offers").m_128469_(player.m_20149_());
        long now = player.f_8924_.m_129783_().m_46467_();
        // Offers that are missing, expired, or made by a king who no longer rules are refused.
        if (offer.m_128456_() || !offer.m_128403_("King") || !offer.m_128342_("King").equals(king(player.f_8924_)) || offer.m_128454_("Expires") < now) {
            player.m_213846_(Component.m_237113_("You have no valid Hell contract offer."));
            return false;
        }
        if (offer.m_128403_("Offer")) {
            UUID token = offer.m_128342_("Offer");
            // Removes at most one contract paper, and only one whose token matches this offer.
            player.m_150109_().m_36022_(stack -> stack.m_150930_(TvduModItems.HELL_CONTRACT.get()) && stack.m_41782_()
                    && stack.m_41783_().m_128403_("HellOffer") && token.equals(stack.m_41783_().m_128342_("HellOffer")),
                    1, player.f_36095_.m_39730_());
        }
        offer = offer.m_6426_();
        // Day is the day index from day time. For example, a day time of 50,000 gives day 2, so
        // dawn first judges the contract when day 3 begins.
        offer.m_128356_("Day", Math.floorDiv(player.f_8924_.m_129783_().m_46468_(), 24000));
        offer.m_128405_("Kills", 0);
        offer.m_128473_("Expires");
        table(player.f_8924_, "Contracts").m_128365_(player.m_20149_(), offer);
        table(player.f_8924_, "Offers").m_128473_(player.m_20149_());
        // Accepting a contract frees a prisoner.
        if (prisoner(player)) release(player);
        TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
        vars.hellcontract = true;
        vars.markSyncDirty();
        dirty(player.f_8924_);
        player.m_213846_(Component.m_237113_("Contract accepted. Today's quota: " + offer.m_128451_("Quota") + " souls before morning."));
        return true;
    }

    /**
     * Checks that the paper is a contract addressed to this player and that its token matches the
     * pending offer, then leaves the remaining checks to accept.
     */
    public static boolean acceptItem(ServerPlayer player, ItemStack paper) {
        CompoundTag offer = table(player.f_8924_, "Offers").m_128469_(player.m_20149_());
        CompoundTag token = paper.m_41783_();
        if (!paper.m_150930_(TvduModItems.HELL_CONTRACT.get()) || token == null || !token.m_128403_("Recipient")
                || !player.m_20148_().equals(token.m_128342_("Recipient")) || !token.m_128403_("HellOffer")
                || !offer.m_128403_("Offer") || !token.m_128342_("HellOffer").equals(offer.m_128342_("Offer"))) {
            player.m_213846_(Component.m_237113_("This contract has no valid offer for you."));
            return false;
        }
        return accept(player);
    }

    /**
     * Judges each contract once its recorded day has passed, renewing it or turning it into a
     * punishment.
     */
    public static void dawn(MinecraftServer server) {
        long day = Math.floorDiv(server.m_129783_().m_46468_(), 24000);
        CompoundTag contracts = table(server, "Contracts");
        for (String key : new HashSet<>(contracts.m_128431_())) {
            CompoundTag contract = contracts.m_128469_(key);
            long last = contract.m_128454_("Day");
            // Contracts whose day has not yet ended are skipped.
            if (day <= last) continue;
            // A contract is renewed only when exactly one day has passed and its quota was met.
            // For example, a Day 2 contract judged on day 3 with 2 of 2 kills is renewed; judged
            // on day 4, or with 1 of 2 kills, it is removed and marked for punishment.
            if (day <= last + 1L && contract.m_128451_("Kills") >= contract.m_128451_("Quota")) {
                contract.m_128356_("Day", day);
                contract.m_128405_("Kills", 0);
                contract.m_128405_("Quota", 1 + server.m_129783_().f_46441_.m_188503_(3));
                contract.m_128473_("Victims");
                // Keys are the UUID strings written by accept, so parsing them back gives the
                // player to notify, who may be offline.
                ServerPlayer player = server.m_6846_().m_11259_(UUID.fromString(key));
                if (player != null) player.m_213846_(Component.m_237113_("New Hell contract quota: " + contract.m_128451_("Quota") + " souls before tomorrow morning."));
            } else {
                contracts.m_128473_(key);
                table(server, "Punish").m_128379_(key, true);
            }
            dirty(server);
        }
    }

    /**
     * Ends the reign of an absent king. Prisoners are queued for release, and all contracts,
     * offers and marks are dropped without punishment before the throne is cleared.
     */
    public static void retire(MinecraftServer server) {
        CompoundTag prisoners = table(server, "Prisoners");
        for (String key : new HashSet<>(prisoners.m_128431_()))
            table(server, "Release").m_128365_(key, prisoners.m_128469_(key).m_6426_());
        prisoners.m_128431_().clear();
        table(server, "Contracts").m_128431_().clear();
        table(server, "Offers").m_128431_().clear();
        table(server, "Marks").m_128431_().clear();
        claim(server, null);
        dirty(server);
    }

    /**
     * Runs the end-of-tick pass. Deaths queued so far are confirmed first, so captures and king
     * changes are already in place for the per-player loop.
     */
    public static void tick(MinecraftServer server) {
        // Copying the queue and then clearing it means any death added during processing waits for
        // the next tick.
        List<DeathTicket> deaths = new ArrayList<>(DEATHS);
        DEATHS.clear();
        for (DeathTicket death : deaths) confirmed(death, server);
        long now = server.m_129783_().m_46467_();
        UUID king = king(server);
        HellData data = HellData.get(server);
        if (king != null) {
            // An online king refreshes LastSeen every tick; an offline one is retired once ABSENCE
            // ticks have passed since he was last seen.
            if (server.m_6846_().m_11259_(king) != null) { data.state.m_128356_("LastSeen", now); data.m_77762_(); }
            else if (now - data.state.m_128454_("LastSeen") >= ABSENCE) retire(server);
        }
        // Once every 20 ticks, dawn runs and expired offers are dropped.
        if (now % 20L == 0L) {
            dawn(server);
            CompoundTag offers = table(server, "Offers");
            for (String key : new HashSet<>(offers.m_128431_())) if (offers.m_128469_(key).m_128454_("Expires") < now) { offers.m_128473_(key); dirty(server); }
        }
        // Iterates a copy of the player list because respawning replaces entries in it.
        for (ServerPlayer original : new ArrayList<>(server.m_6846_().m_11314_())) {
            ServerPlayer player = original;
            String key = player.m_20149_();
            // Captures, with their current variables, a dead player who is due a punishment but
            // was not captured through a death ticket.
            if (!player.m_6084_() && !prisoner(player) && table(server, "Punish").m_128441_(key)) capture(player, body(player));
            if (!player.m_6084_() && (prisoner(player) || table(server, "Release").m_128441_(key))) {
                // Dead prisoners and players awaiting release are respawned at once, and the loop
                // goes on with the new player entity.
                player = server.m_6846_().m_11236_(player, false);
                clearGhost(player);
            }
            if (!player.m_6084_()) continue;
            // Release needs a living player, so it happens here, after the respawn above.
            if (table(server, "Release").m_128441_(key)) { release(player); continue; }
            TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
            boolean contract = table(server, "Contracts").m_128441_(key);
            boolean ruler = player.m_20148_().equals(king(server));
            CompoundTag mark = table(server, "Marks").m_128469_(key);
            // Marks recorded by a different king count as 0 for the synced scar.
            int marks = mark.m_128403_("King") && mark.m_128342_("King").equals(king(server)) ? mark.m_128451_("Hits") : 0;
            // Variables are marked for sync only when they differ, so nothing is sent on ticks
            // where they are unchanged.
            if (vars.hellfirescar != marks || vars.boundtohell != (marks >= 5 || prisoner(player))) { vars.hellfirescar = marks; vars.boundtohell = marks >= 5 || prisoner(player); vars.markSyncDirty(); }
            if (vars.rulerofhell != ruler || vars.hellcontract != contract) { vars.rulerofhell = ruler; vars.hellcontract = contract; vars.markSyncDirty(); }
            // punish kills the player; the resulting death ticket captures them at the end of a
            // later tick.
            if (table(server, "Punish").m_128441_(key)) { punish(player); continue; }
            if (prisoner(player)) {
                clearGhost(player);
                // A prisoner found outside Hell is sent back every tick and kept fed with full
                // air.
                if (player.m_9236_().m_46472_() != HELL) transport(player, HELL);
                player.m_36324_().m_38705_(20);
                player.m_20301_(player.m_6062_());
            }
        }
        ServerLevel level = server.m_129880_(HELL);
        if (level != null) { level.m_46734_(0.0F); level.m_46707_(0.0F); }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void serverTick(TickEvent.ServerTickEvent event) { if (event.phase == TickEvent.Phase.END) tick(event.getServer()); }
    /**
     * Cancels any dimension travel by a prisoner unless it goes to Hell or is transport's own
     * teleport.
     */
    @SubscribeEvent public static void travel(EntityTravelToDimensionEvent event) { if (event.getEntity() instanceof ServerPlayer player && !TRANSIT.contains(player.m_20148_()) && prisoner(player) && event.getDimension() != HELL) event.setCanceled(true); }
    /**
     * The static collections outlive a single server run in the same JVM, so they are emptied when
     * the server stops.
     */
    @SubscribeEvent public static void stop(ServerStoppedEvent event) { DEATHS.clear(); TRANSIT.clear(); }

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("tvduhellcontract")
                .then(Commands.m_82127_("give").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(c -> {
                    ServerPlayer giver = c.getSource().m_81375_();
                    boolean sent = offer(giver, EntityArgument.m_91474_(c, "player"));
                    c.getSource().m_288197_(() -> Component.m_237113_(sent ? "Hell contract offered." : "Only an available King of Hell can offer a new contract."), false);
                    return sent ? 1 : 0;
                })))
                .then(Commands.m_82127_("revoke").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(c -> {
                    ServerPlayer ruler = c.getSource().m_81375_();
                    // revoke drops the offer and the contract without queuing a punishment, unlike
                    // dawn and kingDied.
                    if (!usable(ruler)) return 0;
                    ServerPlayer worker = EntityArgument.m_91474_(c, "player");
                    table(ruler.f_8924_, "Offers").m_128473_(worker.m_20149_());
                    table(ruler.f_8924_, "Contracts").m_128473_(worker.m_20149_());
                    OthersideSystem.vars(worker).hellcontract = false;
                    OthersideSystem.vars(worker).markSyncDirty();
                    dirty(ruler.f_8924_);
                    worker.m_213846_(Component.m_237113_("The King has revoked your Hell contract."));
                    return 1;
                })))
                .then(Commands.m_82127_("accept").executes(c -> accept(c.getSource().m_81375_()) ? 1 : 0))
                .then(Commands.m_82127_("reject").executes(c -> { ServerPlayer p = c.getSource().m_81375_(); table(p.f_8924_, "Offers").m_128473_(p.m_20149_()); dirty(p.f_8924_); p.m_213846_(Component.m_237113_("Hell contract rejected.")); return 1; })));
    }
}
