/*
 * Turns touch drags into direction key presses through an on-screen stick, and draws that stick.
 * The constructor fixes a screen-size band and the vertical limits of the touch area. On each
 * update, a press inside the area anchors the stick, and the drag from that anchor places the knob
 * within a square around it and sets key flags for the drag direction. When the pointer is up or
 * blocked, update resets the stick instead. paint draws the base at the anchor and the knob at the
 * offset point, while isReady and isInRange report whether a drag is live or the pointer is in a
 * usable spot.
 */
package app.main;

import game.Accessors;
import game.Dispatch;
import game.EventRouter;
import game.GameHelper;
import game.GameScreen3;
import game.Graphics2;
import game.StaticHelpers;

import javax.microedition.lcdui.Image;

public final class PathTracker
{
	/** Called through GuardedAccess.delta with a projectile's position when its shooter is
	 * running (Enemy3; B Actions.delta); no copy holds the body. */
	public final void delta(int x, int y) {
	}
	/** Read by GameScreen3's list layout (an expanded screen takes the wide list); no copy declares it. */
	public boolean expanded;
	public int baseY;
	/**
	 * After construction exactly one of these is true, chosen by screen width: below 300 small,
	 * 300 to 380 medium, above 380 large.
	 */
	public boolean smallMode, mediumMode, largeMode;
	
	/**
	 * Where the knob image is drawn; it follows the pointer, is scaled back around the anchor, or
	 * rests at the anchor.
	 */
	public int offsetX, offsetY;
	
	/**
	 * Half the side of the square the knob is held in, so 28 gives a 56-pixel square around the
	 * anchor.
	 */
	private int radius;
	/**
	 * Holds GuardedAccess.getDivisor of the squared drag length and serves as the divisor when the
	 * drag is scaled back to the radius.
	 */
	private int angle;
	
	/**
	 * Anchor of the stick, taken from the first press of a drag and reset to a fixed rest spot on
	 * release.
	 */
	private int pressX, pressY;
	
	/**
	 * Last knob point that passed the containment test, reused whenever a new point fails it.
	 */
	private int targetX, targetY;
	/**
	 * Pointer-down coordinates copied from GameScreen on each update.
	 */
	private int speedX, speedY;
	/**
	 * Drag vector from the anchor to the current pointer.
	 */
	private int width, height;
	/**
	 * spanX holds width squared plus height squared; drawX holds the direction value that is
	 * compared against the degree bands.
	 */
	private int spanX, drawX;
	/**
	 * Used as the top and bottom y limits of the touch area, not as a centre point; update and
	 * isInRange both test y between them.
	 */
	private int centerX, centerY;
	/**
	 * True while a drag that started inside the area is in progress; the first update that finds
	 * it false sets the anchor.
	 */
	public boolean active = false;
	
	public PathTracker()
	{
		this.radius = 28;

		// The three width tests cover every width, so exactly one band is kept.
		if(StaticHelpers.getScreenWidth() < 300)
		{
			smallMode = true;
			mediumMode = false;
			largeMode = false;
		}
		if(StaticHelpers.getScreenWidth() >= 300 && StaticHelpers.getScreenWidth() <= 380)
		{
			smallMode = false;
			mediumMode = true;
			largeMode = false;
		}
		if(StaticHelpers.getScreenWidth() > 380)
		{
			smallMode = false;
			mediumMode = false;
			largeMode = true;
		}
		
		// When getGold is false, the area reaches to 80 pixels above the bottom and baseY is the
		// full screen height. Otherwise the area reaches the bottom and baseY is three quarters of
		// the height less 20, e.g. 220 for a 320-pixel screen.
		if(!GameHelper.getGold(this))
		{
			baseY = GameHelper.getScreenHeight();

			centerX = FieldAccessors.getViewHeight() >> 1;
			centerY = FieldReaders.getBottom() - 80;
		}
		else
		{
			baseY = (GameHelper.getScreenHeight() / 4) * 3 - 20;
			centerX = FieldAccessors.getViewHeight() >> 1;
			centerY = FieldReaders.getBottom();
		}
	}
	
