package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.PathTracker;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameScreen3 extends BaseScreen implements Listener2 {

    public static PanelData[] panels;
    public static TileData[] tiles;
    public static ResourceData primaryResource;
    public static ResourceData secondaryResource;
    public static ResourceData tertiaryResource;
    public static OverlayData[] overlays;
    public static boolean hintsShown;
    public static Image backgroundImage;
    public static Image frameImage;
    public static int hitCounter;
    public static boolean ready;
    public static byte currentGroup;
    public static byte stateCode;
    public static Image markerImage;
    public static Image cursorImage;
    public static boolean dirty;
    public static int[] offsets;
    public static boolean visible;
    public static boolean locked;
    public static boolean pending;
    public static int shakeTicks;
    private static Image panelImage;
    private static PathTracker pathTracker;
    private static Image iconImage;
    private static Image arrowImage;
    private static Vector pendingItems;
    private static int lastIndex;
    private static int animIndex;
    public Button[] buttons;
    int flashTimer;
    public boolean fireRequested;
    public boolean crouchRequested;
    public boolean jumpRequested;
    public boolean playerAlive;	//主角是否存活
    public int deathTimer;
    public NamedCount[] enemies;
    private int cursorIndex;
    private long runTime;
    private boolean bossActive;
    private int bossY;
    private int countM;	//计数
    private int scrollX;
    private int scrollY;
    private int markX;
    private int markY;

    @Override
    public final void paint(Graphics2 g) {
    	// The counter is cleared at the start of every paint, so it only ever reflects what
    	// happens during the current frame.
    	hitCounter = 0;
    	if(FieldReaders.isRunning()){
    		//过场闪白
    		if(Dispatch.isEntering(this) || (StaticHelpers.isExiting(this) && GameStateAccessors.getMessageBox() == null)){
    			// The flash timer advances by one on every painted frame while the screen is
    			// entering, or exiting with no message box up. It drives both the blink pattern
    			// and the hand-off below.
    			flashTimer = getFlashTimer(this) + 1;

    			// This is the white flash cadence. For timer values 0–29 it fills on every 4th
    			// frame, for 30–50 on every 3rd frame, and above 50 on every frame, so the flashes
    			// speed up until the screen is solid white.
    			if((getFlashTimer(this) < 30 && getFlashTimer(this) >= 0 && EventRouter.getFrameCount() % 4 == 0) ||
    					(getFlashTimer(this) >= 30 && getFlashTimer(this) <= 50 && EventRouter.getFrameCount() % 3 == 0)
    					|| getFlashTimer(this) > 50){
    				FieldAccessors.setColor(g, 16777215);
    				FieldReaders.drawQuad(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    				// After 50 flash frames the transition completes. On exit the flags and timer
    				// are reset before dispatching, so the next transition starts again from zero.
    				if(getFlashTimer(this) > 50){
    					if(StaticHelpers.isExiting(this)){
    						fireRequested = false;
    						flashTimer = 0;
    						// With a dispatch target the event goes to it. Otherwise events 17 and
    						// then 25 are triggered, and 25 fires only when the done check passes.
    						if(Dispatch.hasTarget(this)){
    							EventRouter.dispatchEvent(this, Dispatch.getTarget(this), GameHelper.getSpriteFor(this));
    						}else{
    							crouchRequested = false;
    							EventRouter.trigger(17);
    							if(GuardedAccess.isDone(this)){
    								jumpRequested = false;
    								EventRouter.trigger(25);
    							}
    						}
    					}

    					// Under the solid white the player unit and the interface are still drawn.
    					// The camera and ground offsets are applied first, so they land where they
    					// would in the normal scene.
    					paintScreen(this, g);
    					FieldReaders.applyRange(g, -FieldAccessors.getCameraX(), -GameHelper.getOffsetY());
    					FieldReaders.applyRange(g, 0, GameStateAccessors.getGroundOffset());

    					GameStateAccessors.drawUnit(StaticHelpers.currentUnit(), g);
    					GuardedAccess.drawInterface(g);
    					GameStateAccessors.resetClip(g);
    					paintContent(this, g);
    				}
    				// During a flash frame the normal scene below is skipped entirely, including
    				// the gaps between blinks.
    				return;
    			}
    		}

    		EventRouter.drawScene(g);
    		if((GameStateAccessors.isInDialog(this) || GameStateAccessors.isInMenu(this)) && Accessors.getViewMode() != 3){
    			GameHelper.drawOverlay(g);
    		}
    		if(EventRouter.getShakeTicks() > 0){
    			// While shake ticks remain, the camera is offset by per-tick table entries,
    			// wrapping with the modulo over each table's length. The tick count then drops by
    			// one per frame until it reaches zero.
    			FieldReaders.applyRange(g, -FieldAccessors.getCameraX() + getLevelCounts()[EventRouter.getShakeTicks() % getLevelCounts().length], -GameHelper.getOffsetY() + getShakeOffsetsY()[EventRouter.getShakeTicks() % getShakeOffsetsY().length]);
    			shakeTicks = EventRouter.getShakeTicks() - 1;
    		}else{
    			FieldReaders.applyRange(g, -FieldAccessors.getCameraX(), -GameHelper.getOffsetY());
    		}

    		if(isShaking(this)){
    			// The extra jitter alternates between +3 and -3 pixels horizontally. It is +3 on
    			// every third frame and -3 otherwise.
    			FieldReaders.applyRange(g, (EventRouter.getFrameCount() % 3 == 0) ? 3 : -3, 0);
    		}

    		GameHelper.drawBackdrop(g);

    		GameHelper.drawForeground(g);

    		StaticHelpers.drawBanner(g);

    		StaticHelpers.drawCursor(g);

    		// Selectable units are drawn in this pre-pass only in mode 128. The current unit is
    		// handled on its own afterwards because it is not taken from the unit list.
    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			if(isSelectable(unit) && EventRouter.getMode() == 128){
    				Dispatch.draw(unit, g, EventRouter.getPosX(unit), Dispatch.getPosY(unit), 0);
    			}
    		}
    		if(isSelectable(StaticHelpers.currentUnit()) && EventRouter.getMode() == 128){
    			Dispatch.draw(StaticHelpers.currentUnit(), g, EventRouter.getPosX(StaticHelpers.currentUnit()), Dispatch.getPosY(StaticHelpers.currentUnit()), 0);
    		}

    		GameStateAccessors.drawBackground(g, 2);

    		// The target marker sits over the current unit's target, converted back to screen
    		// space by adding the camera offsets. Style 20 picks the primary image.
    		if((GuardedAccess.getTarget(StaticHelpers.currentUnit()) != null) && Dispatch.isMarkedKey()){//绘制箭头
    			if(GameStateAccessors.getStyle() == 20){
    				drawImage2(g, getPrimaryImage(), FieldAccessors.getScreenX(GuardedAccess.getTarget(StaticHelpers.currentUnit())) + FieldAccessors.getCameraX(), GuardedAccess.getScreenY(GuardedAccess.getTarget(StaticHelpers.currentUnit())) + GameHelper.getOffsetY(), 3);
    			}else{
    				drawImage2(g, getSecondaryImage(), FieldAccessors.getScreenX(GuardedAccess.getTarget(StaticHelpers.currentUnit())) + FieldAccessors.getCameraX(), GuardedAccess.getScreenY(GuardedAccess.getTarget(StaticHelpers.currentUnit())) + GameHelper.getOffsetY(), 3);
    			}
    		}

    		EventRouter.drawLayer(g);

    		for(int i = 0; i < EventRouter.sizeOf(FieldAccessors.getGroundActions()); i ++){
    			Accessors.drawAction((Action)StaticHelpers.elementAt(FieldAccessors.getGroundActions(), i), g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GuardedAccess.getMonsters()); i ++){
    			GameHelper.drawActor((Actor)StaticHelpers.elementAt(GuardedAccess.getMonsters(), i), g);
    		}

    		// Trails are drawn in their own pass before any bullet, so every bullet draws on top
    		// of every trail. Only units whose size is positive get a trail.
    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    			Unit unit = (Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i);
    			if(EventRouter.getSize(unit) > 0)
    				GameStateAccessors.drawProjectileTrail(unit, g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    			GuardedAccess.drawBullet((Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i), g);
    		}

    		// The ground offset is added here and subtracted again after the item pass. Everything
    		// in between is drawn shifted by it, and the two calls must stay paired.
    		FieldReaders.applyRange(g, 0, GameStateAccessors.getGroundOffset());

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit;
    			// The unit list is read by index while it may change size. A failed cast or lookup
    			// is turned into null and that unit is skipped instead of aborting the frame.
    			try{
    				unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			}catch(Exception e){
    				unit = null;
    			}
    			// While a blocking script is active, listed units are hidden; only the current
    			// unit keeps drawing.
    			if(unit != null && (!StaticHelpers.isActive(Accessors.getScript()) || !GameHelper.isBlocking(Accessors.getScript()))
    					&& FieldReaders.isOnScreen(unit)){
    				GameStateAccessors.drawUnitShadow(unit, g);
    			}
    		}

    		GameStateAccessors.drawUnitShadow(StaticHelpers.currentUnit(), g);
    		EventRouter.drawMiddleLayer(g);

    		for(int i = 0; i < EventRouter.sizeOf(FieldAccessors.getShapes()); i ++){
    			Dispatch.drawShape((Sprite3)StaticHelpers.elementAt(FieldAccessors.getShapes(), i), g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GuardedAccess.getMonsters()); i ++){
    			GameStateAccessors.drawMonster((Actor)StaticHelpers.elementAt(GuardedAccess.getMonsters(), i), g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit;
    			try{
    				unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			}catch(Exception e){
    				unit = null;
    			}
    			if(unit != null && (!StaticHelpers.isActive(Accessors.getScript()) || !GameHelper.isBlocking(Accessors.getScript()))){
    				GameStateAccessors.drawUnit(unit, g);
    			}
    		}

    		//绘制玩家角色
    		GameStateAccessors.drawUnit(StaticHelpers.currentUnit(), g);

    		// A weapon is drawn only while the frame index is still inside the frame array. This
    		// guards the index once an attack animation has run past its last frame.
    		if(FieldReaders.getWeapon(StaticHelpers.currentUnit()) != null && GuardedAccess.getFrames(StaticHelpers.currentUnit()) != null && GuardedAccess.getFrameIndex(StaticHelpers.currentUnit()) < GuardedAccess.getFrames(StaticHelpers.currentUnit()).length){
    			EventRouter.drawAttack(StaticHelpers.currentUnit(), g);
    			GameHelper.drawWeapon(StaticHelpers.currentUnit(), g);
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit;
    			try{
    				unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			}catch(Exception e){
    				unit = null;
    			}
    			if(unit != null && (!StaticHelpers.isActive(Accessors.getScript()) || !GameHelper.isBlocking(Accessors.getScript()))
    					&& FieldReaders.getWeapon(unit) != null
    					&& GuardedAccess.getFrames(unit) != null
    					&& GuardedAccess.getFrameIndex(unit) < GuardedAccess.getFrames(unit).length){
    				EventRouter.drawAttack(unit, g);
    				GameHelper.drawWeapon(unit, g);
    			}
    		}

    		for(int i = 0; i < EventRouter.sizeOf(EventRouter.getItems()); i ++){
    			GuardedAccess.drawItem((Item2)StaticHelpers.elementAt(EventRouter.getItems(), i), g);
    		}

    		FieldReaders.applyRange(g, 0, -GameStateAccessors.getGroundOffset());

    		// Exactly two slot buttons are drawn, and a slot whose frame index is -1 is skipped.
    		// Slots with a sprite size other than 1 are drawn as a full-image region with
    		// transform 2 instead of a plain image.
    		for(int i = 0; i < 2; i ++){
    			if(getFrameIndexes()[i] != -1){
    				if(getSpriteSizes()[i] == 1){
    					drawImage2(g, getSlotButtons()[getWidthTable()[i]], getYOffsets()[i], getXOffsets()[i], 3);
    				}else{
    					drawRegion(g, getSlotButtons()[getWidthTable()[i]], 0, 0, getImageWidth(getSlotButtons()[getWidthTable()[i]]), getImageHeight(getSlotButtons()[getWidthTable()[i]]), 2, getYOffsets()[i], getXOffsets()[i], 3);
    				}
    			}
    		}

    		for(int i = 0; i < EventRouter.sizeOf(Dispatch.getEffects()); i ++){
    			Action effect = (Action)StaticHelpers.elementAt(Dispatch.getEffects(), i);
    			// Widget effects are left out of this pass.
    			if(!(effect instanceof Widget)){
    				Accessors.drawAction(effect, g);
    			}
    		}

    		if(!GuardedAccess.isHidden()){
    			for(int i = 0; i < EventRouter.sizeOf(GameHelper.getRenderList()); i ++){
    				Accessors.drawAction((Action)StaticHelpers.elementAt(GameHelper.getRenderList(), i), g);
    			}
    		}

    		for(int i = 0; i < EventRouter.sizeOf(Accessors.getActions()); i ++){
    			Accessors.drawAction((Action)StaticHelpers.elementAt(Accessors.getActions(), i), g);
    		}

    		GameStateAccessors.drawBackground(g, 3);

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    			GuardedAccess.drawProjectile((Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i), g);
    		}

    		FieldReaders.flush(g);

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    			Unit missile = (Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i);
    			// Projectile shadows are lifted by their height and also by the ground offset. By
    			// this point that offset has been removed from the graphics, so it is applied by
    			// hand.
    			if(missile != null && Dispatch.getShadow(missile) != null){
    				FieldAccessors.drawShadow(Dispatch.getShadow(missile), g, EventRouter.getPosX(missile), Dispatch.getPosY(missile) - GameStateAccessors.getLift(missile) - GameStateAccessors.getGroundOffset(), GameHelper.getFrameOf(missile));
    			}
    		}

    		for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    			Unit2 unit;
    			try{
    				unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    			}catch(Exception e){
    				unit = null;
    			}
    			if(unit != null && Dispatch.getShadow(unit) != null){
    				FieldAccessors.drawShadow(Dispatch.getShadow(unit), g, EventRouter.getPosX(unit), Dispatch.getPosY(unit) - GameStateAccessors.getLift(unit), GameHelper.getFrameOf(unit));
    			}
    		}

    		if(Dispatch.getShadow(StaticHelpers.currentUnit()) != null){
    			FieldAccessors.drawShadow(Dispatch.getShadow(StaticHelpers.currentUnit()), g, EventRouter.getPosX(StaticHelpers.currentUnit()), Dispatch.getPosY(StaticHelpers.currentUnit()) - GameStateAccessors.getLift(StaticHelpers.currentUnit()), GameHelper.getFrameOf(StaticHelpers.currentUnit()));
    		}

    		GameHelper.drawSprites(g);

    		for(int i = 0; i < EventRouter.sizeOf(StaticHelpers.getSprites()); i ++){
    			Sprite sprite = (Sprite)StaticHelpers.elementAt(StaticHelpers.getSprites(), i);
    			// Sprites with id -1 are skipped. So are sprites aged 3 or less, which hides them
    			// for their first few frames.
    			if(FieldAccessors.getId(sprite) != -1 && Accessors.getAge(sprite) > 3){
    				GameHelper.drawSprite(sprite, g);
    			}
    		}

    		GuardedAccess.drawAll(g);

    		if(EventRouter.getMode() == 120){
    			if(EventRouter.getLoadProgress(this) != 100){
    				// The bar fill is clipped to a fraction of the full image width. For example,
    				// progress 40 on a 200-pixel image shows 80 pixels. At exactly 100 the bar is
    				// not drawn.
    				int y1 = EventRouter.getLoadProgress(this) * getImageWidth(getEquipLevel()) / 100;
    				drawImage2(g, getEquipLevel(), (StaticHelpers.getCanvasWidth() / 2) - getImageWidth(getEquipLevel()) / 2, 220, 0);
    				GameStateAccessors.setClip(g, (StaticHelpers.getCanvasWidth() / 2) - getImageWidth(getEquipLevel()) / 2, 220, y1, 10);
    				drawImage2(g, getLifeImage(), (StaticHelpers.getCanvasWidth() / 2) - getImageWidth(getEquipLevel()) / 2, 220, 0);
    				GameStateAccessors.setClip(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    			}
    			if(Accessors.isTimerDue(this)){
    				// The death timer counts frames. Small effects spawn every 3rd frame and
    				// larger ones every 15th, both around the canvas centre.
    				deathTimer = EventRouter.getDeathTimer(this) + 1;
    				if(EventRouter.getFrameCount() % 3 == 0){
    					GameHelper.addEffect(new Actor3(19, Accessors.randomBetween(StaticHelpers.getCanvasWidth() / 2 - 50, StaticHelpers.getCanvasWidth() / 2 + 50), 340, 2, 1, -1));
    				}
    				if(EventRouter.getFrameCount() % 15 == 0){
    					GameHelper.addEffect(new Actor3(18, Accessors.randomBetween(StaticHelpers.getCanvasWidth() / 2 - 5, StaticHelpers.getCanvasWidth() / 2 + 5), Accessors.randomBetween(300, 320), 2, 1, -1));
    				}
    				// At 100 frames the location is moved to the canvas centre. At 110 the timer
    				// resets and the player is marked dead, so this sequence runs only once.
    				if(EventRouter.getDeathTimer(this) == 100){
    					GuardedAccess.setLocation(this, StaticHelpers.getCanvasWidth() / 2, 300);
    				}
    				if(EventRouter.getDeathTimer(this) == 110){
    					deathTimer = 0;
    					playerAlive = false;
    				}
    			}
    		}

    		GameHelper.drawEffects(g);

    		// The label row is shown only when every resource has a non-zero state and the scale
    		// is above 1. An empty resource list counts as all active.
    		boolean allActive = true;
    		for(int l = 0; l < EventRouter.sizeOf(GuardedAccess.getResources()); l++)
    		{
    			if(EventRouter.getState((Actor4)StaticHelpers.elementAt(GuardedAccess.getResources(), l)) == 0)
    			{
    				allActive = false;
    				break;
    			}
    		}

    		if(Accessors.getScale() <= 1)
    		{
    			allActive = false;
    		}

    		if(allActive && !GameStateAccessors.isInDialog(this)){
    			// The number of label copies across the canvas is the canvas width divided by the
    			// label width plus a 50-pixel gap. For example, 240 / (70 + 50) = 2. It is forced
    			// to at least 1 for labels wider than the canvas.
    			int count = (StaticHelpers.getCanvasWidth() / (getImageWidth(StaticHelpers.getLabelOf()) + 50));
    			if(count <= 0)
    			{
    				count = 1;
    			}
    			if(GuardedAccess.getLevel() != 28){
    				for(int col = 0; col < count; col++)
    				{
    					// Each copy scrolls at half the camera speed. Copies whose span lies
    					// outside the visible camera range are skipped before drawing.
    					if((100 + (50 + getImageWidth(StaticHelpers.getLabelOf())) * col) - FieldAccessors.getCameraX() / 2 + getImageWidth(StaticHelpers.getLabelOf()) >= FieldAccessors.getCameraX() && (100 + (50 + getImageWidth(StaticHelpers.getLabelOf())) * col) - FieldAccessors.getCameraX() / 2 <= FieldAccessors.getCameraX() + StaticHelpers.getScreenWidth() && getImageHeight(StaticHelpers.getLabelOf()) - 20 >= GameHelper.getOffsetY() && -20 <= GameHelper.getOffsetY() + FieldReaders.getScreenHeight())
    					{
    						drawImage2(g, StaticHelpers.getLabelOf(), 100 + (50 + getImageWidth(StaticHelpers.getLabelOf())) * col - FieldAccessors.getCameraX() / 2, -20, 0);
    					}
    				}
    			}
    		}

    		GuardedAccess.drawInterface(g);

    		//指向屏幕外目标的箭头
    		try{
    			if(GameStateAccessors.getMessageBox() == null){
    				// A group of -1 means there is no target group, so no off-screen arrow is
    				// drawn.
    				byte group = Dispatch.getTargetGroup();
    				if(group != -1){
    					Unit unit = null;
    					for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getProjectiles()); i ++){
    						Unit item = (Unit)StaticHelpers.elementAt(GameStateAccessors.getProjectiles(), i);
    						if(FieldAccessors.getGroup(Accessors.getKind(item)) == group){
    							if(unit == null){
    								unit = item;
    							}else{
    								// Among the projectiles in the target group, the one nearest
    								// the current unit is chosen by horizontal distance alone.
    								if(GuardedAccess.abs(EventRouter.getPosX(item) - EventRouter.getPosX(StaticHelpers.currentUnit())) <
    								GuardedAccess.abs(EventRouter.getPosX(unit) - EventRouter.getPosX(StaticHelpers.currentUnit()))){
    									unit = item;
    								}
    							}
    						}
    					}
    					// The arrow appears only when that unit is outside the view and is not
    					// type 15. It blinks, showing during frames 5–9 of every 10.
    					if(unit != null && GameHelper.getType(unit) != 15
    							&& (EventRouter.getPosX(unit) <= FieldAccessors.getCameraX() ||
    							EventRouter.getPosX(unit) >= FieldAccessors.getCameraX() + FieldReaders.getViewWidth() ||
    							Dispatch.getPosY(unit) <= GameHelper.getOffsetY() ||
    							Dispatch.getPosY(unit) >= GameHelper.getOffsetY() + Dispatch.getViewHeight())
    							&& EventRouter.getFrameCount() % 10 >= 5){
    						int direction = 0;
    						int toX = 0, toY = 0;
    						int ax = EventRouter.getPosX(unit) - EventRouter.getPosX(StaticHelpers.currentUnit());
    						int ay = Dispatch.getPosY(unit) - Dispatch.getPosY(StaticHelpers.currentUnit());
    						// The dominant axis picks the edge. A larger horizontal gap puts the
    						// arrow on the left or right edge. Otherwise it goes on the top edge
    						// (direction 6) or the bottom edge (direction 5). When the marker key
    						// is set, a side arrow sits 20 pixels higher.
    						if(ax > 0 && ay >= 0){
    							if(GuardedAccess.abs(ax) >= GuardedAccess.abs(ay)){
    								toX = FieldReaders.getViewWidth() - 10;
    								toY = Dispatch.getViewHeight() / 2 + 30;
    								if(Dispatch.isMarkedKey()){
    									toY = Dispatch.getViewHeight() / 2 + 10;
    								}
    								direction = 0;
    							}else{
    								toX = FieldReaders.getViewWidth() / 2;
    								toY = Dispatch.getViewHeight() - 10;
    								direction = 5;
    							}
    						}else if(ax >= 0 && ay < 0){
    							if(GuardedAccess.abs(ax) >= GuardedAccess.abs(ay)){
    								toX = FieldReaders.getViewWidth() - 10;
    								toY = Dispatch.getViewHeight() / 2 + 30;
    								if(Dispatch.isMarkedKey()){
    									toY = Dispatch.getViewHeight() / 2 + 10;
    								}
    								direction = 0;
    							}else{
    								toX = FieldReaders.getViewWidth() / 2;
    								toY = 10;
    								direction = 6;
    							}
    						}

    						if(ax < 0 && ay >= 0){
    							if(GuardedAccess.abs(ax) >= GuardedAccess.abs(ay)){
    								toX = 10;
    								toY = Dispatch.getViewHeight() / 2 + 30;
    								if(Dispatch.isMarkedKey()){
    									toY = Dispatch.getViewHeight() / 2 + 10;
    								}
    								direction = 3;
    							}else{
    								toX = FieldReaders.getViewWidth() / 2;
    								toY = Dispatch.getViewHeight() - 10;
    								direction = 5;
    							}
    						}else if(ax <= 0 && ay < 0){
    							if(GuardedAccess.abs(ax) >= GuardedAccess.abs(ay)){
    								toX = 10;
    								toY = Dispatch.getViewHeight() / 2 + 30;
    								if(Dispatch.isMarkedKey()){
    									toY = Dispatch.getViewHeight() / 2 + 10;
    								}
    								direction = 3;
    							}else{
    								toX = FieldReaders.getViewWidth() / 2;
    								toY = 10;
    								direction = 6;
    							}
    						}

    						GameStateAccessors.resetClip(g);
    						// The arrow is a 13×16 region whose transform comes from the chosen
    						// direction.
    						drawRegion(g, GameHelper.getArrowImage(), 0, 0, 13, 16, direction, toX, toY, FieldReaders.getArrowAnchor());
    					}
    				}
    			}
    		}catch(Exception e){}

    		if(!Accessors.isLoading() && FieldAccessors.getStage() == 1 && !StaticHelpers.isActive(Accessors.getScript())){
    			paintScreen(this, g);
    			FieldAccessors.drawFrame(g);
    		}
    		GameStateAccessors.resetClip(g);

    		if(!Accessors.isLoading())
    		{
    			if(Dispatch.showsTitle())
    			{
    				if(StaticHelpers.getScreenWidth() > 250)
    				{
    					drawImage2(g, GameHelper.getLogo(), 160, 6, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, FieldAccessors.decode(buildPalette(), 1460, 33, 2579), 180, 2, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, AudioPlayer.decode(buildPalette(), 1493, 27, 449), 180, 12, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, GameStateAccessors.decode(buildPalette(), 1520, 16, 2254), 180, 22, 0);
    				} else
    				{
    					drawImage2(g, GameHelper.getLogo(), 5, FieldReaders.getScreenHeight() - 67, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, Accessors.decode(buildPalette(), 1542, 33, 2920), 25, FieldReaders.getScreenHeight() - 70, 0);
    					GameHelper.drawString(Dispatch.getTitleFont(), g, EventRouter.decode(buildPalette(), 1575, 43, 692), 25, FieldReaders.getScreenHeight() - 60, 0);
    				}
    			}

    			// Resetting the translation makes the HUD below draw in screen coordinates,
    			// independent of camera and shake.
    			FieldReaders.applyRange(g, -GuardedAccess.getTranslateX(g), -GuardedAccess.getTranslateY(g));

    			if((EventRouter.getMode() == 128 || EventRouter.getMode() == 127) && GuardedAccess.getHealth() != 0)
    			{
    				FieldAccessors.setColor(g, 0);
    				FieldReaders.drawQuad(g, 3, 88, 54, 8);
    				FieldAccessors.setColor(g, 0xff0000);
    				// The red bar's clip width equals the health value, so health maps one-to-one
    				// to pixels of the 50-pixel bar. The clip is then widened to 3000×3000 to
    				// cover any screen.
    				GameStateAccessors.setClip(g, 5, 90, GuardedAccess.getHealth(), 4);
    				FieldReaders.drawQuad(g, 5, 90, 50, 4);
    				GameStateAccessors.setClip(g, 0, 0, 3000, 3000);
    				EventRouter.drawText(GameStateAccessors.getSmallFont(), g, GameHelper.decode(buildPalette(), 1536, 4, 1579), 30, 98, 2, StaticHelpers.getDefaultColor());
    			}
    			if(isUnitVisible(StaticHelpers.currentUnit()))
    			{
    				Unit2 player = StaticHelpers.currentUnit();
    				// A fading unit gains one count per frame and flashes the screen every 3rd
    				// frame. It is removed once the count reaches 100.
    				player.fadeCounter = getFadeCounter(player) + 1;
    				if(EventRouter.getFrameCount() % 3 == 0){
    					FieldAccessors.setColor(g, 16777215);
    					FieldReaders.drawQuad(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    				}
    				if(getFadeCounter(StaticHelpers.currentUnit()) >= 100)
    				{
    					EventRouter.removeUnit(StaticHelpers.currentUnit());
    				}
    			}
    			for(int l1 = 0; l1 < EventRouter.sizeOf(GameStateAccessors.getUnits()); l1 ++)
    			{
    				Unit2 e;
    				try{
    					e = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), l1);
    				}catch(Exception exception){
    					e = null;
    				}
    				// Other units fade only while they are dying as well as visible.
    				if(e != null && isUnitVisible(e) && GuardedAccess.isDying(e)){
    					e.fadeCounter = getFadeCounter(e) + 1;
    					if(EventRouter.getFrameCount() % 3 == 0){
    						FieldAccessors.setColor(g, 16777215);
    						FieldReaders.drawQuad(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    					}
    					if(getFadeCounter(e) >= 100)
    					{
    						EventRouter.removeUnit(e);
    					}
    				}
    			}
    			GameStateAccessors.resetClip(g);
    			paintContent(this, g);

    			GameStateAccessors.resetClip(g);

    			// The cursor is drawn offset by 17 pixels. Style 15 picks the primary image.
    			if(Dispatch.isMarkedKey() && GuardedAccess.isCursorEnabled() && !canActivate()){
    				GameStateAccessors.resetClip(g);
    				if(!GuardedAccess.isBusy() && !Dispatch.isCursorHidden(this)){
    					if(GameStateAccessors.getStyle() == 15){
    						drawImage2(g, getPrimaryImage(), getStepI() + 17, getBonusPoints() + 17, 3);
    					}else{
    						drawImage2(g, getSecondaryImage(), getStepI() + 17, getBonusPoints() + 17, 3);
    					}
    				}
    			}

    			GameStateAccessors.resetClip(g);

    			// Only the first queued message is shown, in a 15-pixel strip at the bottom of the
    			// screen.
    			if(EventRouter.sizeOf(getItemList()) != 0 && FieldReaders.isChatVisible())
    			{
    				GameStateAccessors.setClip(g, 0, FieldReaders.getScreenHeight() - 13, StaticHelpers.getScreenWidth(), 15);
    				EventRouter.drawRect(g, 0, FieldReaders.getScreenHeight() - 13, StaticHelpers.getScreenWidth(), 15, 0);
    				String currentMessage = (String)StaticHelpers.elementAt(getItemList(), 0);
    				GameHelper.drawString(FieldReaders.getChatFont(), g, currentMessage, getTextX(this), FieldReaders.getScreenHeight() - 12, 0);
    			}
    			if(!StaticHelpers.isActive(Accessors.getScript()) && GameHelper.getDialog() == null && GameStateAccessors.getMessageBox() == null && Accessors.getPopup() == null && Accessors.isInside(Dispatch.getPointerX(), Dispatch.getPointerY()))
    			{
    				super.paint(g);
    			}
    			GameStateAccessors.resetClip(g);

    			int slotCountA;
    			if(EventRouter.sizeOf(GameHelper.getActiveItems()) != 0){
    				// The name list starts below the stat rows at 12 pixels each. For example, 3
    				// stat items with active items present give a base of 36 + 100 = 136.
    				slotCountA = EventRouter.sizeOf(Dispatch.getStatItems()) * 12;
    			}else{
    				slotCountA = 0;
    			}
    			int baseY = slotCountA + 100;

    			if(StaticHelpers.getCell(StaticHelpers.currentUnit()) != null){
    				// The rows that fit between a 100-pixel top and a 60-pixel bottom margin, at
    				// 12 pixels each. For example, a 320-pixel screen gives (320 − 160) / 12 = 13.
    				int maxRows = (FieldReaders.getScreenHeight() - 100 - 60) / 12;
    				int indexB = 0;
    				int indexA = 0;
    				for(int i = 0; i < EventRouter.sizeOf(GameStateAccessors.getUnits()); i ++){
    					Unit2 unit = (Unit2)StaticHelpers.elementAt(GameStateAccessors.getUnits(), i);
    					// Only teammates of the current cell are listed. A team of -1 is never
    					// listed.
    					if(Accessors.getTeam(unit) != -1 && Accessors.getTeam(unit) == EventRouter.getCellTeam(StaticHelpers.getCell(StaticHelpers.currentUnit()))){
    						// Units to the left go in a left-aligned column and units to the right
    						// in a right-aligned one. Units at the same x appear in neither.
    						if(FieldReaders.isTracked(unit) && EventRouter.getPosX(unit) < EventRouter.getPosX(StaticHelpers.currentUnit())){
    							int leftLimit;
    							if(EventRouter.sizeOf(GameHelper.getActiveItems()) != 0){
    								leftLimit = maxRows - EventRouter.sizeOf(Dispatch.getStatItems());
    							}else{
    								leftLimit = maxRows;
    							}
    							// The check is inclusive, so a column can hold one row more than
    							// the limit.
    							if(indexA <= leftLimit){
    								EventRouter.drawText(GameStateAccessors.getNameFont(), g, FieldAccessors.getName(unit), 20, baseY - 12 + indexA * 12, 0, EventRouter.getTextColor());
    								GuardedAccess.drawMarker(unit, g, 10, baseY - 5 + indexA * 12);
    								indexA ++;
    							}
    						}else if(FieldReaders.isTracked(unit) && EventRouter.getPosX(unit) > EventRouter.getPosX(StaticHelpers.currentUnit()) && indexB <= maxRows){
    							EventRouter.drawText(GameStateAccessors.getNameFont(), g, FieldAccessors.getName(unit), StaticHelpers.getScreenWidth() - 25, baseY - 12 + indexB * 12, 1, EventRouter.getTextColor());
    							GuardedAccess.drawMarker(unit, g, StaticHelpers.getScreenWidth() - 15, baseY - 5 + indexB * 12);
    							indexB ++;
    						}
    					}
    				}
    			}

    			FieldReaders.drawMenu(EventRouter.getMenu(), g);

    			if(EventRouter.isSlotSelected() && !StaticHelpers.isActive(Accessors.getScript()) && EventRouter.getFrameCount() % 4 == 0){
    				drawImage2(g, GameStateAccessors.getSelectImage(), FieldAccessors.getScreenX(GameStateAccessors.getSlot(this)) + 15, GuardedAccess.getScreenY(GameStateAccessors.getSlot(this)) + 30, 33);
    			}

    			if(isShaking(this)){
    				// The step grows by 5 each frame and is added to the radius, so the circle
    				// grows 5, 15, 30… pixels. Negative values instead count down to -20 and then
    				// reset everything.
    				countM = getCountM(this) + 5;
    				if(getBossY(this) >= 0){
    					bossY = getBossY(this) + getCountM(this);
    				}
    				if(getBossY(this) < 0){
    					bossY = getBossY(this) - 1;
    					if(getBossY(this) == -20){
    						bossActive = false;
    						bossY = 0;
    						countM = 0;
    					}
    				}else if((getCircleX(this) - getBossY(this) <= 0 && getBossY(this) >= StaticHelpers.getCanvasWidth()) || getBossY(this) <= 0){
    					bossY = -1;
    				}else if(!EventRouter.isPaused()){
    					FieldAccessors.setColor(g, 16777215);
    					if(!GuardedAccess.isHidden() && Accessors.getRenderMode() != 3 && Accessors.getRenderMode() != 5){
    						// The coordinates are scaled to the device. The diameter is the radius
    						// doubled by the shift. In render modes 3 and 5, or when hidden, the
    						// whole screen is filled instead.
    						fillArc(EventRouter.getGraphics(g), Accessors.getScale() * (getCircleX(this) - getBossY(this)), (getCircleY(this) - getBossY(this)) * Accessors.getScale(), (getBossY(this) << 1) * Accessors.getScale(), (getBossY(this) << 1) * Accessors.getScale(), 0, 360);
    					} else
    					{
    						FieldReaders.drawQuad(g, 0, 0, StaticHelpers.getScreenWidth(), FieldReaders.getScreenHeight());
    					}
    				}
    			}

    			for(int i = 0; i < EventRouter.sizeOf(GameHelper.getActiveItems()); i ++){
    				ScheduledItem item = (ScheduledItem)StaticHelpers.elementAt(GameHelper.getActiveItems(), i);
    				int itemX = FieldAccessors.getScreenX(GameStateAccessors.getSlot(this)) + 32 + i * 24;
    				EventRouter.drawIcon(g, Dispatch.getIcon(item), itemX, 55, 0, 3);

    				// An item shows its primary value, falling back to its secondary value when
    				// the primary is zero.
    				String s1 = FieldAccessors.toText(GameStateAccessors.append(new StringBuffer(GuardedAccess.formatNumber(StaticHelpers.getPrimaryValue(item))), FieldAccessors.decode(buildPalette(), 1618, 1, 832)));
    				if(StaticHelpers.getPrimaryValue(item) == 0){
    					s1 = FieldAccessors.toText(GameStateAccessors.append(new StringBuffer(GuardedAccess.formatNumber(FieldAccessors.getSecondaryValue(item))), AudioPlayer.decode(buildPalette(), 1619, 1, 1119)));
    				}
    				EventRouter.drawText(GameStateAccessors.getSmallFont(), g, s1, itemX, 70, 2, StaticHelpers.getDefaultColor());
    			}

    			for(int i = 0; i < EventRouter.sizeOf(Dispatch.getStatItems()); i ++){
    				ScheduledItem item = (ScheduledItem)StaticHelpers.elementAt(Dispatch.getStatItems(), i);
    				int slotX = FieldAccessors.getScreenX(GameStateAccessors.getSlot(this));
    				int offsetX;
    				// The stat rows shift position depending on whether any active items exist.
    				if(EventRouter.sizeOf(GameHelper.getActiveItems()) != 0){
    					offsetX = 5;
    				}else{
    					offsetX = 25;
    				}
    				int rowY;
    				if(EventRouter.sizeOf(GameHelper.getActiveItems()) != 0){
    					rowY = 90;
    				}else{
    					rowY = 45;
    				}
    				StaticHelpers.drawItem(item, g, slotX + offsetX, rowY + i * 12);
    			}

    			//绘制角色信息
    			drawHud(this, g);

    			if(FieldReaders.getClockMode() == 1){
    				long baseTime = GameHelper.getBaseTime();
    				long elapsed = GameHelper.getElapsedTime();
    				Font font = GameStateAccessors.getSmallFont();
    				Calendar calendar = GameStateAccessors.getCalendar();
    				//+7小时时区
    				StaticHelpers.setTime(calendar, new Date(elapsed + baseTime + 7 * 3600 * 1000));
    				int hour = GuardedAccess.getField(calendar, Calendar.HOUR_OF_DAY);
    				int minute = GuardedAccess.getField(calendar, Calendar.MINUTE);
    				EventRouter.drawText(font, g, FieldAccessors.toText(GameStateAccessors.append(FieldReaders.appendInt(GameStateAccessors.append(new StringBuffer(GuardedAccess.formatNumber(hour)), FieldAccessors.decode(buildPalette(), 1540, 1, 697)), minute), GameStateAccessors.decode(buildPalette(), 1541, 1, 3102))), 10, FieldReaders.getScreenHeight() - 65, 0, StaticHelpers.getDefaultColor());    //显示时间
    			}

    			// The item names are listed only when the label differs from the current name.
    			if(!FieldAccessors.matches(getLabel(this), Accessors.getCurrentName()))
    			{
    				for(int i = 0; i < getItemNames(this).length; i++)
    				{
    					EventRouter.drawText(GameStateAccessors.getSmallFont(), g, getItemNames(this)[i], 5, 85 + i * 18, 0, StaticHelpers.getDefaultColor());
    				}
    			}
    		}
    	}
    }

}
