/*
 * Runs an on-screen touch joystick. update reads the pointer, accepts a drag only if it starts
 * inside a lower screen zone, anchors that start point (prev), places a knob point (target)
 * relative to it, and turns the drag direction into flags in two shared boolean arrays. draw
 * paints two images at the anchor and the knob, isEngaged reports a drag in progress, and
 * checkBounds tests whether the pointer lies in the zone or near the right edge. The constructor
 * sizes the zone from screen width, height and orientation. Each field is read through a static
 * accessor that returns it only when a global check holds and 0 or false otherwise.
 */
package main;

import javax.microedition.lcdui.Image;

import unnamed.Accessors;
import unnamed.Accessors2;
import unnamed.CommandHandler;
import unnamed.GameAccessors;
import unnamed.GameAccessors2;
import unnamed.Graphics2;
import unnamed.Images;

public final class HudLayout {

    private boolean active = false;
    private int hitIndex;
    /**
     * prev is the drag anchor, target the knob drawn on screen, pivot the last knob position that
     * passed the bounds test, and radius 28 the half-side of the square around the anchor.
     */
    private int prevX, prevY, targetX , targetY ,
            pivotX, pivotY ,radius = 28, angle ;
    private int originX, originY ;
    private int offsetX ,offsetY ,dist ;
    public int startX;
    private int  midX ;
    private int bottom;

    private  static int getOriginY( HudLayout layout ) {
        return ( SafeAccess.guardValue() > 0 ) ? layout.originY : 0 ;
    }

    private static int getMidX( HudLayout layout ) {
        return ( Accessors.guardHash() <= 0 ) ? layout.midX : 0 ;
    }

    private static int getTargetY( HudLayout layout ) {
        return ( CommandHandler.state() < 0 ) ? layout.targetY : 0 ;
    }

    private static int getPivotX( HudLayout layout ) {
        return ( Platform.status() > 0 ) ? layout.pivotX : 0 ;
    }

    private static int getPrevY(HudLayout layout ) {
        return ( GameAccessors.getSaltCode() >= 0 ) ? layout.prevY : 0;
    }

    private static int getRadius(HudLayout layout ) {
        return ( Accessors2.hashKey() <= 0 ) ? layout.radius : 0;
    }

    private static int getOriginX(HudLayout layout ) {
        return ( CommandHandler.state() <= 0 ) ? layout.originX : 0;
    }

    private static int getOffsetX(HudLayout layout) {
        return ( GameAccessors.getSaltCode() > 0 ) ? layout.offsetX : 0 ;
    }

    private static int getAngle(HudLayout layout ) {
        return ( GuardedAccess.guardState() >= 0 ) ? layout.angle : 0;
    }

    private static int getPivotY( HudLayout layout ) {
        return ( Platform.status() > 0 ) ? layout.pivotY : 0 ;
    }

    private static boolean isActive( HudLayout layout ) {
        return ( CommandHandler.state() <= 0 ) ? layout.active : false ;
    }

    private static int getBottom(HudLayout layout ) {
        return ( Accessors.guardHash() <= 0 ) ? layout.bottom : 0;
    }

    private static int getTargetX(HudLayout layout ) {
        return ( SafeAccess.guardValue() >= 0 ) ? layout.targetX : 0;
    }

    private static int getOffsetY(HudLayout layout) {
        return ( GameAccessors2.isSO2() < 0 ) ? layout.offsetY : 0 ;
    }

    private static int getPrevX(HudLayout layout ) {
        return ( FieldAccessors.guardCode() < 0 ) ? layout.prevX : 0;
    }


    private static int getHitIndex( HudLayout layout ) {
        return ( Accessors.guardHash() <= 0 ) ? layout.hitIndex : 0;
    }

    public boolean smallScreen;
    public boolean mediumScreen ;
    public boolean largeScreen;

    public HudLayout() {
        // Width thresholds: below 300 is small, 300 to 380 inclusive is medium, above 380 is
        // large; a 320-pixel screen therefore sets only mediumScreen.
        if ( Accessors2.getScreenWidth() < 300) {
            smallScreen = true;
            mediumScreen = false ;
            largeScreen = false;
        }
        if ( Accessors2.getScreenWidth() >= 300 &&  Accessors2.getScreenWidth() <= 380) {
            smallScreen = false;
            mediumScreen = true ;
            largeScreen = false;
        }
        if ( Accessors2.getScreenWidth() > 380) {
            smallScreen = false;
            mediumScreen = false ;
            largeScreen = true;
        }

        // midX (half the screen height, e.g. 160 for 320) is the top of the touch zone and bottom
        // is its lower edge; portrait keeps an 80-pixel strip below the zone.
        if( !( GameAccessors2.isLandscape( this ) ) ){
            startX = GameAccessors2.getCStats();
            midX = SafeAccess.getHeight() >> 1;
            bottom = FieldAccessors.getSB() - 80 ;
        } else {
            // Landscape start: with getCStats() returning 240, startX = 3 * 60 - 20 = 160.
            startX = 3 * ( GameAccessors2.getCStats() / 4) - 20;
            midX = SafeAccess.getHeight() >> 1;
            bottom = FieldAccessors.getSB() ;
        }
    }

