/*
 * Screen that paints a backdrop and a bottom row of up to three buttons, tests whether a pointer
 * press lands on one of them, and reacts when they are pressed. The statics startX, startY,
 * selection and mode are shared by every instance. isSelectable writes mode to record which bottom
 * slot the pointer is over (0 left, 1 center, 2 right), and update resets it to -1 once a press is
 * handled. show installs the instance as GameCanvas.currentRow.
 */
package game2;

import app.main2.FieldAccessor;
import game2.main.GameCanvas;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import lib.Canvas;

public class BattleScreen {
	public static int startX;
	public static int startY;
	public static int selection;
	/**
	 * Bottom slot last entered in isSelectable: 0 left, 1 center, 2 right. It is -1 after update
	 * handles a press, or after cinitclone when the status check passes.
	 */
	public static int mode;

	public Button selectedItem;
	public Button hoverItem;
	public Button pendingItem;

	static {
		// Static setup registers the class under id 88, then sets the initial static values.
		Static.regClass(88);
		cinitclone();
	}

	/**
	 * Sets defaults only when Renderer.getStatus() is negative; otherwise the statics keep their
	 * current values.
	 */
	public static void cinitclone() {
		StaticFieldAccessors.prepare(48);
		if (Renderer.getStatus() < 0) {
			startX = 68;
			startY = 26;
			mode = -1;
		}
	}

	public void paint(Graphics2 g) {
		// The icon is drawn at the negation of g's draw position.
		FieldAccessor.drawIcon(g, -ValueAccessors.getDrawX(g), -ValueAccessors.getDrawY(g));
		// The region spans the full screen width and one row past the field height.
		StateAccessors.drawRegion(g, 0, 0, Display2.getWidth(), FieldAccessor.getHeight() + 1);

		// Buttons are drawn only when all three hold: the selected entity is not visible, there is
		// no Renderer target, and the active target is not visible.
		if (!Clock.isVisible(CommandRouter.getSelectedEntity())) {
			if (Renderer.getTarget() == null) {
				if (!StateAccessors.isSelectedVisible(Clock.getActiveTarget())) {
					FieldAccessor.drawAt(g, StaticFieldAccessors.getButton(this), FieldAccessor.getButton(this),
							Renderer.getButton(this));
				}
			}
		}
	}

	public void show() {
		Renderer.resetPending();
		Renderer.resetLayout();
		GameCanvas.currentRow = this;
		GameCanvas s = StateAccessors.getSharedSession();
		// Full-screen mode is switched on only when Display2.getStatus() is negative.
		if (Display2.getStatus() < 0) ((Canvas) s).setFullScreenMode(true);
	}

	public void setIndex(int index) {
	}

	public void hide() {
	}

