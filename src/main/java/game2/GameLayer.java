package game2;

import app.main2.FieldAccessor;
import app.main2.GameCanvas;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public abstract class GameLayer
{
	public Button sprite;

	public Button overlay;

	public Button iconSprite;

	public void paint(Graphics2 g) {
		// The translation is undone and the clip is reset to the full screen, so buttons are drawn
		// in screen coordinates whatever earlier painting left behind.
		FieldAccessor.translate(g, -ValueAccessors.translateX(g), -ValueAccessors.translateY(g));
		StateAccessors.setClip(g, 0, 0, ConfigAccess.screenWidth(), FieldAccessor.screenHeight());
		FieldAccessor.drawButtons(g, GameAccessors.overlayOf(this), StaticFieldAccessors.spriteOf(this), StateAccessors.iconOf(this));
	}

	public void updateInput() {
		// Key 5, key 12 and key 13 map to sprite, overlay and icon. The key flag is cleared and
		// focus reset before activating, so the handler starts with no held key. Focus is reset
		// again afterwards in case activation changed it.
		if(StaticFieldAccessors.spriteOf(this) != null && (GuardedAccess.pressedKeys()[5] || GuardedAccessors.isPressed(StaticFieldAccessors.spriteOf(this))))
		{
			GuardedAccess.pressedKeys()[5] = false;
			GameCanvas.keyHeld = false;
			Focus.index = -1;
			GameCanvas.keyReleased = false;
			if(StaticFieldAccessors.spriteOf(this) != null)
			{
				GuardedAccessors.activate(StaticFieldAccessors.spriteOf(this));
			}
			Focus.index = -1;
		}
		if(GameAccessors.overlayOf(this) != null && (GuardedAccess.pressedKeys()[12] || GuardedAccessors.isPressed(GameAccessors.overlayOf(this))))
		{
			GuardedAccess.pressedKeys()[12] = false;
			GameCanvas.keyHeld = false;
			Focus.index = -1;
			GameCanvas.keyReleased = false;
			if(GameAccessors.overlayOf(this) != null)
			{
				GuardedAccessors.activate(GameAccessors.overlayOf(this));
			}
			Focus.index = -1;
		}
		if(StateAccessors.iconOf(this) != null && (GuardedAccess.pressedKeys()[13] || GuardedAccessors.isPressed(StateAccessors.iconOf(this))))
		{
			GuardedAccess.pressedKeys()[13] = false;
			GameCanvas.keyHeld = false;
			GameCanvas.keyReleased = false;
			Focus.index = -1;
			if(StateAccessors.iconOf(this) != null)
			{
				GuardedAccessors.activate(StateAccessors.iconOf(this));
			}
			Focus.index = -1;
		}
		// Key state is cleared after every update, so a press acts only once.
		GuardedAccessors.clearKeys();
		GuardedAccessors.resetKeys();
	}
}
