/*
 * Message box drawn over a dimmed screen. setText or setButtons wraps the message to the box's
 * inner width and sizes the box, and paint draws it near the bottom with the text centred. open
 * registers the dialog with CommandRouter, makes it GameCanvas.messageDialog and starts a five
 * second deadline. show checks that deadline on each call and calls CommandRouter.enableRestart
 * once it has passed, while close keeps the dialog current but drops the deadline. Fields are read
 * through accessors that return zero or null under some global status values.
 */
package game2;

import app.main2.FieldAccessor;
import game2.main.GameCanvas;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

/**
 * Message dialog with text and optional buttons
 */
public final class MessageDialog extends GameLayer {
	/**
	 * Margin on each side: 35 by default, 10 on screens up to 176 wide, 80 on screens wider than
	 * 320.
	 */
	private int padding = 35;
	private String[] lines;
	private int height;
	/**
	 * -1 means no timeout; any other value is an absolute time from Renderer.getTime().
	 */
	private long deadline = -1L;
	public boolean dirty;

	public MessageDialog() {
		
		if (Display2.getWidth() <= 176)
			padding = 10;
		if (Display2.getWidth() > 320)
			padding = 80;
	}

	/**
	 * Returns the field only when its status check passes; the sibling accessors work the same
	 * way, returning 0, null or 0L otherwise.
	 */
	private static int paddingOf(MessageDialog dialog) {
		int result;
		if (StaticFieldAccessors.getRowCount() > 0) {
			result = dialog.padding;
		} else {
			result = 0;
		}
		return result;
	}

	private static int heightOf(MessageDialog dialog) {
		int result;
		if (Clock.getBuild() >= 0) {
			result = dialog.height;
		} else {
			result = 0;
		}
		return result;
	}

	private static String[] linesOf(MessageDialog dialog) {
		String[] result;
		if (Clock.getBuild() >= 0) {
			result = dialog.lines;
		} else {
			result = null;
		}
		return result;
	}

	private static long deadlineOf(MessageDialog dialog) {
		long result;
		if (FieldAccessor.getStatus() < 0) {
			result = dialog.deadline;
		} else {
			result = 0L;
		}
		return result;
	}

	/**
	 * Opens the dialog with a five second timeout
	 */
	public final void open() {
		CommandRouter.addEntry(this, CommandRouter.getAdLabel(), null, null, null);
		GameCanvas.messageDialog = this;
		deadline = Renderer.getTime() + 5000L;
	}

	/**
	 * Makes this the current dialog and clears its timeout
	 */
	public final void close() {
		GameCanvas.messageDialog = this;
		deadline = -1L;
	}

	@Override
	public final void show() {
		super.show();
		// Needs both a set deadline and a current time past it; a deadline of -1 skips the check.
		if (deadlineOf(this) != -1L && Renderer.getTime() > deadlineOf(this)) {
			CommandRouter.enableRestart();
		}
	}

	@Override
	public final void paint(Graphics2 g) {
		StateAccessors.drawRegion(g, 0, 0, Display2.getWidth(), FieldAccessor.getHeight());
		Clock.refresh();

		// The box bottom sits 38 above the field height. With field height 300 and box height 80,
		// bgY = 182.
		int bgY = FieldAccessor.getHeight() - heightOf(this) - 38;
		int width = Display2.getWidth();
		int pad = paddingOf(this);

		// Box width is the screen width minus both margins: 240 - 70 = 170 with padding 35.
		CommandRouter.drawStyled(paddingOf(this), bgY, width - (pad << 1), heightOf(this), g);

		// Centres the text block vertically, then raises it 2 pixels. A box of 80 with 3 lines of
		// 16 puts the text at bgY + 14. lines must already be set by setText or setButtons.
		int textY = bgY + (heightOf(this) - (linesOf(this).length * ValueAccessors.getHeight(ValueAccessors.getDefaultFont()))) / 2 - 2;
		int contentY = textY;

		// A highlighted dialog shifts the text 8 down and draws the icon 12 above the new text
		// start.
		if (Clock.isHighlighted(this)) {
			contentY = textY + 8;
			Display2.drawIcon(Renderer.getIcon(), contentY - 12, g);
		}

		int yOffset = 0;
		for (int i = 0; i < linesOf(this).length; i++) {
			Renderer.drawText(Display2.getFont(), g, linesOf(this)[i], Renderer.getIcon(), contentY + yOffset, 2);
			yOffset += ValueAccessors.getHeight(ValueAccessors.getDefaultFont());
		}

		super.paint(g);
	}

	/**
	 * Sets dialog text content
	 */
	public final void setText(String text) {
		// The wrap width leaves out both margins plus 20: 240 - (70 + 20) = 150.
		lines = StateAccessors.wrapText(ValueAccessors.getDefaultFont(), text, Display2.getWidth() - ((paddingOf(this) << 1) + 20));
		height = 80;
		// Up to four lines keep the fixed height of 80. Five lines of 16 give 5 * 16 + 20 = 100.
		if (linesOf(this).length >= 5) {
			height = (linesOf(this).length * ValueAccessors.getHeight(ValueAccessors.getDefaultFont())) + 20;
		}

	}
	
	/**
	 * Wraps and sizes the text the same way as setText, and stores the three buttons as
	 * selectedItem, hoverItem and pendingItem.
	 */
	public final void setButtons(String text, Button left, Button center, Button right) {
		lines = StateAccessors.wrapText(ValueAccessors.getDefaultFont(), text, Display2.getWidth() - ((paddingOf(this) << 1) + 20));
		selectedItem = left;
		hoverItem = center;
		pendingItem = right;
		height = 80;
		if (linesOf(this).length >= 5) {
			height = (linesOf(this).length * ValueAccessors.getHeight(ValueAccessors.getDefaultFont())) + 20;
		}
		// In landscape the buttons sit 50 above the field height. With width 320, left is at x 87,
		// center at 125 and right at 165.
		if (Clock.isLandscape()) {
			if (left != null) {
				Clock.getButton((GameLayer) this).x = ((Display2.getWidth() / 2) - 34) - 34 - 5;
				Clock.getButton((GameLayer) this).y = FieldAccessor.getHeight() - 50;
			}
			if (right != null) {
				StateAccessors.getButton(this).x = ((Display2.getWidth() / 2)) + 5;
				StateAccessors.getButton(this).y = FieldAccessor.getHeight() - 50;
			}
			if (center != null) {
				StaticFieldAccessors.getButton(this).x = ((Display2.getWidth() / 2) - 35);
				StaticFieldAccessors.getButton(this).y = FieldAccessor.getHeight() - 50;
			}
		}
		dirty = false;
	}
}
