/*
 * Casts an in-depth blood reading. A caster holding a forge:blood item in the main hand while
 * under the CANDLE effect spends 200 magic and gets facts stored on that item's tag as chat lines.
 * The CastingEffects and ExpressionCasting gates run first and can end the call before any check.
 * The cost is taken first; then the cast sound plays, nearby players see the incantation, and only
 * the caster gets the readout. Each readout section depends on a number or flag in the item's tag.
 */
package net.mcreator.tvdu.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.localization.Localization;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class OperationemHuiusSanguinisInDepthSpellProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// CastingEffects.blocked can stop the cast outright. Otherwise the cast animation starts
		// and ExpressionCasting.intercept gets a callback that re-runs this same method with the
		// same arguments; when intercept reports true, nothing below runs here.
		if (net.mcreator.tvdu.magic.CastingEffects.blocked(entity)) return;net.mcreator.tvdu.magic.CastingEffects.animate(entity,false);if (net.mcreator.tvdu.expression.ExpressionCasting.intercept(entity,()->execute(world,x,y,z,entity))) return;
		// Everything below reads the entity's capability, held item and effects, so a null entity
		// ends the cast with no cost or sound.
		if (entity == null)
			return;
		double NX = 0;
		double NY = 0;
		double NZ = 0;
		boolean NRE = false;
		// Outer gate: a non-living entity gets the empty stack, which carries no tag, so only a
		// living holder of a forge:blood item under CANDLE goes on.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))
				&& (entity instanceof LivingEntity _entity && _entity.m_21023_(TvduModMobEffects.CANDLE.get()))) {
			// Inner gate: magiclock must be exactly 0, the caster needs expression casting or a
			// dark witch level of at least 1, and magic must be at least 200. When the capability
			// is absent, a fresh PlayerVariables supplies the values read here.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0
					&& ((net.mcreator.tvdu.expression.ExpressionCasting.enabled(entity) || (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchleveldark >= 1)
							&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 200 == true)
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_204117_(ItemTags.create(new ResourceLocation("forge:blood")))) {
				{
					// The guard keeps the result at zero or above, e.g. 350 magic leaves 150. The
					// write and sync flag happen only when the capability is present.
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 200;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magiccurrent = _setval;
						capability.markSyncDirty();
					});
				}
				// On the server the sound goes to nearby players from the block at the cast point;
				// on the client it plays only locally.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
				if ((entity instanceof LivingEntity _livEnt3 && _livEnt3.m_21023_(TvduModMobEffects.CANDLE.get()))) {
					{
						Vec3 _center = new Vec3(x, y, z);
						// Collects every entity within 4.5 blocks each way of the cast point, a
						// 9-block box, sorted nearest first by squared distance. Only players
						// among them, on the server, get the incantation with the caster's display
						// name.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(4.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							if (entityiterator instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Localization.format("<%s>demonstra mihi operationem huius sanguinis...", entity.m_5446_().getString() ), false);
						}
					}
					// Reads the held item's tag, creating an empty one if there is none; absent
					// numeric keys read as 0 and absent flags as false, which hides the sections
					// below.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Localization.format("Name - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("name")), false);
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("witchtype") >= 1) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Witch - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("witchtype")), false);
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Witch Level - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("witchlevel")), false);
					}
					// Venom type prints only inside the werewolf section, so with werewolftype
					// below 1 no venom line appears.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("werewolftype") >= 1) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Werewolf Type - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("werewolftype")), false);
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Werewolf Level - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("werewolflevel")), false);
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Venom Type - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("venomtype")), false);
					}
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("vampiretype") >= 1) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Vampire Type - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("vampiretype")), false);
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Vampire Level - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128459_("vampirelevel")), false);
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Sire - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("sire")), false);
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.format("Sireline - %s", (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("sireline")), false);
					}
					// Each flag below adds one fixed line; several can print together, in this
					// order.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("expression")) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("This soul is dark..."), false);
					}
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("firstborn")) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("This is the blood of a firstborn..."), false);
					}
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("doppelganger")) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("Doppelganger blood is present here..."), false);
					}
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("twin")) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("This is the blood of a twin..."), false);
					}
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128471_("cure")) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Localization.component("The cure runs in this person's blood..."), false);
					}
				}
				// The cast sound repeats after the readout, with the same server and client split.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
					}
				}
			}
		}
	}
}