	// Field reads go through global checks and yield a default value when a check fails.
	private static int readTargetY(PathTracker tracker)
	{
		return FieldAccessors.value() > 0 ? tracker.targetY : 0;
	}
	
	private static int readCenterX(PathTracker tracker)
	{
		return Accessors.readFlag() <= 0 ? tracker.centerX : 0;
	}
	
	private static int readWidth(PathTracker tracker)
	{
		return Dispatch.readState() > 0 ? tracker.width : 0;
	}
	
	private static int readDrawX(PathTracker tracker)
	{
		return Accessors.readFlag() <= 0 ? tracker.drawX : 0;
	}
	
	private static int readCenterY(PathTracker tracker)
	{
		return Accessors.readFlag() <= 0 ? tracker.centerY : 0;
	}
	
	private static int readTargetX(PathTracker tracker)
	{
		return FieldAccessors.value() > 0 ? tracker.targetX : 0;
	}
	
	private static int readHeight(PathTracker tracker)
	{
		return GameHelper.readCounter() < 0 ? tracker.height : 0;
	}
	
	private static boolean readActive(PathTracker tracker)
	{
		return EventRouter.readLevel() <= 0 ? tracker.active : false;
	}
	
	private static int readRadius(PathTracker tracker)
	{
		return StaticHelpers.computeHash() <= 0 ? tracker.radius : 0;
	}
	
	private static int readOffsetY(PathTracker tracker)
	{
		return EventRouter.readLevel() < 0 ? tracker.offsetY : 0;
	}
	
	private static int readSpeedX(PathTracker tracker)
	{
		return EventRouter.readLevel() <= 0 ? tracker.speedX : 0;
	}
	
	private static int readOffsetX(PathTracker tracker)
	{
		return FieldAccessors.readToggle() >= 0 ? tracker.offsetX : 0;
	}
	
	private static int readSpeedY(PathTracker tracker)
	{
		return FieldAccessors.readToggle() > 0 ? tracker.speedY : 0;
	}
	
	private static void drawCentered(Graphics2 g, Object image, int x, int y, int anchor)
	{
		if(Dispatch.readState() >= 0)
		{
			// Anchor 3 is always used, whatever anchor is passed; in MIDP it centres the image on
			// x, y.
			g.drawImage((Image) image, x, y, 3);
		}
	}
	
	private static int readPressY(PathTracker tracker)
	{
		return Dispatch.readState() >= 0 ? tracker.pressY : 0;
	}
	
	private static int readAngle(PathTracker tracker)
	{
		return GuardedAccess.readGuard() >= 0 ? tracker.angle : 0;
	}
	
	private static int readPressX(PathTracker tracker)
	{
		return FieldReaders.readMarker() < 0 ? tracker.pressX : 0;
	}
	
