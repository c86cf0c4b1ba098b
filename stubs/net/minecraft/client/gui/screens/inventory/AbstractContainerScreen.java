// Stand-in for Minecraft's AbstractContainerScreen (not the real one): menu, image size, left/top position (computed in
// init from the size), label positions; closing closes the player's container. Each pair of names (imageWidth/f_97726_…)
// is brought in step before the stand-in reads it: the one written since the last step wins. Nothing is drawn.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected int imageWidth = 176;
	protected int f_97726_ = 176;
	protected int imageHeight = 166;
	protected int f_97727_ = 166;
	protected int titleLabelX = 8;
	protected int titleLabelY = 6;
	protected int inventoryLabelX = 8;
	protected int inventoryLabelY;
	protected int f_97731_;
	protected final T menu;
	protected final T f_97732_;
	protected final Component playerInventoryTitle;
	protected int leftPos;
	protected int f_97735_;
	protected int topPos;
	protected int f_97736_;
	private final int[] synced = new int[5];

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		this.menu = this.f_97732_ = menu;
		this.playerInventoryTitle = inventory.m_5446_();
		this.inventoryLabelY = this.f_97731_ = this.imageHeight - 94;
		synced[0] = 176;
		synced[1] = 166;
		synced[4] = inventoryLabelY;
	}

	/**
	 * The real class has one field for each pair. For example, with synced[0] at 176: a subclass
	 * that set only imageWidth to 200 gets 200 in both fields, one that set only f_97726_ to 200
	 * also gets 200, and if both changed, the SRG value wins.
	 */
	private int pick(int official, int srg, int i) {
		int value = srg != synced[i] ? srg : official;
		synced[i] = value;
		return value;
	}

	protected void syncFields() {
		imageWidth = f_97726_ = pick(imageWidth, f_97726_, 0);
		imageHeight = f_97727_ = pick(imageHeight, f_97727_, 1);
		leftPos = f_97735_ = pick(leftPos, f_97735_, 2);
		topPos = f_97736_ = pick(topPos, f_97736_, 3);
		inventoryLabelY = f_97731_ = pick(inventoryLabelY, f_97731_, 4);
	}

	@Override
	protected void init() {
		syncFields();
		leftPos = f_97735_ = synced[2] = (width - imageWidth) / 2;
		topPos = f_97736_ = synced[3] = (height - imageHeight) / 2;
	}

	@Override
	public T getMenu() {
		return menu;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		syncFields();
		m_7286_(graphics, partialTick, mouseX, mouseY);
		super.render(graphics, mouseX, mouseY, partialTick);
		graphics.pose().pushPose();
		graphics.pose().translate((float) leftPos, (float) topPos, 0.0F);
		m_280003_(graphics, mouseX, mouseY);
		graphics.pose().popPose();
	}

	/**
	 * This is empty here, but abstract in the real class, where every subclass must implement it.
	 */
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
	}

	protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		renderBg(graphics, partialTick, mouseX, mouseY);
	}

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.drawString(font, title, titleLabelX, titleLabelY, 4210752, false);
		graphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 4210752, false);
	}

	protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
		renderLabels(graphics, mouseX, mouseY);
	}

	/**
	 * This draws nothing here, while the real one shows the tooltip of the item under the mouse.
	 */
	protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
	}

	protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
		renderTooltip(graphics, mouseX, mouseY);
	}

	protected boolean hasClickedOutside(double mouseX, double mouseY, int left, int top, int button) {
		return mouseX < left || mouseY < top || mouseX >= left + imageWidth || mouseY >= top + imageHeight;
	}

	@Override
	public boolean keyPressed(int key, int scan, int modifiers) {
		if (super.keyPressed(key, scan, modifiers))
			return true;
		if (minecraft.options.keyInventory.m_90832_(key, scan)) {
			m_7379_();
			return true;
		}
		return false;
	}

	@Override
	public void tick() {
		super.tick();
		syncFields();
		if (minecraft.player.m_6084_() && !minecraft.player.m_213877_())
			m_181908_();
		else
			minecraft.player.m_6915_();
	}

	protected void containerTick() {
	}

	protected void m_181908_() {
		containerTick();
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	@Override
	public void onClose() {
		minecraft.player.m_6915_();
		super.onClose();
	}

	@Override
	public void removed() {
		if (minecraft.player != null)
			menu.m_6877_(minecraft.player);
	}
}
