package game;

import app.main.GameMidlet;
import app.main.PathTracker;
import game.main.Profile;
import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Static gateway methods. Each one checks the sign of the guard and then reads a field, forwards a
 * call, or returns a fallback: 0, false or null.
 */
public final class Collision {

    /**
     * The result is fixed for a given build. Only its sign matters to the callers.
     */
    public static int hashGuard() {
        int mask = 0xFFE5545F;
        String seed = "\u06e0\u06e7\u06e3";
        return mask ^ seed.hashCode();
    }

    public static int gate() { return hashGuard(); }
    public static int getOffsetState() { return hashGuard(); }
    public static int getState() { return hashGuard(); }
    public static int guard() { return hashGuard(); }
    public static int guardState() { return hashGuard(); }
    public static int guardValue() { return hashGuard(); }
    public static int status() { return hashGuard(); }
    public static String decode(short[] t, int o, int l, int k) { if (hashGuard() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeChars(short[] t, int o, int l, int k) { if (hashGuard() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeShorts(short[] t, int o, int l, int k) { if (hashGuard() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String decodeString(short[] t, int o, int l, int k) { if (hashGuard() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String getLabelText(short[] t, int o, int l, int k) { if (hashGuard() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static String readTextAt(short[] t, int o, int l, int k) { if (hashGuard() < 0) return GameHelper.decode(t, o, l, k); return null; }
    public static int activityOf(Monster3 a) { if (hashGuard() < 0) return a.idleTime; return 0; }
    public static void animate(Monster3 a, int[] b) { if (hashGuard() < 0) { a.advanceFrame(b); return; } }
    public static int baseY(Sprite a) { if (hashGuard() < 0) return a.y; return 0; }
    public static int bottomOf(Button2 a) { if (hashGuard() < 0) return a.bottom; return 0; }
    public static String captionOf(Button a) { if (hashGuard() < 0) return a.caption; return null; }
    public static int chapter(Unit2 a) { if (hashGuard() < 0) return a.chapter; return 0; }
    public static boolean checkBits(int a, int b, int c) { if (hashGuard() < 0) return Camera.hasTileFlag(a, b, c); return false; }
    public static void checkRange(int a, int b, boolean c, int d, int e, Unit2 f, int g) { if (hashGuard() < 0) { Monster.spawn(a, b, d, e, f, g); return; } }
    public static String convert(Object a) { if (hashGuard() < 0) return new String((byte[]) a); return null; }
    public static Atlas countFont() { if (hashGuard() < 0) return GameScreen3.labelFont; return null; }
    public static String defaultText() { if (hashGuard() < 0) return ""; return null; }
    public static int deviceType() { if (hashGuard() < 0) return GameMidlet.deviceType; return 0; }
    public static String emptyString() { if (hashGuard() < 0) return ""; return null; }
    public static String emptyText() { if (hashGuard() < 0) return ""; return null; }
    public static boolean equalsAny(Object a, Object b) { if (hashGuard() < 0) return a == b; return false; }
    public static String exitLabel() { if (hashGuard() < 0) return R.exitLabel; return null; }
    public static String failureMessage() { if (hashGuard() < 0) return R.errorText; return null; }
    public static Unit2 findUnit(int a) { if (hashGuard() < 0) return GameScreen3.findItemById(a); return null; }
    public static void fire(int a, int b, boolean c, int d, int e, Unit2 f, int g) { if (hashGuard() < 0) { Monster.spawn(a, b, d, e, f, g); return; } }
    public static void fireProjectile(int a, int b, int c, int d, int e, Object f, int g) { if (hashGuard() < 0) { Monster.spawn(a, b, d, e, (Unit2) f, g); return; } }
    public static String footerText() { if (hashGuard() < 0) return R.footerText; return null; }
    public static int frameIndexOf(SpriteLayout a) { if (hashGuard() < 0) return a.frameIndex; return 0; }
    public static int getCharge(GameScreen3 a) { if (hashGuard() < 0) return a.cooldown; return 0; }
    public static int getCost(Object a) { if (hashGuard() < 0) return ((Record) a).cost; return 0; }
    public static int getEffectTimer() { if (hashGuard() < 0) return Camera.animTick; return 0; }
    public static int getIdleState(Enemy2 a) { if (hashGuard() < 0) return a.state; return 0; }
    public static boolean[] getKeyFlags() { if (hashGuard() < 0) return app.main.GameScreen.keyStates; return null; }
    public static boolean[] getKeyStates() { if (hashGuard() < 0) return app.main.GameScreen.keyStates; return null; }
    public static Object getLayout() { if (hashGuard() < 0) return app.main.GameScreen.layout; return null; }
    public static Unit2 getOwner(Unit a) { if (hashGuard() < 0) return a.owner; return null; }
    public static TextInputScreen getPasswordField(GameScreen4 a) { if (hashGuard() < 0) return a.passwordField; return null; }
    public static int getSlot(Unit2 a) { if (hashGuard() < 0) return a.slot; return 0; }
    public static int getStageNumber() { if (hashGuard() < 0) return GameScreen3.getStage(); return 0; }
    public static int[] getTileIds() { if (hashGuard() < 0) return Camera.mapRecords; return null; }
    public static int getTileStyle() { if (hashGuard() < 0) return GameMidlet.tileStyle; return 0; }
    public static int getTileVariant() { if (hashGuard() < 0) return GameMidlet.tileVariant; return 0; }
    public static String getTitle() { if (hashGuard() < 0) return R.title; return null; }
    public static int getTop(PathTracker a) { if (hashGuard() < 0) return a.offsetY; return 0; }
    public static int getX(Object a) { if (hashGuard() < 0) return ((Unit2) a).posX; return 0; }
    public static void handleError(Exception a) { if (hashGuard() < 0) { a.printStackTrace(); return; } }
    public static boolean hasAura(Actor2 a) { if (hashGuard() < 0) return a.cloaked; return false; }
    public static boolean hasFocus(TextInputScreen a) { if (hashGuard() < 0) return a.touchActive; return false; }
    public static int heightOf(Button a) { if (hashGuard() < 0) return a.height; return 0; }
    public static String helpLabel() { if (hashGuard() < 0) return R.help; return null; }
    public static int hitHeightOf(Button a) { if (hashGuard() < 0) return a.height; return 0; }
    public static CappedTable imageCache() { if (hashGuard() < 0) return ImageCache.cache; return null; }
    public static Image imageOf(Strip a) { if (hashGuard() < 0) return a.image; return null; }
    public static int indexOf(String a, String b) { if (hashGuard() < 0) return a.indexOf(b); return 0; }
    public static void insertAt(Atlas a, Object b, int c) { if (hashGuard() < 0) { a.insertElementAt(b, c); return; } }
    public static boolean isActive(Unit2 a) { if (hashGuard() < 0) return a.active; return false; }
    public static boolean isDragging(GameScreen3 a) { if (hashGuard() < 0) return a.dragging; return false; }
    public static boolean isDrawDisabled() { if (hashGuard() < 0) return GameScreen3.paused; return false; }
    public static boolean isDrawingDisabled() { if (hashGuard() < 0) return GameScreen3.paused; return false; }
    public static boolean isFinalStage(int a, int b) { if (hashGuard() < 0) return a >= b; return false; }
    public static boolean isGameOver() { if (hashGuard() < 0) return app.main.GameScreen.gameScreen.gameOver; return false; }
    public static boolean isHalted(Unit2 a) { if (hashGuard() < 0) return a.paused; return false; }
    public static boolean isHit(Button a) { if (hashGuard() < 0) return a.checkHit(); return false; }
    public static boolean isHit(int a, int b, int c) { if (hashGuard() < 0) return Camera.hasTileFlag(a, b, c); return false; }
    public static boolean isHostile(Unit2 a) { if (hashGuard() < 0) return a.hostile; return false; }
    public static boolean isModal(PathTracker a) { if (hashGuard() < 0) return a.active; return false; }
    public static boolean isMusicOn() { if (hashGuard() < 0) return Unit2.paused3; return false; }
    public static boolean isPressed(Button a) { if (hashGuard() < 0) return a.pressed; return false; }
    public static boolean isReady(Object a) { if (hashGuard() < 0) return ((Record) a).enabled; return false; }
    public static boolean isRestricted() { if (hashGuard() < 0) return GameScreen3.active; return false; }
    public static boolean isSelected(Button a) { if (hashGuard() < 0) return a.active; return false; }
    public static boolean isSelected(TextInputScreen a) { if (hashGuard() < 0) return a.touchActive; return false; }
    public static boolean isSolid(int a, int b, int c) { if (hashGuard() < 0) return Camera.hasTileFlag(a, b, c); return false; }
    public static boolean isTouchLayout() { if (hashGuard() < 0) return app.main.GameScreen.hasPointerEvents; return false; }
    public static boolean[] keyStates() { if (hashGuard() < 0) return app.main.GameScreen.keyStates; return null; }
    public static boolean[] keys() { if (hashGuard() < 0) return app.main.GameScreen.keyStates; return null; }
    public static String labelOf(Button a) { if (hashGuard() < 0) return a.label; return null; }
    public static Callback listener() { if (hashGuard() < 0) return app.main.GameScreen.gameScreen; return null; }
    public static String loginLabel() { if (hashGuard() < 0) return R.loginLabel; return null; }
    public static Unit2 lookupD(int a) { if (hashGuard() < 0) return GameScreen3.findItemById(a); return null; }
    public static boolean matches(Object a, Object b) { if (hashGuard() < 0) return a == b; return false; }
    public static boolean same(Object a, Object b) { if (hashGuard() < 0) return a == b; return false; }
    public static int mixBits(int a, int b) { if (hashGuard() < 0) return TrigMath.jitter(a, b); return 0; }
    public static String noLabel() { if (hashGuard() < 0) return R.noLabel; return null; }
    public static void openSubmenu(GameScreen4 a) { if (hashGuard() < 0) { a.showStatus(); return; } }
    public static boolean overlaps(Object a, Object b) { if (hashGuard() < 0) return ((Unit2) a).overlaps((Unit2) b); return false; }
    public static Image overlayOf(Button a) { if (hashGuard() < 0) return a.iconHover; return null; }
    public static void paintField(TextInputScreen a, Graphics2 b) { if (hashGuard() < 0) { a.paint(b); return; } }
    public static void parseNumber(String a) { if (hashGuard() < 0) { Long.parseLong(a); return; } }
    public static int platform() { if (hashGuard() < 0) return Camera.scrollCol; return 0; }
    public static void playAnimation(Enemy2 a, int[] b) { if (hashGuard() < 0) { a.advanceFrame(b); return; } }
    public static Object popup() { if (hashGuard() < 0) return app.main.GameScreen.nextScreen; return null; }
    public static void printTrace(Exception a) { if (hashGuard() < 0) { a.printStackTrace(); return; } }
    public static int randomBetween(int a, int b) { if (hashGuard() < 0) return TrigMath.jitter(a, b); return 0; }
    public static int readDamage(Actor2 a) { if (hashGuard() < 0) return a.level; return 0; }
    public static int readEffectId(Actor2 a) { if (hashGuard() < 0) return a.itemId; return 0; }
    public static int readHiding(Unit2 a) { if (hashGuard() < 0) return a.hiding; return 0; }
    public static int readIntBO() { if (hashGuard() < 0) return GameScreen3.controlMode; return 0; }
    public static int readProjectileKind(Actor2 a) { if (hashGuard() < 0) return a.kindId; return 0; }
    public static void report(Exception a) { if (hashGuard() < 0) { a.printStackTrace(); return; } }
    public static void reset() { if (hashGuard() < 0) { Profile.reset(); return; } }
    public static Object savedProfile() { if (hashGuard() < 0) return Profile.saved; return null; }
    /** MenuActions stores its settings through it: the text is the store's name (B Collision.storeSetting). */
    public static void showMessage(String a, int b) { if (hashGuard() < 0) { RecordManager.writeByte(a, b); return; } }
    public static void spawnAt(int a, Actor2 b) { if (hashGuard() < 0) { AnimatedSprite.spawnOnRoute(a, b); return; } }
    public static String stageSuffix() { if (hashGuard() < 0) return R.levelSuffix; return null; }
    public static void startScene(String a, int b) { if (hashGuard() < 0) { RecordManager.writeByte(a, b); return; } }
    public static int stateOf(Sprite a) { if (hashGuard() < 0) return a.mode; return 0; }
    public static void store(Object a) { if (hashGuard() < 0) { Profile.store(a); return; } }
    public static void storeSetting(String a, int b) { if (hashGuard() < 0) { RecordManager.writeByte(a, b); return; } }
    public static boolean[] switches() { if (hashGuard() < 0) return app.main.GameScreen.keyStates; return null; }
    public static void tick(Actor2 a) { if (hashGuard() < 0) { a.update(); return; } }
    public static String toText(Object a) { if (hashGuard() < 0) return a.toString(); return null; }
    public static char toUpperCase(char a) { if (hashGuard() < 0) return Character.toUpperCase(a); return '\0'; }
    public static String userLabel() { if (hashGuard() < 0) return R.accountLabel; return null; }
    public static void writeInt(String a, int b) { if (hashGuard() < 0) { RecordManager.writeByte(a, b); return; } }
    public static String yesLabel() { if (hashGuard() < 0) return R.yesLabel; return null; }
    public static void logError(Exception a) { if (hashGuard() < 0) { a.printStackTrace(); return; } }
    public static int pathPart() { if (hashGuard() < 0) return app.main.GameScreen.scale; return 0; }
    public static int pathSegment() { if (hashGuard() < 0) return app.main.GameScreen.scale; return 0; }
    public static Unit2 getCursorTarget() { if (hashGuard() < 0) return GameScreen3.cursorTarget; return null; }
    public static Button getDefaultTarget(Object a) { if (hashGuard() < 0) return ((GameScreen2) a).middleCommand; return null; }
    public static short itemId(SpriteRecord a) { if (hashGuard() < 0) return a.frameNo; return (short)0; }
    public static boolean isSelectedTarget(Unit2 a) { if (hashGuard() < 0) return a.selected; return false; }
    public static BitmapFont smallFont() { if (hashGuard() < 0) return BitmapFont.fontSmall; return null; }
    public static void requestImage(int a) { if (hashGuard() < 0) { SpriteCache.loadImage(a); return; } }
    public static int getLastUsed(ImageEntry a) { if (hashGuard() < 0) return a.offsetY; return 0; }
    public static CappedTable imageTable() { if (hashGuard() < 0) return ImageCache.cache; return null; }
    public static int[] levelHeights() { if (hashGuard() < 0) return Tables.heights; return null; }
    public static String defaultName() { if (hashGuard() < 0) return R.player; return null; }
    public static boolean isTransitioning() { if (hashGuard() < 0) return GameScreen3.transitioning; return false; }
    public static String statusSuffix() { if (hashGuard() < 0) return R.statusText; return null; }
    public static int[] tileBuffer() { if (hashGuard() < 0) return Camera.mapRecords; return null; }
    public static int randomInt(int a, int b) { if (hashGuard() < 0) return TrigMath.jitter(a, b); return 0; }
    public static boolean canTarget(Unit2 a) { if (hashGuard() < 0) return a.targetable; return false; }
    public static Button thirdItemOf(ContentFrame a) { if (hashGuard() < 0) return a.thirdItem; return null; }
    public static int getLayer(Sprite a) { if (hashGuard() < 0) return a.mode; return 0; }
    public static void drawField(TextInputScreen a, Graphics2 b) { if (hashGuard() < 0) { a.paint(b); return; } }
    public static int boxLeft() { if (hashGuard() < 0) return TextScroller.boxLeft; return 0; }
    public static int textColor() { if (hashGuard() < 0) return TextScroller.textColor; return 0; }
    public static Button buttonFor(Object a) { if (hashGuard() < 0) return GameScreen3.buttonFor(a); return null; }
    public static Object getArchive() { if (hashGuard() < 0) return GameScreen3.archive; return null; }
    public static Hashtable getFrameTables() { if (hashGuard() < 0) return Actor2.frameTables; return null; }
    public static boolean isReadyFlag(String a) { if (hashGuard() < 0) return GameScreen3.isReadyName(a); return false; }
    public static String placeholderString() { if (hashGuard() < 0) return R.placeholderText; return null; }
    public static boolean[] unlockFlags() { if (hashGuard() < 0) return ImageLoader.unlockFlags; return null; }
}