	/**
	 * Returns whether a press hits t. A null t gives false, and a registered, enabled t answers by
	 * its visibility. Otherwise the pointer is tested against three bottom slots, each
	 * StaticFieldAccessors.getWidth() wide and lineHeight + 10 tall, starting lineHeight + 5 above
	 * the field height. Entering a slot sets mode even when no press or ready clock follows.
	 */
	public static boolean isSelectable(Button t) {
		boolean selectable = false;
		if (t == null)
			selectable = false;

		else if (StaticFieldAccessors.indexOf(t) >= 0 && ValueAccessors.isEnabled(t) != 0) {
			selectable = Collision.isVisible(t);

		} else if (Renderer.getTarget() != null) {
			// Center slot x is (screen width - slot width) >> 1, because - binds tighter than >>.
			// With width 240 and slot width 60, x = 90.
			if (StaticFieldAccessors.getButton(Renderer.getTarget()) != null
					&& CommandRouter.isInRect(
							Display2.getWidth() - StaticFieldAccessors.getWidth()
									>> 1,
							FieldAccessor.getHeight() - StateAccessors.getLineHeight() - 5,
							StaticFieldAccessors.getWidth(), StateAccessors.getLineHeight() + 10)) {
				mode = 1;
				if (t == StaticFieldAccessors.getButton(Renderer.getTarget()) && Display2.isPressed()
						&& Clock.isReady()) {
					return true;
				}
			}

			// Left slot, at x = 0.
			if (Clock.getButton(Renderer.getTarget()) != null
					&& CommandRouter.isInRect(0, FieldAccessor.getHeight() - StateAccessors.getLineHeight() - 5,
							StaticFieldAccessors.getWidth(), StateAccessors.getLineHeight() + 10)) {
				mode = 0;
				if (t == Clock.getButton(Renderer.getTarget()) && Display2.isPressed() && Clock.isReady()) {
					return true;
				}
			}

			// Right slot, at x = width - slot width, which is 180 in the example above. It stores
			// its hit in selectable instead of returning at once, and it also accepts the selected
			// entity's button.
			if (StateAccessors.getButton(Renderer.getTarget()) != null) {
				if (CommandRouter.isInRect(Display2.getWidth() - StaticFieldAccessors.getWidth(),
						FieldAccessor.getHeight() - StateAccessors.getLineHeight() - 5,
						StaticFieldAccessors.getWidth(),
						StateAccessors.getLineHeight() + 10)) {
					mode = 2;
					if (t == StateAccessors.getButton(Renderer.getTarget())
							|| t == Display2.getButton(CommandRouter.getSelectedEntity())) {
						if (Display2.isPressed()) {
							if (Clock.isReady()) {
								selectable = true;

							}

						}

					}

				}

			}

		} else {
			// Without a Renderer target, the slots are matched against the buttons of
			// Clock.getTarget() instead, tested in left, right, center order.
			if (t == StaticFieldAccessors.getButton(Clock.getTarget())) {
				if (CommandRouter.isInRect(0, FieldAccessor.getHeight() -
										 StateAccessors.getLineHeight() - 5, StaticFieldAccessors.getWidth(),
										 StateAccessors.getLineHeight() + 10)) {
					mode = 0;
					if (Display2.isPressed()) {
						if (Clock.isReady()) {
							return true;

						}

					}

				}

			}

			if (t == Renderer.getButton(Clock.getTarget())) {
				if (CommandRouter.isInRect(Display2.getWidth() - StaticFieldAccessors.getWidth(),
										 FieldAccessor.getHeight() -
										 StateAccessors.getLineHeight() - 5,
										 StaticFieldAccessors.getWidth(),
										 StateAccessors.getLineHeight() + 10)) {
					mode = 2;
					if (Display2.isPressed()) {
						if (Clock.isReady()) {
							return true;
						}

					}

				}

			}

			// This check passes when t is the target's FieldAccessor button, or whenever
			// StateAccessors.getDefaultA() is non-null.
			if (t == FieldAccessor.getButton(Clock.getTarget()) || StateAccessors.getDefaultA() != null) {
				if (CommandRouter.isInRect(
						Display2.getWidth() - StaticFieldAccessors.getWidth()
								>> 1,
						FieldAccessor.getHeight() - StateAccessors.getLineHeight() - 5,
						StaticFieldAccessors.getWidth(), StateAccessors.getLineHeight() + 10)) {
					mode = 1;
					if (Display2.isPressed()) {
						if (Clock.isReady()) {
							selectable = true;

						}

					}

				}

			}

		}

		// Reached when no early return fired; holds the visibility result, a right or center hit,
		// or false.
		return selectable;
	}

	/**
	 * Handles the three bottom buttons in turn, each triggered by its dirty flag (5, 12, 13) or by
	 * a press on the matching target button. Each handler clears its flag first so the event is
	 * consumed once. It then resets mode to -1 and clears GameCanvas.pendingKey before releasing a
	 * button.
	 */
	public void update() {
		if (Collision.isDirtyFlag()[5] || Renderer.isPressed(FieldAccessor.getButton(Clock.getTarget()))) {
			Collision.isDirtyFlag()[5] = false;
			mode = -1;
			GameCanvas.pendingKey = false;

			if (FieldAccessor.getButton(this) != null) {
				Renderer.releaseButton(FieldAccessor.getButton(this));

			}

		}

		if (Collision.isDirtyFlag()[12] || Renderer.isPressed(StaticFieldAccessors.getButton(Clock.getTarget()))) {
			Collision.isDirtyFlag()[12] = false;
			mode = -1;
			GameCanvas.pendingKey = false;

			// When the selected entity is visible, its button is released; otherwise this screen's
			// own button is.
			if (Clock.isVisible(CommandRouter.getSelectedEntity())) {
				if (Clock.getButton(CommandRouter.getSelectedEntity()) != null) {
					Renderer.releaseButton(Clock.getButton(CommandRouter.getSelectedEntity()));

				}

			} else if (StaticFieldAccessors.getButton(this) != null) {
					Renderer.releaseButton(StaticFieldAccessors.getButton(this));

			}

		}

		if (Collision.isDirtyFlag()[13] || Renderer.isPressed(Renderer.getButton(Clock.getTarget()))) {
			Collision.isDirtyFlag()[13] = false;
			mode = -1;
			GameCanvas.pendingKey = false;

			if (Clock.isVisible(CommandRouter.getSelectedEntity())) {
				if (Display2.getButton(CommandRouter.getSelectedEntity()) != null) {
					Renderer.releaseButton(Display2.getButton(CommandRouter.getSelectedEntity()));

				}

			} else if (Renderer.getButton(this) != null) {
					Renderer.releaseButton(Renderer.getButton(this));
				
			}

		}

	}

	/**
	 * Zeroes all statics, so mode ends at 0 here rather than the -1 that cinitclone uses.
	 */
	public static void clears() {
		startX = 0;
		startY = 0;
		selection = 0;
		mode = 0;
	}
}
