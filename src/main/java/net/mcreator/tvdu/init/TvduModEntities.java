/*
 * Registers the mod's entity types under the tvdu namespace and connects their setup to the mod
 * event bus. Each public field is produced by register, which queues a supplier in the shared
 * REGISTRY, so the field is a handle and the EntityType itself is built only when Forge runs
 * registration. Afterwards, init runs each living type's static init on the main thread during
 * common setup. registerAttributes hands Forge an attribute set for the same living types. The
 * MISC-category types appear in neither handler.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.entity.BonnieBennettEntity;
import net.mcreator.tvdu.entity.DahliaHaganEntity;
import net.mcreator.tvdu.entity.ElijahMikaelsonEntity;
import net.mcreator.tvdu.entity.EstherMikaelsonEntity;
import net.mcreator.tvdu.entity.FreyaMikaelsonEntity;
import net.mcreator.tvdu.entity.Fur1Entity;
import net.mcreator.tvdu.entity.Fur2Entity;
import net.mcreator.tvdu.entity.Fur3Entity;
import net.mcreator.tvdu.entity.Fur4Entity;
import net.mcreator.tvdu.entity.Fur5Entity;
import net.mcreator.tvdu.entity.Fur6Entity;
import net.mcreator.tvdu.entity.Fur7Entity;
import net.mcreator.tvdu.entity.Fur8Entity;
import net.mcreator.tvdu.entity.HayleyMarshallEntity;
import net.mcreator.tvdu.entity.HellfireProjectileEntity;
import net.mcreator.tvdu.entity.HopeMikaelsonEntity;
import net.mcreator.tvdu.entity.InvisibleProjectileEntity;
import net.mcreator.tvdu.entity.JosieSaltzmanEntity;
import net.mcreator.tvdu.entity.KeybindPsychicTeleportEntity;
import net.mcreator.tvdu.entity.KlausMikaelsonEntity;
import net.mcreator.tvdu.entity.LizzieSaltzmanEntity;
import net.mcreator.tvdu.entity.MikaelMikaelsonEntity;
import net.mcreator.tvdu.entity.MonsterHunterEntity;
import net.mcreator.tvdu.entity.OssoxProjectileEntity;
import net.mcreator.tvdu.entity.PlayerRemainsEntity;
import net.mcreator.tvdu.entity.PosSwapperEntity;
import net.mcreator.tvdu.entity.PsychicMentalAttackEntity;
import net.mcreator.tvdu.entity.PsychicMentalShutdownEntity;
import net.mcreator.tvdu.entity.RebekhaMikaelsonEntity;
import net.mcreator.tvdu.entity.SirenTamingEntity;
import net.mcreator.tvdu.entity.SirenUnTamingEntity;
import net.mcreator.tvdu.entity.SirenheadacheEntity;
import net.mcreator.tvdu.entity.SpiritEntity;
import net.mcreator.tvdu.entity.VadosPprojectileEntity;
import net.mcreator.tvdu.entity.VampireEntity;
import net.mcreator.tvdu.entity.VentusProjectileEntity;
import net.mcreator.tvdu.entity.WerewolfEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TvduModEntities {
	/**
	 * Must stay declared before every RegistryObject field. Static initializers run top to bottom,
	 * and register calls REGISTRY.register, so moving this line lower would throw a
	 * NullPointerException while the class loads. Entries queued here become real types only once
	 * the DeferredRegister has run on the mod event bus, and calling get() on any field before
	 * then fails.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "tvdu");
	/**
	 * Template for the humanoid MONSTER entries: velocity updates are sent to clients, the
	 * tracking range is 64, the update interval is 3, and m_20699_ receives 0.6f and 1.8f. The
	 * same constructor reference is given both to m_20704_ and to setCustomClientFactory, so each
	 * entity class has to compile against both factory shapes. FUR_2 through FUR_8 repeat this
	 * chain with only the class and name changed.
	 */
	public static final RegistryObject<EntityType<Fur1Entity>> FUR_1 = register("fur_1",
			EntityType.Builder.<Fur1Entity>m_20704_(Fur1Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(Fur1Entity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<Fur2Entity>> FUR_2 = register("fur_2",
			EntityType.Builder.<Fur2Entity>m_20704_(Fur2Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(Fur2Entity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<Fur3Entity>> FUR_3 = register("fur_3",
			EntityType.Builder.<Fur3Entity>m_20704_(Fur3Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(Fur3Entity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<Fur4Entity>> FUR_4 = register("fur_4",
			EntityType.Builder.<Fur4Entity>m_20704_(Fur4Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(Fur4Entity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<Fur5Entity>> FUR_5 = register("fur_5",
			EntityType.Builder.<Fur5Entity>m_20704_(Fur5Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(Fur5Entity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<Fur6Entity>> FUR_6 = register("fur_6",
			EntityType.Builder.<Fur6Entity>m_20704_(Fur6Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(Fur6Entity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<Fur7Entity>> FUR_7 = register("fur_7",
			EntityType.Builder.<Fur7Entity>m_20704_(Fur7Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(Fur7Entity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<Fur8Entity>> FUR_8 = register("fur_8",
			EntityType.Builder.<Fur8Entity>m_20704_(Fur8Entity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(3).setCustomClientFactory(Fur8Entity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Template for the MISC entries: the type starts in MobCategory.MISC, uses an update interval
	 * of 1 instead of 3, and passes 0.5f, 0.5f to m_20699_. None of the MISC types has a line in
	 * init or registerAttributes, so adding one there would need a matching init or
	 * createAttributes in that class first.
	 */
	public static final RegistryObject<EntityType<InvisibleProjectileEntity>> INVISIBLE_PROJECTILE = register("invisible_projectile",
			EntityType.Builder.<InvisibleProjectileEntity>m_20704_(InvisibleProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(InvisibleProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<VentusProjectileEntity>> VENTUS_PROJECTILE = register("ventus_projectile",
			EntityType.Builder.<VentusProjectileEntity>m_20704_(VentusProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(VentusProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<PsychicMentalAttackEntity>> PSYCHIC_MENTAL_ATTACK = register("psychic_mental_attack",
			EntityType.Builder.<PsychicMentalAttackEntity>m_20704_(PsychicMentalAttackEntity::new, MobCategory.MISC)
					.setCustomClientFactory(PsychicMentalAttackEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<KeybindPsychicTeleportEntity>> KEYBIND_PSYCHIC_TELEPORT = register("keybind_psychic_teleport",
			EntityType.Builder.<KeybindPsychicTeleportEntity>m_20704_(KeybindPsychicTeleportEntity::new, MobCategory.MISC)
					.setCustomClientFactory(KeybindPsychicTeleportEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<VadosPprojectileEntity>> VADOS_PPROJECTILE = register("vados_pprojectile",
			EntityType.Builder.<VadosPprojectileEntity>m_20704_(VadosPprojectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(VadosPprojectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<PsychicMentalShutdownEntity>> PSYCHIC_MENTAL_SHUTDOWN = register("psychic_mental_shutdown",
			EntityType.Builder.<PsychicMentalShutdownEntity>m_20704_(PsychicMentalShutdownEntity::new, MobCategory.MISC)
					.setCustomClientFactory(PsychicMentalShutdownEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<OssoxProjectileEntity>> OSSOX_PROJECTILE = register("ossox_projectile",
			EntityType.Builder.<OssoxProjectileEntity>m_20704_(OssoxProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(OssoxProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Every MONSTER entry from here down to MIKAEL_MIKAELSON needs a call in init and a put in
	 * registerAttributes. A living type added here without a matching put would have no attribute
	 * supplier when an instance is created.
	 */
	public static final RegistryObject<EntityType<WerewolfEntity>> WEREWOLF = register("werewolf",
			EntityType.Builder.<WerewolfEntity>m_20704_(WerewolfEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(WerewolfEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * The string passed to register becomes the path of the tvdu: id under which this type is
	 * summoned and saved. Renaming it changes that id, so entities already saved under the old id
	 * no longer resolve to this type.
	 */
	public static final RegistryObject<EntityType<SpiritEntity>> SPIRIT = register("spirit", EntityType.Builder.<SpiritEntity>m_20704_(SpiritEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SpiritEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<BonnieBennettEntity>> BONNIE_BENNETT = register("bonnie_bennett",
			EntityType.Builder.<BonnieBennettEntity>m_20704_(BonnieBennettEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BonnieBennettEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<JosieSaltzmanEntity>> JOSIE_SALTZMAN = register("josie_saltzman",
			EntityType.Builder.<JosieSaltzmanEntity>m_20704_(JosieSaltzmanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(JosieSaltzmanEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<LizzieSaltzmanEntity>> LIZZIE_SALTZMAN = register("lizzie_saltzman",
			EntityType.Builder.<LizzieSaltzmanEntity>m_20704_(LizzieSaltzmanEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LizzieSaltzmanEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Registry names must stay valid lowercase resource paths; both sirenheadache and
	 * siren_un_taming qualify. A name repeated in a second register call is rejected by the
	 * DeferredRegister when the entry is added.
	 */
	public static final RegistryObject<EntityType<SirenheadacheEntity>> SIRENHEADACHE = register("sirenheadache",
			EntityType.Builder.<SirenheadacheEntity>m_20704_(SirenheadacheEntity::new, MobCategory.MISC).setCustomClientFactory(SirenheadacheEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<SirenTamingEntity>> SIREN_TAMING = register("siren_taming", EntityType.Builder.<SirenTamingEntity>m_20704_(SirenTamingEntity::new, MobCategory.MISC)
			.setCustomClientFactory(SirenTamingEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
			.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<SirenUnTamingEntity>> SIREN_UN_TAMING = register("siren_un_taming",
			EntityType.Builder.<SirenUnTamingEntity>m_20704_(SirenUnTamingEntity::new, MobCategory.MISC).setCustomClientFactory(SirenUnTamingEntity::new)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<MonsterHunterEntity>> MONSTER_HUNTER = register("monster_hunter",
			EntityType.Builder.<MonsterHunterEntity>m_20704_(MonsterHunterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MonsterHunterEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<PosSwapperEntity>> POS_SWAPPER = register("pos_swapper", EntityType.Builder.<PosSwapperEntity>m_20704_(PosSwapperEntity::new, MobCategory.MISC)
			.setCustomClientFactory(PosSwapperEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
			.m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<VampireEntity>> VAMPIRE = register("vampire", EntityType.Builder.<VampireEntity>m_20704_(VampireEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(VampireEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<HellfireProjectileEntity>> HELLFIRE_PROJECTILE = register("hellfire_projectile",
			EntityType.Builder.<HellfireProjectileEntity>m_20704_(HellfireProjectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(HellfireProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<ElijahMikaelsonEntity>> ELIJAH_MIKAELSON = register("elijah_mikaelson",
			EntityType.Builder.<ElijahMikaelsonEntity>m_20704_(ElijahMikaelsonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ElijahMikaelsonEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<KlausMikaelsonEntity>> KLAUS_MIKAELSON = register("klaus_mikaelson",
			EntityType.Builder.<KlausMikaelsonEntity>m_20704_(KlausMikaelsonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(KlausMikaelsonEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<RebekhaMikaelsonEntity>> REBEKHA_MIKAELSON = register("rebekha_mikaelson",
			EntityType.Builder.<RebekhaMikaelsonEntity>m_20704_(RebekhaMikaelsonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RebekhaMikaelsonEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<FreyaMikaelsonEntity>> FREYA_MIKAELSON = register("freya_mikaelson",
			EntityType.Builder.<FreyaMikaelsonEntity>m_20704_(FreyaMikaelsonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(FreyaMikaelsonEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<HopeMikaelsonEntity>> HOPE_MIKAELSON = register("hope_mikaelson",
			EntityType.Builder.<HopeMikaelsonEntity>m_20704_(HopeMikaelsonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HopeMikaelsonEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<HayleyMarshallEntity>> HAYLEY_MARSHALL = register("hayley_marshall",
			EntityType.Builder.<HayleyMarshallEntity>m_20704_(HayleyMarshallEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(HayleyMarshallEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<DahliaHaganEntity>> DAHLIA_HAGAN = register("dahlia_hagan",
			EntityType.Builder.<DahliaHaganEntity>m_20704_(DahliaHaganEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DahliaHaganEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<EstherMikaelsonEntity>> ESTHER_MIKAELSON = register("esther_mikaelson",
			EntityType.Builder.<EstherMikaelsonEntity>m_20704_(EstherMikaelsonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(EstherMikaelsonEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<MikaelMikaelsonEntity>> MIKAEL_MIKAELSON = register("mikael_mikaelson",
			EntityType.Builder.<MikaelMikaelsonEntity>m_20704_(MikaelMikaelsonEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(MikaelMikaelsonEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * This is the only CREATURE-category type, and the only one whose m_20699_ receives a wide,
	 * low pair (2.1f, 0.55f) instead of 0.6f, 1.8f or 0.5f, 0.5f. It keeps the MONSTER sync
	 * settings (range 64, interval 3). Unlike the MISC types, it takes part in both init and
	 * registerAttributes.
	 */
	public static final RegistryObject<EntityType<PlayerRemainsEntity>> PLAYER_REMAINS = register("player_remains",
			EntityType.Builder.<PlayerRemainsEntity>m_20704_(PlayerRemainsEntity::new, MobCategory.CREATURE).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PlayerRemainsEntity::new).m_20699_(2.1f, 0.55f));

	/**
	 * Binds a name to a builder and returns a handle whose generic type follows the builder's, so
	 * each field keeps its concrete entity class. The builder chain in each field runs eagerly
	 * when this class loads, but the lambda defers the final m_20712_ call until REGISTRY fires.
	 * No EntityType object therefore exists before the registry event, and each supplier is
	 * evaluated once by the register.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The same registryname feeds both the registry key and the builder's final call, so the
		// two cannot drift apart. Passing different strings here would let the key and the
		// builder's name differ.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Common setup is posted after registration has finished, so every RegistryObject above is
	 * already filled when these init methods run. What each init does is defined in its own entity
	 * class.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Common setup handlers of different mods can run in parallel, and enqueueWork defers this
		// block to the main thread, where the calls run one after another in the listed order. An
		// exception thrown by one init stops the calls after it in this block. The list covers
		// every MONSTER type plus PLAYER_REMAINS and none of the MISC types.
		event.enqueueWork(() -> {
			Fur1Entity.init();
			Fur2Entity.init();
			Fur3Entity.init();
			Fur4Entity.init();
			Fur5Entity.init();
			Fur6Entity.init();
			Fur7Entity.init();
			Fur8Entity.init();
			WerewolfEntity.init();
			SpiritEntity.init();
			BonnieBennettEntity.init();
			JosieSaltzmanEntity.init();
			LizzieSaltzmanEntity.init();
			MonsterHunterEntity.init();
			VampireEntity.init();
			ElijahMikaelsonEntity.init();
			KlausMikaelsonEntity.init();
			RebekhaMikaelsonEntity.init();
			FreyaMikaelsonEntity.init();
			HopeMikaelsonEntity.init();
			HayleyMarshallEntity.init();
			DahliaHaganEntity.init();
			EstherMikaelsonEntity.init();
			MikaelMikaelsonEntity.init();
			PlayerRemainsEntity.init();
		});
	}

	/**
	 * Forge posts this event once on the mod bus after registration, and each living type must
	 * have an attribute map before any instance of it is built. Each put pairs a resolved type
	 * with the finished result of that class's createAttributes builder.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// get() resolves the registered type and throws if the entry was never registered.
		// m_22265_ is applied to the builder returned by createAttributes, and its result is what
		// Forge stores for the type.
		event.put(FUR_1.get(), Fur1Entity.createAttributes().m_22265_());
		event.put(FUR_2.get(), Fur2Entity.createAttributes().m_22265_());
		event.put(FUR_3.get(), Fur3Entity.createAttributes().m_22265_());
		event.put(FUR_4.get(), Fur4Entity.createAttributes().m_22265_());
		event.put(FUR_5.get(), Fur5Entity.createAttributes().m_22265_());
		event.put(FUR_6.get(), Fur6Entity.createAttributes().m_22265_());
		event.put(FUR_7.get(), Fur7Entity.createAttributes().m_22265_());
		event.put(FUR_8.get(), Fur8Entity.createAttributes().m_22265_());
		event.put(WEREWOLF.get(), WerewolfEntity.createAttributes().m_22265_());
		event.put(SPIRIT.get(), SpiritEntity.createAttributes().m_22265_());
		event.put(BONNIE_BENNETT.get(), BonnieBennettEntity.createAttributes().m_22265_());
		event.put(JOSIE_SALTZMAN.get(), JosieSaltzmanEntity.createAttributes().m_22265_());
		event.put(LIZZIE_SALTZMAN.get(), LizzieSaltzmanEntity.createAttributes().m_22265_());
		event.put(MONSTER_HUNTER.get(), MonsterHunterEntity.createAttributes().m_22265_());
		event.put(VAMPIRE.get(), VampireEntity.createAttributes().m_22265_());
		event.put(ELIJAH_MIKAELSON.get(), ElijahMikaelsonEntity.createAttributes().m_22265_());
		event.put(KLAUS_MIKAELSON.get(), KlausMikaelsonEntity.createAttributes().m_22265_());
		event.put(REBEKHA_MIKAELSON.get(), RebekhaMikaelsonEntity.createAttributes().m_22265_());
		event.put(FREYA_MIKAELSON.get(), FreyaMikaelsonEntity.createAttributes().m_22265_());
		event.put(HOPE_MIKAELSON.get(), HopeMikaelsonEntity.createAttributes().m_22265_());
		event.put(HAYLEY_MARSHALL.get(), HayleyMarshallEntity.createAttributes().m_22265_());
		event.put(DAHLIA_HAGAN.get(), DahliaHaganEntity.createAttributes().m_22265_());
		event.put(ESTHER_MIKAELSON.get(), EstherMikaelsonEntity.createAttributes().m_22265_());
		event.put(MIKAEL_MIKAELSON.get(), MikaelMikaelsonEntity.createAttributes().m_22265_());
		// This list and the init list cover exactly the same types: every MONSTER entry plus
		// PLAYER_REMAINS. A new MONSTER or CREATURE field therefore needs a line in each handler.
		event.put(PLAYER_REMAINS.get(), PlayerRemainsEntity.createAttributes().m_22265_());
	}
}
