// Stand-in for Minecraft's PlayerAdvancements (not the real one): one player's progress per advancement; award and revoke criteria.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
	private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
	private ServerPlayer player;

	public PlayerAdvancements(ServerPlayer player) {
		this.player = player;
	}

	public void setPlayer(ServerPlayer player) {
		this.player = player;
	}

	public AdvancementProgress getOrStartProgress(Advancement advancement) {
		AdvancementProgress p = progress.get(advancement);
		if (p == null) {
			p = new AdvancementProgress();
			p.m_8198_(advancement.m_138325_(), advancement.m_138329_());
			progress.put(advancement, p);
		}
		return p;
	}

	public AdvancementProgress m_135996_(Advancement advancement) {
		return getOrStartProgress(advancement);
	}

	public boolean award(Advancement advancement, String criterion) {
		// Only the criterion is marked here, while Minecraft also grants rewards and may announce
		// the advancement when this completes it.
		return getOrStartProgress(advancement).m_8196_(criterion);
	}

	public boolean m_135988_(Advancement advancement, String criterion) {
		return award(advancement, criterion);
	}

	public boolean revoke(Advancement advancement, String criterion) {
		return getOrStartProgress(advancement).m_8209_(criterion);
	}

	public boolean m_135998_(Advancement advancement, String criterion) {
		return revoke(advancement, criterion);
	}
}
