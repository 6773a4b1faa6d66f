/*
 * Defines a map unit that draws itself according to its unit type's kind, draws its name in a
 * separate label pass, and runs a one-per-second countdown for kind 51. The constructor stores
 * position, gravity and unit type. render2 draws the body sprites, a target marker and countdown
 * text, and paintOverlay places name labels at matching offsets. updateAi lowers the countdown
 * armed by start() and picks a talk animation that render2 plays at the end of each draw. Static
 * state (triggered, animTicks, cells, encodedText) is shared by all instances and reset by
 * clears().
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public class Unit2 extends Actor2 {

	static {
		Static.regClass(131);
		cinitclone();
	}

	public static boolean triggered;
	/**
	 * Static, so while the sequence runs every visible kind-50 unit advances this one counter on
	 * each draw.
	 */
	private static int animTicks;

	/**
	 * xPos and yPos are copied into both burstCount/fieldG and xw/baseY. type == -1 skips loading
	 * unitType, but t still applies its special cases: 23 and 42 get hp 45, and 51 becomes
	 * immovable with d stored as its frame index.
	 */
	public Unit2(int type, int d, int xPos, int yPos, int t, int gr) {

		this.canMove = true;
		this.gravity = gr;
		FieldAccessors.append(new StringBuffer(SafeAccess.decode(getEncodedText(), 0, 12, 2207)), GuardedAccessor.unitNumberOf(this));
		this.burstCount = xPos;
		this.fieldG = yPos;
		this.xw = xPos;
		this.baseY = yPos;
		this.state = d;

		if (type == -1) { 	} else {

		this.unitType = Clock.unitTypes()[t];

		}

		if (t == 23 || t == 42) this.hp = (byte) 45;
		if (t == 51) { this.canMove = false; this.frameIndex3 = d; }
		// A null name is replaced by the default before localizing, so localize is never handed
		// the null name.
		if (Collision.unitTypeOf(this) != null) {

			if (Display2.nameOf(Collision.unitTypeOf(this)) == null) {
				Collision.unitTypeOf(this).name = Collision.defaultName();
			}
			Collision.unitTypeOf(this).name = SafeAccess.localize(Display2.nameOf(Collision.unitTypeOf(this)));

		}

	}

	@Override
	public void render2(Graphics2 graphics) {

		// Hidden units, off-screen units, units in state 15 and units with no type draw nothing; a
		// nonzero mode hands drawing wholly to Actor2.
		if (Collision.skipDraw()) return;
		if (GuardedAccess.isHidden(this)) return;
		if (!Geometry.isOnScreen(this)) return;
		if (Renderer.stateOf(this) == 15) { return; }
		if (GuardedAccess.modeOf(this) != 0) { super.render2(graphics); return; }
		if (Collision.unitTypeOf(this) == null) return;

		// Kinds 4, 50 and 51 get no base image; any other kind draws it at the unit position, and
		// only when Display2.guardValue() is negative.
		if (SafeAccess.kindOf(Collision.unitTypeOf(this)) != 4 && SafeAccess.kindOf(Collision.unitTypeOf(this)) != 51 && SafeAccess.kindOf(Collision.unitTypeOf(this)) != 50) {
			Image image = FieldAccessors.baseImage();
			int imageX = Geometry.xOf(this);
			int imageY = Clock.yOf(this);
			if (Display2.guardValue() < 0) graphics.drawImage(image, imageX, imageY, 3);
		}

		// Kind 3 draws fixed sprite 265. When the player targets this unit and no dialog is open,
		// it also draws the marker 4 px below the top of the unit's height.
		if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 3) {
			Geometry.drawSprite(graphics, 265, Geometry.xOf(this), Clock.yOf(this), 0, 33);
			if (SafeAccess.targetOf(Display2.player()) != null && Collision.refersTo(SafeAccess.targetOf(Display2.player()), this) && GuardedAccessor.activeDialog() == null) {
				drawImageFull(graphics, Display2.markerImage(), 0, 0, 9, 6, 0, Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) + 4, 33);

			}
			// bubbleTimer lifts the talk sprite drawn at the end of render2 when
			// Collision.guardValue() is negative: kind 3 uses 60 and the multi-part kinds use 65.
			this.bubbleTimer = 60;
		} else if (SafeAccess.kindOf(Collision.unitTypeOf(this)) != 4) {

			// Kinds 50 and 51 draw from the unit's frame list, indexed by frameIndex3, which is
			// set by start() or by the constructor for t == 51.
			if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 50 || SafeAccess.kindOf(Collision.unitTypeOf(this)) == 51) {
				if (GuardedAccess.framesOf(this) != null) {

				if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 50) {
					// While triggered, each draw advances animTicks. Effect 19 spawns every 3rd
					// tick within ±50 px, and effect 18 every 15th tick within ±5 px across and up
					// to 90 px above. At 100 ticks spawnAt fires at the unit. At 110 the trigger
					// clears and the type's kind becomes 4, which both draw passes skip.
					if (GuardedAccess.guardValue() >= 0 && triggered) {
						animTicks = getAnimTicks() + 1;
						if (Geometry.tick() % 3 == 0) {
						Renderer.addEffect(new Effect2(19, Geometry.xOf(this) + Collision.randomRange(-50, 50), Clock.yOf(this), 2, 1, -1));
					}
					if (Geometry.tick() % 15 == 0) {
						Renderer.addEffect(new Effect2(18, Geometry.xOf(this) + Collision.randomRange(-5, 5), Clock.yOf(this) + Collision.randomRange(-90, 0), 2, 1, -1));
					}
					if (getAnimTicks() == 100) {
					GuardedAccess.spawnAt(Geometry.sharedState(), (Geometry.xOf(this)), Clock.yOf(this));
					}
					if (getAnimTicks() == 110) {
					triggered = false;
					Collision.unitTypeOf(this).kind = 4;
					}
				}
				}
				// wid is what getImageWidth returns for the current frame's image, or 0 when the
				// sprite or its image is missing; it lifts the marker and the countdown text.
				int wid = 0;

				if (GuardedAccessor.spriteTable()[GuardedAccess.framesOf(this)[getFrameIndex(this)]] != null) {
				if (GuardedAccessor.imageOf(GuardedAccessor.spriteTable()[GuardedAccess.framesOf(this)[getFrameIndex(this)]]) != null) {
				wid = getImageWidth(GuardedAccessor.imageOf(GuardedAccessor.spriteTable()[GuardedAccess.framesOf(this)[getFrameIndex(this)]]));
				}
				}

				// Collision.randomRange(-1, 1) jitters the sprite horizontally each frame.
				Geometry.drawSprite(graphics, GuardedAccess.framesOf(this)[getFrameIndex(this)], Geometry.xOf(this) + Collision.randomRange(-1, 1), Clock.yOf(this), 0, 33);

				// The countdown is drawn whether or not the unit is targeted, but when targeted it
				// sits 8 px higher (-16 instead of -8). Example: y 200, height 40, font 10, wid 0
				// gives 130 targeted and 138 untargeted.
				if (SafeAccess.targetOf(Display2.player()) != null && (((Collision.refersTo(SafeAccess.targetOf(Display2.player()), this)) ))) {
					if (GuardedAccessor.activeDialog() == null) {
						drawImageFull(graphics, Display2.markerImage(), 0, 0, 9, 6, 0, Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - 9 + 16 - wid, 33);
					}

					Geometry.drawText(GuardedAccessor.smallFont(), graphics, Geometry.formatNumber(getCountdown(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - 16 - GuardedAccess.fontHeight(GuardedAccess.defaultFont()) - 20 - wid + 16, 2, Display2.textColor());

				} else {

					Geometry.drawText(GuardedAccessor.smallFont(), graphics, Geometry.formatNumber(getCountdown(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - 8 - GuardedAccess.fontHeight(GuardedAccess.defaultFont()) - 20 - wid + 16, 2, Display2.textColor());

				}
				}
			} else if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 6) {
				Geometry.drawSprite(graphics, 545, Geometry.xOf(this), Clock.yOf(this) + 5, 0, 33);
				if (SafeAccess.targetOf(Display2.player()) != null && ((Collision.refersTo(SafeAccess.targetOf(Display2.player()), this)) && GuardedAccessor.activeDialog() == null)) {
					drawImageFull(graphics, Display2.markerImage(), 0, 0, 9, 6, 0, Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - 9, 33);
				}
				Renderer.drawText(GuardedAccessor.smallFont(), graphics, SafeAccess.asString(new StringBuffer(GuardedAccess.textOf(FieldAccessors.labelKey()))), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) + 19 - GuardedAccess.fontHeight(GuardedAccess.defaultFont()), 2);
			} else {

					// Remaining kinds are built from three frames: the type's firstPart,
					// secondPart and thirdPart. Each field whose guard fails falls back to frame
					// 0.
					int logicA = (SafeAccess.guardValue() >= 0) ? Collision.unitTypeOf(this).firstPart : 0;
					int logicB = (Clock.guardValue() > 0) ? Collision.unitTypeOf(this).secondPart : 0;
					int logicC = (Platform.guardValue() > 0) ? Collision.unitTypeOf(this).thirdPart : 0;
					Frame frameA = Clock.frameTable()[logicA];
					Frame frameB = Clock.frameTable()[logicB];
					Frame frameC = Clock.frameTable()[logicC];
					// partOffsets()[pose][slot] holds {part index, x offset, y offset}. Each part
					// sits at x + dx + the part's x offset and y - dy + the part's y offset. When
					// facing is not 1, the x terms are subtracted and the call uses 2 and 24 in
					// place of 0 and 0, so the layout is flipped horizontally about the unit.
					if (Renderer.facingOf(this) == 1) {

						Geometry.drawSprite(graphics, FieldAccessors.spriteOf(Clock.partsOf(frameA)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][0]]), (Geometry.xOf(this)) + (FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][1]) + Geometry.offsetXOf(Clock.partsOf(frameA)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][0]]), Clock.yOf(this) - FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][2] + GuardedAccessor.offsetYOf(Clock.partsOf(frameA)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][0]]), 0, 0);

						Geometry.drawSprite(graphics, FieldAccessors.spriteOf(Clock.partsOf(frameB)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][0]]), (Geometry.xOf(this)) + FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][1] + Geometry.offsetXOf(Clock.partsOf(frameB)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][0]]), Clock.yOf(this) - FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][2] + GuardedAccessor.offsetYOf(Clock.partsOf(frameB)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][0]]), 0, 0);

						Geometry.drawSprite(graphics, FieldAccessors.spriteOf(Clock.partsOf(frameC)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][0]]), (Geometry.xOf(this)) + FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][1] + Geometry.offsetXOf(Clock.partsOf(frameC)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][0]]), Clock.yOf(this) - FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][2] + GuardedAccessor.offsetYOf(Clock.partsOf(frameC)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][0]]), 0, 0);

					} else {

						Geometry.drawSprite(graphics, FieldAccessors.spriteOf(Clock.partsOf(frameA)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][0]]), (Geometry.xOf(this)) - (FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][1]) - Geometry.offsetXOf(Clock.partsOf(frameA)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][0]]), Clock.yOf(this) - FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][2] + GuardedAccessor.offsetYOf(Clock.partsOf(frameA)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][0][0]]), 2, 24);

						Geometry.drawSprite(graphics, FieldAccessors.spriteOf(Clock.partsOf(frameB)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][0]]), (Geometry.xOf(this)) - FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][1] - Geometry.offsetXOf(Clock.partsOf(frameB)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][0]]), Clock.yOf(this) - FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][2] + GuardedAccessor.offsetYOf(Clock.partsOf(frameB)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][1][0]]), 2, 24);

						Geometry.drawSprite(graphics, FieldAccessors.spriteOf(Clock.partsOf(frameC)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][0]]), (Geometry.xOf(this)) - FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][1] - Geometry.offsetXOf(Clock.partsOf(frameC)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][0]]), Clock.yOf(this) - FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][2] + GuardedAccessor.offsetYOf(Clock.partsOf(frameC)[FieldAccessors.partOffsets()[GuardedAccess.poseOf(this)][2][0]]), 2, 24);

					}

					// Outside stage 51 the marker sits 7 px above the unit's height, or 39 px for
					// kind 47 (minUpdateTimeJump - 8).
					if (Geometry.stageId() != 51) {
						int minUpdateTimeJump = 15;

						if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 47) minUpdateTimeJump = 47;

						if (SafeAccess.targetOf(Display2.player()) != null && ((Collision.refersTo(SafeAccess.targetOf(Display2.player()), this))) && GuardedAccessor.activeDialog() == null) {
							drawImageFull(graphics, Display2.markerImage(), 0, 0, 9, 6, 0, Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - (minUpdateTimeJump - 8), 33);
						}
					}
				bubbleTimer = 65;
			}

		}

		// The talk animation chosen by updateAi plays over any kind. A sequenceFrame of -1 (set by
		// initHudImages) or a missing camera stops it here.
		if (GuardedAccessor.sequenceFrameOf(this) < 0) return;
		if (Display2.cameraOf(this) == null) return;
		if (GuardedAccess.modeOf(this) != 0) return;
		int imgID = SafeAccess.spriteOf(Collision.stepsOf(Display2.cameraOf(this))[GuardedAccessor.sequenceFrameOf(this)]);

		Geometry.drawSprite(graphics, imgID, Geometry.xOf(this) + Display2.offsetXOf(Collision.stepsOf(Display2.cameraOf(this))[GuardedAccessor.sequenceFrameOf(this)]), Clock.yOf(this) + SafeAccess.offsetYOf(Collision.stepsOf(Display2.cameraOf(this))[GuardedAccessor.sequenceFrameOf(this)]) - ((Collision.guardValue() < 0) ? bubbleTimer : 0), 0, 3);
		// Advances every second tick and wraps after the last step: with 4 steps, frames run
		// 0,0,1,1,2,2,3,3 and then back to 0.
		if (Geometry.tick() % 2 == 0) {
			this.sequenceFrame = GuardedAccessor.sequenceFrameOf(this) + 1;
			if (GuardedAccessor.sequenceFrameOf(this) >= Collision.stepsOf(Display2.cameraOf(this)).length) this.sequenceFrame = 0;
		}

	}

	/**
	 * Label pass that draws only names, with render2's early exits except the mode check, so names
	 * still show when Actor2 draws the body. Its vertical offsets track render2's so the labels
	 * clear the marker and the countdown.
	 */
	public final void paintOverlay(Graphics2 graphics) {
		if (Collision.skipDraw()) return;
		if (GuardedAccess.isHidden(this)) return;
		if (!Geometry.isOnScreen(this)) return;
		if (Renderer.stateOf(this) == 15) { return; }
		if (Collision.unitTypeOf(this) == null) return;

		// For kind 3 the targeted name sits 2 px higher (-5 instead of -3).
		if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 3) {
			if (SafeAccess.targetOf(Display2.player()) != null && (((Collision.refersTo(SafeAccess.targetOf(Display2.player()), this)) ))) {
				Geometry.drawText(Collision.nameFont(), graphics, Display2.nameOf(Collision.unitTypeOf(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - GuardedAccess.fontHeight(GuardedAccess.defaultFont()) - 5, 2, Geometry.nameColor());
			} else {
				Geometry.drawText(Collision.nameFont(), graphics, Display2.nameOf(Collision.unitTypeOf(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - 3 - GuardedAccess.fontHeight(GuardedAccess.defaultFont()), 2, Geometry.nameColor());
			}
			this.bubbleTimer = 60;
		} else if (SafeAccess.kindOf(Collision.unitTypeOf(this)) != 4) {

			if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 50 || SafeAccess.kindOf(Collision.unitTypeOf(this)) == 51) {
				// Unlike render2, a missing frame list ends the call here, and kinds 50 and 51
				// never reset bubbleTimer in either pass.
				if (GuardedAccess.framesOf(this) == null) return;

				int wid = 0;

				if (GuardedAccessor.spriteTable()[GuardedAccess.framesOf(this)[getFrameIndex(this)]] != null) {
				if (GuardedAccessor.imageOf(GuardedAccessor.spriteTable()[GuardedAccess.framesOf(this)[getFrameIndex(this)]]) != null) {
				wid = getImageWidth(GuardedAccessor.imageOf(GuardedAccessor.spriteTable()[GuardedAccess.framesOf(this)[getFrameIndex(this)]]));
				}
				}

				if (SafeAccess.targetOf(Display2.player()) != null && (((Collision.refersTo(SafeAccess.targetOf(Display2.player()), this)) ))) {
				// Targeted: y - height - font - wid. Untargeted adds 8 back (-8 + 16). Example: y
				// 200, height 40, font 10, wid 30 gives 120 targeted and 128 untargeted.
				Geometry.drawText(Collision.nameFont(), graphics, Display2.nameOf(Collision.unitTypeOf(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - GuardedAccess.fontHeight(GuardedAccess.defaultFont()) - wid, 2, Geometry.nameColor());
				} else {
				Geometry.drawText(Collision.nameFont(), graphics, Display2.nameOf(Collision.unitTypeOf(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - 8 - GuardedAccess.fontHeight(GuardedAccess.defaultFont()) - wid + 16, 2, Geometry.nameColor());
				}
				return;
			}
			if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 6) {
				if (SafeAccess.targetOf(Display2.player()) != null && ((Collision.refersTo(SafeAccess.targetOf(Display2.player()), this)) )) {
					Geometry.drawText(Collision.nameFont(), graphics, Display2.nameOf(Collision.unitTypeOf(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - GuardedAccess.fontHeight(GuardedAccess.defaultFont()) - 16, 2, Geometry.nameColor());
				} else {
					Geometry.drawText(Collision.nameFont(), graphics, Display2.nameOf(Collision.unitTypeOf(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - 8 - GuardedAccess.fontHeight(GuardedAccess.defaultFont()), 2, Geometry.nameColor());
				}
			} else {
				// Stages 51 and 113 show no names here. A targeted name rises 15 px (47 for kind
				// 47) and an untargeted one 8 px (40 for kind 47). bubbleTimer is still set on
				// every stage.
				if (Geometry.stageId() != 51) {
					int minUpdateTimeJump = 15;
					if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 47) minUpdateTimeJump = 47;

					if (SafeAccess.targetOf(Display2.player()) != null && ((Collision.refersTo(SafeAccess.targetOf(Display2.player()), this)) )) {
						if (Geometry.stageId() != 113) {
						Geometry.drawText(Collision.nameFont(), graphics, Display2.nameOf(Collision.unitTypeOf(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - GuardedAccess.fontHeight(GuardedAccess.defaultFont()) - minUpdateTimeJump, 2, Geometry.nameColor());
						}
					} else {
						int updYOffset = (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 47) ? 40 : 8;
						if (Geometry.stageId() != 113) {
						Geometry.drawText(Collision.nameFont(), graphics, Display2.nameOf(Collision.unitTypeOf(this)), Geometry.xOf(this), Clock.yOf(this) - GuardedAccessor.heightOf(this) - updYOffset - GuardedAccess.fontHeight(GuardedAccess.defaultFont()), 2, Geometry.nameColor());
						}
					}
				}
				this.bubbleTimer = 65;
			}
		}
	}

	@Override
	public void updateAi() {

	// For kind 51, startTime is refreshed to now on each call. Once 1000 has passed since
	// lastUpdate, the countdown drops by one and lastUpdate jumps to now, clamped at 0. Example:
	// countdown 5, lastUpdate 1000, now 2300 gives countdown 4 and lastUpdate 2300, so the 300
	// over is not carried forward.
	if (SafeAccess.kindOf(Collision.unitTypeOf(this)) == 51) {

	startTime = Clock.now();

	// count the timer down once per second
	if (getStartTime(this) - getLastUpdate(this) >= 1000L) {
	countdown = getCountdown(this) - 1;
	lastUpdate = getStartTime(this);
	if (getCountdown(this) < 0) countdown = 0;
	}

	}

	// Expiry is checked for every kind before a talk animation is chosen.
	if (FieldAccessors.isExpired(this)) {
		SafeAccess.expire(this);
	}

	// Only a unit with no animation running picks one, and only one of the two branches below
	// applies per call.
	if (Display2.cameraOf(this) == null) {
           // Taken only in chapters 9 and 10 with a positive quest step. The step indexes
           // {-1,9,9,10,10,11,11} to the kind that reacts (step 3 means kind 10). With no dialog
           // open, animation 57 starts; on the dialog's last line, animation 62 starts.
           if (!((SafeAccess.chapterOf(Display2.player()) < 9 || SafeAccess.chapterOf(Display2.player()) > 10) || SafeAccess.stepOf(GuardedAccess.questOf(Display2.player())) <= 0) && new byte[] { -1, 9, 9, 10, 10, 11, 11 }[SafeAccess.stepOf(GuardedAccess.questOf(Display2.player()))] == SafeAccess.kindOf(Collision.unitTypeOf(this))) {
				if (Clock.dialogOf(Display2.player()) == null) {
					this.camera = Renderer.animations()[57];
					this.sequenceFrame = 0;
				} else if (Clock.dialogOf(Display2.player()) != null && FieldAccessors.lineIndexOf(Clock.dialogOf(Display2.player())) + 1 == GuardedAccessor.linesOf(Clock.dialogOf(Display2.player())).length) {
					this.camera = Renderer.animations()[62];
					this.sequenceFrame = 0;
				}
			} else {	 Geometry.sharedState();
				byte b11 = Clock.talkTarget();
				if (Clock.dialogOf(Display2.player()) == null && b11 == SafeAccess.kindOf(Collision.unitTypeOf(this))) {
					this.sequenceFrame = 0;

				} else if (Clock.dialogOf(Display2.player()) != null && b11 == SafeAccess.kindOf(Collision.unitTypeOf(this))) {

					Display2.player();
					Display2.player();
					this.camera = Renderer.animations()[98];
					this.sequenceFrame = 0;

			}

	}
	}

		// The base AI runs after the talk choice, for every kind.
		super.updateAi();

		// On stage 51 the unit faces the player, using -1 when it stands to the player's right.
		// Even kinds set animFrame2 to 1 unless pose is already 1, in which case they set it to 0.
		if (Geometry.stageId() == 51) {

			if (Geometry.xOf(this) > Geometry.xOf(Display2.player())) {
				this.facingDir = -1;
			} else {
				this.facingDir = 1;
			}

			if (SafeAccess.kindOf(Collision.unitTypeOf(this)) % 2 == 0) {

				if (GuardedAccess.poseOf(this) != 1) this.animFrame2 = 1;
				else this.animFrame2 = 0;
			}

			}

	}

	/**
	 * These private getters return the field or the image width only when their guard condition
	 * holds; otherwise they return 0 (or null), which callers use as an ordinary value.
	 */
	private static int getImageWidth(Object obj) {

  		if (Platform.guardValue() > 0)
			return Graphics2.measure((Image) obj);
		return 0;
	}
	private static long getStartTime(Unit2 self) {

  		if (SafeAccess.guardValue() < 0) return 0L;
		return self.startTime;
	}
	private static long getLastUpdate(Unit2 self) {

  		if (FieldAccessors.guardValue() >= 0) return 0L;
		return self.lastUpdate;
	}
	private static int getCountdown(Unit2 self) {

  		if (Geometry.guardValue() >= 0) return 0;
		return self.countdown;
	}
	private static int getAnimTicks() {

  		if (Clock.guardValue() < 0) return 0;
		return Unit2.animTicks;
	}
	private static int getFrameIndex(Unit2 self) {

  		if (Platform.guardValue() <= 0) return 0;
		return self.frameIndex3;
	}
	/**
	 * Draws only when Display2.guardValue() is negative. It always uses region (0,0,9,6),
	 * transform 0 and anchor 33, which are the values every caller passes.
	 */
	private static void drawImageFull(Graphics2 g, Object image, int src_x, int src_y, int src_w, int src_h, int trans, int x_dest, int y_dest, int anchor) {
		if (Display2.guardValue() >= 0) return;
		g.drawRegion((Image) image, 0, 0, 9, 6, 0, x_dest, y_dest, 33);
	}
	private static short[] getEncodedText() {

  		if (FieldAccessors.guardValue() > 0) return null;
		return Unit2.encodedText;
	}
	private static short[] encodedText;

	/**
	 * Runs from the static initializer. The array holds two encoded runs: 12 shorts read by the
	 * constructor and 14 read by start(). clears() nulls it, so this must run again before either
	 * method decodes.
	 */
	public static void cinitclone() {
		encodedText = new short[] { 2289, 2287, 2300, 2239, 2302, 2281, 2302, 2283, 2302, 2285, 2210, 2239, 1593, 1598, 1648, 1570, 1585, 1648, 1571, 1589, 1587, 1599, 1598, 1588, 1645, 1648 };
		SafeAccess.markInit(78);
		if (Renderer.guardValue() > 0) return;
		return;
	}

	/**
	 * Resets all static state, including the shared kind-50 trigger and tick counter.
	 */
	public static void clears() {
		cells = null;
		triggered = false;
        animTicks = 0;
		encodedText = null;
	}
	/**
	 * Arms the countdown with time whole steps, and d becomes the frame index used by kinds 50 and
	 * 51. Setting lastUpdate equal to startTime delays the first decrement by a full 1000.
	 */
	public final void start(byte d, int time) {
		this.frameIndex3 = d;
		this.startTime = Clock.now();
		this.lastUpdate = startTime;
		this.countdown = time;
		FieldAccessors.append(new StringBuffer(GuardedAccessor.decode(getEncodedText(), 12, 14, 1616)), getCountdown(this));
	}
	/**
	 * Stops every unit's talk animation. sequenceFrame -1 makes render2 return before drawing it,
	 * and the null camera lets updateAi choose again. Every element of GuardedAccessor.units()
	 * must be a Unit2, or the cast throws ClassCastException.
	 */
	public static void initHudImages() {
		for (int i = 0; i < Geometry.sizeOf((GuardedAccessor.units())); i++) {
			Unit2 unit = (Unit2) Display2.elementAt((GuardedAccessor.units()), i);
			unit.camera = null;
			unit.sequenceFrame = -1;
		}
	}
	@Override
	public final void startAnimating() {
		this.state = 15;
		Actor2.mapHolder = null;

	}

	/**
	 * Static level table shared by all units and nulled by clears().
	 */
	public static LevelInfo[] cells;

	/**
	 * Frame list index for kinds 50 and 51, read through getFrameIndex.
	 */
	private int frameIndex3;
	public int level4;
	public int[] frames4;
	public LevelInfo unitType;
	public boolean active14;
	/**
	 * Compared with Clock.now() values against a 1000 threshold in updateAi.
	 */
	private long lastUpdate;
	private long startTime;
	private int countdown;
 private int bubbleTimer;
	}
