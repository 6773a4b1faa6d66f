/*
 * Drives and draws one on-map unit whose behaviour depends on the kind of its MenuData tile. The
 * constructor fixes the size and tile and resolves the tile's text. setLaneAndLives seeds the
 * lives counter and the timing fields that updateAi reads. Each tick, updateAi picks a carried
 * animation from the player's mode, stage and quest, then defers to Actor2. drawUnit and
 * paintOverlay share the same kind branches: drawUnit draws the body, cursor and numbers and
 * leaves hitDelay for the animation pass, and paintOverlay draws the name afterwards. The static
 * dying and frameCount fields run one death sequence shared by every kind-50 unit.
 */
package game2;

import javax.microedition.lcdui.Image;
import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public class Bot extends Actor2 {
  /**
   * Lives shown above kind 50 and 51 units. It is set by setLaneAndLives, lowered by one per
   * elapsed second for kind 51 in updateAi, and clamped at zero.
   */
  private int lives4;
  public boolean visible4;
  public int facing2;
  /**
   * Vertical lift for the animation overlay: 60 after a kind 3 unit is drawn, 65 after the
   * three-part body kinds. Both drawUnit and paintOverlay write it, and drawUnit reads it under a
   * guard when placing animation frames.
   */
  private int hitDelay;
  /**
   * Frame counter for the kind 50 death sequence. It is static, so all Bot instances share it, and
   * only clears resets it.
   */
  private static int frameCount;
  public int[] offsets2;
  public MenuData tile;
  public static MenuData[] tiles2;
  /**
   * Index into the unit's sprite id array when drawing kinds 50 and 51. The type 51 constructor
   * path seeds it from state, and setLaneAndLives overwrites it.
   */
  private int lane;
  /**
   * Time at which a life was last removed. The one-second test in updateAi measures from here.
   */
  private long lastTick;
  /**
   * Set to the current time on every kind 51 updateAi, so it holds the latest tick time rather
   * than a fixed start.
   */
  private long startTick;
  /**
   * When true, every kind 50 unit being drawn plays the death sequence. drawUnit clears it once
   * frameCount reaches 110.
   */
  public static boolean dying;
  /**
   * Short table read by decode in two slices, 12 entries from offset 0 and 14 from offset 12,
   * which together cover all 26 entries. cinitclone fills it and clears nulls it.
   */
  private static short[] names;

  /**
   * Hands the table to decode only while guardValue is at most zero; otherwise callers receive
   * null.
   */
  private static short[] getNames() {
    return FieldAccessor.guardValue() <= 0 ? names : null;
  }

  /**
   * Width and height feed both the hitbox and ammo/energy. A tileFlag of -1 skips the tile lookup;
   * otherwise type must be a valid index into GameAccessors.getTiles(). Types 23 and 42 get a
   * count of 45, and type 51 becomes non-blocking with its lane taken from state.
   */
  public Bot(int tileFlag, int state, int width, int height, int type, int y) {
    super.blocking = true;
    super.y = y;
    FieldAccessor.trace(new StringBuffer(StaticFieldAccessors.decode(getNames(), 0, 12, 2207)), StateAccessors.idOf(this));
    super.hitboxWidth = width;
    super.hitboxHeight = height;
    super.ammo = width;
    super.energy = height;
    super.state = state;
    if(tileFlag != -1) {
      this.tile = GameAccessors.getTiles()[type];
    }

    if(type == 23 || type == 42) {
      super.count = 45;
    }

    if(type == 51) {
      super.blocking = false;
      this.lane = state;
    }

    // A default text is written only when the tile has no name. The text is then reassigned from
    // the tile's name in every case.
    if(GuardedAccess.getTile(this) != null) {
      if(ConfigAccess.getName(GuardedAccess.getTile(this)) == null) {
        GuardedAccess.getTile(this).text = GuardedAccess.defaultText();
      }

      GuardedAccess.getTile(this).text = StaticFieldAccessors.toText(ConfigAccess.getName(GuardedAccess.getTile(this)));
    }

  }

  /**
   * Both ticks get the same timestamp, so the first life is lost only after a full second.
   * Example: set at 5000; an update at 5999 gives a gap of 999 and nothing happens; at 6000 lives
   * drop by one and lastTick becomes 6000.
   */
  public final void setLaneAndLives(byte lane, int lives) {
    this.lane = lane;
    long now = GameAccessors.currentTime();
    this.startTick = now;
    this.lastTick = now;
    this.lives4 = lives;
    FieldAccessor.trace(new StringBuffer(StateAccessors.decode(getNames(), 12, 14, 1616)), getLives(this));
  }

  @Override
  public void updateAi() {
    // Kind 51 loses one life per elapsed second.
    if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) == 51) {
      this.startTick = GameAccessors.currentTime();
      long now = getStartTick(this);
      long last;
      // The comparison point is lastTick only on this guard branch; otherwise it is 0, and the gap
      // is then the full clock value.
      if(FieldAccessor.guardValue() < 0) {
        last = this.lastTick;
      } else {
        last = 0L;
      }
      if(now - last >= 1000L) {
        this.lives4 = getLives(this) - 1;
        this.lastTick = getStartTick(this);
        // Keeps lives from going negative once they run out, so the displayed number stops at 0.
        if(getLives(this) < 0) {
          this.lives4 = 0;
        }
      }
    }

    if(FieldAccessor.needsRefresh(this)) {
      StaticFieldAccessors.refresh(this);
    }

    // Labelled block, so that each animation choice below can skip the remaining choices with a
    // break while super.updateAi still runs afterwards.
    animation: {
      if(ConfigAccess.getAnimation(this) == null) {
        // Only player modes 9 and 10 with a positive stage take this path. Stages 1 to 6 index the
        // table: 1–2 match kind 9, 3–4 kind 10, and 5–6 kind 11.
        if(StaticFieldAccessors.getMode(ConfigAccess.getPlayer()) >= 9 && StaticFieldAccessors.getMode(ConfigAccess.getPlayer()) <= 10
            && StaticFieldAccessors.getStage(ValueAccessors.getProgress(ConfigAccess.getPlayer())) > 0) {
          int stage = StaticFieldAccessors.getStage(ValueAccessors.getProgress(ConfigAccess.getPlayer()));
          // Tile kind expected at each stage.
          if((new byte[]{-1, 9, 9, 10, 10, 11, 11})[stage] == StaticFieldAccessors.getKind(GuardedAccess.getTile(this))) {
            // With no quest, a matching unit carries animation 57, restarted from frame 0.
            if(GameAccessors.getQuest(ConfigAccess.getPlayer()) == null) {
              super.carried = GuardedAccessors.getAnimations()[57];
              super.frameIndex = 0;
              break animation;
            }
            // On the quest's last step the unit carries animation 62. Example: step index 2 of 3
            // steps gives 2+1 == 3. On earlier steps the carried animation is left alone, but the
            // break still skips the target-kind check.
            if(GameAccessors.getQuest(ConfigAccess.getPlayer()) != null
                && FieldAccessor.getStep(GameAccessors.getQuest(ConfigAccess.getPlayer())) + 1 == StateAccessors.getSteps(GameAccessors.getQuest(ConfigAccess.getPlayer())).length) {
              super.carried = GuardedAccessors.getAnimations()[62];
              super.frameIndex = 0;
            }
            break animation;
          }
        }

        CommandRouter.getEffect();
        byte targetKind = GameAccessors.getTargetKind();
        // Compares against the target kind. With a quest and a match, animation 98 is carried.
        // With no quest and a match, only the frame index is reset to 0. A mismatch changes
        // nothing.
        if(GameAccessors.getQuest(ConfigAccess.getPlayer()) != null || targetKind != StaticFieldAccessors.getKind(GuardedAccess.getTile(this))) {
          if(GameAccessors.getQuest(ConfigAccess.getPlayer()) != null && targetKind == StaticFieldAccessors.getKind(GuardedAccess.getTile(this))) {
            ConfigAccess.getPlayer();
            ConfigAccess.getPlayer();
            super.carried = GuardedAccessors.getAnimations()[98];
            super.frameIndex = 0;
          }
        } else {
          super.frameIndex = 0;
        }
      }
    }

    super.updateAi();
    // On level 51 the unit faces the player: -1 when it stands to the player's right, otherwise 1.
    if(CommandRouter.getLevelId() == 51) {
      if(CommandRouter.getX(this) > CommandRouter.getX(ConfigAccess.getPlayer())) {
        super.facingSign = -1;
      } else {
        super.facingSign = 1;
      }

      // Even tile kinds set animFrame to 1 unless the pose is already 1, in which case it is set
      // to 0. The early return ends the method either way.
      if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) % 2 == 0) {
        if(ValueAccessors.getPose(this) != 1) {
          super.animFrame = 1;
          return;
        }
        super.animFrame = 0;
      }

    }
  }

  @Override
  public void drawUnit(Graphics2 g) {
    // Each guard in this chain must pass: not paused, not hidden, visible, and a status other than
    // 15. A non-zero draw mode hands drawing to Actor2 and skips the animation overlay below.
    if(!GuardedAccess.isPaused()) {
      if(!ValueAccessors.isHidden(this)) {
        if(CommandRouter.isVisible(this)) {
          if(GuardedAccessors.getStatus(this) != 15) {
            if(ValueAccessors.getDrawMode(this) != 0) {
              super.drawUnit(g);
            } else {
              if(GuardedAccess.getTile(this) != null) {
                // The marker image is drawn only under a guard and only for kinds other than 4, 50
                // and 51. Those three kinds are drawn, or left out, further down.
                if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) != 4 && StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) != 51 && StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) != 50) {
                  Image marker = FieldAccessor.getMarkerImage();
                  int markerX = CommandRouter.getX(this);
                  int markerY = GameAccessors.getY(this);
                  if(ConfigAccess.guardValue() < 0) {
                    g.drawImage(marker, markerX, markerY, 3);
                  }
                }

                // Kind 3 is one fixed sprite. The selection cursor appears only when this unit is
                // the player's target and no popup is open.
                if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) == 3) {
                  CommandRouter.drawSprite(g, 265, CommandRouter.getX(this), GameAccessors.getY(this), 0, 33);
                  if(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()) != null && GuardedAccess.isSelected(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()), this) && StateAccessors.getActivePopup() == null) {
                    drawFrame(g, ConfigAccess.getCursorImage(), 0, 0, 9, 6, 0, CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) + 4, 33);
                  }

                  this.hitDelay = 60;
                } else if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) != 4) {
                  if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) != 50 && StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) != 51) {
                    // Kind 6 is sprite 545 set 5 pixels lower, with the cursor and the formatted
                    // counter drawn above it.
                    if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) == 6) {
                      CommandRouter.drawSprite(g, 545, CommandRouter.getX(this), GameAccessors.getY(this) + 5, 0, 33);
                      if(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()) != null && GuardedAccess.isSelected(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()), this) && StateAccessors.getActivePopup() == null) {
                        drawFrame(g, ConfigAccess.getCursorImage(), 0, 0, 9, 6, 0, CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - 9, 33);
                      }

                      GuardedAccessors.drawText(StateAccessors.getFont(), g, StaticFieldAccessors.toDisplay(new StringBuffer(ValueAccessors.formatValue(FieldAccessor.getCounter()))), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) + 19 - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()), 2);
                    } else {
                      // The tile's posX, height and width fields serve as indices into the record
                      // storages for the three body parts. Each falls back to 0 on its guard
                      // branch.
                      MenuData firstTile = GuardedAccess.getTile(this);
                      int firstIndex;
                      if(StaticFieldAccessors.guardValue() >= 0) {
                        firstIndex = firstTile.posX;
                      } else {
                        firstIndex = 0;
                      }
                      MenuData secondTile = GuardedAccess.getTile(this);
                      int secondIndex;
                      if(GameAccessors.guardValue() > 0) {
                        secondIndex = secondTile.height;
                      } else {
                        secondIndex = 0;
                      }
                      MenuData thirdTile = GuardedAccess.getTile(this);
                      int thirdIndex;
                      if(Platform.guardValue() > 0) {
                        thirdIndex = thirdTile.width;
                      } else {
                        thirdIndex = 0;
                      }
                      RecordStorage first = GameAccessors.getRecordStorages()[firstIndex];
                      RecordStorage second = GameAccessors.getRecordStorages()[secondIndex];
                      RecordStorage third = GameAccessors.getRecordStorages()[thirdIndex];
                      // Three body parts, mirrored unless facing direction 1.
                      if(GuardedAccessors.getDirection(this) == 1) {
                        // Each part's row in the part offsets table for the current pose holds the
                        // part index in slot 0, the x offset in slot 1 and the y offset in slot 2.
                        // Facing 1 adds the x offsets. Example: unit x 100, offset 4 and part x 2
                        // give 106.
                        CommandRouter.drawSprite(g, FieldAccessor.getSpriteId(GameAccessors.getParts(first)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][0]]),
                            CommandRouter.getX(this) + FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][1]
                            + CommandRouter.getPartX(GameAccessors.getParts(first)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][0]]),
                            GameAccessors.getY(this) - FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][2]
                            + StateAccessors.getPartY(GameAccessors.getParts(first)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][0]]), 0, 0);
                        short secondSprite = FieldAccessor.getSpriteId(GameAccessors.getParts(second)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][0]]);
                        int secondX = CommandRouter.getX(this);
                        int secondOffsetX = FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][1];
                        byte secondPartX = CommandRouter.getPartX(GameAccessors.getParts(second)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][0]]);
                        int secondY = GameAccessors.getY(this);
                        int secondOffsetY = FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][2];
                        CommandRouter.drawSprite(g, secondSprite, secondPartX + (secondX + secondOffsetX),
                            StateAccessors.getPartY(GameAccessors.getParts(second)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][0]]) + (secondY - secondOffsetY), 0, 0);
                        short thirdSprite = FieldAccessor.getSpriteId(GameAccessors.getParts(third)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][0]]);
                        int thirdX = CommandRouter.getX(this);
                        int thirdOffsetX = FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][1];
                        byte thirdPartX = CommandRouter.getPartX(GameAccessors.getParts(third)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][0]]);
                        int thirdY = GameAccessors.getY(this);
                        int thirdOffsetY = FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][2];
                        CommandRouter.drawSprite(g, thirdSprite, thirdPartX + (thirdX + thirdOffsetX),
                            StateAccessors.getPartY(GameAccessors.getParts(third)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][0]]) + (thirdY - thirdOffsetY), 0, 0);
                      } else {
                        // In the other direction, both x terms are subtracted, so the same example
                        // lands at 94, mirrored about the unit's x. Transform 2 and anchor 24
                        // replace 0 and 0. The y math is unchanged.
                        CommandRouter.drawSprite(g, FieldAccessor.getSpriteId(GameAccessors.getParts(first)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][0]]),
                            CommandRouter.getX(this) - FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][1]
                            - CommandRouter.getPartX(GameAccessors.getParts(first)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][0]]),
                            GameAccessors.getY(this) - FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][2]
                            + StateAccessors.getPartY(GameAccessors.getParts(first)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][0][0]]), 2, 24);
                        short secondSprite = FieldAccessor.getSpriteId(GameAccessors.getParts(second)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][0]]);
                        int secondX = CommandRouter.getX(this);
                        int secondOffsetX = FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][1];
                        byte secondPartX = CommandRouter.getPartX(GameAccessors.getParts(second)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][0]]);
                        int secondY = GameAccessors.getY(this);
                        int secondOffsetY = FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][2];
                        CommandRouter.drawSprite(g, secondSprite, secondX - secondOffsetX - secondPartX,
                            StateAccessors.getPartY(GameAccessors.getParts(second)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][1][0]]) + (secondY - secondOffsetY), 2, 24);
                        short thirdSprite = FieldAccessor.getSpriteId(GameAccessors.getParts(third)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][0]]);
                        int thirdX = CommandRouter.getX(this);
                        int thirdOffsetX = FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][1];
                        byte thirdPartX = CommandRouter.getPartX(GameAccessors.getParts(third)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][0]]);
                        int thirdY = GameAccessors.getY(this);
                        int thirdOffsetY = FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][2];
                        CommandRouter.drawSprite(g, thirdSprite, thirdX - thirdOffsetX - thirdPartX,
                            StateAccessors.getPartY(GameAccessors.getParts(third)[FieldAccessor.getPartOffsets()[ValueAccessors.getPose(this)][2][0]]) + (thirdY - thirdOffsetY), 2, 24);
                      }

                      // Level 51 draws no cursor over these bodies. Elsewhere the cursor sits
                      // height plus markerLift minus 8 above y: 7 pixels higher, or 39 for kind
                      // 47.
                      if(CommandRouter.getLevelId() != 51) {
                        int markerLift = 15;
                        if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) == 47) {
                          markerLift = 47;
                        }

                        if(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()) != null && GuardedAccess.isSelected(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()), this) && StateAccessors.getActivePopup() == null) {
                          drawFrame(g, ConfigAccess.getCursorImage(), 0, 0, 9, 6, 0, CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - (markerLift - 8), 33);
                        }
                      }

                      this.hitDelay = 65;
                    }
                  } else if(ValueAccessors.getSpriteIds(this) != null) {
                    // The death sequence runs per drawn frame. Every 3rd tick it adds a type 19
                    // effect within 50 pixels on x, and every 15th tick a type 18 effect up to 90
                    // pixels higher. At frame 100 it spawns the router's effect. At frame 110 it
                    // clears dying and turns the tile into kind 4, which leaves these draw
                    // branches.
                    if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) == 50) {
                      boolean dyingNow;
                      if(ValueAccessors.guardValue() >= 0) {
                        dyingNow = dying;
                      } else {
                        dyingNow = false;
                      }

                      if(dyingNow) {
                        frameCount = getFrameCount() + 1;
                        if(CommandRouter.getTick() % 3 == 0) {
                          GuardedAccessors.addEffect(new Creature3(19, CommandRouter.getX(this) + GuardedAccess.randomBetween(-50, 50), GameAccessors.getY(this), 2, 1, -1));
                        }

                        if(CommandRouter.getTick() % 15 == 0) {
                          GuardedAccessors.addEffect(new Creature3(18, CommandRouter.getX(this) + GuardedAccess.randomBetween(-5, 5), GameAccessors.getY(this) + GuardedAccess.randomBetween(-90, 0), 2, 1, -1));
                        }

                        if(getFrameCount() == 100) {
                          ValueAccessors.spawnEffect(CommandRouter.getEffect(), CommandRouter.getX(this), GameAccessors.getY(this));
                        }

                        if(getFrameCount() == 110) {
                          dying = false;
                          GuardedAccess.getTile(this).kind = 4;
                        }
                      }
                    }

                    // The height of the lane's sprite image raises the cursor and lives text above
                    // tall sprites. It is 0 when the sprite or its image is missing.
                    int imageHeight;
                    if(StateAccessors.getSprites()[ValueAccessors.getSpriteIds(this)[getLane(this)]] != null
                        && StateAccessors.getImage(StateAccessors.getSprites()[ValueAccessors.getSpriteIds(this)[getLane(this)]]) != null) {
                      imageHeight = getImageHeight(StateAccessors.getImage(StateAccessors.getSprites()[ValueAccessors.getSpriteIds(this)[getLane(this)]]));
                    } else {
                      imageHeight = 0;
                    }

                    int spriteId = ValueAccessors.getSpriteIds(this)[getLane(this)];
                    int spriteX = CommandRouter.getX(this);
                    // A random x shift of -1 to 1 each frame makes the sprite jitter.
                    CommandRouter.drawSprite(g, spriteId, GuardedAccess.randomBetween(-1, 1) + spriteX, GameAccessors.getY(this), 0, 33);
                    if(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()) != null && GuardedAccess.isSelected(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()), this)) {
                      if(StateAccessors.getActivePopup() == null) {
                        drawFrame(g, ConfigAccess.getCursorImage(), 0, 0, 9, 6, 0, CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - 9 + 16 - imageHeight, 33);
                      }

                      // When selected, the lives text sits 8 pixels higher than otherwise, leaving
                      // room for the cursor. Example: y 200, height 30, line height 10 and image
                      // height 20 give 120 when selected and 128 when not.
                      CommandRouter.drawText(StateAccessors.getFont(), g, CommandRouter.formatNumber(getLives(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - 16 - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()) - 20 - imageHeight + 16, 2, ConfigAccess.getHighlightColor());
                    } else {
                      CommandRouter.drawText(StateAccessors.getFont(), g, CommandRouter.formatNumber(getLives(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - 8 - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()) - 20 - imageHeight + 16, 2, ConfigAccess.getHighlightColor());
                    }
                  }
                }

                // Overlays the carried animation on any drawn kind. A frameIndex below zero, as
                // set by loadResources2, turns it off. Each frame brings its own image and x/y
                // offsets.
                if(StateAccessors.getFrameIndex(this) >= 0 && ConfigAccess.getAnimation(this) != null && ValueAccessors.getDrawMode(this) == 0) {
                  int frameSprite = StaticFieldAccessors.getFrameImage(GuardedAccess.getFrames(ConfigAccess.getAnimation(this))[StateAccessors.getFrameIndex(this)]);
                  int baseX = CommandRouter.getX(this);
                  int frameX = ConfigAccess.getFrameX(GuardedAccess.getFrames(ConfigAccess.getAnimation(this))[StateAccessors.getFrameIndex(this)]) + baseX;
                  int frameY = GameAccessors.getY(this) + StaticFieldAccessors.getFrameY(GuardedAccess.getFrames(ConfigAccess.getAnimation(this))[StateAccessors.getFrameIndex(this)]);
                  int lift;
                  if(GuardedAccess.guardValue() < 0) {
                    lift = this.hitDelay;
                  } else {
                    lift = 0;
                  }
                  CommandRouter.drawSprite(g, frameSprite, frameX, frameY - lift, 0, 3);
                  // Advance the animation every second tick, wrapping at the end.
                  if(CommandRouter.getTick() % 2 == 0) {
                    super.frameIndex = StateAccessors.getFrameIndex(this) + 1;
                    if(StateAccessors.getFrameIndex(this) >= GuardedAccess.getFrames(ConfigAccess.getAnimation(this)).length) {
                      super.frameIndex = 0;
                    }
                  }
                }
              }

            }
          }
        }
      }
    }
  }

  /**
   * Draws names over units after drawUnit, using the same guards and kind branches. Selected units
   * get their name raised to clear the cursor. hitDelay is written with the same values as in
   * drawUnit.
   */
  public final void paintOverlay(Graphics2 g) {
    int nameLift = 15;
    if(!GuardedAccess.isPaused()) {
      if(!ValueAccessors.isHidden(this)) {
        if(CommandRouter.isVisible(this)) {
          if(GuardedAccessors.getStatus(this) != 15) {
            if(GuardedAccess.getTile(this) != null) {
              // Kind 3 names sit 5 pixels above the height line when selected and 3 when not.
              if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) == 3) {
                if(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()) != null && GuardedAccess.isSelected(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()), this)) {
                  CommandRouter.drawText(GuardedAccess.getNameFont(), g, ConfigAccess.getName(GuardedAccess.getTile(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()) - 5, 2, CommandRouter.getTextColor());
                } else {
                  CommandRouter.drawText(GuardedAccess.getNameFont(), g, ConfigAccess.getName(GuardedAccess.getTile(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - 3 - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()), 2, CommandRouter.getTextColor());
                }

                this.hitDelay = 60;
              } else if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) != 4) {
                if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) != 50 && StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) != 51) {
                  // Kind 6 names sit 16 pixels above the height line when selected and 8 when not.
                  if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) == 6) {
                    if(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()) != null && GuardedAccess.isSelected(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()), this)) {
                      CommandRouter.drawText(GuardedAccess.getNameFont(), g, ConfigAccess.getName(GuardedAccess.getTile(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()) - 16, 2, CommandRouter.getTextColor());
                    } else {
                      CommandRouter.drawText(GuardedAccess.getNameFont(), g, ConfigAccess.getName(GuardedAccess.getTile(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - 8 - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()), 2, CommandRouter.getTextColor());
                    }
                  } else {
                    // Level 51 shows no names for these bodies, and level 113 suppresses them as
                    // well. Kind 47 uses lifts of 47 (selected) and 40 (unselected) instead of 15
                    // and 8.
                    if(CommandRouter.getLevelId() != 51) {
                      if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) == 47) {
                        nameLift = 47;
                      }

                      if(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()) != null && GuardedAccess.isSelected(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()), this)) {
                        if(CommandRouter.getLevelId() != 113) {
                          CommandRouter.drawText(GuardedAccess.getNameFont(), g, ConfigAccess.getName(GuardedAccess.getTile(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()) - nameLift, 2, CommandRouter.getTextColor());
                        }
                      } else {
                        int plainLift = 8;
                        if(StaticFieldAccessors.getKind(GuardedAccess.getTile(this)) == 47) {
                          plainLift = 40;
                        }

                        if(CommandRouter.getLevelId() != 113) {
                          CommandRouter.drawText(GuardedAccess.getNameFont(), g, ConfigAccess.getName(GuardedAccess.getTile(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - plainLift - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()), 2, CommandRouter.getTextColor());
                        }
                      }
                    }

                    this.hitDelay = 65;
                  }
                } else if(ValueAccessors.getSpriteIds(this) != null) {
                  // Kind 50 and 51 names stack above the sprite image. The unselected offset of
                  // -8+16 puts the name 8 pixels lower than the selected one.
                  int imageHeight;
                  if(StateAccessors.getSprites()[ValueAccessors.getSpriteIds(this)[getLane(this)]] != null && StateAccessors.getImage(StateAccessors.getSprites()[ValueAccessors.getSpriteIds(this)[getLane(this)]]) != null) {
                    imageHeight = getImageHeight(StateAccessors.getImage(StateAccessors.getSprites()[ValueAccessors.getSpriteIds(this)[getLane(this)]]));
                  } else {
                    imageHeight = 0;
                  }

                  if(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()) != null && GuardedAccess.isSelected(StaticFieldAccessors.getTarget(ConfigAccess.getPlayer()), this)) {
                    CommandRouter.drawText(GuardedAccess.getNameFont(), g, ConfigAccess.getName(GuardedAccess.getTile(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()) - imageHeight, 2, CommandRouter.getTextColor());
                  } else {
                    CommandRouter.drawText(GuardedAccess.getNameFont(), g, ConfigAccess.getName(GuardedAccess.getTile(this)), CommandRouter.getX(this), GameAccessors.getY(this) - StateAccessors.getHeight(this) - 8 - ValueAccessors.getLineHeight(ValueAccessors.getSmallFont()) - imageHeight + 16, 2, CommandRouter.getTextColor());
                  }
                }
              }

            }
          }
        }
      }
    }
  }

  /**
   * Returns the lane only on the guard branch; otherwise 0, so drawing then uses the first sprite
   * id.
   */
  private static int getLane(Bot bot) {
    return Platform.guardValue() > 0?bot.lane:0;
  }

  /**
   * Only image, x and y are used. The region 0,0,9,6, transform 0 and anchor 33 are fixed,
   * matching what every caller passes. Nothing is drawn off the guard branch.
   */
  private static void drawFrame(Graphics2 g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
    if(ConfigAccess.guardValue() < 0) {
      g.drawRegion((Image)image, 0, 0, 9, 6, 0, x, y, 33);
    }
  }

  /**
   * Returns the lives field on the guard branch; otherwise 0.
   */
  private static int getLives(Bot bot) {
    return CommandRouter.guardValue() < 0?bot.lives4:0;
  }

  private static long getStartTick(Bot bot) {
    return StaticFieldAccessors.guardValue() >= 0?bot.startTick:0L;
  }

  private static int getImageHeight(Object image) {
    return Platform.guardValue() > 0?Graphics2.heightOf((Image)image):0;
  }

  /**
   * Returns the shared counter on the guard branch; otherwise 0. The death sequence's 100 and 110
   * checks read through this.
   */
  private static int getFrameCount() {
    return GameAccessors.guardValue() >= 0?frameCount:0;
  }

  /**
   * Drops every listed bot's carried animation and sets frameIndex to -1. drawUnit then skips the
   * overlay until frameIndex becomes zero or more again, as updateAi sets it.
   */
  public static void loadResources2() {
    for(int index = 0; index < CommandRouter.sizeOf(StateAccessors.getBots()); ++index) {
      Bot bot = (Bot)ConfigAccess.elementAt(StateAccessors.getBots(), index);
      bot.carried = null;
      bot.frameIndex = -1;
    }

  }

  /**
   * drawUnit and paintOverlay draw nothing while getStatus returns 15. Clearing activeCharacter
   * releases the shared active slot.
   */
  @Override
  public final void activate() {
    super.state = 15;
    Actor2.activeCharacter = null;
  }

  /**
   * Resets all statics. names stays null until cinitclone runs again, so decode calls made before
   * then receive null.
   */
  public static void clears() {
    tiles2 = null;
    dying = false;
    frameCount = 0;
    names = null;
  }

  static {
    // Registers under id 131, then fills the static tables.
    Static.regClass(131);
    cinitclone();
  }

  /**
   * Fills the names table and records init step 78. clears undoes this.
   */
  public static void cinitclone() {
    names = new short[]{2289, 2287, 2300, 2239, 2302, 2281, 2302, 2283, 2302, 2285, 2210, 2239, 1593, 1598, 1648, 1570, 1585, 1648, 1571, 1589, 1587, 1599, 1598, 1588, 1645, 1648};
    StaticFieldAccessors.markInit(78);
    if(GuardedAccessors.guardValue() <= 0) {
    }
  }
}