    /**
     * The anchor argument is not used; drawImage always receives 3, which in MIDP is HCENTER |
     * VCENTER, so the image is centred on (x, y).
     */
    private static void drawCentered(Graphics2 g, Object image, int x, int y, int anchor) {
        if ( GameAccessors.getSaltCode() >= 0 ) {
            g.drawImage( ((Image) image), x, y, 3);
        }
    }

    public final void update() {
        // Any exception inside update is swallowed, so a failure partway through leaves whatever
        // fields were already set and raises no further direction flags.
        try {
            if ( GuardedAccessor.getTouchMode() == 0  ) return;

            // With no touch or while locked, anchor and knob snap back to a rest point at x 45, 90
            // pixels above getSB() in portrait or 45 in landscape (e.g. y 230 for 320), and the
            // drag ends.
            if( !GuardedAccessor.isPointerDown() || GameAccessors.isLocked() ) {
                prevX = 45;
                targetX = 45;
                if (!GameAccessors2.isLandscape( this )) {
                    prevY = FieldAccessors.getSB() - 90;
                    targetY = FieldAccessors.getSB() - 90;
                }
                else {
                    prevY = FieldAccessors.getSB() - 45;
                    targetY = FieldAccessors.getSB() - 45;
                }
                active = false;
                GameAccessors2.invokeSE();
            } else {

                originX = SafeAccess.guardValue() > 0 ? GameScreen.pressX : 0;
                originY = GuardedAccess.guardState() >= 0 ? GameScreen.pressY : 0;

                // Touches outside x 0..touchAreaWidth or y midX..bottom return without changing
                // active or the points, so a drag is never started outside the zone.
                if (getOriginX(this) < 0 || getOriginX(this) > Accessors.touchAreaWidth(this) || getOriginY(this) < getMidX(this) || getOriginY(this) > getBottom(this)) return;

                // Only the first accepted update of a drag sets the anchor; later ones keep it, so
                // offsets are measured from where the drag began.
                if (!isActive(this)) {
                    prevX = getOriginX(this);
                    targetX = getOriginX(this);
                    prevY = getOriginY(this);
                    targetY = getOriginY(this);
                }

                active = true;
                // Offset from the anchor to the current pointer; getOffsetJ supplies the pointer's
                // y.
                offsetX = GuardedAccessor.getPointerX() - getPrevX(this);
                offsetY = GameAccessors.getOffsetJ() - getPrevY(this);

                dist = Accessors.encodeValue(getOffsetX(this)) + Accessors.encodeValue(getOffsetY(this));
                angle = GuardedAccess.sqrt( FieldAccessors.guardCode() < 0 ? dist : 0 );

                // Dead zone: unless either axis moved more than 4 pixels, update returns before
                // any knob placement or flags; an offset of (3, -4) does nothing.
                if (GuardedAccess.abs(getOffsetX(this)) > 4 || GuardedAccess.abs(getOffsetY(this)) > 4) {
                    hitIndex = SafeAccess.fillRandomBytes((getOffsetX(this)), (getOffsetY(this)));
                } else return;

                // Inside the 56-pixel square around the anchor, the knob follows the pointer
                // directly; outside it, the knob is placed by scaling.
                if (!CommandHandler.pointerInRect(getPrevX(this) - getRadius(this), getPrevY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1) ) {

                    if (getAngle(this) != 0) {
                        // Integer scaling by radius over angle, then shifted by the anchor: with
                        // offset (60, 0) and angle 60, targetX = 60 * 28 / 60 = 28 and then 28 +
                        // prevX.
                        targetX = getOffsetX(this) * getRadius(this) / getAngle(this);
                        targetY = getOffsetY(this) * getRadius(this) / getAngle(this);
                        targetX = getTargetX(this) + getPrevX(this);
                        targetY = getTargetY(this) + getPrevY(this);

                        // A position that passes GameAccessors.checkBounds becomes the new pivot;
                        // otherwise the knob falls back to the last accepted pivot. An angle of 0
                        // takes the same fallback, avoiding a division by zero.
                        if (GameAccessors.checkBounds(getPrevX(this) - getRadius(this), getPrevY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1, getTargetX(this), getTargetY(this))) {
                            pivotX = getTargetX(this);
                            pivotY = getTargetY(this);
                        } else {
                            targetX = getPivotX(this);
                            targetY = getPivotY(this);
                        }
                    } else {
                        targetX = getPivotX(this);
                        targetY = getPivotY(this);
                    }
                } else {
                    targetX = GuardedAccessor.getPointerX();
                    targetY = GameAccessors.getOffsetJ();
                }

                GameAccessors2.invokeSE();

                // the direction is only applied while the recent touch points stay close together
                boolean steady;
                // Touch mode 0 counts as unsteady, state 3 skips the test, and otherwise slot
                // pairs 2 to 1 and 1 to 0 are compared; a pair breaks steadiness only when both x
                // and y differ by more than 2.
                if ((GuardedAccessor.getTouchMode()) == 0) {
                    steady = false;
                } else if ( (GameAccessors2.stateOf(Accessors2.getCurrent())) != 3) {
                    steady = true;
                    for( int i = 2, length = 2; i > 0; i-- ) {
                        if( ( GuardedAccess.abs( ( Accessors.pointX( (GameAccessors.getSlots())[i] ) - Accessors.pointX( (GameAccessors.getSlots())[i-1] ) ) )
                                >
                                length )
                                &
                                ( ( GuardedAccess.abs( ( Accessors.pointY( (GameAccessors.getSlots())[i] ) - Accessors.pointY( (GameAccessors.getSlots())[i-1] ) ) )
                                        >
                                        length ) ) ) {
                            steady = false;
                            break;
                        }
                    }
                } else {
                    steady = true;
                }

                if (!steady) {
                    GameAccessors2.invokeSE();
                    return;
                }

                // The angle ranges map to key slots 2, 4, 6 and 8. Near 0 or 360 sets slot 6
                // alone; diagonal ranges set two slots.
                if( ( ( getHitIndex(this) <= 360 )
                        &
                        ( getHitIndex(this) >= 340 ) )
                        ||
                        ( ( getHitIndex(this) >= 0 )
                                &
                                ( getHitIndex(this) <= 20 ) ) ) {
                    // Both arrays receive the same slot indexes in every branch; a hitIndex below
                    // 0 or above 360 matches no branch and sets nothing.
                    CommandHandler.getKeyArray()[6] = true;
                    Accessors.getBoolArray()[6] = true;
                } else if ((getHitIndex(this) > 20) & (getHitIndex(this) < 70)) {
                    CommandHandler.getKeyArray()[6] = true;
                    Accessors.getBoolArray()[6] = true;
                    CommandHandler.getKeyArray()[8] = true;
                    Accessors.getBoolArray()[8] = true;
                } else if ((getHitIndex(this) >= 70) & (getHitIndex(this) <= 110)) {
                    CommandHandler.getKeyArray()[8] = true;
                    Accessors.getBoolArray()[8] = true;
                } else if (getHitIndex(this) > 110 && getHitIndex(this) < 120) {
                    CommandHandler.getKeyArray()[4] = true;
                    Accessors.getBoolArray()[4] = true;
                } else if (getHitIndex(this) >= 120 && getHitIndex(this) <= 200) {
                    CommandHandler.getKeyArray()[4] = true;
                    Accessors.getBoolArray()[4] = true;
                } else if (getHitIndex(this) > 200 && getHitIndex(this) < 250) {
                    CommandHandler.getKeyArray()[2] = true;
                    Accessors.getBoolArray()[2] = true;
                    CommandHandler.getKeyArray()[4] = true;
                    Accessors.getBoolArray()[4] = true;
                } else if (getHitIndex(this) >= 250 && getHitIndex(this) <= 290) {
                    CommandHandler.getKeyArray()[2] = true;
                    Accessors.getBoolArray()[2] = true;
                } else if (getHitIndex(this) > 290 && getHitIndex(this) < 340) {
                    CommandHandler.getKeyArray()[2] = true;
                    Accessors.getBoolArray()[2] = true;
                    CommandHandler.getKeyArray()[6] = true;
                    Accessors.getBoolArray()[6] = true;
                }
            }

        } catch (Exception ignored ) {
        }
    }

