/*
 * Clickable rectangular hotspot with a floating label. The constructor stores the edges and
 * translates the name. Depending on the screen, the player's chapter, the cancel flag and the
 * layout, it may then attach a Button with event code 1 or 2 to its control, register that control
 * and join Geometry's button list. onEvent later receives those codes.
 */
package game;

import app.main.FieldAccessors;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class Button2 implements Callback {
	/** Read only by the first commit's game.Accessors.readSelected, which nothing calls; no copy declares it. */
	public boolean selected;

	public Button2(short x1, short y1, short x2, short y2, boolean enabled, boolean isCancel, String name3) {

		left = (short) x1;
		top = (short) y1;
		right = (short) x2;
		bottom = (short) y2;
		String text = FieldAccessors.translate(name3);

		this.enabled = enabled;
		this.isCancel = isCancel;

		// The hotspot is dropped on screens 21 to 23 when its left edge lies in 0 to 24. A cancel
		// hotspot survives on screen 0, 7 or 14 only in chapter 0, 1 or 2 respectively.
		if ((Geometry.screenId() != 21 && Geometry.screenId() != 22 && Geometry.screenId() != 23
				|| Clock.leftOf(this) < 0 || Clock.leftOf(this) > 24)
				&& ((Geometry.screenId() != 0 || Collision.chapter(Display2.player()) == 0)
						&& (Geometry.screenId() != 7 || Collision.chapter(Display2.player()) == 1)
						&& (Geometry.screenId() != 14 || Collision.chapter(Display2.player()) == 2) || !isCancel)) {
			if (!Collision.isTouchLayout() && Geometry.screenId() != 47) {
				if (!enabled && !isCancel) {
					label = new Tooltip(text, x1, y1 - 24);
					FieldAccessors.controlOf(this).target = new Button(null, this, 1, this);
					FieldAccessors.controlOf(this).visible = true;
					FieldAccessors.controlOf(this).pinned = false;
					Display2.register(FieldAccessors.controlOf(this));
				} else {
					// The centred label sits 16 above the top edge, or 32 below it when the top is
					// 0; x1 100, x2 140, y1 0 gives (120, 32).
					if (Geometry.isCompact())
						label = new Tooltip(text, x1, y1 - 16);
					else
						label = new Tooltip(text, x1 + (x2 - x1) / 2,
								y1 - (y1 != 0 ? 16 : -32));
					FieldAccessors.controlOf(this).target = new Button(null, this, 2, this);
					FieldAccessors.controlOf(this).visible = true;
					FieldAccessors.controlOf(this).pinned = false;
					Display2.register(FieldAccessors.controlOf(this));
				}
				Display2.add(Geometry.buttonList(), this);
				return;
			}
			// Reached on a touch layout or on screen 47. On a touch layout, a hotspot whose top
			// exceeds 150 gets no control. The label sits 24 above the bottom edge when x1 exceeds
			// 100, else 48, so x1 50, x2 90, y2 200 gives (70, 152).
			if (y1 <= 150 || !Collision.isTouchLayout()) {
				label = new Tooltip(text, (x2 - x1) / 2 + x1,
						y2 - (x1 > 100 ? 24 : 48));
				FieldAccessors.controlOf(this).target = new Button(null, this, 1, this);
				FieldAccessors.controlOf(this).visible = true;
				FieldAccessors.controlOf(this).pinned = false;
				Display2.register(FieldAccessors.controlOf(this));
				Display2.add(Geometry.buttonList(), this);
				return;
			}
		}
	}

	public short left;
	public short top;
	public short right;
	public short bottom;
	public boolean enabled;
	public boolean isCancel;
	public Tooltip label;

	@Override
	public final void onEvent(int event, Object obj) {
		switch (event) {
		case 1: {
			// Target is the horizontal midpoint and the top edge, or the mid-height when top
			// exceeds bottom by more than 24; top 100 and bottom 40 give 70. Facing is 1 when the
			// player is at or left of the camera centre, else -1.
			int l = (Clock.leftOf(this) + Renderer.rightOf(this)) / 2;
			int l1 = GameStateAccessors.topOf(this);
			if (GameStateAccessors.topOf(this) > Collision.bottomOf(this) + 24) {
				l1 = (Collision.bottomOf(this) + GameStateAccessors.topOf(this)) / 2;
			}
			Geometry.inventoryControls().holdTicks = 0;
			Display2.player().destination = new Point3(l, l1);
			Display2.player().facing = Geometry.positionX(Display2.player())
					- FieldAccessors.centerX(GameStateAccessors.cameraOf(Display2.player())) <= 0 ? 1 : -1;
			Geometry.closeMenu(GuardedAccess.activeMenu());
			break;
		}
		case 2: {
			Geometry.inventoryControls().holdTicks = 0;
			// An open dialog comes first, then a carried item; only with neither does the player
			// walk here.
			if (Clock.activeDialog(Display2.player()) != null) {
				Geometry.closeMenu(GuardedAccess.activeMenu());
				Display2.resume();
				GameStateAccessors.showDialog(GuardedAccess.activeMenu());
				Unit2.menuClosed = true;
			} else if (Clock.carriedItem(Display2.player()) != null) {
				Geometry.closeMenu(GuardedAccess.activeMenu());
				Display2.release(GuardedAccess.activeMenu());
				Unit2.itemPending = true;
				Unit2.menuClosed = true;
				Renderer.clearSelection();
				Renderer.refresh();
				Display2.resume();
			} else {
				int l2 = (Clock.leftOf(this) + Renderer.rightOf(this)) / 2;
				short l3 = GameStateAccessors.topOf(this);
				Display2.player().destination = new Point3(l2, l3);
				Display2.player().facing = Geometry.positionX(Display2.player())
						- FieldAccessors.centerX(GameStateAccessors.cameraOf(Display2.player())) <= 0 ? 1 : -1;
				Display2.player().source = new Button(null, this, 2, null);
			}
			break;
		}
		}
	}
}