	public final void update()
	{
		// Any exception ends the update quietly and leaves whatever fields were already assigned.
		try
		{
			// In control mode 0 the stick does nothing and keeps its state.
			if(GameStateAccessors.getControlMode() == 0) return;

			// Only a press that is not blocked reaches the drag logic; every other case falls
			// through to the reset at the end.
			if(GameStateAccessors.isPressed())
			{
				if(!Dispatch.isBlocked())
				{
					speedX = FieldAccessors.readToggle() > 0 ? GameScreen.downX : 0;
					speedY = GuardedAccess.readGuard() >= 0 ? GameScreen.downY : 0;

					// The press must lie in the touch area, with x from 0 to getMaxX and y between
					// centerX and centerY. A press outside it returns without touching the anchor
					// or the keys.
					if(readSpeedX(this) >= 0
					&& readSpeedX(this) <= Accessors.getMaxX(this)
					&& readSpeedY(this) >= readCenterX(this)
					&& readSpeedY(this) <= readCenterY(this))
					{
						// The anchor is set only when no drag is active, so it stays fixed for the
						// rest of the drag.
						if(!readActive(this))
						{
							pressX = offsetX = readSpeedX(this);
							pressY = offsetY = readSpeedY(this);
						}
						active = true;
						this.width = GameStateAccessors.getPointerX() - readPressX(this);
						this.height = Dispatch.getPointerY() - readPressY(this);
						this.spanX = Accessors.square(readWidth(this)) + Accessors.square(readHeight(this));
						this.angle = GuardedAccess.getDivisor(FieldReaders.readMarker() < 0 ? spanX : 0);

						// When both getFactor values are at most 4, the method returns here,
						// before the direction is computed or any key is set.
						if(GuardedAccess.getFactor(readWidth(this)) <= 4 && GuardedAccess.getFactor(readHeight(this)) <= 4) return;

						this.drawX = FieldAccessors.computeAngle(readWidth(this), readHeight(this));
						
						// When checkRange is true the knob follows the pointer directly; otherwise
						// the drag is scaled back toward the anchor.
						if(!EventRouter.checkRange(
							readPressX(this) - readRadius(this), 
							readPressY(this) - readRadius(this), 
							readRadius(this) << 1, 
							readRadius(this) << 1))
						{
							// With angle 0 no division is done, and the knob stays at the last
							// good target.
							if(readAngle(this) != 0)
							{
								// Scales the drag vector by radius over angle and then adds the
								// anchor. With width 30, height 40, radius 28 and angle 50, the
								// knob sits 16 and 22 pixels from the anchor.
								this.offsetX = readWidth(this) * readRadius(this) / readAngle(this);
								this.offsetY = readHeight(this) * readRadius(this) / readAngle(this);
								this.offsetX = readOffsetX(this) + readPressX(this);
								this.offsetY = readOffsetY(this) + readPressY(this);
								
								// A scaled point outside the square around the anchor is dropped,
								// and the previous target is used instead.
								if(Dispatch.containsPoint(
									readPressX(this) - readRadius(this), 
									readPressY(this) - readRadius(this), 
									readRadius(this) << 1, 
									readRadius(this) << 1, 
									readOffsetX(this), 
									readOffsetY(this)))
								{
									this.targetX = readOffsetX(this);
									this.targetY = readOffsetY(this);
								}
								else
								{
									this.offsetX = readTargetX(this);
									this.offsetY = readTargetY(this);
								}
							}
							else
							{
								this.offsetX = readTargetX(this);
								this.offsetY = readTargetY(this);
							}
						}
						else
						{
							this.offsetX = GameStateAccessors.getPointerX();
							this.offsetY = Dispatch.getPointerY();
						}
						
						// Input is cleared before new flags are set, so only the current
						// direction's keys stay pressed.
						GameHelper.clearInput();

						int state;
						// State 0 means no key is set this update; the control mode is read again
						// here after the check at the start.
						if(GameStateAccessors.getControlMode() == 0)
						{
							state = 0;
						}
						else if(GameHelper.getKind(StaticHelpers.getMode()) != 3)
						{
							state = 1;
							// a jump of more than 2 on both axes between recent touch samples cancels the direction
							for(int index = 2; index > 0; index--)
							{
								// Entries 2 and 1, then 1 and 0, are compared, so the touch
								// history needs at least three samples.
								int secondNow = Accessors.getSecondCoordinate(Dispatch.getTouchHistory()[index]);
								int secondPrev = Accessors.getSecondCoordinate(Dispatch.getTouchHistory()[index - 1]);
								int firstNow = Accessors.getFirstCoordinate(Dispatch.getTouchHistory()[index]);
								int firstPrev = Accessors.getFirstCoordinate(Dispatch.getTouchHistory()[index - 1]);
								if(GuardedAccess.getFactor(secondNow - secondPrev) > 2 && GuardedAccess.getFactor(firstNow - firstPrev) > 2)
								{
									state = 0;
									break;
								}
							}
						}
						else
						{
							// In kind 3 the jitter check is skipped and the direction keys are
							// always set.
							state = 1;
						}

						// Angle bands in degrees: 340 to 20 presses key 6, 70 to 110 key 8, 110 to
						// 200 key 4, 250 to 290 key 2, and the bands in between press two keys.
						if(state != 0)
						{
							// map the drag direction in degrees to direction keys
							if((readDrawX(this) <= 360 && readDrawX(this) >= 340) || (readDrawX(this) >= 0 && readDrawX(this) <= 20))
							{
								EventRouter.getPressedKeys()[6] = true;
								Accessors.getKeyFlags()[6] = true;
								return;
							}
							else if(readDrawX(this) > 20 && readDrawX(this) < 70)
							{
								EventRouter.getPressedKeys()[6] = true;
								Accessors.getKeyFlags()[6] = true;
								EventRouter.getPressedKeys()[8] = true;
								Accessors.getKeyFlags()[8] = true;
								return;
							}
							else if(readDrawX(this) >= 70 && readDrawX(this) <= 110)
							{
								EventRouter.getPressedKeys()[8] = true;
								Accessors.getKeyFlags()[8] = true;
								return;
							}
							else if(readDrawX(this) > 110 && readDrawX(this) < 120)
							{
								EventRouter.getPressedKeys()[4] = true;
								Accessors.getKeyFlags()[4] = true;
								return;
							}
							else if(readDrawX(this) >= 120 && readDrawX(this) <= 200)
							{
								EventRouter.getPressedKeys()[4] = true;
								Accessors.getKeyFlags()[4] = true;
								return;
							}
							else if(readDrawX(this) > 200 && readDrawX(this) < 250)
							{
								EventRouter.getPressedKeys()[2] = true;
								Accessors.getKeyFlags()[2] = true;
								EventRouter.getPressedKeys()[4] = true;
								Accessors.getKeyFlags()[4] = true;
								return;
							}
							else if(readDrawX(this) >= 250 && readDrawX(this) <= 290)
							{
								EventRouter.getPressedKeys()[2] = true;
								Accessors.getKeyFlags()[2] = true;
								return;
							}
							else if(readDrawX(this) > 290 && readDrawX(this) < 340)
							{
								EventRouter.getPressedKeys()[2] = true;
								Accessors.getKeyFlags()[2] = true;
								EventRouter.getPressedKeys()[6] = true;
								Accessors.getKeyFlags()[6] = true;
								return;
							}
							// A direction value outside 0 to 360 matches no band, so the method
							// returns with no key set.
							return;
						}
						else
						{
							GameHelper.clearInput();
							return;
						}
					}
					return;
				}
			}
			
			// On release, or while input is blocked, the stick returns to a rest spot 45 pixels
			// from the left edge and 90 or 45 pixels above the bottom, depending on getGold, and
			// the drag ends.
			this.offsetX = this.pressX = 45;
			
			if(!GameHelper.getGold(this))
			{
				this.offsetY = this.pressY = FieldReaders.getBottom() - 90;
			}
			else
			{
				this.offsetY = this.pressY = FieldReaders.getBottom() - 45;
			}
			
			this.active = false;
			GameHelper.clearInput();
		} catch(Exception e) {}
	}
	