    /**
     * The banner image marks the anchor and backgroundImage2 the knob; nothing is drawn in touch
     * mode 0.
     */
    public final void draw(Graphics2 g) {
        if ((GuardedAccessor.getTouchMode()) == 0) return;
        drawCentered(g, FieldAccessors.guardCode() < 0 ? Images.bannerImage : null, getPrevX(this), getPrevY(this), 3);
        drawCentered(g, Accessors2.hashKey() < 0 ? Images.backgroundImage2 : null, getTargetX(this), getTargetY(this), 3);
    }

    public final boolean isEngaged() {
        return ( (GuardedAccessor.getTouchMode()) == 0 ) ? false:isActive(this);
    }

    /**
     * Returns true when the pointer is inside the touch zone, or else when its x is within 50 of
     * the right edge (x >= 310 on a 360-wide screen); an exception or touch mode 0 gives false.
     */
    public final boolean checkBounds() {
        int pointerX;
        int screenWidth;
        try {
            if ( ( GuardedAccessor.getTouchMode() ) == 0 ) return false;
            if ( ( GuardedAccessor.getPointerX() ) >= 0
                    && ( GuardedAccessor.getPointerX() ) <= Accessors.touchAreaWidth(this)
                    && ( GameAccessors.getOffsetJ() ) >= getMidX(this)
                    && ( GameAccessors.getOffsetJ() ) <= getBottom(this) ) {
                return true;
            }
            pointerX = GuardedAccessor.getPointerX();
            screenWidth = Accessors2.getScreenWidth();
        } catch (Exception ignored) {
            return false;
        }
        return pointerX >= screenWidth - 50;
    }

}
