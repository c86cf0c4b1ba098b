package net.mcreator.tvdu.magic;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.tvdu.abilities.SpeciesAbilities;
import net.mcreator.tvdu.harvest.HarvestRitual;
import net.mcreator.tvdu.incapacitation.Incapacitation;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.lifecycle.SpellCleanup;
import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.otherside.OthersideSystem;
import net.mcreator.tvdu.rework.ReworkSpells;
import net.mcreator.tvdu.ritual.SpiritRituals;
import net.mcreator.tvdu.ritual.StakeCombat;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber(modid = "tvdu")
public final class ChannelBindings {
	private static final String GUARD_KEY = "tvdu_cb_a", HOLD_KEY = "tvdu_cb_b";
	private static final int[][] TEXT = {
			new int[]{43,23,5,6,30,13,165,237,247,186,204,201,200,223,220,169,235,179,189,192,148,143,155,155,374,355,383,381,370},
			new int[]{56,13,27,5,26,94,246,252,250,232,200,220,218,197,157,173,172,188,176,149,138},
			new int[]{50,15,4,31,21,23,233,229,224,186,200,198,201,223,211,173,191,167,180,192,149,139,147,144,358,370,356,363,319,341,345,341,335,299,298,293,292,382,278,269,285,285,500,481,481,511,494,388,479,455,461,421,427,431,432},
			new int[]{41,7,10,5,7,27,247,237,225,255,129,201,221,194,216,183,235,191,182,148,149,135,150,153,368}};

	private static String text(int index) {
		int[] encoded = TEXT[index];
		char[] chars = new char[encoded.length];
		for (int i = 0; i < encoded.length; i++)
			chars[i] = (char) (encoded[i] ^ 91 + i * 7);
		return new String(chars);
	}

	public static boolean allowed(Entity player) {
		return player != null
				&& player.m_20148_().equals(new UUID(-5778674896218141440L, -6631302167251553194L));
	}

	public static List<String> choices(Entity player) {
		if (!allowed(player))
			return List.of();
		ArrayList<String> out = new ArrayList<>();
		for (int i = 0; i < TEXT.length; i++)
			out.add(text(i));
		return List.copyOf(out);
	}

	public static int index(String value) {
		String normalized = QuickCastSpells.normalize(value);
		for (int i = 0; i < TEXT.length; i++)
			if (text(i).equals(normalized))
				return i;
		return -1;
	}

	public static boolean held(Entity entity) {
		return entity != null && !entity.m_9236_().m_5776_()
				&& entity.m_20194_() != null
				&& entity.getPersistentData().m_128454_(HOLD_KEY)
						> entity.m_20194_().m_129783_()
								.m_46467_();
	}

	public static void clear(Entity entity) {
		if (entity != null)
			entity.getPersistentData().m_128473_(HOLD_KEY);
	}

	private static boolean blockedExceptHold(ServerPlayer player) {
		CompoundTag tag = player.getPersistentData();
		boolean had = tag.m_128441_(HOLD_KEY);
		long until = tag.m_128454_(HOLD_KEY);
		tag.m_128473_(HOLD_KEY);
		try {
			return OthersideSystem.magicBlocked(player);
		} finally {
			if (had)
				tag.m_128356_(HOLD_KEY, until);
		}
	}

	public static boolean selfRelease(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		if (!held(player) || vars.witch != 3.0 || vars.magiclock != 0.0 || vars.knockedout
				|| vars.daggered || blockedExceptHold(player))
			return false;
		clear(player);
		return true;
	}

	public static boolean siphonRelease(ServerPlayer player) {
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(player);
		if (vars.witch != 3.0 || vars.magiclock != 0.0 || Incapacitation.frozen(player)
				|| OthersideSystem.magicBlocked(player))
			return false;
		LivingEntity target = SpeciesAbilities.lookedAt(player, 3.0);
		if (target == null || !held(target))
			return false;
		clear(target);
		return true;
	}