	public final void paint(Graphics2 g)
	{
        // Nothing is drawn in control mode 0.
        if(GameStateAccessors.getControlMode() == 0) return;
		
		// The base image is drawn at the anchor and the knob image at the offset point; each image
		// is passed only when its check holds, otherwise null is passed.
		drawCentered(g, FieldReaders.readMarker() < 0 ? GameScreen3.backImage : null, readPressX(this), readPressY(this), 3);
		drawCentered(g, StaticHelpers.computeHash() < 0 ? GameScreen3.borderImage : null, readOffsetX(this), readOffsetY(this), 3);
	}
	
	public final boolean isReady()
	{
		// Reports whether a drag is in progress; it is always false in control mode 0.
		return GameStateAccessors.getControlMode() == 0 ? false : readActive(this);
	}
	
	public final boolean isInRange()
	{
		try
		{
			if(GameStateAccessors.getControlMode() == 0) return false;

			// Inside the touch area the same bounds apply as in update. On a 360-pixel-wide
			// screen, the right-edge test below accepts x of 310 or more.
			if(GameStateAccessors.getPointerX() >= 0 && GameStateAccessors.getPointerX() <= Accessors.getMaxX(this) 
				&& Dispatch.getPointerY() >= readCenterX(this) 
				&& Dispatch.getPointerY() <= readCenterY(this)) return true;

			// outside the control area only a touch near the right edge counts
			return GameStateAccessors.getPointerX() >= StaticHelpers.getScreenWidth() - 50;
		}
		catch(Exception e)
		{
			// Any exception while reading the pointer gives false.
			return false;
		}
	}
}
