/*
 * Defines the mod's client-side key mappings and turns each change in a key's down state into a
 * network message. Every mapping is an anonymous KeyMapping subclass that overrides m_7249_ and
 * compares the incoming isDown with its own isDownOld field. On a change, it sends a message
 * through TvduMod.PACKET_HANDLER to the server, then calls that message class's static pressAction
 * locally with the f_91074_ value of m_91087_(). Seven mappings also keep a static LASTPRESS
 * timestamp, so their release message carries how long the key was held; the other fifty-one act
 * on the press only. registerKeyMappings hands all 58 mappings to Forge, and KeyEventListener
 * calls m_90859_ on each of them every client tick while f_91080_ is null.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.network.CastGrimoireMessage;
import net.mcreator.tvdu.network.CastWheelSpellMessage;
import net.mcreator.tvdu.network.CycleGrimoireMessage;
import net.mcreator.tvdu.network.ExpressionFireMessage;
import net.mcreator.tvdu.network.ExpressionFloatOthersMessage;
import net.mcreator.tvdu.network.ExpressionHealOthersMessage;
import net.mcreator.tvdu.network.ExpressionLeviationMessage;
import net.mcreator.tvdu.network.ExpressionOthersideJumpingSpellMessage;
import net.mcreator.tvdu.network.ExpressionResurrectionSpellMessage;
import net.mcreator.tvdu.network.ExpressionSelfHealMessage;
import net.mcreator.tvdu.network.ExpressionSleepSpellMessage;
import net.mcreator.tvdu.network.ExpressionStarvationMessage;
import net.mcreator.tvdu.network.ExpressionUndeadBanishingSpellMessage;
import net.mcreator.tvdu.network.ExpressionburialspellMessage;
import net.mcreator.tvdu.network.ForceFeedingMessage;
import net.mcreator.tvdu.network.HeadRipMessage;
import net.mcreator.tvdu.network.HeartripMessage;
import net.mcreator.tvdu.network.HellTravelMessage;
import net.mcreator.tvdu.network.KEYBINDPsychicMentallAttackMessage;
import net.mcreator.tvdu.network.KeybindIncediaMessage;
import net.mcreator.tvdu.network.KeybindOssoxMessage;
import net.mcreator.tvdu.network.KeybindPsychicPainInflictionMessage;
import net.mcreator.tvdu.network.KeybindPsychicSightMessage;
import net.mcreator.tvdu.network.KeybindPyroSirenMessage;
import net.mcreator.tvdu.network.KeybindSirenHeadacheMessage;
import net.mcreator.tvdu.network.KeybindSirenSpellMessage;
import net.mcreator.tvdu.network.KeybindSirenTamingSongMessage;
import net.mcreator.tvdu.network.KeybindVatosMessage;
import net.mcreator.tvdu.network.KeybindpsychicmentalshutdownMessage;
import net.mcreator.tvdu.network.NextSpellWheelMessage;
import net.mcreator.tvdu.network.NextWheelSpellMessage;
import net.mcreator.tvdu.network.OpenCompulsionWheelMessage;
import net.mcreator.tvdu.network.OpenSpellWheelMessage;
import net.mcreator.tvdu.network.PainInflictionMessage;
import net.mcreator.tvdu.network.PhysicInvisibilityMessage;
import net.mcreator.tvdu.network.PlayerInformationMessage;
import net.mcreator.tvdu.network.PreviousSpellWheelMessage;
import net.mcreator.tvdu.network.PreviousWheelSpellMessage;
import net.mcreator.tvdu.network.SelfSiphonMessage;
import net.mcreator.tvdu.network.SiphonMessage;
import net.mcreator.tvdu.network.SupporterDropsyMessage;
import net.mcreator.tvdu.network.SupporterHealingAttackSpellMessage;
import net.mcreator.tvdu.network.SupporterHealingSpellMessage;
import net.mcreator.tvdu.network.SupporterLeviationMessage;
import net.mcreator.tvdu.network.SupporterMentalFryMessage;
import net.mcreator.tvdu.network.SupporterPositionSwapperMessage;
import net.mcreator.tvdu.network.VampireFeedingMessage;
import net.mcreator.tvdu.network.VampireHealingMessage;
import net.mcreator.tvdu.network.VampireJumpMessage;
import net.mcreator.tvdu.network.VampireSightMessage;
import net.mcreator.tvdu.network.VampireSpeedMessage;
import net.mcreator.tvdu.network.VampireStrengthMessage;
import net.mcreator.tvdu.network.VentusMessage;
import net.mcreator.tvdu.network.WerewolfClawsMessage;
import net.mcreator.tvdu.network.WerewolfFangsMessage;
import net.mcreator.tvdu.network.WerewolfTransformMessage;
import net.mcreator.tvdu.network.WerewolfVisionMessage;
import net.mcreator.tvdu.network.WolfFangsMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Subscribes on the mod event bus and only on the client dist, which is where
 * RegisterKeyMappingsEvent is posted. The nested KeyEventListener has its own subscriber
 * annotation because tick events travel on a different bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class TvduModKeyMappings {
	// Siphon key, grouped under key.categories.witches. GLFW_KEY_UNKNOWN means no key is
	// preassigned, so the player must bind it. It is a timed mapping: a press sends
	// SiphonMessage(0, 0), and the matching release sends SiphonMessage(1, heldMillis).
	public static final KeyMapping SIPHON = new KeyMapping("key.tvdu.siphon", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		// Last isDown value this mapping saw. It starts false, so the first call with isDown true
		// always takes the press branch. Each anonymous instance has its own copy, so the keys
		// never share edge state.
		private boolean isDownOld = false;

		// Receives the key's new down state. Work happens only when the state differs from
		// isDownOld. A repeated call with the same value falls through both branches and just
		// rewrites isDownOld, so holding the key yields one press message rather than one per
		// call.
		@Override
		public void m_7249_(boolean isDown) {
			// The inherited m_7249_ still runs first, so the message logic below is added on top
			// of the base behaviour instead of replacing it.
			super.m_7249_(isDown);
			// Rising edge: isDownOld was false and isDown is now true.
			if (this.isDownOld != isDown && isDown) {
				// Type 0 marks a press, and the second argument is 0 because no hold time exists
				// yet. The server copy is sent first, then the same pressAction runs on this side
				// with identical arguments.
				TvduMod.PACKET_HANDLER.sendToServer(new SiphonMessage(0, 0));
				SiphonMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				// The press time is stamped after both calls, and the release branch subtracts it.
				// Since isDownOld can only become true by passing through this branch, a release
				// never reads the stamp before a press has written it.
				SIPHON_LASTPRESS = System.currentTimeMillis();
			} else if (this.isDownOld != isDown && !isDown) {
				// Falling edge. Held time in milliseconds, narrowed to int: a press stamped at
				// 50,000 and a release at 50,750 gives dt = 750. The cast keeps only the low 32
				// bits, so dt is exact only for gaps under Integer.MAX_VALUE ms, roughly 24.8
				// days.
				int dt = (int) (System.currentTimeMillis() - SIPHON_LASTPRESS);
				// Type 1 marks a release and carries dt. It goes to the server and to the local
				// pressAction, in the same order as the press.
				TvduMod.PACKET_HANDLER.sendToServer(new SiphonMessage(1, dt));
				SiphonMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			// Written on every call, changed or not, so the next call compares against the latest
			// state.
			this.isDownOld = isDown;
		}
	};
	// Press timestamp in epoch milliseconds, used only by SIPHON. It is declared after the
	// mapping, which Java allows because it is only read inside a method body. Its 0 initializer
	// is overwritten by the first press before any release reads it.
	private static long SIPHON_LASTPRESS = 0;
	// Pain infliction key in the witches category. It is timed like SIPHON, but every read and
	// write goes through PAIN_INFLICTION_LASTPRESS.
	public static final KeyMapping PAIN_INFLICTION = new KeyMapping("key.tvdu.pain_infliction", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Same rising-edge test as SIPHON; PainInflictionMessage(0, 0) goes out on the press.
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new PainInflictionMessage(0, 0));
				PainInflictionMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				PAIN_INFLICTION_LASTPRESS = System.currentTimeMillis();
			} else if (this.isDownOld != isDown && !isDown) {
				// Held time measured from this mapping's own timestamp. A key released 300 ms
				// after its press sends PainInflictionMessage(1, 300).
				int dt = (int) (System.currentTimeMillis() - PAIN_INFLICTION_LASTPRESS);
				TvduMod.PACKET_HANDLER.sendToServer(new PainInflictionMessage(1, dt));
				PainInflictionMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			this.isDownOld = isDown;
		}
	};
	// Hold-start time for PAIN_INFLICTION only. Each timed mapping owns a separate field, so
	// holding two timed keys at once still gives each its own duration.
	private static long PAIN_INFLICTION_LASTPRESS = 0;
	// The only mapping grouped under key.categories.tvdu. It acts on press only: there is no
	// release branch, so the message is always PlayerInformationMessage(0, 0) and letting go sends
	// nothing.
	public static final KeyMapping PLAYER_INFORMATION = new KeyMapping("key.tvdu.player_information", GLFW.GLFW_KEY_UNKNOWN, "key.categories.tvdu") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Only the rising edge is handled. A falling edge matches neither condition and
			// reaches the isDownOld update directly.
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new PlayerInformationMessage(0, 0));
				PlayerInformationMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			// Updating on release too is what re-arms the press branch. Without it, isDownOld
			// would stay true and every later press would be skipped.
			this.isDownOld = isDown;
		}
	};
	// Vampire speed key. It is one of only two vampire mappings, with VAMPIRE_FEEDING, that report
	// hold time on release.
	public static final KeyMapping VAMPIRE_SPEED = new KeyMapping("key.tvdu.vampire_speed", GLFW.GLFW_KEY_UNKNOWN, "key.categories.vampires") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Press branch for speed; it records VAMPIRE_SPEED_LASTPRESS after notifying both
			// sides.
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new VampireSpeedMessage(0, 0));
				VampireSpeedMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				VAMPIRE_SPEED_LASTPRESS = System.currentTimeMillis();
			} else if (this.isDownOld != isDown && !isDown) {
				// Subtracts VAMPIRE_SPEED_LASTPRESS specifically. Pointing it at another mapping's
				// field would report that key's hold time instead.
				int dt = (int) (System.currentTimeMillis() - VAMPIRE_SPEED_LASTPRESS);
				TvduMod.PACKET_HANDLER.sendToServer(new VampireSpeedMessage(1, dt));
				VampireSpeedMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			this.isDownOld = isDown;
		}
	};
	// Hold-start time for VAMPIRE_SPEED, written only on its press edge.
	private static long VAMPIRE_SPEED_LASTPRESS = 0;
	// Self siphon key in the witches category. It is timed, and keeps its own clock apart from
	// SIPHON even though both are siphon actions with separate message classes.
	public static final KeyMapping SELF_SIPHON = new KeyMapping("key.tvdu.self_siphon", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new SelfSiphonMessage(0, 0));
				SelfSiphonMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				SELF_SIPHON_LASTPRESS = System.currentTimeMillis();
			} else if (this.isDownOld != isDown && !isDown) {
				// The hold length sent with SelfSiphonMessage type 1 is measured from
				// SELF_SIPHON_LASTPRESS.
				int dt = (int) (System.currentTimeMillis() - SELF_SIPHON_LASTPRESS);
				TvduMod.PACKET_HANDLER.sendToServer(new SelfSiphonMessage(1, dt));
				SelfSiphonMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			this.isDownOld = isDown;
		}
	};
	// Hold-start time for SELF_SIPHON only.
	private static long SELF_SIPHON_LASTPRESS = 0;
	// Vampire strength key, press only. Releasing it just clears isDownOld.
	public static final KeyMapping VAMPIRE_STRENGTH = new KeyMapping("key.tvdu.vampire_strength", GLFW.GLFW_KEY_UNKNOWN, "key.categories.vampires") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new VampireStrengthMessage(0, 0));
				VampireStrengthMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Wolf fangs key in the werewolves category, press only. It is a separate mapping from
	// WEREWOLF_FANGS further down, and each sends its own message class.
	public static final KeyMapping WOLF_FANGS = new KeyMapping("key.tvdu.wolf_fangs", GLFW.GLFW_KEY_UNKNOWN, "key.categories.werewolves") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new WolfFangsMessage(0, 0));
				WolfFangsMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Vampire sight key, press only, sending VampireSightMessage(0, 0) on each new press.
	public static final KeyMapping VAMPIRE_SIGHT = new KeyMapping("key.tvdu.vampire_sight", GLFW.GLFW_KEY_UNKNOWN, "key.categories.vampires") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new VampireSightMessage(0, 0));
				VampireSightMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Vampire feeding key. Along with VAMPIRE_SPEED, it is one of the timed vampire mappings.
	public static final KeyMapping VAMPIRE_FEEDING = new KeyMapping("key.tvdu.vampire_feeding", GLFW.GLFW_KEY_UNKNOWN, "key.categories.vampires") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new VampireFeedingMessage(0, 0));
				VampireFeedingMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				VAMPIRE_FEEDING_LASTPRESS = System.currentTimeMillis();
			} else if (this.isDownOld != isDown && !isDown) {
				// A tap released 120 ms after the press gives dt = 120, so
				// VampireFeedingMessage(1, 120) is sent.
				int dt = (int) (System.currentTimeMillis() - VAMPIRE_FEEDING_LASTPRESS);
				TvduMod.PACKET_HANDLER.sendToServer(new VampireFeedingMessage(1, dt));
				VampireFeedingMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			this.isDownOld = isDown;
		}
	};
	// Hold-start time for VAMPIRE_FEEDING, set on its rising edge.
	private static long VAMPIRE_FEEDING_LASTPRESS = 0;
	// Force feeding key in the vampires category, press only, independent of VAMPIRE_FEEDING and
	// its timer.
	public static final KeyMapping FORCE_FEEDING = new KeyMapping("key.tvdu.force_feeding", GLFW.GLFW_KEY_UNKNOWN, "key.categories.vampires") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ForceFeedingMessage(0, 0));
				ForceFeedingMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Werewolf transform key, press only. Every new press sends a fresh
	// WerewolfTransformMessage(0, 0), whatever state earlier presses produced.
	public static final KeyMapping WEREWOLF_TRANSFORM = new KeyMapping("key.tvdu.werewolf_transform", GLFW.GLFW_KEY_UNKNOWN, "key.categories.werewolves") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new WerewolfTransformMessage(0, 0));
				WerewolfTransformMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Werewolf vision key, press only.
	public static final KeyMapping WEREWOLF_VISION = new KeyMapping("key.tvdu.werewolf_vision", GLFW.GLFW_KEY_UNKNOWN, "key.categories.werewolves") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new WerewolfVisionMessage(0, 0));
				WerewolfVisionMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Werewolf claws key, press only, sending WerewolfClawsMessage(0, 0) once per press.
	public static final KeyMapping WEREWOLF_CLAWS = new KeyMapping("key.tvdu.werewolf_claws", GLFW.GLFW_KEY_UNKNOWN, "key.categories.werewolves") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new WerewolfClawsMessage(0, 0));
				WerewolfClawsMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches-category key for KeybindIncediaMessage, press only.
	public static final KeyMapping KEYBIND_INCEDIA = new KeyMapping("key.tvdu.keybind_incedia", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindIncediaMessage(0, 0));
				KeybindIncediaMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches-category key for VentusMessage, press only.
	public static final KeyMapping VENTUS = new KeyMapping("key.tvdu.ventus", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new VentusMessage(0, 0));
				VentusMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Psychics-category invisibility key. It acts on press only and sends
	// PhysicInvisibilityMessage.
	public static final KeyMapping PHYSIC_INVISIBILITY = new KeyMapping("key.tvdu.physic_invisibility", GLFW.GLFW_KEY_UNKNOWN, "key.categories.psychics") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new PhysicInvisibilityMessage(0, 0));
				PhysicInvisibilityMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Psychics-category key whose press sends KEYBINDPsychicMentallAttackMessage(0, 0). The field
	// name and translation key keep the same spelling as the message class.
	public static final KeyMapping KEYBIND_PSYCHIC_MENTALL_ATTACK = new KeyMapping("key.tvdu.keybind_psychic_mentall_attack", GLFW.GLFW_KEY_UNKNOWN, "key.categories.psychics") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KEYBINDPsychicMentallAttackMessage(0, 0));
				KEYBINDPsychicMentallAttackMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches-category key for KeybindVatosMessage, press only.
	public static final KeyMapping KEYBIND_VATOS = new KeyMapping("key.tvdu.keybind_vatos", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindVatosMessage(0, 0));
				KeybindVatosMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Psychic pain infliction key, the only timed mapping in the psychics category. It is fully
	// separate from PAIN_INFLICTION, with its own message class and timestamp.
	public static final KeyMapping KEYBIND_PSYCHIC_PAIN_INFLICTION = new KeyMapping("key.tvdu.keybind_psychic_pain_infliction", GLFW.GLFW_KEY_UNKNOWN, "key.categories.psychics") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindPsychicPainInflictionMessage(0, 0));
				KeybindPsychicPainInflictionMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				KEYBIND_PSYCHIC_PAIN_INFLICTION_LASTPRESS = System.currentTimeMillis();
			} else if (this.isDownOld != isDown && !isDown) {
				// Held time measured against KEYBIND_PSYCHIC_PAIN_INFLICTION_LASTPRESS, not
				// PAIN_INFLICTION_LASTPRESS.
				int dt = (int) (System.currentTimeMillis() - KEYBIND_PSYCHIC_PAIN_INFLICTION_LASTPRESS);
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindPsychicPainInflictionMessage(1, dt));
				KeybindPsychicPainInflictionMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			this.isDownOld = isDown;
		}
	};
	// Hold-start time for KEYBIND_PSYCHIC_PAIN_INFLICTION only.
	private static long KEYBIND_PSYCHIC_PAIN_INFLICTION_LASTPRESS = 0;
	// Psychics-category key for KeybindpsychicmentalshutdownMessage, press only.
	public static final KeyMapping KEYBINDPSYCHICMENTALSHUTDOWN = new KeyMapping("key.tvdu.keybindpsychicmentalshutdown", GLFW.GLFW_KEY_UNKNOWN, "key.categories.psychics") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindpsychicmentalshutdownMessage(0, 0));
				KeybindpsychicmentalshutdownMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches-category key for KeybindOssoxMessage, press only.
	public static final KeyMapping KEYBIND_OSSOX = new KeyMapping("key.tvdu.keybind_ossox", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindOssoxMessage(0, 0));
				KeybindOssoxMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Vampire jump key, press only. Holding it down still yields a single VampireJumpMessage.
	public static final KeyMapping VAMPIRE_JUMP = new KeyMapping("key.tvdu.vampire_jump", GLFW.GLFW_KEY_UNKNOWN, "key.categories.vampires") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new VampireJumpMessage(0, 0));
				VampireJumpMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Vampire healing key, press only.
	public static final KeyMapping VAMPIRE_HEALING = new KeyMapping("key.tvdu.vampire_healing", GLFW.GLFW_KEY_UNKNOWN, "key.categories.vampires") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new VampireHealingMessage(0, 0));
				VampireHealingMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches-category key that sends CycleGrimoireMessage(0, 0) once per press.
	public static final KeyMapping CYCLE_GRIMOIRE = new KeyMapping("key.tvdu.cycle_grimoire", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new CycleGrimoireMessage(0, 0));
				CycleGrimoireMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Werewolf fangs key. It is distinct from WOLF_FANGS, so both can be bound to different keys
	// at once.
	public static final KeyMapping WEREWOLF_FANGS = new KeyMapping("key.tvdu.werewolf_fangs", GLFW.GLFW_KEY_UNKNOWN, "key.categories.werewolves") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new WerewolfFangsMessage(0, 0));
				WerewolfFangsMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Vampires-category key for HeartripMessage, press only.
	public static final KeyMapping HEARTRIP = new KeyMapping("key.tvdu.heartrip", GLFW.GLFW_KEY_UNKNOWN, "key.categories.vampires") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new HeartripMessage(0, 0));
				HeartripMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// First of the key.categories.expression mappings. All eleven in that group act on press only.
	public static final KeyMapping EXPRESSION_FIRE = new KeyMapping("key.tvdu.expression_fire", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionFireMessage(0, 0));
				ExpressionFireMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Expression self-heal key, sending ExpressionSelfHealMessage on each press.
	public static final KeyMapping EXPRESSION_SELF_HEAL = new KeyMapping("key.tvdu.expression_self_heal", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionSelfHealMessage(0, 0));
				ExpressionSelfHealMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Expression key for ExpressionHealOthersMessage.
	public static final KeyMapping EXPRESSION_HEAL_OTHERS = new KeyMapping("key.tvdu.expression_heal_others", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionHealOthersMessage(0, 0));
				ExpressionHealOthersMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Expression levitation key. It is unrelated to SUPPORTER_LEVIATION, which is timed and uses
	// another message class.
	public static final KeyMapping EXPRESSION_LEVIATION = new KeyMapping("key.tvdu.expression_leviation", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionLeviationMessage(0, 0));
				ExpressionLeviationMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Expression key for ExpressionburialspellMessage, press only.
	public static final KeyMapping EXPRESSIONBURIALSPELL = new KeyMapping("key.tvdu.expressionburialspell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionburialspellMessage(0, 0));
				ExpressionburialspellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Expression key for ExpressionSleepSpellMessage.
	public static final KeyMapping EXPRESSION_SLEEP_SPELL = new KeyMapping("key.tvdu.expression_sleep_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionSleepSpellMessage(0, 0));
				ExpressionSleepSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Supporter levitation key, the only timed mapping in the supporters category, using
	// SUPPORTER_LEVIATION_LASTPRESS.
	public static final KeyMapping SUPPORTER_LEVIATION = new KeyMapping("key.tvdu.supporter_leviation", GLFW.GLFW_KEY_UNKNOWN, "key.categories.supporters") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new SupporterLeviationMessage(0, 0));
				SupporterLeviationMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
				SUPPORTER_LEVIATION_LASTPRESS = System.currentTimeMillis();
			} else if (this.isDownOld != isDown && !isDown) {
				// A release 2,000 ms after the press sends SupporterLeviationMessage(1, 2000).
				int dt = (int) (System.currentTimeMillis() - SUPPORTER_LEVIATION_LASTPRESS);
				TvduMod.PACKET_HANDLER.sendToServer(new SupporterLeviationMessage(1, dt));
				SupporterLeviationMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
			}
			this.isDownOld = isDown;
		}
	};
	// Hold-start time for SUPPORTER_LEVIATION only.
	private static long SUPPORTER_LEVIATION_LASTPRESS = 0;
	// Expression key for ExpressionFloatOthersMessage, press only.
	public static final KeyMapping EXPRESSION_FLOAT_OTHERS = new KeyMapping("key.tvdu.expression_float_others", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionFloatOthersMessage(0, 0));
				ExpressionFloatOthersMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Expression key for ExpressionStarvationMessage, press only.
	public static final KeyMapping EXPRESSION_STARVATION = new KeyMapping("key.tvdu.expression_starvation", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionStarvationMessage(0, 0));
				ExpressionStarvationMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// First of the four key.categories.sirens mappings. All four act on press only.
	public static final KeyMapping KEYBIND_SIREN_HEADACHE = new KeyMapping("key.tvdu.keybind_siren_headache", GLFW.GLFW_KEY_UNKNOWN, "key.categories.sirens") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindSirenHeadacheMessage(0, 0));
				KeybindSirenHeadacheMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Sirens key for KeybindSirenTamingSongMessage.
	public static final KeyMapping KEYBIND_SIREN_TAMING_SONG = new KeyMapping("key.tvdu.keybind_siren_taming_song", GLFW.GLFW_KEY_UNKNOWN, "key.categories.sirens") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindSirenTamingSongMessage(0, 0));
				KeybindSirenTamingSongMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Sirens key for KeybindSirenSpellMessage.
	public static final KeyMapping KEYBIND_SIREN_SPELL = new KeyMapping("key.tvdu.keybind_siren_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.sirens") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindSirenSpellMessage(0, 0));
				KeybindSirenSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Sirens key for KeybindPyroSirenMessage.
	public static final KeyMapping KEYBIND_PYRO_SIREN = new KeyMapping("key.tvdu.keybind_pyro_siren", GLFW.GLFW_KEY_UNKNOWN, "key.categories.sirens") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindPyroSirenMessage(0, 0));
				KeybindPyroSirenMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Expression key for ExpressionUndeadBanishingSpellMessage, press only.
	public static final KeyMapping EXPRESSION_UNDEAD_BANISHING_SPELL = new KeyMapping("key.tvdu.expression_undead_banishing_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionUndeadBanishingSpellMessage(0, 0));
				ExpressionUndeadBanishingSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Expression key for ExpressionResurrectionSpellMessage, press only.
	public static final KeyMapping EXPRESSION_RESURRECTION_SPELL = new KeyMapping("key.tvdu.expression_resurrection_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionResurrectionSpellMessage(0, 0));
				ExpressionResurrectionSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Expression key for ExpressionOthersideJumpingSpellMessage, press only.
	public static final KeyMapping EXPRESSION_OTHERSIDE_JUMPING_SPELL = new KeyMapping("key.tvdu.expression_otherside_jumping_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.expression") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new ExpressionOthersideJumpingSpellMessage(0, 0));
				ExpressionOthersideJumpingSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Supporters-category key for SupporterHealingSpellMessage, press only.
	public static final KeyMapping SUPPORTER_HEALING_SPELL = new KeyMapping("key.tvdu.supporter_healing_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.supporters") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new SupporterHealingSpellMessage(0, 0));
				SupporterHealingSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Supporters-category key for SupporterPositionSwapperMessage, press only.
	public static final KeyMapping SUPPORTER_POSITION_SWAPPER = new KeyMapping("key.tvdu.supporter_position_swapper", GLFW.GLFW_KEY_UNKNOWN, "key.categories.supporters") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new SupporterPositionSwapperMessage(0, 0));
				SupporterPositionSwapperMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Supporters-category key for SupporterHealingAttackSpellMessage, separate from
	// SUPPORTER_HEALING_SPELL.
	public static final KeyMapping SUPPORTER_HEALING_ATTACK_SPELL = new KeyMapping("key.tvdu.supporter_healing_attack_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.supporters") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new SupporterHealingAttackSpellMessage(0, 0));
				SupporterHealingAttackSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Supporters-category key for SupporterDropsyMessage, press only.
	public static final KeyMapping SUPPORTER_DROPSY = new KeyMapping("key.tvdu.supporter_dropsy", GLFW.GLFW_KEY_UNKNOWN, "key.categories.supporters") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new SupporterDropsyMessage(0, 0));
				SupporterDropsyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Supporters-category key for SupporterMentalFryMessage, press only.
	public static final KeyMapping SUPPORTER_MENTAL_FRY = new KeyMapping("key.tvdu.supporter_mental_fry", GLFW.GLFW_KEY_UNKNOWN, "key.categories.supporters") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new SupporterMentalFryMessage(0, 0));
				SupporterMentalFryMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Psychics-category key for KeybindPsychicSightMessage, press only.
	public static final KeyMapping KEYBIND_PSYCHIC_SIGHT = new KeyMapping("key.tvdu.keybind_psychic_sight", GLFW.GLFW_KEY_UNKNOWN, "key.categories.psychics") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new KeybindPsychicSightMessage(0, 0));
				KeybindPsychicSightMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Psychics-category key for HellTravelMessage, press only.
	public static final KeyMapping HELL_TRAVEL = new KeyMapping("key.tvdu.hell_travel", GLFW.GLFW_KEY_UNKNOWN, "key.categories.psychics") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new HellTravelMessage(0, 0));
				HellTravelMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Vampires-category key for HeadRipMessage, press only.
	public static final KeyMapping HEAD_RIP = new KeyMapping("key.tvdu.head_rip", GLFW.GLFW_KEY_UNKNOWN, "key.categories.vampires") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new HeadRipMessage(0, 0));
				HeadRipMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches-category key for CastGrimoireMessage. It is independent of CYCLE_GRIMOIRE, which
	// sends a different message.
	public static final KeyMapping CAST_GRIMOIRE = new KeyMapping("key.tvdu.cast_grimoire", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new CastGrimoireMessage(0, 0));
				CastGrimoireMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches key that sends OpenSpellWheelMessage on press.
	public static final KeyMapping OPEN_SPELL_WHEEL = new KeyMapping("key.tvdu.open_spell_wheel", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new OpenSpellWheelMessage(0, 0));
				OpenSpellWheelMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches key that sends CastWheelSpellMessage on press.
	public static final KeyMapping CAST_WHEEL_SPELL = new KeyMapping("key.tvdu.cast_wheel_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new CastWheelSpellMessage(0, 0));
				CastWheelSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches key for NextSpellWheelMessage. Its name differs from NEXT_WHEEL_SPELL only in word
	// order, but the two send different message classes.
	public static final KeyMapping NEXT_SPELL_WHEEL = new KeyMapping("key.tvdu.next_spell_wheel", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new NextSpellWheelMessage(0, 0));
				NextSpellWheelMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches key for PreviousSpellWheelMessage, the counterpart of NEXT_SPELL_WHEEL.
	public static final KeyMapping PREVIOUS_SPELL_WHEEL = new KeyMapping("key.tvdu.previous_spell_wheel", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new PreviousSpellWheelMessage(0, 0));
				PreviousSpellWheelMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches key for NextWheelSpellMessage. Do not confuse it with NEXT_SPELL_WHEEL when editing
	// bindings.
	public static final KeyMapping NEXT_WHEEL_SPELL = new KeyMapping("key.tvdu.next_wheel_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new NextWheelSpellMessage(0, 0));
				NextWheelSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// Witches key for PreviousWheelSpellMessage, the counterpart of NEXT_WHEEL_SPELL.
	public static final KeyMapping PREVIOUS_WHEEL_SPELL = new KeyMapping("key.tvdu.previous_wheel_spell", GLFW.GLFW_KEY_UNKNOWN, "key.categories.witches") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new PreviousWheelSpellMessage(0, 0));
				PreviousWheelSpellMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	// The only mapping in key.categories.compulsion; it sends OpenCompulsionWheelMessage on press.
	public static final KeyMapping OPEN_COMPULSION_WHEEL = new KeyMapping("key.tvdu.open_compulsion_wheel", GLFW.GLFW_KEY_UNKNOWN, "key.categories.compulsion") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TvduMod.PACKET_HANDLER.sendToServer(new OpenCompulsionWheelMessage(0, 0));
				OpenCompulsionWheelMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};

	// Handles RegisterKeyMappingsEvent on the mod bus by handing every mapping field above to the
	// event. A new mapping field needs a line here and a matching m_90859_ call in onClientTick.
	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		// Same order as the field declarations and the onClientTick calls, which keeps the three
		// lists easy to compare.
		event.register(SIPHON);
		event.register(PAIN_INFLICTION);
		event.register(PLAYER_INFORMATION);
		event.register(VAMPIRE_SPEED);
		event.register(SELF_SIPHON);
		event.register(VAMPIRE_STRENGTH);
		event.register(WOLF_FANGS);
		event.register(VAMPIRE_SIGHT);
		event.register(VAMPIRE_FEEDING);
		event.register(FORCE_FEEDING);
		event.register(WEREWOLF_TRANSFORM);
		event.register(WEREWOLF_VISION);
		event.register(WEREWOLF_CLAWS);
		event.register(KEYBIND_INCEDIA);
		event.register(VENTUS);
		event.register(PHYSIC_INVISIBILITY);
		event.register(KEYBIND_PSYCHIC_MENTALL_ATTACK);
		event.register(KEYBIND_VATOS);
		event.register(KEYBIND_PSYCHIC_PAIN_INFLICTION);
		event.register(KEYBINDPSYCHICMENTALSHUTDOWN);
		event.register(KEYBIND_OSSOX);
		event.register(VAMPIRE_JUMP);
		event.register(VAMPIRE_HEALING);
		event.register(CYCLE_GRIMOIRE);
		event.register(WEREWOLF_FANGS);
		event.register(HEARTRIP);
		event.register(EXPRESSION_FIRE);
		event.register(EXPRESSION_SELF_HEAL);
		event.register(EXPRESSION_HEAL_OTHERS);
		event.register(EXPRESSION_LEVIATION);
		event.register(EXPRESSIONBURIALSPELL);
		event.register(EXPRESSION_SLEEP_SPELL);
		event.register(SUPPORTER_LEVIATION);
		event.register(EXPRESSION_FLOAT_OTHERS);
		event.register(EXPRESSION_STARVATION);
		event.register(KEYBIND_SIREN_HEADACHE);
		event.register(KEYBIND_SIREN_TAMING_SONG);
		event.register(KEYBIND_SIREN_SPELL);
		event.register(KEYBIND_PYRO_SIREN);
		event.register(EXPRESSION_UNDEAD_BANISHING_SPELL);
		event.register(EXPRESSION_RESURRECTION_SPELL);
		event.register(EXPRESSION_OTHERSIDE_JUMPING_SPELL);
		event.register(SUPPORTER_HEALING_SPELL);
		event.register(SUPPORTER_POSITION_SWAPPER);
		event.register(SUPPORTER_HEALING_ATTACK_SPELL);
		event.register(SUPPORTER_DROPSY);
		event.register(SUPPORTER_MENTAL_FRY);
		event.register(KEYBIND_PSYCHIC_SIGHT);
		event.register(HELL_TRAVEL);
		event.register(HEAD_RIP);
		event.register(CAST_GRIMOIRE);
		event.register(OPEN_SPELL_WHEEL);
		event.register(CAST_WHEEL_SPELL);
		event.register(NEXT_SPELL_WHEEL);
		event.register(PREVIOUS_SPELL_WHEEL);
		event.register(NEXT_WHEEL_SPELL);
		event.register(PREVIOUS_WHEEL_SPELL);
		event.register(OPEN_COMPULSION_WHEEL);
	}

	// No bus is named, so it subscribes on Forge's default event bus, where
	// TickEvent.ClientTickEvent is posted; like the outer class, it is limited to the client dist.
	@Mod.EventBusSubscriber({Dist.CLIENT})
	public static class KeyEventListener {
		// Runs on each client tick event and checks f_91080_ before touching any mapping.
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// Only when f_91080_ of m_91087_() is null. If it is set, this tick leaves all 58
			// mappings untouched.
			if (Minecraft.m_91087_().f_91080_ == null) {
				// m_90859_ is called once per mapping for each handled event, and its return value
				// is discarded.
				SIPHON.m_90859_();
				PAIN_INFLICTION.m_90859_();
				PLAYER_INFORMATION.m_90859_();
				VAMPIRE_SPEED.m_90859_();
				SELF_SIPHON.m_90859_();
				VAMPIRE_STRENGTH.m_90859_();
				WOLF_FANGS.m_90859_();
				VAMPIRE_SIGHT.m_90859_();
				VAMPIRE_FEEDING.m_90859_();
				FORCE_FEEDING.m_90859_();
				WEREWOLF_TRANSFORM.m_90859_();
				WEREWOLF_VISION.m_90859_();
				WEREWOLF_CLAWS.m_90859_();
				KEYBIND_INCEDIA.m_90859_();
				VENTUS.m_90859_();
				PHYSIC_INVISIBILITY.m_90859_();
				KEYBIND_PSYCHIC_MENTALL_ATTACK.m_90859_();
				KEYBIND_VATOS.m_90859_();
				KEYBIND_PSYCHIC_PAIN_INFLICTION.m_90859_();
				KEYBINDPSYCHICMENTALSHUTDOWN.m_90859_();
				KEYBIND_OSSOX.m_90859_();
				VAMPIRE_JUMP.m_90859_();
				VAMPIRE_HEALING.m_90859_();
				CYCLE_GRIMOIRE.m_90859_();
				WEREWOLF_FANGS.m_90859_();
				HEARTRIP.m_90859_();
				EXPRESSION_FIRE.m_90859_();
				EXPRESSION_SELF_HEAL.m_90859_();
				EXPRESSION_HEAL_OTHERS.m_90859_();
				EXPRESSION_LEVIATION.m_90859_();
				EXPRESSIONBURIALSPELL.m_90859_();
				EXPRESSION_SLEEP_SPELL.m_90859_();
				SUPPORTER_LEVIATION.m_90859_();
				EXPRESSION_FLOAT_OTHERS.m_90859_();
				EXPRESSION_STARVATION.m_90859_();
				KEYBIND_SIREN_HEADACHE.m_90859_();
				KEYBIND_SIREN_TAMING_SONG.m_90859_();
				KEYBIND_SIREN_SPELL.m_90859_();
				KEYBIND_PYRO_SIREN.m_90859_();
				EXPRESSION_UNDEAD_BANISHING_SPELL.m_90859_();
				EXPRESSION_RESURRECTION_SPELL.m_90859_();
				EXPRESSION_OTHERSIDE_JUMPING_SPELL.m_90859_();
				SUPPORTER_HEALING_SPELL.m_90859_();
				SUPPORTER_POSITION_SWAPPER.m_90859_();
				SUPPORTER_HEALING_ATTACK_SPELL.m_90859_();
				SUPPORTER_DROPSY.m_90859_();
				SUPPORTER_MENTAL_FRY.m_90859_();
				KEYBIND_PSYCHIC_SIGHT.m_90859_();
				HELL_TRAVEL.m_90859_();
				HEAD_RIP.m_90859_();
				CAST_GRIMOIRE.m_90859_();
				OPEN_SPELL_WHEEL.m_90859_();
				CAST_WHEEL_SPELL.m_90859_();
				NEXT_SPELL_WHEEL.m_90859_();
				PREVIOUS_SPELL_WHEEL.m_90859_();
				NEXT_WHEEL_SPELL.m_90859_();
				PREVIOUS_WHEEL_SPELL.m_90859_();
				// Last of the 58 calls, matching the final entry in registerKeyMappings.
				OPEN_COMPULSION_WHEEL.m_90859_();
			}
		}
	}
}