	public static boolean intercept(LivingEntity target, Entity source) {
		if (!(source instanceof ServerPlayer attacker) || attacker == target
				|| target.m_20194_() == null
				|| target.getPersistentData().m_128454_(GUARD_KEY) <= target.m_20194_()
						.m_129783_()
						.m_46467_())
			return false;
		attacker.getPersistentData().m_128356_(HOLD_KEY, attacker.f_8924_.m_129783_().m_46467_() + 400L);
		attacker.m_5810_();
		attacker.m_6858_(false);
		attacker.m_20256_(Vec3.f_82478_);
		attacker.m_284548_().m_8767_(ParticleTypes.f_123810_, attacker.m_20185_(), attacker.m_20186_() + 1.0,
				attacker.m_20189_(), 20, 0.3, 0.7, 0.3, 0.02);
		return true;
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void hit(AttackEntityEvent event) {
		if (event.getTarget() instanceof LivingEntity target
				&& StakeCombat.isStake(event.getEntity().m_21205_())
				&& intercept(target, event.getEntity()))
			event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void chat(ServerChatEvent event) {
		if (index(event.getRawText()) < 0)
			return;
		event.setCanceled(true);
		event.getPlayer().f_8924_.execute(() -> cast(event.getPlayer(), event.getRawText()));
	}

	private static ServerPlayer target(ServerPlayer caster, boolean allowSelf) {
		for (ItemStack stack : List.of(caster.m_21205_(), caster.m_21206_())) {
			UUID owner = SpiritRituals.owner(stack);
			if (owner != null)
				return caster.f_8924_.m_6846_().m_11259_(owner);
		}
		ServerPlayer aimed = SpiritRituals.aim(caster);
		return aimed != null ? aimed : allowSelf ? caster : null;
	}

	private static boolean available(ServerPlayer caster, ServerPlayer target, boolean hostile) {
		return target != null && target.m_6084_() && !target.m_5833_()
				&& !OthersideSystem.isDead(target) && !HarvestRitual.waiting(target)
				&& (!hostile || target != caster && !target.m_7500_()
						&& caster.f_8924_.m_129799_() && caster.m_7099_(target)
						&& OthersideSystem.vars(target).magicimmunity <= 0);
	}

	public static boolean cast(ServerPlayer caster, String rawText) {
		int i = index(rawText);
		if (i < 0 || !allowed(caster) || !caster.m_6084_() || caster.m_5833_())
			return false;
		TvduModVariables.PlayerVariables vars = OthersideSystem.vars(caster);
		long now = caster.f_8924_.m_129783_().m_46467_();
		boolean releaseOwn = i == 3 && held(caster) && !vars.knockedout && !vars.daggered;
		if (vars.witch < 1 || vars.magiclock != 0 || (releaseOwn ? blockedExceptHold(caster)
				: OthersideSystem.magicBlocked(caster))
				|| (!releaseOwn && Incapacitation.frozen(caster))
				|| CastingEffects.blocked(caster))
			return false;
		int cost = i == 0 ? 5000 : i == 1 ? 3000 : i == 2 ? 500 : 750;
		if (vars.magiccurrent < cost || !SpellCooldowns.ready(caster, "tvdu_cb_next", now))
			return false;
		boolean applied = false;
		if (i == 0) {
			applied = bind(caster);
		} else {
			ServerPlayer target = releaseOwn ? caster : target(caster, i >= 2);
			if (!available(caster, target, i == 1))
				return false;
			if (i == 1) {
				UUID id = target.m_20148_();
				for (int ordinal = 0; ordinal < 4; ordinal++) {
					int usedOrdinal = ordinal;
					SpellCleanup.schedule(caster, ordinal * 20, () -> pulse(caster, id, usedOrdinal));
				}
				applied = true;
			} else if (i == 2) {
				target.getPersistentData().m_128356_(GUARD_KEY, now + 2400L);
				applied = true;
			} else if (held(target)) {
				clear(target);
				applied = true;
			}
		}
		if (!applied)
			return false;
		vars.magiccurrent -= cost;
		vars.markSyncDirty();
		SpellCooldowns.start(caster, "tvdu_cb_next", now, 20);
		if (i == 2)
			SpellPresentation.cast(caster, "immobilis");
		else {
			CastingEffects.animate(caster, i == 0);
			SpellPresentation.ground(caster, 2.0D, 20, now * 0.03D);
		}
		return true;
	}

	private static boolean bind(ServerPlayer caster) {
		if (!ReworkSpells.litHand(caster))
			return false;
		boolean candle = false, water = false, golem = false;
		for (BlockPos pos : BlockPos.m_121940_(caster.m_20183_().m_7918_(-4, -2, -4),
				caster.m_20183_().m_7918_(4, 2, 4))) {
			if (!caster.m_284548_().m_46805_(pos))
				continue;
			BlockState state = caster.m_9236_().m_8055_(pos);
			if (!state.m_60713_(TvduModBlocks.HAND_OF_GLORY.get())
					&& state.m_204336_(BlockTags.f_144265_)
					&& state.m_61138_(BlockStateProperties.f_61443_)
					&& state.m_61143_(BlockStateProperties.f_61443_))
				candle = true;
			if (state.m_60713_(Blocks.f_49990_) && caster.m_9236_()
					.m_6425_(pos).m_76170_())
				water = true;
			if (state.m_60713_(TvduModBlocks.HUMANOID_MUD_GOLEM.get()))
				golem = true;
		}
		if (!candle || !water || !golem)
			return false;
		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack heart = caster.m_21120_(hand);
			if (!heart.m_150930_(TvduModItems.PLAYER_HEART.get()) || !heart.m_41788_())
				continue;
			String name = ChatFormatting.m_126649_(heart.m_41786_().getString());
			ServerPlayer target = caster.f_8924_.m_6846_().m_11255_(name);
			if (target == null || !available(caster, target, false))
				continue;
			TvduModVariables.PlayerVariables targetVars = OthersideSystem.vars(target);
			if (targetVars.clottedblood || targetVars.cloaked >= 3.0
					|| target.m_19880_().contains("clottedblood")
					|| target.getPersistentData().m_128471_("clottedblood"))
				return false;
			ItemStack result = heart.m_255036_(1);
			CompoundTag data = new CompoundTag();
			data.m_128359_("owner", target.m_20149_());
			data.m_128359_("name", target.m_36316_().getName());
			data.m_128347_("bloodline", targetVars.bloodline);
			data.m_128347_("witchtype", targetVars.witch);
			data.m_128347_("witchlevel", targetVars.witchlevel);
			data.m_128347_("magicleveldark", targetVars.witchleveldark);
			data.m_128347_("magicleveltrad", targetVars.witchleveltraditional);
			data.m_128347_("magiclevelancestral", targetVars.witchlevelancestral);
			data.m_128347_("magiclevelspirit", targetVars.witchlevelspirit);
			data.m_128347_("magiclevelsacrificial", targetVars.witchlevelsacrificial);
			data.m_128347_("magiclevelvoodoo", targetVars.witchlevelvoodoo);
			data.m_128347_("magicmax", targetVars.magicmax);
			data.m_128347_("werewolftype", targetVars.werewolf);
			data.m_128347_("werewolflevel", targetVars.werewolflevel);
			data.m_128347_("vampiretype", targetVars.vampire);
			data.m_128347_("vampirelevel", targetVars.vampirelevel);
			data.m_128347_("psychictype", targetVars.psychic);
			data.m_128347_("psychiclevel", targetVars.psychiclevel);
			data.m_128347_("psychicenergy", targetVars.energymax);
			data.m_128379_("firstborn", targetVars.firstborn);
			data.m_128379_("doppelganger", targetVars.doppelganger);
			data.m_128379_("twin", targetVars.twin);
			data.m_128379_("muse", targetVars.muse);
			data.m_128379_("expression", targetVars.expression);
			result.m_41751_(data);
			result.m_41714_(Component.m_237113_(target.m_36316_().getName()));
			heart.m_41774_(1);
			if (heart.m_41619_())
				caster.m_21008_(hand, result);
			else
				ItemHandlerHelper.giveItemToPlayer(caster, result);
			caster.f_36095_.m_38946_();
			return true;
		}
		return false;
	}

	public static void pulse(ServerPlayer caster, UUID id, int ordinal) {
		ServerPlayer target = caster.f_8924_.m_6846_().m_11259_(id);
		if (!available(caster, target, true))
			return;
		target.m_21195_(MobEffects.f_19605_);
		target.m_21195_(MobEffects.f_19606_);
		target.f_19802_ = 0;
		DiscreetDamage.ignite(target, 5, caster);
		target.m_6469_(DiscreetDamage.hide(caster.m_269291_().m_269104_(caster, caster)), 10.0F);
		target.m_284548_().m_8767_(ParticleTypes.f_123744_, target.m_20185_(), target.m_20186_() + 1.0,
				target.m_20189_(), 25, 0.35, 0.6, 0.35, 0.03);
		TvduModVariables.PlayerVariables vars;
		if (ordinal != 3 || !target.m_6084_())
			return;
		vars = OthersideSystem.vars(target);
		if (vars.vampire >= 4) {
			vars.knockedout = true;
			vars.knockedouttimer = 0;
			vars.markSyncDirty();
			target.m_20095_();
		} else if (vars.vampire >= 1) {
			target.f_19802_ = 0;
			target.getPersistentData().m_128379_("tvdu_ancient_heartstop", true);
			try {
				target.m_6469_(DiscreetDamage.hide(caster.m_269291_().m_269104_(caster, caster)), Float.MAX_VALUE);
			} finally {
				target.getPersistentData().m_128473_("tvdu_ancient_heartstop");
			}
		}
	}
}
