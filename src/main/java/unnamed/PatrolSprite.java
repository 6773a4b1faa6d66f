/*
 * Drives a scripted sprite. Once setup gives it a state, it plays per-state frame sequences and
 * moves through a list of waypoint actors. While its state is -1 it falls back to Actor2 rendering
 * and AI. render2 advances the animation through setPath and draws with one of two shared tile
 * maps. updateAi moves an attached effect that can carry a target actor, lays a trail of effects
 * toward a target x in state 0, and in state 3 flies to each waypoint in turn, calling moveActor
 * on it when it arrives.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final  class PatrolSprite extends Actor2 {

  /**
   * Position in the current frame sequence. setPath advances it and wraps it to 0 past the end. A
   * state change does not reset it; only the end of the state-0 trail does.
   */
  private int stepCounter = 0;

  /**
   * -1 means inactive, so Actor2 behaviour applies; 0 to 3 index the tables array. setPath moves
   * state 0 to 2 and state 1 to 3, and updateAi returns states 0 and 3 to -1.
   */
  private byte state4;

  /**
   * Destination x, given by setup and then overwritten with each waypoint's position while in
   * state 3.
   */
  private int targetX3;

  private int targetY;

  private boolean alerted;

  /**
   * Value of Renderer.getBaseY captured in setup and written back to facingDir when the state-0
   * trail finishes.
   */
  private int baseY2;

  /**
   * Distance along x from the sprite to the newest trail effect; it grows by 30 toward targetX3
   * with each trail effect.
   */
  private int pendingOffset;

  /**
   * Effect created by absValue; once its count reaches 30, updateAi drags target along with it.
   */
  private MapEntity effect2;

  private Actor2 target;

  /**
   * Parallel to frameDelays: entry i of frameDelays is passed to moveActor for waypoint i, so
   * frameDelays must be at least as long as this array.
   */
  private Actor2[] waypoints;

  private int[] frameDelays;

  /**
   * Tile index drawn by render2, taken from the current sequence by setPath.
   */
  private int nextFrame;

  /**
   * Index of the waypoint being flown to in state 3; it returns to 0 after the last one.
   */
  private int currentIndex;

  private int[] tableA;

  private int[] tableB;

  private int[] tableC;

  private int[] tableD;

  private int[][] tables;

  /**
   * Static and so shared by every instance, yet each constructor replaces it with a new TileMap.
   * fontA draws states 0 and 1, and fontB draws states 2 and 3.
   */
  private static TileMap fontA;

  private static TileMap fontB;

  /**
   * Source for the font paths and image names. The constructor reads it in (offset, length) slices
   * 0+2, 2+15, 17+5, 22+23, 45+2, 47+15, 62+5 and 67+23, which together cover all 90 entries, each
   * slice with its own key.
   */
  private static short[] encodedData;

  static
  {
    Static.regClass(103);
    cinitclone();
  }

  public static void cinitclone()
  {
    encodedData = new short[] {2742, 2785, 1558, 1628, 1631, 1631, 1628, 1626, 1613, 1629, 1624, 1613, 1624, 1558, 1544, 1545, 
1547, 2293, 2238, 2235, 2222, 2235, 2509, 2439, 2436, 2436, 2439, 2433, 2454, 2438, 2435, 2454, 
2435, 2509, 2515, 2514, 2512, 2509, 2443, 2447, 2437, 2508, 2450, 2444, 2437, 959, 1000, 1662, 
1588, 1591, 1591, 1588, 1586, 1573, 1589, 1584, 1573, 1584, 1662, 1632, 1633, 1634, 2915, 2856, 2861, 
2872, 2861, 2943, 2869, 2870, 2870, 2869, 2867, 2852, 2868, 2865, 2852, 2865, 2943, 2913, 2912, 2915, 
2943, 2873, 2877, 2871, 2942, 2848, 2878, 2871};
    main.c_2.toStringSafe(40);
    if (main.a.checkState() >= 0)
    {
    }
  }

  public PatrolSprite()
  {
    // The sequence lengths bound the step counter: tableA has 30 entries, tableB 15, tableC 26 and
    // tableD 8, so state 0 reaches its last step at index 29.
    tableA = new int[] {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5, 5, 5, 
5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
    tableB = new int[] {0, 0, 6, 6, 7, 7, 8, 8, 9, 9, 9, 9, 9, 10, 10};
    tableC = new int[] {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 
7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12};
    tableD = new int[] {13, 13, 14, 14, 15, 15, 16, 16};
    // Frame sequences, indexed by state
    tables = new int[][] {
      main.u.getStatus() > 0 ? this.tableA : null, 
      CommandHandler.getLevel() < 0 ? this.tableB : null, 
      main.a.checkState() >= 0 ? this.tableC : null, 
      main.c_2.guardValue() > 0 ? this.tableD : null};
    state4 = -1;
    fontA = null;
    fontA = new TileMap();
    // Joins three decoded slices, with Accessors.getReserved() between the first and second, into
    // the path handed to writeShortSafe. fontB's path below is built the same way from other
    // slices.
    String fontPathA = main.c_2.bufferToString(main.v.appendStringToBuffer(main.v.appendStringToBuffer(main.b_2.appendIntBuf(new StringBuffer(Accessors.xorToString(PatrolSprite.getVisibleDecor(), 0, 2, 2713)), Accessors.getReserved()), CommandHandler.decodeChars(PatrolSprite.getVisibleDecor(), 2, 15, 1593)), main.a.decodeChars(PatrolSprite.getVisibleDecor(), 17, 5, 2266)));
    // Any exception during loading is swallowed, which can leave the TileMap without a tileSheet.
    try
    {
      main.c_2.writeShortSafe(PatrolSprite.getFontA(), fontPathA);
      PatrolSprite.getFontA().tileSheet = PatrolSprite.loadImage4(Clock.xorShortsToString(PatrolSprite.getVisibleDecor(), 22, 23, 2530));
    }
    catch (Exception e)
    {}
    fontB = null;
    fontB = new TileMap();
    String fontPathB = main.c_2.bufferToString(main.v.appendStringToBuffer(main.v.appendStringToBuffer(main.b_2.appendIntBuf(new StringBuffer(Clock.xorShortsToString(PatrolSprite.getVisibleDecor(), 45, 2, 912)), Accessors.getReserved()), CommandHandler.decodeChars(PatrolSprite.getVisibleDecor(), 47, 15, 1617)), main.b_2.decodeText(PatrolSprite.getVisibleDecor(), 62, 5, 2892)));
    try
    {
      main.c_2.writeShortSafe(PatrolSprite.getFontB(), fontPathB);
      PatrolSprite.getFontB().tileSheet = PatrolSprite.loadImage4(main.c_2.xorToString(PatrolSprite.getVisibleDecor(), 67, 23, 2896));
    }
    catch (Exception e)
    {}
  }

  private static Image loadImage4(final Object obj)
  {
    return Accessors.guardHash() < 0 ? AssetManager.loadExternalImage((String)obj) : null;
  }

  /**
   * Like every get accessor in this class, returns the field only when its global check passes,
   * and null or 0 otherwise.
   */
  private static int[] getFrameDelays(final PatrolSprite obj)
  {
    return Renderer.getState() <= 0 ? 
    obj.frameDelays : 
    null;
  }

  private static TileMap getFontA()
  {
    return CommandHandler.getLevel() <= 0 ? 
    fontA : 
    null;
  }

  private static MapEntity getEffect(final PatrolSprite obj)
  {
    return Accessors.guardHash() < 0 ? 
    obj.effect2 : 
    null;
  }

  private static int getTargetY(final PatrolSprite obj)
  {
    return main.u.getStatus() > 0 ? 
    obj.targetY : 
    0;
  }

  private static int getPendingOffset(final PatrolSprite obj)
  {
    return Accessors2.getState() <= 0 ? 
    obj.pendingOffset : 
    0;
  }

  private static int getSpriteY(final PatrolSprite obj)
  {
    return main.a.checkState() > 0 ? 
    obj.drawOffsetY : 
    0;
  }

  private static int getStepCounter(final PatrolSprite obj)
  {
    return main.c_2.guardValue() >= 0 ? 
    obj.stepCounter : 
    0;
  }

  private static Actor2[] getWaypoints(final PatrolSprite obj)
  {
    return Clock.getRenderState() >= 0 ? 
    obj.waypoints : 
    null;
  }

  private static Actor2 getTarget(final PatrolSprite obj)
  {
    return main.u.getStatus() > 0 ? 
    obj.target : 
    null;
  }

  private static int getCurrentIndex(final PatrolSprite obj)
  {
    return CommandHandler.getLevel() < 0 ? 
    obj.currentIndex : 
    0;
  }

  private static TileMap getFontB()
  {
    return main.u.getStatus() > 0 ? 
    fontB : 
    null;
  }

  private static short[] getVisibleDecor()
  {
    return Clock.getRenderState() >= 0 ? 
    encodedData : 
    null;
  }

  private static byte getState(final PatrolSprite obj)
  {
    return main.b_2.getStateCode() < 0 ? 
    obj.state4 : 
    0;
  }

  private static int getTargetX(final PatrolSprite obj)
  {
    return main.a.checkState() >= 0 ? 
    obj.targetX3 : 
    0;
  }

  private static int getNextFrame(final PatrolSprite obj)
  {
    return main.b_2.getStateCode() < 0 ? 
    obj.nextFrame : 
    0;
  }

  /**
   * Arms the sprite: any state other than -1 stops Actor2 handling. Facing points toward targetX,
   * and is -1 when the two x values are equal.
   */
  public final void setup(final byte state, final short targetX, 
      final short targetY, final Actor2[] waypoints, 
      final int[] frameDelays)
  {
    this.state4 = state;
    this.targetX3 = targetX;
    this.targetY = targetY;
    this.baseY2 = Renderer.getBaseY(this);
    this.facingDir = PatrolSprite.getTargetX(this) > CommandHandler.getX(this) ? 
    1 : 
    -1;
    this.waypoints = waypoints;
    this.frameDelays = frameDelays;
  }

  /**
   * Spawns effect kind 105 at the sprite's x and at z plus 20, and registers it. It then binds
   * target to the lead actor when its id equals targetId, and otherwise to the actor at index
   * targetId.
   */
  public final void absValue(final int targetId)
  {
    this.effect2 = new MapEntity(105, CommandHandler.getX(this), Clock.getZ(this) + 20, 2, 1, -1);
    Renderer.addEffect(PatrolSprite.getEffect(this));
    this.target = targetId == Accessors2.getActorId(Accessors2.getLeadActor()) ? 
    Accessors2.getLeadActor() : 
    Accessors.getFromIndex(targetId);
  }

  /**
   * Advances one animation step through path, the sequence for the current state. Example: in
   * state 0 with tableA the counter runs to 29 and alerts at 11. At 29 the state becomes 2 without
   * advancing. The next call, in state 2, moves the counter to 30, which is past tableB's last
   * index 14, so it wraps to 0 and shows tableB[0].
   */
  @Override
public final void setPath(final int[] path)
  {
    if (PatrolSprite.getState(this) == 0)
    {
      if (PatrolSprite.getStepCounter(this) == 11)
      {
        this.alerted = true;
        Renderer.addEffect(new MapEntity(19, CommandHandler.getX(this), Clock.getZ(this) + 20, 2, 1, -1));
      }
      // State 0 plays only once: at its last index it hands over to state 2 and keeps the current
      // frame.
      if (PatrolSprite.getStepCounter(this) >= path.length - 1)
      {
        this.state4 = 2;
        return;
      }
    }
    // State 1 likewise ends, in state 3, with body y set to z minus 15 before the waypoint flight
    // starts.
    if (PatrolSprite.getState(this) == 1 && PatrolSprite.getStepCounter(this) == path.length - 1)
    {
      this.state4 = 3;
      this.bodyY = Clock.getZ(this) - 15;
      return;
    }
    // States 2 and 3 loop, wrapping the counter back to 0.
    this.stepCounter = PatrolSprite.getStepCounter(this) + 1;
    if (PatrolSprite.getStepCounter(this) > path.length - 1)
    {
      this.stepCounter = 0;
    }
    this.nextFrame = path[PatrolSprite.getStepCounter(this)];
  }

  /**
   * Scripted states draw the current frame themselves and return; only state -1 uses Actor2
   * rendering.
   */
  @Override
public final void render2(final Graphics2 g)
  {
    if (PatrolSprite.getState(this) != -1)
    {
      main.v.dispatchDCWithC(this, g);
      main.b_2.drawInt(g, 0, main.v.getSomeValue());
      // The state indexes tables directly, so it must be 0 to 3 here. setPath runs once per render
      // while the render state is positive, which ties animation speed to render calls.
      int[] frames = (main.a.checkState() > 0 ? this.tables : null)[PatrolSprite.getState(this)];
      if (Clock.getRenderState() > 0)
      {
        this.setPath(frames);
      }
      // States 2 and 3 use fontB, and states 0 and 1 use fontA. The flip argument is 0 when
      // getBaseY returns 1, and 1 otherwise.
      if (PatrolSprite.getState(this) != 0 && PatrolSprite.getState(this) != 1)
      {
        main.b_2.drawTileMap(PatrolSprite.getFontB(), g, PatrolSprite.getNextFrame(this), 
        CommandHandler.getX(this), 
        Clock.getZ(this) + PatrolSprite.getSpriteY(this), 
        Renderer.getBaseY(this) == 1 ? 
        0 : 
        1, 2);
      }
      else
      {
        main.b_2.drawTileMap(PatrolSprite.getFontA(), g, PatrolSprite.getNextFrame(this), 
        CommandHandler.getX(this), 
        Clock.getZ(this) + PatrolSprite.getSpriteY(this), 
        Renderer.getBaseY(this) == 1 ? 
        0 : 
        1, 2);
      }
      // Repeats the drawInt call made before drawing, with the value negated, so the pair brackets
      // the frame drawing.
      main.b_2.drawInt(g, 0, -main.v.getSomeValue());
      return;
    }
    super.render2(g);
  }

  /**
   * The effect handling runs in any state while a target is bound. Any state other than -1 returns
   * before super.updateAi, so scripted states replace Actor2 AI.
   */
  @Override
public final void updateAi()
  {
    if (PatrolSprite.getTarget(this) != null)
    {
      // After 30 counts the effect closes a quarter of its gap to this sprite each tick, and the
      // target is pinned to it and marked acting. Before that, the effect closes a third of its
      // gap to the target. Integer division stops short: effect x 100 and target x 160 give 120,
      // 133, 142, 148, 152, 154, 156, 157, 158, then 2/3 is 0, so it stays 2 short.
      if (Accessors.getCount(PatrolSprite.getEffect(this)) >= 30)
      {
        PatrolSprite.getEffect(this).offsetX = Clock.getX(PatrolSprite.getEffect(this)) + (CommandHandler.getX(this) - Clock.getX(PatrolSprite.getEffect(this))) / 4;
        PatrolSprite.getEffect(this).offsetY = main.v.getY(PatrolSprite.getEffect(this)) + (Clock.getZ(this) - main.v.getY(PatrolSprite.getEffect(this))) / 4;
        PatrolSprite.getTarget(this).bodyX = Clock.getX(PatrolSprite.getEffect(this));
        PatrolSprite.getTarget(this).bodyY = main.v.getY(PatrolSprite.getEffect(this));
        PatrolSprite.getTarget(this).acting = true;
      }
      else
      {
        // pauseTicks is 1 when the effect lies right of the target and 0 otherwise, matching how
        // the trail effects below are set.
        PatrolSprite.getEffect(this).pauseTicks = Clock.getX(PatrolSprite.getEffect(this)) > CommandHandler.getX(PatrolSprite.getTarget(this)) ? 
        1 : 
        0;
        PatrolSprite.getEffect(this).offsetX = Clock.getX(PatrolSprite.getEffect(this)) + (CommandHandler.getX(PatrolSprite.getTarget(this)) - Clock.getX(PatrolSprite.getEffect(this))) / 3;
        PatrolSprite.getEffect(this).offsetY = main.v.getY(PatrolSprite.getEffect(this)) + (Clock.getZ(PatrolSprite.getTarget(this)) - main.v.getY(PatrolSprite.getEffect(this))) / 3;
      }
    }
    if (PatrolSprite.getState(this) != -1)
    {
      // The trail runs only in state 0, after setPath's step 11 sets alerted, and only on even
      // frame ticks. Once setPath moves to state 2 it stops.
      if (PatrolSprite.getState(this) == 0 && (Clock.getRenderState() > 0 ? this.alerted : false) && CommandHandler.frameTick() % 2 == 0)
      {
        // Example: with x 100 and targetX 220, the offsets 30, 60, 90 and 120 place trail effects
        // at 130, 160, 190 and 220, and the fourth ends the run.
        this.pendingOffset = PatrolSprite.getPendingOffset(this) + (PatrolSprite.getTargetX(this) > CommandHandler.getX(this) ? 
        30 : 
        -30);
        MapEntity trail = new MapEntity(103, CommandHandler.getX(this) + PatrolSprite.getPendingOffset(this), Clock.getZ(this) + 20, 2, 1, -1);
        trail.pauseTicks = PatrolSprite.getTargetX(this) > CommandHandler.getX(this) ? 
        0 : 
        1;
        Renderer.addEffect(trail);
        // && binds tighter than ||. The run ends when getBaseY is 1 and the trail is at or right
        // of targetX, or when getBaseY is -1 and the trail is at or left of it. Any other getBaseY
        // value never ends it.
        if (Renderer.getBaseY(this) == 1 && CommandHandler.getX(this) + PatrolSprite.getPendingOffset(this) >= PatrolSprite.getTargetX(this) || Renderer.getBaseY(this) == -1 && CommandHandler.getX(this) + PatrolSprite.getPendingOffset(this) <= PatrolSprite.getTargetX(this))
        {
          this.alerted = false;
          this.state4 = -1;
          this.pendingOffset = 0;
          this.stepCounter = 0;
          // Restores the facing saved in setup, then releases every waypoint at once, each with
          // its own delay.
          this.facingDir = Accessors.guardHash() <= 0 ? 
          this.baseY2 : 
          0;
          for (int i = 0; i < PatrolSprite.getWaypoints(this).length; i++)
          {
            main.u.moveActor(PatrolSprite.getWaypoints(this)[i], PatrolSprite.getFrameDelays(this)[i], 0, false, false);
          }
        }
      }
      // Each tick the body closes a third of the gap to the current waypoint, and effect 19 is
      // spawned every fifth frame tick.
      if (PatrolSprite.getState(this) == 3)
      {
        this.targetX3 = CommandHandler.getX(PatrolSprite.getWaypoints(this)[PatrolSprite.getCurrentIndex(this)]);
        this.targetY = Clock.getZ(PatrolSprite.getWaypoints(this)[PatrolSprite.getCurrentIndex(this)]);
        this.bodyX = CommandHandler.getX(this) + (PatrolSprite.getTargetX(this) - CommandHandler.getX(this)) / 3;
        this.bodyY = Clock.getZ(this) + (PatrolSprite.getTargetY(this) - Clock.getZ(this)) / 3;
        if (CommandHandler.frameTick() % 5 == 0)
        {
          Renderer.addEffect(new MapEntity(19, CommandHandler.getX(this), Clock.getZ(this), 2, 1, -1));
        }
        // Within 20 on both axes the body snaps onto the waypoint, which is then moved with its
        // own delay. After the last waypoint the sprite returns to state -1 and the index resets.
        if (main.u.getDelta(CommandHandler.getX(this) - PatrolSprite.getTargetX(this)) <= 20 && main.u.getDelta(Clock.getZ(this) - PatrolSprite.getTargetY(this)) <= 20)
        {
          this.bodyX = PatrolSprite.getTargetX(this);
          this.bodyY = PatrolSprite.getTargetY(this);
          main.u.moveActor(PatrolSprite.getWaypoints(this)[PatrolSprite.getCurrentIndex(this)], PatrolSprite.getFrameDelays(this)[PatrolSprite.getCurrentIndex(this)], 0, false, false);
          this.currentIndex = PatrolSprite.getCurrentIndex(this) + 1;
          if (PatrolSprite.getCurrentIndex(this) == PatrolSprite.getWaypoints(this).length)
          {
            this.state4 = -1;
            this.currentIndex = 0;
          }
        }
      }
      return;
    }
    super.updateAi();
  }

  /**
   * Drops the static tile maps and data. cinitclone refills encodedData, which the constructor
   * reads for the font paths.
   */
  public static void clears()
  {
    fontA = null;
    fontB = null;
    encodedData = null;
  }

}
